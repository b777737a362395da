/*
 * Presenter contract for a device registration step: it scans for devices, passes the chosen
 * device on, and reports to a register steps listener.
 */
package care.liip.parents.presentation.presenters.contracts;

import care.liip.parents.domain.entities.Device;
import care.liip.parents.presentation.base.BasePresenter;
import care.liip.parents.presentation.listeners.RegisterStepsListener;

public interface RegisterDeviceListPresenter extends BasePresenter {
    void checkPreparedStep();

    void startFindDevices(Boolean restartBLE);

    void stopFindDevices();

    void onNextAction(Device device);

    void setRegisterStepsListener(RegisterStepsListener listener);

    /**
     * onStart and onStop are redeclared from the base presenter interface.
     */
    @Override
    void onStart();

    @Override
    void onStop();
}
