/*
 * Exposes the temperature field of an IVitalSignals for reading, writing, validating and
 * formatting. Each Wrapped method stores the given reading as the bound one before delegating, so
 * state carries over between calls.
 */
package care.liip.core.vs.vitalsignalswrapper;

import care.liip.core.entities.IVitalSignals;

public class TemperatureWrapper extends ValueWrapper implements IValueWrapper {

	public TemperatureWrapper(IVitalSignals vitalSigns) {
		super(vitalSigns);
	}

	public TemperatureWrapper() {
		super();
	}

	@Override
	public Double getValue() {
		if (getVitalSignals() == null) {
			return null;
		}

		return getVitalSignals().getTemperature();
	}

	@Override
	public String getFormattedValue() {
		Double value = this.getValue();
		// Only null prints as "--", so -1 prints as -1.0.
		if (value == null) {
			return "--";
		}

		// String.valueOf keeps the decimals, so 36.5 prints 36.5 and 37 prints 37.0.
		return String.valueOf(value);
	}

	@Override
	public boolean isValidValue() {
		// False when nothing is bound, and otherwise the validator's temperature check decides.
		return (getVitalSignals() != null) &&
			validator.isTemperatureValid(getVitalSignals());
	}

	@Override
	public Double getWrappedValue(IVitalSignals vitalSigns) {
		// Rebinds the wrapper to this reading before reading from it.
		setVitalSignals(vitalSigns);

		return this.getValue();
	}

	@Override
	public boolean isValidWrappedValue(IVitalSignals vitalSigns) {
		setVitalSignals(vitalSigns);

		return isValidValue();
	}

	@Override
	public void setValue(Double value) {
		// Nothing is written when no reading is bound.
		if (getVitalSignals() == null) {
			return;
		}

		getVitalSignals().setTemperature(value);
	}

	@Override
	public void setWrappedValue(IVitalSignals vitalSigns, Double value) {
		setVitalSignals(vitalSigns);

		setValue(value);
	}

	@Override
	public String toString() {
		return "TemperatureWrapper{" +
				"datetime: " + getDatetime() +
				", value: " + getFormattedValue() +
				"}";
	}
}
