/*
 * Base class that holds the bound reading and a VitalSignalsValidator for the field wrappers. Each
 * constructor creates a new validator, and the reading can be swapped later through
 * setVitalSignals.
 */
package care.liip.core.vs.vitalsignalswrapper;

import care.liip.core.entities.IVitalSignals;
import care.liip.core.vs.IVitalSignalsValidator;
import care.liip.core.vs.VitalSignalsValidator;

import java.util.Date;

public class ValueWrapper {

	/**
	 * May be null, and subclasses check for null before reading or writing through it.
	 */
	private IVitalSignals vitalSignals;
	/**
	 * Protected so that subclasses can call their field-specific validity checks.
	 */
	protected IVitalSignalsValidator validator;

	public ValueWrapper() {
		this.vitalSignals = null;
		this.validator = new VitalSignalsValidator();
	}

	public ValueWrapper(IVitalSignals vitalSignals) {
		this.vitalSignals = vitalSignals;
		this.validator = new VitalSignalsValidator();
	}

	public IVitalSignals getVitalSignals() {
		return vitalSignals;
	}

	public void setVitalSignals(IVitalSignals vitalSigns) {
		this.vitalSignals = vitalSigns;
	}

	/**
	 * Returns null when no reading is bound, and toString output shows it as null.
	 */
	public Date getDatetime() {
		if (vitalSignals == null) {
			return null;
		}

		return vitalSignals.getDatetime();
	}
}
