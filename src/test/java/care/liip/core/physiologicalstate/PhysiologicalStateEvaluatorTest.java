/*
 * Checks that the physiological-state evaluator picks VIGIL or DREAM from the hour of a date
 * alone, with the default configuration and with anonymous configurations that set both start
 * hours. The cases cover both edges of the vigil window, a window that wraps past midnight, and
 * equal start hours.
 */
package care.liip.core.physiologicalstate;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

import static care.liip.core.physiologicalstate.PhysiologicalState.DREAM;
import static care.liip.core.physiologicalstate.PhysiologicalState.VIGIL;
import static org.junit.Assert.assertEquals;

public class PhysiologicalStateEvaluatorTest {

    private static Date at(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2024, Calendar.JANUARY, 15, hour, minute, 0);
        return calendar.getTime();
    }

    private static PhysiologicalStateEvaluator evaluator(final int vigilStart, final int dreamStart) {
        // The anonymous configuration answers fixed hours, so a test can place the boundaries
        // wherever it needs.
        return new PhysiologicalStateEvaluator(new IPhysiologicalStateConfiguration() {
            public int getPhysiologicalStateDreamStartHour() {
                return dreamStart;
            }

            public int getPhysiologicalStateVigilStartHour() {
                return vigilStart;
            }
        });
    }

    /** Vigil from 8:00 to 19:59, dream the rest of the day. */
    @Test
    public void vigilOrDreamByHour() {
        PhysiologicalStateEvaluator evaluator = new PhysiologicalStateEvaluator(new PhysiologicalStateConfiguration());
        assertEquals(DREAM, evaluator.evaluate(at(7, 59)));
        assertEquals(VIGIL, evaluator.evaluate(at(8, 0)));
        assertEquals(VIGIL, evaluator.evaluate(at(19, 59)));
        assertEquals(DREAM, evaluator.evaluate(at(20, 0)));
        assertEquals(DREAM, evaluator.evaluate(at(0, 0)));
    }

    @Test
    public void vigilWindowAcrossMidnightAndEmptyWindow() {
        // Vigil from 22 and dream from 6 makes the vigil window wrap past midnight, covering 22:00
        // through 5:59.
        PhysiologicalStateEvaluator night = evaluator(22, 6);
        assertEquals(DREAM, night.evaluate(at(21, 59)));
        assertEquals(VIGIL, night.evaluate(at(22, 0)));
        assertEquals(VIGIL, night.evaluate(at(5, 59)));
        assertEquals(DREAM, night.evaluate(at(6, 0)));

        // Equal start hours leave the vigil window empty, so even the start hour itself is DREAM.
        assertEquals(DREAM, evaluator(8, 8).evaluate(at(8, 0)));
    }
}
