/*
 * Device list screen for registration: callers clear it, add devices one at a time, toggle a
 * not-found message and read back the selection.
 */
package care.liip.parents.presentation.views.contracts;

import care.liip.parents.domain.entities.Device;
import care.liip.parents.presentation.base.BaseView;

public interface RegisterDeviceListView extends BaseView {

    void showProgress(String message);

    void hideProgress();

    void showList();

    void hideList();

    void clearDevices();

    void addDevice(Device device);

    boolean isEmptyList();

    void showNotFoundMessage();

    void hideNotFoundMessage();

    Device getSelectedDevice();

}
