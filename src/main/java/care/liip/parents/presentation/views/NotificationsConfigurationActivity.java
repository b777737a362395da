/*
 * Shows the screen where the user turns each kind of alert on or off and sees which sound each
 * alert uses. onCreate binds the views, builds the presenter and a NotificationsMonitor, and lets
 * the presenter initialise. It then sets the switches, the visibility of the sound rows and the
 * sound labels from the presenter's state, and attaches the switch listeners last. Each switch
 * change is sent to the presenter, after which the row visibility is worked out again. Ringtone
 * picker results come back through onActivityResult, are stored through the presenter, and the
 * labels are redrawn. The activity owns one MediaPlayer, which it resets and releases when
 * destroyed.
 */
package care.liip.parents.presentation.views;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import care.liip.parents.R;
import care.liip.parents.domain.NotificationsMonitor;
import care.liip.parents.presentation.presenters.NotificationsConfigurationPresenterImpl;
import care.liip.parents.presentation.presenters.contracts.NotificationsConfigurationPresenter;
import care.liip.parents.presentation.views.contracts.NotificationsConfigurationView;

import java.io.IOException;

public class NotificationsConfigurationActivity extends AppCompatActivity implements NotificationsConfigurationView {

  @BindView(R.id.switchNotificationsSA) Switch switchNotificationsSA;
  @BindView(R.id.switchNotificationsID) Switch switchNotificationsID;
  @BindView(R.id.switchNotificationsBattery) Switch switchNotificationsBattery;
  @BindView(R.id.switchNotificationsConnection) Switch switchNotificationsConnection;
  @BindView(R.id.switchNotificationsNoPresence) Switch switchNotificationsNoPresence;
  @BindView(R.id.layout_notifications_acute) LinearLayout layoutNotificationsAcute;

  @BindView(R.id.row_notification_sa_sound) ConstraintLayout rowNotificationSASound;
  @BindView(R.id.row_notification_id_sound) ConstraintLayout rowNotificationIDSound;
  @BindView(R.id.row_notification_battery_sound) ConstraintLayout rowNotificationBatterySound;
  @BindView(R.id.row_notification_connection_sound) ConstraintLayout rowNotificationConnectionSound;
  @BindView(R.id.row_notification_no_presence_sound) ConstraintLayout rowNotificationNoPresenceSound;
  @BindView(R.id.row_notification_lte_sound) ConstraintLayout rowNotificationLTESound;

  @BindView(R.id.default_notification_sa_sound) TextView defaultNotificationSASound;
  @BindView(R.id.default_notification_id_sound) TextView defaultNotificationIDSound;
  @BindView(R.id.default_notification_battery_sound) TextView defaultNotificationBatterySound;
  @BindView(R.id.default_notification_connection_sound) TextView defaultNotificationConnectionSound;
  @BindView(R.id.default_notification_no_presence_sound) TextView defaultNotificationNoPresenceSound;
  @BindView(R.id.default_notification_lte_sound) TextView defaultNotificationLTESound;

  private NotificationsConfigurationPresenter presenter;

  /**
   * These are request codes for startActivityForResult, and onActivityResult maps them back to
   * presenter setters. They must stay distinct, for example LTE is 66 and SA is 67, or one
   * picker's result would be saved to another alert.
   */
  private static final int RESULT_RINGTONE_PICKER_SA = 67;
  private static final int RESULT_RINGTONE_PICKER_ID = 68;
  private static final int RESULT_RINGTONE_PICKER_BATTERY = 69;
  private static final int RESULT_RINGTONE_PICKER_CONNECTION = 70;
  private static final int RESULT_RINGTONE_PICKER_LTE = 66;
  /**
   * This code's result is only logged and never reaches the presenter.
   */
  private static final int RESULT_WRITE_SETTINGS_PERMISSION = 200;
  private MediaPlayer mediaPlayer;
  private NotificationsMonitor notificationMonitor;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notifications_configuration);

    ButterKnife.bind(this);
    mediaPlayer = new MediaPlayer();
    presenter = new NotificationsConfigurationPresenterImpl(this, this);
    notificationMonitor = new NotificationsMonitor(this);

    // The presenter initialises before the setup passes below, which read its state. Listeners are
    // attached last because setChecked on a switch that already has a listener would fire it and
    // write the same values back to the presenter.
    presenter.onCreate();
    setupSwitchesCheckedStatus();
    handlePickersVisibilityByNotificationStatus();
    setupPickedsSoundName();
    setupSwitchesListeners();
  }

  /**
   * Part of the view contract. GONE removes the acute block from the layout entirely instead of
   * only hiding it, so the rows below move up.
   */
  @Override public void hideNotificationAcuteConfiguration() {
    layoutNotificationsAcute.setVisibility(View.GONE);
  }

  @Override protected void onDestroy() {
    // The player is reset and then released, and the field is set to null so the null check in
    // stopMediaPlayer skips any later call.
    stopMediaPlayer();
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
    super.onDestroy();
  }

  private void setupSwitchesCheckedStatus() {
    switchNotificationsSA.setChecked(presenter.isNotificationSAEnabled());
    switchNotificationsID.setChecked(presenter.isNotificationIDEnabled());
    switchNotificationsBattery.setChecked(presenter.isNotificationBatteryEnabled());
    switchNotificationsConnection.setChecked(presenter.isNotificationConnectionEnabled());
    switchNotificationsNoPresence.setChecked(presenter.isNotificationNoPresenceEnabled());
  }

  /**
   * Each row's visibility follows the presenter, not the switch, so the presenter must already
   * hold the new state. The LTE row is not touched here and keeps the visibility set in the
   * layout.
   */
  private void handlePickersVisibilityByNotificationStatus() {
    if (!presenter.isNotificationSAEnabled()) {
      rowNotificationSASound.setVisibility(View.GONE);
    } else {
      rowNotificationSASound.setVisibility(View.VISIBLE);
    }

    if (!presenter.isNotificationIDEnabled()) {
      rowNotificationIDSound.setVisibility(View.GONE);
    } else {
      rowNotificationIDSound.setVisibility(View.VISIBLE);
    }

    if (!presenter.isNotificationBatteryEnabled()) {
      rowNotificationBatterySound.setVisibility(View.GONE);
    } else {
      rowNotificationBatterySound.setVisibility(View.VISIBLE);
    }

    if (!presenter.isNotificationConnectionEnabled()) {
      rowNotificationConnectionSound.setVisibility(View.GONE);
    } else {
      rowNotificationConnectionSound.setVisibility(View.VISIBLE);
    }

    if (!presenter.isNotificationNoPresenceEnabled()) {
      rowNotificationNoPresenceSound.setVisibility(View.GONE);
    } else {
      rowNotificationNoPresenceSound.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Called on create and again after every picker result. A null saved sound shows the literal
   * "Silencio", and any other value shows the ringtone title from getSoundName.
   */
  private void setupPickedsSoundName() {
    if (presenter.getNotificationLTESavedSound() == null){
      defaultNotificationLTESound.setText("Silencio");
    } else {
      defaultNotificationLTESound.setText(getSoundName(presenter.getNotificationLTESavedSound()));
    }

    if (presenter.getNotificationSASavedSound() == null){
      defaultNotificationSASound.setText("Silencio");
    } else {
      defaultNotificationSASound.setText(getSoundName(presenter.getNotificationSASavedSound()));
    }

    if (presenter.getNotificationIDSavedSound() == null){
      defaultNotificationIDSound.setText("Silencio");
    } else {
      defaultNotificationIDSound.setText(getSoundName(presenter.getNotificationIDSavedSound()));
    }

    if (presenter.getNotificationBatterySavedSound() == null){
      defaultNotificationBatterySound.setText("Silencio");
    } else {
      defaultNotificationBatterySound.setText(getSoundName(presenter.getNotificationBatterySavedSound()));
    }

    if (presenter.getNotificationConnectionSavedSound() == null){
      defaultNotificationConnectionSound.setText("Silencio");
    } else {
      defaultNotificationConnectionSound.setText(getSoundName(presenter.getNotificationConnectionSavedSound()));
    }

    if (presenter.getNotificationNoPresenceSavedSound() == null){
      defaultNotificationNoPresenceSound.setText("Silencio");
    } else {
      defaultNotificationNoPresenceSound.setText(getSoundName(presenter.getNotificationNoPresenceSavedSound()));
    }
  }

  private void setupSwitchesListeners() {
    switchNotificationsSA.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The presenter is updated first, because the visibility pass that follows reads its
        // state. Calling them in the other order would show or hide the row based on the old
        // value. The four listeners below follow the same order.
        presenter.switchNotificationSAStatus(isChecked);
        handlePickersVisibilityByNotificationStatus();
      }
    });

    switchNotificationsID.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        presenter.switchNotificationIDStatus(isChecked);
        handlePickersVisibilityByNotificationStatus();
      }
    });

    switchNotificationsBattery.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        presenter.switchNotificationBatteryStatus(isChecked);
        handlePickersVisibilityByNotificationStatus();
      }
    });

    switchNotificationsConnection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        presenter.switchNotificiationConnectionStatus(isChecked);
        handlePickersVisibilityByNotificationStatus();
      }
    });

    switchNotificationsNoPresence.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        presenter.switchNotificationNoPresenceStatus(isChecked);
        handlePickersVisibilityByNotificationStatus();
      }
    });
  }

  /**
   * The Ringtone lookup supplies the title. Two exact title strings are replaced with app string
   * resources, and any other title is shown as it is.
   */
  private CharSequence getSoundName(Uri uri) {
    Ringtone ringtone = RingtoneManager.getRingtone(this, uri);
    String soundName = ringtone.getTitle(this);
    if (soundName.equals("2131689472")) {
      soundName = getResources().getString(R.string.liip_alerta_name);
    } else if (soundName.equals("2131689474")) {
      soundName = getResources().getString(R.string.notification_status_acute_title);
    }
    return soundName;
  }

  /**
   * Despite its name, tapping the LTE label asks the presenter to test the LTE alert. The ringtone
   * picker is not opened from here. The other pick handlers behave the same way for their own
   * alerts.
   */
  @OnClick(R.id.default_notification_lte_sound)
  public void pickLTESound(){
    presenter.testNotificationLTE();
  }

  @OnClick(R.id.default_notification_sa_sound)
  public void pickSASound() {
    presenter.testNotificationSA();
  }

  @OnClick(R.id.default_notification_id_sound)
  public void pickIDSound() {
    presenter.testNotificationID();
  }

  @OnClick(R.id.default_notification_battery_sound)
  public void pickBatterySound() {
    presenter.testNotificationBattery();
  }

  @OnClick(R.id.default_notification_connection_sound)
  public void pickConnectionSound() {
    presenter.testNotificationConnection();
  }

  @OnClick(R.id.default_notification_no_presence_sound)
  public void pickNoPresenceSound() {
    presenter.testNotificationNoPresenceSound();
  }

  private void playSound(Uri soundUri) {
    stopMediaPlayer();
    try {
      mediaPlayer.setDataSource(this, soundUri);
      mediaPlayer.setLooping(false);
      mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
          mp.start();
        }
      });
      mediaPlayer.prepareAsync();
      mediaPlayer.start();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * reset returns the player to its idle state so a new data source can be set. It does nothing
   * once onDestroy has released the player and set the field to null.
   */
  private void stopMediaPlayer() {
    if (mediaPlayer != null) {
      mediaPlayer.reset();
    }
  }

  private void showRingtonePicker(Uri savedUri, Uri defaultUri, int resultCode) {
    // UTILIZAR startActivityForResult
    Intent pickerIntent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
    pickerIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, defaultUri);
    pickerIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALL);
    pickerIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE,
        getResources().getString(R.string.options_select_alert_sound_title));
    // the LTE sound can't be silent, so hide the silent option for it
    if (resultCode == RESULT_RINGTONE_PICKER_LTE) {
      pickerIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
    }

    // if no existing uri, then no entry in the picker selected
    // otherwise preselect it, unless it is the default one
    if (savedUri == null) {
      pickerIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, "");
    } else {
      if (!savedUri.equals(defaultUri)) {
        pickerIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, savedUri);
      }
    }

    startActivityForResult(pickerIntent, resultCode);
  }

  /**
   * The write-settings result is only logged. Other results are handled only when they are
   * RESULT_OK, so a cancelled picker changes nothing. The picked URI is null when the user chose
   * silent, and that null is passed to the presenter, which the label pass shows as "Silencio".
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    if (requestCode == RESULT_WRITE_SETTINGS_PERMISSION) {
      Log.d("PERMISSION_RESULT", "RESULT_WRITE_SETTINGS_PERMISSION = " + String.valueOf(resultCode == RESULT_OK));
    } else if (resultCode == RESULT_OK) {
      Uri uriPicked = intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
      Log.d(getClass().getCanonicalName(), "UriPicked: " + uriPicked);
      // No case matches a request code without its own constant, so such a result saves nothing,
      // yet the labels are still redrawn below.
      switch (requestCode) {
        case RESULT_RINGTONE_PICKER_LTE:
          presenter.setNotificationLTESound(uriPicked);
          break;
        case RESULT_RINGTONE_PICKER_SA:
          presenter.setNotificationSASound(uriPicked);
          break;
        case RESULT_RINGTONE_PICKER_ID:
          presenter.setNotificationIDSound(uriPicked);
          break;
        case RESULT_RINGTONE_PICKER_BATTERY:
          presenter.setNotificationBatterySound(uriPicked);
          break;
        case RESULT_RINGTONE_PICKER_CONNECTION:
          presenter.setNotificationConnectionSound(uriPicked);
          break;
      }
      // All six labels are redrawn, not just the one that changed, so they always show the
      // presenter's current values.
      setupPickedsSoundName();
    }
  }

  /**
   * The on-screen back button and the system back action both just finish the activity, skipping
   * the default back handling.
   */
  @OnClick(R.id.bckBtn) @Override public void onBackPressed() {
    finish();
  }
}
