/*
 * Single-method callback contract taking no arguments and returning nothing.
 */
package care.liip.parents.presentation.listeners;

public interface OnClickCustomListener {

    void onClickAction();
}
