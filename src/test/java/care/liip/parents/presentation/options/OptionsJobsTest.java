package care.liip.parents.presentation.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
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
import care.liip.parents.R;
import care.liip.parents.data.remote.repositories.contracts.IAccountRestRepository;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.RestError;
import care.liip.parents.domain.entities.Token;
import care.liip.parents.domain.entities.CustomizeMode;
import care.liip.parents.domain.entities.Status;
import care.liip.parents.domain.entities.Evolution;
import care.liip.parents.presentation.base.SystemNotificator;
import care.liip.parents.presentation.views.BabyEdit_Fragment;
import care.liip.parents.presentation.views.CustomizeModeSettingsActivity;
import care.liip.parents.presentation.views.EditAccount_Activity;
import care.liip.parents.presentation.views.EditProfile_Activity;
import care.liip.parents.presentation.views.HelpWebView_Activity;
import care.liip.parents.presentation.views.NotificationsConfigurationActivity;
import care.liip.parents.presentation.views.Options_Activity;
import care.liip.parents.presentation.views.StatusListActivity;
import stubs.wearable.Wearable;

/** One test a job of the options screen, each from the login screen through the main screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class OptionsJobsTest {
    private OptionsFlow flow;

    @Before
    public void setUp() throws Exception {
        flow = new OptionsFlow("PRIVILEGE_ACTIVATE_CUSTOMIZE_MODE_APP", "PRIVILEGE_USER_EDIT", "PRIVILEGE_BABY_EDIT");
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void statusHistoryListsTheChanges() {
        Options_Activity options = flow.openOptions();
        Baby baby = flow.component().getAccountManager().getCurrentBaby();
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
        assertEquals(was ? View.GONE : View.VISIBLE, screen.findViewById(R.id.row_notification_battery_sound).getVisibility());
        flow.click(options.findViewById(R.id.options_row_notifications_configuration));
        NotificationsConfigurationActivity again = flow.open(options, NotificationsConfigurationActivity.class);
        assertEquals(!was, again.<Switch>findViewById(R.id.switchNotificationsBattery).isChecked());
        // Each kind shows its sound; tapping it rings a test notification.
        TextView saSound = screen.findViewById(R.id.default_notification_sa_sound);
        assertFalse(saSound.getText().toString().isEmpty());
        flow.click(screen.findViewById(R.id.row_notification_sa_sound));
        flow.run(100);
        NotificationManager manager = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(manager).getNotification(SystemNotificator.Companion.getNOTIFICATION_STATUS_ACUTE_ID()));
    }

    @Test
    public void customizeModeThresholds() {
        Options_Activity options = flow.openOptions();
        CustomizeMode mode = flow.account().getCustomizeModeRepository().getCustomizeMode();
        flow.click(options.findViewById(R.id.options_switch_customize_mode));
        CustomizeModeSettingsActivity settings = flow.open(options, CustomizeModeSettingsActivity.class);
        flow.click(settings.findViewById(R.id.buttonHrMin));
        NumberPicker picker = dialog().findViewById(R.id.numberPickerInt);
        assertEquals(mode.getMinHr(), picker.getMinValue());
        assertEquals(mode.getMaxHrCustom(), picker.getMaxValue());
        picker.setValue(picker.getMinValue() + 10);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        flow.run(50);
        flow.click(settings.findViewById(R.id.buttonTempMax));
        NumberPicker whole = dialog().findViewById(R.id.numberPickerInt);
        NumberPicker decimal = dialog().findViewById(R.id.numberPickerFloat);
        whole.setValue(38);
        decimal.setValue(5);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        flow.run(50);
        flow.click(settings.findViewById(R.id.buttonSaveCustomizeModeSettings));
        CustomizeMode saved = flow.account().getCustomizeModeRepository().getCustomizeMode();
        assertTrue(saved.isActive());
        assertEquals(mode.getMinHr() + 10, saved.getMinHrCustom());
        assertEquals(38.5, saved.getMaxTemperatureCustom(), 0.001);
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
        flow.until(edit::isFinishing);
        assertEquals("newSecret9", flow.component().getAccountManager().getCurrentUser().getPassword());
        boolean[] accepted = {false};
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
        flow.click(edit.findViewById(R.id.baby_gender));
        BabyEdit_Fragment fragment = (BabyEdit_Fragment) edit.getSupportFragmentManager().findFragmentById(R.id.edit_fragment_container);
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
    }

    @Test
    public void generalHelp() {
        Options_Activity options = flow.openOptions();
        flow.click(options.findViewById(R.id.options_row_help));
        HelpWebView_Activity help = flow.open(options, HelpWebView_Activity.class);
        assertEquals(flow.component().getPresentationConfiguration().getHelpUrl(),
                ((ShadowWebView) shadowOf(help.webViewHelp)).getLastLoadedUrl());
    }

    @Test
    public void standbyAndBackFromTheSwitch() {
        flow.openMainConnected();
        Options_Activity options = flow.menu();
        Switch sensors = options.findViewById(R.id.options_switch_stdby);
        assertEquals(View.VISIBLE, options.findViewById(R.id.options_row_stdby).getVisibility());
        assertTrue(sensors.isChecked());
        flow.click(sensors);
        flow.until(() -> Wearable.STANDBY.equals(flow.wearable.getMode()));
        flow.run(3000); // the screen's progress dialog holds the switch this long
        flow.click(sensors);
        flow.until(() -> Wearable.MEASURE_CONTINUOUS.equals(flow.wearable.getMode()));
    }
}
