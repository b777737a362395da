/*
 * Callback pair for a device info sync: the resulting DeviceInfo, or an error message.
 */
package care.liip.parents.domain.core.synchronize;

import care.liip.parents.domain.entities.DeviceInfo;

public interface OnSynchronizeDeviceInfoComplete {

    void onSuccess(DeviceInfo deviceInfo);

    void onFailure(String error);

}
