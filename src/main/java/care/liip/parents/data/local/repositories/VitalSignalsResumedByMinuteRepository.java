/*
 * Stores per-minute summary records of vital signals for each baby in a local ORMLite table and
 * can condense a stored range into quarter-hour groups. A save matches an incoming record to a
 * stored row by remoteId, then by baby and exact datetime, before createOrUpdate; the
 * single-argument save and saveList always take that matching path. Rows without synchronizedAt
 * are pending upload and are returned in limited batches, and removeHistoric deletes only old rows
 * that already have one. getResumeByQuarterHour reads a range and hands it to CompressVitalSignals
 * with quarter-hour grouping, no filters and the trend-or-representative resume method.
 */
package care.liip.parents.data.local.repositories;

import android.util.Log;

import care.liip.core.entities.IVitalSignals;
import care.liip.core.vs.CompressVitalSignals;
import care.liip.core.vs.filter.NoFilterMethod;
import care.liip.core.vs.group.GroupQuarterHourMethod;
import care.liip.core.vs.group.IGroupMethod;
import care.liip.core.vs.resume.ResumeMethodTrendOrRepresentativeValues;
import care.liip.parents.data.local.config.RepositoryHelper;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsResumedByMinuteRepository;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.VitalSignalsResumedByMinute;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public class VitalSignalsResumedByMinuteRepository implements IVitalSignalsResumedByMinuteRepository {

    private static final String TAG = VitalSignalsResumedByMinuteRepository.class.getSimpleName();
    private RepositoryHelper repositoryHelper;
    /**
     * Untyped ORMLite DAO for the per-minute summary table; stays null if the helper throws in the
     * constructor.
     */
    private Dao dao;

    public VitalSignalsResumedByMinuteRepository(RepositoryHelper repositoryHelper) {
        this.repositoryHelper = repositoryHelper;
        try {
            dao = this.repositoryHelper.getVitalSignalsResumedByMinuteDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * A remoteId match wins, then baby plus exact minute timestamp; null means the record will be
     * inserted as new. The fallback needs getBaby() to be set.
     */
    private Long getLocalId(VitalSignalsResumedByMinute vitalSignalsResumedByMinute) {
        VitalSignalsResumedByMinute localVitalSignalsResumedByMinute = null;

        if (vitalSignalsResumedByMinute.getRemoteId() != null) {
            localVitalSignalsResumedByMinute = findByRemoteId(vitalSignalsResumedByMinute.getRemoteId());
        }
        if (localVitalSignalsResumedByMinute == null) {
            localVitalSignalsResumedByMinute = findByDatetime(vitalSignalsResumedByMinute.getBaby().getId(), vitalSignalsResumedByMinute.getDatetime());
        }
        return ((localVitalSignalsResumedByMinute != null) ? localVitalSignalsResumedByMinute.getId() : null);
    }

    /**
     * First row whose id or remoteId column equals the value, or null; SQL errors are rethrown
     * unchecked.
     */
    private VitalSignalsResumedByMinute findByIdColumn(String idColumn, Long id) {
        VitalSignalsResumedByMinute entity = null;
        try {
            entity = (VitalSignalsResumedByMinute) dao.queryBuilder().where().eq(idColumn, id).queryForFirst();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return entity;
    }

    /**
     * Exact match on baby and datetime, so a timestamp that differs by even one millisecond finds
     * nothing.
     */
    public VitalSignalsResumedByMinute findByDatetime(Long babyId, Date datetime) {
        VitalSignalsResumedByMinute entity = null;
        try {
            entity = (VitalSignalsResumedByMinute) dao.queryBuilder().where().eq("baby_id", babyId).and().eq("datetime", datetime).queryForFirst();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return entity;
    }

    public VitalSignalsResumedByMinute findByRemoteId(Long remoteId) {
        return findByIdColumn("remoteId", remoteId);
    }

    public VitalSignalsResumedByMinute find(Long id) {
        return findByIdColumn("id", id);
    }

    /**
     * Keeps an id the caller already set and only resolves one when it is null.
     */
    private void setLocalId(VitalSignalsResumedByMinute vitalSignals) {
        if (vitalSignals.getId() == null) {
            vitalSignals.setId(getLocalId(vitalSignals));
        }
    }

    /**
     * With withRemoteId the stored row is looked up first so createOrUpdate updates it instead of
     * inserting. SQL errors are printed and the same object is returned.
     */
    public VitalSignalsResumedByMinute save(final VitalSignalsResumedByMinute vitalSignals, boolean withRemoteId) {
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
     * One ORMLite batch call around every save. The logged count is the list size even if the
     * batch stopped early on a lookup exception.
     */
    public List<VitalSignalsResumedByMinute> saveList(final List<VitalSignalsResumedByMinute> vitalsignalsList, final boolean withRemoteId) {
        try {
            dao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (VitalSignalsResumedByMinute vitalSignals : vitalsignalsList) {
                        save(vitalSignals, withRemoteId);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d(getClass().getCanonicalName(), String.format("Guardados %s VitalSignalsResumedByMinute en local", vitalsignalsList.size()));

        return vitalsignalsList;
    }

    /**
     * Inclusive lower bound only, ascending by datetime; null if the query fails.
     */
    public List<VitalSignalsResumedByMinute> getVitalSignals(Long babyId, Date fromDate) {
        List<VitalSignalsResumedByMinute> resumedList = null;
        try {
            resumedList = dao.queryBuilder().orderBy("datetime", true)
                    .where().eq("baby_id", babyId).and().ge("datetime", fromDate).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return resumedList;
    }

    /**
     * Entry point for callers that always want matching against existing rows before the write.
     */
    @Override
    public void save(VitalSignalsResumedByMinute vitalSignals) {
        save(vitalSignals, true);
    }

    /**
     * Reads the inclusive range for the baby without ordering, then condenses it by quarter hour.
     * The query result goes straight into compressVitalSignals, which calls size() on it.
     */
    public List<IVitalSignals> getResumeByQuarterHour(Long babyId, Date fromDate, Date toDate) {
        List<IVitalSignals> vitalSignalsList = null;
        try {
            vitalSignalsList = dao.queryBuilder()
                    .where().eq("baby_id", babyId).and().ge("datetime", fromDate).and().le("datetime", toDate)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return compressVitalSignals(vitalSignalsList, new GroupQuarterHourMethod());

    }

    /**
     * Same inclusive range query as getResumeByQuarterHour but returns the rows uncompressed and
     * unordered; null if the query fails.
     */
    @Override
    public List<IVitalSignals> getList(Long babyId, Date fromDate, Date toDate) {
        List<IVitalSignals> vitalSignalsList = null;
        try {
            vitalSignalsList = dao.queryBuilder()
                    .where().eq("baby_id", babyId).and().ge("datetime", fromDate).and().le("datetime", toDate)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return vitalSignalsList;
    }

    /**
     * Builds a CompressVitalSignals from the given grouping method, NoFilterMethod in all three
     * filter positions and ResumeMethodTrendOrRepresentativeValues. It returns whatever compress
     * produces and logs the counts before and after.
     */
    private List<IVitalSignals> compressVitalSignals(List<IVitalSignals> vitalSignals, IGroupMethod groupMethod) {

        Log.d(getClass().getCanonicalName(), String.format("Comprimir %s vs con el método %s", vitalSignals.size(), groupMethod.getClass().getSimpleName()));

        CompressVitalSignals cvs = new CompressVitalSignals(groupMethod, new NoFilterMethod(),
                new NoFilterMethod(), new NoFilterMethod(), new ResumeMethodTrendOrRepresentativeValues());

        List<IVitalSignals> resumedVitalSignals = cvs.compress(vitalSignals);

        Log.d(getClass().getCanonicalName(), String.format("Compresión finalizada: Se han generado %s vs", resumedVitalSignals.size()));

        return resumedVitalSignals;
    }

    /**
     * Always uses withRemoteId true, so every record is matched to an existing row before it is
     * written.
     */
    @Override
    public void saveList(List<VitalSignalsResumedByMinute> vitalsignalsList) {
        saveList(vitalsignalsList, true);
    }

    /**
     * Latest synchronizedAt among this baby's rows whose pushNotified is null; null when none is
     * found or the query fails.
     */
    @Override
    public Date getLastSynchronizedDate(Baby baby) {
        VitalSignalsResumedByMinute vitalSignals = null;

        try {
            vitalSignals = (VitalSignalsResumedByMinute) dao.queryBuilder()
                    .orderBy("synchronizedAt", false).where()
                    .eq("baby_id", baby.getId())
                    .and().isNull("pushNotified").queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return vitalSignals != null ? vitalSignals.getSynchronizedAt() : null;
    }

    /**
     * Deletes only rows older than date that already have a synchronizedAt, so pending rows
     * survive; errors are logged, not thrown.
     */
    @Override
    public void removeHistoric(Long babyId, Date date) {
        DeleteBuilder deleteBuilder = dao.deleteBuilder();

        try {

            Where where = deleteBuilder.where();
            where.eq("baby_id", babyId).and().lt("datetime", date).and().isNotNull("synchronizedAt");
            deleteBuilder.delete();

        } catch (SQLException e) {
            Log.e(getClass().getCanonicalName(), "Remove Historic VitalSignals resumed by minute Error: " + e.getMessage());
        }
    }

    /**
     * Up to limit rows without synchronizedAt. The query sets no ordering, so which rows fill the
     * limit is not fixed. Returns null if the query fails.
     */
    @Override
    public List<VitalSignalsResumedByMinute> getVitalSignalsForSynchronize(Long babyId, Integer limit) {

        List<VitalSignalsResumedByMinute> vitalSignalsResumedByMinute = null;

        try {
            vitalSignalsResumedByMinute = dao.queryBuilder()
                    .limit((long) limit)
                    .where()
                    .eq("baby_id", babyId)
                    .and()
                    .isNull("synchronizedAt")
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return vitalSignalsResumedByMinute;
    }

}
