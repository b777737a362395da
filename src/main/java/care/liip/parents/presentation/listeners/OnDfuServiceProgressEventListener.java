/*
 * Callback contract reporting progress as three ints, an error message, or completion.
 */
package care.liip.parents.presentation.listeners;

public interface OnDfuServiceProgressEventListener {

    void onDfuProgressChanged(int percent, int speed, int avgSpeed);

    void onDfuError(String message);

    void onDfuCompleted();
}
