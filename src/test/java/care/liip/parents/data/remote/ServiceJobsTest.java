/*
 * Exercises the service repositories and use cases: pediatrician listing and authorisation,
 * firmware upgrade checks, the mobile system diagnosis, and terminal registration with push
 * delivery. Each test seeds the StandInServer directly through addPediatrician, addFirmware or
 * requireAppVersion, then calls the app code, blocks on a Box and checks the result. Kotlin-style
 * callbacks are passed as this::accept. The push test reads the server's outbox instead of a
 * callback.
 */
package care.liip.parents.data.remote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import care.liip.parents.data.remote.repositories.contracts.PediatricianRestRepository;
import care.liip.parents.di.components.AccountComponent;
import care.liip.parents.domain.entities.Firmware;
import care.liip.parents.domain.entities.ParentAccount;
import care.liip.parents.domain.entities.Pediatrician;
import care.liip.parents.domain.entities.SystemDiagnosis;
import care.liip.parents.domain.entities.SystemDiagnosisResultCode;
import care.liip.parents.domain.entities.SystemDiagnosisResultLevel;
import care.liip.parents.domain.entities.Terminal;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Pediatricians, firmware, system diagnosis and terminals against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest extends ServerTestBase {

    @Test
    public void listsAuthorisesAndUnauthorisesPediatricians() {
        // The server assigns the returned id, and the listing must report the same id.
        long id = server.addPediatrician("Pilar", "Ruiz", "28/1234", "La Paz", "Madrid", "pilar@example.org", "ES");
        ParentAccount account = registerAndLogin("ped@example.org");
        PediatricianRestRepository rest = app.getAccountComponent().getPediatricianRestRepository();

        // get(0) relies on the seeded entry being the only pediatrician in the list.
        Pediatrician pilar = new Box<List<Pediatrician>>() {{ rest.getList(account.getBaby(), null, this::accept); }}.ok().get(0);
        assertEquals(id, pilar.getId());
        assertFalse(pilar.getAuthorized());
        // Each change is followed by a fresh list from the server, which shows the authorised flag
        // is stored remotely, not only on the local object.
        new Box<Pediatrician>() {{ rest.authorizePediatricianForBabyDevice(pilar, account.getDevice(), this::accept); }}.ok();
        assertTrue(new Box<List<Pediatrician>>() {{ rest.getList(account.getBaby(), null, this::accept); }}.ok().get(0).getAuthorized());
        new Box<Pediatrician>() {{ rest.unauthorizePediatricianForBabyDevice(pilar, account.getDevice(), this::accept); }}.ok();
        assertFalse(new Box<List<Pediatrician>>() {{ rest.getList(account.getBaby(), null, this::accept); }}.ok().get(0).getAuthorized());
    }

    @Test
    public void offersOnlyANewerFirmware() {
        // These bytes only need to come back unchanged through the download.
        byte[] zip = {0x50, 0x4b, 3, 4, 1, 2};
        server.addFirmware("2.1.0", zip, "0", "0");
        registerAndLogin("fw@example.org");

        // An installed version below the seeded one receives the seeded firmware with its file
        // bytes.
        Firmware firmware = new Box<Firmware>() {{ app.getAppComponent().getFirmwareRestRepository().checkUpgrade("2.0.9", this); }}.ok();
        assertEquals("2.1.0", firmware.getVersion());
        assertArrayEquals(zip, firmware.getZipFile());
        // When the installed version equals the offered one there is no upgrade, and this is
        // reported as a failure with an empty message.
        assertEquals("", new Box<Firmware>() {{ app.getAppComponent().getFirmwareRestRepository().checkUpgrade("2.1.0", this); }}.failure());
    }

    @Test
    public void diagnosesTheMobile() {
        // With no required app version set on the server, the diagnosis is OK; it runs without
        // logging in.
        assertEquals(SystemDiagnosisResultLevel.OK, new Box<SystemDiagnosis>() {{
            app.getAppComponent().getRunSystemDiagnosisForMobile().invoke(this::accept); }}.ok().getResultLevel());

        // Requiring a version above the app's own turns the diagnosis into an error carrying the
        // level, code and text set on the server.
        server.requireAppVersion("99.0", "ERROR", "Please update");
        SystemDiagnosis diagnosis = new Box<SystemDiagnosis>() {{
            app.getAppComponent().getRunSystemDiagnosisForMobile().invoke(this::accept); }}.ok();
        assertEquals(SystemDiagnosisResultLevel.ERROR, diagnosis.getResultLevel());
        assertEquals(SystemDiagnosisResultCode.APP_VERSION_UPGRADE_REQUIRED, diagnosis.getResultCode());
        assertEquals("Please update", diagnosis.getText());
    }

    @Test
    public void registersTheTerminalThatPushesReach() {
        ParentAccount account = registerAndLogin("term@example.org");
        AccountComponent component = app.getAccountComponent();
        // The terminal comes from the account's terminal provider, and only its FCM token is set
        // here.
        Terminal terminal = component.getTerminalProvider().getTerminal();
        terminal.setFcmToken("fcm-token-1");

        Terminal saved = new Box<Terminal>() {{ component.getTerminalRestRepository().saveNewTerminal(account.getUser(), terminal, this); }}.ok();
        assertEquals(terminal.getImei(), saved.getImei());
        // Saving also records the terminal as the account manager's current terminal, and the
        // repository no longer treats it as new.
        assertEquals(saved, component.getAccountManager().getCurrentTerminal());
        assertFalse(component.getTerminalRestRepository().isNewTerminal(terminal));

        // This call takes no callback, so the test polls the server outbox until the message shows
        // up.
        component.getPushNotificationRestRepository().pushNotificationToUserTerminals(account.getUser(), "Alarm", "Check the baby", null, true, "ACUTE");
        waitFor(() -> !server.outbox("term@example.org").isEmpty());
        JsonObject push = server.outbox("term@example.org").get(0);
        // The push is addressed to the registered FCM token and carries the title inside its
        // notification payload.
        assertEquals("fcm-token-1", push.getAsJsonArray("to").get(0).getAsString());
        assertEquals("Alarm", push.getAsJsonObject("push").getAsJsonObject("notificationPayload").get("title").getAsString());
    }
}
