/*
 * Converts a device-communication DeviceInfo, whose fields arrive as strings, into the domain
 * DeviceInfo, parsing battery and buffer as integers and turning the power and presence flags into
 * booleans.
 */
package care.liip.parents.domain.core.mapper;

import android.util.Log;

import care.liip.parents.domain.entities.DeviceInfo;

public class DeviceInfoToDeviceInfoMapper {

    private static final String TAG = DeviceInfoToDeviceInfoMapper.class.getSimpleName();

    public DeviceInfo map(care.liip.devicecommunication.entities.DeviceInfo communicationEntityDI) {
        DeviceInfo domainEntityDI = new DeviceInfo();

        domainEntityDI.setDatetime(communicationEntityDI.getDatetime());
        // Battery and buffer share one try, so a non-numeric battery also leaves buffer unset; the
        // error is only logged and mapping continues with the remaining fields.
        try {
            domainEntityDI.setBattery(Integer.parseInt(communicationEntityDI.getBattery()));
            domainEntityDI.setBuffer(Integer.parseInt(communicationEntityDI.getBuffer()));
        } catch (NumberFormatException e) {
            Log.e(TAG, e.getMessage());
        }
        domainEntityDI.setStatus(communicationEntityDI.getStatus());
        domainEntityDI.setVersion(communicationEntityDI.getVersion());

        // Power is true when absent; otherwise only the exact string "1" gives true, so "0" or
        // "true" both give false.
        if(communicationEntityDI.getPower() != null)
            domainEntityDI.setPower(communicationEntityDI.getPower().equals("1"));
        else
            domainEntityDI.setPower(true);

        // Presence follows the same rule as power: a missing value means true.
        if(communicationEntityDI.getPresence() == null)
            domainEntityDI.setPresence(true);
        else
            domainEntityDI.setPresence(communicationEntityDI.getPresence().equals("1"));

        return domainEntityDI;
    }

}
