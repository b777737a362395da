/*
 * Keeps the logged-in user's id in SharedPreferences, with 0 meaning no user is logged in.
 */
package care.liip.parents.data.local.repositories

import android.content.SharedPreferences

import care.liip.parents.data.local.repositories.contracts.AuthRepository

class AuthRepositoryImpl(private val preferences: SharedPreferences) : AuthRepository {

    /**
     * Any nonzero stored id, including a negative one, counts as logged in.
     */
    override fun userIsLogged(): Boolean = currentUserId != 0L

    override var currentUserId: Long
        get() = this.preferences.getLong(LOGGED_USER_ID_KEY, 0)
        set(id) {
            this.preferences.edit().let {
                it.putLong(LOGGED_USER_ID_KEY, id)
                // commit() writes synchronously, so a read right after sees the new id.
                it.commit()
            }
        }

    override fun unsetCurrentUserId() {
        currentUserId = 0
    }

    companion object {
        private const val LOGGED_USER_ID_KEY = "logged_user_id"
    }
}
