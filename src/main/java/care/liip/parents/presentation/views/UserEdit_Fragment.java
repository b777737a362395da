/*
 * Lets the signed-in user change the account password. onCreateView binds the three password
 * fields and reads the current user from the app's account manager. It also builds an
 * EditProfileController with the host activity, which must implement
 * EditProfileController.ResponseRequest or the cast throws. Saving checks the user-edit privilege,
 * then runs the Saripaar validator over the annotated fields. On success the typed current
 * password is compared with the stored one, and if they match a copy of the user with the new
 * password goes to the controller.
 */
package care.liip.parents.presentation.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import care.liip.parents.R;
import care.liip.parents.domain.PrivilegesConfiguration;
import care.liip.parents.domain.entities.User;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.configuration.contracts.PresentationConfiguration;
import care.liip.parents.presentation.presenters.EditProfileController;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;

public class UserEdit_Fragment extends Fragment implements Validator.ValidationListener {
    private Bundle bundle;
    private SharedPreferences sharedpreferences;
    private PrivilegesConfiguration privilegesConfiguration;
    private PresentationConfiguration presentationConfiguration;
    /**
     * The current account's user, captured in onCreateView; onValidationSucceeded does nothing
     * when it is null.
     */
    private User user;

    private EditProfileController editProfileController;




    /**
     * The current password carries no validation rule and is only compared with the stored user's
     * password after validation passes.
     */
    @BindView(R.id.edit_editText_userPassword)
    public EditText userPassword;
    /**
     * Rules run by their order values: the new password must be filled in (4) and be 6 to 20
     * characters long (5), so a 5-character entry fails rule 5.
     */
    @BindView(R.id.edit_editText_new_userPassword)
    @Password(order = 4, messageResId = R.string.register_user_fragment_et_password_validation_required)
    @TextRule(order = 5, minLength = 6, maxLength = 20, messageResId = R.string.register_user_fragment_et_password_validation_textrule)
    public EditText userNewPassword;
    @BindView(R.id.edit_editText_new_password_confirm)
    @Required(order = 6, messageResId = R.string.register_user_fragment_et_password_confirmation_validation_required)
    @TextRule(order = 7, minLength = 6, maxLength = 20, messageResId = R.string.register_user_fragment_et_password_validation_textrule)
    @ConfirmPassword(order = 8, messageResId = R.string.register_user_fragment_et_password_confirmation_validation_confirm_password)
    public EditText repeatNewPassword;
    public Validator validator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_edit, container, false);
        ButterKnife.bind(this, view);
        // Requires a signed-in account, because the chain calls getUser directly on the current
        // account.
        this.user = LiipParentsApp.getApp(getContext()).getAppComponent().getAccountManager().getCurrentAccount().getUser();
        sharedpreferences = getActivity().getSharedPreferences("LiipPreferences", Context.MODE_PRIVATE);
        // Keeps the keyboard hidden when the screen opens and pans the window, rather than
        // resizing it, when the keyboard appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        validator = new Validator(this);  // Instantiate Validator
        validator.setValidationListener(this);//Setting the ValidationListener

        bundle = getActivity().getIntent().getExtras();

        editProfileController = new EditProfileController(getActivity(), getActivity().getIntent(), (EditProfileController.ResponseRequest) getActivity());

        privilegesConfiguration = LiipParentsApp.getApp(getContext()).getAppComponent().getPrivilegesConfiguration();
        presentationConfiguration = LiipParentsApp.getApp(getContext()).getAppComponent().getPresentationConfiguration();

        completeOnEnter();
        return view;
    }

    public void preValidation() {

    }

    private void completeOnEnter() {


    }


    @OnClick(R.id.edit_user_btn_save)
    public void btnSave() {
        // The privilege is checked before validation, so a user without it sees only the
        // no-privilege message and no validation toasts.
        if (!privilegesConfiguration.hasPrivilege("PRIVILEGE_USER_EDIT")) {
            Toast.makeText(getContext(), presentationConfiguration.getNoPrivilegeMessage("PRIVILEGE_USER_EDIT"), Toast.LENGTH_SHORT).show();
        } else {
            validator.validate();
        }
    }


    @OnClick({R.id.edit_user_header, R.id.edit_user_back})
    public void goBack() {
        getActivity().finish();
    }


    @Override
    public void onValidationSucceeded() {

        if(this.user!=null){

            Log.d("UserEdit","User " + this.user.getId());
            // An exact, case-sensitive match against the password on the cached user; a mismatch
            // shows the wrong-password toast and sends nothing.
            if(this.user.getPassword().equals(userPassword.getText().toString())){

                // Only the ids, email, timezone, language and country are copied next to the new
                // password; no other User field is set on userUpdate.
                User userUpdate = new User();

                userUpdate.setRemoteId(this.user.getRemoteId());
                userUpdate.setId(this.user.getId());
                userUpdate.setEmail(this.user.getEmail());
                userUpdate.setPassword(userNewPassword.getText().toString());
                userUpdate.setTimezone(this.user.getTimezone());
                userUpdate.setLanguage(this.user.getLanguage());
                userUpdate.setCountry(this.user.getCountry());

                editProfileController.updateUser(userUpdate);

            }else{
                new CustomToast(this.getActivity(),getResources().getString(R.string.edit_user_pass_wrong)).showToast();
            }
        }
    }

    @Override
    public void onValidationFailed(View view, Rule<?> rule) {
        new CustomToast(getActivity(), rule.getFailureMessage()).showToast();
    }

    public void onValidationCancelled() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(editProfileController != null)
            editProfileController.hideProgress();
    }
}
