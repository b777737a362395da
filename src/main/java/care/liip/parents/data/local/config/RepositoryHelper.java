/*
 * Opens the app's SQLite database through OrmLite, creates every entity table on a fresh install,
 * and migrates older schemas step by step. onUpgrade runs, in ascending order, each migration
 * whose threshold is above the installed version. For example, a database at version 33 gets the
 * 34, 35, 36 and 37 steps one after another. A migration either rebuilds a table from its entity
 * class, which discards that table's rows, or adds columns with raw ALTER TABLE statements. The
 * DAO getters cache one DAO per entity in fields that close() clears, so the first getter call
 * after a close fetches it again.
 */
package care.liip.parents.data.local.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.CustomizeMode;
import care.liip.parents.domain.entities.Device;
import care.liip.parents.domain.entities.DeviceInfo;
import care.liip.parents.domain.entities.Firmware;
import care.liip.parents.domain.entities.Measurement;
import care.liip.parents.domain.entities.Privilege;
import care.liip.parents.domain.entities.RemoteLog;
import care.liip.parents.domain.entities.Status;
import care.liip.parents.domain.entities.User;
import care.liip.parents.domain.entities.VitalSignals;
import care.liip.parents.domain.entities.VitalSignalsResumedByHour;
import care.liip.parents.domain.entities.VitalSignalsResumedByMinute;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.UUID;

public class RepositoryHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Cached DAOs, each filled on first use by its getter. Status and RemoteLog are keyed by UUID,
     * and the rest by Long.
     */
    Dao<User, Long> userDao = null;
    Dao<Baby, Long> babyDao = null;
    Dao<Device, Long> deviceDao = null;
    Dao<Measurement, Long> measurementsDao = null;
    Dao<VitalSignals, Long> vitalSignalsDao = null;
    Dao<VitalSignalsResumedByMinute, Long> vitalSignalsResumedByMinuteDao = null;
    Dao<VitalSignalsResumedByHour, Long> vitalSignalsResumedByHourDao = null;
    Dao<Status, UUID> statusDao = null;
    Dao<DeviceInfo, Long> deviceInfoDao = null;
    Dao<RemoteLog, UUID> remoteLogDao = null;
    Dao<Firmware, Long> firmwareDao = null;
    Dao<CustomizeMode, Long> customizeModeDao = null;
    Dao<Privilege, Long> privilegeDao = null;

    public RepositoryHelper(Context context) {
        // Passes no cursor factory and schema version 37, which matches the last threshold in
        // onUpgrade. Raising it without adding a matching step moves installed databases to the
        // new version number with no schema change, while onCreate only affects fresh installs.
        super(context, "BBDD.db", null, 37);
    }


    /**
     * Runs only when the database does not exist yet, and creates all 13 tables at the current
     * schema without any upgrade step. An entity added later therefore has to be listed here as
     * well as in a new upgrade step.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, User.class);
            TableUtils.createTable(connectionSource, Device.class);
            TableUtils.createTable(connectionSource, Baby.class);
            TableUtils.createTable(connectionSource, Measurement.class);
            TableUtils.createTable(connectionSource, VitalSignals.class);
            TableUtils.createTable(connectionSource, VitalSignalsResumedByMinute.class);
            TableUtils.createTable(connectionSource, VitalSignalsResumedByHour.class);
            TableUtils.createTable(connectionSource, Status.class);
            TableUtils.createTable(connectionSource, DeviceInfo.class);
            TableUtils.createTable(connectionSource, RemoteLog.class);
            TableUtils.createTable(connectionSource, Firmware.class);

            TableUtils.createTable(connectionSource, CustomizeMode.class);
            TableUtils.createTable(connectionSource, Privilege.class);

        } catch (SQLException e) {
            e.getMessage();
        }

    }

    /**
     * The checks are separate ifs, not else-ifs, so migrations accumulate. From version 29 all
     * eight steps run, and from 36 only the Device rebuild runs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {

        // The full rebuild covers only 11 tables. CustomizeMode and Privilege come from the 33 and
        // 34 steps below, which also run for such old databases.
        if (oldVersion < 30) {
            upgradeWithDrop(connectionSource);
        }
        if (oldVersion < 31) {
            upgrade30To31();
        }
        if (oldVersion < 32) {
            upgrade31To32();
        }
        if(oldVersion < 33) {
            upgrade32To33();
        }

        if(oldVersion < 34) {
            upgrade33To34();
        }

        // Receives the raw database because adding columns goes through execSQL rather than
        // OrmLite's table utilities.
        if(oldVersion < 35) {
            upgrade34To35(database);
        }

        if(oldVersion < 36) {
            upgrade35To36(database);
        }

        // Last step; its threshold equals the version passed to the constructor.
        if(oldVersion < 37) {
            upgrade36To37();
        }

    }

    /**
     * Drops and recreates Device from its current entity class, so every stored device row is
     * lost.
     */
    private void upgrade36To37() {
        try {
            // Passing true ignores drop errors, so the step goes on to create the table even if it
            // was absent.
            TableUtils.dropTable(connectionSource, Device.class, true);
            TableUtils.createTable(connectionSource, Device.class);
        } catch (SQLException e) {
            e.getMessage();
        }
    }

    /**
     * Adds three user columns; rows already present get NULL in each.
     */
    private void upgrade35To36(SQLiteDatabase db) {
        addColumn(db, "user", "timezone", "TEXT");
        addColumn(db, "user", "language", "TEXT");
        addColumn(db, "user", "country", "TEXT");
    }

    /**
     * Adds pushNotified with type SMALLINT to four tables; rows already present get NULL.
     */
    private void upgrade34To35(SQLiteDatabase db) {
        addColumn(db, "deviceinfo", "pushNotified", "SMALLINT");
        addColumn(db, "status", "pushNotified", "SMALLINT");
        addColumn(db, "vitalsignals", "pushNotified", "SMALLINT");
        addColumn(db, "vitalsignalsresumedbyminute", "pushNotified", "SMALLINT");
    }

    /**
     * Builds SQL such as "ALTER TABLE user ADD COLUMN timezone TEXT". Names are inserted unquoted,
     * so they must be plain identifiers matching the tables OrmLite generated. A table that an
     * earlier step rebuilt from its entity class already has the column; that error is ignored.
     */
    private void addColumn(SQLiteDatabase db, String tableName, String columnName, String columnType) {
        String add = "ALTER TABLE %s ADD COLUMN %s %s";
        String addSql = String.format(add, tableName, columnName, columnType );
        try {
            db.execSQL(addSql);
        } catch (android.database.SQLException e) {
            e.getMessage();
        }
    }

    /**
     * Adds the Privilege table and touches no existing table.
     */
    private void upgrade33To34() {
        try {
            TableUtils.createTable(connectionSource, Privilege.class);
        } catch (SQLException e) {
            e.getMessage();
        }
    }

    /**
     * Adds an empty CustomizeMode table; the customize mode repository stores defaults there after
     * its first successful empty read.
     */
    private void upgrade32To33() {

        try {
            TableUtils.createTable(connectionSource, CustomizeMode.class);
        } catch (SQLException e) {
            e.getMessage();
        }

    }

    /**
     * Rebuilds DeviceInfo from its entity class, discarding every stored device info row.
     */
    private void upgrade31To32() {

        try {
            TableUtils.dropTable(connectionSource, DeviceInfo.class, true);
            TableUtils.createTable(connectionSource, DeviceInfo.class);
        } catch (SQLException e) {
            e.getMessage();
        }

    }


    /**
     * Rebuilds Status from its entity class, discarding every stored status row.
     */
    private void upgrade30To31() {

        try {
            TableUtils.dropTable(connectionSource, Status.class, true);
            TableUtils.createTable(connectionSource, Status.class);
        } catch (SQLException e) {
            e.getMessage();
        }

    }

    /**
     * Drops every table known at that point before recreating any, so all their rows are lost.
     * Each drop passes true, so a table that was never created does not stop the sequence.
     */
    private void upgradeWithDrop(ConnectionSource connectionSource) {

        try {
            TableUtils.dropTable(connectionSource, User.class, true);
            TableUtils.dropTable(connectionSource, Device.class, true);
            TableUtils.dropTable(connectionSource, Baby.class, true);
            TableUtils.dropTable(connectionSource, Measurement.class, true);
            TableUtils.dropTable(connectionSource, VitalSignals.class, true);
            TableUtils.dropTable(connectionSource, VitalSignalsResumedByMinute.class, true);
            TableUtils.dropTable(connectionSource, VitalSignalsResumedByHour.class, true);
            TableUtils.dropTable(connectionSource, Status.class, true);
            TableUtils.dropTable(connectionSource, DeviceInfo.class, true);
            TableUtils.dropTable(connectionSource, RemoteLog.class, true);
            TableUtils.dropTable(connectionSource, Firmware.class, true);

            TableUtils.createTable(connectionSource, User.class);
            TableUtils.createTable(connectionSource, Device.class);
            TableUtils.createTable(connectionSource, Baby.class);
            TableUtils.createTable(connectionSource, Measurement.class);
            TableUtils.createTable(connectionSource, VitalSignals.class);
            TableUtils.createTable(connectionSource, VitalSignalsResumedByMinute.class);
            TableUtils.createTable(connectionSource, VitalSignalsResumedByHour.class);
            TableUtils.createTable(connectionSource, Status.class);
            TableUtils.createTable(connectionSource, DeviceInfo.class);
            TableUtils.createTable(connectionSource, RemoteLog.class);
            TableUtils.createTable(connectionSource, Firmware.class);

        } catch (SQLException e) {
            e.getMessage();
        }
    }

    /**
     * Asks OrmLite for the DAO on the first call and returns the same one until close(). Each
     * getter below follows this pattern and throws SQLException if the DAO cannot be built.
     */
    public Dao<User, Long> getUserDao() throws SQLException {
        if (userDao == null) {
            userDao = getDao(User.class);
        }
        return userDao;
    }

    public Dao<Device, Long> getDeviceDao() throws SQLException {
        if (deviceDao == null) {
            deviceDao = getDao(Device.class);
        }
        return deviceDao;
    }

    public Dao<Baby, Long> getBabyDao() throws SQLException {
        if (babyDao == null) {
            babyDao = getDao(Baby.class);
        }
        return babyDao;
    }

    public Dao<Measurement, Long> getMeasurementDao() throws SQLException {

        if (measurementsDao == null) {
            measurementsDao = getDao(Measurement.class);
        }
        return measurementsDao;

    }

    public Dao<VitalSignals, Long> getVitalSignalsDao() throws SQLException {
        if (vitalSignalsDao == null) {
            vitalSignalsDao = getDao(VitalSignals.class);
        }
        return vitalSignalsDao;

    }

    public Dao<VitalSignalsResumedByMinute, Long> getVitalSignalsResumedByMinuteDao() throws SQLException {

        if (vitalSignalsResumedByMinuteDao == null) {
            vitalSignalsResumedByMinuteDao = getDao(VitalSignalsResumedByMinute.class);
        }
        return vitalSignalsResumedByMinuteDao;

    }

    public Dao<VitalSignalsResumedByHour, Long> getVitalSignalsResumedByHourDao() throws SQLException {
        if (vitalSignalsResumedByHourDao == null) {
            vitalSignalsResumedByHourDao = getDao(VitalSignalsResumedByHour.class);
        }
        return vitalSignalsResumedByHourDao;
    }

    public Dao<Status, UUID> getStatusDao() throws SQLException {
        if (statusDao == null) {
            statusDao = getDao(Status.class);
        }
        return statusDao;
    }

    public Dao<DeviceInfo, Long> getDeviceInfoDao() throws SQLException {
        if (deviceInfoDao == null) {
            deviceInfoDao = getDao(DeviceInfo.class);
        }
        return deviceInfoDao;
    }

    public Dao<RemoteLog, UUID> getRemoteLogDao() throws SQLException {
        if (remoteLogDao == null) {
            remoteLogDao = getDao(RemoteLog.class);
        }
        return remoteLogDao;
    }

    public Dao<Firmware, Long> getFirmwareDao() throws SQLException {
        if (firmwareDao == null) {
            firmwareDao = getDao(Firmware.class);
        }
        return firmwareDao;
    }

    public Dao<CustomizeMode, Long> getCustomizeModeDao() throws SQLException {
        if (customizeModeDao == null) {
            customizeModeDao = getDao(CustomizeMode.class);
        }
        return customizeModeDao;
    }

    public Dao<Privilege, Long> getPrivilegeDao() throws SQLException {
        if (privilegeDao == null) {
            privilegeDao = getDao(Privilege.class);
        }
        return privilegeDao;
    }


    /**
     * Closes the helper first, then clears every cached DAO, so later getter calls ask OrmLite
     * again instead of returning DAOs cached before the close.
     */
    @Override
    public void close() {
        super.close();

        this.userDao = null;
        this.firmwareDao = null;
        this.remoteLogDao = null;
        this.deviceDao = null;
        this.babyDao = null;
        this.measurementsDao = null;
        this.vitalSignalsDao = null;
        this.vitalSignalsResumedByMinuteDao = null;
        this.vitalSignalsResumedByHourDao = null;
        this.statusDao = null;
        this.deviceInfoDao = null;
        this.customizeModeDao = null;
        this.privilegeDao = null;
    }

}
