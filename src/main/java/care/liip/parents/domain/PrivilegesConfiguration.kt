/*
 * Keeps the latest privilege list and answers membership checks by privilege name; a null list
 * grants nothing. Refreshing the list also turns customize mode off in its repository whenever the
 * customize privilege is absent.
 */
package care.liip.parents.domain

import android.util.Log
import care.liip.parents.data.local.repositories.contracts.ICustomizeModeRepository
import care.liip.parents.domain.entities.CustomizeMode
import care.liip.parents.domain.entities.Privilege

class PrivilegesConfiguration(
    private val customizeModeRepository: ICustomizeModeRepository
) {
    private var privileges: List<Privilege>? = null
    private val TAG: String = PrivilegesConfiguration::class.java.simpleName

    fun refreshAppConfigurationByPrivileges(privileges: List<Privilege>?) {
        Log.d(TAG, "refreshAppConfigurationByPrivileges")
        this.privileges = privileges
        // A null or empty list disables customize mode as well; having the privilege never turns
        // it back on.
        if (!hasCustomizeModePrivileges()) {
            disableCustomizeMode()
        }
    }

    fun hasCustomizeModePrivileges(): Boolean =
        hasPrivilege("PRIVILEGE_ACTIVATE_CUSTOMIZE_MODE_APP")

    fun hasPushNotificationPrivilege(): Boolean =
        hasPrivilege("PRIVILEGE_PUSH_NOTIFICATIONS")

    fun hasPresenceHelpPrivilege(): Boolean =
        hasPrivilege("PRIVILEGE_PRESENCE_HELP")

    fun hasRemoteLogPrivilege(): Boolean {
        return hasPrivilege("PRIVILEGE_REMOTE_LOG")
    }

    fun hasPrivilege(privilege: String): Boolean {
        return privileges?.firstOrNull { it.name == privilege } != null
    }

    private fun disableCustomizeMode() {
        Log.d(TAG, "disableCustomizeMode")

        // Read, change and write back, so the other fields of the object that was read are stored
        // unchanged.
        val customizeMode: CustomizeMode = customizeModeRepository.getCustomizeMode()
        customizeMode.setActive(false)
        customizeModeRepository.setCustomizeMode(customizeMode)
    }
}
