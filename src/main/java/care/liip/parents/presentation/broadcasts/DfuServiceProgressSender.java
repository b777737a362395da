/*
 * Publishes firmware-update progress, completion and error events as in-process broadcasts through
 * LocalBroadcastManager. Each event becomes an Intent whose action and extras come from
 * IDfuServiceProgressBroadcastSender. Receivers get the matching filter from getIntentFilter,
 * which covers all three actions.
 */
package care.liip.parents.presentation.broadcasts;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * implementation of IDfuServiceProgressBroadcastSender
 */

public class DfuServiceProgressSender implements IDfuServiceProgressBroadcastSender {

    /**
     * Static, so every instance shares one filter, and each constructor call replaces it with a
     * new filter holding the same three actions.
     */
    private static IntentFilter intentFilter;
    private LocalBroadcastManager localBroadcastManager;

    public DfuServiceProgressSender(Context context) {
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        setupIntentFilter();
    }

    private void setupIntentFilter() {
        intentFilter = new IntentFilter();

        intentFilter.addAction(ACTION_DFU_COMPLETE);
        intentFilter.addAction(ACTION_DFU_PROGRESS_CHANGED);
        intentFilter.addAction(ACTION_DFU_ERROR);
    }

    public IntentFilter getIntentFilter() {
        if (intentFilter == null) {
            setupIntentFilter();
        }

        return intentFilter;
    }

    public void onDfuComplete() {
        Intent intent = new Intent(ACTION_DFU_COMPLETE);
        sendBroadcast(intent);
    }

    /**
     * All three values travel in one broadcast as int extras, copied unchanged with no range
     * check.
     */
    public void onDfuProgressChanged(int dfuProgress, int currentPart, int partsTotal) {
        Intent intent = new Intent(ACTION_DFU_PROGRESS_CHANGED);
        intent.putExtra(EXTRA_DFU_PROGRESS, dfuProgress);
        intent.putExtra(EXTRA_DFU_CURRENT_PART, currentPart);
        intent.putExtra(EXTRA_DFU_PARTS_TOTAL, partsTotal);
        sendBroadcast(intent);
    }

    public void onDfuError(String message) {
        Intent intent = new Intent(ACTION_DFU_ERROR);
        intent.putExtra(EXTRA_DFU_ERROR, message);
        sendBroadcast(intent);
    }

    private void sendBroadcast(Intent intent) {
        localBroadcastManager.sendBroadcast(intent);
    }
}
