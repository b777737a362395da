package care.liip.core.vs;

import care.liip.core.entities.IVitalSignals;

/**
 * <p>
 * Interface declaring methods to validate vital signals.
 *
 */
public interface IVitalSignalsValidator {

    /**
     * Check if vital signals HR is valid.
     * @param vitalSignals the vital signals whose HR wants to be checked.
     * @return true if vital signals HR is valid.
     */
    boolean isHrValid(IVitalSignals vitalSignals);

    /**
     * Check if vital signals SpO2 is valid.
     * @param vitalSignals the vital signals whose SpO2 wants to be checked.
     * @return true if vital signals SpO2 is valid.
     */
    boolean isSpO2Valid(IVitalSignals vitalSignals);

    /**
     * Check if vital signals temperature is valid.
     * @param vitalSignals the vital signals whose temperature wants to be checked.
     * @return true if vital signals temperature is valid.
     */
    boolean isTemperatureValid(IVitalSignals vitalSignals);

    /**
     * Check if vital signals are valid.
     * @param vitalSignals the vital signals whose values wants to be checked.
     * @return true if vital signals values are valid.
     */
    boolean isValid(IVitalSignals vitalSignals);

    /**
     * Check if any of the vital signals values is invalid.
     * @param vSigns the vital signals whose values wants to be checked.
     * @return true if at least one value is invalid.
     */
    boolean hasInvalidValues(IVitalSignals vSigns);
}
