/*
 * Contract for viewing one numeric field of an IVitalSignals. The plain getters and setters act on
 * the bound reading, and the Wrapped variants bind the given reading first and then act on it.
 */
package care.liip.core.vs.vitalsignalswrapper;

import care.liip.core.entities.IVitalSignals;

import java.util.Date;

public interface IValueWrapper {

	public Date getDatetime();

	public String getFormattedValue();

	public IVitalSignals getVitalSignals();

	public Double getValue();

	public Double getWrappedValue(IVitalSignals vitalSigns);

	public boolean isValidValue();

	public boolean isValidWrappedValue(IVitalSignals vitalSigns);

	public void setVitalSignals(IVitalSignals vitalSigns);

	public void setValue(Double value);

	public void setWrappedValue(IVitalSignals vitalSigns, Double value);
}
