/*
 * Runs the options screen. onCreate binds the views, takes its collaborators from the app and
 * account components of LiipParentsApp, and shows or hides rows according to privileges,
 * application type and whether customize mode is active. The standby switch moves the wearable
 * between continue and standby status. The customize-mode switch toggles and stores the
 * CustomizeMode, and opens its settings screen when the mode becomes active. Closing the session
 * first asks for confirmation, saves a logout event and sends a standby command. After 3000 ms it
 * stops services, disconnects and clears the FCM token, and 1500 ms later it logs out, clears
 * preferences and opens the login screen. The other rows only start other activities.
 */
package care.liip.parents.presentation.views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import care.liip.devicecommunication.CommunicationManager;
import care.liip.parents.R;
import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.data.local.repositories.contracts.ICustomizeModeRepository;
import care.liip.parents.data.remote.repositories.contracts.ITerminalRestRepository;
import care.liip.parents.domain.ApplicationType;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.IDeviceConnection;
import care.liip.parents.domain.ITerminalProvider;
import care.liip.parents.domain.PrivilegesConfiguration;
import care.liip.parents.domain.RemoteLogger;
import care.liip.parents.domain.entities.CustomizeMode;
import care.liip.parents.domain.entities.Terminal;
import care.liip.parents.domain.entities.User;
import care.liip.parents.domain.entities.appEvent.UserLogoutEvent;
import care.liip.parents.domain.usecases.contracts.SaveAppEvent;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.base.CustomProgressDialog;
import care.liip.parents.presentation.base.Wearable;
import care.liip.parents.presentation.services.ISynchronizeDevice;
import care.liip.parents.presentation.services.ServicesCoordinator;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import kotlin.Unit;

public class Options_Activity extends AppCompatActivity {
    /**
     * These view fields are assigned by Options_Activity_ViewBinding from the same package, so
     * they must not become private.
     */
    @BindView(R.id.options_label_title) public TextView label_title;
    @BindView(R.id.options_label_alerts) public TextView label_alerts;
    @BindView(R.id.options_label_notifications) public TextView label_notifications;
    @BindView(R.id.options_label_edit) public TextView label_account;
    @BindView(R.id.options_label_help) public TextView label_help;

    @BindView(R.id.options_background) public LinearLayout background;

    @BindView(R.id.options_close_button) public Button closeBtn;
    @BindView(R.id.options_img_help) ImageView helpImg;
    @BindView(R.id.options_arrow) ImageView arrow;
    @BindView(R.id.options_img_account_edit) ImageView editAccount;
    @BindView(R.id.options_arrow_back) LinearLayout backArrow;
    @BindView(R.id.options_separator_line_2) LinearLayout separatorLine2;
    @BindView(R.id.options_switch_stdby) Switch optionsSwitchStdby;
    @BindView(R.id.options_switch_customize_mode) Switch optionsSwitchCustomizeMode;
    @BindView(R.id.options_img_stdby) ImageView imageStandBy;
    @BindView(R.id.options_row_stdby) View standByRow;
    @BindView(R.id.options_row_notifications) LinearLayout layoutNotificationsHistory;
    @BindView(R.id.options_row_customize_mode) LinearLayout layoutCustomizeMode;
    @BindView(R.id.options_row_customize_mode_settings) LinearLayout layoutCustomizeModeSettings;
    @BindView(R.id.options_row_notifications_configuration) LinearLayout layoutNotificationsConfiguration;
    @BindView(R.id.options_img_notifications) ImageView notificationsImg;
    @BindView(R.id.options_img_sound) ImageView soundImg;
    @BindView(R.id.options_img_cusomize_mode) ImageView imageViewCustomizeMode;

    /**
     * Every collaborator below is assigned only in onCreate, so any method that runs before
     * onCreate would see null.
     */
    private RemoteLogger remoteLogger;
    private IAccountManager accountManager;
    private ApplicationType applicationType;
    private SharedPreferences sharedpreferences;
    /**
     * Created once from sharedpreferences. disconnect uses it to wipe every key in that
     * preferences file.
     */
    private SharedPreferences.Editor editor;

    private Wearable wearable;
    private CommunicationManager communicationManager;
    /**
     * Read once in onCreate. Toggles change this instance and write it back, so isCustomizeMode
     * reads this in-memory copy and never rereads the repository.
     */
    private CustomizeMode customizeMode;
    private ICustomizeModeRepository customizeModeRepository;
    private PrivilegesConfiguration privilegesConfiguration;
    private ITerminalProvider terminalProvider;
    private ITerminalRestRepository terminalRestRepository;
    private ISynchronizeDevice synchronizeDevice;
    private SaveAppEvent saveAppEvent;

    private CustomProgressDialog customProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_options);

        ButterKnife.bind(this);
        remoteLogger = LiipParentsApp.getApp(getApplicationContext()).getAppComponent().getRemoteLogger();
        accountManager = LiipParentsApp.getApp(getApplicationContext()).getAppComponent().getAccountManager();
        sharedpreferences = LiipParentsApp.getApp(getApplicationContext()).getAppComponent().getSharedPreferences();
        applicationType = LiipParentsApp.getApp(getApplicationContext()).getAccountComponent().getApplicationType();
        wearable = LiipParentsApp.getApp(getApplicationContext()).getAppComponent().getWearable();
        // Must come after sharedpreferences is assigned, because edit() is called on it.
        editor = sharedpreferences.edit();
        synchronizeDevice = LiipParentsApp.getApp(getApplicationContext()).getAccountComponent().getSynchronizeDevice();
        communicationManager = LiipParentsApp.getApp(getApplicationContext()).getAppComponent().getCommunicationManager();
        customizeModeRepository = LiipParentsApp.getApp(getApplicationContext()).getAccountComponent().getCustomizeModeRepository();
        // Depends on customizeModeRepository being assigned on the line above.
        customizeMode = customizeModeRepository.getCustomizeMode();
        privilegesConfiguration = LiipParentsApp.getApp(getApplicationContext()).getAccountComponent().getPrivilegesConfiguration();
        terminalProvider = LiipParentsApp.getApp(getApplicationContext()).getAccountComponent().getTerminalProvider();
        terminalRestRepository = LiipParentsApp.getApp(getApplicationContext()).getAppComponent().getTerminalRestRepository();
        saveAppEvent = LiipParentsApp.getApp(getApplicationContext()).getAppComponent().getSaveAppEvent();
        customProgressDialog = new CustomProgressDialog(this);

        // Both checks read privilegesConfiguration, customizeMode and applicationType, so they
        // must run after all of these are assigned.
        checkElementsActive();
        checkOptionsActive();
    }

    /**
     * Shows the customize-mode row only with the customize-mode privilege. It runs only in
     * onCreate, so a change in privileges while the screen is open is not reflected.
     */
    private void checkElementsActive() {
        if (!privilegesConfiguration.hasCustomizeModePrivileges()) {
            layoutCustomizeMode.setVisibility(View.GONE);
        } else {
            layoutCustomizeMode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Listeners are detached first, so setting the switch state here sends
        // no device command.
        optionsSwitchStdby.setOnCheckedChangeListener(null);
        optionsSwitchCustomizeMode.setOnCheckedChangeListener(null);
        updateSwitchStdby();
        updateSwitchCustomizeMode();

        // New listeners are attached on every resume. Only taps made after the switches have been
        // refreshed reach the handlers.
        optionsSwitchStdby.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                onSensorsCheckedChanged(isChecked);
            }
        });

        optionsSwitchCustomizeMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                onCustomizeModeChanged(isChecked);
            }
        });

        // This is rechecked on each resume, so the standby row follows the current
        // primary-connected flag when the user returns from another screen.
        if (!applicationType.getPrimaryConnected()) {
            standByRow.setVisibility(View.GONE);
        } else {
            standByRow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The switch is inverted against the mode: active=true leaves the switch off, and active=false
     * turns it on. onCustomizeModeChanged applies the same inversion when it writes back.
     */
    private void updateSwitchCustomizeMode(){
        optionsSwitchCustomizeMode.setChecked(!isCustomizeMode());
    }

    private boolean isCustomizeMode(){
        return customizeMode.isActive();
    }

    /**
     * The switch is on only when the wearable is connected and not in standby. When wearable is
     * null the switch keeps whatever state it already had.
     */
    private void updateSwitchStdby(){
        if (wearable != null){
            if (wearable.isConnected() && !wearable.isStandby()){
                optionsSwitchStdby.setChecked(true);
            } else {
                optionsSwitchStdby.setChecked(false);
            }
        }
    }

    @OnClick(R.id.options_close_button)
    public void closeSession() {
        // The logout sequence only starts from the positive button. The negative button just
        // closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.options_alert_dialog_title)
                .setMessage(getResources().getString(R.string.options_alert_dialog_text))
                .setIcon(R.drawable.alert_options)
                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        User user = accountManager.getCurrentUser();
                        // With no current user, the event is built with null user data.
                        String userData = (user != null) ? user.toString() : null;

                        // The event save reports back through a callback, and an error is only
                        // logged. Logout continues whatever the outcome.
                        saveAppEvent.invoke(new UserLogoutEvent(userData), (response, throwable) -> {
                            if (throwable != null) {
                                Log.e(getClass().getSimpleName(), String.valueOf(throwable.getMessage()));
                            }
                            return Unit.INSTANCE;
                        });
                        remoteLogger.info("SESSION", "Cerrando sesi\u00f3n", null);
                        customProgressDialog.show(getString(R.string.closing_session));
                        // The standby command is sent while the connection is still up. The
                        // disconnect happens 3000 ms later on the main thread, and the "closing
                        // session" progress dialog stays visible in the meantime.
                        setDeviceStandBy();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                disconnect();
                            }
                        }, 3000);
                    }
                })
                // A null listener allows the button to dismiss the dialog and take no further action.
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    /**
     * Executes the accounManager logout and deletes the sharedpreferences and navigate to the login screen
     */
    private void disconnect(){
        // Stopping ServicesCoordinator comes first. The device connection and the wearable are
        // then torn down before the delayed logout.
        Intent servicesCoordinatorIntent = new Intent(this, ServicesCoordinator.class);
        stopService(servicesCoordinatorIntent);
        IDeviceConnection deviceConnection = LiipParentsApp.getApp(getApplicationContext()).getAccountComponent().getDeviceConnection();
        // Calls setLocalDisconnected only when a local connection is currently reported.
        if (deviceConnection.isLocalConnected())
            deviceConnection.setLocalDisconnected();
        LiipParentsApp.getApp(getApplicationContext()).getAppComponent().getWearable().reset();
        clearFcmToken();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                accountManager.logout();
                // commit() writes synchronously, so the preferences are already empty before the
                // login activity is started.
                editor.clear();
                editor.commit();
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
                // finishAffinity needs API 16 or later. On older versions this activity and the
                // ones below it stay on the back stack.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    finishAffinity();
                }
            }
        },1500);
    }

    /**
     * Runs only when an account is present. It sets the terminal's FCM token to null and saves the
     * terminal for the account's user. Both callbacks are empty, so success and failure are both
     * ignored.
     */
    private void clearFcmToken() {
        if (accountManager != null && accountManager.getCurrentAccount() != null) {
            Terminal terminal = terminalProvider.getTerminal();
            terminal.setFcmToken(null);
            terminalRestRepository.save(accountManager.getCurrentAccount().getUser(), terminal, new OnActionComplete<Terminal>() {
                @Override
                public void onFailure(String message) {
                }

                @Override
                public void onSuccess(Terminal terminalResponse) {
                }
            });
        }
    }

    /**
     * Sends the standby command only when the communication service exists. Otherwise nothing is
     * sent.
     */
    private void setDeviceStandBy(){
        if (communicationManager.getCommunicationService() != null){
            communicationManager.sendStatusStandByCommand();
        }
    }

    @Override
    public void onDestroy() {
        // Hides any progress dialog still showing, such as the one from closing the session or
        // from a switch change, before the activity goes away.
        if (customProgressDialog != null)
            customProgressDialog.hide();
        super.onDestroy();
    }

    @OnClick(R.id.options_row_notifications)
    public void btnNotifications() {
        Intent intent = new Intent(this, StatusListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.options_row_notifications_configuration)
    public void btnNotificationsConfiguration() {
        Intent intent = new Intent(this, NotificationsConfigurationActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.options_row_customize_mode_settings)
    public void btnCustomizeModeSettings() {
        Intent intent = new Intent(this, CustomizeModeSettingsActivity.class);
        startActivity(intent);
    }

    /**
     * The on-screen back control and the system back button both just finish this activity.
     */
    @OnClick(R.id.options_back)
    public void backBtn() {
        finish();
    }

    @OnClick(R.id.options_row_help)
    public void helpBtn() {
        Intent intent = new Intent(this, HelpWebView_Activity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick(R.id.options_row_edit_account)
    public void btnEditAccount() {
        Intent intent = new Intent(this, EditAccount_Activity.class);
        startActivity(intent);
    }

    @OnClick(R.id.options_row_info)
    public void btnInformation() {
        Intent intent = new Intent(this, InformationActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.options_row_change_device)
    public void btnChangeDevice() {
        Intent intent = new Intent(this, ChangeDeviceActivity.class);
        startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump, so inflation interceptors apply to every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * state=true sets the wearable to continue and state=false sets it to standby, each with its
     * own progress message, which is hidden after 3000 ms. When the wearable is disconnected, only
     * a toast is shown and no status is sent.
     */
    public void onSensorsCheckedChanged(boolean state) {
        if (wearable.isConnected()) {
            if (state) {
                wearable.setStatusContinue();
                customProgressDialog.show(getString(R.string.stdby_continue));
            } else {
                wearable.setStatusStandby();
                customProgressDialog.show(getString(R.string.stdby_stdby));
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (customProgressDialog != null)
                        customProgressDialog.hide();
                }
            }, 3000);
        } else {
            CustomToast toast = new CustomToast(getApplicationContext(), getString(R.string.device_disconnected));
            toast.showToast();
        }
    }

    /**
     * state is the switch position, and the stored mode becomes its inverse. Example: the user
     * turns the switch off, so state=false and active=true. The mode is saved, the rows are
     * refreshed, the settings screen opens and this screen finishes. Turning the switch on stores
     * active=false and leaves the user here.
     */
    public void onCustomizeModeChanged(boolean state) {
        // Runs before the mode is changed, so a measuring wearable is put into standby whichever
        // way the switch moved.
        restartMeasureContinuous();
        customizeMode.setActive(!state);
        customizeModeRepository.setCustomizeMode(customizeMode);

        checkOptionsActive();

        if (isCustomizeMode()) {
            btnCustomizeModeSettings();
            finish();
        }
    }

    /**
     * Sets standby only when the wearable is connected and not already in standby. In every other
     * state it does nothing.
     */
    private void restartMeasureContinuous(){
        if (wearable.isConnected() && !wearable.isStandby()){
            wearable.setStatusStandby();
        }
    }

    /**
     * When customize mode is active, the settings row is shown, the notification history row is
     * hidden and the unverified icon is used. When it is inactive, the reverse applies.
     */
    private void checkOptionsActive() {
        if (isCustomizeMode()) {
            layoutCustomizeModeSettings.setVisibility(View.VISIBLE);
            layoutNotificationsHistory.setVisibility(View.GONE);
            imageViewCustomizeMode.setImageResource(R.drawable.unverified);
        } else {
            layoutCustomizeModeSettings.setVisibility(View.GONE);
            layoutNotificationsHistory.setVisibility(View.VISIBLE);
            imageViewCustomizeMode.setImageResource(R.drawable.verified);
        }

        // The notification configuration row is hidden only for a non-primary application that has
        // the push notification privilege. Every other combination shows it.
        if (!applicationType.getPrimary() && privilegesConfiguration.hasPushNotificationPrivilege()) {
            layoutNotificationsConfiguration.setVisibility(View.GONE);
        } else {
            layoutNotificationsConfiguration.setVisibility(View.VISIBLE);
        }
    }
}
