/*
 * Smooths a new vital-signals reading against a base reading, in place, treating heart rate and
 * SpO2 separately. A value equal to the configured invalid marker is replaced by the base value
 * until a per-signal counter passes the configured max drag. A valid value that differs from the
 * base by more than the configured percentage is replaced by the rounded mean of the two. The
 * counters persist across calls, so one instance should follow one stream of readings.
 */
package care.liip.parents.domain;

import care.liip.core.config.ICvsConfiguration;
import care.liip.core.entities.IVitalSignals;

public class SoftTransformationVitalSignals {

    private final ICvsConfiguration cvsConfiguration;
    /**
     * Counts invalid HR values that were replaced by the base value; a valid reading does not
     * reset it, only passing the max drag does.
     */
    private int countHrInvalids = 0;
    private int countSpO2Invalids = 0;

    /**
     * Constructor
     *
     * @param cvsConfiguration
     */
    public SoftTransformationVitalSignals(ICvsConfiguration cvsConfiguration) {
        this.cvsConfiguration = cvsConfiguration;
    }

    /**
     * Transform the particular vital signals
     *
     * @param particularVS
     * @param baseVS
     * @return
     */
    public IVitalSignals transform(IVitalSignals particularVS, IVitalSignals baseVS) {

        if (particularVS != null && baseVS != null) {

            // Soft transform
            if (particularVS.getHr() != null) {
                if (particularVS.getHr().equals(cvsConfiguration.getInvalidValue())) {
                    // Example with max drag 2: counts 0, 1 and 2 allow three replacements; the
                    // fourth invalid value sees count 3, stays invalid and resets the counter to
                    // 0, so the next invalid value is replaced again.
                    if (countHrInvalids <= cvsConfiguration.getSoftTransformationVitalSignalsInvalidMaxDrag()) {
                        particularVS.setHr(baseVS.getHr());
                        countHrInvalids++;
                    } else {
                        countHrInvalids = 0;
                    }
                } else if (baseVS.getHr() != null && cvsConfiguration.getSoftTransformationVitalSignalsPercentageLimit().getHr() != null) {
                    // Example: base 100, reading 130, limit 20: the deviation is 30*100/100 = 30,
                    // which exceeds 20, so HR becomes round(230/2) = 115.
                    if ((((Math.abs(baseVS.getHr() - particularVS.getHr()) * 100) / baseVS.getHr()) > cvsConfiguration.getSoftTransformationVitalSignalsPercentageLimit().getHr())) {
                        particularVS.setHr((double) (int) Math.round((baseVS.getHr() + particularVS.getHr()) / 2));
                    }
                }
            }

            if (particularVS.getSpO2() != null) {
                if (particularVS.getSpO2().equals(cvsConfiguration.getInvalidValue())) {
                    if (countSpO2Invalids <= cvsConfiguration.getSoftTransformationVitalSignalsInvalidMaxDrag()) {
                        particularVS.setSpO2(baseVS.getSpO2());
                        countSpO2Invalids++;
                    } else {
                        countSpO2Invalids = 0;
                    }
                } else if (cvsConfiguration.getSoftTransformationVitalSignalsPercentageLimit().getSpO2() != null) {
                    if ((((Math.abs(baseVS.getSpO2() - particularVS.getSpO2()) * 100) / baseVS.getSpO2()) > cvsConfiguration.getSoftTransformationVitalSignalsPercentageLimit().getSpO2())) {
                        // Same averaging as for HR, with the mean rounded to a whole number and
                        // stored as a double. Example: base 97, reading 90, limit 5: 7*100/97 ≈
                        // 7.2 exceeds 5, so SpO2 becomes round(93.5) = 94.
                        particularVS.setSpO2((double) (int) Math.round((baseVS.getSpO2() + particularVS.getSpO2()) / 2));
                    }
                }
            }
        }


        // Returns the same object it was given, changed in place, or untouched when either
        // argument is null.
        return particularVS;
    }
}
