/*
 * Assembles a ParentAccount from separate user, baby, device, device info and privilege
 * repositories, and takes it apart again to save it. Saving runs down the chain: user, then baby,
 * then device, then device info. Each step's saved result is written back into the account before
 * it is attached to the next child. Lookups walk the same chain from user to baby to device. They
 * return null unless all three are found, while device info and privileges are fetched afterwards
 * and may come back empty. findByUserRemoteId only resolves the local user, then delegates to
 * findByUserId.
 */
package care.liip.parents.data.local.repositories

import android.util.Log

import care.liip.parents.data.local.repositories.contracts.IAccountRepository
import care.liip.parents.data.local.repositories.contracts.IBabyRepository
import care.liip.parents.data.local.repositories.contracts.IDeviceInfoRepository
import care.liip.parents.data.local.repositories.contracts.IDeviceRepository
import care.liip.parents.data.local.repositories.contracts.IPrivilegeRepository
import care.liip.parents.data.local.repositories.contracts.IUserRepository
import care.liip.parents.domain.entities.ParentAccount
import care.liip.parents.presentation.log

/**
 * Saves and loads a [ParentAccount] through the user, baby, device, device info and privilege repositories.
 */
class AccountRepository(
    private val userRepository: IUserRepository,
    private val babyRepository: IBabyRepository,
    private val deviceRepository: IDeviceRepository,
    private val deviceInfoRepository: IDeviceInfoRepository,
    private val privilegeRepository: IPrivilegeRepository
) : IAccountRepository {

    override fun saveParentAccount(account: ParentAccount): ParentAccount {
        log(Log.DEBUG, javaClass.name, "saveParentAccount")

        // The order matters: the instance returned by each save replaces the field before being
        // linked into the child, so the baby, device and device info reference what the
        // repositories returned rather than the unsaved input.
        account.user = userRepository.save(account.user)

        account.baby.user = account.user
        account.baby = babyRepository.save(account.baby)

        account.device.baby = account.baby
        account.device = deviceRepository.save(account.device)

        // Device info is optional; when it is null, nothing is saved and account.deviceInfo stays
        // null.
        if (hasDeviceInfo(account)) {
            account.deviceInfo.device = account.device
            // save returns a nullable wrapper, so a null result sets account.deviceInfo to null
            // even though input was present.
            account.deviceInfo = deviceInfoRepository.save(account.deviceInfo)?.entity
        }

        Log.d(this.javaClass.canonicalName, String.format("Save Account %s", account.toString()))
        return account
    }

    private fun hasDeviceInfo(account: ParentAccount): Boolean {
        log(Log.DEBUG, javaClass.name, "hasDeviceInfo")
        return account.deviceInfo != null
    }

    override fun findByUserId(userId: Long?): ParentAccount? {
        log(Log.DEBUG, javaClass.name, "findByUserId $userId")

        var account: ParentAccount? = null
        val user = userRepository.find(userId)
        // Only queried when the user exists, but passes the original userId argument rather than
        // user.id.
        val baby = user?.let { babyRepository.findByUserId(userId) }
        val device = baby?.let { deviceRepository.findByBabyId(it.id) }
        // A missing user, baby or device yields null for the whole account, whatever device info
        // or privileges exist.
        if (user != null && baby != null && device != null) {
            val deviceInfo = deviceInfoRepository.findByDeviceId(device.id)
            val privileges = privilegeRepository.findByUserId(user.id)
            account = ParentAccount(user, baby, device, deviceInfo, privileges)
        }

        return account
    }

    override fun findByEmailAndPass(email: String, password: String): ParentAccount? {
        log(Log.DEBUG, javaClass.name, "findByEmailAndPass")

        var account: ParentAccount? = null
        val user = userRepository.findByEmailAndPasswordColumns(email, password)
        val baby = user?.let { babyRepository.findByUserId(it.id) }
        val device = baby?.let { deviceRepository.findByBabyId(it.id) }
        if (user != null && baby != null && device != null) {
            val deviceInfo = deviceInfoRepository.findByDeviceId(device.id)
            val privileges = privilegeRepository.findByUserId(user.id)
            account = ParentAccount(user, baby, device, deviceInfo, privileges)
        }

        return account
    }

    override fun findByUserRemoteId(userRemoteId: Long?): ParentAccount? {
        log(Log.DEBUG, javaClass.name, "findByUserRemoteId $userRemoteId")

        var result: ParentAccount? = null
        // An unknown remote id returns null without touching the other repositories.
        userRepository.findByRemoteId(userRemoteId)?.let {
            result = findByUserId(it.id)
        }

        return result
    }

    override fun getLastValidDeviceInfoStatus(): String? {
        return deviceInfoRepository.getLastValidDeviceInfoStatus()
    }
}
