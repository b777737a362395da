/*
 * Tests how one global gravity is combined from the heart-rate, SpO2 and temperature trend
 * gravities, and how the configuration turns a combined result into a message key and an action
 * protocol. One test runs the real chain of three per-signal trend evaluators over samples. The
 * precedence test replaces them with stubs that answer a fixed gravity, so only the combining rule
 * is exercised. The message tests build SIBGravity objects by hand and skip evaluation.
 */
package care.liip.core.sib;

import care.liip.core.config.CvsConfiguration;
import care.liip.core.config.ICvsConfiguration.Gravity;
import care.liip.core.config.ICvsConfiguration.Status;
import care.liip.core.cvs.CVSGravity;
import care.liip.core.cvs.CVSTrendGravityEvaluator;
import care.liip.core.cvs.HrAnalyzer;
import care.liip.core.cvs.ICVSTrendGravityEvaluator;
import care.liip.core.cvs.SpO2Analyzer;
import care.liip.core.cvs.TemperatureAnalyzer;
import care.liip.core.entities.ActionProtocol;
import care.liip.core.entities.IVitalSignals;
import care.liip.core.entities.VitalSignals;
import care.liip.core.physiologicalstate.PhysiologicalStateConfiguration;
import care.liip.core.physiologicalstate.PhysiologicalStateEvaluator;
import care.liip.core.vs.vitalsignalswrapper.HrWrapper;
import care.liip.core.vs.vitalsignalswrapper.SpO2Wrapper;
import care.liip.core.vs.vitalsignalswrapper.TemperatureWrapper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static care.liip.core.config.ICvsConfiguration.Gravity.ACUTE;
import static care.liip.core.config.ICvsConfiguration.Gravity.INDETERMINATE_DATA;
import static care.liip.core.config.ICvsConfiguration.Gravity.LTE;
import static care.liip.core.config.ICvsConfiguration.Gravity.NORMALITY;
import static care.liip.core.config.ICvsConfiguration.Gravity.UNSTABLE_DATA;
import static org.junit.Assert.assertEquals;

public class SIBTrendGravityEvaluatorTest {

    private final CvsConfiguration config = new CvsConfiguration(Locale.getDefault());

    private static Date at(int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2024, Calendar.JANUARY, 15, hour, minute, second);
        return calendar.getTime();
    }

    /** A per-signal evaluator that answers a fixed gravity. */
    private static ICVSTrendGravityEvaluator fixed(final Gravity gravity) {
        // The stub ignores every argument and gives a null value and status, so only its gravity
        // reaches the combiner.
        return new ICVSTrendGravityEvaluator() {
            public CVSGravity evaluate(int age, Date date, List<IVitalSignals> list, Gravity previous, Date first) {
                return new CVSGravity(null, null, gravity);
            }

            public ArrayList<String> getLogList() {
                return new ArrayList<>();
            }
        };
    }

    private Gravity global(Gravity hr, Gravity spO2, Gravity temperature) {
        // The list and dates are empty or arbitrary because the stubs never read them.
        return new SIBTrendGravityEvaluator(config, fixed(hr), fixed(spO2), fixed(temperature))
                .evaluate(4, new Date(), new ArrayList<IVitalSignals>(), new Date()).getGlobalGravity();
    }

    private static SIBGravity sib(Gravity global, CVSGravity hr, CVSGravity spO2, CVSGravity temperature) {
        // Setting each part directly lets a test pair any global gravity with any signal results,
        // including a null global gravity.
        SIBGravity sibGravity = new SIBGravity();
        sibGravity.setGlobalGravity(global);
        sibGravity.setHrGravity(hr);
        sibGravity.setSpO2Gravity(spO2);
        sibGravity.setTemperatureGravity(temperature);
        return sibGravity;
    }

    /** The status monitor: ten minutes of samples, three trends, the global gravity, its text and protocol. */
    @Test
    public void samplesGiveGlobalGravityMessageAndProtocol() {
        PhysiologicalStateEvaluator state = new PhysiologicalStateEvaluator(new PhysiologicalStateConfiguration());
        SIBTrendGravityEvaluator evaluator = new SIBTrendGravityEvaluator(config,
                new CVSTrendGravityEvaluator(config, new HrAnalyzer(config, state), new HrWrapper()),
                new CVSTrendGravityEvaluator(config, new SpO2Analyzer(config, state), new SpO2Wrapper()),
                new CVSTrendGravityEvaluator(config, new TemperatureAnalyzer(config, state), new TemperatureWrapper()));
        List<IVitalSignals> list = new ArrayList<>();
        // Minutes 60 to 64 roll over to 10:00–10:04 through lenient Calendar, giving ten whole
        // minutes at a heart rate of 185 before the 10:05:42 evaluation.
        for (int minute = 55; minute < 65; minute++) {
            for (int second = 0; second < 60; second += 5) {
                list.add(new VitalSignals(at(9, minute, second), 185.0, 97.0, 36.5));
            }
        }

        // Every minute holds 185, which in the heart-rate test reaches ACUTE once three of the
        // last five minutes hold it, and here all five do.
        SIBGravity gravity = evaluator.evaluate(4, at(10, 5, 42), list, at(9, 0, 0));

        assertEquals(ACUTE, gravity.getHrGravity().getGravity());
        assertEquals(ACUTE, gravity.getGlobalGravity());
        // The message key is turned into text for the configuration's locale before the
        // comparison.
        assertEquals("Taquicardia", config.getLocalizedMessage(config.getSIBGravityMessage(gravity)));
        assertEquals(ActionProtocol.HR_HIGHT, config.getSIBGravityActionProtocol(gravity));
    }

    @Test
    public void globalGravityPrecedence() {
        // LTE from temperature outranks ACUTE from heart rate.
        assertEquals(LTE, global(ACUTE, NORMALITY, LTE));
        // ACUTE from SpO2 outranks a normal heart rate and an unstable temperature.
        assertEquals(ACUTE, global(NORMALITY, ACUTE, UNSTABLE_DATA));
        // SpO2 normality is enough; hr normality only while SpO2 is not indeterminate.
        assertEquals(NORMALITY, global(UNSTABLE_DATA, NORMALITY, INDETERMINATE_DATA));
        assertEquals(NORMALITY, global(NORMALITY, UNSTABLE_DATA, INDETERMINATE_DATA));
        // With a normal heart rate, indeterminate SpO2 gives INDETERMINATE_DATA even with a normal
        // temperature.
        assertEquals(INDETERMINATE_DATA, global(NORMALITY, INDETERMINATE_DATA, NORMALITY));
        // An indeterminate heart rate with unstable SpO2 and temperature gives INDETERMINATE_DATA.
        assertEquals(INDETERMINATE_DATA, global(INDETERMINATE_DATA, UNSTABLE_DATA, UNSTABLE_DATA));
        // An unstable heart rate with indeterminate SpO2 and temperature gives INDETERMINATE_DATA.
        assertEquals(INDETERMINATE_DATA, global(UNSTABLE_DATA, INDETERMINATE_DATA, INDETERMINATE_DATA));
        // The same unstable heart rate and indeterminate SpO2 give only UNSTABLE_DATA once
        // temperature is normal, so the temperature decides between these two cases.
        assertEquals(UNSTABLE_DATA, global(UNSTABLE_DATA, INDETERMINATE_DATA, NORMALITY));
        // With neither heart rate nor SpO2 normal and nothing indeterminate, a normal temperature
        // still leaves UNSTABLE_DATA.
        assertEquals(UNSTABLE_DATA, global(UNSTABLE_DATA, UNSTABLE_DATA, NORMALITY));
    }

    private void assertMessageAndProtocol(String key, ActionProtocol protocol, SIBGravity gravity) {
        // The raw message key is compared, not localized text, so this helper does not depend on
        // the locale.
        assertEquals(key, config.getSIBGravityMessage(gravity));
        assertEquals(protocol, config.getSIBGravityActionProtocol(gravity));
    }

    @Test
    public void acuteMessageAndProtocolComeFromTheFirstSeriousSignal() {
        CVSGravity hrStable = new CVSGravity(120.0, Status.HR_STABLE, NORMALITY);
        CVSGravity spO2Ideal = new CVSGravity(97.0, Status.SPO2_IDEAL, NORMALITY);
        CVSGravity fever = new CVSGravity(38.6, Status.TEMPERATURE_HIGHTFEVER, ACUTE);
        // With all three signals ACUTE, SpO2 supplies the message and protocol, so it is checked
        // before heart rate and temperature.
        assertMessageAndProtocol("MESSAGE_SPO2_LOW", ActionProtocol.SPO2_LOW, sib(ACUTE,
                new CVSGravity(185.0, Status.HR_TACHYCARDIA, ACUTE), new CVSGravity(87.0, Status.SPO2_LOW, ACUTE), fever));
        // With SpO2 normal, an ACUTE heart rate comes before an ACUTE temperature.
        assertMessageAndProtocol("MESSAGE_HR_EXTREME_BRADYCARDIA", ActionProtocol.HR_LOW, sib(ACUTE,
                new CVSGravity(50.0, Status.HR_EXTREMEBRADYCARDIA, ACUTE), spO2Ideal, fever));
        // Temperature supplies the message only when neither heart rate nor SpO2 is ACUTE.
        assertMessageAndProtocol("MESSAGE_TEMPERATURE_HIGHT_FEVER", ActionProtocol.TEMPERATURE_HIGHT,
                sib(ACUTE, hrStable, spO2Ideal, fever));
        // A global ACUTE with no ACUTE signal falls back to the generic acute message and
        // protocol.
        assertMessageAndProtocol("MESSAGE_GLOBAL_GRAVITY_ACUTE", ActionProtocol.GENERIC_ACUTE, sib(ACUTE, hrStable,
                spO2Ideal, new CVSGravity(36.5, Status.TEMPERATURE_STABLE, NORMALITY)));
    }

    @Test
    public void otherGlobalGravitiesHaveGenericMessages() {
        CVSGravity normal = new CVSGravity(97.0, Status.SPO2_IDEAL, NORMALITY);
        // LTE gets the generic LTE message and protocol even though the heart rate carries its own
        // extreme-tachycardia status.
        assertMessageAndProtocol("MESSAGE_GLOBAL_GRAVITY_LTE", ActionProtocol.GENERIC_LTE,
                sib(LTE, new CVSGravity(215.0, Status.HR_EXTREMETACHYCARDIA, LTE), normal, normal));
        // Indeterminate data gets a message but no action protocol.
        assertMessageAndProtocol("MESSAGE_GLOBAL_GRAVITY_INDETERMINATE_DATA", null, sib(INDETERMINATE_DATA, normal, normal, normal));
        // A null global gravity gives neither message nor protocol, whatever the signals hold.
        assertMessageAndProtocol(null, null, sib(null, normal, normal, normal));
    }
}
