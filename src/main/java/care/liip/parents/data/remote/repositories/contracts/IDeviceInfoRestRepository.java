/*
 * Contract for saving a DeviceInfo to the server and finding the DeviceInfo that belongs to a
 * Device, each answering through OnActionComplete.
 */
package care.liip.parents.data.remote.repositories.contracts;

import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.domain.entities.Device;
import care.liip.parents.domain.entities.DeviceInfo;

public interface IDeviceInfoRestRepository {

    void save(DeviceInfo device, OnActionComplete<DeviceInfo> onSaveComplete);

    void find(Device device, OnActionComplete<DeviceInfo> onFindComplete);
}
