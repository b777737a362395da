/*
 * Collects readings from several devices and fuses them into one reading. Each add first drops
 * stored readings older than the configured seconds range before the new reading's time, then
 * stores it. Once the store holds exactly the configured number of readings, the batch goes
 * through the compression chain, and any channel with too few valid readings is overwritten with
 * -1.0. The store is then emptied and the listener gets the result. The store is one plain list
 * shared by every call.
 */
package care.liip.core.vs;

import care.liip.core.entities.IVitalSignals;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * Implementation of {@link IMergeDeviceVitalSignals}
 *
 */
public class MergeDeviceVitalSignals implements IMergeDeviceVitalSignals {

    private static final String TAG = MergeDeviceVitalSignals.class.getSimpleName();
    /**
     * -1.0 marks a missing channel value; the count methods test for it, and merged channels that
     * fail the minimum are set to it.
     */
    private final static double INVALID_VALUE = -1.0;

    private IMergeDeviceVitalSignalsConfiguration configuration;
    private MergeDeviceVitalSignalsListener listener;
    /**
     * Pending readings of the current batch; emptied after every merge.
     */
    private List<IVitalSignals> items = new ArrayList<IVitalSignals>();
    private ICompressionChainVitalsignals compressionChainVitalSignals;

    public MergeDeviceVitalSignals(IMergeDeviceVitalSignalsConfiguration configuration,
                                   ICompressionChainVitalsignals compressionChainVitalSignals,
                                   MergeDeviceVitalSignalsListener listener) {
        this.configuration = configuration;
        this.listener = listener;
        this.compressionChainVitalSignals = compressionChainVitalSignals;
    }

    @Override
    public void add(IVitalSignals vitalSignals) {
        // Expiry is measured from the incoming reading's time, not the clock: with a 60 second
        // range and a reading at second 100, stored readings before second 40 are dropped, and one
        // at exactly second 40 stays.
        removeExpiredVitalSignals(getExpireDateFromDate(vitalSignals.getDatetime()));
        this.items.add(vitalSignals);
        // Size is tested for equality after each single add, and a merge clears the list, so a
        // batch fires exactly when it reaches the configured size.
        if (hasAllItems()) {
            mergeItems();
        }
    }

    private void mergeItems() {
        IVitalSignals mergeVitals = null;

        // Valid counts come from the raw batch before compression, so the threshold judges how
        // many readings reported a channel. With 5 readings and a minimum of 3, two -1.0 heart
        // rates leave three valid, so the compressed heart rate is kept.
        int hrValidValues = countValidHr();
        boolean validHr = (hrValidValues >= configuration.getMinValidValues());

        int spO2ValidValues = countValidSpO2();
        boolean validSpO2 = (spO2ValidValues >= configuration.getMinValidValues());

        int countValidTemperature = countValidTemperature();
        boolean validTemperature = (countValidTemperature >= configuration.getMinValidValues());

        // Only the first element of the chain's output is used, so the chain must reduce the batch
        // to one reading.
        List<IVitalSignals> resultCompressing = compressionChainVitalSignals.compress(items);//compression should allways return one VitalSignal inside the List.

        mergeVitals = resultCompressing.get(0);//contains all the compressed values

        if (!validHr) {
            mergeVitals.setHr(INVALID_VALUE);
        }
        if (!validSpO2) {
            mergeVitals.setSpO2(INVALID_VALUE);
        }
        if (!validTemperature) {
            mergeVitals.setTemperature(INVALID_VALUE);
        }

        // The batch is cleared before the listener call, so a reading added from inside the
        // listener starts a fresh batch.
        items.clear();
        listener.onNewVitalSignals(mergeVitals);
    }

    private int countValidHr() {
        int result = 0;
        for (IVitalSignals vs : items) {
            // Compares the primitive value with -1.0, so any other number, including 0, counts as
            // valid.
            if (vs.getHr().doubleValue() != INVALID_VALUE) {
                result++;
            }
        }
        return result;
    }
    private int countValidSpO2() {
        int result = 0;
        for (IVitalSignals vs : items) {
            if (vs.getSpO2().doubleValue() != INVALID_VALUE) {
                result++;
            }
        }
        return result;
    }
    private int countValidTemperature() {
        int result = 0;
        for (IVitalSignals vs : items) {
            if (vs.getTemperature().doubleValue() != INVALID_VALUE) {
                result++;
            }
        }
        return result;
    }

    private boolean hasAllItems() {
        return this.items.size() == configuration.getListSize();
    }

    private void removeExpiredVitalSignals(Date expireDate) {
        List<IVitalSignals> toRemove = new ArrayList<IVitalSignals>();
        for (IVitalSignals vSigns : this.items) {
            if (vSigns.getDatetime().before(expireDate)) {
                toRemove.add(vSigns);
            }
        }
        if (toRemove.size() > 0)
            items.removeAll(toRemove);
    }

    private Date getExpireDateFromDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.SECOND, -configuration.getSecondsRange());
        return calendar.getTime();
    }
}
