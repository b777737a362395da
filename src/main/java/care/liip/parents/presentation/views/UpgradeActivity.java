/*
 * Drives the upgrade screen as the passive view of an UpgradePresenter. The presenter is built in
 * onCreate with this activity and receives the launching Intent. It then calls the show and hide
 * methods to switch among four panels: prepare, progress, complete and error. Each show method
 * makes its own panel visible and hides the other three, so only one of them is visible after any
 * show call. Lifecycle events, the permission result and retry clicks are forwarded to the
 * presenter, and the window keeps the screen on while it is showing.
 */
package care.liip.parents.presentation.views;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import care.liip.parents.R;
import care.liip.parents.presentation.presenters.UpgradePresenterImpl;
import care.liip.parents.presentation.presenters.contracts.UpgradePresenter;
import care.liip.parents.presentation.views.contracts.UpgradeView;

public class UpgradeActivity extends AppCompatActivity implements UpgradeView {

    private static final String TAG = UpgradeActivity.class.getSimpleName();

    /**
     * These views are assigned by ButterKnife.bind in onCreate and are null until then, so no
     * show, hide or refresh method may run earlier.
     */
    @BindView(R.id.upgrade_activity_ll_prepare) LinearLayout llUpgradePrepareContainer;
    @BindView(R.id.upgrade_activity_ll_start) LinearLayout llUpgradeProgressContainer;
    @BindView(R.id.upgrade_activity_pb_start) ProgressBar pbUpgradeProgressBar;
    @BindView(R.id.upgrade_activity_tv_start_progress) TextView tvUpgradeProgress;
    @BindView(R.id.upgrade_activity_tv_start) TextView tvUpgrade;
    @BindView(R.id.upgrade_activity_ib_complete) ImageButton ibUpgradeComplete;
    @BindView(R.id.upgrade_activity_rl_error) RelativeLayout rlUpgradeErrorContainer;
    @BindView(R.id.upgrade_activity_tv_error_description) TextView tvUpgradeErrorDescription;
    @BindView(R.id.upgrade_activity_tv_error_warn) TextView tvUpgradeErrorWarn;
    @BindView(R.id.upgrade_activity_bt_retry) Button btUpgradeRetry;

    /**
     * Created in onCreate; the lifecycle callbacks and click handlers dereference it, so they
     * depend on onCreate having run first.
     */
    private UpgradePresenter presenter;

    @Override
    public void showPrepareUpgrade() {
        Log.d(TAG, "showPrepareUpgrade");
        llUpgradePrepareContainer.setVisibility(View.VISIBLE);
        hideProgressUpgrade();
        hideUpgradeError();
        hideUpgradeComplete();
    }

    @Override
    public void hidePrepareUpgrade() {
        Log.d(TAG, "hidePrepareUpgrade");
        llUpgradePrepareContainer.setVisibility(View.GONE);
    }

    @Override
    public void showProgressUpgrade() {
        Log.d(TAG, "showProgressUpgrade");
        llUpgradeProgressContainer.setVisibility(View.VISIBLE);
        // Resets the percentage label to 0 so a value from an earlier run is not shown when the
        // panel reappears, for example after a retry.
        tvUpgradeProgress.setText(getString(R.string.upgrade_activity_tv_uploading_percentage_text, 0));
        hidePrepareUpgrade();
        hideUpgradeError();
        hideUpgradeComplete();
    }

    @Override
    public void refreshProgressUpgrade(int progress, int currentPart, int parts) {
        Log.d(TAG, "refreshProgressUpgrade");
        // Leaving indeterminate mode makes setProgress visible; progress is passed through
        // unchanged, so it must lie within the bar's range (0 to its max).
        pbUpgradeProgressBar.setIndeterminate(false);
        pbUpgradeProgressBar.setProgress(progress);
        // The part counter is only written for multi-part upgrades. For example, currentPart 2 and
        // parts 3 end the title with "2/3", while parts of 0 or 1 leave the title as it was.
        if (parts > 1) {
            tvUpgrade.setText("Actualizando "+currentPart+"/"+parts);
        }
        tvUpgradeProgress.setText(getString(R.string.upgrade_activity_tv_uploading_percentage_text, progress));
    }

    @Override
    public void hideProgressUpgrade() {
        Log.d(TAG, "hideProgressUpgrade");
        llUpgradeProgressContainer.setVisibility(View.GONE);
    }

    @Override
    public void showUpgradeComplete() {
        Log.d(TAG, "showUpgradeComplete");
        ibUpgradeComplete.setVisibility(View.VISIBLE);
        hideProgressUpgrade();
        hideUpgradeError();
        hidePrepareUpgrade();
    }

    @OnClick(R.id.upgrade_activity_ib_complete) public void upgradeCompleteAction() {
        close();
    }

    @Override
    public void hideUpgradeComplete() {
        Log.d(TAG, "hideUpgradeComplete");
        ibUpgradeComplete.setVisibility(View.GONE);
    }

    @Override
    public void showUpgradeError(String description) {
        Log.d(TAG, "showUpgradeError");
        rlUpgradeErrorContainer.setVisibility(View.VISIBLE);
        tvUpgradeErrorDescription.setText(description);
        hideProgressUpgrade();
        hidePrepareUpgrade();
        hideUpgradeComplete();
    }

    @Override
    public void hideUpgradeError() {
        Log.d(TAG, "hideUpgradeError");
        rlUpgradeErrorContainer.setVisibility(View.GONE);
        // Clearing the description means the hidden panel keeps no message from an earlier
        // failure.
        tvUpgradeErrorDescription.setText(null);
    }

    /**
     * The two retry modes exclude each other: this one hides the warning text and shows the
     * button, and showUpgradeErrorRetryWithoutButton does the reverse.
     */
    @Override
    public void showUpgradeErrorRetryWithButton() {
        hideUpgradeErrorRetryWithoutDfu();
        btUpgradeRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideUpgradeErrorRetryWithDfu() {
            btUpgradeRetry.setVisibility(View.GONE);
    }

    @Override
    public void showUpgradeErrorRetryWithoutButton() {
        hideUpgradeErrorRetryWithDfu();
        tvUpgradeErrorWarn.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideUpgradeErrorRetryWithoutDfu() {
        tvUpgradeErrorWarn.setVisibility(View.GONE);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.upgrade_activity);
        ButterKnife.bind(this);

        setupTurnOnScreen();

        // The activity is passed twice, as both context and view, and the presenter must exist
        // before it is handed the launching Intent.
        presenter = new UpgradePresenterImpl(this, this);
        presenter.onCreate(getIntent());
    }

    private void setupTurnOnScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting on resume and stopping on pause tie presenter work to the foreground; the retry
        // button reuses onStart to run the flow again.
        presenter.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onStop();
    }

    @Override
    protected void onDestroy() {
        // In a normal teardown onPause has already called onStop, so the presenter gets onStop
        // twice and must tolerate a repeated call.
        presenter.onStop();
        super.onDestroy();
    }


    @Override
    public void setup() {
    }

    /**
     * Request code for the system dialog that asks the user to turn on Bluetooth; when the dialog
     * closes the activity resumes and onResume calls presenter.onStart again.
     */
    private static final int ENABLE_BT_REQ = 0;
    @Override
    public void showEnableBluetoothDialog() {
        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableIntent, ENABLE_BT_REQ);
    }
    /**
     * A toast with the same message is shown for each location permission that Android says needs
     * a rationale. The system request for both permissions is made only when neither needs one, so
     * once a rationale is due this call requests nothing.
     */
    @Override
    public void requestAllPermissionForBluetoothScan() {
        // We don't have permission so prompt the user
        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            showToast(getResources().getString(R.string.permission_access_coarse_location_needded));
        }
        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            showToast(getResources().getString(R.string.permission_access_coarse_location_needded));
        }
        if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
                && !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // onRequestPermissionsResult forwards every result to the presenter without passing on
            // the request code or the grant array.
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "onRequestPermissionsResult");
        presenter.onRequestPermissionsResult();

    }

    /**
     * The back arrow closes the screen directly, and onPause and onDestroy then stop the
     * presenter.
     */
    @OnClick(R.id.options_arrow_back) public void onCloseClick() {
        close();
    }

    @OnClick(R.id.upgrade_activity_bt_retry) public void retryUpgrade() {
        presenter.onStart();
    }
}
