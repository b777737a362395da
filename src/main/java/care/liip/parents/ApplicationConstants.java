/*
 * Gathers the app's shared settings in one static holder: storage, OAuth, token and preference key
 * names, table names, timing values, status thresholds, notification settings and help links. Most
 * private timing fields are read only through static getters, and several getters pick a value
 * through isRealDevice. Other helpers choose values from BuildConfig.FLAVOR, map an ActionProtocol
 * to a help link, or work out a cutoff date for history tables. Nothing here needs an instance,
 * and nothing depends on call order.
 */
package care.liip.parents;

import care.liip.core.entities.ActionProtocol;
import care.liip.parents.presentation.services.SynchronizeDevice;

import java.util.Calendar;
import java.util.Date;

public class ApplicationConstants {

    public final static String PARAMETER_START_SERVICE_DATETIME="startServiceDatetime";

    /**
     * Not final, so any code can reassign it at run time; readers see whatever value was last
     * stored.
     */
    public static int VIBRATION_TIME_SLOW = 1000;

    /**
     * 30 * 1000 evaluates to 30000.
     */
    public static final long STARTCOMMAND_SERVICE_EXPIRED = 30*1000;

    public static final String MAIN_ACTIVITY_RUNNING="main-activity-running";

    public final static String ID = "id";
    public final static String REMOTE_ID = "remoteId";

    /**
     * Several date keys share the same "datetime" text, yet each is a separate constant, so
     * changing one leaves the others as they are.
     */
    public final static String REMOTE_LOG_DATE = "datetime";
    public final static String STATUS_DATE = "datetime";
    public final static String MEASUREMENT_DATE = "datetime";
    public final static String STATUS_EVOLUTION = "evolution";

    public final static String FOREIGN_USER_ID = "user_id";
    public final static String FOREIGN_DEVICE_ID = "device_id";
    public final static String FOREIGN_BABY_ID = "baby_id";
    public final static String FOREIGN_VITALSIGNALS_ID = "vitalsignals_id";

    public final static String USER_EMAIL = "email";
    public final static String USER_COUNTRY = "country";
    public final static String USER_TIMEZONE = "timezone";
    public final static String USER_LANGUAGE = "language";

    public final static String BABY_NAME = "name";
    public final static String BABY_SURNAMES = "surnames";
    public final static String BABY_SEX = "sex";
    public static final String BABY_MALE = "male";
    public static final String BABY_FEMALE = "female";
    public final static String BABY_BIRTHDATE = "dateOfBirth";

    public final static String FIRMWARE_VERSION = "version";

    public final static String VITAL_SIGNAL_DATE = "datetime";

    public final static String TABLE_USER = "user";
    public final static String TABLE_DEVICEINFO = "deviceinfo";
    public final static String TABLE_STATUS = "status";
    public final static String TABLE_VITALSIGNALS = "vitalsignals";
    public final static String TABLE_VITALSIGNALSRESUMEDBYMINUTE = "vitalsignalsresumedbyminute";

    /**
     * 3 * 60 * 1000 = 180000; private, and read only through getStatusExpireTime.
     */
    private final static long STATUS_EXPIRE_TIME = 3 * 60 * 1000;
    /**
     * Private; read only through getStatusNumberOfConfirmationsForChange.
     */
    private final static int STATUS_MONITOR_NUMBER_CONFIRMATIONS_FOR_CHANGE_STATUS = 4;
    public final static int STATUS_MONITOR_NUMBER_VALID_VITALSIGNALS_FOR_IS_EVALUATING = 3;
    public final static int STATUS_MONITOR_NUMBER_VALID_VITALSIGNALS_FOR_IS_EVALUATING_TEST = 3;
    public final static int STATUS_MONITOR_NUMBER_VALID_VITALSIGNALS_FOR_IS_LOADING = 1;
    public final static int STATUS_MONITOR_NUMBER_INVALID_VITALSIGNALS_FOR_IS_LOOS = 5;

    /**
     * 2 * 60 * 1000 = 120000, and the next line gives 30 * 60 * 1000 = 1800000; both are read
     * through their getters.
     */
    private final static long DEVICEINFO_EXPIRE_TIME = 2 * 60 * 1000;
    private final static long DEVICEINFO_DISCONNECTED_WITH_BUFFER_EXPIRE_TIME = 30 * 60 * 1000;

    public final static boolean NIGHT_MODE_ENABLED = false;
    /**
     * The start hour, 20, is greater than the end hour, 8.
     */
    public final static int NIGHT_MODE_HOUR_START = 20;
    public final static int NIGHT_MODE_HOUR_END = 8;


    public final static double HIGHEST_VALUE_PER_HUNDRED = 0.15;

    public final static String CUSTOM_HELP_URL = "custom-help-url";
    public final static String DEFAULT_HELP_URL = "https://vendor.example/es/info/12-guia";
    public final static String ACUTE_HELP_URL = "https://vendor.example/es/info/12-guia#statusAcute";
    public final static String HR_HIGHT_HELP_URL = "https://vendor.example/pulso_alto.html";
    public final static String TEMPERATURE_HIGHT_HELP_URL = "https://vendor.example/temperatura_alta.html";
    public final static String SPO2_LOW_HELP_URL = "https://vendor.example/oxigeno_sangre_bajo.html";
    public final static String LTE_HELP_URL = "https://vendor.example/protocolo_emergencia.html";

    // version de alertas y notificaciones
    public static String NOTIFICATION="notification";
    /**
     * This and the other notification and alert strings below are not final, so code anywhere can
     * replace them.
     */
    public static String OPTIONS_USER_FRAGMENT="options_fragment_user";
    public static String NOTIFICATION_SOUND="sound-notification";
    public static String NOTIFICATION_TITLE="Notificación de Nido";
    public static String NOTIFICATION_MESSAGE="Tiene una notificación de nido";
    public static String ALERT="alert";
    public static String ALERTS_SOUND="sound-alert";

    public static Integer SYNCHRONIZE_LOG_REGISTERS_LIMIT = 50;
    /**
     * Copied once, when the class is initialised; assigning a new value to
     * SYNCHRONIZE_LOG_REGISTERS_LIMIT later does not change this field.
     */
    public static Integer SYNCHRONIZE_VITALSIGNALS_REGISTERS_LIMIT = SYNCHRONIZE_LOG_REGISTERS_LIMIT;

    public final static int HISTORY_DAYS=8;
    public final static int MIN_YEARS=8;
    public final static int MAX_MONTHS=9;

    /**
     * These frequency values are private and reach callers only through the getFrecuency getters
     * below.
     */
    private final static int FRECUENCY_SYNCHRONIZE_DEVICE = 120;
    private final static int FRECUENCY_SYNCHRONIZE_DEVICE_SIMULATION = 10;
    private final static int FRECUENCY_SYNCHRONIZE_STATUS = 60;
    private final static int FRECUENCY_SYNCHRONIZE_REMOTELOG = 60;
    private final static int FRECUENCY_SYNCHRONIZE_DEVICEINFO = 60;
    private final static int FRECUENCY_SERVICES_START = 60;
    private final static int FRECUENCY_SYNCHRONIZE_VITALSIGNALS = 15;
    private final static int FRECUENCY_SYNCHRONIZE_VITALSIGNALS_RESUME = 60;
    private final static int FRECUENCY_SYNCHRONIZER_SERVICE = 15;

    public final static int COMMUNICATION_TIMEOUT_SECONDS=150;

    public final static long SPLASH_SCREEN_TOTAL_DELAY = 5 * 1000;
    public final static long PROGRESS_DIALOG_MINIMUM_MILLISECONDS = 3 * 1000;

    public static final String SERVICE_TAG="SERVICE";

    public static final String OAUTH_GRANT_TYPE="grant_type";
    public static final String OAUTH_TOKEN="token";
    public static final String OAUTH_SCOPE="scope";
    public static final String OAUTH_PASSWORD="password";
    public static final String OAUTH_USERNAME="username";
    public static final String OAUTH_CLIENT_SECRET="client_secret";
    public static final String OAUTH_CLIENT_ID="client_id";

    public final static String USER_PASS="password";

    public static final String TOKEN_ACCESS="token_access";
    public static final String TOKEN_REFRESH="token_refresh";
    public static final String TOKEN_TYPE="token_type";
    public static final String TOKEN_EXPIRES_IN="token_expires_in";
    public static final String TOKEN_SCOPE="token_scope";

    public static final String ISO_DATE_TIME_FORMAT="yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    /**
     * Outside quotes, '0' is not a pattern letter in SimpleDateFormat, so ".000" is literal:
     * formatted text always shows zero milliseconds, for example ...:25.000+0100.
     */
    public static final String ISO_DATE_TIME_FORMAT_WITHOUT_MILLISECONDS="yyyy-MM-dd'T'HH:mm:ss.000Z";

    public static final String DATABASE_NAME="BBDD.db";
    public static final int DATABASE_VERSION=37;

    public final static String SHARED_PREFERENCES_FILE="LiipPreferences";

    public final static String LOGGED="logged";
    public final static String LOGGED_USER_ID="logged_user_id";

    public final static String PUSH_NOTIFIED_COLUMN_NAME="pushNotified";

    public final static String SYNCHRONIZED_AT="synchronizedAt";

    public final static String DEVICE_NAME_PREFIX="Liip";
    public final static String OLD_DEVICE_DFU_NAME="LIIP Pre";

    public static final int NOTIFICATION_STATUS_DEFAULT_ID = 1;
    public static final int NOTIFICATION_BATTERY_DEFAULT_ID = 2;

    public static final int NOTIFICATION_SERVICE_ID = 3;

    /**
     * -1 acts as the value that marks an unusable reading; the next line gives the same marker as
     * a string.
     */
    public static final Double INVALID_VS_VALUE = -1D;
    public static final String INVALID_PIN_VALUE = "-1";

    public static final int LOW_BATTERY_MAX = 15;
    public static final long LONG_TIME_DISCONNECTION_MINUTES = 60;

    /**
     * Two-character status codes, compared as strings rather than numbers.
     */
    public final static String DEVICE_STATUS_PENDING_INFO="00";
    public final static String DEVICE_STATUS_CONTINUE="01";
    public final static String DEVICE_STATUS_STANDBY="10";

    public static final String LAST_BATTERY_LEVEL = "last-battery-level";

    // subscriptions
    public static final String SUBSCRIPTION_ACTIVE = "subscription_active";
    /**
     * Built once, during class initialisation, by appending "/account" to the flavor-based base
     * from getSubscriptionsUrl. That method reads only the compile-time constant
     * BuildConfig.FLAVOR, so the order of the static fields does not matter here.
     */
    public static final String SUBSCRIPTION_ACCOUNT_URL = getSubscriptionsUrl() + "/account";
    public static final String IS_SUBSCRIPTION = "is_subscription";

    /**
     * Maps an ActionProtocol to the help link for that condition, and falls back to the general
     * guide link when none applies.
     */
    public static String getNavigateStatusFromActionProtocol(ActionProtocol actionProtocol) {

        // A null protocol returns before the switch, because switching on a null enum throws
        // NullPointerException.
        if(actionProtocol == null)
            return DEFAULT_HELP_URL;

        switch(actionProtocol)
        {
            case HR_LOW:
                return ACUTE_HELP_URL;
            case HR_HIGHT:
                return HR_HIGHT_HELP_URL;
            case SPO2_LOW:
                return SPO2_LOW_HELP_URL;
            // Fall-through: a low temperature gets the same high-temperature link.
            case TEMPERATURE_HIGHT:
            case TEMPERATURE_LOW:
                return TEMPERATURE_HIGHT_HELP_URL;
            case GENERIC_LTE:
                return LTE_HELP_URL;
        }
        // Any enum constant not listed above leaves the switch and reaches this default.
        return DEFAULT_HELP_URL;
    }

    /**
     * Chooses the subscription base from the build flavor. With FLAVOR set to "pro" in
     * BuildConfig, the "pro" branch is taken.
     */
    private static String getSubscriptionsUrl() {
        switch (BuildConfig.FLAVOR){
            case "dev":
                return "https://subscribe.api.integration.vendor.example/";
            case "pro":
                return  "https://subscription.vendor.example/";
            default:
                return "";
        }
    }

    public static final float CUSTOMIZE_MODE_PREFERENCES_MIN_TEMPERATURE = 26;
    public static final float CUSTOMIZE_MODE_PREFERENCES_MAX_TEMPERATURE = 45;
    public static final float CUSTOMIZE_MODE_PREFERENCES_MIN_TEMPERATURE_CUSTOM_DEFAULT = 30;
    public static final float CUSTOMIZE_MODE_PREFERENCES_MAX_TEMPERATURE_CUSTOM_DEFAULT = 37;
    public static final int CUSTOMIZE_MODE_PREFERENCES_MIN_SPO2 = 80;
    public static final int CUSTOMIZE_MODE_PREFERENCES_MAX_SPO2 = 100;
    public static final int CUSTOMIZE_MODE_PREFERENCES_MIN_SPO2_CUSTOM_DEFAULT = 85;
    public static final int CUSTOMIZE_MODE_PREFERENCES_MIN_HR = 60;

    public static final int CUSTOMIZE_MODE_PREFERENCES_MAX_HR = 240;
    public static final int CUSTOMIZE_MODE_PREFERENCES_MIN_HR_CUSTOM_DEFAULT = 65;
    public static final int CUSTOMIZE_MODE_PREFERENCES_MAX_HR_CUSTOM_DEFAULT = 180;

    /**
     * Passes on BuildConfig.DEBUG, which is false in the BuildConfig shown.
     */
    public static boolean isBuildDebug() {
        return BuildConfig.DEBUG;
    }


    /**
     * Only the "dev" flavor returns true; "pro" falls into default and returns false.
     */
    public static boolean isDemo() {
        switch (BuildConfig.FLAVOR){
            case "dev":
                return true;
            case "pro":
            default:
                return false;
        }
    }

    public static boolean isRealDevice(){
        return true;
    }

    /**
     * Both branches yield SynchronizeDevice.class, so callers get the same class whatever
     * isRealDevice returns.
     */
    public static Class<?> getSynchronizeServiceClass(){
        if(isRealDevice()){
            return SynchronizeDevice.class;
        }
        else{

            return SynchronizeDevice.class;
        }
    }

    public static int getFrecuencySynchronizerService() {
        return FRECUENCY_SYNCHRONIZER_SERVICE;
    }

    /**
     * With isRealDevice returning true, this gives 120; in the other branch it would give 10.
     */
    public static int getFrecuencySynchronizeDevice() {
        return isRealDevice() ? FRECUENCY_SYNCHRONIZE_DEVICE : FRECUENCY_SYNCHRONIZE_DEVICE_SIMULATION;
    }

    public static int getFrecuencySynchronizeStatus() {
        return FRECUENCY_SYNCHRONIZE_STATUS;
    }

    public static int getFrecuencySynchronizeRemoteLog() {
        return FRECUENCY_SYNCHRONIZE_REMOTELOG;
    }

    public static int getFrecuencySynchronizeVitalSignals() {
        return FRECUENCY_SYNCHRONIZE_VITALSIGNALS;
    }

    public static int getFrecuencySynchronizeVitalSignalsResumes() {

        return FRECUENCY_SYNCHRONIZE_VITALSIGNALS_RESUME;
    }

    public static int getFrecuencySynchronizeDeviceInfo() {
        return FRECUENCY_SYNCHRONIZE_DEVICEINFO;
    }

    public static int getFrecuencyServicesStart() {
        return FRECUENCY_SERVICES_START;
    }

    /**
     * With isRealDevice true, this gives 180000; in the other branch it would give a fifth of
     * that, 180000 / 5 = 36000.
     */
    public static long getStatusExpireTime() {
        return isRealDevice() ? STATUS_EXPIRE_TIME : STATUS_EXPIRE_TIME / 5;
    }

    /**
     * Gives 120000 when isRealDevice is true; in the other branch it would give 120000 / 5 =
     * 24000.
     */
    public static long getDeviceInfoExpireTime() {
        return isRealDevice() ? DEVICEINFO_EXPIRE_TIME : DEVICEINFO_EXPIRE_TIME / 5;
    }

    /**
     * Gives 1800000 when isRealDevice is true; in the other branch it would give 1800000 / 5 =
     * 360000.
     */
    public static long getDeviceInfoDisconnectedWithBufferExpireTime() {
        return isRealDevice() ? DEVICEINFO_DISCONNECTED_WITH_BUFFER_EXPIRE_TIME : DEVICEINFO_DISCONNECTED_WITH_BUFFER_EXPIRE_TIME / 5;
    }

    public static int getStatusNumberOfConfirmationsForChange() {
        int frecuency = 1;
        // Both operands are ints, so 4 / 1 = 4 is computed first, Math.ceil(4.0) stays 4.0, and
        // intValue returns 4.
        return Double.valueOf(Math.ceil(STATUS_MONITOR_NUMBER_CONFIRMATIONS_FOR_CHANGE_STATUS / frecuency)).intValue();
    }

    public static int getStatusMonitorNumberValidVitalsignalsForIsEvaluating() {
        // Both constants are 3, so the result is 3 on either branch.
        return isRealDevice() ? STATUS_MONITOR_NUMBER_VALID_VITALSIGNALS_FOR_IS_EVALUATING : STATUS_MONITOR_NUMBER_VALID_VITALSIGNALS_FOR_IS_EVALUATING_TEST;
    }


    /**
     * Returns a cutoff measured back from the current time. Minute and millisecond are set to zero
     * but seconds are kept. Two hours are then taken off for "VitalSignalsResumedByMinute", and
     * HISTORY_DAYS days for any other name. Example: at 14:37:25.500 the minute table gives
     * 12:00:25.000 on the same day.
     */
    public static Date getHistoricDatetimeLimit(String tableName)
    {
        Calendar calendarToValid=Calendar.getInstance();
        Date ini=new Date();
        calendarToValid.setTime(ini);
        // Calendar.getInstance uses the default time zone and locale, so the zeroed minute lines
        // up with the start of the local hour.
        calendarToValid.set(Calendar.MINUTE, 0);
        calendarToValid.set(Calendar.MILLISECOND, 0);
        // A String switch compares with equals, so the names must match case exactly, and a null
        // tableName throws NullPointerException here.
        switch (tableName)
        {
            case "VitalSignalsResumedByMinute":
                // Adding to Calendar.HOUR rolls the date back when needed, so at 01:xx the result
                // falls on the previous day.
                calendarToValid.add(Calendar.HOUR, -2); // 2 horas
                break;
            case "VitalSignalsResumedByHour":
                calendarToValid.add(Calendar.DAY_OF_MONTH, -ApplicationConstants.HISTORY_DAYS); // 8 días
                break;
            default:
                calendarToValid.add(Calendar.DAY_OF_MONTH, -ApplicationConstants.HISTORY_DAYS); // 8 días
        }
        return calendarToValid.getTime();
    }
}
