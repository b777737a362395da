/*
 * Tracks whether the current account's device is connected to this phone or to another one, using
 * the device info stored for each device id in the local repository. A check passes only when the
 * stored record is connected, younger than configuration.deviceInfoExpireTime, and tagged with
 * this phone's IMEI (local) or a different one (remote). setLocalConnected and
 * setLocalDisconnected update the account's device info, or a default one, stamp it with the
 * current time, and write it locally and then remotely; remote results are only logged.
 */
package care.liip.parents.domain

import android.util.Log

import care.liip.parents.data.listeners.OnActionComplete
import care.liip.parents.data.local.repositories.contracts.IDeviceInfoRepository
import care.liip.parents.data.remote.repositories.contracts.IDeviceInfoRestRepository
import care.liip.parents.domain.entities.Device
import care.liip.parents.domain.entities.DeviceInfo

import java.util.Date

class DeviceConnection(
        private val configuration: IDeviceConnectionConfiguration,
        private val accountManager: IAccountManager,
        private val localRepository: IDeviceInfoRepository,
        private val remoteRepository: IDeviceInfoRestRepository,
        private val deviceIdentification: IDeviceIdentification
): IDeviceConnection {

    /**
     * Null when there is no current account; otherwise it is the account's device.
     */
    override val device: Device?
    get() {
        val account = accountManager.getCurrentAccount()
        return if(account != null) {
            account.device
        } else {
            null
        }
    }

    /**
     * False when there is no device or no stored record; otherwise the record must be connected,
     * unexpired and tagged with another phone's IMEI.
     */
    override val isRemoteConnected: Boolean
    get() {
        val device = device

        var result = false

        if(device != null) {
            val deviceInfo = localRepository.findByDeviceId(device.id)
            Log.d(TAG, "Comprobación conexión remota " + deviceInfo)
            if(deviceInfo != null) {
                result = deviceInfo.isConnected && !deviceInfoExpired(deviceInfo)
                        && deviceInfo.connectedIMEI != deviceIdentification.imei
            }
        }

        return result
    }

    /**
     * Same test as isRemoteConnected with the IMEI check inverted, so for one record the two can
     * never both be true.
     */
    override val isLocalConnected: Boolean
    get() {
        val device = device

        var result = false

        if(device != null) {
            val deviceInfo = localRepository.findByDeviceId(device.id)
            if(deviceInfo != null) {
                result = deviceInfo.isConnected && !deviceInfoExpired(deviceInfo)
                        && deviceInfo.connectedIMEI == deviceIdentification.imei
            }
        }

        return result
    }

    /**
     * The age is measured in milliseconds from Date.time, and a record expires once its age
     * reaches the configured time; for example, with an expire time of 60000, a record stamped
     * exactly 60000 ms ago counts as expired.
     */
    private fun deviceInfoExpired(deviceInfo: DeviceInfo): Boolean {
        val actualTime = Date().time
        return actualTime - deviceInfo.datetime.time >= configuration.deviceInfoExpireTime
    }

    override fun setLocalConnected() {
        Log.d(TAG, "setLocalConnected")
        val account = accountManager.getCurrentAccount()

        // Does nothing when there is no current account.
        account?.let {
            var deviceInfo = it.deviceInfo

            // Builds a fresh record when the account has none yet.
            if(deviceInfo == null) {
                deviceInfo = buildDefaultDeviceInfo()
            }

            deviceInfo.setDevice(account.device)
            deviceInfo.isConnected = true
            // Tagging the record with this phone's IMEI is what makes isLocalConnected true here
            // until the record expires.
            deviceInfo.connectedIMEI = deviceIdentification.imei
            // A new timestamp restarts the expiry window used by both connection checks.
            deviceInfo.datetime = Date()
            deviceInfo.status = "00"

            save(deviceInfo)
        }
    }

    /**
     * connectedIMEI keeps its old value; with isConnected false, both checks return false anyway.
     */
    override fun setLocalDisconnected() {
        Log.d(TAG, "setLocalDisconnected")
        val account = accountManager.getCurrentAccount()

        account?.let {
            var deviceInfo = it.deviceInfo

            if (deviceInfo == null) {
                deviceInfo = buildDefaultDeviceInfo()
            }

            deviceInfo.setDevice(account.device)
            deviceInfo.isConnected = false
            deviceInfo.datetime = Date()
            deviceInfo.status = "00"

            save(deviceInfo)
        }
    }

    /**
     * Defaults for an account with no record yet: no power, battery 100, empty buffer, presence
     * set, and blank status and version.
     */
    private fun buildDefaultDeviceInfo(): DeviceInfo {

        val deviceInfo = DeviceInfo()
        deviceInfo.isPower = false
        deviceInfo.battery = 100
        deviceInfo.buffer = 0
        deviceInfo.datetime = Date()
        deviceInfo.status = ""
        deviceInfo.version = ""
        deviceInfo.isPresence = true

        return deviceInfo
    }

    /**
     * Writes locally before the remote call, so local connection checks see the change even if the
     * remote save fails; a remote failure is logged and not retried.
     */
    private fun save(deviceInfo: DeviceInfo) {
        localRepository.save(deviceInfo)
        remoteRepository.save(deviceInfo, object: OnActionComplete<DeviceInfo> {
            override fun onSuccess(entity: DeviceInfo) {
                Log.d(TAG, "Save remote device info success")
            }

            override fun onFailure(errorMessage: String) {
                Log.d(TAG, "Save remote device info error " + errorMessage)
            }
        })
    }

    companion object {
        private val TAG = DeviceConnection::class.java.canonicalName
    }

}
