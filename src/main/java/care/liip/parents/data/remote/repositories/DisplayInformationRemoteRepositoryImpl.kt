/*
 * Sends a baby's display information to the server and fetches the most recent one back, keyed by
 * the `remoteId` of the account manager's current baby. Both calls do nothing at all when there is
 * no current baby: no request is queued and no callback runs. Requests go through the shared
 * `CustomHttpSingleton` queue with an OAuth2 header and a JSON content type, so results arrive
 * later in Volley listeners. A fetched record is mapped from its DTO, written to the local
 * repository first, and only then handed to the caller.
 */
package care.liip.parents.data.remote.repositories

import android.content.Context
import android.util.Log

import care.liip.parents.data.configuration.DataConfiguration
import care.liip.parents.data.local.repositories.contracts.DisplayInformationLocalRepository
import care.liip.parents.data.mapfactories.DisplayInformationMapper
import care.liip.parents.data.remote.config.CustomHttpSingleton
import care.liip.parents.data.remote.config.IRestErrorParser
import care.liip.parents.data.remote.config.VolleyRequest
import care.liip.parents.data.remote.dtos.DisplayInformationDTO
import care.liip.parents.data.remote.repositories.contracts.DisplayInformationRemoteRepository
import care.liip.parents.domain.IAccountManager
import care.liip.parents.domain.entities.DisplayInformation
import care.liip.parents.presentation.log

import com.android.volley.Request
import com.android.volley.Response
import com.google.gson.Gson

class DisplayInformationRemoteRepositoryImpl(private val context: Context,
                                             private val gson: Gson,
                                             private val displayInformationMapper: DisplayInformationMapper,
                                             private val restErrorParser: IRestErrorParser,
                                             private val dataConfiguration: DataConfiguration,
                                             private val authorizationHeaderFactory: AuthorizationHeaderFactory,
                                             private val accountManager: IAccountManager,
                                             private val displayInformationLocalRepository: DisplayInformationLocalRepository): DisplayInformationRemoteRepository {

    companion object {
        /**
         * Log tag shared by every message from this repository.
         */
        val TAG = DisplayInformationRemoteRepositoryImpl::class.java.simpleName
    }

    private var _displayInformation: DisplayInformation? = null

    override fun save(displayInformation: DisplayInformation) {
        log(Log.DEBUG, TAG, "Save display information $displayInformation")

        // Without a current baby there is no `remoteId` to build the URL from, so the save is
        // silently dropped.
        accountManager.currentBaby?.let {
            // The mapper receives the current baby together with the model, so the DTO is built
            // against the same baby whose URL is targeted.
            val displayInformationDTO = displayInformationMapper.modelToDto(displayInformation, accountManager.currentBaby)
            CustomHttpSingleton.getInstance(context).addToRequestQueue(
                    VolleyRequest(
                            Request.Method.POST,
                            dataConfiguration.getDisplayInformationUrl(it.remoteId),
                            DisplayInformationDTO::class.java,
                            authorizationHeaderFactory.getOAuth2Authorization(),
                            null,
                            "application/json",
                            gson.toJson(displayInformationDTO),
                            Response.Listener {
                                // Here `it` is the response DTO, not the baby, and it is logged
                                // only when the server returned a body.
                                it?.let { Log.d(TAG, "Saved display information $it") }
                            },
                            Response.ErrorListener {
                                // Failures are only logged and the caller is never told, so a
                                // failed save is not retried.
                                Log.e(TAG, "Error saving display information ${restErrorParser.parse(it).message}")
                            }))
        }
    }

    /**
     * If there is no current baby, `onComplete` is never invoked, so callers must not wait on it
     * unconditionally.
     */
    override fun getLastAndSaveInLocal(onComplete: (DisplayInformation?) -> Unit) {
        accountManager.currentBaby?.let {
            Log.d(TAG, "Get last display information")

            CustomHttpSingleton.getInstance(context).addToRequestQueue(
                    VolleyRequest(
                            Request.Method.GET,
                            "${dataConfiguration.getDisplayInformationUrl(it.remoteId)}/last",
                            DisplayInformationDTO::class.java,
                            authorizationHeaderFactory.getOAuth2Authorization(),
                            null,
                            "application/json",
                            null,
                            Response.Listener { dto ->
                                Log.d(TAG, "Received last display information")

                                // An empty response yields a null model instead of a mapping
                                // attempt.
                                val displayInformation = dto?.let { displayInformationMapper.dtoToModel(it) }
                                // The local copy is updated before `onComplete` runs, so a caller
                                // reading local storage in the callback already sees the new
                                // value.
                                displayInformation?.let {
                                    // Save in local
                                    displayInformationLocalRepository.save(it)
                                }
                                // Called on every successful response, with null when the body was
                                // empty.
                                onComplete(displayInformation)

                            },
                            Response.ErrorListener {
                                Log.e(TAG, "Error getting last display information ${restErrorParser.parse(it).message}")
                                // Errors also report null, so the caller cannot tell a failed
                                // request from an empty result.
                                onComplete(null)
                            }))
        }
    }
}
