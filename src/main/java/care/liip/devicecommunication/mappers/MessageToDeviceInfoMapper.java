/*
 * Contract for turning a received message into device information; messages of the wrong type are
 * rejected with InvalidMessageTypeException.
 */
package care.liip.devicecommunication.mappers;

import care.liip.devicecommunication.entities.DeviceInfo;
import care.liip.devicecommunication.entities.Message;
import care.liip.devicecommunication.exceptions.InvalidMessageTypeException;

public interface MessageToDeviceInfoMapper {
	DeviceInfo map(Message message) throws InvalidMessageTypeException;
}
