/*
 * Checks several synchronizers of a logged-in account from end to end. Each test starts from the
 * account that registerAndLogin returns and saves entities through the account component's
 * repositories. It then runs a synchronizer with an anonymous Box subclass as its callback and
 * reads the delivered result through ok(). An upload is checked by the remote id or synchronized
 * date on the returned rows and by the local upload queues being empty afterwards; a download is
 * checked by the values that come back. The privilege test changes the server's privilege list
 * between two synchronizations, so the remote-log privilege is seen both granted and withdrawn.
 */
package care.liip.parents.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import care.liip.core.config.ICvsConfiguration;
import care.liip.core.entities.IVitalSignals;
import care.liip.parents.data.local.PersistedEntity;
import care.liip.parents.di.components.AccountComponent;
import care.liip.parents.domain.PrivilegesConfiguration;
import care.liip.parents.domain.core.synchronize.OnSynchronizeVitalSignalsComplete;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.DeviceInfo;
import care.liip.parents.domain.entities.ParentAccount;
import care.liip.parents.domain.entities.Privilege;
import care.liip.parents.domain.entities.RemoteLog;
import care.liip.parents.domain.entities.Status;
import care.liip.parents.domain.entities.VitalSignals;
import care.liip.parents.domain.entities.VitalSignalsResumedByHour;
import care.liip.parents.domain.entities.VitalSignalsResumedByMinute;
import care.liip.parents.presentation.interactors.LoginInteractorImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The synchronisation jobs of a logged-in primary phone against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest extends ServerTestBase {

    @Test
    public void uploadsDeviceInfoAndReadsItBack() {
        ParentAccount account = registerAndLogin("dev@example.org");
        // The account component is read only after the login, and its repositories and
        // synchronizers serve every step that follows.
        AccountComponent component = app.getAccountComponent();
        DeviceInfo info = new DeviceInfo();
        info.setDevice(account.getDevice());
        info.setDatetime(new Date());
        info.setVersion("1.2.0");
        info.setStatus("02");
        info.setBattery(80);
        info.setConnected(true);
        info.setConnectedIMEI("phone-1");
        // The device info is tied to the account's device and saved locally before the upload is
        // run.
        component.getDeviceInfoRepository().save(info);

        // The anonymous subclass's instance initializer passes the Box itself to the synchronizer
        // as the callback, and ok() then yields the delivered result. The upload's result is
        // ignored here; the download that follows shows what reached the server.
        new Box<PersistedEntity<DeviceInfo>>() {{ component.getDeviceInfoSynchonizer().synchronizeRemoteFromLocal(this); }}.ok();
        DeviceInfo remote = new Box<PersistedEntity<DeviceInfo>>() {{
            component.getDeviceInfoSynchonizer().synchronizeLocalFromRemote(this); }}.ok().getEntity();
        // Version, battery and connected IMEI come back equal to what was saved, which shows the
        // upload carried them.
        assertEquals("1.2.0", remote.getVersion());
        assertEquals(80, remote.getBattery());
        assertEquals("phone-1", remote.getConnectedIMEI());
    }

    @Test
    public void uploadsStatusesAndDownloadsThem() {
        ParentAccount account = registerAndLogin("status@example.org");
        AccountComponent component = app.getAccountComponent();
        // One minute in the past. It is the lower bound of the download below, so the status
        // stamped now falls inside it.
        Date before = new Date(System.currentTimeMillis() - 60000);
        Status status = new Status();
        status.setBaby(account.getBaby());
        status.setDatetime(new Date());
        status.setHrValue(130.0);
        status.setGlobalGravity(ICvsConfiguration.Gravity.NORMALITY);
        component.getStatusRepository().save(status);

        List<PersistedEntity<Status>> uploaded = new Box<List<PersistedEntity<Status>>>() {{
            component.getStatusSynchronizer().synchronizeRemoteFromLocal(this); }}.ok();
        assertEquals(1, uploaded.size());
        // A synchronized date on the returned row marks it as uploaded.
        assertNotNull(uploaded.get(0).getEntity().getSynchronizedAt());
        // With a limit of 50 the queue of statuses awaiting upload is empty, so the uploaded row
        // is not picked up again.
        assertTrue(component.getStatusRepository().getStatusForSynchronize(account.getBaby().getId(), 50).isEmpty());

        List<Status> downloaded = new Box<List<Status>>() {{
            // The download goes through the REST repository directly, not the synchronizer, and
            // must return the same id and HR value.
            app.getAppComponent().getStatusRestRepository().getList(account.getBaby(), before, true, this); }}.ok();
        assertEquals(1, downloaded.size());
        assertEquals(status.getId(), downloaded.get(0).getId());
        assertEquals(130.0, downloaded.get(0).getHrValue(), 0);
    }

    @Test
    public void uploadsVitalSignalsAndMinutesAndDownloadsSummaries() {
        ParentAccount account = registerAndLogin("vs@example.org");
        AccountComponent component = app.getAccountComponent();
        Baby baby = account.getBaby();
        // For a clock at 10:37:12 this gives 10:01:00, and the three minutes used below (10:01,
        // 10:02 and 10:03) stay in that one hour.
        long minute = (System.currentTimeMillis() / 3600000) * 3600000 + 60000;   // inside the current hour

        VitalSignals reading = new VitalSignals(new Date(minute), 120.0, 98.0, 36.6);
        reading.setBaby(baby);
        component.getVitalSignalsRepository().save(reading, false);
        // VsBox is used because this synchronizer's callback has to be an
        // OnSynchronizeVitalSignalsComplete.
        List<VitalSignals> sent = new VsBox() {{ component.getVitalSignalsSynchronizer().synchronizeRemoteFromLocal(this); }}.ok();
        assertEquals(1, sent.size());
        assertNotNull(sent.get(0).getRemoteId());

        // Two minute summaries; the second has an SpO2 of -1.
        component.getVitalSignalsResumedByMinuteRepository().saveList(Arrays.asList(
                new VitalSignalsResumedByMinute(null, null, new Date(minute), 120.0, 98.0, 36.5, baby),
                new VitalSignalsResumedByMinute(null, null, new Date(minute + 60000), 130.0, -1.0, 36.7, baby)));
        List<VitalSignalsResumedByMinute> minutes = new Box<List<VitalSignalsResumedByMinute>>() {{
            component.getVitalSignalsResumedByMinuteSynchronizer().synchronizeRemoteFromLocal(this); }}.ok();
        assertEquals(2, minutes.size());
        // The remote id on the second summary shows that the whole list was uploaded, not just its
        // first entry.
        assertNotNull(minutes.get(1).getRemoteId());

        List<VitalSignalsResumedByHour> hours = new Box<List<VitalSignalsResumedByHour>>() {{
            component.getVitalSignalsResumedByHourSynchronizer().synchronizeLocalFromRemote(this); }}.ok();
        assertEquals(1, hours.size());
        // The hour summary averages its minutes: HR (120 + 130) / 2 = 125 and temperature (36.5 +
        // 36.7) / 2 = 36.6. SpO2 is 98 because only the valid minute counts.
        assertEquals(125.0, hours.get(0).getHr(), 0.01);
        assertEquals(98.0, hours.get(0).getSpO2(), 0.01);   // the invalid -1 is left out
        assertEquals(36.6, hours.get(0).getTemperature(), 0.01);

        // A later minute of the same hour: the server re-stamps the summary, the phone updates its row.
        component.getVitalSignalsResumedByMinuteRepository().save(
                new VitalSignalsResumedByMinute(null, null, new Date(minute + 120000), 140.0, 96.0, 36.6, baby));
        new Box<List<VitalSignalsResumedByMinute>>() {{
            component.getVitalSignalsResumedByMinuteSynchronizer().synchronizeRemoteFromLocal(this); }}.ok();
        // After the third minute the HR average becomes (120 + 130 + 140) / 3 = 130.
        assertEquals(130.0, new Box<List<VitalSignalsResumedByHour>>() {{
            component.getVitalSignalsResumedByHourSynchronizer().synchronizeLocalFromRemote(this); }}.ok().get(0).getHr(), 0.01);
        // A single local row holding 130 shows that the second download replaced the earlier hour
        // row instead of adding another.
        List<IVitalSignals> local = component.getVitalSignalsResumedByHourRepository().getList(baby.getId(), new Date(minute - 60000), new Date());
        assertEquals(1, local.size());
        assertEquals(130.0, local.get(0).getHr(), 0.01);
        // Nothing of the vital signals or the minute summaries is left waiting for upload.
        assertTrue(component.getVitalSignalsRepository().getVitalSignalsForSynchronize(baby.getId(), 50).isEmpty());
        assertTrue(component.getVitalSignalsResumedByMinuteRepository().getVitalSignalsForSynchronize(baby.getId(), 50).isEmpty());
    }

    @Test
    public void grantsAndRevokesPrivilegesThenUploadsRemoteLogsOnce() {
        registerAndLogin("log@example.org");
        AccountComponent component = app.getAccountComponent();
        PrivilegesConfiguration privileges = app.getAppComponent().getPrivilegesConfiguration();
        LoginInteractorImpl interactor = new LoginInteractorImpl(app);
        // The server is given two privileges for this address; synchronizing returns both, and the
        // privileges configuration then reports them.
        server.setPrivileges("log@example.org", "PRIVILEGE_REMOTE_LOG", "PRIVILEGE_BABY_EDIT");
        assertEquals(2, new Box<List<Privilege>>() {{ interactor.synchronizePrivileges(this); }}.ok().size());
        assertTrue(privileges.hasPrivilege("PRIVILEGE_BABY_EDIT"));
        assertTrue(privileges.hasRemoteLogPrivilege());

        // An error logged through the account's remote logger is the row that the next two
        // synchronizations look for.
        component.getRemoteLogger().error("TEST", "Wearable lost", "details");

        List<RemoteLog> uploaded = new Box<List<RemoteLog>>() {{
            component.getRemoteLogSynchronizer().synchronizeRemoteFromLocal(this); }}.ok();
        // The upload may carry other log rows, so the logged message only has to be among them,
        // with a synchronized date.
        assertTrue(uploaded.stream().anyMatch(log -> "Wearable lost".equals(log.getMessage()) && log.getSynchronizedAt() != null));
        // A second run must not send the same message again, since it is already marked as
        // synchronized.
        List<RemoteLog> again = new Box<List<RemoteLog>>() {{
            component.getRemoteLogSynchronizer().synchronizeRemoteFromLocal(this); }}.ok();
        assertTrue(again.stream().noneMatch(log -> "Wearable lost".equals(log.getMessage())));

        // With no privilege names the server's list is emptied, and after synchronizing the
        // remote-log privilege is reported as withdrawn.
        server.setPrivileges("log@example.org");
        new Box<List<Privilege>>() {{ interactor.synchronizePrivileges(this); }}.ok();
        assertFalse(privileges.hasRemoteLogPrivilege());
    }

    /**
     * A named class is needed to add the interface, because an anonymous subclass of Box cannot
     * implement a second type.
     */
    static class VsBox extends Box<List<VitalSignals>> implements OnSynchronizeVitalSignalsComplete {
    }
}
