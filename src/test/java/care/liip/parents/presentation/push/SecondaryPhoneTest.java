/*
 * Checks the secondary role. When the server already holds device info and display information
 * naming the other phone, this phone shows that state after login and runs the remote relay
 * instead of scanning for the wearable. The test plays the host: requested() collects the app's
 * own service start requests from Robolectric's queue, and startRequested() creates and starts
 * them. This lets ServicesCoordinator, then SynchronizerService and SynchronizeRemoteService, run
 * one step at a time. The controllers of the started services are destroyed in tearDown before the
 * server stops.
 */
package care.liip.parents.presentation.push;

import static care.liip.parents.presentation.push.TwoPhones.OTHER_IMEI;
import static care.liip.parents.presentation.push.TwoPhones.deviceInfo;
import static care.liip.parents.presentation.push.TwoPhones.display;
import static care.liip.parents.presentation.push.TwoPhones.listen;
import static care.liip.parents.presentation.push.TwoPhones.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import care.liip.parents.R;
import care.liip.parents.domain.entities.DeviceInfo;
import care.liip.parents.presentation.broadcasts.IDeviceInfoBroadcastSender;
import care.liip.parents.presentation.services.ServicesCoordinator;
import care.liip.parents.presentation.services.SynchronizeRemoteService;
import care.liip.parents.presentation.services.SynchronizerService;
import care.liip.parents.presentation.views.MainActivity;

/** Job: a phone whose account's wearable is held by the user's other phone runs as the secondary. */
@RunWith(RobolectricTestRunner.class)
public class SecondaryPhoneTest {
    private TwoPhones phones;
    private final List<ServiceController<?>> services = new ArrayList<>();
    /**
     * Pending start requests, kept across requested() calls until startRequested() starts and
     * clears them.
     */
    private final List<Intent> requested = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        phones = new TwoPhones();
    }

    @After
    public void tearDown() {
        for (ServiceController<?> service : services) service.destroy();
        phones.stop();
    }

    @Test
    public void secondaryShowsTheServerStateAndRelaysItWithoutTheWearable() throws Exception {
        // Uploaded as the other phone before login, so this phone's first download already finds
        // this state.
        phones.upload("/devices/" + phones.account.getDevice().getRemoteId() + "/info", deviceInfo(80));
        phones.upload("/babies/" + phones.account.getBaby().getRemoteId() + "/displayinformation", display(OTHER_IMEI, 80, 121.0));

        MainActivity main = phones.loginToMain();
        // The screen fills asynchronously from the server, so the test waits for the hr of 121.0
        // to show as "121".
        waitFor(() -> "121".contentEquals(((TextView) main.findViewById(R.id.tv_hr)).getText()));
        assertEquals(View.VISIBLE, main.applicationTypeIcon.getVisibility());
        assertEquals(R.drawable.secundario, shadowOf(main.applicationTypeIcon.getDrawable()).getCreatedFromResId());
        assertEquals("80%", main.batteryLabel.getText().toString());

        // The services Main starts: the coordinator picks the remote relay, not the wearable link.
        List<Intent> relayed = listen(IDeviceInfoBroadcastSender.ACTION_DEVICE_CHANGE_INFO);
        // Login asked only for the coordinator.
        assertEquals(List.of(ServicesCoordinator.class.getName()), requested());
        startRequested();
        // Wait until the coordinator has asked for further services.
        waitFor(() -> !requested().isEmpty());
        // The other phone reports a new state; the relay hands it to the screens.
        phones.upload("/devices/" + phones.account.getDevice().getRemoteId() + "/info", deviceInfo(64));
        // Exactly these two, in this order; no wearable-link service is requested.
        assertEquals(List.of(SynchronizerService.class.getName(), SynchronizeRemoteService.class.getName()), requested());
        startRequested();
        // The relay rebroadcasts the newly uploaded state with a battery of 64.
        waitFor(() -> !relayed.isEmpty());
        DeviceInfo info = (DeviceInfo) relayed.get(0).getSerializableExtra(IDeviceInfoBroadcastSender.EXTRA_DEVICE_INFO);
        assertEquals(64, info.getBattery());
        assertEquals(OTHER_IMEI, info.getConnectedIMEI());
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // No BLE scan and no LE scan callback: the wearable is never looked for.
        assertTrue(shadowOf(bluetooth.getBluetoothLeScanner()).getActiveScans().isEmpty());
        assertTrue(shadowOf(bluetooth).getLeScanCallbacks().isEmpty());
    }

    /** The services the app asked Android to start (its own; Firebase's are left aside), not yet started. */
    private List<String> requested() {
        // Drains Robolectric's queue; intents for other packages are dropped.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (intent.getComponent().getClassName().startsWith("care.liip.")) requested.add(intent);
        }
        List<String> names = new ArrayList<>();
        // Names of every pending request, including ones collected by earlier calls.
        for (Intent intent : requested) names.add(intent.getComponent().getClassName());
        return names;
    }

    /** The host's part: Android creates and starts the services the app asked for. */
    @SuppressWarnings("unchecked")
    private void startRequested() throws ClassNotFoundException {
        for (Intent intent : requested) {
            // The class comes from the intent's component name, hence the unchecked cast.
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // Created and then started with flags 0 and start id 1.
            services.add(Robolectric.buildService(type, intent).create().startCommand(0, 1));
        }
        // Cleared so that the next requested() lists only new requests.
        requested.clear();
    }
}
