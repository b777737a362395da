/*
 * Screen that shows the app version and the paired device's name and version, and lets the user
 * ask for a firmware upgrade check. In onCreate a Dagger component first injects the presenter,
 * then ButterKnife binds the views, then presenter.onCreate runs; presenter.start and
 * presenter.stop follow onResume and onPause. The presenter drives the screen through the
 * InformationView methods: setters fill labels, showError toasts, and the upgrade callbacks open
 * yes/no dialogs. Those dialogs lead either to UpgradeActivity with the firmware version or to the
 * app's store listing.
 */
package care.liip.parents.presentation.views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import care.liip.parents.R;
import care.liip.parents.di.components.DaggerInformationViewComponent;
import care.liip.parents.di.modules.InformationViewModule;
import care.liip.parents.domain.entities.Device;
import care.liip.parents.domain.entities.DeviceInfo;
import care.liip.parents.domain.entities.Firmware;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.presenters.contracts.InformationPresenter;
import care.liip.parents.presentation.views.contracts.InformationView;

import javax.inject.Inject;

public class InformationActivity extends AppCompatActivity implements InformationView {

    private static final String TAG = InformationActivity.class.getSimpleName();
    @BindView(R.id.information_label_app_version)
    TextView textViewLabelAppVersion;

    @BindView(R.id.information_label_device_name)
    TextView textViewLabelDeviceName;

    @BindView(R.id.information_label_device_version)
    TextView textViewLabelDeviceVersion;

    @BindView(R.id.imageView6)
    ImageView imageView6;

    @BindView(R.id.information_img_back)
    LinearLayout informationImgBack;

    @BindView(R.id.textView7)
    TextView textView7;

    @BindView(R.id.information_activity_bt_check_upgrace)
    Button btCheckUpgrade;

    /**
     * Left package-private because the Dagger members injector assigns it directly; it is null
     * until injectDependencies runs.
     */
    @Inject
    InformationPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_activity);
        // Injection comes first so the presenter exists. Binding precedes presenter.onCreate so
        // the label fields are set if the presenter calls a view setter during it.
        injectDependencies();
        ButterKnife.bind(this);
        presenter.onCreate();
    }

    private void injectDependencies() {
        DaggerInformationViewComponent.builder()
                .accountComponent(LiipParentsApp.getApp(this).getAccountComponent())
                .informationViewModule(new InformationViewModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // start and stop pair with onResume and onPause, so the presenter is active only while the
        // screen is in the foreground.
        presenter.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.stop();
    }


    @Override
    public Context getContextView() {
        // Hands out the application context, not this activity, so callers get a context that
        // outlives the screen.
        return this.getApplicationContext();
    }

    @Override
    public void setAppVersion(String version) {
        textViewLabelAppVersion.setText(version);
    }

    @Override
    public void setDevice(Device device) {
        // A null device leaves the name label as it was rather than clearing it.
        if (device != null) {
            textViewLabelDeviceName.setText(device.getName());
        }

    }

    @Override
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        if (deviceInfo != null) {
            textViewLabelDeviceVersion.setText(deviceInfo.getVersion());
        }
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFirmwareUpgradeAvailable(final Firmware firmware) {
        // Only the positive button acts; the negative button has no listener and just dismisses
        // the dialog. firmware is final so the listener can capture it.
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.firmware_upgrade_available_alert_message))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        navigateToUpgrade(firmware);

                    }
                })
                .setNegativeButton(android.R.string.no, null).show();
    }

    @Override
    public void onNewAppVersionIsRequired() {
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.firmware_app_upgrade_required_alert_message))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        navigateToGPlayLiipCare();

                    }
                })
                .setNegativeButton(android.R.string.no, null).show();
    }

    private void navigateToGPlayLiipCare() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The market: scheme asks a store app for the listing of package care.liip.parents.
        intent.setData(Uri.parse("market://details?id=care.liip.parents"));
        startActivity(intent);
    }

    @Override
    public void onFirmwareUpgradeNotAvailable() {
        Toast.makeText(this, getResources().getString(R.string.firmware_upgrade_not_available_message), Toast.LENGTH_LONG).show();
    }


    private void navigateToUpgrade(Firmware firmware) {
        Intent it = new Intent(this, UpgradeActivity.class);
        Bundle bundle = new Bundle();
        // UpgradeActivity receives the firmware version as a string under the "VERSION" key;
        // sender and receiver must use the same key.
        bundle.putString("VERSION", firmware.getVersion());
        it.putExtras(bundle);
        startActivity(it);
    }

    @Override
    public void showCheckUpgradeButton() {
        btCheckUpgrade.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCheckUpgradeButton() {
        // GONE, unlike INVISIBLE, also frees the button's space in the layout.
        btCheckUpgrade.setVisibility(View.GONE);
    }


    @OnClick(R.id.information_go_back_top)
    public void onCloseClick() {
        finish();
    }

    @OnClick(R.id.information_activity_bt_check_upgrace)
    public void onCheckUpgradeClick() {
        // The button only hands the check to the presenter; this screen changes only when the
        // presenter calls one of the view methods above.
        presenter.checkFirmwareUpgrade();

    }
}
