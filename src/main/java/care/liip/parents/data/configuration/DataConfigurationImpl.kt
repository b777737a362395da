/*
 * Builds every endpoint by plain string concatenation in layers. api leads to accountService and
 * the user, baby and device paths, while URI_ID, URI_USER and URI_BABY each add one segment, so
 * changing a base or a helper moves every URL built on it. redirectToGCP rewrites a URL that was
 * already built and does not read isRedirectToGCPEnalbed, so the flag and the rewrite are separate
 * calls. Nothing is cached or checked here.
 */
package care.liip.parents.data.configuration

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Builds every endpoint from remote config: the authentication and API base addresses, the OAuth
 * client and the GCP redirection are remote values (defaults in res/xml/remote_config_defaults);
 * only the paths below them are fixed here. Values are read on each access, so an activated fetch
 * is seen at once.
 */
class DataConfigurationImpl(private val firebaseRemoteConfig: FirebaseRemoteConfig) : DataConfiguration {

    /**
     * Base address of the authentication service. The token endpoint and the reset-password page
     * lie below it.
     */
    val authenticationApi: String
        get() = firebaseRemoteConfig.getString(PARAMETER_AUTHENTICATION_API_URL)

    /**
     * API base shared by most endpoints below and by the prefix test in redirectToGCP.
     */
    private val api: String
        get() = firebaseRemoteConfig.getString(PARAMETER_API_URL)

    override val authenticationService: String
        get() = authenticationApi

    override val oauthClientId: String
        get() = firebaseRemoteConfig.getString(PARAMETER_OAUTH_CLIENT_ID)

    override val oauthClientSecret: String
        get() = firebaseRemoteConfig.getString(PARAMETER_OAUTH_CLIENT_SECRET)

    /**
     * E.g. if the authentication base is A, the token endpoint is A/oauth/token.
     */
    override val oauthAccessTokenUrl: String
        get() = "$authenticationApi/oauth/token"

    override val accountService: String
        get() = "$api/account"

    /**
     * Built on accountService, so it reads api + "/account/register".
     */
    override val accountRegisterUrl: String
        get() = "$accountService/register"

    override val firmwareUpgradeCheckUrl: String
        get() = "$api/firmwares/upgrade"

    override val systemDiagnosisUrl: String
        get() = "$api/systemdiagnosis/mobile"

    // Only the exact value "1" enables the redirection.
    override val isRedirectToGCPEnalbed: Boolean
        get() = firebaseRemoteConfig.getString(PARAMETER_REDIRECT_TO_GCP_ENABLED) == "1"

    // Swaps the API base for the GCP one; a URL outside the API, or no GCP base, stays as it is.
    override fun redirectToGCP(url: String): String {
        // Read on each call, so a fetched change to the GCP base takes effect on the next rewrite.
        val gcpApi = firebaseRemoteConfig.getString(PARAMETER_GCP_API_URL)
        // Only the base is swapped and the rest of the path is kept. With api X and GCP base G,
        // "X/babies/4/statuses" becomes "G/babies/4/statuses". The prefix test compares text, so a
        // URL built while api held another value is returned unchanged.
        return if (gcpApi.isNotEmpty() && url.startsWith(api)) gcpApi + url.substring(api.length) else url
    }

    /**
     * Prefixes a single path segment with a slash; the id goes in as given, with no encoding.
     */
    override fun URI_ID(id: String): String = "/$id"

    override fun URI_USER(id: String): String = "/users/$id"

    override fun URI_BABY(id: String): String = "/babies/$id"

    override fun getAccountUserUri(userId: Long): String = accountService + URI_USER(userId.toString())

    override fun getAccountUserPushUri(userId: Long): String = getAccountUserUri(userId) + "/push"

    override fun getAccountDeviceUri(deviceId: Long): String = "$accountService/devices" + URI_ID(deviceId.toString())

    /**
     * E.g. babyId 5 and deviceId 9 give api + "/account/babies/5/devices/9/bond".
     */
    override fun getAccountDeviceBondUri(babyId: Long, deviceId: Long): String =
        getAccountBabyUri(babyId) + "/devices" + URI_ID(deviceId.toString()) + "/bond"

    override fun getAccountBabyUri(babyId: Long): String = accountService + URI_BABY(babyId.toString())

    override fun getTerminalRegisterUrl(userId: Long): String = api + URI_USER(userId.toString()) + "/terminals"

    override fun getPrivilegeUrl(userId: Long): String = api + URI_USER(userId.toString()) + "/privileges"

    override fun getUserRemoteLogRegisterUrl(userId: Long): String = api + URI_USER(userId.toString()) + "/remotelogs"

    override fun getDisplayInformationUrl(babyId: Long): String = api + URI_BABY(babyId.toString()) + "/displayinformation"

    /**
     * Returns the same string as getBabyVitalSignalsURL for the same baby.
     */
    override fun getBabyVitalSignalsRegisterUrl(babyId: Long): String = getBabyVitalSignalsURL(babyId)

    override fun getAuthorizationPediatricianDeviceUri(pediatricianId: Long, deviceId: Long): String =
        "$api/pediatricians" + URI_ID(pediatricianId.toString()) + "/devices" + URI_ID(deviceId.toString()) + "/authorization"

    override fun getAuthorizationBabyPediatricianUrl(babyId: Long): String = api + URI_BABY(babyId.toString()) + "/pediatricians"

    override fun getUserPushNotificationUrl(userId: Long): String = api + URI_USER(userId.toString()) + "/pushnotifications"

    override fun getUserPushNotificationConfirmationUrl(userId: Long): String =
        getUserPushNotificationUrl(userId) + "/confirmations"

    /**
     * The token is appended as is, e.g. user 7 gives api +
     * "/users/7/pushnotifications/confirmations/" followed by the token.
     */
    override fun getUserPushNotificationConfirmationDeleteUrl(userId: Long, fcmToken: String): String =
        getUserPushNotificationConfirmationUrl(userId) + URI_ID(fcmToken)

    override fun getBabyVitalSignalsURL(babyId: Long): String = api + URI_BABY(babyId.toString()) + "/vitalsignals"

    /**
     * Both summary endpoints extend the vital-signals URL, e.g. baby 3 gives api +
     * "/babies/3/vitalsignals/minutes" here and the same path ending in "/hours" below.
     */
    override fun getBabyVitalSignalsResumedByMinuteSynchronizeURL(babyId: Long): String =
        getBabyVitalSignalsURL(babyId) + "/minutes"

    override fun getBabyVitalSignalsResumedByHourSynchronizeURL(babyId: Long): String =
        getBabyVitalSignalsURL(babyId) + "/hours"

    override fun getBabyStatusSynchronizeURL(babyId: Long): String = api + URI_BABY(babyId.toString()) + "/statuses"

    override fun getDeviceInfoUrl(deviceId: Long): String = "$api/devices" + URI_ID(deviceId.toString()) + "/info"

    /**
     * Remote config keys. Each must match the name used in the remote project and in the defaults
     * file, or getString finds no value for it.
     */
    companion object {
        private const val PARAMETER_AUTHENTICATION_API_URL = "data_authentication_api_url"
        private const val PARAMETER_API_URL = "data_api_url"
        private const val PARAMETER_OAUTH_CLIENT_ID = "data_oauth_client_id"
        private const val PARAMETER_OAUTH_CLIENT_SECRET = "data_oauth_client_secret"
        private const val PARAMETER_REDIRECT_TO_GCP_ENABLED = "data_redirect_to_gcp_enabled"
        private const val PARAMETER_GCP_API_URL = "data_gcp_api_url"
    }
}
