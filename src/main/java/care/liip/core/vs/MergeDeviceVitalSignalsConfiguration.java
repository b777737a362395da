/*
 * Fixed merge settings: batches of five readings, at least three valid per channel, and a 60
 * second window.
 */
package care.liip.core.vs;

/**
 * <p>
 * Implementation of {@link IMergeDeviceVitalSignalsConfiguration}.
 *
 */
public class MergeDeviceVitalSignalsConfiguration implements IMergeDeviceVitalSignalsConfiguration {
    private final static int MERGE_LIST_SIZE = 5;
    /**
     * Out of five readings, a channel needs three not equal to -1.0 to keep its merged value.
     */
    private final static int MERGE_MIN_VALID_VALUES = 3;
    private final static int MERGE_SECONDS_RANGE = 60;

    @Override
    public int getListSize() {
        return MERGE_LIST_SIZE;
    }

    @Override
    public int getMinValidValues() {
        return MERGE_MIN_VALID_VALUES;
    }

    @Override
    public int getSecondsRange() {
        return MERGE_SECONDS_RANGE;
    }
}
