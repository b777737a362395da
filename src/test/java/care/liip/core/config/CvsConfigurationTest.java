/*
 * Checks how CvsConfiguration classifies heart rate, SpO2 and temperature by baby age in months
 * and physiological state. It also checks the gravity and message key given to each status and the
 * Spanish texts returned for those keys. One es_ES configuration and one state evaluator serve
 * every test. Most boundary checks pair a threshold with the value just below it, so each limit is
 * pinned from both sides.
 */
package care.liip.core.config;

import care.liip.core.config.ICvsConfiguration.Gravity;
import care.liip.core.config.ICvsConfiguration.Status;
import care.liip.core.cvs.CVSGravity;
import care.liip.core.cvs.HrAnalyzer;
import care.liip.core.cvs.TemperatureAnalyzer;
import care.liip.core.physiologicalstate.PhysiologicalStateConfiguration;
import care.liip.core.physiologicalstate.PhysiologicalStateEvaluator;
import care.liip.core.sib.SIBGravity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static care.liip.core.config.ICvsConfiguration.Gravity.ACUTE;
import static care.liip.core.config.ICvsConfiguration.Gravity.LTE;
import static care.liip.core.config.ICvsConfiguration.Gravity.NORMALITY;
import static care.liip.core.physiologicalstate.PhysiologicalState.DREAM;
import static care.liip.core.physiologicalstate.PhysiologicalState.VIGIL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

public class CvsConfigurationTest {

    /**
     * The Spanish locale is why the localized texts asserted below are Spanish words.
     */
    private final CvsConfiguration config = new CvsConfiguration(new Locale("es", "ES"));
    /**
     * Built with a default configuration and handed to each analyzer together with config.
     */
    private final PhysiologicalStateEvaluator stateEvaluator =
            new PhysiologicalStateEvaluator(new PhysiologicalStateConfiguration());

    /**
     * Clearing first zeroes the milliseconds and every other field, so a given hour always yields
     * the same instant: a fixed day at that hour and ten minutes past.
     */
    private static Date at(int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2024, Calendar.JANUARY, 15, hour, 10, 0);
        return calendar.getTime();
    }

    /** The graph screen: an analyzer classifies a value at its time and the key is localized. */
    @Test
    public void analyzerClassifiesValueAndTheMessageIsLocalized() {
        HrAnalyzer hrAnalyzer = new HrAnalyzer(config, stateEvaluator);
        // At 4 months the tachycardia minimum is 180 and the extreme one 200, so 185 lands in
        // tachycardia, whose gravity is ACUTE.
        assertEquals(Status.HR_TACHYCARDIA, hrAnalyzer.getCvsGravity(4, 185, at(23)).getStatus());
        assertEquals(ACUTE, hrAnalyzer.getCvsGravity(4, 185, at(23)).getGravity());
        assertEquals("Taquicardia", config.getLocalizedMessage(hrAnalyzer.getMessageStatus(4, 185, at(23))));

        TemperatureAnalyzer temperatureAnalyzer = new TemperatureAnalyzer(config, stateEvaluator);
        // 38.5 is the high fever minimum, and the same reading at 4 months comes out as high fever
        // here too.
        assertEquals("Fiebre alta", config.getLocalizedMessage(temperatureAnalyzer.getMessageStatus(4, 38.5, at(10))));
    }

    @Test
    public void hrStatusFollowsTheAgeBands() {
        // Tachycardia minimum: 195 below 1 month, 185 at 1-2, 180 at 3-17, 170 from 18.
        assertEquals(Status.HR_STABLE, config.getHrStatus(0, VIGIL, 194.9));
        assertEquals(Status.HR_TACHYCARDIA, config.getHrStatus(0, VIGIL, 195));
        // A negative age falls in the lowest band: 185 is under its 195 minimum and stays stable,
        // while at 1 month the same 185 is tachycardia.
        assertEquals(Status.HR_STABLE, config.getHrStatus(-2, VIGIL, 185));
        assertEquals(Status.HR_TACHYCARDIA, config.getHrStatus(1, VIGIL, 185));
        assertEquals(Status.HR_STABLE, config.getHrStatus(2, DREAM, 180));
        assertEquals(Status.HR_TACHYCARDIA, config.getHrStatus(3, DREAM, 180));
        assertEquals(Status.HR_STABLE, config.getHrStatus(17, VIGIL, 170));
        assertEquals(Status.HR_TACHYCARDIA, config.getHrStatus(18, VIGIL, 170));
        // Extreme tachycardia minimum: 210, 200 from 1 month, 190 from 18.
        assertEquals(Status.HR_TACHYCARDIA, config.getHrStatus(0, VIGIL, 209.9));
        // 209.9 is still plain tachycardia at 0 months, and 210 moves it to the extreme band.
        assertEquals(Status.HR_EXTREMETACHYCARDIA, config.getHrStatus(0, VIGIL, 210));
        assertEquals(Status.HR_EXTREMETACHYCARDIA, config.getHrStatus(1, DREAM, 200));
        assertEquals(Status.HR_TACHYCARDIA, config.getHrStatus(17, VIGIL, 189.9));
        assertEquals(Status.HR_EXTREMETACHYCARDIA, config.getHrStatus(18, VIGIL, 190));
        // The low side: stable from 72 below 9 months and from 65 after; bradycardia shares the
        // stable minimum, so anything lower down to 0 is extreme bradycardia.
        assertEquals(Status.HR_STABLE, config.getHrStatus(8, VIGIL, 72));
        // With a 72 minimum, 71.9 at 8 months is already extreme bradycardia, and from 9 months
        // the minimum drops to 65.
        assertEquals(Status.HR_EXTREMEBRADYCARDIA, config.getHrStatus(8, VIGIL, 71.9));
        assertEquals(Status.HR_STABLE, config.getHrStatus(9, DREAM, 65));
        assertEquals(Status.HR_EXTREMEBRADYCARDIA, config.getHrStatus(9, DREAM, 64.9));
        // Zero is still inside the lowest range at 30 months, so it is classified instead of
        // throwing.
        assertEquals(Status.HR_EXTREMEBRADYCARDIA, config.getHrStatus(30, VIGIL, 0));
    }

    @Test
    public void spO2AndTemperatureStatusBoundaries() {
        assertEquals(Status.SPO2_IDEAL, config.getSpO2Status(0, VIGIL, 95));
        // SpO2 bands: ideal from 95, stable from 90, low from 85, and so low below that down to 0,
        // checked at 0, 6 and 20 months.
        assertEquals(Status.SPO2_STABLE, config.getSpO2Status(0, VIGIL, 94.9));
        assertEquals(Status.SPO2_STABLE, config.getSpO2Status(6, DREAM, 90));
        assertEquals(Status.SPO2_LOW, config.getSpO2Status(6, DREAM, 89.9));
        assertEquals(Status.SPO2_LOW, config.getSpO2Status(20, VIGIL, 85));
        assertEquals(Status.SPO2_SOLOW, config.getSpO2Status(20, VIGIL, 84.9));
        assertEquals(Status.SPO2_SOLOW, config.getSpO2Status(20, VIGIL, 0));

        // Temperature bands going down: so high fever from 60, high fever from 38.5, fever from
        // 37.4, stable from 25, hypothermia below 25.
        assertEquals(Status.TEMPERATURE_SOHIGHTFEVER, config.getTemperatureStatus(0, VIGIL, 60));
        assertEquals(Status.TEMPERATURE_HIGHTFEVER, config.getTemperatureStatus(0, VIGIL, 59.9));
        assertEquals(Status.TEMPERATURE_HIGHTFEVER, config.getTemperatureStatus(12, DREAM, 38.5));
        assertEquals(Status.TEMPERATURE_FEVER, config.getTemperatureStatus(12, DREAM, 38.4));
        // Low fever shares the fever minimum 37.4, so fever takes it.
        assertEquals(Status.TEMPERATURE_FEVER, config.getTemperatureStatus(12, DREAM, 37.4));
        assertEquals(Status.TEMPERATURE_STABLE, config.getTemperatureStatus(3, VIGIL, 37.3));
        assertEquals(Status.TEMPERATURE_STABLE, config.getTemperatureStatus(3, VIGIL, 25));
        assertEquals(Status.TEMPERATURE_HYPOTERMIC, config.getTemperatureStatus(3, VIGIL, 24.9));
    }

    @Test
    public void valuesBelowEveryRangeAndForeignStatusesThrow() {
        double invalid = config.getInvalidValue();
        // getInvalidValue lies below every HR and SpO2 range, so no status is found and
        // classification throws.
        assertThrows(RuntimeException.class, () -> config.getHrStatus(4, VIGIL, invalid));
        assertThrows(RuntimeException.class, () -> config.getSpO2Status(4, VIGIL, invalid));
        // NaN compares false against every bound, so no temperature range matches it either.
        assertThrows(RuntimeException.class, () -> config.getTemperatureStatus(4, VIGIL, Double.NaN));
        // Asking an HR method about an SpO2 status, or the reverse, throws instead of returning a
        // default.
        assertThrows(RuntimeException.class, () -> config.getMinHrForStatus(Status.SPO2_LOW, 4, VIGIL));
        assertThrows(RuntimeException.class, () -> config.getMessageSpO2ForStatus(Status.HR_STABLE));
    }

    @Test
    public void statusGravities() {
        // In Status order: HR, SpO2, temperature, each from its lowest status up.
        List<Gravity> expected = Arrays.asList(LTE, ACUTE, NORMALITY, ACUTE, LTE, LTE, ACUTE, NORMALITY, NORMALITY,
                LTE, NORMALITY, NORMALITY, ACUTE, ACUTE, LTE);
        // The list holds one gravity per Status constant in declaration order, so adding, removing
        // or reordering a constant makes it differ from expected.
        List<Gravity> gravities = new ArrayList<>();
        for (Status status : Status.values()) {
            // Statuses are routed by name prefix, and anything not starting with HR_ or SPO2_ is
            // treated as a temperature status.
            gravities.add(status.name().startsWith("HR_") ? config.getGravityHrForStatus(status)
                    : status.name().startsWith("SPO2_") ? config.getGravitySpO2ForStatus(status)
                    : config.getGravityTemperatureForStatus(status));
        }
        assertEquals(expected, gravities);
    }

    /** Every key the core hands out has a text; an unknown key comes back as it is. */
    @Test
    public void everyMessageKeyIsLocalized() {
        for (Status status : Status.values()) {
            String key = status.name().startsWith("HR_") ? config.getMessageHrForStatus(status)
                    : status.name().startsWith("SPO2_") ? config.getMessageSpO2ForStatus(status)
                    : config.getMessageTemperatureForStatus(status);
            // A key counts as localized when its text differs from the key, since an unknown key
            // comes back unchanged.
            assertNotEquals(key, config.getLocalizedMessage(key));
        }
        for (Gravity gravity : Gravity.values()) {
            // Only the global gravity varies and the three part gravities stay at normal readings,
            // so the loop tries each global gravity against the same normal parts.
            SIBGravity sibGravity = new SIBGravity();
            sibGravity.setGlobalGravity(gravity);
            sibGravity.setSpO2Gravity(new CVSGravity(97.0, Status.SPO2_IDEAL, NORMALITY));
            sibGravity.setHrGravity(new CVSGravity(120.0, Status.HR_STABLE, NORMALITY));
            sibGravity.setTemperatureGravity(new CVSGravity(36.5, Status.TEMPERATURE_STABLE, NORMALITY));
            String key = config.getSIBGravityMessage(sibGravity);
            assertNotEquals(key, config.getLocalizedMessage(key));
        }
        // no_presence has no entry and is returned as given, which is the fallback the inequality
        // checks above rely on.
        assertEquals("no_presence", config.getLocalizedMessage("no_presence"));
        // The base bundle serves every locale.
        assertEquals("Bradicardia", new CvsConfiguration(Locale.ENGLISH).getLocalizedMessage("MESSAGE_HR_BRADYCARDIA"));
    }
}
