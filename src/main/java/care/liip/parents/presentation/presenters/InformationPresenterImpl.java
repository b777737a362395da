/*
 * Fills an information screen with device info, device details and the application version, and
 * checks for firmware upgrades. start() shows or hides the upgrade button according to whether the
 * wearable is connected, then fires three independent interactor loads whose callbacks route
 * success to a view setter and failure to showError. checkFirmwareUpgrade maps the interactor's
 * four outcomes onto view methods. onCreate and onDestroy are forwarded unchanged to the
 * interactor.
 */
package care.liip.parents.presentation.presenters;

import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.domain.entities.Device;
import care.liip.parents.domain.entities.DeviceInfo;
import care.liip.parents.domain.entities.Firmware;
import care.liip.parents.domain.upgrade.ICheckFirmwareUpgrade;
import care.liip.parents.presentation.base.Wearable;
import care.liip.parents.presentation.interactors.contracts.InformationInteractor;
import care.liip.parents.presentation.presenters.contracts.InformationPresenter;
import care.liip.parents.presentation.views.contracts.InformationView;

public class InformationPresenterImpl implements InformationPresenter {

    private InformationView view;
    private InformationInteractor interactor;
    private Wearable wearable;

    /**
     * Callbacks are created once per presenter and reused on every start call; each checks the
     * view for null, so late results after it is cleared are dropped.
     */
    private OnActionComplete<DeviceInfo> onDeviceInfoComplete = new OnActionComplete<DeviceInfo>() {

        @Override
        public void onSuccess(DeviceInfo deviceInfo) {
            if (view != null) {
                view.setDeviceInfo(deviceInfo);
            }
        }

        @Override
        public void onFailure(String error) {
            if (view != null) {
                view.showError(error);
            }
        }
    };

    private OnActionComplete<Device> onDeviceComplete = new OnActionComplete<Device>() {

        @Override
        public void onSuccess(Device device) {
            if (view != null) {
                view.setDevice(device);
            }
        }

        @Override
        public void onFailure(String error) {
            if (view != null) {
                view.showError(error);
            }
        }
    };

    private OnActionComplete<String> onAppVersionComplete = new OnActionComplete<String>() {

        @Override
        public void onSuccess(String appVersion) {
            if (view != null) {
                view.setAppVersion(appVersion);
            }
        }

        @Override
        public void onFailure(String error) {
            if (view != null) {
                view.showError(error);
            }
        }
    };

    public InformationPresenterImpl(InformationView view, InformationInteractor interactor, Wearable wearable) {
        this.view = view;
        this.interactor = interactor;
        this.wearable = wearable;
    }

    @Override
    public void onCreate() {
        interactor.onCreate();
    }

    @Override
    public void onDestroy() {
        interactor.onDestroy();
    }

    @Override
    public void checkFirmwareUpgrade() {
        interactor.checkFirmwareUpgrade(new ICheckFirmwareUpgrade.OnCheckNewFirmwareComplete() {
            // Both an available firmware and one already waiting to upgrade lead to the same view
            // call, so the view cannot tell them apart.
            @Override
            public Void onNewFirmwareAvailable(Firmware firmware) {
                if (view != null) {
                    view.onFirmwareUpgradeAvailable(firmware);
                }
                // The callback interface declares Void for these methods, so null is the only
                // value to return.
                return null;
            }
            @Override
            public Void onNewFirmwareWaitingToUpgrade(Firmware firmware) {
                if (view != null) {
                    view.onFirmwareUpgradeAvailable(firmware);
                }
                return null;
            }

            @Override
            public Void onNewFirmwareNotAvailable() {
                if (view != null) {
                    view.onFirmwareUpgradeNotAvailable();
                }
                return null;
            }

            @Override
            public void onNewAppVersionIsRequired() {
                if (view != null) {
                    view.onNewAppVersionIsRequired();
                }
            }
        });
    }

    @Override
    public void start() {
        // The view is dereferenced without a null check here, unlike in the callbacks, so start
        // requires a live view.
        if (wearable.isConnected()) {
            view.showCheckUpgradeButton();
        } else {
            view.hideCheckUpgradeButton();
        }

        // The three loads are started back to back with no ordering between their results; each
        // view setter may be called in any order, or showError several times.
        interactor.loadDeviceInfo(onDeviceInfoComplete);
        interactor.loadDevice(onDeviceComplete);
        interactor.loadApplicationVersion(onAppVersionComplete);
    }

    @Override
    public void stop() {
    }
}
