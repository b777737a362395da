/*
 * Lists the pediatricians tied to a baby, and grants or revokes a pediatrician's access to a
 * baby's device through REST calls. Each public method first checks `networkChecker`; when offline
 * it calls back at once with an `Error` whose cause is a `NetworkDisconnectedException`, and it
 * queues no request. Otherwise the URL may be rewritten by `manageRedirection`, an
 * OAuth2-authorized Volley request is queued on the injected `customHttpSingleton`, and the
 * callback later receives exactly one of a result or an `Error`. Server failures produce an
 * `Error` carrying only the message from `restErrorParser`, with no cause.
 */
package care.liip.parents.data.remote.repositories

import android.util.Log

import care.liip.parents.data.configuration.DataConfiguration
import care.liip.parents.data.mapfactories.PediatricianMapper
import care.liip.parents.data.remote.config.CustomHttpSingleton
import care.liip.parents.data.remote.config.IRestErrorParser
import care.liip.parents.data.remote.config.VolleyRequest
import care.liip.parents.data.remote.dtos.PediatricianDTO
import care.liip.parents.data.remote.repositories.contracts.PediatricianRestRepository
import care.liip.parents.domain.entities.Baby
import care.liip.parents.domain.entities.Country
import care.liip.parents.domain.entities.Device
import care.liip.parents.domain.entities.Pediatrician
import care.liip.parents.domain.exceptions.NetworkDisconnectedException
import care.liip.parents.presentation.base.NetworkChecker

import com.android.volley.Request
import com.android.volley.Response

class PediatricianRestRepositoryImpl(
    private val networkChecker: NetworkChecker,
    private val authorizationHeaderFactory: AuthorizationHeaderFactory,
    private val pediatricianMapper: PediatricianMapper,
    private val restErrorParser: IRestErrorParser,
    private val customHttpSingleton: CustomHttpSingleton,
    private val dataConfiguration: DataConfiguration

) : PediatricianRestRepository {

    /**
     * `country` is not used in building the request, so the list depends only on the baby's
     * `remoteId`.
     */
    override fun getList(baby: Baby, country: Country?,
                         onComplete: (List<Pediatrician>?, Error?) -> Unit) {

        Log.d(javaClass.simpleName, "Get pediatrician list for baby ${baby.remoteId}")

        if (!networkChecker.connected) {
            // The offline error carries a typed cause, which is the only way a caller can tell it
            // apart from a server error.
            onComplete(null, Error("There is no network connection",
                NetworkDisconnectedException("There is no network connection")))
            return
        }

        // The baby's pediatrician URL is built first and then passed through the optional
        // redirection.
        val url = manageRedirection(dataConfiguration.getAuthorizationBabyPediatricianUrl(baby.remoteId))

        // The response is read as an array of DTOs and mapped to domain objects only on success.
        val pediatricianGenericRequest = VolleyRequest<Array<PediatricianDTO>>(Request.Method.GET,
            url,
            Array<PediatricianDTO>::class.java,
            authorizationHeaderFactory.getOAuth2Authorization(),
            null,
            "application/json",
            null,
            Response.Listener {
                Log.d(javaClass.simpleName, "Result list with ${it.size} pediatricians")
                // The error slot is null on success, so callers can branch on which argument is
                // set.
                onComplete.invoke(pediatricianMapper.mapToModelList(it.toList()), null)
            },
            Response.ErrorListener {
                Log.e(javaClass.simpleName, "Get pediatrician list error ${it.localizedMessage}")
                onComplete.invoke(null, Error(restErrorParser.parse(it).message))
            })
        customHttpSingleton.addToRequestQueue(pediatricianGenericRequest)
    }

    /**
     * On success the same `pediatrician` instance is returned with `authorized` set to true, so
     * the caller's existing reference changes too.
     */
    override fun authorizePediatricianForBabyDevice(pediatrician: Pediatrician, device: Device,
                                                    onComplete: (Pediatrician?, Error?) -> Unit) {

        Log.d(javaClass.simpleName, "authorizePediatricianForBabyDevice (device: $device pediatrician: $pediatrician")

        if (!networkChecker.connected) {
            onComplete.invoke(null,
                Error("There is no network connection",
                    NetworkDisconnectedException("There is no network connection")))
            return
        }

        // A POST with no body and no content type; the response is typed as a String and only its
        // arrival matters.
        customHttpSingleton.addToRequestQueue(VolleyRequest<String>(Request.Method.POST,
            manageRedirection(dataConfiguration.getAuthorizationPediatricianDeviceUri(pediatrician.id, device.remoteId)),
            String::class.java,
            authorizationHeaderFactory.getOAuth2Authorization(),
            null,
            null,
            null,
            Response.Listener<String> {
                Log.d(javaClass.simpleName, "Success in authorize pediatrician")
                // The flag changes only after the server confirms, so a failed request leaves the
                // instance unchanged.
                pediatrician.authorized = true
                onComplete.invoke(pediatrician, null)
            },
            Response.ErrorListener {
                Log.e(javaClass.simpleName, "Failure in authorize pediatrician -${it.localizedMessage}")
                onComplete.invoke(null, Error(restErrorParser.parse(it).message))
            }))
    }

    /**
     * Returns the URL unchanged unless the configuration flag is on, in which case `redirectToGCP`
     * decides the final address; every request in this class goes through it.
     */
    private fun manageRedirection(url: String) : String {
        if (dataConfiguration.isRedirectToGCPEnalbed) {
            return dataConfiguration.redirectToGCP(url)
        }
        return url
    }

    /**
     * Mirrors the authorize call but sends a DELETE to the same device URI and clears `authorized`
     * on success.
     */
    override fun unauthorizePediatricianForBabyDevice(pediatrician: Pediatrician, device: Device,
                                                      onComplete: (Pediatrician?, Error?) -> Unit) {

        Log.d(javaClass.simpleName, "unauthorizePediatricianForBabyDevice (device: $device pediatrician: $pediatrician")

        if (!networkChecker.connected) {
            onComplete.invoke(null,
                Error("There is no network connection",
                NetworkDisconnectedException("There is no network connection")))
            return
        }

        customHttpSingleton.addToRequestQueue(VolleyRequest<String>(Request.Method.DELETE,
            manageRedirection(dataConfiguration.getAuthorizationPediatricianDeviceUri(pediatrician.id, device.remoteId)),
            String::class.java,
            authorizationHeaderFactory.getOAuth2Authorization(),
            null,
            null,
            null,
            Response.Listener<String> {
                Log.d(javaClass.simpleName, "Success in unauthorize pediatrician")
                // The local flag is cleared only once the server has accepted the DELETE.
                pediatrician.authorized = false
                onComplete.invoke(pediatrician, null)
            },
            Response.ErrorListener {
                Log.e(javaClass.simpleName, "Failure in unauthorize pediatrician -${it.localizedMessage}")
                // As elsewhere, the pediatrician is not returned on failure and its `authorized`
                // flag keeps its previous value.
                onComplete.invoke(null, Error(restErrorParser.parse(it).message))
            }))
    }
}
