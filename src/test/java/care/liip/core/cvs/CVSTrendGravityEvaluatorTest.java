/*
 * Drives the heart-rate trend evaluator with built minutes of samples and checks the gravity it
 * picks from the sample window, the previous gravity and the time of first data. The helpers count
 * minutes back from a fixed evaluation time, so each test chooses which whole minutes hold which
 * rate. The evaluate helper fixes the first-data time at 9:00, an hour before the window, and only
 * the last test moves that time to show it can change the result.
 */
package care.liip.core.cvs;

import care.liip.core.config.CvsConfiguration;
import care.liip.core.config.ICvsConfiguration.Gravity;
import care.liip.core.config.ICvsConfiguration.Status;
import care.liip.core.entities.IVitalSignals;
import care.liip.core.entities.VitalSignals;
import care.liip.core.physiologicalstate.PhysiologicalStateConfiguration;
import care.liip.core.physiologicalstate.PhysiologicalStateEvaluator;
import care.liip.core.vs.vitalsignalswrapper.HrWrapper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Heart rate trend at 4 months, evaluated at 10:05:42 (vigil). Its windows: LTE 4 of 4 minutes,
 * ACUTE 3 of 5, NORMALITY 3 of 3, INDETERMINATE_DATA 3 of 3.
 */
public class CVSTrendGravityEvaluatorTest {

    private static final int AGE = 4;
    /**
     * The evaluation falls 42 s into the 10:05 minute, so the helpers fill only whole earlier
     * minutes, starting with the one at 10:04.
     */
    private static final Date EVALUATION = at(10, 5, 42);

    private final CvsConfiguration config = new CvsConfiguration(Locale.getDefault());
    /**
     * One evaluator per test instance, built on the default physiological-state configuration,
     * which the state test shows treats 10:05 as vigil.
     */
    private final CVSTrendGravityEvaluator evaluator = new CVSTrendGravityEvaluator(config,
            new HrAnalyzer(config, new PhysiologicalStateEvaluator(new PhysiologicalStateConfiguration())),
            new HrWrapper());

    private static Date at(int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the milliseconds and every unset field, so two calls with the same
        // arguments give equal Dates, which the equality asserts rely on.
        calendar.clear();
        calendar.set(2024, Calendar.JANUARY, 15, hour, minute, second);
        return calendar.getTime();
    }

    /** Twelve samples, one each 5 s, in the minute that started minutesAgo before 10:05. */
    private static void addMinute(List<IVitalSignals> list, int minutesAgo, double firstHalfHr, double secondHalfHr) {
        // The split at second 30 lets a test give the two half minutes different rates, such as
        // 120 then 210; SpO2 and temperature stay fixed so only the heart rate varies.
        for (int second = 0; second < 60; second += 5) {
            // For more than five minutes back, 5 - minutesAgo goes negative; Calendar is lenient
            // by default, so minute -1 rolls back to 9:59, which the six-minute case in
            // acuteCountsOnlyTheLastFiveMinutes needs.
            list.add(new VitalSignals(at(10, 5 - minutesAgo, second), second < 30 ? firstHalfHr : secondHalfHr, 97.0, 36.5));
        }
    }

    /** hr[0] fills the minute 1 minute ago, hr[1] the one 2 minutes ago, and so on. */
    private static List<IVitalSignals> minutes(double... hr) {
        List<IVitalSignals> list = new ArrayList<>();
        for (int i = 0; i < hr.length; i++) {
            // Both halves get the same rate, so every minute built here is uniform.
            addMinute(list, i + 1, hr[i], hr[i]);
        }
        return list;
    }

    private Gravity evaluate(List<IVitalSignals> list, Gravity previous) {
        return evaluator.evaluate(AGE, EVALUATION, list, previous, at(9, 0, 0)).getGravity();
    }

    @Test
    public void stableMinutesGiveNormality() {
        // The value is compared with no tolerance, so five identical minutes must report exactly
        // 120.
        CVSGravity gravity = evaluator.evaluate(AGE, EVALUATION, minutes(120, 120, 120, 120, 120), Gravity.NORMALITY, at(9, 0, 0));
        assertEquals(Gravity.NORMALITY, gravity.getGravity());
        assertEquals(Status.HR_STABLE, gravity.getStatus());
        assertEquals(120.0, gravity.getValue(), 0.0);
    }

    @Test
    public void lteNeedsItsMinutesInARow() {
        // Four minutes at 210 fill the four-minute LTE window exactly.
        assertEquals(Gravity.LTE, evaluate(minutes(210, 210, 210, 210), Gravity.NORMALITY));
        // Three LTE minutes are short of four, and a confirmed LTE minute is no ACUTE one.
        assertEquals(Gravity.UNSTABLE_DATA, evaluate(minutes(210, 210, 210, 120), Gravity.NORMALITY));
    }

    @Test
    public void lteNotConfirmedByBothHalfMinutesIsAcute() {
        List<IVitalSignals> list = new ArrayList<>();
        // Only the second half of the newest minute reaches 210, and the two older minutes sit at
        // 185; the result is ACUTE with extreme-tachycardia status, not LTE.
        addMinute(list, 1, 120, 210);
        addMinute(list, 2, 185, 185);
        addMinute(list, 3, 185, 185);
        CVSGravity gravity = evaluator.evaluate(AGE, EVALUATION, list, Gravity.NORMALITY, at(9, 0, 0));
        assertEquals(Gravity.ACUTE, gravity.getGravity());
        assertEquals(Status.HR_EXTREMETACHYCARDIA, gravity.getStatus());
    }

    @Test
    public void acuteCountsOnlyTheLastFiveMinutes() {
        // Minutes 1, 3 and 5 back at 185 meet ACUTE's 3 of 5.
        assertEquals(Gravity.ACUTE, evaluate(minutes(185, 120, 185, 120, 185), Gravity.NORMALITY));
        // The extra normal minute pushes the third 185 to six minutes back, outside the window,
        // leaving only two.
        assertEquals(Gravity.UNSTABLE_DATA, evaluate(minutes(185, 120, 185, 120, 120, 185), Gravity.NORMALITY));
    }

    @Test
    public void leavingAcuteNeedsThreeNormalMinutes() {
        // From ACUTE, three normal minutes meet NORMALITY's 3 of 3.
        assertEquals(Gravity.NORMALITY, evaluate(minutes(120, 120, 120), Gravity.ACUTE));
        // One 185 among the last three minutes keeps the evaluator from leaving ACUTE.
        assertEquals(Gravity.UNSTABLE_DATA, evaluate(minutes(120, 120, 185), Gravity.ACUTE));
        // The same minutes give NORMALITY from a previous NORMALITY, so the previous gravity
        // changes the outcome.
        assertEquals(Gravity.NORMALITY, evaluate(minutes(120, 120, 185), Gravity.NORMALITY));
    }

    @Test
    public void missingOrScarceMinutesAreIndeterminateOnceEnoughTimePassed() {
        List<IVitalSignals> list = new ArrayList<>();
        // Minute 1 holds only 2 valid readings (3 needed), minutes 2 and 3 hold none.
        addMinute(list, 1, -1.0, -1.0);
        list.get(0).setHr(120.0);
        list.get(1).setHr(120.0);
        // Minute 4 back is full, so data exists before the gap; minutes 2 and 3 are never added.
        addMinute(list, 4, 120, 120);

        // This first-data time and the one in the last assert straddle 10:03:00, and that alone
        // flips the result between INDETERMINATE_DATA and UNSTABLE_DATA.
        CVSGravity gravity = evaluator.evaluate(AGE, EVALUATION, list, Gravity.NORMALITY, at(10, 2, 59));
        // An indeterminate result carries no reading: its value is the configured invalid value
        // and its status is null.
        assertEquals(Gravity.INDETERMINATE_DATA, gravity.getGravity());
        assertEquals(config.getInvalidValue(), gravity.getValue());
        assertNull(gravity.getStatus());
        // Only two whole minutes since the first data.
        assertEquals(Gravity.UNSTABLE_DATA, evaluator.evaluate(AGE, EVALUATION, list, Gravity.NORMALITY, at(10, 3, 1)).getGravity());
    }
}
