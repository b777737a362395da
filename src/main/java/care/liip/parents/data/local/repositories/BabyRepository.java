/*
 * Reads and writes Baby rows through the helper's cached DAO, looking rows up by local id, remote
 * id or user id. Before createOrUpdate, save copies in the local id of any row that shares the
 * baby's remote id, so that row is updated instead of a second copy being inserted. Database
 * errors surface as RuntimeException.
 */
package care.liip.parents.data.local.repositories;

import care.liip.parents.data.local.config.RepositoryHelper;
import care.liip.parents.data.local.repositories.contracts.IBabyRepository;
import care.liip.parents.domain.entities.Baby;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class BabyRepository implements IBabyRepository {

    private RepositoryHelper repositoryHelper;
    private Dao dao;

    public BabyRepository(RepositoryHelper repositoryHelper) {
        this.repositoryHelper = repositoryHelper;
        try {
            this.dao = repositoryHelper.getBabyDao();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    private Long getLocalId(Long remoteId) {
        Baby baby = findByRemoteId(remoteId);
        return baby == null? null: baby.getId();
    }

    /**
     * Returns the first matching row, or null when nothing matches.
     */
    private Baby findByIdColumn(String column, Long id) {
        Baby baby = null;
        try {
            baby = (Baby) dao.queryBuilder().where().eq(column, id).queryForFirst();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return baby;
    }

    @Override
    public Baby findByRemoteId(Long remoteId) {
        return findByIdColumn("remoteId", remoteId);
    }

    @Override
    public Baby find(Long id) {
        return findByIdColumn("id", id);
    }

    @Override
    public Baby findByUserId(Long userId) {
        return findByIdColumn("user_id", userId);
    }

    /**
     * An id the caller already set is kept; only a baby with no id but a remote id is looked up.
     * Example: id null and remote id 7, with a stored row of id 3 and remote id 7, gives id 3.
     * With no match the id stays null and save inserts.
     */
    private void setLocalId(Baby baby) {
        if (baby.getId() == null && baby.getRemoteId() != null) {
            baby.setId(getLocalId(baby.getRemoteId()));
        }
    }


    @Override
    public Baby save(Baby baby) {
        setLocalId(baby);
        try {
            this.dao.createOrUpdate(baby);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return baby;
    }

}
