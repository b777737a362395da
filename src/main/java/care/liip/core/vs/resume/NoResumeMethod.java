/*
 * Copies each reading into a new VitalSignals that keeps its heart rate, SpO2 and temperature but
 * takes the caller's datetime. The output has the same size and order as the input.
 */
package care.liip.core.vs.resume;

import care.liip.core.entities.IVitalSignals;
import care.liip.core.entities.VitalSignals;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NoResumeMethod implements IResumeMethod {

	@Override
	public List<IVitalSignals> resume(
		List<IVitalSignals> vitalSignalsList, Date datetime) {

		List<IVitalSignals> resumedData = new ArrayList<>();
		for (IVitalSignals vitalSignal : vitalSignalsList) {
			// A new object per reading leaves the input entries and their own datetimes untouched,
			// and an empty input gives an empty list.
			IVitalSignals vitalSignalsMod = new VitalSignals();
			vitalSignalsMod.setDatetime(datetime);
			vitalSignalsMod.setHr(vitalSignal.getHr());
			vitalSignalsMod.setSpO2(vitalSignal.getSpO2());
			vitalSignalsMod.setTemperature(vitalSignal.getTemperature());
			resumedData.add(vitalSignalsMod);
		}
		return resumedData;
	}
}
