/*
 * Single-method callback contract; onCloseAction takes no arguments and returns nothing.
 */
package care.liip.parents.presentation.listeners;

public interface OnCloseFragment {

    void onCloseAction();
}
