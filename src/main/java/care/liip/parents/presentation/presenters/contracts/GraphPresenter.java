/*
 * Presenter contract for switching a graph between one-hour, one-day and one-week ranges.
 */
package care.liip.parents.presentation.presenters.contracts;

public interface GraphPresenter {
    void showOneHour();

    void showOneDay();

    void showOneWeek();
}
