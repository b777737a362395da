/*
 * Contract for turning a list of vital-signal readings into a list of readings stamped with one
 * given datetime.
 */
package care.liip.core.vs.resume;

import care.liip.core.entities.IVitalSignals;

import java.util.Date;
import java.util.List;

public interface IResumeMethod {

	public List<IVitalSignals> resume(
		List<IVitalSignals> vitalSignals, Date datetime);
}
