/*
 * Hosts a sign-up flow of five steps. A pager shows the five injected step fragments, and one
 * action button below it drives whichever step is visible. Pressing the button asks the current
 * step to check itself through next. The RegisterView callbacks then move the pager forward,
 * switch the button between active and inactive, show or hide progress, or leave for account
 * verification. Back moves one page back and closes the screen only from the first page. setUpView
 * reads the adapter and fragments that setUpComponent injects, so injection has to have happened
 * first.
 */
package care.liip.parents.presentation.views;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import care.liip.parents.R;
import care.liip.parents.di.components.AppComponent;
import care.liip.parents.di.components.DaggerRegisterComponent;
import care.liip.parents.di.modules.RegisterModule;
import care.liip.parents.domain.entities.Credentials;
import care.liip.parents.presentation.adapters.RegisterViewStepsPagerAdapter;
import care.liip.parents.presentation.base.BaseActivity;
import care.liip.parents.presentation.base.BasePresenter;
import care.liip.parents.presentation.base.CustomProgressDialog;
import care.liip.parents.presentation.presenters.contracts.RegisterPresenter;
import care.liip.parents.presentation.views.contracts.RegisterView;
import care.liip.parents.presentation.views.contracts.RegisterViewStep;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

import me.relex.circleindicator.CircleIndicator;

public class RegisterActivity extends BaseActivity implements RegisterView {


    private static final String TAG = RegisterActivity.class.getSimpleName();
    @Inject
    RegisterPresenter presenter;
    @Inject
    RegisterViewStepsPagerAdapter registerViewStepsPagerAdapter;
    @Inject
    RegisterUserFragment registerUserFragment;
    @Inject
    RegisterBabyFragment registerBabyFragment;
    @Inject
    RegisterBabyGenderFragment registerBabyGenderFragment;
    @Inject
    RegisterDeviceChargeFragment registerDeviceChargeFragment;
    @Inject
    RegisterDeviceListFragment registerDeviceListFragment;
    @Inject
    CustomProgressDialog progress;
    @BindView(R.id.register_activity_view_pager)
    NonSwipeableViewPager viewPager;
    @BindView(R.id.register_activity_view_pager_indicator)
    CircleIndicator indicator;
    @BindView(R.id.register_activity_btn_action)
    Button btnAction;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the injected dialog stays null until injection has run; hiding it here
        // keeps a showing dialog from staying up after the activity is gone.
        if (progress!=null) progress.hide();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setUpComponent(AppComponent appComponent) {
        // Builds a register component on top of the app component with a module built around this
        // activity, then fills every @Inject field of this instance.
        DaggerRegisterComponent
                .builder()
                .appComponent(appComponent)
                .registerModule(new RegisterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void setUpView() {
        // The steps are added in a fixed order. The adapter is set on the pager only after that,
        // and the indicator is bound last so it sees a pager that already has its pages.
        registerViewStepsPagerAdapter.addRegisterViewStep(registerUserFragment);
        registerViewStepsPagerAdapter.addRegisterViewStep(registerBabyFragment);
        registerViewStepsPagerAdapter.addRegisterViewStep(registerBabyGenderFragment);
        registerViewStepsPagerAdapter.addRegisterViewStep(registerDeviceChargeFragment);
        registerViewStepsPagerAdapter.addRegisterViewStep(registerDeviceListFragment);
        viewPager.setAdapter(registerViewStepsPagerAdapter);
        indicator.setViewPager(viewPager);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(RegisterActivity.this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void enableActionButton() {
        btnAction.setEnabled(true);
        // Enabling also swaps the background and text color, so the button's look follows its
        // enabled state.
        btnAction.setBackground(getResources().getDrawable(R.drawable.btn_secundary_active));
        btnAction.setTextColor(getResources().getColor(R.color.colorWhite));
    }

    @Override
    public void disableActionButton() {
        btnAction.setEnabled(false);
        btnAction.setBackgroundResource(R.drawable.btn_secundary);
        // The disabled counterpart of enableActionButton, using the inactive background and the
        // soft text color.
        btnAction.setTextColor(getResources().getColor(R.color.colorLiipSoft));
    }

    @Override
    public void showProgress() {
        progress.show(getResources().getString(R.string.register_message));
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @OnClick(R.id.register_activity_btn_action)
    public void onClickBtnAction(){
        // The button acts on the step at the pager's current position. That step decides through
        // next whether the flow goes on.
        RegisterViewStep currentFragment = registerViewStepsPagerAdapter.getRegisterViewStep(viewPager.getCurrentItem());
        currentFragment.next();
    }

    @Override
    public void nextRegisterStep() {

        // Moves one page forward with animation, then has the newly shown step report its
        // readiness again. For example, moving from page 1 to page 2 re-checks the step on page 2,
        // so the button state matches that page and not the previous one.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        registerViewStepsPagerAdapter.getRegisterViewStep(viewPager.getCurrentItem()).checkPreparedStep();

    }

    @Override
    public void onBackPressed() {
        // On the first page, back closes the registration. On any other page it moves one page
        // back and re-checks that step, as nextRegisterStep does. super.onBackPressed is never
        // called, so the default back handling does not run.
        if (viewPager.getCurrentItem() == 0) {
            RegisterActivity.this.finish();
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
            registerViewStepsPagerAdapter.getRegisterViewStep(viewPager.getCurrentItem()).checkPreparedStep();
        }
    }

    @Override
    public void navigateToAccountVerification(Credentials credentials){
        Intent intent =  new Intent(this,AccountVerificationActivity.class);
        // The credentials travel as an intent extra under the key "credentials", so the receiving
        // activity must read that same key. finish then takes this screen off the back stack.
        intent.putExtra("credentials",credentials);
        startActivity(intent);
        finish();

    }


    @Override
    protected int getLayout() {
        return R.layout.register_activity;
    }

    @Override
    protected int getToolbar() {
        return 0;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that its interceptors apply to views inflated in
        // this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
