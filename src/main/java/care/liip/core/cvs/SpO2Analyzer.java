/*
 * Grades an SpO2 reading by passing its thresholds to the CVS configuration. The reading's date is
 * first turned into a vigil or dream state. The configuration then maps age, state and value to a
 * status, and maps that status to a message or to a gravity score.
 */
package care.liip.core.cvs;

import care.liip.core.config.ICvsConfiguration;
import care.liip.core.physiologicalstate.IPhysiologicalStateEvaluator;
import care.liip.core.physiologicalstate.PhysiologicalState;

import java.util.Date;

/**
 * Analyzer SpO2 of vital sign.
 * <p/>
 */
public class SpO2Analyzer implements IVitalSignalsAnalyzer {
    private ICvsConfiguration config;
    private IPhysiologicalStateEvaluator physiologicalStateEvaluator;

    public SpO2Analyzer(final ICvsConfiguration config, IPhysiologicalStateEvaluator physiologicalStateEvaluator) {
        this.config = config;
        this.physiologicalStateEvaluator = physiologicalStateEvaluator;
    }

    /**
     * The physiological state is evaluated again on every call, so the same value and age can
     * yield different statuses at different hours of the day.
     */
    public ICvsConfiguration.Status getStatus(int age, double value, Date date) {
        PhysiologicalState physiologicalState = physiologicalStateEvaluator.evaluate(date);
        return config.getSpO2Status(age, physiologicalState, value);
    }

    @Override
    public String getMessageStatus(final int age, final double value, Date date) {
        return config.getMessageSpO2ForStatus(
                // Get Status from threshold
                getStatus(age, value, date)
        );
    }

    /**
     * Return SpO2 Gravity Score
     */
    public CVSGravity getCvsGravity(int age, double value, Date date) {
        // The status is computed once and stored, and the gravity is then looked up from that
        // stored status, so the state evaluator runs only once per call.
        CVSGravity result = new CVSGravity();
        result.setValue(value);
        result.setStatus(this.getStatus(age, value, date));
        result.setGravity(
                config.getGravitySpO2ForStatus(result.getStatus())
        );
        return result;
    }
}
