/*
 * Tests the local SQLite database behind RepositoryHelper through the repositories the app
 * component hands out. It covers the schema version and tables, an upgrade from schema 31, and the
 * queries that decide which rows are pending upload, which are newest and which history gets
 * pruned. Timestamps are built from T plus multiples of MIN, and the helpers newAccount, saved,
 * deviceInfo, status and vs build the rows. OpenHelperManager holds its helper statically, so
 * closeDatabase closes and clears it after each test.
 */
package care.liip.parents.data.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import care.liip.core.entities.IVitalSignals;
import care.liip.parents.data.local.config.RepositoryHelper;
import care.liip.parents.data.local.repositories.UserRepository;
import care.liip.parents.data.local.repositories.VitalSignalsRepository;
import care.liip.parents.data.local.repositories.contracts.IDeviceInfoRepository;
import care.liip.parents.data.local.repositories.contracts.IStatusRepository;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsRepository;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsResumedByHourRepository;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsResumedByMinuteRepository;
import care.liip.parents.di.components.AppComponent;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.Device;
import care.liip.parents.domain.entities.DeviceInfo;
import care.liip.parents.domain.entities.Evolution;
import care.liip.parents.domain.entities.ParentAccount;
import care.liip.parents.domain.entities.Status;
import care.liip.parents.domain.entities.User;
import care.liip.parents.domain.entities.VitalSignals;
import care.liip.parents.domain.entities.VitalSignalsResumedByHour;
import care.liip.parents.domain.entities.VitalSignalsResumedByMinute;
import care.liip.parents.presentation.LiipParentsApp;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The local database (BBDD.db, RepositoryHelper) and its repositories, as the app component hands
 * them out.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {
    private static final long T = 1_700_000_000_000L; // a whole second
    /**
     * One minute in milliseconds; offsets such as T + 2 * MIN place rows a whole number of minutes
     * apart.
     */
    private static final long MIN = 60_000L;

    private final Context context = RuntimeEnvironment.getApplication();
    private final AppComponent app = LiipParentsApp.getApp(context).getAppComponent();

    /** OpenHelperManager keeps its helper in a static field, which outlives this test's app. */
    @After
    public void closeDatabase() {
        OpenHelperManager.getHelper(context, RepositoryHelper.class).close();
        // Clearing the static field makes the next getHelper build a new helper.
        OpenHelperManager.setHelper(null);
    }

    @Test
    public void opensAtVersion37AndStoresAccountsDeviceInfoStatusesAndVitalSignals() {
        // The version and tables checked below are the ones the helper left after opening the
        // database.
        SQLiteDatabase db = OpenHelperManager.getHelper(context, RepositoryHelper.class).getWritableDatabase();
        OpenHelperManager.releaseHelper();
        assertEquals(37, db.getVersion());
        // The check uses containsAll, so extra tables in sqlite_master do not fail it.
        assertTrue(tables(db).containsAll(Arrays.asList("user", "baby", "device", "deviceinfo", "measurement",
                "vitalsignals", "vitalsignalsresumedbyminute", "vitalsignalsresumedbyhour", "status",
                "remotelog", "firmware", "customizemode", "privilege")));

        ParentAccount account = newAccount("ana@example.com");
        // The device info is saved with the account and read back with it; its battery of 80 comes
        // from deviceInfo().
        account.setDeviceInfo(deviceInfo(T, "01", null));
        app.getAccountRepository().saveParentAccount(account);
        // The lookup uses the email and the password "secret" that newAccount sets.
        ParentAccount found = app.getAccountRepository().findByEmailAndPass("ana@example.com", "secret");
        assertEquals("Lia", found.getBaby().getName());
        assertEquals("C0:FF:EE:00:0A:1B", found.getDevice().getAddress());
        assertEquals(80, found.getDeviceInfo().getBattery());
        Baby baby = found.getBaby();

        Status status = status(baby, T, Evolution.AGGRAVATE, null);
        app.getStatusRepository().save(status);
        // The status just saved is the last one for this baby.
        assertEquals(status.getId(), app.getStatusRepository().getLastStatus(baby).getId());

        app.getVitalSignalsRepository().saveList(Arrays.asList(vs(baby, T, null), vs(baby, T + 1000, null)), true);
        // Both ends of the range are inclusive: the rows at T and at T + 1000 both come back.
        List<VitalSignals> stored = app.getVitalSignalsRepository().getVitalSignals(baby.getId(), new Date(T), new Date(T + 1000));
        assertEquals(2, stored.size());
        assertEquals(120.0, stored.get(1).getHr(), 0);

        // The second argument takes the remote id, as 77L does in
        // summariesUpdateTheirMinuteOnceSynchronized; both leading arguments are null here.
        VitalSignalsResumedByMinute minute = new VitalSignalsResumedByMinute(null, null, new Date(T), 118.0, 97.0, 36.4, baby);
        app.getVitalSignalsResumedByMinuteRepository().saveList(Collections.singletonList(minute));
        VitalSignalsResumedByHour hour = new VitalSignalsResumedByHour();
        hour.setDatetime(new Date(T));
        hour.setHr(119.0);
        hour.setSpO2(96.0);
        hour.setTemperature(36.5);
        hour.setBaby(baby);
        app.getVitalSignalsResumedByHourRepository().saveList(Collections.singletonList(hour));
        // A range from T to T still returns the row at exactly T.
        List<IVitalSignals> minutes = app.getVitalSignalsResumedByMinuteRepository().getList(baby.getId(), new Date(T), new Date(T));
        List<IVitalSignals> hours = app.getVitalSignalsResumedByHourRepository().getList(baby.getId(), new Date(T), new Date(T));
        assertEquals(118.0, minutes.get(0).getHr(), 0);
        assertEquals(119.0, hours.get(0).getHr(), 0);
    }

    /** An install at schema 31 is upgraded step by step to 37, keeping the rows the steps don't rebuild. */
    @Test
    public void upgradesAnOlderDatabaseTo37() throws Exception {
        // The next steps turn this file into a schema-31 install: a user row is written at the
        // current schema, then columns are dropped and the version is set to 31.
        RepositoryHelper old = new RepositoryHelper(context);
        User user = new User();
        user.setEmail("old@example.com");
        old.getUserDao().create(user);
        SQLiteDatabase db = old.getWritableDatabase();
        for (String column : new String[]{"user.timezone", "user.language", "user.country", "deviceinfo.pushNotified",
                "status.pushNotified", "vitalsignals.pushNotified", "vitalsignalsresumedbyminute.pushNotified"}) {
            String[] tc = column.split("\\.");
            // Each entry splits at the dot into table and column; the timezone round trip below
            // checks that one of them comes back.
            db.execSQL("ALTER TABLE " + tc[0] + " DROP COLUMN " + tc[1]);
        }
        // Version 31 makes the next open run the upgrade from 31 to 37.
        db.setVersion(31);
        // Closing lets a new helper reopen the file, which is when the upgrade runs.
        old.close();

        RepositoryHelper helper = new RepositoryHelper(context);
        try {
            // Opening the writable database runs the upgrade; the user written before it is still
            // found by id.
            assertEquals(37, helper.getWritableDatabase().getVersion());
            User kept = new UserRepository(helper).find(user.getId());
            assertEquals("old@example.com", kept.getEmail());
            kept.setTimezone("Europe/Madrid");
            new UserRepository(helper).save(kept);
            // The timezone column dropped above is back and stores values.
            assertEquals("Europe/Madrid", new UserRepository(helper).find(user.getId()).getTimezone());
            Baby baby = new Baby();
            helper.getBabyDao().create(baby);
            VitalSignalsRepository vitalSignals = new VitalSignalsRepository(helper);
            // A row with synchronizedAt T makes T this baby's last synchronized date.
            vitalSignals.save(vs(baby, T, new Date(T)), true);
            assertEquals(new Date(T), vitalSignals.getLastSynchronizedDate(baby));
        } finally {
            helper.close();
        }
    }

    /** Sync bookkeeping of raw samples: per baby, pending = no synchronizedAt, pushed rows don't count. */
    @Test
    public void vitalSignalsQueriesFilterByBabyDateAndSyncFlags() {
        IVitalSignalsRepository repository = app.getVitalSignalsRepository();
        Baby baby = saved(newAccount("a@example.com")).getBaby();
        Baby other = saved(newAccount("b@example.com")).getBaby();
        // This baby gets rows synced at T, synced and pushed at T + MIN, and pending at T + 2 MIN,
        // T + 250 ms and T + 3 MIN + 500 ms; the other baby gets one pending row.
        VitalSignals syncedOld = vs(baby, T, new Date(T + 5 * MIN));
        VitalSignals pushed = vs(baby, T + MIN, new Date(T + 9 * MIN));
        pushed.setPushNotified(new Date());
        VitalSignals pendingOld = vs(baby, T + 2 * MIN, null);
        VitalSignals duplicateWithMs = vs(baby, T + 250, null);
        VitalSignals pendingWithMs = vs(baby, T + 3 * MIN + 500, null);
        repository.saveList(Arrays.asList(syncedOld, pushed, pendingOld, duplicateWithMs, pendingWithMs), true);
        repository.saveList(Collections.singletonList(vs(other, T, null)), true);

        // Three of this baby's rows are returned for synchronizing, under a limit of 500.
        assertEquals(3, repository.getVitalSignalsForSynchronize(baby.getId(), 500).size());
        // T + 5 MIN comes from the synced row; the pushed row's later T + 9 MIN is not used.
        assertEquals(new Date(T + 5 * MIN), repository.getLastSynchronizedDate(baby));

        // Pruning before T + 10 MIN removes the synced rows at T and T + MIN and keeps the pending
        // ones.
        repository.removeHistoric(baby.getId(), new Date(T + 10 * MIN));
        List<Date> left = new ArrayList<>();
        for (VitalSignals v : repository.getVitalSignals(baby.getId(), new Date(0), new Date(T + 10 * MIN))) left.add(v.getDatetime());
        // Stored datetimes lose their milliseconds, so the row saved at T + 3 MIN + 500 reads back
        // at T + 3 MIN; the row saved at T + 250 is not among those left.
        assertEquals(Arrays.asList(new Date(T + 2 * MIN), new Date(T + 3 * MIN)), left);
        // Pruning is per baby, so the other baby's pending row is still there.
        assertEquals(1, repository.getVitalSignalsForSynchronize(other.getId(), 500).size());
    }

    /** One device-info row per device; an older reading is refused; status "00" is not a valid status. */
    @Test
    public void deviceInfoKeepsTheNewestReadingOfEachDevice() {
        IDeviceInfoRepository repository = app.getDeviceInfoRepository();
        // With no device info stored, there is no last valid status.
        assertNull(app.getAccountRepository().getLastValidDeviceInfoStatus());
        Device device = saved(newAccount("c@example.com")).getDevice();

        // The first reading for the device creates its row.
        assertTrue(repository.save(withDevice(deviceInfo(T, "01", 5L), device)).isCreated());
        // A reading older than the stored one is refused, and save returns null.
        assertNull(repository.save(withDevice(deviceInfo(T - 1000, "10", 5L), device)));
        // A newer reading updates the same row, so isCreated is false.
        assertFalse(repository.save(withDevice(deviceInfo(T + 1000, "00", 5L), device)).isCreated());
        DeviceInfo stored = repository.findByDeviceId(device.getId());
        assertEquals(new Date(T + 1000), stored.getDatetime());
        assertEquals("00", stored.getStatus());
        // The stored row now says "00", yet the last valid status stays "01", because "00" does
        // not count as valid.
        assertEquals("01", app.getAccountRepository().getLastValidDeviceInfoStatus());
    }

    /** Statuses: pending ones for upload, the evolution list without MAINTAIN, history pruning. */
    @Test
    public void statusQueriesFilterByEvolutionAndSyncFlags() {
        IStatusRepository repository = app.getStatusRepository();
        Baby baby = saved(newAccount("d@example.com")).getBaby();
        // The rows are IMPROVE at T synced at T + MIN, MAINTAIN at T + MIN pending, and AGGRAVATE
        // at T + 2 MIN pending.
        Status synced = status(baby, T, Evolution.IMPROVE, new Date(T + MIN));
        Status maintain = status(baby, T + MIN, Evolution.MAINTAIN, null);
        Status aggravate = status(baby, T + 2 * MIN, Evolution.AGGRAVATE, null);
        repository.saveList(Arrays.asList(synced, maintain, aggravate));

        // These are the two pending statuses, MAINTAIN and AGGRAVATE.
        assertEquals(2, repository.getStatusForSynchronize(baby.getId(), 10).size());
        List<Status> evolution = repository.getStatusListWithEvolutionAggravateAndImprove(baby.getId());
        // The list runs newest first and leaves out MAINTAIN: AGGRAVATE at T + 2 MIN, then IMPROVE
        // at T.
        assertEquals(Arrays.asList(aggravate.getId(), synced.getId()), Arrays.asList(evolution.get(0).getId(), evolution.get(1).getId()));

        // Pruning removes the synced IMPROVE row and keeps the pending ones, so two statuses still
        // wait for upload and the evolution list keeps only AGGRAVATE.
        repository.removeHistoric(baby.getId(), new Date(T + 10 * MIN));
        assertEquals(2, repository.getStatusForSynchronize(baby.getId(), 10).size());
        assertEquals(aggravate.getId(), repository.getStatusListWithEvolutionAggravateAndImprove(baby.getId()).get(0).getId());
        assertEquals(1, repository.getStatusListWithEvolutionAggravateAndImprove(baby.getId()).size());
    }

    /** A summary that comes back from the server (remote id, synchronizedAt) updates its stored minute/hour. */
    @Test
    public void summariesUpdateTheirMinuteOnceSynchronized() {
        IVitalSignalsResumedByMinuteRepository minutes = app.getVitalSignalsResumedByMinuteRepository();
        IVitalSignalsResumedByHourRepository hours = app.getVitalSignalsResumedByHourRepository();
        Baby baby = saved(newAccount("e@example.com")).getBaby();
        minutes.save(new VitalSignalsResumedByMinute(null, null, new Date(T), 118.0, 97.0, 36.4, baby));
        minutes.save(new VitalSignalsResumedByMinute(null, null, new Date(T + MIN), 118.0, 97.0, 36.4, baby));
        // Both minutes are pending.
        assertEquals(2, minutes.getVitalSignalsForSynchronize(baby.getId(), 10).size());

        // This has the same datetime as the first minute, plus remote id 77 and a synchronizedAt.
        VitalSignalsResumedByMinute back = new VitalSignalsResumedByMinute(null, 77L, new Date(T), 118.0, 97.0, 36.4, baby);
        back.setSynchronizedAt(new Date(T + 2 * MIN));
        // The save updates the stored minute at T instead of adding a third row, as the unchanged
        // count of two shows.
        minutes.saveList(Collections.singletonList(back));
        assertEquals(2, minutes.getList(baby.getId(), new Date(T), new Date(T + MIN)).size());
        // Only the minute at T + MIN is still pending.
        assertEquals(new Date(T + MIN), minutes.getVitalSignalsForSynchronize(baby.getId(), 10).get(0).getDatetime());
        assertEquals(new Date(T + 2 * MIN), minutes.getLastSynchronizedDate(baby));
        // Pruning removes the now synchronized minute at T and keeps the pending one.
        minutes.removeHistoric(baby.getId(), new Date(T + 10 * MIN));
        assertEquals(1, minutes.getList(baby.getId(), new Date(T), new Date(T + MIN)).size());

        VitalSignalsResumedByHour hour = new VitalSignalsResumedByHour();
        hour.setDatetime(new Date(T));
        hour.setBaby(baby);
        hours.saveList(Collections.singletonList(hour));
        // Even with the local id cleared, the second save updates the hour at T instead of adding
        // a row.
        hour.setId(null);
        hour.setRemoteId(78L);
        hour.setSynchronizedAt(new Date(T + MIN));
        hours.saveList(Collections.singletonList(hour));
        assertEquals(1, hours.getList(baby.getId(), new Date(T), new Date(T)).size());
        // The last synchronized date comes from the updated hour.
        assertEquals(new Date(T + MIN), hours.getLastSynchronizedDate(baby));
    }

    private static Set<String> tables(SQLiteDatabase db) {
        Set<String> names = new HashSet<>();
        // The query lists every table name in sqlite_master; try-with-resources closes the cursor.
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[]{"table"})) {
            while (c.moveToNext()) names.add(c.getString(0));
        }
        return names;
    }

    private ParentAccount saved(ParentAccount account) {
        // Returns the account as saved, whose baby and device carry the ids the queries use.
        return app.getAccountRepository().saveParentAccount(account);
    }

    /**
     * Accounts differ only in their email; the baby name, device name and address are the same for
     * all.
     */
    private static ParentAccount newAccount(String email) {
        User user = new User();
        user.setEmail(email);
        user.setPassword("secret");
        Baby baby = new Baby();
        baby.setName("Lia");
        Device device = new Device();
        device.setName("Liip 0A1B");
        device.setAddress("C0:FF:EE:00:0A:1B");
        return new ParentAccount(user, baby, device);
    }

    private static DeviceInfo deviceInfo(long time, String status, Long remoteId) {
        DeviceInfo info = new DeviceInfo();
        info.setDatetime(new Date(time));
        info.setStatus(status);
        info.setRemoteId(remoteId);
        // The battery of 80 is what
        // opensAtVersion37AndStoresAccountsDeviceInfoStatusesAndVitalSignals checks after reading
        // the account back.
        info.setBattery(80);
        return info;
    }

    private static DeviceInfo withDevice(DeviceInfo info, Device device) {
        info.setDevice(device);
        return info;
    }

    private static Status status(Baby baby, long time, Evolution evolution, Date synchronizedAt) {
        Status status = new Status();
        status.setBaby(baby);
        status.setDatetime(new Date(time));
        status.setEvolution(evolution);
        status.setSynchronizedAt(synchronizedAt);
        return status;
    }

    private static VitalSignals vs(Baby baby, long time, Date synchronizedAt) {
        // Every sample has the same values, so only datetime, baby and synchronizedAt tell rows
        // apart.
        VitalSignals v = new VitalSignals(new Date(time), 120.0, 98.0, 36.5);
        v.setBaby(baby);
        v.setSynchronizedAt(synchronizedAt);
        return v;
    }
}
