/*
 * Hosts one editing fragment, picked from the OPTIONS_USER_FRAGMENT flag in the starting Intent's
 * extras: true gives UserEdit_Fragment, while false or missing extras give BabyEdit_Fragment. The
 * extras become the fragment's arguments. An EditProfileController built with this Activity and
 * its Intent reports back through responseRequest, which shows a confirmation toast and closes the
 * screen.
 */
package care.liip.parents.presentation.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import care.liip.parents.ApplicationConstants;
import care.liip.parents.R;
import care.liip.parents.presentation.presenters.EditProfileController;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class EditProfile_Activity extends AppCompatActivity
        implements EditProfileController.ResponseRequest {

    private Bundle bundle;
    EditProfileController editProfileController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);

        bundle = getIntent().getExtras();

        editProfileController = new EditProfileController(this, this.getIntent() ,this);

        Fragment userFragment;

        if (bundle != null && bundle.getBoolean(ApplicationConstants.OPTIONS_USER_FRAGMENT))
            userFragment = new UserEdit_Fragment();
        else
            userFragment = new BabyEdit_Fragment();

        // Without extras the fragment gets no arguments at all.
        if (bundle != null) userFragment.setArguments(bundle);

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.edit_fragment_container, userFragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        finish();
        if (bundle != null) bundle.putBoolean(ApplicationConstants.OPTIONS_USER_FRAGMENT, false);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so view inflation in this Activity passes through
        // ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void responseRequest(Bundle bundle, Intent intent) {
        // Uses the edit_profile_baby_edited string whichever fragment was shown.
        new CustomToast(this,
                this.getResources().getString(R.string.edit_profile_baby_edited));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls hideProgress only when onCreate got as far as creating the controller.
        if (editProfileController!=null) editProfileController.hideProgress();
    }
}
