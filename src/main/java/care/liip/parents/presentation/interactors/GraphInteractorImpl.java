/*
 * Builds chart series of summarized vital signals for the current account's baby over the last
 * hour, day or week. Each public method picks a start time, a grouping by minute, hour or day and
 * a repository, then getVitalSignals walks a fixed number of consecutive periods, querying and
 * compressing each into at most one point. The result always holds exactly one entry per period,
 * with empty periods filled by placeholders, and the listener is called synchronously on the
 * calling thread.
 */
package care.liip.parents.presentation.interactors;

import android.content.Context;
import android.util.Log;

import care.liip.core.entities.IVitalSignals;
import care.liip.core.vs.CompressVitalSignals;
import care.liip.core.vs.filter.NoFilterMethod;
import care.liip.core.vs.group.DatePeriod;
import care.liip.core.vs.group.GroupDayMethod;
import care.liip.core.vs.group.GroupHourMethod;
import care.liip.core.vs.group.GroupMethodByDatetimePeriodMethod;
import care.liip.core.vs.group.GroupMinuteMethod;
import care.liip.core.vs.resume.ResumeMethodTrendOrRepresentativeValues;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsResumedRepository;
import care.liip.parents.domain.entities.ParentAccount;
import care.liip.parents.domain.entities.VitalSignals;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.interactors.contracts.GraphInteractor;
import care.liip.parents.presentation.listeners.OnIVitalSignalsListComplete;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GraphInteractorImpl implements GraphInteractor {

    private static final String TAG = GraphInteractorImpl.class.getSimpleName();
    private Context context;
    private IVitalSignalsResumedRepository vitalSignalsResumedByHourRepository;
    private IVitalSignalsResumedRepository vitalSignalsResumedByMinuteRepository;
    private ParentAccount account;

    /**
     * The account and both repositories are fetched once here, so a later change of account is not
     * seen by this instance.
     */
    public GraphInteractorImpl(Context context) {
        this.context = context;
        this.account = LiipParentsApp.getApp(context).getAppComponent().getAccountManager().getCurrentAccount();
        this.vitalSignalsResumedByHourRepository = LiipParentsApp.getApp(context).getAppComponent().getVitalSignalsResumedByHourRepository();
        this.vitalSignalsResumedByMinuteRepository = LiipParentsApp.getApp(context).getAppComponent().getVitalSignalsResumedByMinuteRepository();
    }

    @Override
    public void getHourVitalsignals(OnIVitalSignalsListComplete onIVitalSignalsListCompleteListener) {
        Calendar calendar = Calendar.getInstance();
        // The start is one hour back and not truncated; if each minute period begins on its
        // minute, the 61 steps run from that minute through the current one.
        calendar.add(Calendar.HOUR_OF_DAY, -1);

        GroupMethodByDatetimePeriodMethod groupBy = new GroupMinuteMethod();

        List<IVitalSignals> vitalSignalsList = getVitalSignals(this.vitalSignalsResumedByMinuteRepository, groupBy, calendar.getTime(), 61);

        onIVitalSignalsListCompleteListener.onSuccess(vitalSignalsList);
    }

    @Override
    public void getDayVitalSignals(OnIVitalSignalsListComplete onIVitalSignalsListCompleteListener) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR_OF_DAY, -24);

        // Truncation happens after stepping back 24 hours, so 14:37 now gives 14:00 yesterday;
        // with one-hour steps, the 25 periods then end at 14:00 today.
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        GroupMethodByDatetimePeriodMethod groupBy = new GroupHourMethod();

        List<IVitalSignals> vitalSignalsList = getVitalSignals(this.vitalSignalsResumedByHourRepository, groupBy, calendar.getTime(), 25);

        onIVitalSignalsListCompleteListener.onSuccess(vitalSignalsList);
    }

    @Override
    public void getWeekVitalSignals(OnIVitalSignalsListComplete onIVitalSignalsListCompleteListener) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -7);

        // Seven days back, cut to midnight; with daily steps, the eight periods cover those seven
        // days plus today. Hour-level summaries are the source and are regrouped by day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        GroupMethodByDatetimePeriodMethod groupBy = new GroupDayMethod();

        List<IVitalSignals> vitalSignalsList = getVitalSignals(this.vitalSignalsResumedByHourRepository, groupBy, calendar.getTime(), 8);

        onIVitalSignalsListCompleteListener.onSuccess(vitalSignalsList);
    }

    /**
     * Calls the repository once per period, so size sets both the number of queries and the length
     * of the returned list.
     */
    private List<IVitalSignals> getVitalSignals(IVitalSignalsResumedRepository vitalSignalsResumedRepository, GroupMethodByDatetimePeriodMethod groupByMethod, Date dateFrom, int size){

        List<IVitalSignals> vitalSignalsList = new ArrayList<>();
        CompressVitalSignals compressVitalSignals = new CompressVitalSignals(groupByMethod, new NoFilterMethod(), new NoFilterMethod(), new NoFilterMethod(), new ResumeMethodTrendOrRepresentativeValues());

        DatePeriod datePeriod = groupByMethod.getDatePeriod(dateFrom);

        for (int i = 0 ; i < size; i++) {
            List<IVitalSignals> vitalSignalsListOrig = vitalSignalsResumedRepository.getList(account.getBaby().getId(), datePeriod.getStartDate(), datePeriod.getFinishDate());
            // Compress runs only on non-empty input; its output is expected to be one row per
            // period.
            if (vitalSignalsListOrig.size() > 0) vitalSignalsListOrig = compressVitalSignals.compress(vitalSignalsListOrig);

            // An empty period still yields a point carrying only the period start time, keeping
            // the series evenly spaced.
            if (vitalSignalsListOrig.size() == 0) {
                IVitalSignals vs = new VitalSignals();
                vs.setDatetime(datePeriod.getStartDate());
                vitalSignalsList.add(vs);
            } else {
                // More than one row is logged as an error and only the first row is kept.
                if (vitalSignalsListOrig.size() > 1) Log.e(TAG, "El resumen de vs ha devuelto un número de filas mayor del esperado");
                vitalSignalsList.add(vitalSignalsListOrig.get(0));
            }
            datePeriod = groupByMethod.getNextDatePeriod(datePeriod);
        }

        return vitalSignalsList;
    }
}
