/*
 * Single-method callback contract that hands the implementer one pin string.
 */
package care.liip.parents.presentation.listeners;

public interface OnDeviceCodeAccept {

    void getDevicePin(String mPin);
}
