/*
 * Single-method callback contract; countDownFinishMessage takes no arguments and returns nothing.
 */
package care.liip.parents.presentation.listeners;

public interface OnCountDownFinish {

    void countDownFinishMessage();
}
