package care.liip.devicecommunication.entities.factories;

import care.liip.devicecommunication.configuration.CommunicationConfiguration;
import care.liip.devicecommunication.entities.Message;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Message factory to create temperature calculation commands
 */
public class TemperatureCalculateCommandMessageFactory implements MessageFactory {

    private CommunicationConfiguration configuration;

    /**
     * constructor
     * @param configuration CommunicationConfiguration
     */
    public TemperatureCalculateCommandMessageFactory(CommunicationConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * getting a new message from the messagefactory
     * @param address
     * @param parameters
     * @return temperature calculation message
     */
    @Override
    public Message getMessage(String address, List<String> parameters) {
        Message message = new Message();
        message.setDirection(Message.Direction.S);
        message.setType(Message.Type.C);
        message.setDatetime(new Date());
        message.setAddress(address);
        message.setBodyField(this.configuration.getCommandCodePosition(), this.configuration.getTemperatureCalculateCommandCode());

        // A null list is sent as one empty parameter. An empty list adds no parameter field, so
        // the body carries only the command code.
        if(parameters == null){
            parameters = new ArrayList<>();
            parameters.add(0,"");
        }
        setParameters(message, parameters);

        return message;
    }

    /**
     * setting the parameters to a message
     * @param message
     * @param parameters
     */
    private void setParameters(Message message, List<String> parameters){
        if(parameters != null) {
            // Parameters occupy consecutive fields from the configured parameter position. For
            // example, position 6 with two values writes fields 6 and 7. They are written after
            // the command code.
            for (int i = 0; i < parameters.size(); i++) {
                message.setBodyField(this.configuration.getCommandParameterPosition() + i, parameters.get(i));
            }
        }
    }
}
