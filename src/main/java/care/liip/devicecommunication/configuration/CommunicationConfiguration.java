/*
 * Declares the wire-protocol layout a device link depends on: the tags that wrap a command, the
 * field separator, string codes for each command and device status, and zero-based field positions
 * for each kind of message body. Positions index the fields left after splitting a body on the
 * separator. Each kind of body has its own numbering, so equal positions in different groups do
 * not clash. Codes are returned as strings, so a leading zero is part of the code.
 */
package care.liip.devicecommunication.configuration;

public interface CommunicationConfiguration {
    /**
     * Returns the complete opening tag for a command, ready to prepend, not a format pattern.
     */
    String getCommandOpenTag();

    String getCommandCloseTag();

    int getActigraphActivityPosition();

    int getActigraphCompletedPeriodPosition();

    int getActigraphConfigurationEpochSecondsPosition();

    int getActigraphConfigurationMinimumAccelerationLimitPosition();

    int getActigraphConfigurationSamplingFrequencyPosition();

    int getActigraphConfigurationSendingFrequencyPosition();

    int getActigraphPeriodPosition();

    String getBufferCommandCode();

    int getCommandCodePosition();

    int getCommandParameterPosition();

    String getCommandTypeCode();

    /**
     * Despite the missing suffix this is a field position within an error body, like the two
     * getters that follow it.
     */
    int getErrorAdditionalInfo();

    int getErrorCodePosition();

    int getErrorDatetimePosition();

    String getFieldSeparator();

    String getFirmwareUpgradeCommandCode();

    String getGetActigraphConfigurationCommandCode();

    String getGetPositionCommandCode();

    int getIMUAccelerometerXPosition();

    int getIMUAccelerometerYPosition();

    int getIMUAccelerometerZPosition();

    int getIMUGyroscopeXPosition();

    int getIMUGyroscopeYPosition();

    int getIMUGyroscopeZPosition();

    String getInfoCommandCode();

    int getInformationBatteryPosition();

    int getInformationBufferPosition();

    int getInformationPowerPosition();

    int getInformationPresencePosition();

    int getInformationStatusPosition();

    int getInformationVersionPosition();

    int getMeasurementHrPosition();

    int getMeasurementSpO2Position();

    int getMeasurementTemperaturePosition();

    int getPositionMessagePositionFieldPosition();

    String getSetActigraphConfigurationCommandCode();

    String getStatusCodeActigraph();

    String getStatusCodeAutomaticPowerOff();

    String getStatusCodeBufferTransferEnd();

    String getStatusCodeBufferTransferStart();

    String getStatusCodeDatetimeSynchronized();

    String getStatusCodeDeviceReady();

    String getStatusCodeFirmwareUpgrade();

    String getStatusCodeMeasureContinuous();

    String getStatusCodeMeasureDebug();

    String getStatusCodeMeasurePause1();

    String getStatusCodeMeasurePause2();

    String getStatusCodeMeasurePause3();

    int getStatusCodePosition();

    String getStatusCodeStandBy();

    String getStatusCodeTemperatureCalculate();

    String getStatusCommandCode();

    String getSynchronizeDatetimeCommandCode();

    String getTemperatureCalculateCommandCode();
}
