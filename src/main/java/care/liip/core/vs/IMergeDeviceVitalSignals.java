package care.liip.core.vs;

import care.liip.core.entities.IVitalSignals;

/**
 * <p>
 * A component to merge vital from several devices and create an unique {@link IVitalSignals}.
 *
 */
public interface IMergeDeviceVitalSignals {

    /**
     * Listener to be notify when all devices has sent their vital signals.
     */
    public interface MergeDeviceVitalSignalsListener {
        /**
         * Notify that a new vital signal has been generated
         *
         * @param vitalSignals the merged vital signals.
         */
        void onNewVitalSignals(IVitalSignals vitalSignals);

    }

    /**
     * Add {@link IVitalSignals} from a device.
     *
     * @param vitalSignals the device vital signals.
     */
    public void add(IVitalSignals vitalSignals);

}
