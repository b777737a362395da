/*
 * Declares the endpoint configuration the app reads for its backend calls. The companion holds
 * fixed OAuth and HTTP header values that are the same for every implementation. The members
 * supply service base addresses, OAuth client credentials and flags, and the functions build
 * resource URLs from numeric ids. Implementations decide the actual hosts and paths.
 */
package care.liip.parents.data.configuration

interface DataConfiguration {

    companion object {

        // Authentication service OAuth configuration
        const val OAUTH_GRANT_PASSWORD = "password"
        const val OAUTH_SCOPE = "read"

        // Content Negotiation through HTTP Headers
        const val CONTENT_TYPE_FORM = "application/x-www-form-urlencoded"
        const val CONTENT_TYPE_JSON = "application/json"
    }

    val authenticationService: String

    val oauthClientId: String

    val oauthClientSecret: String

    val oauthAccessTokenUrl: String

    val accountService: String

    val accountRegisterUrl: String

    val firmwareUpgradeCheckUrl: String

    val systemDiagnosisUrl: String

    /**
     * Name is spelled as declared here; every implementation has to override it under this exact
     * spelling.
     */
    val isRedirectToGCPEnalbed: Boolean

    fun redirectToGCP(url: String): String

    fun URI_ID(id: String): String

    fun URI_USER(id: String): String

    fun URI_BABY(id: String): String

    fun getAccountUserUri(userId: Long): String

    fun getAccountUserPushUri(userId: Long): String

    fun getAccountDeviceUri(deviceId: Long): String

    /**
     * Needs both ids, as the URL names a bond between one baby and one device rather than either
     * one alone.
     */
    fun getAccountDeviceBondUri(babyId: Long, deviceId: Long): String

    fun getAccountBabyUri(babyId: Long): String

    fun getTerminalRegisterUrl(userId: Long): String

    fun getPrivilegeUrl(userId: Long): String

    fun getUserRemoteLogRegisterUrl(userId: Long): String

    fun getDisplayInformationUrl(babyId: Long): String

    fun getBabyVitalSignalsRegisterUrl(babyId: Long): String

    fun getAuthorizationPediatricianDeviceUri(pediatricianId: Long, deviceId: Long): String

    fun getAuthorizationBabyPediatricianUrl(babyId: Long): String

    fun getUserPushNotificationUrl(userId: Long): String

    fun getUserPushNotificationConfirmationUrl(userId: Long): String

    /**
     * The only builder that takes a string besides ids; the token becomes part of the URL
     * alongside the user id.
     */
    fun getUserPushNotificationConfirmationDeleteUrl(userId: Long, fcmToken: String): String

    fun getBabyVitalSignalsURL(babyId: Long): String

    fun getBabyVitalSignalsResumedByMinuteSynchronizeURL(babyId: Long): String

    fun getBabyVitalSignalsResumedByHourSynchronizeURL(babyId: Long): String

    fun getBabyStatusSynchronizeURL(babyId: Long): String

    fun getDeviceInfoUrl(deviceId: Long): String
}
