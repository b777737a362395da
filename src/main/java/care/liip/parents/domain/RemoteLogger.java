/*
 * Logs messages at four levels. Each call first writes a local entry, then, if that level is on,
 * hands the message to log(). log() saves a RemoteLog to the repository only while a user is
 * logged in and has the remote-log privilege. buildRemoteLog stamps each entry with the device
 * IMEI, the current time and the account's user, and shortens long messages. Error, warn and info
 * are always sent on; debug reaches the repository only in debug builds.
 */
package care.liip.parents.domain;

import android.util.Log;

import care.liip.parents.ApplicationConstants;
import care.liip.parents.data.local.repositories.contracts.IRemoteLogRepository;
import care.liip.parents.domain.entities.RemoteLog;
import care.liip.parents.presentation.ExtensionKt;

import java.util.Date;

public class RemoteLogger {

    /**
     * Public tag constant for device errors; nothing in this class reads it.
     */
    public final static  String TAG_DEVICE_ERROR = "DEVICE-ERROR";

    private static final boolean LEVEL_ERROR_ENABLED = true;
    private static final boolean LEVEL_WARN_ENABLED = true;
    private static final boolean LEVEL_INFO_ENABLED = true;
    /**
     * Unlike the other level flags this one is not final, because the constructor may switch it on
     * after construction starts.
     */
    private boolean LEVEL_DEBUG_ENABLED = false;

    private IAccountManager accountManager;
    private IRemoteLogRepository repository;
    private IDeviceIdentification deviceIdentification;
    private PrivilegesConfiguration privilegesConfiguration;

    public RemoteLogger(IAccountManager accountManager, IRemoteLogRepository repository, IDeviceIdentification deviceIdentification, PrivilegesConfiguration privilegesConfiguration) {
        this.accountManager = accountManager;
        this.repository = repository;
        this.deviceIdentification = deviceIdentification;
        this.privilegesConfiguration = privilegesConfiguration;

        // In any other build, debug() still writes its local entry but never reaches the
        // repository.
        if (ApplicationConstants.isBuildDebug()){
            LEVEL_DEBUG_ENABLED = true;
        }
    }

    /**
     * Log error
     * @param tag
     * @param message
     * @param details
     */
    public void error(String tag, String message, String details) {

        // Normal log
        ExtensionKt.log(Log.ERROR, tag, message + "\n" + details);

        // Remote log
        if (LEVEL_ERROR_ENABLED){
            // The local entry above is written even when the remote checks in log() later drop the
            // entry.
            log(RemoteLog.Type.ERROR, tag, message, details);
        }
    }

    /**
     * Log warning
     * @param tag
     * @param message
     * @param details
     */
    public void warn(String tag, String message, String details) {

        // Normal log
        ExtensionKt.log(Log.WARN, tag, message + "\n" + details);

        // Remote log
        if (LEVEL_WARN_ENABLED){
            log(RemoteLog.Type.WARN, tag, message, details);
        }
    }

    /**
     * Log info
     * @param tag
     * @param message
     * @param details
     */
    public void info(String tag, String message, String details) {

        // Normal log
        ExtensionKt.log(Log.INFO, tag, message + "\n" + details);

        // Remote log
        if (LEVEL_INFO_ENABLED){
            log(RemoteLog.Type.INFO, tag, message, details);
        }
    }

    /**
     * Log debug
     * @param tag
     * @param message
     * @param details
     */
    public void debug(String tag, String message, String details) {

        // Normal log
        ExtensionKt.log(Log.DEBUG, tag, message + "\n" + details);

        // Remote log
        if (LEVEL_DEBUG_ENABLED) {
            log(RemoteLog.Type.DEBUG, tag, message, details);
        }
    }





    /**
     * Log
     * @param type
     * @param tag
     * @param message
     * @param details
     */
    private void log(RemoteLog.Type type,String tag, String message, String details) {

        // Both checks run on every call, so a login or privilege change takes effect on the next
        // message. When either check fails nothing is built or saved, so entries made while logged
        // out are dropped, not queued.
        if (accountManager.userIsLogged() && privilegesConfiguration.hasRemoteLogPrivilege()) {
            // Save the log
            repository.save(buildRemoteLog(type, tag, message, details));
        }
    }

    /**
     * Build the remote log
     *
     * @param type
     * @param tag
     * @param message
     * @param details
     * @return
     */
    private RemoteLog buildRemoteLog(RemoteLog.Type type,String tag, String message, String details) {


        RemoteLog remoteLog = new RemoteLog();
        remoteLog.setLogIMEI(deviceIdentification.getIMEI());
        remoteLog.setDatetime(new Date());
        remoteLog.setType(type);
        remoteLog.setTag(tag);
        // Reached only after log() has checked userIsLogged, which is where the current account is
        // read for the user.
        remoteLog.setUser(accountManager.getCurrentAccount ().getUser());
        remoteLog.setDetails(details);

        // Example: a 300-character message is stored as its first 254 characters; if details was
        // null or empty, the full 300-character text goes into details so nothing is lost.
        if (message.length() > 255){
            remoteLog.setMessage(message.substring(0, 254));

            // Details that already hold text are kept as they are; only null or empty details
            // receive the full message.
            if (details == null || details.length() == 0){
                remoteLog.setDetails(message);
            }

        }else {
            remoteLog.setMessage(message);
        }

        return remoteLog;
    }

}
