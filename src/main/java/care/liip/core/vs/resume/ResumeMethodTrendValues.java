/*
 * Collapses a list of readings into one entry at the given datetime, with each field set to its
 * modal value. Values of exactly -1 are left out of both the counts and the maximums. Per-field
 * HashMaps count each value in a single pass, and a running leader keeps the highest count, with
 * the larger value winning ties. If a field never had a valid value, it gets its maximum, which is
 * still -1.
 */
package care.liip.core.vs.resume;

import care.liip.core.entities.IVitalSignals;
import care.liip.core.entities.VitalSignals;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResumeMethodTrendValues implements IResumeMethod {

	/**
	 * Exact -1.0 counts as absent, and the check uses Double.equals.
	 */
	private static final Double INVALID_VALUE = -1d;

	@Override
	public List<IVitalSignals> resume(
		List<IVitalSignals> data, Date datetime) {

		IVitalSignals resume = new VitalSignals();

		if (!data.isEmpty()) {
			Map<Double, Integer> hrCount = new HashMap<>();
			Map<Double, Integer> spO2Count = new HashMap<>();
			Map<Double, Integer> temperatureCount = new HashMap<>();

			// Starting at -1 means the fallback gives -1 for a field with no valid readings.
			Double maxHr = -1d;
			Double maxSpo2 = -1d;
			Double maxTemperature = -1d;
			// Null trend means that no valid value has been counted for the field yet.
			Double trendHr = null;
			Double trendSpO2 = null;
			Double trendTemperature = null;
			int trendHrCount = 0;
			int trendSpO2Count = 0;
			int trendTemperatureCount = 0;

			for (IVitalSignals temp : data) {

				// A null heart rate would throw here, because equals is called on it.
				if (!temp.getHr().equals(INVALID_VALUE)) {
					int hrCh;
					if (hrCount.containsKey(temp.getHr())) {
						hrCh = hrCount.get(temp.getHr());
					}
					else {
						hrCh = 0;
					}

					// Storing ++hrCh updates the map and the local count together, so a first
					// sighting stores 1.
					hrCount.put(temp.getHr(), ++hrCh);

					// A higher count takes the lead. On an equal count the larger value replaces
					// the leader, so 60, 90 gives 90, and 90, 60 also gives 90.
					if (hrCh > trendHrCount) {
						trendHr = temp.getHr();
						trendHrCount = hrCh;
					}
					else if ((hrCh == trendHrCount)
						&& (temp.getHr() > trendHr)) {

						trendHr = temp.getHr();
					}

					if (temp.getHr() > maxHr) {
						maxHr = temp.getHr();
					}
				}

				// SpO2 follows the same counting, tie-break and maximum steps, with separate
				// state.
				if (!temp.getSpO2().equals(INVALID_VALUE)) {
					int spO2Ch;
					if (spO2Count.containsKey(temp.getSpO2())) {
						spO2Ch = spO2Count.get(temp.getSpO2());
					}
					else {
						spO2Ch = 0;
					}

					spO2Count.put(temp.getSpO2(), ++spO2Ch);

					if (spO2Ch > trendSpO2Count) {
						trendSpO2 = temp.getSpO2();
						trendSpO2Count = spO2Ch;
					}
					else if ((spO2Ch == trendSpO2Count)
						&& (temp.getSpO2() > trendSpO2)) {

						trendSpO2 = temp.getSpO2();
					}

					if (temp.getSpO2() > maxSpo2) {
						maxSpo2 = temp.getSpO2();
					}
				}

				// Temperatures are keyed by exact value, so near-equal readings count separately.
				if (!temp.getTemperature().equals(INVALID_VALUE)) {
					int temperatureCh;
					if (temperatureCount.containsKey(temp.getTemperature())) {
						temperatureCh = temperatureCount.get(
							temp.getTemperature());
					}
					else {
						temperatureCh = 0;
					}

					temperatureCount.put(temp.getTemperature(),
						++temperatureCh);

					if (temperatureCh > trendTemperatureCount) {
						trendTemperature = temp.getTemperature();
						trendTemperatureCount = temperatureCh;
					}
					else if ((temperatureCh == trendTemperatureCount)
						&& (temp.getTemperature() > trendTemperature)) {

						trendTemperature = temp.getTemperature();
					}

					if (temp.getTemperature() > maxTemperature) {
						maxTemperature = temp.getTemperature();
					}
				}
			}

			resume.setDatetime(datetime);
			// The fallback applies only when every heart rate was -1.
			resume.setHr((trendHr != null) ? trendHr : maxHr);
			resume.setSpO2((trendSpO2 == null) ? maxSpo2 : trendSpO2);
			resume.setTemperature(
				(trendTemperature != null) ? trendTemperature : maxTemperature
			);
		}

		// With no data, the single returned entry is an unset VitalSignals, and the list is
		// fixed-size.
		return Arrays.asList(resume);
	}
}
