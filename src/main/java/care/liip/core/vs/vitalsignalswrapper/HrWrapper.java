/*
 * Exposes the heart-rate field of an IVitalSignals through IValueWrapper, for reading, writing,
 * validating and formatting it. The Wrapped methods first rebind the wrapper to the given reading,
 * so one instance can be reused across many readings, but it stays bound to the last one
 * afterwards.
 */
package care.liip.core.vs.vitalsignalswrapper;

import care.liip.core.entities.IVitalSignals;

public class HrWrapper extends ValueWrapper implements IValueWrapper {

	public HrWrapper() {
		super();
	}

	public HrWrapper(IVitalSignals vitalSignals) {
		super(vitalSignals);
	}

	@Override
	public boolean isValidValue() {
		// A missing reading is invalid, and otherwise the inherited validator decides.
		return (getVitalSignals() != null) &&
			validator.isHrValid(getVitalSignals());
	}

	@Override
	public Double getWrappedValue(IVitalSignals vitalSigns) {
		// Rebinding is a side effect, so later getValue calls read this reading.
		setVitalSignals(vitalSigns);

		return this.getValue();
	}

	@Override
	public boolean isValidWrappedValue(IVitalSignals vitalSigns) {
		setVitalSignals(vitalSigns);

		return isValidValue();
	}

	@Override
	public Double getValue() {
		if (getVitalSignals() == null) {
			return null;
		}

		return getVitalSignals().getHr();
	}

	@Override
	public void setValue(Double value) {
		// With no reading bound, the write is silently dropped.
		if (getVitalSignals() == null) {
			return;
		}

		getVitalSignals().setHr(value);
	}

	@Override
	public void setWrappedValue(IVitalSignals vitalSigns, Double value) {
		setVitalSignals(vitalSigns);

		setValue(value);
	}

	@Override
	public String getFormattedValue() {
		Double value = getValue();
		// -1 and null both print as "--". Other values are truncated, so 72.9 prints 72.
		if ((value == null) || (value == -1)) {
			return "--";
		}

		return String.valueOf(value.intValue());
	}

	@Override
	public String toString() {
		return "HrWrapper{" +
				"datetime: " + getDatetime() +
				", value: " + getFormattedValue() +
				"}";
	}
}
