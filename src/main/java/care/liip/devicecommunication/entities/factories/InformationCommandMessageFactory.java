/*
 * Builds command Messages for the configured info command code. The code goes into the body at the
 * configured command code position, and the parameter list is written field by field from the
 * configured parameter position. The message also gets direction S, type C, the address and its
 * creation time.
 */
package care.liip.devicecommunication.entities.factories;

import care.liip.devicecommunication.configuration.CommunicationConfiguration;
import care.liip.devicecommunication.entities.Message;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InformationCommandMessageFactory implements MessageFactory {

    private CommunicationConfiguration configuration;

    public InformationCommandMessageFactory(CommunicationConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public Message getMessage(String address, List<String> parameters) {
        Message message = new Message();
        message.setDirection(Message.Direction.S);
        message.setType(Message.Type.C);
        message.setDatetime(new Date());
        message.setAddress(address);
        message.setBodyField(this.configuration.getCommandCodePosition(), this.configuration.getInfoCommandCode());

        // Null means one empty-string parameter; a caller's list is only read here, never changed.
        if (parameters == null) {
            parameters = new ArrayList<>();
            parameters.add(0, "");
        }

        setParameters(message, parameters);

        return message;
    }

    private void setParameters(Message message, List<String> parameters) {
        if (parameters != null) {
            // With a parameter position of 5, two parameters land in fields 5 and 6.
            for (int i = 0; i < parameters.size(); i++) {
                message.setBodyField(this.configuration.getCommandParameterPosition() + i, parameters.get(i));
            }
        }
    }
}
