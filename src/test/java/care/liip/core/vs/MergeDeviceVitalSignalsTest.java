/*
 * Feeds samples one at a time into the device merge and checks what reaches the sink, a list
 * filled through a method reference. setUp builds a fresh chain for each test: one compressor that
 * groups by last second, filters each sign with Chauvenet using the configured deviation limit,
 * and resumes by trend. Samples sit at whole-second offsets from a fixed base plus 250 ms, and a
 * merged row appears only once enough recent samples are held.
 */
package care.liip.core.vs;

import care.liip.core.config.CvsConfiguration;
import care.liip.core.entities.IVitalSignals;
import care.liip.core.entities.VitalSignals;
import care.liip.core.vs.filter.FilterMethodChauvenet;
import care.liip.core.vs.group.GroupLastSecondMethod;
import care.liip.core.vs.resume.ResumeMethodTrendOrRepresentativeValues;
import care.liip.core.vs.vitalsignalswrapper.HrWrapper;
import care.liip.core.vs.vitalsignalswrapper.IValueWrapper;
import care.liip.core.vs.vitalsignalswrapper.SpO2Wrapper;
import care.liip.core.vs.vitalsignalswrapper.TemperatureWrapper;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The merge chain as the device service builds it: 5 samples within 60 s, Chauvenet per sign,
 * grouped under the last second and resumed by trend; a sign needs 3 valid samples.
 */
public class MergeDeviceVitalSignalsTest {

    /**
     * Base instant in epoch milliseconds; only the offsets from it matter to the asserts.
     */
    private static final long T0 = 1705312800000L;

    /**
     * The merge hands each merged row to merged::add, so rows arrive here in order.
     */
    private final List<IVitalSignals> merged = new ArrayList<>();
    private MergeDeviceVitalSignals merge;

    private final CvsConfiguration config = new CvsConfiguration(Locale.getDefault());

    private FilterMethodChauvenet chauvenet(IValueWrapper wrapper) {
        // Each sign's filter gets the configured deviation limit as that sign's wrapper returns
        // it.
        return new FilterMethodChauvenet(wrapper, wrapper.getWrappedValue(config.getChauvenetDeviationLimit()));
    }

    @Before
    public void setUp() {
        CompressVitalSignals compress = new CompressVitalSignals(new GroupLastSecondMethod(),
                chauvenet(new HrWrapper()), chauvenet(new SpO2Wrapper()), chauvenet(new TemperatureWrapper()),
                new ResumeMethodTrendOrRepresentativeValues());
        merge = new MergeDeviceVitalSignals(new MergeDeviceVitalSignalsConfiguration(),
                new CompressionChainVitalsignalsImpl(Collections.<ICompressVitalSignals>singletonList(compress)),
                merged::add);
    }

    private void add(int second, double hr, double spO2, double temperature) {
        // Offsets are in seconds, and 250 ms is added so no sample falls on a whole second.
        merge.add(new VitalSignals(new Date(T0 + second * 1000L + 250), hr, spO2, temperature));
    }

    @Test
    public void fiveSamplesMergeIntoOne() {
        add(0, 120, 97, 36.5);
        add(1, 121, 97, 36.5);
        add(2, 120, 98, 36.5);
        add(3, 119, 97, 36.6);
        // Four samples are not yet a batch.
        assertTrue(merged.isEmpty());
        add(4, 120, 97, 36.5);

        assertEquals(1, merged.size());
        IVitalSignals vitalSignals = merged.get(0);
        // The row takes the last sample's whole second: T0 + 4250 ms becomes T0 + 4000 ms.
        assertEquals(new Date(T0 + 4000), vitalSignals.getDatetime());
        assertEquals(120.0, vitalSignals.getHr(), 0.0);
        assertEquals(97.0, vitalSignals.getSpO2(), 0.0);
        assertEquals(36.5, vitalSignals.getTemperature(), 0.0);

        // The batch starts again.
        add(5, 120, 97, 36.5);
        assertEquals(1, merged.size());
    }

    @Test
    public void samplesOlderThanSixtySecondsAreDropped() {
        add(0, 120, 97, 36.5);
        // With seconds 61 to 64 held, the sample at 0 is more than sixty seconds older than the
        // newest and is dropped, leaving four samples.
        for (int second = 61; second < 65; second++) {
            add(second, 120, 97, 36.5);
        }
        assertTrue(merged.isEmpty());
        // The sample at 65 completes a batch of 61 to 65.
        add(65, 120, 97, 36.5);
        assertEquals(1, merged.size());

        // Exactly sixty seconds old is still kept.
        add(100, 120, 97, 36.5);
        // Sample 100 is exactly sixty seconds older than 160, so with 157 to 160 it makes five
        // samples and a row.
        for (int second = 157; second <= 160; second++) {
            add(second, 120, 97, 36.5);
        }
        assertEquals(2, merged.size());
    }

    @Test
    public void aSignWithFewerThanThreeValidSamplesIsInvalid() {
        // Valid counts over these five samples: heart rate 3 (seconds 0, 2, 4), SpO2 3 (0, 1, 4)
        // and temperature 3 (2, 3, 4), so each sign just meets the minimum.
        add(0, 120, 97, -1);
        add(1, -1, 97, -1);
        add(2, 120, -1, 36.5);
        add(3, -1, -1, 36.5);
        add(4, 120, 97, 36.5);

        IVitalSignals vitalSignals = merged.get(0);
        assertEquals(120.0, vitalSignals.getHr(), 0.0);
        assertEquals(97.0, vitalSignals.getSpO2(), 0.0);
        assertEquals(36.5, vitalSignals.getTemperature(), 0.0);

        // In the second batch the heart rate is valid only at seconds 8 and 9, two of five, so the
        // merged heart rate is -1, while SpO2 is valid in all five.
        add(5, -1, 97, 36.5);
        add(6, -1, 97, 36.5);
        add(7, -1, 97, 36.5);
        add(8, 120, 97, 36.5);
        add(9, 120, 97, 36.5);
        assertEquals(-1.0, merged.get(1).getHr(), 0.0);
        assertEquals(97.0, merged.get(1).getSpO2(), 0.0);
    }
}
