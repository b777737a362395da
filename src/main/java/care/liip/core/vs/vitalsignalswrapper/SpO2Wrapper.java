/*
 * Exposes the SpO2 field of an IVitalSignals for reading, writing, validating and formatting. The
 * Wrapped methods replace the bound reading before acting, so the wrapper keeps pointing at the
 * last reading passed in.
 */
package care.liip.core.vs.vitalsignalswrapper;

import care.liip.core.entities.IVitalSignals;

public class SpO2Wrapper extends ValueWrapper implements IValueWrapper {

	public SpO2Wrapper(IVitalSignals vitalSigns) {
		super(vitalSigns);
	}

	public SpO2Wrapper() {
		super();
	}

	@Override
	public Double getValue() {
		if (getVitalSignals() == null) {
			return null;
		}

		return getVitalSignals().getSpO2();
	}

	@Override
	public String getFormattedValue() {
		Double value = this.getValue();
		// Only null prints as "--". A value of -1 prints as -1, and other values are truncated, so
		// 97.6 gives 97.
		if (value == null) {
			return "--";
		}

		return String.valueOf(value.intValue());
	}

	@Override
	public boolean isValidValue() {
		// With no reading bound the result is false, and otherwise the validator's SpO2 check
		// decides.
		return (getVitalSignals() != null)
			&& validator.isSpO2Valid(getVitalSignals());
	}

	@Override
	public Double getWrappedValue(IVitalSignals vitalSigns) {
		// This rebinds the wrapper, which affects later calls to getValue and setValue.
		setVitalSignals(vitalSigns);

		return this.getValue();
	}

	@Override
	public boolean isValidWrappedValue(IVitalSignals vitalSigns) {
		setVitalSignals(vitalSigns);

		return this.isValidValue();
	}

	@Override
	public void setValue(Double value) {
		// The write is skipped when no reading is bound.
		if (getVitalSignals() == null) {
			return;
		}

		getVitalSignals().setSpO2(value);
	}

	@Override
	public void setWrappedValue(IVitalSignals vitalSigns, Double value) {
		setVitalSignals(vitalSigns);

		setValue(value);
	}

	@Override
	public String toString() {
		return "SpO2Wrapper{" +
				"datetime: " + getDatetime() +
				", value: " + getFormattedValue() +
				"}";
	}
}
