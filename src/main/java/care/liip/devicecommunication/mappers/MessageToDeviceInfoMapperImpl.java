/*
 * Builds a DeviceInfo from a type-I message. The date-time and address are copied directly. Six
 * status values are read from body fields whose positions come from the injected configuration, so
 * the body layout is set there rather than in this class. Any other message type is rejected
 * before anything is built.
 */
package care.liip.devicecommunication.mappers;

import care.liip.devicecommunication.configuration.CommunicationConfiguration;
import care.liip.devicecommunication.entities.DeviceInfo;
import care.liip.devicecommunication.entities.Message;
import care.liip.devicecommunication.exceptions.InvalidMessageTypeException;

public class MessageToDeviceInfoMapperImpl implements MessageToDeviceInfoMapper {

	private CommunicationConfiguration configuration;

	public MessageToDeviceInfoMapperImpl(CommunicationConfiguration configuration) {
		this.configuration = configuration;
	}

	@Override
	public DeviceInfo map(Message message) throws InvalidMessageTypeException {
		// Checked first, so a message of the wrong type never yields a partly filled DeviceInfo.
		checkMessageType(message);
		DeviceInfo deviceInfo = new DeviceInfo();
		deviceInfo.setDatetime(message.getDatetime());
		deviceInfo.setAddress(message.getAddress());
		deviceInfo.setVersion(message.getBodyField(configuration.getInformationVersionPosition()));
		deviceInfo.setStatus(message.getBodyField(configuration.getInformationStatusPosition()));
		deviceInfo.setBattery(message.getBodyField(configuration.getInformationBatteryPosition()));
		deviceInfo.setBuffer(message.getBodyField(configuration.getInformationBufferPosition()));
		deviceInfo.setPower(message.getBodyField(configuration.getInformationPowerPosition()));
		deviceInfo.setPresence(message.getBodyField(configuration.getInformationPresencePosition()));
		return deviceInfo;
	}

	private void checkMessageType(Message message) throws InvalidMessageTypeException {
		// Only Message.Type.I is accepted; the exception text names both the received type and the
		// allowed one.
		if (!message.getType().equals(Message.Type.I)) {
			throw new InvalidMessageTypeException(String.format("Invalid type %s for map DeviceInfo: Only type %s is allowed.", message.getType(), Message.Type.I));
		}
	}
}
