/*
 * Stores remote log entries per user through an ORMLite DAO and serves them for synchronization.
 * Entries whose synchronizedAt is null are pending, and they are fetched in batches of bounded
 * size. After they are synchronized and fall before a cutoff date, they are deleted. saveList runs
 * each single-entry save inside the DAO's batch mode. Here a failed save is logged as an error,
 * and the entry is still returned.
 */
package care.liip.parents.data.local.repositories;

import android.util.Log;

import care.liip.parents.data.local.config.RepositoryHelper;
import care.liip.parents.data.local.repositories.contracts.IRemoteLogRepository;
import care.liip.parents.domain.entities.RemoteLog;
import care.liip.parents.domain.entities.User;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public class RemoteLogRepository implements IRemoteLogRepository {
    private static final String TAG = RemoteLogDisabledRepository.class.getSimpleName();

    private RepositoryHelper repositoryHelper;
    private Dao dao;

    public RemoteLogRepository(RepositoryHelper repositoryHelper) {

        this.repositoryHelper = repositoryHelper;
        try {
            this.dao = this.repositoryHelper.getRemoteLogDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public RemoteLog save(RemoteLog object) {
        try {
            Log.v(this.getClass().getCanonicalName(), "Saving " + object);
            this.dao.createOrUpdate(object);
            Log.v(this.getClass().getCanonicalName(), "Saved " + object);
        } catch (SQLException e) {
            Log.e(this.getClass().getCanonicalName(), "Save Remote Log Error: " + e.getMessage(), e);
        }

        return object;
    }

    @Override
    public List<RemoteLog> saveList(final List<RemoteLog> remoteLogList) {
        // An empty input skips the DAO call. The input list itself is returned unchanged, whatever
        // the outcome of each save.
        if(remoteLogList.size() > 0) {
            try {
                // Each save catches its own SQLException, so one bad entry does not abort the
                // batch. Only failures outside save reach the outer catch.
                this.dao.callBatchTasks(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        for(RemoteLog object : remoteLogList) {
                            save(object);
                        }

                        return null;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return remoteLogList;
    }

    @Override
    public List<RemoteLog> getRemoteLogForSynchronize(Long userId, Integer limit) {
        List<RemoteLog> objects = null;

        try {
            objects = this.dao.queryBuilder().limit(limit.longValue())
                    .where()
                    .eq("user_id", userId)
                    .and()
                    .isNull("synchronizedAt")
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return objects;
    }

    @Override
    public void removeHistoric(User user, Date lastSynchronizedAt) {
        DeleteBuilder deleteBuilder = this.dao.deleteBuilder();

        try {
            Where<RemoteLog, ?> where = deleteBuilder.where();

            where.eq("user_id", user.getId())
                    .and()
                    .lt("datetime", lastSynchronizedAt)
                    .and()
                    .isNotNull("synchronizedAt");

            deleteBuilder.delete();
        } catch (SQLException e) {
            Log.e(this.getClass().getCanonicalName(), "Remove Historic Remote Log Error: " + e.getMessage());
        }
    }
}
