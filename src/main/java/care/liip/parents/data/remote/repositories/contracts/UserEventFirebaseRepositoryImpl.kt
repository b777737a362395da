/*
 * Records user events in Firebase Analytics, the remote event store here: the event type becomes
 * the analytics event name, and any string params go into the event's Bundle.
 */
package care.liip.parents.data.remote.repositories.contracts

import android.os.Bundle

import care.liip.parents.domain.entities.UserEvent

import com.google.firebase.analytics.FirebaseAnalytics

class UserEventFirebaseRepositoryImpl(
        private val firebaseAnalytics: FirebaseAnalytics
): UserEventRemoteRepository {

    override fun save(
            userEvent: UserEvent,
            params: Map<String, String>?,
            listener:  ((userEvent: UserEvent, error: Error?) -> Unit)) {

        // Stays null when params is null, so the event is logged with no parameters.
        var bundle: Bundle? = null

        if(params != null) {
            bundle = Bundle()
            for (entry in params.entries) {
                bundle.putString(entry.key, entry.value)
            }
        }

        firebaseAnalytics.logEvent(userEvent.type, bundle)

        // The listener is called at once with a null error, since logEvent returns nothing to
        // check; callers never see a failure from this implementation.
        listener(userEvent, null)
    }
}
