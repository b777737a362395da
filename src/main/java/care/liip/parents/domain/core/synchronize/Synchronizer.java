/*
 * Routes each kind of entity synchronization to the right direction based on the application type.
 * Each type-dependent method reads applicationType.getType() and, for the matching case, calls
 * pull (synchronizeLocalFromRemote) or push (synchronizeRemoteFromLocal) on one injected
 * per-entity synchronizer. The completion listeners are fixed at construction and reused on every
 * call, so each entity kind always reports to the same listener. Results come back through those
 * listeners, not through return values. A type with no matching case starts no work and calls no
 * listener.
 */
package care.liip.parents.domain.core.synchronize;

import android.util.Log;

import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.domain.ApplicationType;
import care.liip.parents.domain.RemoteLogger;
import care.liip.parents.presentation.ExtensionKt;

public class Synchronizer {

    private static final String TAG = Synchronizer.class.getCanonicalName();

    /**
     * Decides the direction: PRIMARY_CONNECTED pushes local data, and the other handled types
     * pull. Its type is read on each call rather than copied at construction.
     */
    private final ApplicationType applicationType;
    private final DeviceInfoSynchronizer deviceInfoSynchronizer;
    private final IVitalSignalsSynchronizer vitalSignalsSynchronizer;
    private final RemoteLogSynchronizer remoteLogSynchronizer;
    private final IStatusSynchronizer statusSynchronizer;
    private final VitalSignalsResumedByMinuteSynchronizer vitalSignalsResumedByMinuteSynchronizer;
    private VitalSignalsResumedByHourSynchronizer vitalSignalsResumedByHourSynchronizer;

    /**
     * Besides the local debug log, each method records its dispatch through this logger, tagged
     * with the canonical class name.
     */
    private final RemoteLogger logger;

    /**
     * Listeners are passed straight to the matching synchronizer. The raw OnActionComplete type
     * lets one field type accept whichever list type each synchronizer reports.
     */
    private OnActionComplete onSynchronizeDeviceInfoComplete;
    private OnSynchronizeVitalSignalsComplete onSynchronizeVitalSignalsComplete;
    private OnActionComplete onSynchronizeRemoteLogComplete;
    private OnActionComplete onSynchronizeStatusComplete;
    private OnActionComplete onSynchronizeVitalSignalsResumedByMinuteComplete;
    private OnActionComplete onSynchronizeVitalSignalsResumedByHourComplete;

    /**
     * Unified entity synchronizer
     */
    public Synchronizer (ApplicationType applicationType
            , DeviceInfoSynchronizer deviceInfoSynchronizer
            , IVitalSignalsSynchronizer vitalSignalsSynchronizer
            , RemoteLogSynchronizer remoteLogSynchronizer
            , IStatusSynchronizer statusSynchronizer
            , VitalSignalsResumedByMinuteSynchronizer vitalSignalsResumedByMinuteSynchronizer
            , VitalSignalsResumedByHourSynchronizer vitalSignalsResumedByHourSynchronizer
            , OnActionComplete onSynchronizeDeviceInfoComplete
            , OnSynchronizeVitalSignalsComplete onSynchronizeVitalSignalsComplete
            , OnActionComplete onSynchronizeRemoteLogComplete
            , OnActionComplete onSynchronizeStatusComplete
            , OnActionComplete onSynchronizeVitalSignalsResumedByMinuteComplete
            , OnActionComplete onSynchronizeVitalSignalsResumedByHourComplete
            , RemoteLogger logger) {

        this.applicationType = applicationType;

        this.deviceInfoSynchronizer = deviceInfoSynchronizer;
        this.vitalSignalsSynchronizer = vitalSignalsSynchronizer;
        this.remoteLogSynchronizer = remoteLogSynchronizer;
        this.statusSynchronizer = statusSynchronizer;
        this.vitalSignalsResumedByMinuteSynchronizer = vitalSignalsResumedByMinuteSynchronizer;
        this.vitalSignalsResumedByHourSynchronizer = vitalSignalsResumedByHourSynchronizer;
        this.logger = logger;

        this.onSynchronizeDeviceInfoComplete = onSynchronizeDeviceInfoComplete;
        this.onSynchronizeVitalSignalsComplete = onSynchronizeVitalSignalsComplete;
        this.onSynchronizeRemoteLogComplete = onSynchronizeRemoteLogComplete;
        this.onSynchronizeStatusComplete = onSynchronizeStatusComplete;
        this.onSynchronizeVitalSignalsResumedByMinuteComplete = onSynchronizeVitalSignalsResumedByMinuteComplete;
        this.onSynchronizeVitalSignalsResumedByHourComplete = onSynchronizeVitalSignalsResumedByHourComplete;
    }

    /**
     * Device info is the only entity here where PRIMARY_DISCONNECTED also pulls. Only
     * PRIMARY_CONNECTED pushes.
     */
    public void synchronizeDeviceInfo () {
        ExtensionKt.log (Log.DEBUG, this.getClass().getName(), "synchronizeDeviceInfo");
        logger.debug (TAG, "synchronizeDeviceInfo type " + applicationType.getType(), null);
        switch (applicationType.getType()) {
            case PRIMARY_CONNECTED:
                Log.d(TAG, "synchronizeRemoteFromLocal");
                deviceInfoSynchronizer.synchronizeRemoteFromLocal(onSynchronizeDeviceInfoComplete);
                break;
            case PRIMARY_DISCONNECTED:
            case SECONDARY:
                Log.d(TAG, "synchronizeLocalFromRemote");
                deviceInfoSynchronizer.synchronizeLocalFromRemote(onSynchronizeDeviceInfoComplete);
                break;
        }
    }

    /**
     * Vital signals only go upward: PRIMARY_CONNECTED uploads them. Every other type does nothing,
     * and the listener is not called.
     */
    public void synchronizeVitalSignals() {
    	ExtensionKt.log (Log.DEBUG, this.getClass().getName(), "synchronizeVitalSignals");
        logger.debug (TAG, "synchronizeVitalSignals type " + applicationType.getType(), null);
        switch (applicationType.getType()) {
            case PRIMARY_CONNECTED:
                vitalSignalsSynchronizer.synchronizeRemoteFromLocal(onSynchronizeVitalSignalsComplete);
                break;
        }
    }

    /**
     * Runs for every application type and always pushes logs from local storage to the server.
     */
    public void synchronizeRemoteLog() {
    	ExtensionKt.log (Log.DEBUG, this.getClass().getName(), "synchronizeRemoteLog");
        logger.debug (TAG, "synchronizeRemoteLog", null);
        remoteLogSynchronizer.synchronizeRemoteFromLocal(onSynchronizeRemoteLogComplete);
    }

    public void synchronizeStatus() {
    	ExtensionKt.log (Log.DEBUG, this.getClass().getName(), "synchronizeStatus");
        logger.debug (TAG, "synchronizeStatus type " + applicationType.getType(), null);
        // PRIMARY_CONNECTED pushes statuses and SECONDARY pulls them. PRIMARY_DISCONNECTED and any
        // other type do nothing.
        switch (applicationType.getType()) {
            case PRIMARY_CONNECTED:
                statusSynchronizer.synchronizeRemoteFromLocal(onSynchronizeStatusComplete);
                break;
            case SECONDARY:
                // The false is forwarded as synchronizeHistory to the REST list request.
                statusSynchronizer.synchronizeLocalFromRemote(false, onSynchronizeStatusComplete);
                break;
        }
    }
    public void synchronizeVitalSignalsResumedByMinute () {
    	ExtensionKt.log (Log.DEBUG, this.getClass().getName(), "synchronizeVitalSignalsResumedByMinute");
        logger.debug (TAG, "synchronizeVitalSignalsResumedByMinute type " + applicationType.getType(), null);
        // PRIMARY_CONNECTED pushes per-minute summaries and SECONDARY pulls them. Other types
        // leave them untouched and the listener is not called.
        switch (applicationType.getType()) {
            case PRIMARY_CONNECTED:
                vitalSignalsResumedByMinuteSynchronizer.synchronizeRemoteFromLocal(onSynchronizeVitalSignalsResumedByMinuteComplete);
                break;
            case SECONDARY:
                vitalSignalsResumedByMinuteSynchronizer.synchronizeLocalFromRemote(onSynchronizeVitalSignalsResumedByMinuteComplete);
                break;
        }
    }

    /**
     * Hourly summaries are always pulled, whatever the application type, so even a connected
     * primary fetches them from the server.
     */
    public void synchronizeVitalSignalsResumedByHour () {
    	ExtensionKt.log (Log.DEBUG, this.getClass().getName(), "synchronizeVitalSignalsResumedByHour");
        logger.debug (TAG, "synchronizeVitalSignalsResumedByHour type " + applicationType.getType(), null);
        vitalSignalsResumedByHourSynchronizer.synchronizeLocalFromRemote(onSynchronizeVitalSignalsResumedByHourComplete);
    }
}
