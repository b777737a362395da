/*
 * Supplies the thresholds, windows, classifications and localized texts that vital-sign gravity
 * evaluation reads. Per-signal settings come packed in an IVitalSignals, and callers pick the
 * field for one signal through an IValueWrapper. Status lookups take the patient's age and
 * PhysiologicalState, and a status then maps to a Gravity and a message.
 */
package care.liip.core.config;

import care.liip.core.entities.ActionProtocol;
import care.liip.core.entities.IVitalSignals;
import care.liip.core.physiologicalstate.PhysiologicalState;
import care.liip.core.sib.SIBGravity;

public interface ICvsConfiguration {

    /**
     * Value stored on a minute that has no bucket or too few valid samples; the evaluator marks
     * such a minute INDETERMINATE_DATA.
     */
    public Double getInvalidValue();

    /**
     * Minimum valid samples a minute bucket needs before it is filtered and classified; a
     * half-minute bucket needs this halved and rounded up, e.g. 5 gives 3.
     */
    public int getMinValidValuesByMinuteForStability();

    /**
     * Per-signal limit handed to the Chauvenet filter, read through the wrapper of the signal
     * being evaluated.
     */
    public IVitalSignals getChauvenetDeviationLimit();

    /**
     * Per signal, how many past minutes, counting back from the evaluation minute, each rule
     * inspects; the largest of the four windows sets how many minutes get classified.
     */
    public IVitalSignals getMinutesToEvaluateForLTE();

    public IVitalSignals getMinutesToEvaluateForAcute();

    public IVitalSignals getMinutesToEvaluateForNormality();

    public IVitalSignals getMinutesToEvaluateForIndeterminateData();

    /**
     * Per signal, the minimum number of matching minutes a rule needs inside its window; the
     * evaluator truncates it to int.
     */
    public IVitalSignals getOcurrencesForLTE();

    public IVitalSignals getOcurrencesForAcute();

    public IVitalSignals getOcurrencesForNormality();

    public IVitalSignals getOcurrencesForIndeterminateData();

    /**
     * UNSTABLE_DATA is never chosen by a counting rule in the evaluator; it is the fallback when
     * no rule matches.
     */
    public enum Gravity {INDETERMINATE_DATA, UNSTABLE_DATA, NORMALITY, ACUTE, LTE}

    public Double getMinHrForStatus(Status status, int age, PhysiologicalState physiologicalState);

    public Double getMinSpO2ForStatus(Status status, int age, PhysiologicalState physiologicalState);

    public Double getMinTemperatureForStatus(Status status, int age, PhysiologicalState physiologicalState);

    public enum Status {
        HR_EXTREMEBRADYCARDIA, HR_BRADYCARDIA, HR_STABLE, HR_TACHYCARDIA, HR_EXTREMETACHYCARDIA,
        SPO2_SOLOW, SPO2_LOW, SPO2_STABLE, SPO2_IDEAL,
        TEMPERATURE_HYPOTERMIC, TEMPERATURE_STABLE, TEMPERATURE_LOWFEVER, TEMPERATURE_FEVER, TEMPERATURE_HIGHTFEVER, TEMPERATURE_SOHIGHTFEVER
    }

    /**
     * Maps a measured value to its Status band for the given age and state; HrAnalyzer calls the
     * HR variant after resolving the state from a timestamp.
     */
    public Status getHrStatus(int age, PhysiologicalState physiologicalState, double hr);

    public Status getSpO2Status(int age, PhysiologicalState physiologicalState, double spO2);

    public Status getTemperatureStatus(int age, PhysiologicalState physiologicalState, double temperature);

    public Gravity getGravityHrForStatus(Status hr);

    public Gravity getGravitySpO2ForStatus(Status hr);

    public Gravity getGravityTemperatureForStatus(Status hr);

    public String getMessageHrForStatus(Status hr);

    public String getMessageSpO2ForStatus(Status hr);

    public String getMessageTemperatureForStatus(Status hr);

    public String getSIBGravityMessage(SIBGravity sibGravity);

    public String getSIBGravityMessage(SIBGravity sibGravity, int age, PhysiologicalState physiologicalState);

    public String getSIBGravityMessageDetails(SIBGravity sibGravity);

    public String getLocalizedMessage(String key);

    public int getSoftTransformationVitalSignalsInvalidMaxDrag();

    public IVitalSignals getSoftTransformationVitalSignalsPercentageLimit();

    public ActionProtocol getSIBGravityActionProtocol(SIBGravity sibGravity);

    public ActionProtocol getSIBGravityActionProtocol(SIBGravity sibGravity, int age, PhysiologicalState physiologicalState);
}
