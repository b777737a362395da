/*
 * Contract for turning measurement messages into VitalSignals entities, singly or as a list, with
 * a checked exception when a message has the wrong type.
 */
package care.liip.parents.domain.core.mapper;

import care.liip.devicecommunication.entities.Message;
import care.liip.devicecommunication.exceptions.InvalidMessageTypeException;
import care.liip.parents.domain.entities.VitalSignals;

import java.util.List;

public interface MessageToVitalSignalsMapper {

    VitalSignals map(Message message) throws InvalidMessageTypeException;

    List<VitalSignals> mapList(List<Message> messageList) throws InvalidMessageTypeException;

}
