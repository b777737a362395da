/*
 * Asks the backend for a system diagnosis of a mobile and delivers the result through a callback
 * instead of a return value. The Mobile is converted to a DTO by MobileMapper and serialized with
 * Gson. It is then POSTed as JSON to the diagnosis URL with no authorization header. A successful
 * SystemDiagnosisDTO response is mapped to a SystemDiagnosis by SystemDiagnosisMapper. Both the
 * success and error listeners call onComplete, so callers get a result either way.
 */
package care.liip.parents.data.remote.repositories

import android.content.Context
import android.util.Log

import care.liip.parents.data.configuration.DataConfiguration
import care.liip.parents.data.mapfactories.MobileMapper
import care.liip.parents.data.mapfactories.SystemDiagnosisMapper
import care.liip.parents.data.remote.config.CustomHttpSingleton
import care.liip.parents.data.remote.config.IRestErrorParser
import care.liip.parents.data.remote.config.VolleyRequest
import care.liip.parents.data.remote.dtos.SystemDiagnosisDTO
import care.liip.parents.data.remote.repositories.contracts.SystemDiagnosisRemoteRepository
import care.liip.parents.domain.entities.Mobile
import care.liip.parents.domain.entities.SystemDiagnosis
import care.liip.parents.domain.entities.SystemDiagnosisResultLevel
import care.liip.parents.presentation.log

import com.android.volley.Request
import com.android.volley.Response
import com.google.gson.Gson

/**
 * The only task of this repository is to run a system diagnosis for mobiles.
 */
class SystemDiagnosisRemoteRepositoryImpl(
        private val context: Context,
        private val gson: Gson,
        private val mobileMapper: MobileMapper,
        private val systemDiagnosisMapper: SystemDiagnosisMapper,
        private val restErrorParser: IRestErrorParser,
        private val dataConfiguration: DataConfiguration) : SystemDiagnosisRemoteRepository {

    companion object {
        private val TAG = SystemDiagnosisRemoteRepositoryImpl::class.java.simpleName
    }

    /**
     * Posts the mobile to the backend; on failure the diagnosis falls back to an OK result.
     */
    override fun runSystemDiagnosisForMobile(mobile: Mobile, onComplete: (SystemDiagnosis) -> Unit) {
        // The whole Mobile is logged through its toString at debug level.
        log(Log.DEBUG, TAG, "Run system diagnosis for mobile $mobile")
        // The fourth argument, which carries the authorization header in the push repository, is
        // null here, so this request is sent unauthenticated.
        val volleyRequest = VolleyRequest(
                Request.Method.POST,
                dataConfiguration.systemDiagnosisUrl,
                SystemDiagnosisDTO::class.java,
                null,
                null,
                "application/json",
                gson.toJson(mobileMapper.modelToDto(mobile)),
                Response.Listener<SystemDiagnosisDTO> { response -> onComplete(systemDiagnosisMapper.dtoToModel(response)) },
                Response.ErrorListener { error ->
                    val restError = restErrorParser.parse(error)
                    // The Volley error is parsed only to obtain a readable message for this log
                    // line.
                    Log.e(TAG, "Error running system diagnosis ${restError.message}")
                    // A failed request is reported as an OK diagnosis with default fields, so
                    // callers cannot tell a backend failure from a passing diagnosis.
                    onComplete(SystemDiagnosis(resultLevel = SystemDiagnosisResultLevel.OK))
                })

        // The callback runs later, when Volley delivers the response or error.
        CustomHttpSingleton.getInstance(context).addToRequestQueue(volleyRequest)
    }
}
