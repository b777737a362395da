/*
 * Reduces a list of readings to one entry stamped with the given datetime. Heart rate, SpO2 and
 * temperature each get their most frequent value, and readings equal to -1 are skipped. A single
 * pass counts occurrences per field in a HashMap keyed by the value, and it tracks the current
 * leader and the maximum as it goes. A field falls back to its maximum only when it had no valid
 * value, so in that case the output is -1.
 */
package care.liip.core.vs.resume;

import care.liip.core.entities.IVitalSignals;
import care.liip.core.entities.VitalSignals;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResumeMethodTrendOrRepresentativeValues implements IResumeMethod {

	/**
	 * Marks a missing value. Double.equals matches only an exact -1.0.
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

			// The maximums start at -1 and reach the output only when the matching trend is still
			// null.
			Double maxHr = -1d;
			Double maxSpo2 = -1d;
			Double maxTemperature = -1d;
			// The trend stays null until the first valid value, and each count records how often
			// the current leader has appeared.
			Double trendHr = null;
			Double trendSpO2 = null;
			Double trendTemperature = null;
			int trendHrCount = 0;
			int trendSpO2Count = 0;
			int trendTemperatureCount = 0;

			for (IVitalSignals temp : data) {

				// getHr must not return null, because equals is called on its result.
				if (!temp.getHr().equals(INVALID_VALUE)) {
					int hrCh;
					if (hrCount.containsKey(temp.getHr())) {
						hrCh = hrCount.get(temp.getHr());
					}
					else {
						hrCh = 0;
					}

					// The pre-increment stores and uses the updated count, so the third sighting
					// of 72.0 stores 3.
					hrCount.put(temp.getHr(), ++hrCh);

					// A value whose count passes the leader's count becomes the trend, and on a
					// tie the larger value wins. Readings 70, 80, 70, 80 end with 80, since both
					// counts reach 2 and 80 is larger.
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

				// SpO2 uses its own map and counters with the same count, tie-break and maximum
				// rules.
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

				// Temperatures are counted by exact Double value, so 36.5 and 36.50001 are
				// separate keys.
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
			// A null trend means every heart rate was -1, so the fallback writes the untouched -1.
			resume.setHr((trendHr != null) ? trendHr : maxHr);
			resume.setSpO2((trendSpO2 == null) ? maxSpo2 : trendSpO2);
			resume.setTemperature(
				(trendTemperature != null) ? trendTemperature : maxTemperature
			);
		}

		// Empty input gives a one-element, fixed-size list holding a blank VitalSignals.
		return Arrays.asList(resume);
	}
}
