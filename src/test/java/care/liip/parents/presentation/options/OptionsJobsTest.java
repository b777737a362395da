package care.liip.parents.presentation.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Calendar;
import java.util.Date;

import care.liip.core.config.ICvsConfiguration;
import care.liip.parents.BuildConfig;
import care.liip.parents.HostServices;
import care.liip.parents.R;
import care.liip.parents.data.remote.repositories.contracts.IAccountRestRepository;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.CustomizeMode;
import care.liip.parents.domain.entities.Evolution;
import care.liip.parents.domain.entities.ParentAccount;
import care.liip.parents.domain.entities.Pediatrician;
import care.liip.parents.domain.entities.RestError;
import care.liip.parents.domain.entities.Status;
import care.liip.parents.domain.entities.Token;
import care.liip.parents.presentation.base.SystemNotificator;
import care.liip.parents.presentation.services.ServicesCoordinator;
import care.liip.parents.presentation.views.BabyEdit_Fragment;
import care.liip.parents.presentation.views.ChangeDeviceActivity;
import care.liip.parents.presentation.views.CustomizeModeSettingsActivity;
import care.liip.parents.presentation.views.EditAccount_Activity;
import care.liip.parents.presentation.views.EditProfile_Activity;
import care.liip.parents.presentation.views.HelpWebView_Activity;
import care.liip.parents.presentation.views.InformationActivity;
import care.liip.parents.presentation.views.LoginActivity;
import care.liip.parents.presentation.views.MainActivity;
import care.liip.parents.presentation.views.NotificationsConfigurationActivity;
import care.liip.parents.presentation.views.Options_Activity;
import care.liip.parents.presentation.views.PediatricianListActivity;
import care.liip.parents.presentation.views.StatusListActivity;
import care.liip.parents.presentation.views.UpgradeActivity;
import stubs.wearable.Wearable;

/** One test a job of the options screen, each from the login screen through the main screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class OptionsJobsTest {
    /**
     * A fresh flow for every test, so no server, wearable, account or service state carries over
     * from one test to the next.
     */
    private OptionsFlow flow;

    @Before
    public void setUp() throws Exception {
        // The privileges go in here because the constructor sets them as new-account privileges
        // before it registers the account; granting them later would not reach that account.
        flow = new OptionsFlow("PRIVILEGE_ACTIVATE_CUSTOMIZE_MODE_APP", "PRIVILEGE_USER_EDIT", "PRIVILEGE_BABY_EDIT");
    }

    @After
    public void tearDown() {
        // Destroys the app's services and stops the server; the next test's flow starts its server
        // on the same default port again.
        flow.stop();
    }

    private static AlertDialog dialog() {
        // The cast throws if the latest dialog is of another kind, so call this only right after
        // the tap that opened an AppCompat AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void statusHistoryListsTheChanges() {
        Options_Activity options = flow.openOptions();
        Baby baby = flow.component().getAccountManager().getCurrentBaby();
        // The statuses are saved after the options screen is open but before the list screen is
        // built, so the list reads all three when it is created.
        for (Evolution evolution : new Evolution[]{Evolution.AGGRAVATE, Evolution.MAINTAIN, Evolution.IMPROVE}) {
            Status status = new Status();
            status.setBaby(baby);
            status.setDatetime(new Date());
            status.setEvolution(evolution);
            status.setDescription("ACTUAR");
            status.setGlobalGravity(ICvsConfiguration.Gravity.LTE);
            status.setHrValue(150d);
            status.setSpO2Value(96d);
            status.setTemperatureValue(36.6);
            flow.component().getStatusRepository().save(status);
        }
        flow.click(options.findViewById(R.id.options_row_notifications));
        StatusListActivity list = flow.open(options, StatusListActivity.class);
        // Three statuses were saved, one for each evolution, yet two rows are expected, so this
        // count pins that one of the three is not listed.
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recyclerViewStatus)).getAdapter().getItemCount());
    }

    @Test
    public void notificationSwitchesSoundsAndTest() {
        Options_Activity options = flow.openOptions();
        flow.click(options.findViewById(R.id.options_row_notifications_configuration));
        NotificationsConfigurationActivity screen = flow.open(options, NotificationsConfigurationActivity.class);
        Switch battery = screen.findViewById(R.id.switchNotificationsBattery);
        boolean was = battery.isChecked();
        flow.click(battery);
        // For example, if the switch was on, the tap turns it off and the battery sound row must
        // be gone; if it was off, the row appears.
        assertEquals(was ? View.GONE : View.VISIBLE, screen.findViewById(R.id.row_notification_battery_sound).getVisibility());
        flow.click(options.findViewById(R.id.options_row_notifications_configuration));
        // A second screen is built from a new start, so its switch shows the value that was
        // stored, not the state of the first screen's view.
        NotificationsConfigurationActivity again = flow.open(options, NotificationsConfigurationActivity.class);
        assertEquals(!was, again.<Switch>findViewById(R.id.switchNotificationsBattery).isChecked());
        // Each kind shows its sound; tapping it rings a test notification.
        assertEquals(screen.getString(R.string.liip_alerta_name),
                screen.<TextView>findViewById(R.id.default_notification_lte_sound).getText().toString());
        assertEquals(screen.getString(R.string.notification_status_acute_title),
                screen.<TextView>findViewById(R.id.default_notification_sa_sound).getText().toString());
        flow.click(screen.findViewById(R.id.row_notification_sa_sound));
        // Gives the test notification a moment to be posted before the notification manager is
        // asked for it by its id.
        flow.run(100);
        NotificationManager manager = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(manager).getNotification(SystemNotificator.Companion.getNOTIFICATION_STATUS_ACUTE_ID()));
    }

    @Test
    public void customizeModeThresholds() {
        Options_Activity options = flow.openOptions();
        // Read before any change, so its fixed and custom limits serve as the baseline for the
        // picker's bounds and for the saved values.
        CustomizeMode mode = flow.account().getCustomizeModeRepository().getCustomizeMode();
        flow.click(options.findViewById(R.id.options_switch_customize_mode));
        CustomizeModeSettingsActivity settings = flow.open(options, CustomizeModeSettingsActivity.class);
        flow.click(settings.findViewById(R.id.buttonHrMin));
        NumberPicker picker = dialog().findViewById(R.id.numberPickerInt);
        assertEquals(mode.getMinHr(), picker.getMinValue());
        assertEquals(mode.getMaxHrCustom(), picker.getMaxValue());
        // If minHr were 60, the picker is set to 70, and after saving, the custom minimum must be
        // 70.
        picker.setValue(picker.getMinValue() + 10);
        // The dialog button is clicked directly and followed by a short run, so the dialog closes
        // and the chosen value reaches the screen before the next button is tapped.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        flow.run(50);
        flow.click(settings.findViewById(R.id.buttonTempMax));
        NumberPicker whole = dialog().findViewById(R.id.numberPickerInt);
        NumberPicker decimal = dialog().findViewById(R.id.numberPickerFloat);
        whole.setValue(38);
        decimal.setValue(5);
        // The whole part 38 and the decimal digit 5 combine into the 38.5 custom maximum that is
        // asserted after saving.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        flow.run(50);
        flow.click(settings.findViewById(R.id.buttonSaveCustomizeModeSettings));
        CustomizeMode saved = flow.account().getCustomizeModeRepository().getCustomizeMode();
        assertTrue(saved.isActive());
        assertEquals(mode.getMinHr() + 10, saved.getMinHrCustom());
        assertEquals(38.5, saved.getMaxTemperatureCustom(), 0.001);
        // Saving also turns the mode on and closes the settings screen, so one tap both stores the
        // values and activates the mode.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void changePassword() {
        Options_Activity options = flow.openOptions();
        flow.click(options.findViewById(R.id.options_row_edit_account));
        EditAccount_Activity account = flow.open(options, EditAccount_Activity.class);
        flow.click(account.findViewById(R.id.options_label_user_edit));
        EditProfile_Activity edit = flow.open(account, EditProfile_Activity.class);
        ((EditText) edit.findViewById(R.id.edit_editText_userPassword)).setText(OptionsFlow.PASSWORD);
        ((EditText) edit.findViewById(R.id.edit_editText_new_userPassword)).setText("newSecret9");
        ((EditText) edit.findViewById(R.id.edit_editText_new_password_confirm)).setText("newSecret9");
        flow.click(edit.findViewById(R.id.edit_user_btn_save));
        // The save completes asynchronously, so the test waits for the editor to finish instead of
        // checking straight after the tap.
        flow.until(edit::isFinishing);
        assertEquals("newSecret9", flow.component().getAccountManager().getCurrentUser().getPassword());
        boolean[] accepted = {false};
        // A new token request with the new password shows that the server, not just local storage,
        // took the change; a failure leaves the flag false, and the until times out after 20
        // seconds.
        flow.component().getAccountRestRespository().getToken(OptionsFlow.EMAIL, "newSecret9", new IAccountRestRepository.OnGetTokenComplete() {
            @Override public void onSuccess(Token token) { accepted[0] = true; }
            @Override public void onFailure(RestError error) { }
        });
        flow.until(() -> accepted[0]);
    }

    @Test
    public void editTheBaby() {
        Options_Activity options = flow.openOptions();
        flow.click(options.findViewById(R.id.options_row_edit_account));
        EditAccount_Activity account = flow.open(options, EditAccount_Activity.class);
        flow.click(account.findViewById(R.id.options_label_baby_edit));
        EditProfile_Activity edit = flow.open(account, EditProfile_Activity.class);
        ((EditText) edit.findViewById(R.id.edit_editText_babyName)).setText("Noa");
        ((EditText) edit.findViewById(R.id.edit_editText_baby_surnames)).setText("Garcia Ruiz");
        // The account was registered as female, so one tap on the gender control is expected to
        // make it male, as asserted below.
        flow.click(edit.findViewById(R.id.baby_gender));
        BabyEdit_Fragment fragment = (BabyEdit_Fragment) edit.getSupportFragmentManager().findFragmentById(R.id.edit_fragment_container);
        // The date is set on the fragment's calendar directly, which skips the date picker dialog;
        // only the year is checked locally.
        fragment.getCalendar().set(2024, Calendar.MARCH, 9);
        flow.click(edit.findViewById(R.id.edit_baby_btn_save));
        flow.until(edit::isFinishing);
        Baby baby = flow.component().getAccountManager().getCurrentBaby();
        assertEquals("Noa", baby.getName());
        assertEquals("Garcia Ruiz", baby.getSurnames());
        assertEquals("male", baby.getSex());
        Calendar born = Calendar.getInstance();
        born.setTime(baby.getDateOfBirth());
        assertEquals(2024, born.get(Calendar.YEAR));
        Baby[] onServer = {null};
        // The server's copy is fetched afresh, so the name, sex and exact date of birth must match
        // what the app saved.
        flow.component().getAccountRestRespository().getParentAccount(new IAccountRestRepository.OnGetParentAccountComplete() {
            @Override public void onSuccess(ParentAccount account) { onServer[0] = account.getBaby(); }
            @Override public void onFailure(RestError error) { }
        });
        flow.until(() -> onServer[0] != null);
        assertEquals("Noa", onServer[0].getName());
        assertEquals("male", onServer[0].getSex());
        assertEquals(baby.getDateOfBirth(), onServer[0].getDateOfBirth());
    }

    @Test
    public void generalHelp() {
        Options_Activity options = flow.openOptions();
        flow.click(options.findViewById(R.id.options_row_help));
        HelpWebView_Activity help = flow.open(options, HelpWebView_Activity.class);
        // Compares the URL the help web view last loaded with the help URL from the presentation
        // configuration.
        assertEquals(flow.component().getPresentationConfiguration().getHelpUrl(),
                ((ShadowWebView) shadowOf(help.webViewHelp)).getLastLoadedUrl());
    }

    @Test
    public void standbyAndBackFromTheSwitch() {
        // Stand-by needs a connected wearable with its state read, which openMainConnected waits
        // for before the menu is opened.
        flow.openMainConnected();
        Options_Activity options = flow.menu();
        Switch sensors = options.findViewById(R.id.options_switch_stdby);
        assertEquals(View.VISIBLE, options.findViewById(R.id.options_row_stdby).getVisibility());
        // Checked here means the wearable is measuring; each tap below is confirmed by the mode
        // the wearable itself reports.
        assertTrue(sensors.isChecked());
        flow.click(sensors);
        flow.until(() -> Wearable.STANDBY.equals(flow.wearable.getMode()));
        flow.run(3000); // the screen's progress dialog holds the switch this long
        flow.click(sensors);
        flow.until(() -> Wearable.MEASURE_CONTINUOUS.equals(flow.wearable.getMode()));
    }

    @Test
    public void customizeModeOnAndOff() {
        Options_Activity options = flow.openOptions();
        Switch mode = options.findViewById(R.id.options_switch_customize_mode);
        assertTrue(mode.isChecked()); // checked while the mode is off
        flow.click(mode);
        assertTrue(flow.account().getCustomizeModeRepository().getCustomizeMode().isActive());
        // Turning the mode on starts the settings screen and closes the options screen, so the
        // menu is opened again to see the rows it now shows.
        flow.open(options, CustomizeModeSettingsActivity.class);
        assertTrue(options.isFinishing());
        options = flow.menu();
        assertEquals(View.VISIBLE, options.findViewById(R.id.options_row_customize_mode_settings).getVisibility());
        // While the mode is active, the status history row is hidden and the settings row is
        // shown; turning the mode off brings the history row back.
        assertEquals(View.GONE, options.findViewById(R.id.options_row_notifications).getVisibility());
        flow.click(options.findViewById(R.id.options_switch_customize_mode));
        assertFalse(flow.account().getCustomizeModeRepository().getCustomizeMode().isActive());
        assertEquals(View.VISIBLE, options.findViewById(R.id.options_row_notifications).getVisibility());
    }

    @Test
    public void informationAndManualFirmwareCheck() {
        // Added before connecting, so 2.0.0 is newer than the 1.0.0 the wearable reports; its
        // bytes only need to exist.
        flow.server.addFirmware("2.0.0", new byte[]{1, 2, 3}, null, null);
        flow.openMainConnected();
        Options_Activity options = flow.menu();
        flow.click(options.findViewById(R.id.options_row_info));
        InformationActivity info = flow.open(options, InformationActivity.class);
        assertEquals(BuildConfig.VERSION_NAME, info.<TextView>findViewById(R.id.information_label_app_version).getText().toString());
        assertEquals("Liip 0A1B", info.<TextView>findViewById(R.id.information_label_device_name).getText().toString());
        assertEquals("1.0.0", info.<TextView>findViewById(R.id.information_label_device_version).getText().toString());
        flow.click(info.findViewById(R.id.information_activity_bt_check_upgrace));
        flow.until(() -> HostServices.dialogShows(info.getString(R.string.firmware_upgrade_available_alert_message)));
        flow.click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // The upgrade screen is not built; only the intent that would start it is checked, to
        // confirm it carries the offered version.
        assertEquals("2.0.0", flow.next(info, UpgradeActivity.class).getStringExtra("VERSION"));
    }

    @Test
    public void authoriseAndDeauthorisePediatricians() {
        flow.server.addPediatrician("Ana", "Lopez", "28/123", "Hospital Norte", "Madrid", "ana@example.com", "ES");
        MainActivity main = flow.openMain();
        flow.click(main.findViewById(R.id.main_btn_pediatricians));
        PediatricianListActivity screen = flow.open(main, PediatricianListActivity.class);
        ExpandableListView list = screen.findViewById(R.id.pediatrician_list);
        flow.until(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        // Two rounds on the same pediatrician: first authorise, while the box starts unchecked,
        // then deauthorise, while it starts checked.
        for (boolean authorise : new boolean[]{true, false}) {
            // A fresh row is built from the adapter each round, so the checkbox reflects the
            // adapter's current data and not a stale view.
            View row = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
            CheckBox check = row.findViewById(R.id.pediatrician_list_checkbox);
            assertEquals(!authorise, check.isChecked());
            flow.click(check);
            flow.until(() -> ((Pediatrician) list.getExpandableListAdapter().getGroup(0)).getAuthorized() == authorise);
            assertEquals(1, list.getExpandableListAdapter().getGroupCount());
            // Starts at the opposite value, so the wait below ends only once the server's list
            // reports the new authorisation.
            boolean[] onServer = {!authorise};
            flow.component().getPediatricianRestRepository().getList(flow.component().getAccountManager().getCurrentBaby(), null,
                    (pediatricians, error) -> { onServer[0] = pediatricians.get(0).getAuthorized(); return null; });
            flow.until(() -> onServer[0] == authorise);
        }
    }

    @Test
    public void replaceTheWearableWithOneFound() {
        // Powered on before the change-device screen opens, so its scan can find this second
        // wearable beside the bonded one.
        Wearable other = new Wearable("Liip 0C2D", "C0:FF:EE:00:0C:2D");
        other.powerOn();
        Options_Activity options = flow.openOptions();
        flow.click(options.findViewById(R.id.options_row_change_device));
        ChangeDeviceActivity change = flow.open(options, ChangeDeviceActivity.class);
        RecyclerView found = change.findViewById(R.id.register_device_list_rv_devices);
        // Waits until the first result is laid out as well as counted, because its item view must
        // exist to be tapped.
        flow.until(() -> found.getAdapter().getItemCount() > 0 && found.findViewHolderForAdapterPosition(0) != null);
        // Save stays disabled until a found wearable is picked, so the address can only change
        // through a selection.
        assertFalse(change.findViewById(R.id.btn_save).isEnabled());
        flow.click(found.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(change.findViewById(R.id.btn_save).isEnabled());
        flow.click(change.findViewById(R.id.btn_save));
        flow.until(change::isFinishing);
        assertEquals("C0:FF:EE:00:0C:2D", flow.component().getAccountManager().getCurrentDevice().getAddress());
        String[] onServer = {null};
        flow.component().getAccountRestRespository().getParentAccount(new IAccountRestRepository.OnGetParentAccountComplete() {
            @Override public void onSuccess(ParentAccount account) { onServer[0] = account.getDevice().getAddress(); }
            @Override public void onFailure(RestError error) { }
        });
        flow.until(() -> "C0:FF:EE:00:0C:2D".equals(onServer[0]));
    }

    @Test
    public void logOut() {
        flow.openMainConnected();
        Options_Activity options = flow.menu();
        flow.click(options.findViewById(R.id.options_close_button));
        flow.click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // Logging out first puts the wearable in stand-by, and then the login screen is started
        // and the options screen closes.
        flow.until(() -> Wearable.STANDBY.equals(flow.wearable.getMode()));
        flow.next(options, LoginActivity.class);
        assertTrue(options.isFinishing());
        assertFalse(flow.serviceRunning(ServicesCoordinator.class));
        assertFalse(flow.component().getAccountManager().userIsLogged());
        // After logout, the account component is gone, the services coordinator is stopped and no
        // user is logged in.
        assertNull(flow.account());
        flow.until(() -> !flow.wearable.isConnected());

        // Another parent on this phone: its terminal reaches the server, and the wearable talks again.
        int sent = flow.wearable.getCommands().size();
        // The second parent is registered with this phone's same wearable address, so the app must
        // take the wearable over again after the first parent left.
        flow.register("other@example.com");
        flow.openMain("other@example.com");
        String androidId = Settings.Secure.getString(flow.app.getContentResolver(), Settings.Secure.ANDROID_ID);
        flow.until(() -> flow.server.terminals("other@example.com").contains(androidId));
        // Only the commands sent after the logout count, so the command expected here must have
        // been sent anew for the second parent.
        flow.until(() -> flow.wearable.getCommands().subList(sent, flow.wearable.getCommands().size()).contains("201;"));
    }
}
