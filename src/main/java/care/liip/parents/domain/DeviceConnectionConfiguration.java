/*
 * Supplies the device info expiry time by delegating to the static value in ApplicationConstants.
 */
package care.liip.parents.domain;

import care.liip.parents.ApplicationConstants;

public class DeviceConnectionConfiguration implements IDeviceConnectionConfiguration {

    @Override
    public long getDeviceInfoExpireTime() {
        return ApplicationConstants.getDeviceInfoExpireTime();
    }
}
