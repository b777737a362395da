/*
 * Acts as the app's main screen. The injected MainPresenter drives it through the MainView
 * methods, and it passes taps from its own buttons and from the current mode fragment back to the
 * presenter. Device state arrives mainly through setDisplayInformation, which picks one of three
 * header layouts (disconnected, connected without a battery level, or full device info) and then
 * updates the mode fragment's status message, gravity button, activate-sensors button and vital
 * signals. Up to five alert dialogs are kept in fields that their dismiss listeners reset to null,
 * and showToast stays silent while any of them is set or the activity is paused. Permission
 * requests, Bluetooth-enable requests and image picking or cropping are started with request
 * codes, and their answers are routed back to the presenter in onActivityResult and
 * onRequestPermissionsResult.
 */
package care.liip.parents.presentation.views;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import care.liip.core.config.ICvsConfiguration;
import care.liip.core.entities.ActionProtocol;
import care.liip.parents.R;
import care.liip.parents.di.components.AppComponent;
import care.liip.parents.di.components.DaggerMainComponent;
import care.liip.parents.di.modules.MainModule;
import care.liip.parents.domain.ApplicationType;
import care.liip.parents.domain.ApplicationType.APPLICATION_TYPE;
import care.liip.parents.domain.IDeviceIdentification;
import care.liip.parents.domain.PrivilegesConfiguration;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.DeviceInfo;
import care.liip.parents.domain.entities.DisplayInformation;
import care.liip.parents.domain.entities.Firmware;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.base.BaseActivity;
import care.liip.parents.presentation.base.BasePresenter;
import care.liip.parents.presentation.base.BirthDateCalculator;
import care.liip.parents.presentation.base.CircleTransformation;
import care.liip.parents.presentation.base.ImageValidator;
import care.liip.parents.presentation.base.StatusDescriptionType;
import care.liip.parents.presentation.configuration.DomainConfiguration;
import care.liip.parents.presentation.configuration.contracts.PresentationConfiguration;
import care.liip.parents.presentation.listeners.OnMainFragmentInteractionListener;
import care.liip.parents.presentation.presenters.contracts.MainPresenter;
import care.liip.parents.presentation.views.contracts.MainFragment;
import care.liip.parents.presentation.views.contracts.MainView;

import com.theartofdev.edmodo.cropper.CropImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class MainActivity extends BaseActivity implements MainView, OnMainFragmentInteractionListener {

  private final static String TAG = MainActivity.class.getSimpleName();

  /**
   * These request codes tell apart the answers that arrive in onActivityResult and
   * onRequestPermissionsResult. They must stay distinct from each other and from the 200 and 203
   * cases handled in onActivityResult.
   */
  private final static int BLUETOOTH_ACTIVATE_REQUEST_CODE = 1;
  private final static int BLUETOOTH_PERMISSIONS_REQUEST_CODE = 2;
  private final static int BLUETOOTH_SCAN_PERMISSIONS_REQUEST_CODE = 3;
  private final static int IMAGE_PICKER_PERMISSIONS_REQUEST_CODE = 4;

  private int activationPresenceCounter = 0;
  private boolean activationPresenceTimerActive = false;
  private boolean presenceEnabled = false;
  /**
   * Holds the last update that was neither expired nor dropped as a repeated disconnect.
   * setDisplayInformation compares the next update with it. It starts as null, so the first
   * disconnected update is always applied.
   */
  private DisplayInformation lastDisplayInformation = null;

  @BindView(R.id.header_main_connection_status)
  public TextView connectionStatus;

  @BindView(R.id.main_img_applicationType)
  public ImageView applicationTypeIcon;

  @BindView(R.id.header_main_battery_icon)
  public ImageView batteryIcon;

  @BindView(R.id.header_main_battery_label)
  public TextView batteryLabel;

  @BindView(R.id.main_img_presence)
  public ImageView presenceIcon;

  @BindView(R.id.main_baby_name)
  public TextView babyName;

  @BindView(R.id.main_baby_age)
  public TextView babyAge;

  @BindView(R.id.main_baby_image)
  public ImageView babyImage;

  /**
   * Filled by the Dagger main component in setUpComponent. These fields are null until then.
   */
  @Inject
  ImageValidator imageValidator;

  @Inject
  MainPresenter presenter;

  @Inject
  IDeviceIdentification deviceIdentification;

  @Inject
  DomainConfiguration domainConfiguration;

  @Inject
  PresentationConfiguration presentationConfiguration;

  @Inject
  PrivilegesConfiguration privilegesConfiguration;

  @Inject
  Resources resources;

  /**
   * Holds the fragment currently placed in mainFragmentContainer, set by showFragment. It is null
   * until showLiipMode or showCustomizeMode runs, which is why setDisconnected and
   * setDisplayInformation check it before each use.
   */
  public MainFragment modeFragment;

  /**
   * Each dialog is stored while it is built and shown, and its own dismiss listener sets the field
   * back to null. isAnyAlertActive treats any non-null field as an open dialog.
   */
  private AlertDialog scanHelpDialog;
  private AlertDialog changeDeviceHelpDialog;
  private AlertDialog permissionsAlertDialog;
  private AlertDialog firmwareAlertDialog;
  private AlertDialog appUpgradeAlertDialog;

  @Override
  protected int getLayout() {
    return R.layout.activity_main;
  }

  @Override
  protected int getToolbar() {
    return 0;
  }

  @Override
  protected BasePresenter getPresenter() {
    return presenter;
  }

  @Override
  public void setUpComponent(AppComponent appComponent) {
    // The main component depends on the account component taken from the application object, so
    // injection needs that component to exist. MainModule receives this activity.
    DaggerMainComponent.builder()
        .accountComponent(LiipParentsApp.getApp(this).getAccountComponent())
        .mainModule(new MainModule(this))
        .build()
        .inject(this);
  }

  @Override
  public void setUpView() {

  }

  /**
   * True between onResume and onPause. showToast reads it so toasts are dropped while the activity
   * is in the background.
   */
  private boolean activityVisible;

  @Override
  protected void onPause() {
    Log.d(TAG, "onPause");
    super.onPause();
    activityVisible = false;
  }

  @Override
  protected void onResume() {
    Log.d(TAG, "onResume");
    super.onResume();
    // Set before presenter.onResume, so a toast the presenter requests during that call is not
    // dropped for visibility.
    activityVisible = true;
    presenter.onResume();
  }

  @Override
  public void showError(final String error) {
    Log.v(TAG, "showError " + error);
    Toast.makeText(this, error, Toast.LENGTH_LONG).show();
  }

  @Override
  public void showLiipMode() {
    showFragment(new MainLiipModeFragment());
  }

  @Override
  public void showCustomizeMode() {
    showFragment(new MainCustomizeModeFragment());
  }

  @Override
  public MainFragment getFragmentMode() {
    return modeFragment;
  }

  /**
   * Stores the new fragment in modeFragment before committing, so presenter calls that follow
   * reach the new fragment at once. The commit runs asynchronously, so the fragment may not be
   * attached yet at that point. The cast requires every MainFragment passed here to be an androidx
   * Fragment.
   */
  private void showFragment(MainFragment fragment) {
    Log.v(TAG, "showFragment: " + fragment.getClass().getCanonicalName());
    super.onPostResume();
    modeFragment = fragment;
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.mainFragmentContainer, (Fragment) modeFragment);
    transaction.commit();
  }

  @Override
  public void showConnectionStatus(final MainPresenter.ConnectionStatus connectionStatus) {
    Log.v(TAG, "showConnectionStatus " + connectionStatus);

    // DEVICE_INFO and any value not listed fall to the default branch and hide the label.
    // setDisplayInformation relies on this when it passes DEVICE_INFO.
    switch (connectionStatus) {
      case DISCONNECTED:
        showConnectionStatusLabel(presentationConfiguration.getDisconnectedLabel(), R.color.dark_red);
        break;
      case CONNECTED:
        showConnectionStatusLabel(presentationConfiguration.getConnectedLabel(), R.color.colorLiipSoft);
        break;
      case SCANNING:
        showConnectionStatusLabel(presentationConfiguration.getScanningLabel(), R.color.colorLiipSoft);
        break;
      case CONNECTING:
        showConnectionStatusLabel(presentationConfiguration.getConnectingLabel(), R.color.colorLiipSoft);
        break;
      default:
        hideConnectionStatus();
        break;
    }
  }

  private void showConnectionStatusLabel(String label, int color) {
    connectionStatus.setText(label);
    connectionStatus.setTextColor(resources.getColor(color));
    connectionStatus.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideConnectionStatus() {
    Log.v(TAG, "hideConnectionStatus");
    connectionStatus.setVisibility(View.GONE);
  }

  @Override
  public void showDeviceInfo(DeviceInfo deviceInfo) {
    Log.v(TAG, "showDeviceInfo " + deviceInfo);
    // The device's isPower flag is passed in as the charging flag.
    showBattery(deviceInfo.isPower(), deviceInfo.getBattery(), deviceInfo.isPresence());
  }

  @Override
  public void showBattery(boolean loading, int percentage, boolean presence) {
    Log.v(TAG, "showBattery " + loading);
    if (batteryIcon.getVisibility() != View.VISIBLE) {
      batteryIcon.setVisibility(View.VISIBLE);
    }
    // The percentage label is made visible only when the PRIVILEGE_BATTERY_INFO_SIMPLIFIED
    // privilege is absent. Its text and color are still updated either way.
    if (batteryLabel.getVisibility() != View.VISIBLE && !privilegesConfiguration.hasPrivilege("PRIVILEGE_BATTERY_INFO_SIMPLIFIED")) {
      batteryLabel.setVisibility(View.VISIBLE);
    }
    batteryIcon.setImageResource(getBatteryIconResource(loading, percentage));
    batteryLabel.setText(percentage + "%");
    // The text turns red only when the device is not charging and the level is at or below the
    // configured low level. This is the same test that selects the low-battery icon.
    batteryLabel.setTextColor(resources.getColor(isLowBattery(loading, percentage) ? R.color.dark_red : R.color.colorLiipSoft));
    // Presence changes only this icon's image. Its visibility is left to showPresence,
    // hidePresence and hideBattery.
    presenceIcon.setImageResource(getPresenceIconResource(presence));
  }

  @Override
  public void hideBattery() {
    Log.v(TAG, "hideBattery");
    if (batteryIcon.getVisibility() == View.VISIBLE) {
      // The battery icon and the presence icon become INVISIBLE and keep their layout space, while
      // the label becomes GONE.
      batteryIcon.setVisibility(View.INVISIBLE);
    }
    if (batteryLabel.getVisibility() == View.VISIBLE) {
      batteryLabel.setVisibility(View.GONE);
    }
    if (presenceIcon.getVisibility() == View.VISIBLE) {
      presenceIcon.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * The checks run in order: charging wins at any level, then the configured low threshold, then
   * 20-point bands. Example with a low threshold of 15 and no charging: 35 gives battery_40, 12
   * gives battery_low and 90 gives battery_100. With a threshold of 20 or more, battery_20 is
   * never reached.
   */
  private int getBatteryIconResource(Boolean loading, Integer percentage) {
    return loading ? R.drawable.battery_charging
        : isLowBattery(loading, percentage) ? R.drawable.battery_low
        : percentage <= 20 ? R.drawable.battery_20
        : percentage <= 40 ? R.drawable.battery_40
        : percentage <= 60 ? R.drawable.battery_60
        : percentage <= 80 ? R.drawable.battery_80
        : R.drawable.battery_100;
  }

  private int getPresenceIconResource(Boolean presence) {
    return presence ? R.drawable.checkbox_circle_selected
        : R.drawable.checkbox_circle;
  }

  private boolean isLowBattery(boolean loading, Integer percentage) {
    // Uses <=, so a level equal to the configured percentage counts as low. A charging device is
    // never low.
    return !loading && percentage <= domainConfiguration.getBatteryLowPercentage();
  }

  @Override
  public void showApplicationType(ApplicationType.APPLICATION_TYPE applicationType) {
    Log.v(TAG, "showApplicationType " + applicationType);
    // Only PRIMARY_CONNECTED and SECONDARY get an icon. PRIMARY_DISCONNECTED and any other value
    // hide it.
    switch (applicationType) {
      case PRIMARY_CONNECTED:
        applicationTypeIcon.setImageResource(R.drawable.primario);
        applicationTypeIcon.setVisibility(View.VISIBLE);
        break;
      case SECONDARY:
        applicationTypeIcon.setImageResource(R.drawable.secundario);
        applicationTypeIcon.setVisibility(View.VISIBLE);
        break;
      default:
        hideApplicationType();
    }
  }

  @Override
  public void hideApplicationType() {
    Log.v(TAG, "hideApplicationType");
    applicationTypeIcon.setVisibility(View.GONE);
  }

  @Override
  public void showPresence() {
    Log.v(TAG, "showPresence");
    presenceIcon.setVisibility(View.VISIBLE);
  }

  @Override
  public void hidePresence() {
    Log.v(TAG, "hidePresence");
    presenceIcon.setVisibility(View.GONE);
  }

  @Override
  public void showBaby(Baby baby) {
    Log.v(TAG, "showBaby " + baby);
    babyName.setText(baby.getName());
    babyAge.setText(BirthDateCalculator.getDateOfBaby(this, baby.getDateOfBirth()));
    // The image is decoded only when the validator accepts the encoded string. Otherwise whatever
    // babyImage already shows stays unchanged.
    if (imageValidator.isValid(baby.getImageEncoded())) {
      setImage(baby.getImageEncoded());
    }
  }

  private void setImage(String encoded) {
    Log.d(TAG, "Set image");
    // The Base64 text becomes bytes, then a Bitmap, and then goes through CircleTransformation
    // before display. The transparent background replaces any background color the view had.
    byte[] imageAsBytes = Base64.decode(encoded, Base64.DEFAULT);
    Bitmap decoded = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
    CircleTransformation circleTransformation = new CircleTransformation();
    Bitmap circleImage = circleTransformation.transform(decoded);
    babyImage.setImageBitmap(circleImage);
    babyImage.setBackgroundColor(Color.TRANSPARENT);
  }

  @Override
  public void showScanHelpDialog(final String deviceName) {
    Log.v(TAG, "showScanHelpDialog " + deviceName);
    // Any earlier instance is dismissed before the new one is built, so repeated calls do not
    // stack scan help dialogs.
    dismissAlertDialog(scanHelpDialog);
    scanHelpDialog = new AlertDialog.Builder(this)
        .setMessage(deviceName)
        .setPositiveButton(getResources().getString(android.R.string.yes), null)
        .setOnDismissListener(new DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(final DialogInterface dialogInterface) {
            scanHelpDialog = null;
          }
        })
        .show();
  }

  @Override
  public void hideScanHelpDialog() {
    Log.v(TAG, "hideScanHelpDialog");
    // Only dismisses the dialog. The field is cleared by the dismiss listener set in
    // showScanHelpDialog.
    if (scanHelpDialog != null)
      try {
        scanHelpDialog.dismiss();
      } catch (Error e) {
        Log.e(TAG, "scanHelpDialog.dismiss error: ");
      }
  }

  @Override
  public void showChangeDeviceHelpDialog(final String deviceName) {
    Log.v(TAG, "showChangeDeviceHelpDialog");
    dismissAlertDialog(changeDeviceHelpDialog);
    changeDeviceHelpDialog = new AlertDialog.Builder(this)
        .setMessage(deviceName)
        .setPositiveButton(getResources().getString(R.string.generic_yes), null)
        .setNegativeButton(getResources().getString(R.string.generic_no), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(final DialogInterface dialogInterface, final int i) {
            presenter.onChangeDeviceClick();
          }
        })
        .setOnDismissListener(new DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(final DialogInterface dialogInterface) {
            changeDeviceHelpDialog = null;
          }
        })
        .show();
  }

  @Override
  public void hideChangeDeviceHelpDialog() {
    Log.v(TAG, "hideChangeDeviceHelpDialog");
    if (changeDeviceHelpDialog != null)
      changeDeviceHelpDialog.dismiss();
  }

  @Override
  public void showToast(String toastMessage) {
    Log.v(TAG, "showToast " + toastMessage);
    // The toast is dropped, not queued, while the activity is paused or any tracked dialog field
    // is set.
    if (!activityVisible || isAnyAlertActive()) {
      return;
    }
    Toast toast = Toast.makeText(this, toastMessage, Toast.LENGTH_LONG);
    toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
    toast.show();
  }

  private boolean isAnyAlertActive() {
    return scanHelpDialog != null || changeDeviceHelpDialog != null || permissionsAlertDialog != null || firmwareAlertDialog != null || appUpgradeAlertDialog != null;
  }

  @Override
  public void navigateToHelp(String helpUrl) {
    Log.v(TAG, "navigateToHelp " + helpUrl);
    Intent intent = new Intent(this, HelpWebView_Activity.class);
    intent.putExtra("custom-help-url", helpUrl);
    startActivity(intent);
  }

  @Override
  public void navigateToGraph(String graphicType) {
    Log.v(TAG, "navigateToGraph " + graphicType);
    Intent intent = new Intent(this, GraphActivity.class);
    intent.putExtra("graphic-type", graphicType);
    startActivity(intent);
  }

  @Override
  public void navigateToPediatricians() {
    Log.v(TAG, "navigateToPediatricians");
    startActivity(new Intent(this, PediatricianListActivity.class));
  }

  @Override
  public void navigateToImagePicker() {
    Log.v(TAG, "navigateToImagePicker");
    // Starts the cropper with a requested output size of 256 by 256. Its result comes back in
    // onActivityResult under the cropped-image case.
    CropImage.activity().setRequestedSize(256, 256).start(this);
  }

  @Override
  public void requestBluetoothScanPermissions() {
    Log.v(TAG, "requestBluetoothScanPermissions");
    // Below Android M nothing is requested, so onBluetoothScanPermissionsGranted is never reached
    // from here. Unlike the other requests, this one asks directly, with no explanation dialog and
    // without filtering out permissions already granted.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      String[] permissionsToCheck = new String[]{
          Manifest.permission.ACCESS_COARSE_LOCATION,
          Manifest.permission.ACCESS_FINE_LOCATION
      };
      requestPermissions(permissionsToCheck, BLUETOOTH_SCAN_PERMISSIONS_REQUEST_CODE);
    }
  }

  @Override
  public void requestFirmwareUpgrade(final Firmware firmware) {
    Log.v(TAG, "requestFirmwareUpgrade");
    dismissAlertDialog(firmwareAlertDialog);
    firmwareAlertDialog = new AlertDialog.Builder(this)
        .setMessage(getResources().getString(R.string.firmware_upgrade_available_alert_message))
        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            presenter.onFirmwareUpgradeClick(firmware);
          }
        })
        .setNegativeButton(android.R.string.no, null)
        .setOnDismissListener(new DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(DialogInterface dialog) {
            firmwareAlertDialog = null;
          }
        })
        .show();
  }

  /**
   * firmwareAlertDialog holds either the upgrade offer or the complete-upgrade dialog, so this
   * closes whichever of the two is open.
   */
  @Override
  public void hideRequestFirmwareUpgrade() {
    if (firmwareAlertDialog != null) {
      firmwareAlertDialog.dismiss();
    }
  }

  /**
   * Null-safe dismiss, used before each show or request method builds a replacement dialog.
   */
  private void dismissAlertDialog(AlertDialog alertDialog) {
    if (alertDialog != null) {
      alertDialog.dismiss();
    }
  }

  @Override
  public void requestBluetoothActivation() {
    Log.v(TAG, "requestBluetoothActivation");
    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
    // The user's answer returns in onActivityResult. Only RESULT_OK reaches
    // presenter.onBluetoothActivated, so a refusal produces no callback.
    startActivityForResult(enableBtIntent, BLUETOOTH_ACTIVATE_REQUEST_CODE);
  }

  @Override
  public void requestImagePickerPermissions() {
    Log.v(TAG, "requestImagePickerPermissions");
    // Only the permissions still missing are requested. If all three are already granted, the
    // method returns without a request and without any callback. If the grant succeeds,
    // onRequestPermissionsResult replays the baby-image click.
    String[] permissionsToCheck = new String[]{
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    };
    List<String> permissionsToRequest = new ArrayList<>();
    for (String permission : permissionsToCheck) {
      if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
        permissionsToRequest.add(permission);
      }
    }
    if (permissionsToRequest.size() > 0) {
      String[] permissionRequest = permissionsToRequest.toArray(new String[permissionsToRequest.size()]);
      requestPermissionRationale(permissionRequest, resources.getString(R.string.permission_image_picker_message), IMAGE_PICKER_PERMISSIONS_REQUEST_CODE);
    }

  }

  /**
   * Decides from checkSelfPermission alone. If any listed permission is missing, an explanation
   * dialog appears first and the request is sent only when the user confirms. Cancelling the
   * dialog sends no request, and no result arrives. If all permissions are granted, the request
   * goes out directly, so the result callback still fires. Example: with both Bluetooth
   * permissions granted, the request goes straight out and comes back granted.
   */
  private void requestPermissionRationale(final String[] permissionsToCheck, final String rationaleLabel, final int requestCode) {
    Log.v(TAG, "requestPermissionsRationale");
    boolean showRationale = false;
    for (String permission : permissionsToCheck) {
      if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
        showRationale = true;
      }
    }

    if (showRationale) {
      dismissAlertDialog(permissionsAlertDialog);
      permissionsAlertDialog = new AlertDialog.Builder(this)
          .setCancelable(true)
          .setTitle(R.string.permission_needed_title)
          .setMessage(rationaleLabel)
          .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              requestPermissions(permissionsToCheck, requestCode);
            }
          })
          .setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
              permissionsAlertDialog = null;
            }
          })
          .show();
    } else {
      requestPermissions(permissionsToCheck, requestCode);
    }
  }

  @Override
  public void navigateToFirmwareUpgrade(Firmware firmware) {
    Log.v(TAG, "navigateToFirmwareUpgrade");
    Intent intent = new Intent(this, UpgradeActivity.class);
    Bundle extras = new Bundle();
    // Only the firmware version string goes to UpgradeActivity, under the VERSION key.
    extras.putString("VERSION", firmware.getVersion());
    intent.putExtras(extras);
    startActivity(intent);
  }

  @Override
  public void navigateToAppUpgrade() {
    Log.v(TAG, "navigateToAppUpgrade");
    // Opens the app listing through a market: URI built from this app's package id.
    Intent viewIntent =
        new Intent("android.intent.action.VIEW",
            Uri.parse("market://details?id=care.liip.parents"));
    startActivity(viewIntent);
  }

  @Override
  public void requestCompleteFirmwareUpgrade(final Firmware firmware) {
    Log.v(TAG, "requestCompleteFirmwareUpgrade");
    dismissAlertDialog(firmwareAlertDialog);
    // Shares the firmwareAlertDialog field with the upgrade offer, so opening this dialog closes
    // that one first. Because setCancelable(false) is applied, back and outside taps cannot close
    // it; only its two buttons can.
    firmwareAlertDialog = new AlertDialog.Builder(this)
        .setMessage(resources.getString(R.string.waiting_to_upgrade))
        .setPositiveButton(resources.getString(R.string.upgrade), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            presenter.onCompleteFirmwareUpgradeClick(firmware);
          }
        })
        .setNegativeButton(resources.getString(R.string.generic_cancel), null)
        .setOnDismissListener(new DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(DialogInterface dialog) {
            firmwareAlertDialog = null;
          }
        }).setCancelable(false)
        .show();
  }

  @Override
  public void requestBluetoothPermissions() {
    Log.v(TAG, "requestBluetoothPermissions");

    String[] permissionsToCheck = new String[]{
        Manifest.permission.BLUETOOTH,
        Manifest.permission.BLUETOOTH_ADMIN,
    };
    String url = resources.getString(R.string.permission_bluetooth_message);
    requestPermissionRationale(permissionsToCheck, url, BLUETOOTH_PERMISSIONS_REQUEST_CODE);
  }

  @OnClick(R.id.main_img_menu)
  public void btnMenuClick() {
    Log.v(TAG, "btnMenuClick");
    navigateTo(Options_Activity.class);
  }

  @OnClick(R.id.main_baby_image)
  public void btnBabyImageClick() {
    Log.v(TAG, "btnBabyImageClick");
    // The presenter decides what a tap on the baby image does. After the picker permissions are
    // granted, the same presenter call is made again from onRequestPermissionsResult.
    presenter.onBabyImageClick();
  }

  private void navigateTo(Class clazz) {
    Intent intent = new Intent(MainActivity.this, clazz);
    startActivity(intent);
  }

  /**
   * Called with the picked image's URI, so the picked picture goes through the cropper before use.
   * No output size is requested on this path.
   */
  private void startCropImageActivity(Uri imageUri) {
    CropImage.activity(imageUri).start(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Any result other than RESULT_OK is ignored, so a cancelled Bluetooth activation, pick or
    // crop gives the presenter no callback.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case BLUETOOTH_ACTIVATE_REQUEST_CODE:
          presenter.onBluetoothActivated();
          break;
        case 200:
          // image picked: crop it before use
          startCropImageActivity(CropImage.getPickImageResultUri(this, data));
          break;
        case 203:
          // image cropped
          Uri uri = CropImage.getActivityResult(data).getUri();
          presenter.onBabyImageChange(uri);
          break;

      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    Log.v(TAG, "onRequestPermissionsResult requestCode " + requestCode +
        " permissions " + permissions + " grant results " + grantResults);
    // A request counts as granted only when the result array is non-empty and every entry is
    // PERMISSION_GRANTED. Example: results of GRANTED and DENIED give a count of 1 against a
    // length of 2, so no presenter method runs. An empty array also leads to no call.
    int grantedPermissions = 0;
    for (int grantResult : grantResults) {
      if (grantResult == PackageManager.PERMISSION_GRANTED) {
        grantedPermissions++;
      }
    }
    if (grantResults.length > 0 && grantResults.length == grantedPermissions) {
      switch (requestCode) {
        case BLUETOOTH_PERMISSIONS_REQUEST_CODE:
          presenter.onBluetoothPermissionsGranted();
          break;
        case BLUETOOTH_SCAN_PERMISSIONS_REQUEST_CODE:
          presenter.onBluetoothScanPermissionsGranted();
          break;
        case IMAGE_PICKER_PERMISSIONS_REQUEST_CODE:
          // The baby-image click is replayed so the presenter can continue to the picker now that
          // the permissions are granted.
          presenter.onBabyImageClick();
          break;
      }
    }
  }

  @Override
  public void requestAppUpgrade() {
    dismissAlertDialog(appUpgradeAlertDialog);
    // Any earlier app-upgrade dialog is closed first. Only the positive button reaches the
    // presenter; the negative button and dismissal just clear the field.
    appUpgradeAlertDialog = new AlertDialog.Builder(this)
        .setMessage(resources.getString(R.string.firmware_app_upgrade_required_alert_message))
        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            presenter.onAppUpgradeClick();
          }
        })
        .setNegativeButton(android.R.string.no, null)
        .setOnDismissListener(new DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(DialogInterface dialog) {
            appUpgradeAlertDialog = null;
          }
        })
        .show();
  }

  /**
   * The OnMainFragmentInteractionListener callbacks that follow come from the mode fragment and
   * pass straight to the presenter, with no state kept in this activity.
   */
  @Override
  public void onActivateSensorsClick() {
    Log.v(TAG, "onActivateSensorsClick");
    presenter.onActivateSensorsClick();
  }

  @Override
  public void onSpO2Click() {
    Log.v(TAG, "onSpO2Click");
    presenter.onSpO2Click();
  }

  @Override
  public void onTemperatureClick() {
    Log.v(TAG, "onTemperatureClick");
    presenter.onTemperatureClick();
  }

  @Override
  public void onHrClick() {
    Log.v(TAG, "onHrClick");
    presenter.onHrClick();
  }

  @Override
  public void onPediatriciansClick() {
    Log.v(TAG, "onPediatriciansClick");
    presenter.onPediatriciansClick();
  }

  @Override
  public void onActionProtocolClick(ActionProtocol actionProtocol) {
    Log.v(TAG, "onActionProtocolClick");
    presenter.onActionProtocolClick(actionProtocol);
  }

  @Override
  public void onViewModeReady() {
    Log.d(TAG, "onViewModeReady");
    presenter.onViewModeReady();
  }

  @Override
  public void onViewModeNotReady() {
    presenter.onViewModeNotReady();
  }

  /**
   * A tap on the temperature label is reported to the presenter as a temperature help request.
   */
  @Override
  public void onTemperatureLabelClick() {
    presenter.onTemperatureHelpClick();
  }

  /**
   * There are two overloads, one taking a raw tag string and one taking a StatusDescriptionType.
   * Each passes its argument unchanged to the matching presenter overload.
   */
  @Override
  public void onStatusHelpClick(String statusMessageTag) {
    presenter.onStatusHelpClick(statusMessageTag);
  }

  @Override
  public void onStatusHelpClick(StatusDescriptionType statusMessageTag) {
    presenter.onStatusHelpClick(statusMessageTag);
  }

  @Override
  public void navigateToChangeDevice() {
    Log.v(TAG, "navigateToChangeDevice");
    navigateTo(ChangeDeviceActivity.class);
  }

  @Override
  public void requestIgnoreBatteryOptimizations() {
    // Opens the system prompt that exempts this package, given as a package: URI, from battery
    // optimizations.
    Intent intent = new Intent();
    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
    intent.setData(Uri.parse("package:" + getPackageName()));
    startActivity(intent);
  }

  @Override
  public boolean isIgnoringBatteryOptimizations() {
    PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
    // Below Android M the method returns true without querying PowerManager.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      return powerManager.isIgnoringBatteryOptimizations(getPackageName());
    } else {
      return true;
    }
  }

  /**
   * Resets the header to its disconnected look, closes any firmware dialog and hides the mode
   * fragment's status widgets. This is the only path here that clears the vital signals. It is
   * used for both disconnected and expired updates.
   */
  private void setDisconnected() {
    hideApplicationType();
    showConnectionStatus(MainPresenter.ConnectionStatus.DISCONNECTED);
    hideBattery();
    hideRequestFirmwareUpgrade();

    if (modeFragment != null) {
      modeFragment.hideStatus();
      modeFragment.hideGravityButton();
      modeFragment.hideStatusMessage();
      modeFragment.hideActivateSensors();
      modeFragment.hideProgressBar();
      modeFragment.clearVitalSignals();
    }
  }

  @Override
  public void setDisplayInformation(DisplayInformation displayInformation) {
    // ignore repeated disconnected updates
    if (!displayInformation.getConnected() && lastDisplayInformation != null && !lastDisplayInformation.getConnected()) {
      return;
    }

    // Expired updates are shown as disconnected but are not stored in lastDisplayInformation. They
    // also skip the fragment steps below, so their status message and vital signals are never
    // shown.
    if (displayInformation.getExpired()) {
      setDisconnected();
      return;
    }

    lastDisplayInformation = displayInformation;
    // Computed once here and reused for the role icon and for the standby check further down.
    APPLICATION_TYPE applicationType = getApplicationTypeFromDisplayInformation(displayInformation);

    if (!displayInformation.getConnected()) {
      setDisconnected();
    } else if (displayInformation.getBatteryLevel() == null) {
      hideApplicationType();
      showConnectionStatus(MainPresenter.ConnectionStatus.CONNECTED);
      hideBattery();
      hideChangeDeviceHelpDialog();
      hideScanHelpDialog();
      hideChangeDeviceHelpDialog();

      if (modeFragment != null) {
        modeFragment.hideStatus();
        modeFragment.hideGravityButton();
        modeFragment.hideStatusMessage();
        modeFragment.hideActivateSensors();
        modeFragment.hideProgressBar();
      }
    } else {
      // Full device info. DEVICE_INFO hides the status label through the default case of
      // showConnectionStatus, and a null charging or presence flag counts as false.
      hideScanHelpDialog();
      hideChangeDeviceHelpDialog();
      showApplicationType(applicationType);
      showConnectionStatus(MainPresenter.ConnectionStatus.DEVICE_INFO);
      showBattery(displayInformation.getBatteryLoading() != null ? displayInformation.getBatteryLoading() : false,
          displayInformation.getBatteryLevel(),
          displayInformation.getPresence() != null ? displayInformation.getPresence() : false);
    }

    // These steps run for every non-expired update, disconnected ones included. Depending on the
    // update's fields, they can show again what setDisconnected has just hidden.
    if (modeFragment != null) {
      if (displayInformation.getStatusMessageTag() != null) {
        // PresentationConfiguration turns the tag into the text shown and into a help URL.
        modeFragment.showStatusMessage(presentationConfiguration.getTagMessage(displayInformation.getStatusMessageTag()),
            presentationConfiguration.getStatusMessageTagOrDefaultUrl(displayInformation.getStatusMessageTag()));
      } else {
        modeFragment.hideStatusMessage();
      }

      // Only the LTE and ACUTE gravities show the gravity button. A null or any other gravity
      // hides it.
      if (displayInformation.getStatusGravity() != null && Arrays.asList(ICvsConfiguration.Gravity.LTE, ICvsConfiguration.Gravity.ACUTE).contains(displayInformation.getStatusGravity())) {
        modeFragment.showGravityButton(displayInformation.getStatusGravity());
      } else {
        modeFragment.hideGravityButton();
      }

      // The activate-sensors button appears only for the standby tag on a PRIMARY_CONNECTED phone,
      // and it replaces the status message there. For standby on any other role, the message stays
      // and the button is left as it was.
      if ("standby".equals(displayInformation.getStatusMessageTag())) {
        if (applicationType.equals(APPLICATION_TYPE.PRIMARY_CONNECTED)) {
          modeFragment.hideStatusMessage();
          modeFragment.showActivateSensors();
        }
      } else {
        modeFragment.hideActivateSensors();
      }

      modeFragment.showVitalSignals(displayInformation.getVitalSignals());
    }
  }

  /**
   * Disconnected gives PRIMARY_DISCONNECTED. Connected with a connectedImei equal to this phone's
   * getIMEI gives PRIMARY_CONNECTED. Any other connected case, including a null connectedImei,
   * gives SECONDARY.
   */
  private APPLICATION_TYPE getApplicationTypeFromDisplayInformation(final DisplayInformation displayInformation) {
    if (!displayInformation.getConnected()) {
      return APPLICATION_TYPE.PRIMARY_DISCONNECTED;
    } else if (displayInformation.getConnectedImei() != null && displayInformation.getConnectedImei().equals(deviceIdentification.getIMEI())) {
      return APPLICATION_TYPE.PRIMARY_CONNECTED;
    } else {
      return APPLICATION_TYPE.SECONDARY;
    }
  }

  @Override
  public void navigateToSubscriptionRequired() {
    navigateTo(SubscriptionRequiredActivity.class);
    // finish closes this screen after the next one starts, so back navigation does not return to
    // it.
    finish();
  }
}
