/*
 * Stores baby status records through an ORMLite DAO. Each saved record is wrapped in a
 * PersistedEntity that says whether it was inserted or updated. Records with a null synchronizedAt
 * are pending upload, are fetched in batches of bounded size, and are deleted once synchronized
 * and older than a cutoff. The other queries return the latest status, the statuses whose
 * evolution is not MAINTAIN, and the newest synchronizedAt among records with no pushNotified
 * value. Read failures give null or an empty list rather than an exception.
 */
package care.liip.parents.data.local.repositories;

import android.util.Log;

import care.liip.parents.data.local.PersistedEntity;
import care.liip.parents.data.local.config.RepositoryHelper;
import care.liip.parents.data.local.repositories.contracts.IStatusRepository;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.Evolution;
import care.liip.parents.domain.entities.Status;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public class StatusRepository implements IStatusRepository {
    private static final String TAG = StatusRepository.class.getSimpleName();

    private RepositoryHelper repositoryHelper;

    private Dao dao;

    public StatusRepository(RepositoryHelper repositoryHelper) {
        this.repositoryHelper = repositoryHelper;

        try {
            this.dao = this.repositoryHelper.getStatusDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The created and updated flags come from the DAO's CreateOrUpdateStatus. The method returns
     * null when the write throws.
     */
    @Override
    public PersistedEntity<Status> save(Status object) {
        PersistedEntity<Status> persistedEntity = null;

        try {
            Dao.CreateOrUpdateStatus createOrUpdate = this.dao.createOrUpdate(object);

            persistedEntity = new PersistedEntity<>(object, createOrUpdate.isCreated(), createOrUpdate.isUpdated());

        } catch (SQLException e) {
            Log.e(TAG, "Save Status Error: " + e.getMessage());
        }

        return persistedEntity;
    }

    /**
     * Only successful saves are collected, in input order, so the result can be shorter than the
     * input. Example: five statuses with one failing write give four entities. An empty input
     * gives an empty list.
     */
    @Override
    public List<PersistedEntity<Status>> saveList(final List<Status> statusList) {
        final List<PersistedEntity<Status>> persistedEntityList = new ArrayList<>();
        try {
            // A failure of the batch itself is printed, and the entities gathered before it are
            // still returned.
            this.dao.callBatchTasks(new Callable<Void>() {

                @Override
                public Void call() throws Exception {
                    if (statusList.size() > 0) {
                        for (Status object : statusList) {
                            PersistedEntity<Status> persistedEntity = save(object);
                            if (persistedEntity != null) {
                                persistedEntityList.add(persistedEntity);
                            }
                        }
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return persistedEntityList;
    }

    @Override
    public List<Status> getStatusForSynchronize(Long babyId, Integer limit) {
        List<Status> objects = null;

        try {
            objects = this.dao.queryBuilder().limit(limit.longValue())
                    .where()
                    .eq("baby_id", babyId)
                    .and()
                    .isNull("synchronizedAt")
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return objects;
    }

    @Override
    public List<Status> getStatusListWithEvolutionAggravateAndImprove(Long babyId) {
        List<Status> objects = new ArrayList<>();

        try {
            objects = this.dao.queryBuilder()
                    .orderBy("datetime", false)
                    .where()
                    .eq("baby_id", babyId)
                    .and()
                    .ne("evolution", Evolution.MAINTAIN)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return objects;
    }

    @Override
    public void removeHistoric(Long babyId, Date lastSynchronizedAt) {
        DeleteBuilder deleteBuilder = this.dao.deleteBuilder();

        try {
            Where<Status, ?> where = deleteBuilder.where();

            where.eq("baby_id", babyId)
                    .and()
                    .lt("datetime", lastSynchronizedAt)
                    .and()
                    .isNotNull("synchronizedAt");

            deleteBuilder.delete();
        } catch (SQLException e) {
            Log.e(this.getClass().getCanonicalName(), "Remove Historic Status Error: " + e.getMessage());
        }
    }

    @Override
    public Date getLastSynchronizedDate(Baby baby) {
        Status object = null;
        Date lastSynchroDate = null;

        try {
            object = (Status) this.dao.queryBuilder()
                    .orderBy("synchronizedAt", false)
                    .where()
                    .eq("baby_id", baby.getId())
                    .and()
                    .isNull("pushNotified")
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (object != null) {
            lastSynchroDate = object.getSynchronizedAt();
        }

        return lastSynchroDate;
    }

    @Override
    public Status getLastStatus(Baby baby) {
        Status object = null;
        try {
            object = (Status) this.dao.queryBuilder()
                    .orderBy("datetime", false)
                    .where()
                    .eq("baby_id", baby.getId())
                    .queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, "Get Last Status Error: " + e.getMessage());
        }

        return object;
    }
}
