/*
 * Drives SynchronizeRemoteService through SynchronizerBroadcastSender, the callbacks the
 * synchronizer fires after a download, and checks what the service rebroadcasts locally. Until
 * fresh, connected device info arrives, nothing is relayed: not statuses, not stale connected
 * info, not disconnected info. After it arrives, the test expects one device-change broadcast and
 * one disconnected broadcast. It also expects one status broadcast carrying the newest fresh
 * status. No TwoPhones, server or login is involved.
 */
package care.liip.parents.presentation.push;

import static care.liip.parents.presentation.push.TwoPhones.idle;
import static care.liip.parents.presentation.push.TwoPhones.listen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import care.liip.parents.domain.entities.DeviceInfo;
import care.liip.parents.domain.entities.Status;
import care.liip.parents.presentation.broadcasts.IDeviceInfoBroadcastSender;
import care.liip.parents.presentation.broadcasts.IStatusBroadcastSender;
import care.liip.parents.presentation.broadcasts.SynchronizerBroadcastSender;
import care.liip.parents.presentation.services.SynchronizeRemoteService;

/** The rules of the secondary's relay (SynchronizeRemoteService) for what the synchronizer downloaded. */
@RunWith(RobolectricTestRunner.class)
public class RemoteRelayRulesTest {
    /**
     * Ten minutes in milliseconds, an age the relay treats as stale.
     */
    private static final long OLD = 10 * 60_000;

    @Test
    public void relaysFreshDeviceInfoAndTheLastFreshStatusWhileConnected() {
        // Only created, not started, so whatever the service sets up in onCreate is in place.
        Robolectric.buildService(SynchronizeRemoteService.class).create();
        SynchronizerBroadcastSender synchronizer = new SynchronizerBroadcastSender(RuntimeEnvironment.getApplication());
        List<Intent> info = listen(IDeviceInfoBroadcastSender.ACTION_DEVICE_CHANGE_INFO);
        List<Intent> disconnected = listen(IDeviceInfoBroadcastSender.ACTION_DEVICE_DISCONNECTED);
        List<Intent> statuses = listen(IStatusBroadcastSender.ACTION_REMOTE_STATUS_CHANGE);

        // A fresh status before any connection: not relayed.
        synchronizer.onStatusListSynchronized(new ArrayList<>(Arrays.asList(status(0))));
        // Connected but ten minutes old: not relayed.
        synchronizer.onDeviceInfoSynchronized(deviceInfo(true, OLD));
        // A disconnect while never connected yields no disconnected broadcast.
        synchronizer.onDeviceInfoSynchronized(deviceInfo(false, 0));
        // Delivers queued local broadcasts before the emptiness check.
        idle();
        assertTrue(info.isEmpty() && disconnected.isEmpty() && statuses.isEmpty());

        // Fresh and connected: this is the one device-change broadcast expected.
        synchronizer.onDeviceInfoSynchronized(deviceInfo(true, 0));
        // This list holds a fresh status too, yet across both lists only one status broadcast is
        // expected, carrying last.
        synchronizer.onStatusListSynchronized(new ArrayList<>(Arrays.asList(status(0), status(OLD))));
        // One second old, so still fresh and the newest entry of the last list.
        Status last = status(1000);
        synchronizer.onStatusListSynchronized(new ArrayList<>(Arrays.asList(status(OLD), last)));
        // A disconnect after a connection produces the one disconnected broadcast.
        synchronizer.onDeviceInfoSynchronized(deviceInfo(false, 0));
        idle();
        assertEquals(1, info.size());
        assertEquals(1, statuses.size());
        assertEquals(last.getDatetime(), ((Status) statuses.get(0).getSerializableExtra(IStatusBroadcastSender.EXTRA_STATUS)).getDatetime());
        assertEquals(1, disconnected.size());
    }

    /**
     * Age is subtracted from now in milliseconds; 0 means fresh, OLD means stale.
     */
    private static DeviceInfo deviceInfo(boolean connected, long age) {
        DeviceInfo info = new DeviceInfo();
        info.setDatetime(new Date(System.currentTimeMillis() - age));
        info.setConnected(connected);
        info.setStatus("01");
        info.setConnectedIMEI(TwoPhones.OTHER_IMEI);
        return info;
    }

    private static Status status(long age) {
        Status status = new Status();
        status.setDatetime(new Date(System.currentTimeMillis() - age));
        return status;
    }
}
