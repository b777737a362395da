/*
 * Collects an email, a password typed twice and a terms checkbox for one register step, checks
 * them with Saripaar rule annotations, and hands a User to the step listener once validation
 * passes. onAttach takes the listener from the host RegisterActivity's presenter. onCreateView
 * binds the views and creates the configuration provider. onStart and onStop install and remove
 * the validator and the text and check listeners. Every edit or check change calls
 * checkPreparedStep, which reports whether all inputs are filled; next() then runs validation, and
 * success builds the User from the fields plus the provider's timezone, language and country.
 */
package care.liip.parents.presentation.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import care.liip.parents.R;
import care.liip.parents.domain.entities.User;
import care.liip.parents.presentation.UserConfigurationProvider;
import care.liip.parents.presentation.UserConfigurationProviderImpl;
import care.liip.parents.presentation.listeners.RegisterStepsListener;
import care.liip.parents.presentation.views.contracts.RegisterViewStep;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Checked;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;

/**
 * RegisterUserFragment
 * <p>
 * Fragment that manages the first step on register process (Email, Password, Password Confirmation)
 */

public class RegisterUserFragment extends Fragment implements RegisterViewStep, Validator.ValidationListener, TextWatcher, CompoundButton.OnCheckedChangeListener {


    //region [EditText] Email
    @BindView(R.id.register_user_fragment_et_email)
    @Required(order = 1, messageResId = R.string.register_user_fragment_et_email_validation_required)
    @Email(order = 2, messageResId = R.string.register_user_fragment_et_email_validation_email)
    public EditText etEmail;
    //endregion

    //region [EditText] Password
    @BindView(R.id.register_user_fragment_et_password)
    @Password(order = 3, messageResId = R.string.register_user_fragment_et_password_validation_required)
    @TextRule(order = 4, minLength = 6, maxLength = 20, messageResId = R.string.register_user_fragment_et_password_validation_textrule)
    public EditText etPassword;
    //endregion

    //region [EditText] Password Confirmation
    @BindView(R.id.register_user_fragment_et_password_confirmation)
    @Required(order = 5, messageResId = R.string.register_user_fragment_et_password_confirmation_validation_required)
    @TextRule(order = 6, minLength = 6, maxLength = 20, messageResId = R.string.register_user_fragment_et_password_confirmation_validation_textrule)
    @ConfirmPassword(order = 7, messageResId = R.string.register_user_fragment_et_password_confirmation_validation_confirm_password)
    public EditText etPasswordConfirmation;
    //endregion

    //region [CheckBox] Terms and conditions
    @BindView(R.id.register_user_fragment_chk_terms)
    @Checked(order = 7, messageResId = R.string.register_user_fragment_chk_terms_validation_checked)
    public CheckBox cbRegisterTems;
    //endregion

    public Context context;
    /**
     * Created in onCreateView and read only in onValidationSucceeded; a fresh instance replaces it
     * each time the view is recreated.
     */
    public UserConfigurationProvider userConfigurationProvider;
    /**
     * Rebuilt on every onStart and set to null on every onStop, so no validator instance is
     * carried across a stop and restart.
     */
    public Validator validator;
    /**
     * Set from the host activity's presenter in onAttach; checkPreparedStep and
     * onValidationSucceeded call it with no null check, so both rely on onAttach having run first.
     */
    private RegisterStepsListener registerStepsListener;

    //region [Overrides] lifecycle methods
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.register_user_fragment, container, false);
        // Fills the annotated EditText and CheckBox fields through
        // RegisterUserFragment_ViewBinding; this must happen before onStart touches those fields.
        ButterKnife.bind(this, view);
        userConfigurationProvider = new UserConfigurationProviderImpl();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart follows onCreateView, so the bound fields exist when the listeners are attached.
        setupValidationEvents();
    }


    @Override
    public void onStop() {
        // Detaching here pairs with the attachment in onStart; without it, each stop and restart
        // would add this fragment again to the fields' text-watcher lists and checkPreparedStep
        // would run several times per edit.
        setdownValidationEvents();
        super.onStop();
    }
    //endregion

    //region [Private] setup/set down methods
    private void setupValidationEvents() {
        // The validator reads the rule annotations on this fragment's fields, in ascending order
        // value. onValidationFailed takes a single view and rule, so one message is shown per attempt.
        validator = new Validator(this);
        validator.setValidationListener(this);
        // Gives the email field focus each time the fragment starts.
        this.etEmail.requestFocus();
        // Each of the three text fields reports edits to this fragment, and its afterTextChanged
        // re-runs checkPreparedStep.
        this.etEmail.addTextChangedListener(this);
        this.etPassword.addTextChangedListener(this);
        this.etPasswordConfirmation.addTextChangedListener(this);
        // A CheckBox holds a single checked-change listener, so setdownValidationEvents clears it
        // by passing null instead of removing it.
        this.cbRegisterTems.setOnCheckedChangeListener(this);
    }

    private void setdownValidationEvents() {
        // The listener is detached before the validator reference is dropped, so the released
        // instance has no path back into this fragment.
        this.validator.setValidationListener(null);
        this.validator = null;
        this.etEmail.removeTextChangedListener(this);
        this.etPassword.removeTextChangedListener(this);
        this.etPasswordConfirmation.removeTextChangedListener(this);
        this.cbRegisterTems.setOnCheckedChangeListener(null);
    }
    //endregion

    //region [Overrides] RegisterViewStep
    @Override
    public void next() {
        // Must be called between onStart and onStop, since validator is null outside that span.
        // The outcome arrives through onValidationSucceeded or onValidationFailed, not a return value.
        this.validator.setValidationListener(this);
        this.validator.validate();
    }

    //endregion

    //region [Overrides] RegisterViewStep
    @Override
    public void checkPreparedStep() {

        // The step counts as prepared only when all three text fields are non-empty and the box is
        // checked. The text is not trimmed, so a single space counts as filled. Example: email and
        // both passwords filled but the box unchecked gives onNotPreparedStep.
        if (this.etEmail.getText().toString().equals("") || this.etPassword.getText().toString().equals("") || this.etPasswordConfirmation.getText().toString().equals("") || !cbRegisterTems.isChecked()) {
            this.registerStepsListener.onNotPreparedStep();
        } else {
            this.registerStepsListener.onPreparedStep();
        }
    }
    //endregion

    //region [OnClicks] Buttons events
    @OnClick(R.id.register_user_fragment_tv_terms)
    public void termsLabelOnClick() {
        // Opens TermsActivity with the host activity as context; the label's click reaches this
        // method through RegisterUserFragment_ViewBinding.
        Intent intent = new Intent();
        intent.setClass(getActivity(), TermsActivity.class);
        startActivity(intent);
    }

    //endregion

    //region [Overrides] Validator.ValidationListener
    public void preValidation() {

    }

    @Override
    public void onValidationSucceeded() {
        // The User takes the field text exactly as typed. The confirmation field is checked by the
        // validator but is not copied into the User.
        User user = new User();
        user.setEmail(this.etEmail.getText().toString());
        user.setPassword(this.etPassword.getText().toString());
        // Timezone, language and country come from userConfigurationProvider, not from the form.
        user.setTimezone(this.userConfigurationProvider.getTimezone());
        user.setLanguage(this.userConfigurationProvider.getLanguage());
        user.setCountry(this.userConfigurationProvider.getCountry());

        // This is the only place where the form data leaves the fragment.
        registerStepsListener.onUserDataCompletedStep(user);
    }

    @Override
    public void onValidationFailed(View invalidView, Rule<?> failedRule) {
        // Shows only the failed rule's message in a CustomToast; the invalid view is neither
        // focused nor marked.
        CustomToast customToast = new CustomToast(getActivity(), failedRule.getFailureMessage());
        customToast.showToast();
    }

    /**
     * Left empty, like preValidation; neither callback changes any state.
     */
    public void onValidationCancelled() {

    }
    //endregion

    //region [Overrides] fragment <-> activity layer methods

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts fail with ClassCastException if the host is not a RegisterActivity or if its
        // presenter is not a RegisterStepsListener.
        RegisterActivity registerActivity = (RegisterActivity) context;
        this.registerStepsListener = (RegisterStepsListener) registerActivity.getPresenter();
    }
    //endregion

    //region [Overrides] TextWatcher
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Log.v("TextChangedListener", "RegisterUserFragment: beforeTextChanged");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.v("TextChangedListener", "RegisterUserFragment: onTextChanged");

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only afterTextChanged acts; the other two TextWatcher callbacks just log, so readiness
        // is recomputed once per edit.
        Log.v("TextChangedListener", "RegisterUserFragment: afterTextChanged");
        this.checkPreparedStep();
    }
    //endregion

    //region [Overrides] CompoundButton.OnCheckedChangeListener
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Toggling the terms box recomputes readiness the same way a text edit does.
        this.checkPreparedStep();
    }
    //endregion
}
