/*
 * Callback contract of two argument-free methods; implementers learn only which one was called.
 */
package care.liip.parents.presentation.listeners;

public interface OnWearableStatusChange {

    void onWearableStatusStandBy();

    void onWearableStatusContinue();
}
