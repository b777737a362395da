/*
 * Checks the limits the options jobs rely on: missing privileges, invalid password changes,
 * threshold picker bounds, wearable branches, firmware answers, scan duplicates and a secondary
 * phone. Each test builds its own OptionsFlow with just the privileges it needs, then drives the
 * screens and asserts on the latest toast or dialog. Where an action must be refused, the test
 * lets time run and then checks that stored values are unchanged and the editor is still open.
 */
package care.liip.parents.presentation.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import care.liip.parents.HostServices;
import care.liip.parents.R;
import care.liip.parents.domain.entities.CustomizeMode;
import care.liip.parents.domain.entities.DisplayInformation;
import care.liip.parents.presentation.views.ChangeDeviceActivity;
import care.liip.parents.presentation.views.CustomizeModeSettingsActivity;
import care.liip.parents.presentation.views.EditAccount_Activity;
import care.liip.parents.presentation.views.EditProfile_Activity;
import care.liip.parents.presentation.views.InformationActivity;
import care.liip.parents.presentation.views.NotificationsConfigurationActivity;
import care.liip.parents.presentation.views.Options_Activity;
import stubs.wearable.Wearable;

/** The rules the options jobs rest on: privileges, bounds, and the branches around the wearable. */
@RunWith(RobolectricTestRunner.class)
public class OptionsRulesTest {
    /**
     * The customize-mode privilege, granted by the three tests that turn the mode on.
     */
    private static final String CUSTOMIZE = "PRIVILEGE_ACTIVATE_CUSTOMIZE_MODE_APP";
    private OptionsFlow flow;

    @After
    public void tearDown() {
        // The flow is assigned inside each test; if its constructor throws, the field stays null
        // and there is nothing to stop.
        if (flow != null) flow.stop();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The user and baby editors are the same activity class; entry is the row id on the account
     * screen that decides which one opens.
     */
    private EditProfile_Activity editProfile(Options_Activity options, int entry) {
        flow.click(options.findViewById(R.id.options_row_edit_account));
        EditAccount_Activity account = flow.open(options, EditAccount_Activity.class);
        flow.click(account.findViewById(entry));
        return flow.open(account, EditProfile_Activity.class);
    }

    /** Without their privileges the customize mode is not offered and profile edits are refused. */
    @Test
    public void privilegesGateTheCustomizeModeAndTheEdits() throws Exception {
        // No privileges at all, so the customize row is hidden and both saves must be refused.
        flow = new OptionsFlow();
        Options_Activity options = flow.openOptions();
        assertEquals(View.GONE, options.findViewById(R.id.options_row_customize_mode).getVisibility());
        EditProfile_Activity user = editProfile(options, R.id.options_label_user_edit);
        ((EditText) user.findViewById(R.id.edit_editText_userPassword)).setText(OptionsFlow.PASSWORD);
        ((EditText) user.findViewById(R.id.edit_editText_new_userPassword)).setText("newSecret9");
        ((EditText) user.findViewById(R.id.edit_editText_new_password_confirm)).setText("newSecret9");
        flow.click(user.findViewById(R.id.edit_user_btn_save));
        // The refusal toast is the configured message for the missing privilege, looked up by the
        // same key the account lacks.
        assertEquals(flow.component().getPresentationConfiguration().getNoPrivilegeMessage("PRIVILEGE_USER_EDIT"), ShadowToast.getTextOfLatestToast());
        EditProfile_Activity baby = editProfile(options, R.id.options_label_baby_edit);
        ((EditText) baby.findViewById(R.id.edit_editText_babyName)).setText("Noa");
        flow.click(baby.findViewById(R.id.edit_baby_btn_save));
        assertEquals(flow.component().getPresentationConfiguration().getNoPrivilegeMessage("PRIVILEGE_BABY_EDIT"), ShadowToast.getTextOfLatestToast());
        // Half a second lets any asynchronous save happen before the test asserts that the
        // password and name are unchanged.
        flow.run(500);
        assertEquals(OptionsFlow.PASSWORD, flow.component().getAccountManager().getCurrentUser().getPassword());
        assertEquals("Lua", flow.component().getAccountManager().getCurrentBaby().getName());
        assertFalse(user.isFinishing() || baby.isFinishing());
    }

    /** A wrong current password or a confirmation that differs keeps the password. */
    @Test
    public void passwordChangeNeedsTheCurrentOneAndAMatchingConfirmation() throws Exception {
        flow = new OptionsFlow("PRIVILEGE_USER_EDIT");
        EditProfile_Activity user = editProfile(flow.openOptions(), R.id.options_label_user_edit);
        EditText current = user.findViewById(R.id.edit_editText_userPassword);
        EditText confirmation = user.findViewById(R.id.edit_editText_new_password_confirm);
        // Each attempt has one bad field on an otherwise valid form: first a wrong current
        // password, then a confirmation that differs from the new password.
        current.setText("wrong-one");
        ((EditText) user.findViewById(R.id.edit_editText_new_userPassword)).setText("newSecret9");
        confirmation.setText("newSecret9");
        flow.click(user.findViewById(R.id.edit_user_btn_save));
        assertEquals(user.getString(R.string.edit_user_pass_wrong), ShadowToast.getTextOfLatestToast());
        current.setText(OptionsFlow.PASSWORD);
        confirmation.setText("newSecret8");
        flow.click(user.findViewById(R.id.edit_user_btn_save));
        assertEquals(user.getString(R.string.register_user_fragment_et_password_confirmation_validation_confirm_password),
                ShadowToast.getTextOfLatestToast());
        flow.run(500);
        assertEquals(OptionsFlow.PASSWORD, flow.component().getAccountManager().getCurrentUser().getPassword());
        assertFalse(user.isFinishing());
    }

    /**
     * Each threshold's picker is bounded by the fixed limits and by the other custom threshold;
     * leaving with unsaved changes asks first, and discarding keeps what was stored.
     */
    @Test
    public void thresholdsStayWithinTheirBounds() throws Exception {
        flow = new OptionsFlow(CUSTOMIZE);
        Options_Activity options = flow.openOptions();
        flow.click(options.findViewById(R.id.options_switch_customize_mode));
        CustomizeModeSettingsActivity settings = flow.open(options, CustomizeModeSettingsActivity.class);
        CustomizeMode stored = flow.account().getCustomizeModeRepository().getCustomizeMode();

        flow.click(settings.findViewById(R.id.buttonHrMin));
        NumberPicker hrMin = dialog().findViewById(R.id.numberPickerInt);
        // The custom minimum heart rate is set to 150 and confirmed, and the maximum's picker must
        // then start at 150.
        hrMin.setValue(150);
        flow.click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        flow.click(settings.findViewById(R.id.buttonHrMax));
        NumberPicker hrMax = dialog().findViewById(R.id.numberPickerInt);
        assertEquals(150, hrMax.getMinValue());
        assertEquals(stored.getMaxHr(), hrMax.getMaxValue());
        // The negative button closes the dialog without applying its value.
        flow.click(dialog().getButton(DialogInterface.BUTTON_NEGATIVE));

        flow.click(settings.findViewById(R.id.buttonSpO2Min));
        NumberPicker spO2 = dialog().findViewById(R.id.numberPickerInt);
        assertEquals(stored.getMinSpO2(), spO2.getMinValue());
        assertEquals(stored.getMaxSpO2(), spO2.getMaxValue());
        flow.click(dialog().getButton(DialogInterface.BUTTON_NEGATIVE));

        // The minimum temperature stops at the custom maximum (37.0): at 37 no decimal above 0.
        flow.click(settings.findViewById(R.id.buttonTempMin));
        NumberPicker whole = dialog().findViewById(R.id.numberPickerInt);
        NumberPicker decimal = dialog().findViewById(R.id.numberPickerFloat);
        assertEquals((int) stored.getMinTemperature(), whole.getMinValue());
        assertEquals((int) stored.getMaxTemperatureCustom(), whole.getMaxValue());
        whole.setValue(whole.getMaxValue());
        // NumberPicker's setValue does not notify the listener, so the listener is called by hand
        // as a scroll from one below the maximum up to the maximum.
        shadowOf(whole).getOnValueChangeListener().onValueChange(whole, whole.getMaxValue() - 1, whole.getMaxValue());
        // With the whole part at the custom maximum of 37, the decimal picker allows only 0, which
        // keeps the minimum at or below 37.0.
        assertEquals(0, decimal.getMaxValue());
        flow.click(dialog().getButton(DialogInterface.BUTTON_NEGATIVE));

        // The confirmed heart rate change is still unsaved, so going back asks first; the negative
        // answer discards the change and closes the screen.
        settings.onBackPressed();
        assertEquals(settings.getString(R.string.no_saved_data_message),
                dialog().<TextView>findViewById(android.R.id.message).getText().toString());
        flow.click(dialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(settings.isFinishing());
        // Discarding leaves the repository's custom minimum at its stored value, not the 150
        // chosen in the dialog.
        assertEquals(stored.getMinHrCustom(), flow.account().getCustomizeModeRepository().getCustomizeMode().getMinHrCustom());
    }

    /** In customize mode the acute-situation alerts are not configurable. */
    @Test
    public void customizeModeHidesTheAcuteAlertSettings() throws Exception {
        flow = new OptionsFlow(CUSTOMIZE);
        Options_Activity options = flow.openOptions();
        flow.click(options.findViewById(R.id.options_switch_customize_mode));
        // Only the start of the settings screen is checked; it is not built, and the menu is then
        // opened again.
        flow.next(options, CustomizeModeSettingsActivity.class);
        options = flow.menu();
        flow.click(options.findViewById(R.id.options_row_notifications_configuration));
        NotificationsConfigurationActivity screen = flow.open(options, NotificationsConfigurationActivity.class);
        assertEquals(View.GONE, screen.findViewById(R.id.layout_notifications_acute).getVisibility());
    }

    /**
     * Changing the mode while measuring puts the wearable in stand-by first; once the wearable is
     * out of reach the sensors switch only says so and sends nothing.
     */
    @Test
    public void wearableBranchesOfTheSwitches() throws Exception {
        flow = new OptionsFlow(CUSTOMIZE);
        flow.openMainConnected();
        Options_Activity options = flow.menu();
        flow.click(options.findViewById(R.id.options_switch_customize_mode));
        // Changing the mode while measuring must first put the wearable in stand-by.
        flow.until(() -> Wearable.STANDBY.equals(flow.wearable.getMode()));
        flow.next(options, CustomizeModeSettingsActivity.class);

        options = flow.menu();
        flow.wearable.disconnect();
        flow.until(() -> !flow.component().getWearable().isConnected());
        // The command count taken before the tap; after 1.5 seconds it must be the same, so the
        // disconnected branch sends nothing.
        int sent = flow.wearable.getCommands().size();
        Switch sensors = options.findViewById(R.id.options_switch_stdby);
        flow.click(sensors);
        assertEquals(options.getString(R.string.device_disconnected), ShadowToast.getTextOfLatestToast());
        flow.run(1500);
        assertEquals(sent, flow.wearable.getCommands().size());
    }

    /** The manual check: nothing newer, or a firmware that needs a newer app (offered from the store). */
    @Test
    public void firmwareCheckAnswers() throws Exception {
        flow = new OptionsFlow();
        flow.openMainConnected();
        Options_Activity options = flow.menu();
        flow.click(options.findViewById(R.id.options_row_info));
        InformationActivity info = flow.open(options, InformationActivity.class);
        flow.click(info.findViewById(R.id.information_activity_bt_check_upgrace));
        // The server has no firmware yet, so the manual check answers with the not-available
        // toast.
        flow.until(() -> info.getString(R.string.firmware_upgrade_not_available_message).equals(ShadowToast.getTextOfLatestToast()));

        // A firmware that names app version 99.0.0 must produce the app-upgrade dialog instead of
        // the firmware upgrade offer.
        flow.server.addFirmware("2.0.0", new byte[]{1}, "99.0.0", null);
        flow.click(info.findViewById(R.id.information_activity_bt_check_upgrace));
        flow.until(() -> HostServices.dialogShows(info.getString(R.string.firmware_app_upgrade_required_alert_message)));
    }

    /** The scan keeps announcing the same wearable: it is listed once. */
    @Test
    public void aWearableFoundAgainIsListedOnce() throws Exception {
        flow = new OptionsFlow();
        new Wearable("Liip 0C2D", "C0:FF:EE:00:0C:2D").powerOn();
        Options_Activity options = flow.openOptions();
        flow.click(options.findViewById(R.id.options_row_change_device));
        ChangeDeviceActivity change = flow.open(options, ChangeDeviceActivity.class);
        RecyclerView found = change.findViewById(R.id.register_device_list_rv_devices);
        flow.until(() -> found.getAdapter().getItemCount() > 0);
        // Two more seconds of scanning, during which the same wearable is announced again, must
        // still leave one row.
        flow.run(2000);
        assertEquals(1, found.getAdapter().getItemCount());
    }

    /** On a secondary phone (another phone holds the wearable) with push alerts, neither stand-by nor alerts are set here. */
    @Test
    public void aSecondaryPhoneLeavesStandbyAndAlertsToThePrimary() throws Exception {
        flow = new OptionsFlow("PRIVILEGE_PUSH_NOTIFICATIONS");
        flow.openMain();
        DisplayInformation other = new DisplayInformation();
        // Saving a display information entry with another connected IMEI marks the wearable as
        // held by another phone; the menu is opened after this so the screen reads it.
        other.setConnectedImei("ffeeddccbbaa9988");
        flow.component().getDisplayInformatioLocalRepository().save(other);
        Options_Activity options = flow.menu();
        assertEquals(View.GONE, options.findViewById(R.id.options_row_stdby).getVisibility());
        assertEquals(View.GONE, options.findViewById(R.id.options_row_notifications_configuration).getVisibility());
    }
}
