/*
 * Supplies version-zero protocol constants: every getter returns a fixed static value, so
 * instances hold no state and any number of them answer identically. Command framing is built by
 * formatting the tag patterns with the command type code. Field positions are zero-based and
 * restart at 0 for each kind of body: device information uses 0 to 5, measurements 0 to 2, IMU
 * readings 0 to 5 and errors 0 to 2. Status and command codes are strings, so "01" and "1" would
 * be different values.
 */
package care.liip.devicecommunication.configuration;

public class CommunicationConfigurationV0 implements CommunicationConfiguration {
    /**
     * Format patterns with one %s slot for a type code; within this class they are used only to
     * build OPEN_COMMAND and CLOSE_COMMAND below.
     */
    private static final String OPEN_TAG = "<%s>";
    private static final String CLOSE_TAG = "</%s>";
    /**
     * The status code sits in the first field of its body.
     */
    private static final int STATUS_CODE_POSITION = 0;
    /**
     * Semicolon placed between body fields; Message keeps its own copy of the same character, so
     * changing one does not change the other.
     */
    private static final String FIELD_SEPARATOR = ";";
    /**
     * Device information body layout: version, status, battery, buffer, power, presence, in that
     * order.
     */
    private static final int DEVICEINFO_FIELD_VERSION = 0;
    private static final int DEVICEINFO_FIELD_STATUS = 1;
    private static final int DEVICEINFO_FIELD_BATTERY = 2;
    private static final int DEVICEINFO_FIELD_BUFFER = 3;
    private static final int DEVICEINFO_FIELD_POWER = 4;
    private static final int DEVICEINFO_FIELD_PRESENCE = 5;
    /**
     * Measurement body layout: HR, SpO2 and temperature in fields 0, 1 and 2.
     */
    private static final int MEASUREMENT_FIELD_HR = 0;
    private static final int MEASUREMENT_FIELD_SPO2 = 1;
    private static final int MEASUREMENT_FIELD_TEMPERATURE = 2;
    /**
     * IMU body layout: the accelerometer X, Y and Z axes in fields 0 to 2, then the gyroscope X, Y
     * and Z axes in fields 3 to 5.
     */
    private static final int IMU_FIELD_ACCELEROMETER_X = 0;
    private static final int IMU_FIELD_ACCELEROMETER_Y = 1;
    private static final int IMU_FIELD_ACCELEROMETER_Z = 2;
    private static final int IMU_FIELD_GYROSCOPE_X = 3;
    private static final int IMU_FIELD_GYROSCOPE_Y = 4;
    private static final int IMU_FIELD_GYROSCOPE_Z = 5;
    /**
     * The error body puts the datetime first (0), the code second (1) and the additional info
     * third (2), which is not the order these constants are declared in.
     */
    private static final int ERROR_FIELD_CODE = 1;
    private static final int ERROR_FIELD_DATETIME = 0;
    private static final int ERROR_FIELD_ADDITIONAL_INFO = 2;
    /**
     * Actigraph data body: period, activity, then the completed-period field.
     */
    private static final int ACTIGRAPH_PERIOD_POSITION = 0;
    private static final int ACTIGRAPH_ACTIVITY_POSITION = 1;
    private static final int ACTIGRAPH_COMPLETED_PERIOD = 2;
    /**
     * Actigraph configuration body: minimum acceleration limit, sampling frequency, epoch seconds
     * and sending frequency in fields 0 to 3.
     */
    private static final int ACTIGRAPH_CONFIGURATION_FIELD_MINIMUM_ACCELERATION_LIMIT = 0;
    private static final int ACTIGRAPH_CONFIGURATION_FIELD_SAMPLING_FREQUENCY = 1;
    private static final int ACTIGRAPH_CONFIGURATION_FIELD_EPOCH_SECONDS = 2;
    private static final int ACTIGRAPH_CONFIGURATION_FIELD_SENDING_FREQUENCY = 3;
    private static final int POSITION_MESSAGE_POSITION_FIELD_POSITION = 0;
    /**
     * Type code placed inside both command tags.
     */
    private static final String COMMAND_TYPE_CODE = "C";
    /**
     * Inside a command body the command code comes first and its parameter second.
     */
    private static final int COMMAND_CODE_POSITION = 0;
    private static final int COMMAND_PARAMETER_POSITION = 1;
    /**
     * Command codes are all three-digit strings, while status codes have one or two digits, so no
     * command code equals a status code.
     */
    private static final String COMMAND_STATUS_CODE = "101";
    private static final String COMMAND_INFO_CODE = "201";
    private static final String COMMAND_BUFFER_CODE = "202";
    private static final String COMMAND_FIRMWARE_UPGRADE_CODE = "203";
    private static final String COMMAND_TEMPERATURE_CALCULATE_CODE = "205";
    private static final String COMMAND_GET_ACTIGRAPH_CONFIGURATION_CODE = "206";
    private static final String COMMAND_GET_POSITION_CODE = "207";
    private static final String COMMAND_SYNCHONIZE_DATETIME_CODE = "102";
    private static final String COMMAND_SET_ACTIGRAPH_CONFIGURATION_CODE = "104";
    /**
     * Two-digit status codes; the leading zero in "00" to "04" must be kept, since a string "0"
     * would not equal "00".
     */
    private static final String STATUS_CODE_MEASURE_DEBUG = "00";
    private static final String STATUS_CODE_MEASURE_CONTINUOUS = "01";
    private static final String STATUS_CODE_MEASURE_PAUSE_1 = "02";
    private static final String STATUS_CODE_MEASURE_PAUSE_2 = "03";
    private static final String STATUS_CODE_MEASURE_PAUSE_3 = "04";
    private static final String STATUS_CODE_STANDBY = "10";
    private static final String STATUS_CODE_BUFFER_TRANSFER_START = "11";
    private static final String STATUS_CODE_FIRMWARE_UPGRADE = "12";
    private static final String STATUS_CODE_AUTOMATIC_POWER_OFF = "13";
    private static final String STATUS_CODE_DEVICE_READY = "14";
    private static final String STATUS_CODE_BUFFER_TRANSFER_END = "15";
    private static final String STATUS_CODE_DATETIME_SYNCHRONIZE = "16";
    private static final String STATUS_CODE_TEMPERATURE_CALCULATE = "17";
    /**
     * Unlike every other status code this one is a single character, so its length differs from
     * the rest.
     */
    private static final String STATUS_CODE_ACTIGRAPH = "7";
    /**
     * Formatted once at class load, so the tag getters return the same String instance on every
     * call; with type code "C" these are "<C>" and "</C>".
     */
    private static final String OPEN_COMMAND = String.format(OPEN_TAG, COMMAND_TYPE_CODE);
    private static final String CLOSE_COMMAND = String.format(CLOSE_TAG, COMMAND_TYPE_CODE);

    @Override
    public String getCommandOpenTag() {
        // Returns the precomputed "<C>" rather than formatting OPEN_TAG on each call.
        return OPEN_COMMAND;
    }

    @Override
    public String getCommandCloseTag() {
        // Returns the precomputed "</C>", the counterpart of the opening tag.
        return CLOSE_COMMAND;
    }

    @Override
    public int getActigraphActivityPosition() {
        return ACTIGRAPH_ACTIVITY_POSITION;
    }

    @Override
    public int getActigraphCompletedPeriodPosition() {
        return ACTIGRAPH_COMPLETED_PERIOD;
    }

    @Override
    public int getActigraphConfigurationEpochSecondsPosition() {
        return ACTIGRAPH_CONFIGURATION_FIELD_EPOCH_SECONDS;
    }

    @Override
    public int getActigraphConfigurationMinimumAccelerationLimitPosition() {
        return ACTIGRAPH_CONFIGURATION_FIELD_MINIMUM_ACCELERATION_LIMIT;
    }

    @Override
    public int getActigraphConfigurationSamplingFrequencyPosition() {
        return ACTIGRAPH_CONFIGURATION_FIELD_SAMPLING_FREQUENCY;
    }

    @Override
    public int getActigraphConfigurationSendingFrequencyPosition() {
        return ACTIGRAPH_CONFIGURATION_FIELD_SENDING_FREQUENCY;
    }

    @Override
    public int getActigraphPeriodPosition() {
        return ACTIGRAPH_PERIOD_POSITION;
    }

    @Override
    public String getBufferCommandCode() {
        return COMMAND_BUFFER_CODE;
    }

    @Override
    public int getCommandCodePosition() {
        return COMMAND_CODE_POSITION;
    }

    @Override
    public int getCommandParameterPosition() {
        // Returns 1, the field right after the command code.
        return COMMAND_PARAMETER_POSITION;
    }

    @Override
    public String getCommandTypeCode() {
        return COMMAND_TYPE_CODE;
    }

    @Override
    public int getErrorAdditionalInfo() {
        // Returns 2, the additional-info field of an error body, which follows the code field.
        return ERROR_FIELD_ADDITIONAL_INFO;
    }

    @Override
    public int getErrorCodePosition() {
        return ERROR_FIELD_CODE;
    }

    @Override
    public int getErrorDatetimePosition() {
        // Returns 0: the datetime leads the error body, ahead of the code at position 1.
        return ERROR_FIELD_DATETIME;
    }

    @Override
    public String getFieldSeparator() {
        // Returns ";"; a measurement body such as "72;98;36" therefore splits into HR, SpO2 and
        // temperature at positions 0, 1 and 2.
        return FIELD_SEPARATOR;
    }

    @Override
    public String getFirmwareUpgradeCommandCode() {
        return COMMAND_FIRMWARE_UPGRADE_CODE;
    }

    @Override
    public String getGetActigraphConfigurationCommandCode() {
        return COMMAND_GET_ACTIGRAPH_CONFIGURATION_CODE;
    }

    @Override
    public String getGetPositionCommandCode() {
        return COMMAND_GET_POSITION_CODE;
    }

    @Override
    public int getIMUAccelerometerXPosition() {
        return IMU_FIELD_ACCELEROMETER_X;
    }

    @Override
    public int getIMUAccelerometerYPosition() {
        return IMU_FIELD_ACCELEROMETER_Y;
    }

    @Override
    public int getIMUAccelerometerZPosition() {
        return IMU_FIELD_ACCELEROMETER_Z;
    }

    @Override
    public int getIMUGyroscopeXPosition() {
        // Returns 3, the first gyroscope field, directly after the three accelerometer fields.
        return IMU_FIELD_GYROSCOPE_X;
    }

    @Override
    public int getIMUGyroscopeYPosition() {
        return IMU_FIELD_GYROSCOPE_Y;
    }

    @Override
    public int getIMUGyroscopeZPosition() {
        return IMU_FIELD_GYROSCOPE_Z;
    }

    @Override
    public String getInfoCommandCode() {
        return COMMAND_INFO_CODE;
    }

    @Override
    public int getInformationBatteryPosition() {
        // Returns 2; for a device information body "a;b;c;d;e;f" this selects "c".
        return DEVICEINFO_FIELD_BATTERY;
    }

    @Override
    public int getInformationBufferPosition() {
        return DEVICEINFO_FIELD_BUFFER;
    }

    @Override
    public int getInformationPowerPosition() {
        return DEVICEINFO_FIELD_POWER;
    }

    @Override
    public int getInformationPresencePosition() {
        return DEVICEINFO_FIELD_PRESENCE;
    }

    @Override
    public int getInformationStatusPosition() {
        // Returns 1, the second field of a device information body, not the leading status field
        // used by getStatusCodePosition.
        return DEVICEINFO_FIELD_STATUS;
    }

    @Override
    public int getInformationVersionPosition() {
        return DEVICEINFO_FIELD_VERSION;
    }

    @Override
    public int getMeasurementHrPosition() {
        return MEASUREMENT_FIELD_HR;
    }

    @Override
    public int getMeasurementSpO2Position() {
        return MEASUREMENT_FIELD_SPO2;
    }

    @Override
    public int getMeasurementTemperaturePosition() {
        return MEASUREMENT_FIELD_TEMPERATURE;
    }

    @Override
    public int getPositionMessagePositionFieldPosition() {
        // Returns 0: a position message carries its position in the first field.
        return POSITION_MESSAGE_POSITION_FIELD_POSITION;
    }

    @Override
    public String getSetActigraphConfigurationCommandCode() {
        return COMMAND_SET_ACTIGRAPH_CONFIGURATION_CODE;
    }

    @Override
    public String getStatusCodeActigraph() {
        // Returns "7", the one-character status code.
        return STATUS_CODE_ACTIGRAPH;
    }

    @Override
    public String getStatusCodeAutomaticPowerOff() {
        return STATUS_CODE_AUTOMATIC_POWER_OFF;
    }

    @Override
    public String getStatusCodeBufferTransferEnd() {
        return STATUS_CODE_BUFFER_TRANSFER_END;
    }

    @Override
    public String getStatusCodeBufferTransferStart() {
        return STATUS_CODE_BUFFER_TRANSFER_START;
    }

    @Override
    public String getStatusCodeDatetimeSynchronized() {
        return STATUS_CODE_DATETIME_SYNCHRONIZE;
    }

    @Override
    public String getStatusCodeDeviceReady() {
        return STATUS_CODE_DEVICE_READY;
    }

    @Override
    public String getStatusCodeFirmwareUpgrade() {
        return STATUS_CODE_FIRMWARE_UPGRADE;
    }

    @Override
    public String getStatusCodeMeasureContinuous() {
        // Returns "01"; the leading zero belongs to the code.
        return STATUS_CODE_MEASURE_CONTINUOUS;
    }

    @Override
    public String getStatusCodeMeasureDebug() {
        return STATUS_CODE_MEASURE_DEBUG;
    }

    @Override
    public String getStatusCodeMeasurePause1() {
        return STATUS_CODE_MEASURE_PAUSE_1;
    }

    @Override
    public String getStatusCodeMeasurePause2() {
        return STATUS_CODE_MEASURE_PAUSE_2;
    }

    @Override
    public String getStatusCodeMeasurePause3() {
        return STATUS_CODE_MEASURE_PAUSE_3;
    }

    @Override
    public int getStatusCodePosition() {
        // Returns 0, the same index as several body positions, since each index only has meaning
        // within one kind of body.
        return STATUS_CODE_POSITION;
    }

    @Override
    public String getStatusCodeStandBy() {
        return STATUS_CODE_STANDBY;
    }

    @Override
    public String getStatusCodeTemperatureCalculate() {
        return STATUS_CODE_TEMPERATURE_CALCULATE;
    }

    @Override
    public String getStatusCommandCode() {
        return COMMAND_STATUS_CODE;
    }

    @Override
    public String getSynchronizeDatetimeCommandCode() {
        // Returns "102", one of the two command codes below the 200 range together with "104".
        return COMMAND_SYNCHONIZE_DATETIME_CODE;
    }

    @Override
    public String getTemperatureCalculateCommandCode() {
        return COMMAND_TEMPERATURE_CALCULATE_CODE;
    }
}
