/*
 * Login screen with two validated text fields, a login button that is enabled or disabled as the
 * user types, and links to registration, password reset and a demo login. onCreate binds views and
 * builds a LoginPresenterImpl by hand, using demo-credential and app-event helpers from the app
 * component. It then sets up the validator and text watcher before asking the presenter to
 * rememberLogin. A login click runs Saripaar validation, and only on success are the field texts
 * passed to presenter.login. The presenter answers through the LoginView methods, which toast
 * messages, toggle inputs and progress, and move on to MainActivity or account verification.
 */
package care.liip.parents.presentation.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import care.liip.parents.R;
import care.liip.parents.domain.entities.Credentials;
import care.liip.parents.domain.usecases.GetDemoCredentialsImpl;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.base.CustomProgressDialog;
import care.liip.parents.presentation.configuration.contracts.PresentationConfiguration;
import care.liip.parents.presentation.presenters.LoginPresenterImpl;
import care.liip.parents.presentation.presenters.contracts.LoginPresenter;
import care.liip.parents.presentation.views.contracts.LoginView;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Required;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Locale;

public class LoginActivity extends AppCompatActivity implements LoginView {

    private LoginPresenter presenter;

    private PresentationConfiguration presentationConfiguration;

    /**
     * Saripaar checks rules by ascending order across both fields and reports the first failure.
     * An empty email fails order 1 and shows login_user. A malformed email with a password that
     * fails the Password rule reports the password (order 3) before the email format (order 4).
     */
    @BindView(R.id.login_editText_userName)
    @Required(order = 1, messageResId = R.string.login_user)
    @Email(order = 4, messageResId = R.string.login_user_wrong)
    public EditText userEmail;

    @BindView(R.id.login_editText_password)
    @Password(order = 3, messageResId = R.string.login_password)
    @Required(order = 5, messageResId = R.string.login_password)
    public EditText userPassword;

    @BindView(R.id.btn_login_next)
    Button loginButton;

    @BindView(R.id.login_layout)
    public ConstraintLayout background;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        presenter = new LoginPresenterImpl(this,
                new GetDemoCredentialsImpl(LiipParentsApp.getApp(this).getAppComponent().getDomainConfiguration()),
                LiipParentsApp.getApp(this).getAppComponent().getSaveAppEvent());

        progress = new CustomProgressDialog(this);
        presentationConfiguration = LiipParentsApp.getApp(this).getAppComponent().getPresentationConfiguration();
        setupValidator();
        setupTextWatcher();
        // Called last so the progress dialog, validator and text watcher already exist if the
        // presenter reacts at once.
        presenter.rememberLogin();
    }


    private void setupTextWatcher() {
        // One watcher serves both fields and always sends both current texts, so the presenter
        // sees the full pair whichever field changed.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.setActionStatus(userEmail.getText().toString(), userPassword.getText().toString());
            }
        };

        userEmail.addTextChangedListener(textWatcher);
        userPassword.addTextChangedListener(textWatcher);
    }

    private void setupValidator() {
        Validator.ValidationListener validationListener = new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {
                // Reached only after every rule passes; the texts are read here from the fields,
                // not carried from the click.
                String email = userEmail.getText().toString();
                String password = userPassword.getText().toString();
                presenter.login(email, password);
            }

            @Override
            public void onValidationFailed(View failedView, Rule<?> failedRule) {
                // Only the failing rule's message is shown, as a CustomToast built from the failed
                // view's context.
                String message = failedRule.getFailureMessage();
                CustomToast cs = new CustomToast(failedView.getContext(), message);
                cs.showToast();
            }

            public void onValidationCancelled() {
            }

            public void preValidation() {
            }
        };

        // Validator reads the annotated fields of this activity; it must exist before the login
        // button can be clicked.
        validator = new Validator(this);
        validator.setValidationListener(validationListener);
    }

    private Validator validator;

    @OnClick(R.id.btn_login_next)
    public void click_btn_login() {
        // A click only starts validation; the login itself happens in onValidationSucceeded.
        validator.validate();
    }

    @OnClick(R.id.register_textView_next)
    public void click_btn_register() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @OnClick(R.id.tv_reset_password)
    public void click_btn_reset_password() {
        // Adds the device language to the configured reset URL and opens it in an external viewer;
        // for example, a French default locale appends language=fr.
        Uri uri = Uri.parse(presentationConfiguration.getResetPasswordUrl()).buildUpon()
                .appendQueryParameter("language", Locale.getDefault().getLanguage()).build();
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(i);
    }

    @OnClick(R.id.login_tv_demo)
    public void click_btn_demo_login() {
        presenter.demoLogin();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void enableInputs() {
        Log.d(this.getClass().getCanonicalName(),"Enable inputs");
        userEmail.setEnabled(true);
        userPassword.setEnabled(true);
    }

    @Override
    public void disableInputs() {
        Log.d(this.getClass().getCanonicalName(),"Disable inputs");
        userEmail.setEnabled(false);
        userPassword.setEnabled(false);
    }

    @Override
    public void enableAction() {
        loginButton.setEnabled(true);
        loginButton.setBackground(getResources().getDrawable(R.drawable.btn_primary_active));
        loginButton.setTextColor(Color.WHITE);
    }

    @Override
    public void disableAction() {
        loginButton.setEnabled(false);
        loginButton.setBackground(getResources().getDrawable(R.drawable.btn_primary));
        // The disabled look swaps to the btn_primary background and colorLiipNew text, mirroring
        // enableAction.
        loginButton.setTextColor(getResources().getColor(R.color.colorLiipNew));
    }


    private CustomProgressDialog progress;

    @Override
    public void showProgress(String message) {
        // Posting to the UI thread lets the presenter call this from any thread; a finishing
        // activity gets no dialog shown.
        runOnUiThread(() -> {
            Log.d(this.getClass().getCanonicalName(),"Show progress");
            if (!this.isFinishing()) {
                progress.show(message);
            }
        });

    }


    @Override
    public void hideProgress() {
        runOnUiThread(() -> {
            Log.d(this.getClass().getCanonicalName(),"Hide progress");
            if (!this.isFinishing()) {
                progress.hide();
            }
        });

    }

    @Override
    public void onLocalLoginSuccess() {
        Log.d(this.getClass().getCanonicalName(), "On local login success");
        new CustomToast(this, getResources().getText(R.string.login_without_connection).toString()).showToast();
        navigateToMain();
    }

    /**
     * Hides progress before leaving and then finishes, so Back from MainActivity does not return
     * to the login screen.
     */
    private void navigateToMain() {
        Intent it = new Intent(this, MainActivity.class);
        hideProgress();
        startActivity(it);
        finish();
    }

    @Override
    public void onRemoteLoginSuccess() {
        Log.d(this.getClass().getCanonicalName(), "On remote login success");
        navigateToMain();
    }

    @Override
    public void onLoginFailure(String message) {
        new CustomToast(this, message).showToast();
    }

    @Override
    public void navigateToAccountVerification(Credentials userCredentials) {
        Intent intent = new Intent(this, AccountVerificationActivity.class);
        // The credentials travel under the "credentials" key; this activity stays open underneath.
        intent.putExtra("credentials", userCredentials);
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onDestroy already runs on the UI thread, so this runs at once. The isFinishing check
        // limits the hide to destruction without finishing, such as a configuration change.
        runOnUiThread(() -> {
            if (progress != null && !this.isFinishing()) {
                progress.hide();
            }
        });
    }

    @Override
    public Context getViewContext() {
        // Returns the activity itself, not the application context.
        return this;
    }

}
