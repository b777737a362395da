/*
 * Decides one vital signal's consolidated gravity at an evaluation moment from a list of recent
 * samples. Samples are cloned and bucketed by minute and by half minute; each bucket with enough
 * valid values is Chauvenet-filtered, reduced to one representative value and classified by the
 * IVitalSignalsAnalyzer. Minute 1's class, the two half minutes before the evaluation minute and
 * counts over per-gravity windows then pick LTE, ACUTE, NORMALITY or INDETERMINATE_DATA, falling
 * back to UNSTABLE_DATA. The IValueWrapper decides which signal is read and is repointed on every
 * read; the bucket maps and the log are rebuilt on each evaluate call.
 */
package care.liip.core.cvs;

import care.liip.core.config.ICvsConfiguration;
import care.liip.core.entities.IVitalSignals;
import care.liip.core.vs.filter.FilterMethodChauvenet;
import care.liip.core.vs.filter.IFilterMethod;
import care.liip.core.vs.group.GroupHalfMinuteMethod;
import care.liip.core.vs.group.GroupMinuteMethod;
import care.liip.core.vs.group.IGroupMethod;
import care.liip.core.vs.resume.IResumeMethod;
import care.liip.core.vs.resume.ResumeMethodTrendOrRepresentativeValues;
import care.liip.core.vs.vitalsignalswrapper.IValueWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CVSTrendGravityEvaluator implements ICVSTrendGravityEvaluator {

    private static final String TAG = CVSTrendGravityEvaluator.class.getSimpleName();

    private ICvsConfiguration configuration;
    private IFilterMethod filterMethod;
    private IGroupMethod groupMinute;
    /**
     * Minute buckets, looked up with dates that addDate has cut to whole minutes; replaced on each
     * evaluate.
     */
    private Map<Date, List<IVitalSignals>> groupMinuteList;
    /**
     * Half-minute buckets, looked up with the whole evaluation minute minus 30 and minus 60
     * seconds.
     */
    private Map<Date, List<IVitalSignals>> groupHalfMinuteList;
    private IResumeMethod resumeMethod;
    private IVitalSignalsAnalyzer vsAnalyzer;
    private IGroupMethod groupHalfMinute;
    /**
     * Trace messages of the latest evaluate call only; cleared when the call starts.
     */
    private ArrayList<String> logList;
    /**
     * Stateful selector of one signal's value: getWrappedValue and isValidWrappedValue point it at
     * an IVitalSignals before each read, and the Chauvenet filter receives the same instance.
     */
    private IValueWrapper valueWrapper;

    public CVSTrendGravityEvaluator(ICvsConfiguration configuration, IVitalSignalsAnalyzer vsAnalyzer, IValueWrapper valueWrapper) {
        this.configuration = configuration;
        this.vsAnalyzer = vsAnalyzer;
        this.valueWrapper= valueWrapper;
        this.resumeMethod = new ResumeMethodTrendOrRepresentativeValues();
        this.groupMinute = new GroupMinuteMethod();
        this.groupHalfMinute = new GroupHalfMinuteMethod();
        // The limit is read through the wrapper, so the filter uses the deviation limit of the
        // wrapper's own signal.
        this.filterMethod = new FilterMethodChauvenet(valueWrapper,
                valueWrapper.getWrappedValue(configuration.getChauvenetDeviationLimit()));
        this.logList = new ArrayList<>();
    }

    @Override
    public CVSGravity evaluate(int age, Date evaluationDate, List<IVitalSignals> vitalSignalsList,
                               ICvsConfiguration.Gravity previousGravity, Date firstDatetime) {


        resetLog();
        log(String.format("Evaluate %s", evaluationDate));

        // Minutes 1 through this value are classified, so every count loop later finds its keys in
        // mapGravity.
        int maxMinutesToEvaluate = getMaxMinutesToEvaluate();

        // Must run before any gravity lookup, since those read the maps rebuilt here.
        groupList(vitalSignalsList);

        // Example: evaluationDate 10:05:42 gives half minutes 10:04:30 and 10:04:00. A missing or
        // sparse half minute yields null, which later counts as not LTE.
        CVSGravity halfMinuteOneGravity = getHalfMinuteGravity(age, getHalfMinuteOne(evaluationDate));
        log(String.format("Half Minute One Gravity %s", halfMinuteOneGravity));
        CVSGravity halfMinuteTwoGravity = getHalfMinuteGravity(age, getHalfMinuteTwo(evaluationDate));
        log(String.format("Half Minute Two Gravity %s", halfMinuteTwoGravity));

        Map<Integer, CVSGravity> mapGravity = new HashMap<>();//gravity of each grouped minute, keyed by minutes ago
        CVSGravity minuteGravity;
        // Key i is the minute starting i minutes before the truncated evaluation time, e.g. i=1 at
        // 10:05:42 is 10:04:00.
        for (int i = 1; i <= maxMinutesToEvaluate; i++) {
            minuteGravity = getMinuteCVSGravity(age, getMinute(evaluationDate, i));
            mapGravity.put(i, minuteGravity);
            log(String.format("Minute %s Gravity %s", i, minuteGravity));
        }


        // Requires at least one configured window of 1 or more so that key 1 exists in mapGravity.
        CVSGravity minuteOneGravity = mapGravity.get(1);
        CVSGravity gravityConsolidated = new CVSGravity();
        //if minuteOneGravity INDETERMINATE DATA. Value will be invalid
        gravityConsolidated.setValue(minuteOneGravity.getValue());
        gravityConsolidated.setStatus(minuteOneGravity.getStatus());

        // Rules are tried in order and the first match wins. Example: LTE window 3 with 2
        // occurrences, and minutes 1..3 LTE, NORMALITY, ACUTE, give a count of 2, so LTE. If
        // minute 1 and both half minutes are LTE but the count is short, no later branch matches,
        // and the result becomes UNSTABLE_DATA, not ACUTE.
        if (isLTEConfirmed(minuteOneGravity, halfMinuteOneGravity, halfMinuteTwoGravity)
                && hasAcuteOrLTEOcurrencesForLTE(mapGravity)) {
            gravityConsolidated.setGravity(ICvsConfiguration.Gravity.LTE);

        } else if (isLTENotConfirmed(minuteOneGravity, halfMinuteOneGravity, halfMinuteTwoGravity)
                && hasAcuteOrLTEOcurrencesForAcute(mapGravity)) {
            // Minute 1 is LTE but one half minute is not LTE or is null, so it drops to ACUTE when
            // the acute window holds enough ACUTE or LTE minutes.
            gravityConsolidated.setGravity(ICvsConfiguration.Gravity.ACUTE);

        } else if (isAcute(minuteOneGravity) && hasAcuteOrLTEOcurrencesForAcute(mapGravity)) {
            gravityConsolidated.setGravity(ICvsConfiguration.Gravity.ACUTE);

        } else if (isNormality(minuteOneGravity)) {
            // If the previous gravity is not ACUTE or LTE, including null, a normal minute 1 gives
            // NORMALITY at once. Leaving ACUTE or LTE needs enough NORMALITY minutes in the
            // normality window; otherwise the result stays UNSTABLE_DATA.
            if (!isAcuteOrLTE(new CVSGravity(null, null, previousGravity))) {
               gravityConsolidated.setGravity(ICvsConfiguration.Gravity.NORMALITY);
            } else if (hasNormalityOcurrencesForNormality(mapGravity)) {
                gravityConsolidated.setGravity(ICvsConfiguration.Gravity.NORMALITY);
            }

        } else if (isIndeterminateData(minuteOneGravity)
                && hasIndeterminateDataOcurrencesForIndeterminateData(mapGravity)
                && hasPassedMinimumTimeForEvaluateFromInit(evaluationDate, firstDatetime)) {
            // Reported only with enough indeterminate minutes and once the whole minutes since
            // firstDatetime reach the indeterminate window.
            gravityConsolidated.setGravity(ICvsConfiguration.Gravity.INDETERMINATE_DATA);
        }

        // A null gravity means no rule matched, including a rule that failed its occurrence count.
        if (gravityConsolidated.getGravity() == null) {
            gravityConsolidated.setGravity(ICvsConfiguration.Gravity.UNSTABLE_DATA);
        }
        
        log(String.format("Evaluate gravity result %s", gravityConsolidated));
        outputLog();
        return gravityConsolidated;
    }


    /**
     * Both dates are cut to whole minutes and the absolute difference is truncated to minutes.
     * Example: first 10:00:50 and evaluation 10:05:10 give 5, enough for a window of 5.
     */
    private boolean hasPassedMinimumTimeForEvaluateFromInit(Date evaluationDate, Date firstDatetime) {
        firstDatetime = truncateSeconds(firstDatetime);
        evaluationDate = truncateSeconds(evaluationDate);
        long diff = Math.abs(evaluationDate.getTime() - firstDatetime.getTime());
        long minutesDifference = TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS);
        return minutesDifference >= getIndeterminateDataMinutesToEvaluate();
    }

    /**
     * The LTE and acute checks both count ACUTE and LTE minutes alike; only the window and the
     * threshold differ.
     */
    private boolean hasAcuteOrLTEOcurrencesForLTE(Map<Integer, CVSGravity> mapGravity) {
        return countAcuteOrLTEInMinutes(mapGravity, getLTEMinutesToEvaluate()) >=
                getLTEOcurrences();
    }

    private boolean hasAcuteOrLTEOcurrencesForAcute(Map<Integer, CVSGravity> mapGravity) {
        return countAcuteOrLTEInMinutes(mapGravity, getAcuteMinutesToEvaluate()) >=
                getAcuteOcurrences();
    }

    private boolean hasNormalityOcurrencesForNormality(Map<Integer, CVSGravity> mapGravity) {
        return countNormalityInMinutes(mapGravity, getNormalityMinutesToEvaluate()) >=
                getNormalityOcurrences();
    }

    private boolean hasIndeterminateDataOcurrencesForIndeterminateData(Map<Integer, CVSGravity> mapGravity) {
        return countIndeterminateDataInMinutes(mapGravity, getIndeterminateDataMinutesToEvaluate()) >=
                getIndeterminateDataOcurrences();
    }

    /**
     * Each window and occurrence getter reads the wrapper's signal from a configuration
     * IVitalSignals, repointing the shared wrapper, and casts to int by truncation, e.g. 2.9
     * becomes 2.
     */
    private int getLTEMinutesToEvaluate(){
        return (int) getWrappedValue(configuration.getMinutesToEvaluateForLTE());
    }

    private int getAcuteMinutesToEvaluate(){
        return (int) getWrappedValue(configuration.getMinutesToEvaluateForAcute());
    }

    private int getNormalityMinutesToEvaluate(){
        return (int) getWrappedValue(configuration.getMinutesToEvaluateForNormality());
    }

    private int getIndeterminateDataMinutesToEvaluate(){
        return (int) getWrappedValue(configuration.getMinutesToEvaluateForIndeterminateData());
    }

    private int getLTEOcurrences(){
        return (int) getWrappedValue(configuration.getOcurrencesForLTE());
    }

    private int getAcuteOcurrences(){
        return (int) getWrappedValue(configuration.getOcurrencesForAcute());
    }

    private int getNormalityOcurrences(){
        return (int) getWrappedValue(configuration.getOcurrencesForNormality());
    }

    private int getIndeterminateDataOcurrences(){
        return (int) getWrappedValue(configuration.getOcurrencesForIndeterminateData());
    }

    /**
     * Counts minutes 1..minutesToEvaluate; a missing key or null entry is no match, and a window
     * of 0 or less gives 0.
     */
    private int countAcuteOrLTEInMinutes(Map<Integer, CVSGravity> mapGravity, int minutesToEvaluate) {
        int ocurrences = 0;
        for (int i = 1; i <= minutesToEvaluate; i++) {
            CVSGravity cvsGravity = mapGravity.get(i);
            if (isAcuteOrLTE(cvsGravity)) {
                ocurrences++;
            }
        }
        return ocurrences;
    }

    private int countNormalityInMinutes(Map<Integer, CVSGravity> mapGravity, int minutesToEvaluate) {
        int ocurrences = 0;
        for (int i = 1; i <= minutesToEvaluate; i++) {
            CVSGravity cvsGravity = mapGravity.get(i);
            if (isNormality(cvsGravity)) {
                ocurrences++;
            }
        }
        return ocurrences;
    }

    private int countIndeterminateDataInMinutes(Map<Integer, CVSGravity> mapGravity, int minutesToEvaluate) {
        int ocurrences = 0;
        for (int i = 1; i <= minutesToEvaluate; i++) {
            CVSGravity cvsGravity = mapGravity.get(i);
            if (isIndeterminateData(cvsGravity)) {
                ocurrences++;
            }
        }
        return ocurrences;
    }

    /**
     * A null half-minute gravity, from a missing or sparse bucket, makes confirmation fail.
     */
    private boolean isLTEConfirmed(CVSGravity minuteOneGravity, CVSGravity halfMinuteOneGravity, CVSGravity halfMinuteTwoGravity) {
        return isLTE(minuteOneGravity) && isLTE(halfMinuteOneGravity) && isLTE(halfMinuteTwoGravity);
    }

    /**
     * True when minute 1 is LTE and either half minute is not LTE or is null.
     */
    private boolean isLTENotConfirmed(CVSGravity minuteOneGravity, CVSGravity halfMinuteOneGravity, CVSGravity halfMinuteTwoGravity) {
        return isLTE(minuteOneGravity) && (!isLTE(halfMinuteOneGravity) || !isLTE(halfMinuteTwoGravity));
    }

    /**
     * Starts at 0, so the result is never below 0. The maximum is taken before the cast, e.g.
     * windows 3, 5, 10 and 4 give 10.
     */
    private int getMaxMinutesToEvaluate() {
        double maxMinutesToEvaluate = 0;
        maxMinutesToEvaluate = getMaxValue(getWrappedValue(
                configuration.getMinutesToEvaluateForLTE()), maxMinutesToEvaluate);

        maxMinutesToEvaluate = getMaxValue(getWrappedValue(
                configuration.getMinutesToEvaluateForAcute()), maxMinutesToEvaluate);
        maxMinutesToEvaluate = getMaxValue(getWrappedValue(
                configuration.getMinutesToEvaluateForNormality()), maxMinutesToEvaluate);
        maxMinutesToEvaluate = getMaxValue(getWrappedValue(
                configuration.getMinutesToEvaluateForIndeterminateData()), maxMinutesToEvaluate);

        return (int) maxMinutesToEvaluate;
    }

    private void outputLog() {
        for (String track : logList) {
        }
    }

    /**
     * Each entry is prefixed with the wrapper's class name, which tells which signal wrapper
     * produced it.
     */
    private void log(String message) {
        logList.add(String.format("%s: %s", valueWrapper.getClass().getSimpleName(), message));
    }

    private void resetLog() {
        logList.clear();
    }



    private boolean isIndeterminateData(CVSGravity cvsGravity) {
        if (cvsGravity != null) {
            return ICvsConfiguration.Gravity.INDETERMINATE_DATA.equals(cvsGravity.getGravity());
        } else {
            return false;
        }
    }

    private boolean isNormality(CVSGravity cvsGravity) {
        if (cvsGravity != null) {
            return ICvsConfiguration.Gravity.NORMALITY.equals(cvsGravity.getGravity());
        } else {
            return false;
        }
    }

    private boolean isAcute(CVSGravity cvsGravity) {
        if (cvsGravity != null) {
            return ICvsConfiguration.Gravity.ACUTE.equals(cvsGravity.getGravity());
        } else {
            return false;
        }
    }

    private boolean isLTE(CVSGravity cvsGravity) {
        if (cvsGravity != null) {
            return ICvsConfiguration.Gravity.LTE.equals(cvsGravity.getGravity());
        } else {
            return false;
        }
    }

    private boolean isAcuteOrLTE(CVSGravity cvsGravity) {
        return isAcute(cvsGravity) || isLTE(cvsGravity);
    }

    /**
     * A minute is classified only when its bucket exists and holds enough valid values. The bucket
     * is filtered and resumed for that minute, and the first resumed element supplies the value.
     * Otherwise the result carries the configured invalid value, INDETERMINATE_DATA and a null
     * status.
     */
    private CVSGravity getMinuteCVSGravity(int age, Date minuteDate) {
        CVSGravity ret = new CVSGravity();
        if (groupMinuteList.containsKey(minuteDate)) {
            if (hasEnoughMinuteValidValues(groupMinuteList.get(minuteDate))) {
                List<IVitalSignals> filteredMinuteList = filterMethod.filter(groupMinuteList.get(minuteDate));
                List<IVitalSignals> minuteListResumed = resumeMethod.resume(filteredMinuteList, minuteDate);
                // The resume method must return at least one element, since only index 0 is read.
                ret = vsAnalyzer.getCvsGravity(age, getWrappedValue(minuteListResumed.get(0)), minuteDate);
            } else {
                ret.setValue(configuration.getInvalidValue());
                ret.setGravity(ICvsConfiguration.Gravity.INDETERMINATE_DATA);
            }
        } else {
            ret.setValue(configuration.getInvalidValue());
            ret.setGravity(ICvsConfiguration.Gravity.INDETERMINATE_DATA);
        }
        return ret;
    }

    /**
     * Repoints the shared wrapper before reading, so the wrapper keeps referring to this argument
     * after the call.
     */
    private double getWrappedValue(IVitalSignals vitalSignals){
        valueWrapper.setVitalSignals(vitalSignals);
        return valueWrapper.getValue();
    }

    private boolean isValidWrappedValue(IVitalSignals vitalSignals){
        valueWrapper.setVitalSignals(vitalSignals);
        return valueWrapper.isValidValue();
    }

    /**
     * Same pipeline as the minute version, but with the halved minimum, and it returns null
     * instead of an INDETERMINATE_DATA result when the bucket is absent or too sparse.
     */
    private CVSGravity getHalfMinuteGravity(int age, Date date) {
        CVSGravity gravity = null;
        if (groupHalfMinuteList.containsKey(date) && hasEnoughHalfMinuteValidValues(groupHalfMinuteList.get(date))) {
            List<IVitalSignals> filteredList = filterMethod.filter(groupHalfMinuteList.get(date));
            List<IVitalSignals> groupedList = resumeMethod.resume(filteredList, date);

            gravity = vsAnalyzer.getCvsGravity(age, getWrappedValue(groupedList.get(0)), date);
        }
        return gravity;
    }

    /**
     * Seconds and milliseconds are dropped before adding, so each derived key lands on a minute or
     * half-minute boundary.
     */
    private Date addDate(Date date, int calendarField, int value) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(truncateSeconds(date));
        cal.add(calendarField, value);
        return cal.getTime();
    }

    private Date getMinute(Date evaluationDate, int minutesAgo) {
        return addDate(evaluationDate, Calendar.MINUTE, minutesAgo * (-1));
    }

    /**
     * Example: 10:05:42.300 becomes 10:05:00.000.
     */
    private Date truncateSeconds(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    private Date getHalfMinuteOne(Date evaluationDate) {
        return addDate(evaluationDate, Calendar.SECOND, -30);
    }

    private Date getHalfMinuteTwo(Date evaluationDate) {
        return addDate(evaluationDate, Calendar.SECOND, -60);
    }

    /**
     * Each grouping receives its own list, built from separate clone calls on the caller's
     * elements.
     */
    private void groupList(List<IVitalSignals> vitalSignalsList) {
        groupHalfMinuteList = groupHalfMinute.group(cloneList(vitalSignalsList));
        groupMinuteList = groupMinute.group(cloneList(vitalSignalsList));

        orderGroupedList(groupMinuteList);
        orderGroupedList(groupHalfMinuteList);
    }

    private List<IVitalSignals> cloneList(List<IVitalSignals> vitalSignalsList) {
        List<IVitalSignals> ret = new ArrayList<>();
        for(IVitalSignals vitalSignals:vitalSignalsList){
            ret.add(vitalSignals.clone(vitalSignals));
        }
        return ret;
    }

    private void orderGroupedList(Map<Date, List<IVitalSignals>> groupedList) {
        List<Date> orderedKeys = new ArrayList<>(groupedList.keySet());
        Collections.sort(orderedKeys);
    }

    private String toStringValues(List<IVitalSignals> vitalSignalsList) {
        StringBuilder stringBuilder = new StringBuilder();
        for (IVitalSignals vitalSignals : vitalSignalsList) {
            if(isValidWrappedValue(vitalSignals)) {
                stringBuilder.append(String.format("%s  ",getWrappedValue(vitalSignals)));
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Compares the count of values the wrapper finds valid with the configured minimum; on failure
     * it logs the first element's datetime.
     */
    private boolean hasEnoughMinuteValidValues(List<IVitalSignals> vitalSignalsList) {
        int validValues = countValidValues(vitalSignalsList);
        int minValidValues = configuration.getMinValidValuesByMinuteForStability();
        if (validValues < minValidValues) {
            log(String.format("%s: Not has enough minute valid values: %s of %s", vitalSignalsList.get(0).getDatetime(),
                    validValues, minValidValues));
            return false;
        } else {
            return true;
        }
    }

    private boolean hasEnoughHalfMinuteValidValues(List<IVitalSignals> vitalSignalsList) {
        int validValues = countValidValues(vitalSignalsList);
        // A half minute needs half the minute minimum rounded up, e.g. 5 gives 3 and 4 gives 2.
        int minValidValues = (int) Math.ceil(configuration.getMinValidValuesByMinuteForStability() / 2.0);
        if (validValues < minValidValues) {
            log(String.format("%s: Not has enough half minute valid values: %s of %s", vitalSignalsList.get(0).getDatetime(),
                    validValues, minValidValues));
            return false;
        } else {
            return true;
        }
    }

    /**
     * A null list counts as 0; validity is decided by the wrapper for its own signal.
     */
    private int countValidValues(List<IVitalSignals> vitalSignalsList) {
        int validValues = 0;
        if (vitalSignalsList != null) {
            for (IVitalSignals vitalSignals : vitalSignalsList) {
                if(isValidWrappedValue(vitalSignals)) {
                    validValues++;
                }
            }
        }
        return validValues;
    }

    /**
     * Returns the live list, which the next evaluate clears and refills.
     */
    @Override
    public ArrayList<String> getLogList(){
        return logList;
    }

    /**
     * On a tie it returns b.
     */
    private double getMaxValue(double a, double b){
        return a>b?a:b;
    }
}
