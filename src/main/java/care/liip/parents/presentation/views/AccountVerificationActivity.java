/*
 * Shows an account verification screen with one action button, which asks the injected presenter
 * to verify the account using the credentials passed in the launching intent. setUpComponent fills
 * presenter and progress, and setUpView needs them before it can hand the "credentials" extra to
 * the presenter. The presenter then drives the screen through the view methods: it enables or
 * disables the button, shows or hides progress, toasts errors, or moves on to the main screen.
 */
package care.liip.parents.presentation.views;

import android.content.Intent;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import care.liip.parents.R;
import care.liip.parents.di.components.AppComponent;
import care.liip.parents.di.components.DaggerAccountVerificationComponent;
import care.liip.parents.di.modules.AccountVerificationModule;
import care.liip.parents.domain.entities.Credentials;
import care.liip.parents.presentation.base.BaseActivity;
import care.liip.parents.presentation.base.BasePresenter;
import care.liip.parents.presentation.base.CustomProgressDialog;
import care.liip.parents.presentation.presenters.contracts.AccountVerificationPresenter;
import care.liip.parents.presentation.views.contracts.AccountVerificationView;

import javax.inject.Inject;

public class AccountVerificationActivity extends BaseActivity implements AccountVerificationView {

    @BindView(R.id.account_verification_activity_btn_action)
    Button verificationButton;

    @Inject
    AccountVerificationPresenter presenter;
    @Inject
    CustomProgressDialog progress;

    @Override
    protected BasePresenter getPresenter() {
        // Returns the injected presenter, so this is null until setUpComponent has run.
        return presenter;
    }

    @Override
    public void setUpComponent(AppComponent appComponent) {
        // Gives this activity to the module and then injects into it, which is what assigns the
        // presenter and progress fields.
        DaggerAccountVerificationComponent.builder()
                .accountVerificationModule(new AccountVerificationModule((this)))
                .appComponent(appComponent)
                .build()
                .inject((this));
    }

    @Override
    protected int getLayout() {
        return R.layout.account_verification_activity;
    }

    @Override
    protected int getToolbar() {
        return 0;
    }

    @Override
    public void setUpView() {
        // The cast expects a Credentials stored under the "credentials" key; if the extra is
        // absent the presenter receives null.
        presenter.setCredentials((Credentials) getIntent().getSerializableExtra("credentials"));
    }

    @Override
    public void enableAction() {
        verificationButton.setEnabled(true);
        // The active drawable with white text marks the enabled state, and disableAction puts back
        // the inactive drawable and colour.
        verificationButton.setBackground(getResources().getDrawable(R.drawable.btn_secundary_active));
        verificationButton.setTextColor(getResources().getColor(R.color.colorWhite));
    }

    @Override
    public void disableAction() {
        verificationButton.setEnabled(false);
        verificationButton.setBackground(getResources().getDrawable(R.drawable.btn_secundary));
        verificationButton.setTextColor(getResources().getColor(R.color.colorLiipNew));
    }

    @Override
    public void showProgress(String message) {
        Log.d(getClass().getCanonicalName(), "Show progress");
        progress.show(message);
    }

    @Override
    public void hideProgress() {
        Log.d(getClass().getCanonicalName(), "Hide progress");
        progress.hide();
    }

    @Override
    public void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // Progress is hidden before leaving, and finish removes this screen so that back does not
        // return to verification.
        hideProgress();
        startActivity(intent);
        finish();
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.account_verification_activity_btn_action)
    public void onButtonActionClick() {
        // Clicks arrive here through the debounced listener set up in the view binding.
        presenter.verifyAccountByCredentials();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the dialog when the activity is destroyed so it is not left showing over nothing.
        progress.hide();
    }
}
