/*
 * Declares the three actions and four extra keys for firmware-update progress broadcasts, with one
 * method per action and a filter accessor for receivers.
 */
package care.liip.parents.presentation.broadcasts;

import android.content.IntentFilter;

/**
 * Defines a provider for dfu service progress broadcasts
 */

public interface IDfuServiceProgressBroadcastSender {
    public static final String ACTION_DFU_PROGRESS_CHANGED = "care.liip.parents.presentation.broadcasts.dfuprogress-action-progress-changed";
    public static final String ACTION_DFU_COMPLETE = "care.liip.parents.presentation.broadcasts.dfuprogress-action-complete";
    public static final String ACTION_DFU_ERROR = "care.liip.parents.presentation.broadcasts.dfuprogress-action-error";

    /**
     * DfuServiceProgressSender stores the three onDfuProgressChanged arguments under these keys as
     * int extras, so receivers read them with getIntExtra.
     */
    public static final String EXTRA_DFU_PROGRESS = "care.liip.parents.presentation.broadcasts.dfuprogress-extra-dfu-progress-percent";
    public static final String EXTRA_DFU_CURRENT_PART = "care.liip.parents.presentation.broadcasts.dfuprogress-extra-dfu-progress-current-part";
    public static final String EXTRA_DFU_PARTS_TOTAL = "care.liip.parents.presentation.broadcasts.dfuprogress-extra-dfu-progress-parts-total";
    /**
     * Holds the message string given to onDfuError.
     */
    public static final String EXTRA_DFU_ERROR = "care.liip.parents.presentation.broadcasts.dfuprogress-extra-dfu-error";
    public IntentFilter getIntentFilter();

    public void onDfuComplete();
    /**
     * Reports the progress together with the current part and the total number of parts.
     */
    public void onDfuProgressChanged(int dfuProgress, int currentPart, int partsTotal);
    public void onDfuError(String message);
}
