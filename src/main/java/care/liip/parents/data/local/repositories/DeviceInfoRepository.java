/*
 * Stores the latest DeviceInfo for each device and remembers, in memory, the last status other
 * than "00". save looks up the stored row for the same device and rejects an incoming record dated
 * earlier. Otherwise it deletes that device's rows and writes the new one within one transaction.
 * The returned PersistedEntity flags the write as an update when the remote ids match, or as a
 * creation otherwise. Lookups return the first matching row and rethrow database errors as
 * RuntimeException.
 */
package care.liip.parents.data.local.repositories;

import android.util.Log;

import care.liip.parents.data.local.PersistedEntity;
import care.liip.parents.data.local.config.RepositoryHelper;
import care.liip.parents.data.local.repositories.contracts.IDeviceInfoRepository;
import care.liip.parents.domain.entities.Device;
import care.liip.parents.domain.entities.DeviceInfo;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;
import java.util.concurrent.Callable;

public class DeviceInfoRepository implements IDeviceInfoRepository {

    private RepositoryHelper repositoryHelper;
    private Dao dao;
    /**
     * Held only by this instance and starts as null; no database read restores it.
     */
    private String lastValidDeviceInfoStatus = null;

    public DeviceInfoRepository(RepositoryHelper repositoryHelper) {

        this.repositoryHelper = repositoryHelper;
        try {
            this.dao = repositoryHelper.getDeviceInfoDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    private Long getLocalId(Long remoteId) {
        DeviceInfo deviceInfo = findByRemoteId(remoteId);
        return deviceInfo == null? null: deviceInfo.getId();
    }

    private DeviceInfo findByIdColumn(String column, Long id) {
        DeviceInfo deviceInfo = null;
        try {
            deviceInfo = (DeviceInfo) dao.queryBuilder().where().eq(column, id).queryForFirst();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return deviceInfo;
    }

    public DeviceInfo findByRemoteId(Long remoteId) {
        return findByIdColumn("remoteId", remoteId);
    }

    private void setLocalIdFromRemoteId(DeviceInfo deviceInfo) {
        if (deviceInfo.getId() == null && deviceInfo.getRemoteId() != null) {
            deviceInfo.setId(getLocalId(deviceInfo.getRemoteId()));
        }
    }

    @Override
    public DeviceInfo find(Long id) {
        return findByIdColumn("id", id);
    }

    /**
     * Precondition: the incoming record has a device with an id and a datetime. Returns null both
     * when the record is older than the stored one and when the transaction throws.
     */
    @Override
    public PersistedEntity<DeviceInfo> save(final DeviceInfo deviceInfo) {

        Log.d(getClass().getCanonicalName(), "saveNewTerminal deviceInfo: " + deviceInfo.toString());
        DeviceInfo deviceInfoSaved = findByDeviceId(deviceInfo.getDevice().getId());
        boolean wasCreated = true;
        boolean wasUpdated = false;
        PersistedEntity<DeviceInfo> persistedEntityResult = null;

        if (deviceInfoSaved != null) {
            // before() is strict, so a record with the same datetime as the stored one still
            // replaces it.
            if(deviceInfo.getDatetime().before(deviceInfoSaved.getDatetime())) {
                return null;
            }
            deviceInfoSaved.setDevice(deviceInfo.getDevice());
            // Only a matching non-null remote id counts as an update. Example: stored remote id 5
            // and incoming 5 give created false and updated true. Incoming 6 or null gives created
            // true and updated false, even though a row is replaced.
            if(deviceInfoSaved.getRemoteId() != null && deviceInfoSaved.getRemoteId().equals(deviceInfo.getRemoteId())) {
                wasUpdated = true;
                wasCreated = false;
            }
        }

        try {
            // The delete and the write commit together; if the callable throws, the transaction
            // rolls back.
            TransactionManager.callInTransaction(dao.getConnectionSource(), new Callable<Void>() {
                @Override
                public Void call() throws SQLException {
                    if (deviceInfoSaved != null) {
                        // Removes every row for the device, not just the one found, so afterwards
                        // the device has only the new row.
                        deleteByDeviceId(deviceInfo.getDevice().getId());
                    }
                    dao.createOrUpdate(deviceInfo);
                    return null;
                }
            });
            persistedEntityResult = new PersistedEntity<>(deviceInfo, wasCreated, wasUpdated);

            // Reached only after the transaction returns, so a save that throws leaves the
            // remembered status unchanged.
            setLastValidDeviceInfoStatus(deviceInfo);

        } catch (SQLException e) {
            e.getMessage();
        }

        return persistedEntityResult;
    }

    private void setLastValidDeviceInfoStatus(DeviceInfo deviceInfo) {
        // A "00" status never overwrites the remembered value.
        if(!deviceInfo.getStatus().equals("00")) {
            Log.d("lastValidDeviceInfoStatus", deviceInfo.toString());
            lastValidDeviceInfoStatus = deviceInfo.getStatus();
        }
    }

    private void deleteByDeviceId(Long deviceId) {

        DeleteBuilder deleteBuilder = dao.deleteBuilder();
        try {
            deleteBuilder.where().eq("device_id", deviceId);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private boolean hasRemoteId(DeviceInfo deviceInfo) {
        return deviceInfo.getRemoteId() != null;
    }

    private void setLocalIdFromDeviceId(DeviceInfo deviceInfo) {
        DeviceInfo savedDeviceInfo = findByDeviceId(deviceInfo.getDevice().getId());
        if (savedDeviceInfo != null) {
            deviceInfo.setId(savedDeviceInfo.getId());
        }
    }

    private boolean hasDeviceId(DeviceInfo deviceInfo) {
        Device device = deviceInfo.getDevice();
        return device != null && device.getId() != null;
    }


    private boolean hasLocalId(DeviceInfo deviceInfo) {
        return deviceInfo.getId() != null;
    }

    /**
     * Matches the device_id foreign key column and returns the first row, or null.
     */
    @Override
    public DeviceInfo findByDeviceId(Long deviceId) {
        return findByIdColumn("device_id", deviceId);
    }

    /**
     * Null until a save in this instance carries a status other than "00".
     */
    @Override
    public String getLastValidDeviceInfoStatus() {
        return lastValidDeviceInfoStatus;
    }

}
