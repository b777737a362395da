/*
 * Stores raw vital-signal readings for each baby in a local ORMLite table and returns them by time
 * range, newest reading or pending-upload status. A save can first work out which stored row an
 * incoming record matches, by remoteId and then by baby plus exact datetime, so that
 * createOrUpdate updates that row instead of inserting a duplicate. Rows with a null
 * synchronizedAt are pending upload; getVitalSignalsForSynchronize returns them in limited
 * batches. removeHistoric first normalises pending rows whose timestamp has milliseconds, then
 * deletes old rows that are already synchronised. Every method uses the one dao taken from
 * RepositoryHelper in the constructor; most SQL errors are printed and leave a null result, while
 * the single-row lookups rethrow them unchecked.
 */
package care.liip.parents.data.local.repositories;

import android.util.Log;

import care.liip.parents.data.local.config.RepositoryHelper;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsRepository;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.VitalSignals;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public class VitalSignalsRepository implements IVitalSignalsRepository {

    /**
     * Used only by the millisecond purge logs; the other methods log under the canonical class
     * name.
     */
    private static final String TAG = VitalSignalsRepository.class.getSimpleName();
    private RepositoryHelper repositoryHelper;
    /**
     * Untyped ORMLite DAO for the vital signals table, set once in the constructor; it stays null
     * if getVitalSignalsDao throws.
     */
    private Dao dao;

    public VitalSignalsRepository(RepositoryHelper repositoryHelper) {
        this.repositoryHelper = repositoryHelper;
        try {
            dao = this.repositoryHelper.getVitalSignalsDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * A remoteId match wins; otherwise the first row for the same baby and exact datetime is used.
     * Returns null when neither exists, so the caller inserts a new row. The fallback calls
     * getBaby(), so the record must have a baby set.
     */
    private Long getLocalId(VitalSignals vitalSignals) {
        VitalSignals localVitalSignals = null;

        if (vitalSignals.getRemoteId() != null) {
            localVitalSignals = findByRemoteId(vitalSignals.getRemoteId());
        }
        if (localVitalSignals == null) {
            localVitalSignals = findByDatetime(vitalSignals.getBaby().getId(), vitalSignals.getDatetime());
        }
        return ((localVitalSignals != null) ? localVitalSignals.getId() : null);
    }

    /**
     * Shared lookup for the id and remoteId columns, returning the first match or null; SQL errors
     * are rethrown unchecked rather than printed.
     */
    private VitalSignals findByIdColumn(String idColumn, Long id) {
        VitalSignals entity = null;
        try {
            entity = (VitalSignals) dao.queryBuilder().where().eq(idColumn, id).queryForFirst();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return entity;
    }

    /**
     * Exact match on both columns, so two timestamps that differ only in milliseconds count as
     * different rows; the purge below truncates before it calls this.
     */
    private VitalSignals findByDatetime(Long babyId, Date datetime) {
        VitalSignals entity = null;
        try {
            entity = (VitalSignals) dao.queryBuilder().where().eq("baby_id", babyId).and().eq("datetime", datetime).queryForFirst();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return entity;
    }

    @Override
    public VitalSignals findByRemoteId(Long remoteId) {
        return findByIdColumn("remoteId", remoteId);
    }

    @Override
    public VitalSignals find(Long id) {
        return findByIdColumn("id", id);
    }

    /**
     * Leaves an id the caller already set untouched, so createOrUpdate works against that id as
     * given.
     */
    private void setLocalId(VitalSignals vitalSignals) {
        if (vitalSignals.getId() == null) {
            vitalSignals.setId(getLocalId(vitalSignals));
        }
    }

    /**
     * With withRemoteId the local id is resolved first, so a record received again updates its
     * existing row; without it, createOrUpdate inserts whenever the id is null. SQL errors are
     * printed and the same object is returned either way.
     */
    @Override
    public VitalSignals save(final VitalSignals vitalSignals, boolean withRemoteId) {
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
     * Runs every save inside one ORMLite batch call, and an empty list never reaches the DAO. A
     * RuntimeException from an id lookup ends the loop, so the items after it are not saved, and
     * the exception is printed.
     */
    @Override
    public List<VitalSignals> saveList(final List<VitalSignals> vitalsignalsList, final boolean withRemoteId) {

        if (vitalsignalsList.size() > 0) {

            try {
                dao.callBatchTasks(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        for (VitalSignals vitalSignals : vitalsignalsList) {
                            save(vitalSignals, withRemoteId);
                        }
                        return null;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return vitalsignalsList;
    }

    /**
     * Sorts the caller's list in place by ascending datetime and returns that same list.
     */
    private List<VitalSignals> orderVitalSignalsList(List<VitalSignals> vitalSignalsList) {
        Collections.sort(vitalSignalsList, new Comparator<VitalSignals>() {
            @Override
            public int compare(VitalSignals lhs, VitalSignals rhs) {
                return lhs.getDatetime().compareTo(rhs.getDatetime());
            }
        });
        return vitalSignalsList;
    }

    /**
     * Obtener la primera fecha de un listado ordenado por fecha
     *
     * @param vitalSignalsList listado de variables vitales
     * @return primera fecha o nula
     */
    private Date getInitDate(List<VitalSignals> vitalSignalsList) {
        vitalSignalsList = orderVitalSignalsList(vitalSignalsList);
        VitalSignals vitalSignals = vitalSignalsList.get(0);
        return vitalSignals != null ? vitalSignals.getDatetime() : null;
    }

    /**
     * Sets the baby on every record, then either inserts them all as new rows in one create call
     * or, with withRemoteId, sends them through saveList so each is first matched against existing
     * rows.
     */
    @Override
    public void attachVitalSignalsListToBaby(List<VitalSignals> vitalSignalsList, Baby baby, boolean withRemoteId) {
        Log.d(getClass().getCanonicalName(), String.format("Attach %s vital signals to baby", vitalSignalsList.size()));

        for (VitalSignals vitalSignals : vitalSignalsList) {
            vitalSignals.setBaby(baby);
        }
        Log.d(getClass().getCanonicalName(), "Save vital signals");
        if (!withRemoteId) {
            try {
                dao.create(vitalSignalsList);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            saveList(vitalSignalsList, withRemoteId);
        }
        Log.d(getClass().getCanonicalName(), "Save vital signals complete");
    }

    /**
     * Returns the later of the newest stored reading and a floor 24 hours back. Example: at
     * 14:37:22.500 only minutes and milliseconds are cleared, so the floor is 14:00:22.000 the
     * previous day; a newest reading at 09:10 today wins, one from two days ago does not.
     */
    @Override
    public Date getLastDateVitalSignal(Baby baby) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.HOUR, -24);
        long lastDate = calendar.getTime().getTime();
        VitalSignals lastVitalSignals = getLastVitalSignal(baby.getId());
        lastDate = lastVitalSignals != null ? Math.max(lastVitalSignals.getDatetime().getTime(), lastDate) : lastDate;
        return new Date(lastDate);
    }

    /**
     * Both bounds are inclusive and results are ascending by datetime; returns null if the query
     * fails.
     */
    @Override
    public List<VitalSignals> getVitalSignals(Long babyId, Date initDate, Date endDate) {
        List<VitalSignals> resumedList = null;
        try {
            resumedList = dao.queryBuilder().orderBy("datetime", true)
                    .where().eq("baby_id", babyId).and().ge("datetime", initDate)
                    .and().le("datetime", endDate)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return resumedList;
    }

    /**
     * Orders by datetime descending and takes the first row, giving the newest reading or null
     * when the baby has none.
     */
    public VitalSignals getLastVitalSignal(Long babyId) {
        VitalSignals lastVitalSignals = null;
        try {
            lastVitalSignals = (VitalSignals) dao.queryBuilder().orderBy("datetime", false)
                    .where().eq("baby_id", babyId).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return lastVitalSignals;
    }

    /**
     * Latest synchronizedAt among this baby's rows whose pushNotified is null; null when no such
     * row is found or the query fails.
     */
    @Override
    public Date getLastSynchronizedDate(Baby baby) {
        VitalSignals vitalSignals = null;

        try {
            vitalSignals = (VitalSignals) dao.queryBuilder()
                    .orderBy("synchronizedAt", false)
                    .where().eq("baby_id", baby.getId())
                    .and().isNull("pushNotified")
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return vitalSignals != null ? vitalSignals.getSynchronizedAt() : null;
    }

    /**
     * The purge runs first. The delete then removes only rows older than date that already have a
     * synchronizedAt, so pending rows are never deleted here.
     */
    @Override
    public void removeHistoric(Long babyId, Date date) {

        purgueVitalSignalsForSynchronizeWithMilliseconds(babyId);

        DeleteBuilder deleteBuilder = dao.deleteBuilder();

        try {

            Where where = deleteBuilder.where();
            where.eq("baby_id", babyId).and().lt("datetime", date).and().isNotNull("synchronizedAt");
            deleteBuilder.delete();

        } catch (SQLException e) {
            Log.e(getClass().getCanonicalName(), "Remove Historic VitalSignals Error: " + e.getMessage());
        }
    }

    /**
     * Eliminar las variables vitales pendientes de sincronizar cuya fecha tiene milisegundos si ya
     * existe otra con la misma fecha sin milisegundos; si no existe, se les quitan los milisegundos.
     */
    private void purgueVitalSignalsForSynchronizeWithMilliseconds(Long babyId) {
        Log.d(TAG, "Purge vs for synchronize with milliseconds start");
        // Only pending rows are examined, at most 500 per call; the rest are handled on a later
        // removeHistoric.
        List<VitalSignals> vitalSignalsList = getVitalSignalsForSynchronize(babyId, 500);

        for (VitalSignals vitalSignals : vitalSignalsList) {
            if (hasMilliseconds(vitalSignals.getDatetime())) {
                // Looks for any row, synchronised or not, at the same whole second. Example: a
                // pending row at 12:00:05.250 is checked against 12:00:05.000; if that exists this
                // row is deleted, otherwise it is rewritten as 12:00:05.000.
                VitalSignals duplicateVitalSignals = findByDatetime(babyId, datetimeWithoutMilliseconds(vitalSignals.getDatetime()));
                if (duplicateVitalSignals != null) {
                    try {
                        Log.d(TAG, String.format("Delete founded duplicate %s", vitalSignals.toString()));
                        dao.delete(vitalSignals);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                } else {
                    vitalSignals.setDatetime(datetimeWithoutMilliseconds(vitalSignals.getDatetime()));
                    try {
                        Log.d(TAG, String.format("Update founded not duplicate %s", vitalSignals.toString()));
                        dao.update(vitalSignals);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        Log.d(TAG, "Purge vs for synchronize with milliseconds end");
    }

    /**
     * Truncates to whole seconds by integer division: 1500 ms becomes 1000 ms.
     */
    private Date datetimeWithoutMilliseconds(Date dateTime) {
        return new Date((dateTime.getTime() / 1000L) * 1000L);
    }

    private boolean hasMilliseconds(Date dateTime) {
        return dateTime.getTime() != datetimeWithoutMilliseconds(dateTime).getTime();
    }

    /**
     * Up to limit rows of this baby without synchronizedAt. The query sets no ordering, so which
     * rows fill the limit is not fixed. Returns null if the query fails.
     */
    @Override
    public List<VitalSignals> getVitalSignalsForSynchronize(Long babyId, Integer limit) {

        List<VitalSignals> vitalSignalsList = null;

        try {
            vitalSignalsList = dao.queryBuilder()
                    .limit((long) limit)
                    .where()
                    .eq("baby_id", babyId)
                    .and()
                    .isNull("synchronizedAt")
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return vitalSignalsList;
    }

}
