/*
 * Contract for turning device messages into DeviceError entities, one at a time or as a list,
 * reporting a message of the wrong type or with unparsable content through checked exceptions.
 */
package care.liip.parents.domain.core.mapper;

import care.liip.devicecommunication.entities.Message;
import care.liip.devicecommunication.exceptions.InvalidMessageTypeException;
import care.liip.devicecommunication.exceptions.MessageParseException;
import care.liip.parents.domain.entities.DeviceError;

import java.util.List;

public interface MessageToDeviceErrorMapper {

    DeviceError map(Message message
                       ) throws InvalidMessageTypeException, MessageParseException;

    List<DeviceError> mapList(List<Message> messageList
                                 ) throws InvalidMessageTypeException, MessageParseException;

}
