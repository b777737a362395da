/*
 * Drives the app's own CommunicationManager, taken from the app component, against a stubs
 * Wearable object under Robolectric. One test connects, asks for info, starts continuous
 * measurement and maps the returned M sample. The other starts the SynchronizeDeviceWithLibrary
 * service for a locally logged-in account. A single dynamic proxy records the manager's listener
 * callbacks into calls, which names() and first() read back. Time passes only through idle(),
 * which steps the main looper, so each wait is a fixed span of simulated milliseconds.
 */
package care.liip.devicecommunication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import care.liip.devicecommunication.entities.DeviceInfo;
import care.liip.devicecommunication.entities.Message;
import care.liip.devicecommunication.listeners.DeviceStatusListener;
import care.liip.devicecommunication.listeners.OnDeviceInfoEventListener;
import care.liip.devicecommunication.listeners.OnMessageEventListener;
import care.liip.parents.di.components.AppComponent;
import care.liip.parents.domain.core.mapper.MessageToVitalSignalsMapperImpl;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.Device;
import care.liip.parents.domain.entities.ParentAccount;
import care.liip.parents.domain.entities.RestError;
import care.liip.parents.domain.entities.User;
import care.liip.parents.domain.entities.VitalSignals;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.listeners.OnLoginComplete;
import care.liip.parents.presentation.services.SynchronizeDeviceWithLibrary;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.wearable.Wearable;

/**
 * The app's link to the wearable as the app component builds it (CommunicationManager →
 * CommunicationService → SmartMonitorManager), against the wearable stand-in: commands go out in
 * 20-character chunks, the device's chunked lines come back as messages, device info and samples.
 */
@RunWith(RobolectricTestRunner.class)
public class WearableLinkTest {
    /**
     * There is one entry per callback, in call order: the method name and its first argument, or
     * null for callbacks without arguments.
     */
    private final List<Object[]> calls = new ArrayList<>();
    /**
     * The manager is kept in a field so that tearDown stops it even when an assertion failed
     * mid-test.
     */
    private CommunicationManager manager;

    @After
    public void tearDown() {
        // The field is null in the library-service test, which never fetches the manager.
        if (manager != null) manager.stop();
    }

    @Test
    public void commandsReachTheWearableAndItsLinesComeBackAsDeviceInfoAndSamples() throws Exception {
        // Both tests call this before building their Wearable.
        Wearable.prepareHost();
        // These settings are the values that the info and sample assertions below expect back.
        Wearable wearable = new Wearable("Liip 0A1B", "C0:FF:EE:00:0A:1B")
                .setVersion("2.1.0").setBattery(77).setPower(true).setVitals(121, 97, 36.6);
        wearable.powerOn();
        AppComponent app = LiipParentsApp.getApp(RuntimeEnvironment.getApplication()).getAppComponent();
        manager = app.getCommunicationManager();
        // One proxy implements all three listener interfaces, so every callback lands in the same
        // ordered list; each call returns null.
        Object listener = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{
                OnDeviceInfoEventListener.class, OnMessageEventListener.class, DeviceStatusListener.class},
                (proxy, method, args) -> {
                    calls.add(new Object[]{method.getName(), args == null ? null : args[0]});
                    return null;
                });
        manager.setOnDeviceInfoEventListener((OnDeviceInfoEventListener) listener);
        manager.setOnMessageEventListener((OnMessageEventListener) listener);
        manager.setDeviceStatusListener((DeviceStatusListener) listener);
        manager.start();

        manager.getCommunicationService().connect(wearable.getDevice());
        // This runs 2000 ms of looper time in 100 ms steps.
        idle(2000);
        assertTrue(names().contains("onDeviceConnected"));
        assertTrue(names().contains("onStatusDeviceReady"));

        manager.sendInfoCommand();
        idle(1000);
        // first() fails with the list of recorded names when no device info arrived.
        DeviceInfo info = (DeviceInfo) first("onChangeDeviceInfo");
        assertEquals("2.1.0", info.getVersion());
        assertEquals("10", info.getStatus());
        assertEquals("77", info.getBattery());
        assertEquals("1", info.getPower());

        // 5 digits: the command's last chunk is 19 characters and the line end goes alone
        manager.sendStatusMeasureContinuousCommand(12345L);
        idle(3000);
        // Exactly these two commands arrived, in this order, so connecting sent none of its own.
        assertEquals(List.of("201;", "101;01;12345"), wearable.getCommands());
        assertTrue(names().contains("onStatusMeasureContinuous"));
        Message sample = null;
        // The loop keeps the last received M message and skips every other message type.
        for (Object[] call : calls) {
            if (call[0].equals("onMessageReceived") && ((Message) call[1]).getType() == Message.Type.M) sample = (Message) call[1];
        }
        // Mapped with the app's own configuration, the sample's fields equal the values given to
        // setVitals, with no tolerance.
        VitalSignals vs = new MessageToVitalSignalsMapperImpl(app.getCommunicationConfiguration()).map(sample);
        assertEquals(121.0, vs.getHr(), 0);
        assertEquals(97.0, vs.getSpO2(), 0);
        assertEquals(36.6, vs.getTemperature(), 0);
    }

    /** The library link service, started for the logged-in account, finds its wearable by name, connects and asks for its info. */
    @Test
    public void theLibraryLinkServiceConnectsToTheAccountsWearable() {
        Wearable.prepareHost();
        Wearable wearable = new Wearable("Liip 0A1B", "C0:FF:EE:00:0A:1B");
        wearable.powerOn();
        AppComponent app = LiipParentsApp.getApp(RuntimeEnvironment.getApplication()).getAppComponent();
        // This local account's device name and address match the Wearable, which the service then
        // finds and connects to.
        User user = new User();
        user.setEmail("link@example.org");
        user.setPassword("secret");
        Device device = new Device();
        device.setName("Liip 0A1B");
        device.setAddress("C0:FF:EE:00:0A:1B");
        app.getAccountRepository().saveParentAccount(new ParentAccount(user, new Baby(), device));
        // loginLocal checks against the saved account; a failure throws inside the callback and so
        // fails the test.
        app.getAccountManager().loginLocal("link@example.org", "secret", new OnLoginComplete() {
            public void onSuccess() { }
            public void onFailure(RestError error) { throw new AssertionError(error.getMessage()); }
        });

        // The service is created and started once, with start id 1.
        ServiceController<SynchronizeDeviceWithLibrary> service =
                Robolectric.buildService(SynchronizeDeviceWithLibrary.class, new Intent()).create().startCommand(0, 1);
        idle(2000);
        assertTrue(wearable.isConnected());
        // This is a second start request, with start id 2; afterwards the Wearable has received
        // exactly one command, "201;".
        service.startCommand(0, 2);
        idle(1000);
        assertEquals(List.of("201;"), wearable.getCommands());
        service.destroy();
    }

    private void idle(long ms) {
        // The looper advances 100 ms at a time so timers and delayed posts run in between; a
        // duration that is not a multiple of 100 rounds up, so idle(150) runs two steps, 200 ms.
        for (long t = 0; t < ms; t += 100) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private List<Object> names() {
        List<Object> names = new ArrayList<>();
        // Duplicates are kept, in call order.
        for (Object[] call : calls) names.add(call[0]);
        return names;
    }

    private Object first(String name) {
        for (Object[] call : calls) if (call[0].equals(name)) return call[1];
        // The message lists every recorded name, to show what did arrive.
        throw new AssertionError(name + " not called: " + names());
    }
}
