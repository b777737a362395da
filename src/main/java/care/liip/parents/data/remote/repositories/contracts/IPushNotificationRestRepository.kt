/*
 * Declares pushes to a user's terminals: either an arbitrary entity under a string key, or a
 * notification whose title, body, sound and id may each be null.
 */
package care.liip.parents.data.remote.repositories.contracts

import care.liip.parents.domain.entities.User

interface IPushNotificationRestRepository {
    fun pushEntityToUserTerminals(user: User, key: String, entity: Any)
    fun pushNotificationToUserTerminals(user: User, title: String?, body: String?, sound: String?, notificationRequired: Boolean, notificationId: String?)
}
