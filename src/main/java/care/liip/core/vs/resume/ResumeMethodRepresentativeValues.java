/*
 * Reduces a list of readings to a single entry stamped with the given datetime. For each field the
 * entry holds the largest value that VitalSignalsHelper.getMax finds, with the field chosen by its
 * getter name.
 */
package care.liip.core.vs.resume;

import care.liip.core.entities.IVitalSignals;
import care.liip.core.entities.VitalSignals;
import care.liip.core.vs.VitalSignalsHelper;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ResumeMethodRepresentativeValues implements IResumeMethod {

	@Override
	public List<IVitalSignals> resume(
		List<IVitalSignals> data, Date datetime) {

		Double maxHr;
		Double maxSpO2;
		Double maxTemperature;
		IVitalSignals resume = new VitalSignals();
		VitalSignalsHelper helper = new VitalSignalsHelper();

		// On empty input the returned list holds one blank VitalSignals with no datetime or values
		// set.
		if (!data.isEmpty()) {
			maxHr = helper.getMax(data, "getHr");
			maxSpO2 = helper.getMax(data, "getSpO2");
			maxTemperature = helper.getMax(data, "getTemperature");

			resume = new VitalSignals();
			resume.setDatetime(datetime);
			resume.setHr(maxHr);
			resume.setSpO2(maxSpO2);
			resume.setTemperature(maxTemperature);
		}
		// Arrays.asList returns a fixed-size list, so callers cannot add or remove entries.
		return Arrays.asList(resume);
	}
}
