/*
 * Callback contract with one no-argument method for each device status, from firmware upgrade
 * through measuring modes, buffer transfer, power-off and standby. States are told apart only by
 * which method is called.
 */
package care.liip.devicecommunication.listeners;

public interface DeviceStatusListener {
	void onStatusFirmwareUpgrade();

	void onStatusDeviceReady();

	void onStatusMeasurePause1();

	void onStatusMeasurePause2();

	void onStatusMeasurePause3();

	void onStatusMeasureContinuous();

	void onStatusMeasureDebug();

	void onStatusBufferTransferStart();

	void onStatusBufferTransferEnd();

	void onStatusAutomaticPowerOff();

	void onStatusStandBy();

	void onStatusDatetimeSynchronized();

	void onStatusTemperatureCalculate();
}
