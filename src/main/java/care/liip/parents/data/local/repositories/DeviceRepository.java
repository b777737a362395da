/*
 * Reads and writes Device rows through the helper's cached DAO, by local id, remote id or baby id.
 * save reuses the local id of a stored row with the same remote id, so createOrUpdate updates that
 * row rather than inserting. Database errors are not rethrown here. A failed lookup returns null,
 * the same as no match, and a failed save returns null.
 */
package care.liip.parents.data.local.repositories;

import care.liip.parents.data.local.config.RepositoryHelper;
import care.liip.parents.data.local.repositories.contracts.IDeviceRepository;
import care.liip.parents.domain.entities.Device;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class DeviceRepository implements IDeviceRepository {

    private RepositoryHelper repositoryHelper;
    private Dao dao;

    public DeviceRepository(RepositoryHelper repositoryHelper) {

        this.repositoryHelper = repositoryHelper;
        try {
            this.dao = repositoryHelper.getDeviceDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private Long getLocalId(Long remoteId) {
        Device device = findByRemoteId(remoteId);
        return device == null? null: device.getId();
    }

    private Device findByIdColumn(String column, Long id) {
        Device device = null;
        try {
            device = (Device) dao.queryBuilder().where().eq(column, id).queryForFirst();
        } catch (SQLException e) {
            e.getMessage();
        }
        return device;
    }

    @Override
    public Device findByRemoteId(Long remoteId) {
        return findByIdColumn("remoteId", remoteId);
    }

    @Override
    public Device find(Long id) {
        return findByIdColumn("id", id);
    }

    @Override
    public Device findByBabyId(Long babyId) {
        // Returns the first device stored for the baby; any others for the same baby are not
        // returned.
        return findByIdColumn("baby_id", babyId);
    }

    /**
     * An id set by the caller wins. A remote id with no stored match leaves the id null, and the
     * save then inserts.
     */
    private void setLocalId(Device device) {
        if (device.getId() == null && device.getRemoteId() != null) {
            device.setId(getLocalId(device.getRemoteId()));
        }
    }

    @Override
    public Device save(Device device) {
        setLocalId(device);
        try {
            dao.createOrUpdate(device);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
        return device;
    }

}
