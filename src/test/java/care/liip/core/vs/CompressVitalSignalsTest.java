/*
 * Tests the compression pieces that reduce a series of samples to summary rows: a compressor that
 * chains grouping, per-sign filters and a resume step, the Chauvenet outlier filter alone, and the
 * trend resume alone. The helpers build heart-rate samples that share one timestamp with fixed
 * SpO2 and temperature, and read the heart rates back so a filter's marks can be compared as a
 * list. Throughout, -1 stands for an invalid reading.
 */
package care.liip.core.vs;

import care.liip.core.entities.IVitalSignals;
import care.liip.core.entities.VitalSignals;
import care.liip.core.vs.filter.FilterMethodChauvenet;
import care.liip.core.vs.filter.NoFilterMethod;
import care.liip.core.vs.group.GroupQuarterHourMethod;
import care.liip.core.vs.resume.ResumeMethodTrendOrRepresentativeValues;
import care.liip.core.vs.vitalsignalswrapper.HrWrapper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class CompressVitalSignalsTest {

    private static Date at(int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2024, Calendar.JANUARY, 15, hour, minute, second);
        return calendar.getTime();
    }

    private static List<IVitalSignals> hr(double... values) {
        List<IVitalSignals> list = new ArrayList<>();
        for (double value : values) {
            // The filter and resume tests never read the timestamp, so all samples share one.
            list.add(new VitalSignals(at(10, 0, 0), value, 97.0, 36.5));
        }
        return list;
    }

    private static List<Double> hrOf(List<IVitalSignals> list) {
        List<Double> values = new ArrayList<>();
        for (IVitalSignals vitalSignals : list) {
            values.add(vitalSignals.getHr());
        }
        return values;
    }

    /** The minute store resumed by quarter hour: one trend row per period, in time order. */
    @Test
    public void seriesIsGroupedAndResumedPerPeriod() {
        // No-op filters for all three signs leave grouping and resume as the only working steps.
        CompressVitalSignals compress = new CompressVitalSignals(new GroupQuarterHourMethod(), new NoFilterMethod(),
                new NoFilterMethod(), new NoFilterMethod(), new ResumeMethodTrendOrRepresentativeValues());
        // The samples are out of order; the quarter from 10:00 holds 10:01, 10:07 and 10:14:59,
        // and the quarter from 10:15 holds 10:15, 10:20 and 10:29.
        List<IVitalSignals> series = new ArrayList<>(Arrays.<IVitalSignals>asList(
                new VitalSignals(at(10, 29, 0), 140.0, 96.0, 36.8),
                new VitalSignals(at(10, 20, 0), -1.0, 96.0, 36.8),
                new VitalSignals(at(10, 15, 0), 140.0, 95.0, 36.8),
                new VitalSignals(at(10, 1, 0), 120.0, 98.0, 36.5),
                new VitalSignals(at(10, 7, 0), 120.0, 98.0, 36.5),
                new VitalSignals(at(10, 14, 59), 130.0, 97.0, 36.6)));

        List<IVitalSignals> resumed = compress.compress(series);

        assertEquals(2, resumed.size());
        // Each row is stamped with its period's start, 10:00, even though the earliest sample is
        // at 10:01.
        assertEquals(at(10, 0, 0), resumed.get(0).getDatetime());
        // First quarter: heart rates 120, 120 and 130 give 120, SpO2 98, 98 and 97 give 98, and
        // temperatures 36.5, 36.5 and 36.6 give 36.5.
        assertEquals(Arrays.asList(120.0, 98.0, 36.5),
                Arrays.asList(resumed.get(0).getHr(), resumed.get(0).getSpO2(), resumed.get(0).getTemperature()));
        assertEquals(at(10, 15, 0), resumed.get(1).getDatetime());
        // Second quarter: heart rates 140, -1 and 140 give 140 with the -1 skipped, SpO2 96, 96
        // and 95 give 96, and all temperatures are 36.8.
        assertEquals(Arrays.asList(140.0, 96.0, 36.8),
                Arrays.asList(resumed.get(1).getHr(), resumed.get(1).getSpO2(), resumed.get(1).getTemperature()));
    }

    @Test
    public void chauvenetRemovesTheFurthestOutlierUntilNoneIsLeft() {
        // Invalid readings are left out; only the outlier is marked invalid.
        List<IVitalSignals> list = hr(100, 100, 100, 100, 100, 100, 100, 100, 100, 160, -1);
        // With limit 15 the 160 is marked -1 in place, and the list keeps its length and order.
        new FilterMethodChauvenet(new HrWrapper(), 15.0).filter(list);
        assertEquals(Arrays.asList(100.0, 100.0, 100.0, 100.0, 100.0, 100.0, 100.0, 100.0, 100.0, -1.0, -1.0), hrOf(list));

        // Within the plain deviation band nothing goes; a deviation limit narrows the band, and
        // each pass recomputes it over what is left.
        list = hr(60, 70, 80, 90, 100);
        // A null limit leaves the evenly spread values 60 to 100 untouched.
        new FilterMethodChauvenet(new HrWrapper(), null).filter(list);
        assertEquals(Arrays.asList(60.0, 70.0, 80.0, 90.0, 100.0), hrOf(list));
        new FilterMethodChauvenet(new HrWrapper(), 5.0).filter(list);
        // With limit 5 the lowest and highest values tie as furthest on each pass, and the lowest
        // goes each time (60, then 70, then 80), which leaves 90 and 100.
        assertEquals(Arrays.asList(-1.0, -1.0, -1.0, 90.0, 100.0), hrOf(list));
    }

    @Test
    public void trendIsTheMostFrequentValidValue() {
        ResumeMethodTrendOrRepresentativeValues resume = new ResumeMethodTrendOrRepresentativeValues();
        // Ties go to the higher value, -1 never counts, and all -1 stays -1.
        List<IVitalSignals> list = hr(70, 72, -1, -1, -1, 70, 72);
        // Only one temperature is invalid and the rest are 36.5, so the temperature trend is 36.5.
        list.get(0).setTemperature(-1.0);
        for (IVitalSignals vitalSignals : list) {
            // Every SpO2 is invalid, so its trend stays -1.
            vitalSignals.setSpO2(-1.0);
        }
        // Heart rates count 70 twice, 72 twice and -1 three times; the -1 is skipped even though
        // it is the most frequent, and the tie goes to 72. The row takes the date passed in.
        IVitalSignals trend = resume.resume(list, at(11, 0, 0)).get(0);
        assertEquals(at(11, 0, 0), trend.getDatetime());
        assertEquals(72.0, trend.getHr(), 0.0);
        assertEquals(-1.0, trend.getSpO2(), 0.0);
        assertEquals(36.5, trend.getTemperature(), 0.0);

        // Empty input still yields one row, and that row has no datetime even though a date was
        // passed.
        List<IVitalSignals> empty = resume.resume(Collections.<IVitalSignals>emptyList(), at(11, 0, 0));
        assertEquals(1, empty.size());
        assertNull(empty.get(0).getDatetime());
    }
}
