/*
 * Grades a temperature reading by comparing it with per-status minimum temperatures from the CVS
 * configuration, which depend on age and on the vigil or dream state derived from the reading's
 * date. The resulting status feeds either a message lookup or a gravity lookup, in the same way as
 * the SpO2 analyzer.
 */
package care.liip.core.cvs;

import care.liip.core.config.ICvsConfiguration;
import care.liip.core.physiologicalstate.IPhysiologicalStateEvaluator;
import care.liip.core.physiologicalstate.PhysiologicalState;

import java.util.Date;

/**
 * Analyzer Temperature of vital sign.
 * <p/>
 */
public class TemperatureAnalyzer implements IVitalSignalsAnalyzer {
    private ICvsConfiguration config;
    private IPhysiologicalStateEvaluator physiologicalStateEvaluator;

    public TemperatureAnalyzer(final ICvsConfiguration config, IPhysiologicalStateEvaluator physiologicalStateEvaluator) {
        this.config = config;
        this.physiologicalStateEvaluator = physiologicalStateEvaluator;
    }

    /**
     * The value is compared with each status's minimum, from the hottest band down, and the first
     * minimum it reaches decides the status. The order of the checks matters: each band is bounded
     * above only because the hotter statuses were tested first.
     */
    public ICvsConfiguration.Status getStatus(int age, double value, Date date) {
        PhysiologicalState physiologicalState = physiologicalStateEvaluator.evaluate(date);

        if (value >= config.getMinTemperatureForStatus(ICvsConfiguration.Status.TEMPERATURE_SOHIGHTFEVER, age, physiologicalState)) {
            return ICvsConfiguration.Status.TEMPERATURE_SOHIGHTFEVER;
        } else if (value >= config.getMinTemperatureForStatus(ICvsConfiguration.Status.TEMPERATURE_HIGHTFEVER, age, physiologicalState)) {
            return ICvsConfiguration.Status.TEMPERATURE_HIGHTFEVER;
        } else if (value >= config.getMinTemperatureForStatus(ICvsConfiguration.Status.TEMPERATURE_FEVER, age, physiologicalState)) {
            return ICvsConfiguration.Status.TEMPERATURE_FEVER;
        } else if (value >= config.getMinTemperatureForStatus(ICvsConfiguration.Status.TEMPERATURE_LOWFEVER, age, physiologicalState)) {
            return ICvsConfiguration.Status.TEMPERATURE_LOWFEVER;
        } else if (value >= config.getMinTemperatureForStatus(ICvsConfiguration.Status.TEMPERATURE_STABLE, age, physiologicalState)) {
            // Example with minimums of 40, 39, 38, 37.5, 36 and 35 for the six statuses from
            // highest to lowest: a value of 36.8 fails the four hotter checks and passes this one,
            // so it returns STABLE. A value of 34.9 reaches none of them and falls through to the
            // exception.
            return ICvsConfiguration.Status.TEMPERATURE_STABLE;
        } else if (value >= config.getMinTemperatureForStatus(ICvsConfiguration.Status.TEMPERATURE_HYPOTERMIC, age, physiologicalState)) {
            return ICvsConfiguration.Status.TEMPERATURE_HYPOTERMIC;
        } else {
            // A value below the lowest configured minimum has no status. Callers of
            // getMessageStatus and getCvsGravity receive this RuntimeException rather than a
            // default status.
            throw new RuntimeException(String.format("No status defined for temperature %s", value));
        }
    }

    @Override
    public String getMessageStatus(final int age, final double value, Date date) {
        return config.getMessageTemperatureForStatus(
                // Get Status from threshold
                getStatus(age, value, date)
        );
    }

    /**
     * Return Temperature Gravity Score
     */
    public CVSGravity getCvsGravity(int age, double value, Date date) {
        // The status is computed once and reused for the gravity lookup, so the physiological
        // state is evaluated only once per call.
        CVSGravity result = new CVSGravity();
        result.setValue(value);
        result.setStatus(this.getStatus(age, value, date));
        result.setGravity(
                config.getGravityTemperatureForStatus(result.getStatus())
        );
        return result;
    }
}
