/*
 * Contract for the firmware check and its four result callbacks.
 */
package care.liip.parents.domain.upgrade;

import care.liip.parents.domain.entities.Firmware;

public interface ICheckFirmwareUpgrade {
    void checkNewFirmware(OnCheckNewFirmwareComplete onCheckNewFirmwareComplete);

    /**
     * An implementation calls one of these per check.
     */
    interface OnCheckNewFirmwareComplete {
        Void onNewFirmwareNotAvailable();

        Void onNewFirmwareWaitingToUpgrade(Firmware newFirmware);

        Void onNewFirmwareAvailable(Firmware newFirmware);

        void onNewAppVersionIsRequired();
    }
}
