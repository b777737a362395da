/*
 * Classifies a date as vigil or dream from its hour of day and the two start hours in the
 * configuration. The vigil window runs from the vigil start hour up to, but not including, the
 * dream start hour, and it may wrap past midnight.
 */
package care.liip.core.physiologicalstate;

import java.util.Calendar;
import java.util.Date;

/**
 * State evaluator
 * <p/>
 */
public class PhysiologicalStateEvaluator implements IPhysiologicalStateEvaluator {
    private IPhysiologicalStateConfiguration configuration;

    public PhysiologicalStateEvaluator(IPhysiologicalStateConfiguration configuration) {
        this.configuration = configuration;
    }

    public PhysiologicalState evaluate(Date date) {
        int hour = getHour(date);

        boolean isVigil;
        // Same-day window. With vigil 8 and dream 20, hours 8 to 19 give VIGIL, while hours 20 to
        // 23 and 0 to 7 give DREAM.
        if (configuration.getPhysiologicalStateVigilStartHour() < configuration.getPhysiologicalStateDreamStartHour()) {
            isVigil = hour >= configuration.getPhysiologicalStateVigilStartHour() && hour < configuration.getPhysiologicalStateDreamStartHour();
        } else if (configuration.getPhysiologicalStateVigilStartHour() > configuration.getPhysiologicalStateDreamStartHour()) {
            isVigil = hour >= configuration.getPhysiologicalStateVigilStartHour() || hour < configuration.getPhysiologicalStateDreamStartHour();
        } else {
            // Equal start hours leave no vigil window, so every hour gives DREAM.
            isVigil = false;
        }

        if (isVigil) {
            return PhysiologicalState.VIGIL;
        } else {
            return PhysiologicalState.DREAM;
        }
    }

    private int getHour(Date date) {
        // Uses the JVM default time zone, so the same Date can fall in a different hour, and
        // therefore a different state, on machines with different zone settings.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }
}
