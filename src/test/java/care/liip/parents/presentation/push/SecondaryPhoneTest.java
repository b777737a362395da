package care.liip.parents.presentation.push;

import static care.liip.parents.presentation.push.TwoPhones.OTHER_IMEI;
import static care.liip.parents.presentation.push.TwoPhones.deviceInfo;
import static care.liip.parents.presentation.push.TwoPhones.display;
import static care.liip.parents.presentation.push.TwoPhones.listen;
import static care.liip.parents.presentation.push.TwoPhones.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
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
        phones.upload("/devices/" + phones.account.getDevice().getRemoteId() + "/info", deviceInfo(80));
        phones.upload("/babies/" + phones.account.getBaby().getRemoteId() + "/displayinformation", display(OTHER_IMEI, 80, 121.0));

        MainActivity main = phones.loginToMain();
        waitFor(() -> "121".contentEquals(((TextView) main.findViewById(R.id.tv_hr)).getText()));
        assertEquals(View.VISIBLE, main.applicationTypeIcon.getVisibility());
        assertEquals(R.drawable.secundario, shadowOf(main.applicationTypeIcon.getDrawable()).getCreatedFromResId());
        assertEquals("80%", main.batteryLabel.getText().toString());

        // The services Main starts: the coordinator picks the remote relay, not the wearable link.
        List<Intent> relayed = listen(IDeviceInfoBroadcastSender.ACTION_DEVICE_CHANGE_INFO);
        startNext(ServicesCoordinator.class);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        // The other phone reports a new state; the relay hands it to the screens.
        phones.upload("/devices/" + phones.account.getDevice().getRemoteId() + "/info", deviceInfo(64));
        startNext(SynchronizerService.class);
        startNext(SynchronizeRemoteService.class);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
        waitFor(() -> !relayed.isEmpty());
        DeviceInfo info = (DeviceInfo) relayed.get(0).getSerializableExtra(IDeviceInfoBroadcastSender.EXTRA_DEVICE_INFO);
        assertEquals(64, info.getBattery());
        assertEquals(OTHER_IMEI, info.getConnectedIMEI());
    }

    /** The host's part: Android creates and starts the service the app asked for. */
    private <T extends Service> void startNext(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        services.add(Robolectric.buildService(type, intent).create().startCommand(0, 1));
    }
}
