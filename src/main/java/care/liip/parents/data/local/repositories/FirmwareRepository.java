/*
 * Stores firmware records through an ORMLite DAO taken from the helper, and looks them up by local
 * id, remote id or version string. save and exist first copy the local id onto an object that
 * carries only a remote id, by querying the remoteId column, so that createOrUpdate updates the
 * matching row instead of inserting a second one. Lookups return null when no row matches or when
 * the query throws.
 */
package care.liip.parents.data.local.repositories;

import care.liip.parents.data.local.config.RepositoryHelper;
import care.liip.parents.data.local.repositories.contracts.IFirmwareRepository;
import care.liip.parents.domain.entities.Firmware;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class FirmwareRepository implements IFirmwareRepository {
    private RepositoryHelper repositoryHelper;
    private Dao dao;

    public FirmwareRepository(RepositoryHelper repositoryHelper) {

        this.repositoryHelper = repositoryHelper;
        try {
            this.dao = this.repositoryHelper.getFirmwareDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private Long getLocalId(Long remoteId) {
        Firmware firmware = this.findByRemoteId(remoteId);

        return (firmware == null ? null : firmware.getId());
    }

    /**
     * The column name is passed straight into the query. The method returns the first matching
     * row, or null when nothing matches or the query fails.
     */
    private Firmware findByIdColumn(String id, Long value) {
        Firmware object = null;
        try {
            object = (Firmware) this.dao.queryBuilder()
                    .where()
                    .eq(id, value)
                    .queryForFirst();

        } catch (SQLException e) {
            e.getMessage();
        }

        return object;
    }

    public Firmware findByRemoteId(Long remoteId) {
        return this.findByIdColumn("remoteId", remoteId);
    }

    public Firmware find(Long id) {
        return this.findByIdColumn("id", id);
    }

    @Override
    public Firmware findByVersion(String firmwareVersion) {
        Firmware object = null;
        try {
            object = (Firmware) this.dao.queryBuilder()
                    .where()
                    .eq("version", firmwareVersion)
                    .queryForFirst();
        } catch (SQLException e) {
            e.getMessage();
        }

        return object;
    }

    /**
     * Fills the id only when it is missing and a remote id is present. Example: an object with
     * remoteId 7, where row id 3 holds remoteId 7, gets id 3. If no row holds remoteId 7, the id
     * stays null and the object is treated as new.
     */
    private void setLocalId(Firmware object) {
        if (object.getId() == null && object.getRemoteId() != null) {
            object.setId(this.getLocalId(object.getRemoteId()));
        }
    }

    /**
     * Returns null only when createOrUpdate throws. Otherwise it returns the same instance, with
     * its id resolved by setLocalId when one was found.
     */
    @Override
    public Firmware save(Firmware object) {
        this.setLocalId(object);
        try {
            this.dao.createOrUpdate(object);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

        return object;
    }

    /**
     * Orders by id descending and takes the first row, so it returns the row with the largest
     * local id, or null on an empty table.
     */
    @Override
    public Firmware getLast() {
        Firmware object = null;
        try {
            object = (Firmware) this.dao.queryBuilder()
                    .orderBy("id", false)
                    .queryForFirst();
        } catch (SQLException e) {
            e.getMessage();
        }

        return object;
    }

    /**
     * Returns true when a local id is already set or can be resolved from the remote id. Only
     * otherwise does it fall back to a match on version. The call changes the argument, because it
     * may write the resolved id into it.
     */
    @Override
    public boolean exist(Firmware object) {
        boolean result = true;

        this.setLocalId(object);
        if (object.getId() != null) {
            return result;
        }

        if (this.findByVersion(object.getVersion()) == null) {
            result = false;
        }

        return result;
    }
}
