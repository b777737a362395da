/*
 * Presenter contract for create, start, stop and destroy lifecycle calls, plus a firmware upgrade
 * check.
 */
package care.liip.parents.presentation.presenters.contracts;

public interface InformationPresenter {
    void onCreate();

    void start();

    void stop();

    void checkFirmwareUpgrade();

    void onDestroy();
}
