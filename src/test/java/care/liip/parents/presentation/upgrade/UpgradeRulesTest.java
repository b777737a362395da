/*
 * Checks the upgrade rules directly and then how the upgrade screen reacts to each failing case: a
 * wearable without power, a wearable that is lost, a transfer the DFU library keeps refusing, and
 * a version the server has no firmware for. Each test gets its own UpgradeWorld, which is stopped
 * afterwards. showsError reads the screen's error description and compares it with the string of
 * the given rule. Each wait on the screen is bounded by runUntil, because the presenter works
 * asynchronously on the looper that UpgradeWorld advances.
 */
package care.liip.parents.presentation.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import care.liip.parents.R;
import care.liip.parents.presentation.base.DeviceRulesForUpgrade;
import care.liip.parents.presentation.services.DfuService;
import care.liip.parents.presentation.views.UpgradeActivity;

/** The checks of the upgrade screen, its error paths and the retries the presenter makes. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeRulesTest {
    private UpgradeWorld w;

    @Before
    public void setUp() throws Exception {
        w = new UpgradeWorld();
    }

    @After
    public void tearDown() {
        w.stop();
    }

    /**
     * contentEquals compares the text by content, so it works whatever CharSequence type getText
     * returns.
     */
    private boolean showsError(UpgradeActivity upgrade, int ruleId) {
        TextView error = upgrade.findViewById(R.id.upgrade_activity_tv_error_description);
        return upgrade.getString(ruleId).contentEquals(error.getText());
    }

    @Test
    public void rulesReportPowerFirstThenConnectionThenBuffer() {
        // A new rule set is valid with an empty error. Each call then breaks one rule, and
        // getRuleError reports the highest-priority broken one: buffer alone gives the mode rule,
        // adding disconnected gives the connected rule, and adding power off gives the power rule.
        DeviceRulesForUpgrade rules = new DeviceRulesForUpgrade(w.app);
        assertTrue(rules.isValid());
        assertEquals("", rules.getRuleError());
        rules.deviceModeBuffer();
        assertEquals(w.app.getString(R.string.deviceModeRuleName), rules.getRuleError());
        rules.deviceDisconnected();
        assertEquals(w.app.getString(R.string.deviceConnectedRuleName), rules.getRuleError());
        rules.devicePowerOff();
        assertEquals(w.app.getString(R.string.devicePowerOffRule), rules.getRuleError());
        assertFalse(rules.isValid());
    }

    @Test
    public void wearableOffItsChargerGetsThePowerErrorAndRetryGoesOnOnceCharging() throws Exception {
        w.server.addFirmware("2.0.0", w.zip(w.image), "4.0.0", "1.0.0");
        // No setPower(true) here, so the wearable is off its charger when the screen checks the
        // rules.
        UpgradeActivity upgrade = w.openUpgrade();
        assertTrue("power error", w.runUntil(() -> showsError(upgrade, R.string.devicePowerOffRule), 30_000));
        View retry = upgrade.findViewById(R.id.upgrade_activity_bt_retry);
        assertTrue(retry.isShown());
        // While the power rule fails, the command that starts the bootloader is never sent.
        assertFalse(w.wearable.getCommands().contains("203;"));

        w.wearable.setPower(true);
        // Retry checks the rules again; with power now on, the upgrade proceeds into the
        // bootloader.
        retry.performClick();
        assertTrue("wearable in its bootloader", w.runUntil(w.wearable::isInBootloader, 30_000));
    }

    @Test
    public void lostWearableIsReportedWithoutRetryButton() throws Exception {
        w.server.addFirmware("2.0.0", w.zip(w.image), "4.0.0", "1.0.0");
        w.wearable.setPower(true);
        UpgradeActivity upgrade = w.openUpgrade();
        // Powering off after the screen has opened shows the connection error rather than the
        // power error, with a warning and no retry button.
        w.wearable.powerOff();
        assertTrue("connection error", w.runUntil(() -> showsError(upgrade, R.string.deviceConnectedRuleName), 30_000));
        assertTrue(upgrade.findViewById(R.id.upgrade_activity_tv_error_warn).isShown());
        assertFalse(upgrade.findViewById(R.id.upgrade_activity_bt_retry).isShown());
    }

    @Test
    public void failingTransferIsRetriedFiveTimesThenOffersTheButton() throws Exception {
        // An image that is not word-aligned: the DFU library refuses it at each start.
        w.server.addFirmware("2.0.0", w.zip(new byte[2002]), "4.0.0", "1.0.0");
        w.wearable.setPower(true);
        UpgradeActivity upgrade = w.openUpgrade();
        View retry = upgrade.findViewById(R.id.upgrade_activity_bt_retry);
        // The retries run before the button appears, so the bound is generous at 90 s.
        assertTrue("error with retry", w.runUntil(retry::isShown, 90_000));
        // Six DfuService starts: the first attempt plus the five retries the presenter makes
        // before it gives up.
        assertEquals(6, Collections.frequency(w.started, DfuService.class.getName()));
        assertEquals(0, w.wearable.getCompletedUpgrades());
        assertTrue(((TextView) upgrade.findViewById(R.id.upgrade_activity_tv_error_description)).length() > 0);
    }

    @Test
    public void unknownFirmwareClosesTheScreen() {
        // No firmware is added, so the server has nothing for version "2.0.0".
        w.login();
        // Opens the upgrade screen directly with the VERSION extra, without Main's prompt.
        UpgradeActivity upgrade = w.open(UpgradeActivity.class,
                new Intent(w.app, UpgradeActivity.class).putExtra("VERSION", "2.0.0"));
        // With no firmware to fetch, the screen finishes itself within 15 s and shows the
        // no-firmware toast.
        assertTrue("closed", w.runUntil(upgrade::isFinishing, 15_000));
        assertEquals(upgrade.getString(R.string.dfu_no_firmware_toast_message), ShadowToast.getTextOfLatestToast());
    }
}
