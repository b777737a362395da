/*
 * Sends push requests to a backend endpoint for a user's terminals, which the class doc says
 * delivers them through Firebase. Both methods follow the same path. They read the OAuth2
 * authorization header and this device's Firebase token, and wrap a payload in a
 * PushNotificationDTO whose sender is that token. They then serialize the DTO with Gson and
 * enqueue a JSON POST to a URL built from the user's remoteId. One method carries an arbitrary
 * entity as a keyed data payload, and the other carries a visible notification payload. Results
 * are only logged and never reported back to the caller.
 */
package care.liip.parents.data.remote.repositories

import android.content.Context
import android.util.Log

import care.liip.parents.data.configuration.DataConfiguration
import care.liip.parents.data.remote.config.CustomHttpSingleton
import care.liip.parents.data.remote.config.VolleyRequest
import care.liip.parents.data.remote.dtos.DataPayloadDTO
import care.liip.parents.data.remote.dtos.NotificationPayloadDTO
import care.liip.parents.data.remote.dtos.PushNotificationDTO
import care.liip.parents.data.remote.repositories.contracts.IPushNotificationRestRepository
import care.liip.parents.domain.entities.User

import com.android.volley.Request
import com.android.volley.Response
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson

/**
 * Sends a push notification request to the backend which will be in charge to deliver the notification to the terminal by FireBase.
 */
class PushNotificationRestRepositoryImpl(private val context: Context,
                                         private val gson: Gson,
                                         private val firebaseInstanceId: FirebaseInstanceId,
                                         private val dataConfiguration: DataConfiguration)
    : IPushNotificationRestRepository {

    companion object {
        val TAG: String = PushNotificationRestRepositoryImpl::class.java.simpleName
    }

    /**
     * See [IPushNotificationRestRepository.pushEntityToUserTerminals]
     */
    override fun pushEntityToUserTerminals(user: User, key: String, entity: Any) {

        // The header is fetched from the factory on every call rather than cached in this
        // instance.
        val authorizationHeaderValue = AuthorizationHeaderFactory.getAuthorizationHeaderFactory(context).oAuth2Authorization
        // The Firebase token can be null until Firebase has generated it, in which case the
        // request goes out with a null sender.
        val token = firebaseInstanceId.token

        // The entity is turned into a JSON string here, and the whole DTO is serialized again
        // below, so the entity travels as an escaped string inside the outer JSON body.
        val dataPayloadDto = DataPayloadDTO(key, gson.toJson(entity))

        // Only the data payload is set, so no visible notification fields are sent.
        val pushNotificationDto = PushNotificationDTO(sender = token, dataPayload = dataPayloadDto)

        // The response is requested as a plain String because it is only written to the log.
        val volleyRequest = VolleyRequest(
                Request.Method.POST,
                dataConfiguration.getUserPushNotificationUrl(user.remoteId),
                String::class.java,
                authorizationHeaderValue,
                null,
                "application/json",
                gson.toJson(pushNotificationDto),
                Response.Listener<String> { Log.v(TAG, "pushEntityToUserTerminals Success: $it") },
                Response.ErrorListener { Log.e(TAG, "pushEntityToUserTerminals Failure: ${it.message}") })

        // Enqueuing is asynchronous, so this method returns before the request completes, and
        // failures never reach the caller.
        CustomHttpSingleton.getInstance(context).addToRequestQueue(volleyRequest)
    }

    /**
     * See: [IPushNotificationRestRepository.pushNotificationToUserTerminals]
     */
    override fun pushNotificationToUserTerminals(user: User, title: String?, body: String?, sound: String?, notificationRequired: Boolean, notificationId: String?) {
        val authorizationHeaderValue = AuthorizationHeaderFactory.getAuthorizationHeaderFactory(context).oAuth2Authorization
        val token = firebaseInstanceId.token

        // Every visible notification is sent on the same fixed Android channel, whatever its
        // content.
        val notificationPayloadDTO = NotificationPayloadDTO(title = title, body = body, sound = sound, androidChannelId = "liip_channel_generic")

        // The notificationRequired argument is forwarded as confirmationRequired, alongside the
        // caller's notificationId.
        val pushNotificationDto = PushNotificationDTO(sender = token, notificationPayload = notificationPayloadDTO, notificationId = notificationId, confirmationRequired = notificationRequired)

        val volleyRequest = VolleyRequest(
                Request.Method.POST,
                dataConfiguration.getUserPushNotificationUrl(user.remoteId),
                String::class.java,
                authorizationHeaderValue,
                null,
                "application/json",
                gson.toJson(pushNotificationDto),
                Response.Listener<String> { Log.v(TAG, "pushNotificationToUserTerminals Success: $it") },
                Response.ErrorListener { Log.e(TAG, "pushNotificationToUserTerminals Failure: ${it.message}") })

        CustomHttpSingleton.getInstance(context).addToRequestQueue(volleyRequest)
    }
}
