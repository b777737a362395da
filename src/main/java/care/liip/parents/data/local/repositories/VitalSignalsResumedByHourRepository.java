/*
 * Stores hourly summary records of vital signals for each baby in a local ORMLite table, using the
 * same save and lookup scheme as the raw readings repository. An incoming record can be matched to
 * a stored row by remoteId and then by baby plus exact datetime before createOrUpdate, so a resent
 * summary updates its row instead of duplicating it. Range queries return one baby's rows between
 * inclusive dates, and removeHistoric deletes old rows only once they carry a synchronizedAt. All
 * work goes through the one dao taken from RepositoryHelper at construction; most SQL errors are
 * printed and yield null or no change, while single-row lookups rethrow them unchecked.
 */
package care.liip.parents.data.local.repositories;

import android.util.Log;

import care.liip.core.entities.IVitalSignals;
import care.liip.parents.data.local.config.RepositoryHelper;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsResumedByHourRepository;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.VitalSignalsResumedByHour;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public class VitalSignalsResumedByHourRepository implements IVitalSignalsResumedByHourRepository {

    private static final String TAG = VitalSignalsResumedByHourRepository.class.getSimpleName();
    private RepositoryHelper repositoryHelper;
    /**
     * Untyped ORMLite DAO for the hourly summary table; stays null if the helper throws in the
     * constructor.
     */
    private Dao dao;

    public VitalSignalsResumedByHourRepository(RepositoryHelper repositoryHelper) {
        this.repositoryHelper = repositoryHelper;
        try {
            dao = this.repositoryHelper.getVitalSignalsResumedByHourDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * A remoteId match wins, then baby plus exact datetime; null means no stored row matches and
     * the record will be inserted. The fallback needs getBaby() to be set.
     */
    private Long getLocalId(VitalSignalsResumedByHour vitalSignalsResumedByHour) {
        VitalSignalsResumedByHour localVitalSignalsResumedByHour = null;

        if (vitalSignalsResumedByHour.getRemoteId() != null) {
            localVitalSignalsResumedByHour = findByRemoteId(vitalSignalsResumedByHour.getRemoteId());
        }
        if (localVitalSignalsResumedByHour == null) {
            localVitalSignalsResumedByHour = findByDatetime(vitalSignalsResumedByHour.getBaby().getId(), vitalSignalsResumedByHour.getDatetime());
        }
        return ((localVitalSignalsResumedByHour != null) ? localVitalSignalsResumedByHour.getId() : null);
    }

    /**
     * First row whose id or remoteId column equals the value, or null; SQL errors are rethrown
     * unchecked.
     */
    private VitalSignalsResumedByHour findByIdColumn(String idColumn, Long id) {
        VitalSignalsResumedByHour entity = null;
        try {
            entity = (VitalSignalsResumedByHour) dao.queryBuilder().where().eq(idColumn, id).queryForFirst();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return entity;
    }

    /**
     * Public exact-match lookup on baby and hour timestamp; a timestamp with any other minutes or
     * milliseconds does not match.
     */
    public VitalSignalsResumedByHour findByDatetime(Long babyId, Date datetime) {
        VitalSignalsResumedByHour entity = null;
        try {
            entity = (VitalSignalsResumedByHour) dao.queryBuilder().where().eq("baby_id", babyId).and().eq("datetime", datetime).queryForFirst();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return entity;
    }

    public VitalSignalsResumedByHour findByRemoteId(Long remoteId) {
        return findByIdColumn("remoteId", remoteId);
    }

    public VitalSignalsResumedByHour find(Long id) {
        return findByIdColumn("id", id);
    }

    /**
     * Only resolves an id when the record has none, so a caller-set id is kept.
     */
    private void setLocalId(VitalSignalsResumedByHour vitalSignals) {
        if (vitalSignals.getId() == null) {
            vitalSignals.setId(getLocalId(vitalSignals));
        }
    }

    /**
     * With withRemoteId the stored row is looked up first so createOrUpdate updates it; otherwise
     * a null id always inserts. SQL errors are printed and the object is returned unchanged.
     */
    public VitalSignalsResumedByHour save(final VitalSignalsResumedByHour vitalSignals, boolean withRemoteId) {
        if (withRemoteId) {
            setLocalId(vitalSignals);
        }
        try {
            dao.createOrUpdate(vitalSignals);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return vitalSignals;
    }

    /**
     * All saves run inside one ORMLite batch call. An empty list still goes through it, and the
     * logged count is the list size whether or not the batch finished.
     */
    public List<VitalSignalsResumedByHour> saveList(final List<VitalSignalsResumedByHour> vitalsignalsList, final boolean withRemoteId) {
        try {
            dao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (VitalSignalsResumedByHour vitalSignals : vitalsignalsList) {
                        save(vitalSignals, withRemoteId);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d(getClass().getCanonicalName(), String.format("Guardados %s VitalSignals en local", vitalsignalsList.size()));

        return vitalsignalsList;
    }

    /**
     * Only a lower bound, inclusive, ascending by datetime; null if the query fails.
     */
    public List<VitalSignalsResumedByHour> getVitalSignals(Long babyId, Date fromDate) {
        List<VitalSignalsResumedByHour> resumedList = null;
        try {
            resumedList = dao.queryBuilder().orderBy("datetime", true)
                    .where().eq("baby_id", babyId).and().ge("datetime", fromDate).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return resumedList;
    }

    /**
     * Both bounds are inclusive and results are ascending by datetime; null if the query fails.
     */
    public List<VitalSignalsResumedByHour> getVitalSignals(Long babyId, Date fromDate, Date toDate) {
        List<VitalSignalsResumedByHour> resumedList = null;
        try {
            resumedList = dao.queryBuilder().orderBy("datetime", true)
                    .where().eq("baby_id", babyId).and().ge("datetime", fromDate)
                    .and().le("datetime", toDate)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return resumedList;
    }

    /**
     * Latest synchronizedAt among all of this baby's rows, with no pushNotified filter; null when
     * none is found or the query fails.
     */
    @Override
    public Date getLastSynchronizedDate(Baby baby) {
        VitalSignalsResumedByHour vitalSignals = null;

        try {
            vitalSignals = (VitalSignalsResumedByHour) dao.queryBuilder().orderBy("synchronizedAt", false).where().eq("baby_id", baby.getId()).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return vitalSignals != null ? vitalSignals.getSynchronizedAt() : null;
    }

    /**
     * Deletes only rows older than date that already have a synchronizedAt, so rows still pending
     * upload survive; errors are logged, not thrown.
     */
    @Override
    public void removeHistoric(Long babyId, Date date) {
        DeleteBuilder deleteBuilder = dao.deleteBuilder();

        try {

            Where where = deleteBuilder.where();
            where.eq("baby_id", babyId).and().lt("datetime", date).and().isNotNull("synchronizedAt");
            deleteBuilder.delete();

        } catch (SQLException e) {
            Log.e(getClass().getCanonicalName(), "Remove Historic VitalSignals resumed by hour Error: " + e.getMessage());
        }

    }

    /**
     * Same inclusive range as getVitalSignals but with no ordering, returned under the
     * IVitalSignals type; null if the query fails.
     */
    @Override
    public List<IVitalSignals> getList(Long babyId, Date fromDate, Date toDate) {
        List<IVitalSignals> vitalSignals = null;
        try {
            vitalSignals = dao.queryBuilder()
                    .where().eq("baby_id", babyId).and().ge("datetime", fromDate).and().le("datetime", toDate)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return vitalSignals;
    }

    /**
     * Always takes the remote-id matching path, so records are matched to existing rows before
     * being written.
     */
    @Override
    public void saveList(List<VitalSignalsResumedByHour> vitalsignalsList) {
        saveList(vitalsignalsList, true);
    }


}
