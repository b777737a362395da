package care.liip.core.vs;

/**
 * <p>
 * All configurable parameters to work with {@link IMergeDeviceVitalSignals}.
 *
 */
public interface IMergeDeviceVitalSignalsConfiguration {

    /**
     * Return the number of devices to create a merge vital sign.
     * @return the list size: the number of box devices.
     */
    int getListSize();

    /**
     * Return the minimun number of valid values to be sent to the client.
     * @return the minimun number of valid values to be sent to the client.
     */
    int getMinValidValues();

    /**
     * Return the seconds range: used to compare vital signals, only will be compared
     * signals generated during this seconds range (before the new vital signal date).
     * @return the seconds range: used to compare vital signals.
     */
    int getSecondsRange();
}
