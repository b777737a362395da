/*
 * Declares login against local storage or a remote server, both reporting through OnLoginComplete,
 * and the synchronization of device info, per-minute vital-signal summaries, statuses, privileges
 * and display information, each delivering its loaded data through a typed OnActionComplete
 * listener.
 */
package care.liip.parents.presentation.interactors.contracts;

import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.domain.entities.DeviceInfo;
import care.liip.parents.domain.entities.DisplayInformation;
import care.liip.parents.domain.entities.Privilege;
import care.liip.parents.domain.entities.Status;
import care.liip.parents.domain.entities.VitalSignalsResumedByMinute;
import care.liip.parents.presentation.listeners.OnLoginComplete;

import java.util.List;

public interface LoginInteractor {
    void localLogin(String username, String password, OnLoginComplete listener);
    void remoteLogin(String username, String password, OnLoginComplete listener);
    void synchronizeDeviceInfo(OnActionComplete<DeviceInfo> listener);
    void synchronizeVitalSignalsResumedByMinute(OnActionComplete<List<VitalSignalsResumedByMinute>> listener);
    void synchronizeStatus(OnActionComplete<List<Status>> listener);
    void synchronizePrivileges(OnActionComplete<List<Privilege>> listener);
    void synchronizeDisplayInformation(OnActionComplete<DisplayInformation> listener);
}
