/*
 * Treats each channel of a reading as valid unless it equals -1.0, and combines the three channel
 * checks.
 */
package care.liip.core.vs;

import care.liip.core.entities.IVitalSignals;

/**
 * <p>
 * Implementation of {@link IVitalSignalsValidator}. A value is consider as 'invalid'
 *  if its vital signals value is -1.0.
 *
 */
public class VitalSignalsValidator implements IVitalSignalsValidator {

    private static final double INVALID_VALUE = -1.0;

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isHrValid(IVitalSignals vSigns) {
        // Only an exact -1.0 counts as invalid; a null value throws when equals is called.
        return !vSigns.getHr().equals(INVALID_VALUE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isSpO2Valid(IVitalSignals vSigns) {
        return !vSigns.getSpO2().equals(INVALID_VALUE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isTemperatureValid(IVitalSignals vSigns) {
        return !vSigns.getTemperature().equals(INVALID_VALUE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isValid(IVitalSignals vSigns) {
        // True when any channel holds a real value, so a reading with heart rate -1.0 and SpO2 95
        // is valid.
        return isHrValid(vSigns) || isSpO2Valid(vSigns) || isTemperatureValid(vSigns);
    }

    @Override
    public boolean hasInvalidValues(IVitalSignals vSigns) {
        // Not the negation of isValid: that same reading also has invalid values.
        return !isHrValid(vSigns) || !isSpO2Valid(vSigns) || !isTemperatureValid(vSigns);
    }
}
