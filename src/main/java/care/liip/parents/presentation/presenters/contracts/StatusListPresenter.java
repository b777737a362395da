/*
 * Presenter contract for a status list, with only create and destroy lifecycle calls.
 */
package care.liip.parents.presentation.presenters.contracts;

public interface StatusListPresenter {
    void onCreate();
    void onDestroy();
}
