package care.liip.parents.presentation.services;

import care.liip.devicecommunication.CommunicationManager;
import care.liip.parents.domain.entities.DeviceInfo;
import care.liip.parents.domain.entities.Status;

/**
 * Servicio que da acceso al estado de la pulsera y a su comunicación.
 */

public interface ISynchronizeDevice {
    boolean isConnected();

    Status getCurrentStatus();

    DeviceInfo getCurrentDeviceInfo();

    CommunicationManager getCommunicationManager();

    /**
     * Returned from onBind, so clients in the same process reach the service directly through
     * getService().
     */
    interface LocalBinder {
        ISynchronizeDevice getService();
    }

    boolean isModeBuffer();

    void restartCommunication();
}
