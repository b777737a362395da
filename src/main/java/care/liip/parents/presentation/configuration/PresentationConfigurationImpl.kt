/*
 * Supplies the presentation layer with user-facing text and tunable values from three sources:
 * Android string resources for fixed messages, Firebase Remote Config for timings, URLs and a
 * feature flag, and the core configuration for localized status-tag messages. Every property uses
 * a custom getter, so each read goes back to its source and nothing is cached here. URL and flag
 * lookups share one fallback chain: the parameter name with a suffix (the locale's language code
 * or the manufacturer) is tried first, then the bare name, then an empty string or another
 * default. Tag messages go to the core configuration first and only use local resources when it
 * hands the tag back unchanged.
 */
package care.liip.parents.presentation.configuration

import android.content.res.Resources
import android.util.Log

import care.liip.core.config.ICvsConfiguration
import care.liip.core.entities.ActionProtocol
import care.liip.parents.R
import care.liip.parents.data.configuration.DataConfigurationImpl
import care.liip.parents.presentation.base.StatusDescriptionType
import care.liip.parents.presentation.configuration.contracts.PresentationConfiguration

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import java.util.Locale

/**
 * Implements PresentationConfiguration. The injected locale supplies only the language suffix for
 * remote URL keys, and manufacturer is the suffix for the BLE flag key.
 */
class PresentationConfigurationImpl(
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val resources: Resources,
    private val locale: Locale,
    private val manufacturer: String,
    private val cvsConfiguration: ICvsConfiguration
) : PresentationConfiguration {

  /**
   * The privilege name picks which phrase fills the template's format placeholder; null or any
   * unrecognised name gets the generic phrase. Lowercasing uses the device default locale, not the
   * injected one.
   */
  override fun getNoPrivilegeMessage(privilegeName: String?): String =
      String.format(
          resources.getString(R.string.action_not_allowed_for_text),
          when (privilegeName) {
            "PRIVILEGE_BABY_EDIT" ->
                resources.getString(R.string.privilege_baby_edit_text).lowercase(Locale.getDefault())
            "PRIVILEGE_USER_EDIT" ->
                resources.getString(R.string.privilege_user_edit_text).lowercase(Locale.getDefault())
            else -> resources.getString(R.string.privilege_generic_text).lowercase(Locale.getDefault())
          })

  /**
   * Resource strings resolve against the configuration of the Resources instance passed in,
   * independently of the injected locale.
   */
  override val noPresenceStatusMessage: String get() =
      resources.getString(R.string.main_status_message_no_presence)

  override val invalidDataMessage: String get() =
      resources.getString(R.string.main_status_message_invalid_data)

  /**
   * FirebaseRemoteConfig.getLong yields 0 for an unset key, so this and every other Long getter
   * here returns 0 when the parameter is missing.
   */
  override val pushDeviceInfoExpirationSeconds: Long get() =
      firebaseRemoteConfig.getLong(PARAMETER_PUSH_DEVICEINFO_EXPIRATION_SECONDS)

  override val pushStatusExpirationSeconds: Long get() =
      firebaseRemoteConfig.getLong(PARAMETER_PUSH_STATUS_EXPIRATION_SECONDS)

  override val pushVitalSignalsForDisplayExpirationSeconds: Long get() =
      firebaseRemoteConfig.getLong(PARAMETER_PUSH_VITALSIGNALSFORDISPLAY_EXPIRATION_SECONDS)

  override val standBySecondaryModeMessage: String get() =
      resources.getString(R.string.main_status_message_secondary_stand_by)

  override val transferBufferSecondaryModeMessage: String get() =
      resources.getString(R.string.main_transfer_buffer_message_secondary_stand_by)

  override val millisecondsForScanHelp: Long get() =
      firebaseRemoteConfig.getLong(PARAMETER_SCAN_HELP_TIME_IN_MILLISECONDS)

  override val deviceNotFoundTimeoutSeconds: Long get() =
      firebaseRemoteConfig.getLong(PARAMETER_DEVICE_NOT_FOUND_TIMEOUT_IN_SECONDS)

  /**
   * A null device name is replaced by the literal "unknown", which is not localized.
   */
  override fun getChangeDeviceHelpMessage(deviceName: String?) =
      String.format(
          resources.getString(R.string.main_change_device_help_message), deviceName ?: "unknown")

  override val millisecondsForChangeDeviceHelp: Long get() =
      firebaseRemoteConfig.getLong(PARAMETER_CHANGE_LIIP_HELP_TIME_IN_MILLISECONDS)

  override val minSecondsForNotifyNoPresence: Long get() =
      firebaseRemoteConfig.getLong(PARAMETER_NOTIFICATION_NO_PRESENCE_MIN_SECONDS)

  override val scanHelpMessage: String get() =
      resources.getString(R.string.main_scan_help_message)

  /**
   * Same fallback chain as below, but callers receive an empty string instead of null when neither
   * key has a value.
   */
  private fun getTaggedOrDefaultParameter(
      parameter: String,
      tag: String
  ): String = getTaggedOrDefaultOrNullParameter(parameter, tag) ?: ""

  // Reads "<parameter>_<tag>" and falls back to the untagged parameter when it is empty; null when
  // both are empty.
  private fun getTaggedOrDefaultOrNullParameter(parameter: String, tag: String): String? {
    // getString returns an empty string for unset keys, so emptiness covers both "unset" and "set
    // to empty". Example: parameter "presentation_help_default_url" with tag "en" reads
    // "presentation_help_default_url_en" first.
    var read = firebaseRemoteConfig.getString("${parameter}_$tag")
    if (read.isEmpty()) {
      Log.w(TAG, "Tagged parameter ${parameter}_$tag not defined")
      // Only reached when the tagged key is empty; a non-empty tagged value always wins over the
      // untagged one.
      read = firebaseRemoteConfig.getString(parameter)
    }
    if (read.isEmpty()) {
      Log.w(TAG, "Default parameter $parameter not defined")
    }
    return read.ifEmpty { null }
  }

  /**
   * The when has no else branch, so adding a StatusDescriptionType constant will not compile until
   * it is mapped to a help URL key here.
   */
  override fun getStatusHelpUrl(statusDescriptionType: StatusDescriptionType): String {
    val defaultUrlParameter = when (statusDescriptionType) {
      StatusDescriptionType.ALL_READY ->
        PARAMETER_HELP_ALL_READY_URL
      StatusDescriptionType.CHECK_FIT ->
        PARAMETER_HELP_CHECK_FIT_URL
      StatusDescriptionType.CALCULATING ->
        PARAMETER_HELP_CALCULATING_URL
      StatusDescriptionType.USING_MEMORY ->
        PARAMETER_HELP_USING_MEMORY_URL
      StatusDescriptionType.SENSORS_OFF ->
        PARAMETER_HELP_SENSORS_OFF_URL
      StatusDescriptionType.DOWNLOADING_DATA ->
        PARAMETER_HELP_DOWNLOADING_DATA_URL
      StatusDescriptionType.SCANNING ->
        PARAMETER_HELP_SEARCHING_URL
    }
    // The tag is the locale's language code, e.g. "es" turns the SCANNING key into
    // "presentation_help_searching_url_es"; the result is "" if neither variant is set.
    return getTaggedOrDefaultParameter(defaultUrlParameter, locale.language)
  }

  override val helpUrl get() =
      getTaggedOrDefaultParameter(PARAMETER_HELP_DEFAULT_URL, locale.language)

  override val disconnectedWithBufferMessage: String get() =
      resources.getString(R.string.main_disconnected_buffer_message)

  override val temperatureHelpUrl: String get() =
      getTaggedOrDefaultParameter(PARAMETER_HELP_TEMPERATURE_URL, locale.language)

  override val scanMessage: String get() = resources.getString(R.string.main_scan_message)

  /**
   * Unlike the change-device help message, a null device name becomes an empty string here.
   */
  override fun getScanStatusMessage(deviceName: String?): String =
      String.format(resources.getString(R.string.main_scan_status_message), deviceName ?: "")

  override val retryScanMessage: String get() =
      resources.getString(R.string.main_scan_retry_message)

  override val retryScanAndBufferMessage: String get() =
      resources.getString(R.string.main_scan_retry_and_buffer_message)

  override val disconnectedLabel: String get() =
      resources.getString(R.string.main_connection_status_disconnected)

  override val connectedLabel: String get() =
      resources.getString(R.string.main_connection_status_connected)

  override val connectingLabel: String get() =
      resources.getString(R.string.main_connection_status_connecting)

  override val scanningLabel: String get() =
      resources.getString(R.string.main_connection_status_scanning)

  override val unstableDataMessage: String get() =
      resources.getString(R.string.main_unstable_data_message)

  override val normalityDataMessage: String get() =
      resources.getString(R.string.message_status_gravity_normality)

  override val transferBufferMessage: String get() =
      resources.getString(R.string.main_transfer_buffer_message)

  override val indeterminateDataMessage: String get() =
      resources.getString(R.string.main_indeterminate_data_message)

  override val exceedThresholdNotificationLengthSeconds: Long get() =
      firebaseRemoteConfig.getLong(PARAMETER_NOTIFICATION_EXCEED_THRESHOLD_LENGTH_SECONDS)

  override val powerOffNotificationLengthSeconds: Long get() =
      firebaseRemoteConfig.getLong(PARAMETER_NOTIFICATION_POWER_OFF_LENGTH_SECONDS)

  override val lowBatteryNotificationLengthSeconds: Long get() =
      firebaseRemoteConfig.getLong(PARAMETER_NOTIFICATION_LOW_BATTERY_LENGTH_SECONDS)

  override val disconnectedNotificationLengthSeconds: Long get() =
      firebaseRemoteConfig.getLong(PARAMETER_NOTIFICATION_DISCONNECTED_LENGTH_SECONDS)

  override val statusLTENotificationLengthSeconds: Long get() =
      firebaseRemoteConfig.getLong(PARAMETER_NOTIFICATION_LTE_LENGTH_SECONDS)

  override val statusACUTENotificationLengthSeconds: Long get() =
      firebaseRemoteConfig.getLong(PARAMETER_NOTIFICATION_ACUTE_LENGTH_SECONDS)

  override val statusIndeterminateDataNotificationLengthSeconds: Long get() =
      firebaseRemoteConfig.getLong(PARAMETER_NOTIFICATION_INDETERMINATE_DATA_LENGTH_SECONDS)

  /**
   * Builds a new DataConfigurationImpl on the same Remote Config for every read and joins its
   * authenticationApi and the localized path with "/". If the path parameter is unset, the result
   * ends with the bare slash.
   */
  override val resetPasswordUrl: String get() =
      "${DataConfigurationImpl(firebaseRemoteConfig)
          .authenticationApi}/${getTaggedOrDefaultParameter(
          PARAMETER_RESET_PASSWORD_URL, locale.language)}"

  override val termsOfUseUrl: String get() =
      getTaggedOrDefaultParameter(PARAMETER_TERMS_OF_USE_URL, locale.language)

  /**
   * Only an exact "0" turns this off. An unset parameter yields "", which is not "0", so the flag
   * reads true. For manufacturer "X", "presentation_ble_advanced_management_X" is tried before the
   * untagged key.
   */
  override val isBLEAdvancedManagement: Boolean get() =
      getTaggedOrDefaultParameter(PARAMETER_BLE_ADVANCED_MANAGEMENT, manufacturer) != "0"

  /**
   * HR_LOW is served by the acute help key. Null and any protocol not listed fall to the default
   * help URL.
   */
  override fun getActionProtocolUrl(actionProtocol: ActionProtocol?): String {
    val defaultUrlParameter = when (actionProtocol) {
      ActionProtocol.HR_LOW -> PARAMETER_HELP_ACUTE_URL
      ActionProtocol.HR_HIGHT -> PARAMETER_HELP_HR_HIGHT_URL
      ActionProtocol.SPO2_LOW -> PARAMETER_HELP_SPO2_LOW_URL
      ActionProtocol.TEMPERATURE_HIGHT -> PARAMETER_HELP_TEMPERATURE_HIGHT_URL
      ActionProtocol.GENERIC_LTE -> PARAMETER_HELP_LTE_URL
      else -> PARAMETER_HELP_DEFAULT_URL
    }
    return getTaggedOrDefaultParameter(defaultUrlParameter, locale.language)
  }

  /**
   * When the core configuration has no localized message, the key itself is returned.
   * getTagMessage depends on this to detect a miss.
   */
  override fun getLiipCoreMessage(key: String): String =
      cvsConfiguration.getLocalizedMessage(key) ?: key

  /**
   * A core result equal to the tag counts as untranslated, whether the core returned null or
   * literally the tag. Only then are local resources used. For example,
   * "disconnection_without_buffer" shows the retry-scan message, and an unmatched tag such as
   * "foo" becomes "unknown foo".
   */
  override fun getTagMessage(tag: String) =
      getLiipCoreMessage(tag).let { coreMessage ->
        if (coreMessage == tag) {
          when (tag) {
            "no_presence" -> noPresenceStatusMessage
            "standby" -> standBySecondaryModeMessage
            "unstable_data" -> unstableDataMessage
            "indeterminate_data" -> indeterminateDataMessage
            "invalid_data" -> invalidDataMessage
            "disconnection_with_buffer" -> disconnectedWithBufferMessage
            "disconnection_without_buffer" -> retryScanMessage
            "transfer_buffer" -> transferBufferMessage
            else -> "unknown $tag"
          }
        } else {
          coreMessage
        }
      }

  /**
   * Same lookup as getStatusHelpUrl, with no extra fallback.
   */
  override fun getStatusUrl(statusDescriptionType: StatusDescriptionType): String = getStatusHelpUrl(statusDescriptionType)

  /**
   * Example: tag "NO_PRESENCE" with language "fr" tries
   * "presentation_status_tag_no_presence_url_fr", then "presentation_status_tag_no_presence_url",
   * then the French and untagged default help URL, and finally "".
   */
  override fun getStatusMessageTagOrDefaultUrl(tag: String): String {
    // The tag is lowercased with the default locale before building the key, so a tag's case does
    // not change which parameter is read.
    val tagUrlParameter = "presentation_status_tag_${tag.lowercase(Locale.getDefault())}_url"
    // When both keys are unset, the default help URL is used.
    return getTaggedOrDefaultOrNullParameter(tagUrlParameter, locale.language)
      ?: getTaggedOrDefaultParameter(PARAMETER_HELP_DEFAULT_URL, locale.language)
  }

  /**
   * Remote Config parameter names. Those read through the tag fallback are base names that may
   * also exist with a "_<suffix>" variant. TAG labels the warnings logged when a lookup is empty.
   */
  companion object {
    private const val TAG = "PresentationConfig"

    private const val PARAMETER_PUSH_DEVICEINFO_EXPIRATION_SECONDS =
        "presentation_push_deviceinfo_expiration_seconds"
    private const val PARAMETER_PUSH_STATUS_EXPIRATION_SECONDS =
        "presentation_push_status_expiration_seconds"
    private const val PARAMETER_PUSH_VITALSIGNALSFORDISPLAY_EXPIRATION_SECONDS =
        "presentation_push_vitalsignalsfordisplay_expiration_seconds"
    private const val PARAMETER_SCAN_HELP_TIME_IN_MILLISECONDS =
        "presentation_scan_help_time_in_milliseconds"
    private const val PARAMETER_DEVICE_NOT_FOUND_TIMEOUT_IN_SECONDS =
        "presentation_device_not_found_timeout_in_seconds"
    private const val PARAMETER_CHANGE_LIIP_HELP_TIME_IN_MILLISECONDS =
        "presentation_change_liip_help_time_in_milliseconds"
    private const val PARAMETER_NOTIFICATION_NO_PRESENCE_MIN_SECONDS =
        "presentation_notification_no_presence_min_seconds"
    private const val PARAMETER_NOTIFICATION_EXCEED_THRESHOLD_LENGTH_SECONDS =
        "presentation_notification_exceed_threshold_length_seconds"
    private const val PARAMETER_NOTIFICATION_DISCONNECTED_LENGTH_SECONDS =
        "presentation_notification_disconnected_length_seconds"
    private const val PARAMETER_NOTIFICATION_POWER_OFF_LENGTH_SECONDS =
        "presentation_notification_power_off_length_seconds"
    private const val PARAMETER_NOTIFICATION_LOW_BATTERY_LENGTH_SECONDS =
        "presentation_notification_low_battery_length_seconds"
    private const val PARAMETER_NOTIFICATION_LTE_LENGTH_SECONDS =
        "presentation_notification_lte_length_seconds"
    private const val PARAMETER_NOTIFICATION_ACUTE_LENGTH_SECONDS =
        "presentation_notification_acute_length_seconds"
    private const val PARAMETER_NOTIFICATION_INDETERMINATE_DATA_LENGTH_SECONDS =
        "presentation_notification_indeterminate_data_length_seconds"
    private const val PARAMETER_RESET_PASSWORD_URL =
        "presentation_reset_password_url"
    private const val PARAMETER_TERMS_OF_USE_URL =
        "presentation_terms_of_use_url"
    private const val PARAMETER_BLE_ADVANCED_MANAGEMENT =
        "presentation_ble_advanced_management"

    /**
     * Every help URL key below is read with the language suffix first, so each can have
     * per-language variants in Remote Config.
     */
    private const val PARAMETER_HELP_ACUTE_URL = "presentation_help_acute_url"
    private const val PARAMETER_HELP_HR_HIGHT_URL = "presentation_help_hr_hight_url"
    private const val PARAMETER_HELP_SPO2_LOW_URL = "presentation_help_spo2_low_url"
    private const val PARAMETER_HELP_TEMPERATURE_HIGHT_URL = "presentation_help_temperature_hight_url"
    private const val PARAMETER_HELP_TEMPERATURE_URL = "presentation_help_temperature_url"
    private const val PARAMETER_HELP_LTE_URL = "presentation_help_lte_url"
    private const val PARAMETER_HELP_DEFAULT_URL = "presentation_help_default_url"
    private const val PARAMETER_HELP_ALL_READY_URL = "presentation_help_all_ready_url"
    private const val PARAMETER_HELP_CHECK_FIT_URL = "presentation_help_check_fit_url"
    private const val PARAMETER_HELP_CALCULATING_URL = "presentation_help_calculating_url"
    private const val PARAMETER_HELP_USING_MEMORY_URL = "presentation_help_using_memory_url"
    private const val PARAMETER_HELP_SENSORS_OFF_URL = "presentation_help_sensors_off_url"
    private const val PARAMETER_HELP_DOWNLOADING_DATA_URL = "presentation_help_downloading_data_url"
    private const val PARAMETER_HELP_SEARCHING_URL = "presentation_help_searching_url"
  }
}
