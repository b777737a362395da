/*
 * Exercises how FcmService treats the data part of a push. A status is stored always but broadcast
 * only when fresh and not seen before. All pushed state is dropped while the local display
 * information names this phone. Vital signals for display are broadcast only once display
 * information from another phone has arrived. setUp logs in through TwoPhones and reads the
 * current account, whose user id addresses each push and whose baby keys the status lookups. Each
 * test registers listen receivers first, then feeds messages through deliver, which runs the
 * service and idles the main looper, so broadcasts have landed when the assertions run.
 */
package care.liip.parents.presentation.push;

import static care.liip.parents.presentation.push.TwoPhones.GSON;
import static care.liip.parents.presentation.push.TwoPhones.OTHER_IMEI;
import static care.liip.parents.presentation.push.TwoPhones.deliver;
import static care.liip.parents.presentation.push.TwoPhones.deviceInfo;
import static care.liip.parents.presentation.push.TwoPhones.display;
import static care.liip.parents.presentation.push.TwoPhones.listen;
import static care.liip.parents.presentation.push.TwoPhones.push;
import static care.liip.parents.presentation.push.TwoPhones.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

import care.liip.parents.data.remote.dtos.StatusDTO;
import care.liip.parents.data.remote.dtos.VitalSignalsDTO;
import care.liip.parents.domain.entities.DisplayInformation;
import care.liip.parents.domain.entities.ParentAccount;
import care.liip.parents.domain.entities.VitalSignals;
import care.liip.parents.presentation.broadcasts.IDeviceInfoBroadcastSender;
import care.liip.parents.presentation.broadcasts.IStatusBroadcastSender;
import care.liip.parents.presentation.broadcasts.IVitalSignalsBroadcastSender;

/** The rules FcmService applies to the data part of a push. */
@RunWith(RobolectricTestRunner.class)
public class FcmServiceRulesTest {
    private TwoPhones phones;
    private ParentAccount account;

    @Before
    public void setUp() throws Exception {
        phones = new TwoPhones();
        phones.loginToMain();
        account = phones.app.getAccountComponent().getAccountManager().getCurrentAccount();
    }

    @After
    public void tearDown() {
        phones.stop();
    }

    @Test
    public void aStatusIsStoredAlwaysButBroadcastOnlyWhenNewAndFresh() {
        List<Intent> broadcasts = listen(IStatusBroadcastSender.ACTION_REMOTE_STATUS_CHANGE);
        // Ten minutes old (10 * 60_000 ms), which the service treats as not fresh.
        StatusDTO old = status(new Date(System.currentTimeMillis() - 10 * 60_000), 100.0);
        deliver(push(account.getUser().getRemoteId()).addData("StatusDTO", GSON.toJson(old)).build());
        // The old status is still stored under its own id, yet nothing is broadcast.
        assertEquals(old.getId().toString(), lastStatusId());
        assertTrue(broadcasts.isEmpty());

        // One JSON string is delivered twice, so both pushes carry the same random UUID; the
        // second counts as a duplicate and only one broadcast results.
        String fresh = GSON.toJson(status(new Date(), 110.0));
        deliver(push(account.getUser().getRemoteId()).addData("StatusDTO", fresh).build());
        deliver(push(account.getUser().getRemoteId()).addData("StatusDTO", fresh).build());
        assertEquals(1, broadcasts.size());
    }

    @Test
    public void whileThisPhoneHoldsTheWearablePushedStateIsIgnored() {
        DisplayInformation own = new DisplayInformation();
        // "this-phone" equals the ANDROID_ID that TwoPhones sets, so the saved display information
        // says this phone holds the wearable.
        own.setConnectedImei("this-phone");
        phones.app.getAppComponent().getDisplayInformatioLocalRepository().save(own);
        List<Intent> broadcasts = listen(IStatusBroadcastSender.ACTION_REMOTE_STATUS_CHANGE,
                IDeviceInfoBroadcastSender.ACTION_REMOTE_DEVICE_CHANGE_INFO);

        // All three parts in one push, and none may take effect while this phone holds the
        // wearable.
        deliver(push(account.getUser().getRemoteId())
                .addData("StatusDTO", GSON.toJson(status(new Date(), 110.0)))
                .addData("DeviceInfoDTO", GSON.toJson(deviceInfo(40)))
                .addData("DisplayInformation", GSON.toJson(display(OTHER_IMEI, 40, 110.0))).build());
        assertTrue(broadcasts.isEmpty());
        // Unlike the stale status above, this status is not even stored.
        assertNull(lastStatusId());
        // The pushed display information naming OTHER_IMEI did not replace the local one.
        assertEquals("this-phone", phones.app.getAppComponent().getDisplayInformatioLocalRepository().getLast().getConnectedImei());
    }

    @Test
    public void vitalSignalsForDisplayAreRelayedOnlyOnASecondary() {
        List<Intent> broadcasts = listen(IVitalSignalsBroadcastSender.ACTION_VITALSIGNALS_FOR_DISPLAY_RECEIVED,
                IVitalSignalsBroadcastSender.ACTION_UNFILTERED_VITALSIGNALS_RECEIVED);
        String signals = GSON.toJson(vitalSignals());
        deliver(push(account.getUser().getRemoteId()).addData("VitalsignalsForDisplay", signals)
                .addData("UnfilteredVitalsignalsForDisplay", signals).build());
        // No display information from another phone has arrived yet, so both vital-signal parts
        // are dropped.
        assertTrue(broadcasts.isEmpty());

        // Display information naming OTHER_IMEI makes this phone the secondary for the next push.
        deliver(push(account.getUser().getRemoteId())
                .addData("DisplayInformation", GSON.toJson(display(OTHER_IMEI, 40, 110.0))).build());
        deliver(push(account.getUser().getRemoteId()).addData("VitalsignalsForDisplay", signals)
                .addData("UnfilteredVitalsignalsForDisplay", signals).build());
        // One broadcast per action, two in all.
        assertEquals(2, broadcasts.size());
        // Both parts carry the same JSON, so either broadcast holds the hr of 133.0 set by
        // vitalSignals().
        VitalSignals shown = (VitalSignals) broadcasts.get(0).getSerializableExtra(IVitalSignalsBroadcastSender.EXTRA_VITALSIGNALS);
        assertEquals(133.0, shown.getHr(), 0);
    }

    /**
     * Current vital signals with fixed values; the test checks only the hr of 133.0 after the
     * round trip.
     */
    private static VitalSignalsDTO vitalSignals() {
        VitalSignalsDTO dto = new VitalSignalsDTO();
        dto.setDatetime(new Date());
        dto.setHr(133.0);
        dto.setSpO2(96.0);
        dto.setTemperature(36.8);
        return dto;
    }

    private String lastStatusId() {
        care.liip.parents.domain.entities.Status last =
                phones.app.getAppComponent().getStatusRepository().getLastStatus(account.getBaby());
        // Null when nothing is stored for the baby, which lets tests assertNull the case where
        // nothing was stored.
        return last == null ? null : last.getId().toString();
    }
}
