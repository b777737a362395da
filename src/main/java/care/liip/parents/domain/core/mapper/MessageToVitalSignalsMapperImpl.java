/*
 * Builds VitalSignals from measurement messages: map accepts only types M and B, copies the
 * message datetime and parses heart rate, SpO2 and temperature from body fields whose positions
 * CommunicationConfiguration supplies. mapList maps each message in order and aborts on the first
 * failure.
 */
package care.liip.parents.domain.core.mapper;

import care.liip.devicecommunication.configuration.CommunicationConfiguration;
import care.liip.devicecommunication.entities.Message;
import care.liip.devicecommunication.exceptions.InvalidMessageTypeException;
import care.liip.parents.domain.entities.VitalSignals;

import java.util.ArrayList;
import java.util.List;

public class MessageToVitalSignalsMapperImpl implements MessageToVitalSignalsMapper {

    private CommunicationConfiguration configuration;

    public MessageToVitalSignalsMapperImpl(CommunicationConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public VitalSignals map(Message message) throws InvalidMessageTypeException {
        checkMessageType(message);

        VitalSignals vitalSignals = new VitalSignals();

        // The timestamp comes from the message itself rather than from a body field, unlike the
        // error mapper.
        vitalSignals.setDatetime(message.getDatetime());
        // Double.valueOf turns text such as "36.5" into 36.5; non-numeric text throws the
        // unchecked NumberFormatException, which is not wrapped here.
        vitalSignals.setHr(Double.valueOf(message.getBodyField(configuration.getMeasurementHrPosition())));
        vitalSignals.setSpO2(Double.valueOf(message.getBodyField(configuration.getMeasurementSpO2Position())));
        vitalSignals.setTemperature(Double.valueOf(message.getBodyField(configuration.getMeasurementTemperaturePosition())));

        return vitalSignals;
    }

    private void checkMessageType(Message message) throws InvalidMessageTypeException {
        // Any type other than M or B, including E, is refused.
        if(!message.getType().equals(Message.Type.M) && !message.getType().equals(Message.Type.B)) {
            String message2 = String.format(
                "Invalid countDownFinishMessage type %s for map to VitalSignals", message.getType()
            );

            throw new InvalidMessageTypeException(message2);
        }
    }

    @Override
    public List<VitalSignals> mapList(List<Message> messageList) throws InvalidMessageTypeException {
        List<VitalSignals> vitalSignalsList = new ArrayList<>();

        for(Message message: messageList) {
            VitalSignals vitalSignals = map(message);

            vitalSignalsList.add(vitalSignals);
        }

        return vitalSignalsList;
    }
}
