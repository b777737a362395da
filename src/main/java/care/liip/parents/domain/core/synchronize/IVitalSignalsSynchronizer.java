/*
 * Contract for uploading locally stored vital signals, reported through
 * OnSynchronizeVitalSignalsComplete.
 */
package care.liip.parents.domain.core.synchronize;

public interface IVitalSignalsSynchronizer {

    void synchronizeRemoteFromLocal(OnSynchronizeVitalSignalsComplete onSynchronizeComplete);

}
