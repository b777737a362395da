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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

import care.liip.core.config.ICvsConfiguration.Gravity;
import care.liip.parents.R;
import care.liip.parents.domain.entities.ParentAccount;
import care.liip.parents.domain.entities.Status;
import care.liip.parents.presentation.broadcasts.IDeviceInfoBroadcastSender;
import care.liip.parents.presentation.broadcasts.IStatusBroadcastSender;
import care.liip.parents.presentation.views.MainActivity;

/** Jobs: pushes from the user's other phone reach this phone (FcmService). */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {
    private TwoPhones phones;

    @Before
    public void setUp() throws Exception {
        phones = new TwoPhones();
    }

    @After
    public void tearDown() {
        phones.stop();
    }

    @Test
    public void pushedStateOfTheUserIsStoredBroadcastAndShownAndAnotherUsersIsIgnored() {
        MainActivity main = phones.loginToMain();
        ParentAccount account = phones.app.getAccountComponent().getAccountManager().getCurrentAccount();
        List<Intent> broadcasts = listen(IStatusBroadcastSender.ACTION_REMOTE_STATUS_CHANGE,
                IDeviceInfoBroadcastSender.ACTION_REMOTE_DEVICE_CHANGE_INFO);

        // Remote id + 1 belongs to no one on this phone, so nothing may be broadcast or stored.
        deliver(state(account.getUser().getRemoteId() + 1, 70, 130.0));
        assertTrue(broadcasts.isEmpty());
        assertNull(phones.app.getAppComponent().getStatusRepository().getLastStatus(account.getBaby()));

        deliver(state(account.getUser().getRemoteId(), 55, 118.0));
        // One status broadcast and one device-info broadcast.
        assertEquals(2, broadcasts.size());
        Status status = phones.app.getAppComponent().getStatusRepository().getLastStatus(account.getBaby());
        assertEquals(Gravity.NORMALITY, status.getGlobalGravity());
        // The stored status is marked with the time it was push-notified.
        assertNotNull(status.getPushNotified());
        assertEquals(55, phones.app.getAppComponent().getDeviceInfoRepository()
                .findByDeviceId(account.getDevice().getId()).getBattery());
        // An hr of 118.0 is shown as "118", without decimals.
        assertEquals("118", ((TextView) main.findViewById(R.id.tv_hr)).getText().toString());
        assertEquals("55%", main.batteryLabel.getText().toString());
        // The display information names OTHER_IMEI, so Main shows the secondary icon.
        assertEquals(R.drawable.secundario, shadowOf(main.applicationTypeIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pushNotificationOfTheOtherPhoneIsShownWithItsSound() {
        phones.loginToMain();
        ParentAccount account = phones.app.getAccountComponent().getAccountManager().getCurrentAccount();
        // The other phone's alert goes to the server, which delivers it to the user's terminals.
        phones.app.getAppComponent().getPushNotificationRestRepository().pushNotificationToUserTerminals(
                account.getUser(), "LTE", "Check the baby", "alerta", true, "STATUS_LTE");
        // The REST call completes asynchronously; the outbox is keyed by the account's email.
        TwoPhones.waitFor(() -> !phones.server.outbox(TwoPhones.EMAIL).isEmpty());
        // Id, title and body are taken from the server's outgoing payload, so the test follows
        // what the server produced.
        JsonObject sent = phones.server.outbox(TwoPhones.EMAIL).get(0).getAsJsonObject("push");
        JsonObject notification = sent.getAsJsonObject("notificationPayload");

        // The gcm.n.* keys are how FCM carries the notification part inside the data map, and
        // notification_id passes on the server's id.
        deliver(push(account.getUser().getRemoteId())
                .addData("notification_id", sent.get("notificationId").getAsString())
                .addData("gcm.n.e", "1")
                .addData("gcm.n.title", notification.get("title").getAsString())
                .addData("gcm.n.body", notification.get("body").getAsString())
                .build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The test expects the app to post this alert under notification id 103.
        Notification shown = shadowOf(manager).getNotification(103);
        assertEquals("LTE", shadowOf(shown).getContentTitle().toString());
        assertEquals("Check the baby", shadowOf(shown).getContentText().toString());
        // The sound is read from the notification's channel, and it must be the raw resource
        // alerta that was named in the call above.
        assertEquals(Uri.parse("android.resource://care.liip.parents/" + R.raw.alerta),
                manager.getNotificationChannel(shown.getChannelId()).getSound());
    }

    /** A status, device info and display information of the other phone, as the server pushes them. */
    private static RemoteMessage state(long userId, int battery, double hr) {
        // The battery and hr appear in both the device info and the display information, so the
        // two stay consistent.
        return push(userId)
                .addData("StatusDTO", GSON.toJson(status(new Date(), hr)))
                .addData("DeviceInfoDTO", GSON.toJson(deviceInfo(battery)))
                .addData("DisplayInformation", GSON.toJson(display(OTHER_IMEI, battery, hr)))
                .build();
    }
}
