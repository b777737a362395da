/*
 * Builds an outgoing firmware upgrade command Message. getMessage sets direction S, type C, the
 * current time and the address, and writes the configured command code at the configured code
 * position. It then hands the parameters to setParameters, which fills body fields from the
 * configured parameter position onward.
 */
package care.liip.devicecommunication.entities.factories;

import care.liip.devicecommunication.configuration.CommunicationConfiguration;
import care.liip.devicecommunication.entities.Message;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FirmwareUpgradeCommandMessageFactory implements MessageFactory {

    private CommunicationConfiguration configuration;

    public FirmwareUpgradeCommandMessageFactory(CommunicationConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public Message getMessage(String address, List<String> parameters) {
        Message message = new Message();
        message.setDirection(Message.Direction.S);
        message.setType(Message.Type.C);
        message.setDatetime(new Date());
        message.setAddress(address);
        message.setBodyField(this.configuration.getCommandCodePosition(), this.configuration.getFirmwareUpgradeCommandCode());

        // A null list is replaced by a fresh list holding one empty string, so one parameter field
        // is still written; an empty non-null list writes no parameter fields.
        if(parameters == null){
            parameters = new ArrayList<>();
            parameters.add(0,"");
        }
        setParameters(message, parameters);

        return message;
    }

    private void setParameters(Message message, List<String> parameters){
        if(parameters != null) {
            // Parameter i goes to the parameter position plus i; with a position of 3, the list
            // ["a", "b"] fills fields 3 and 4.
            for (int i = 0; i < parameters.size(); i++) {
                message.setBodyField(this.configuration.getCommandParameterPosition() + i, parameters.get(i));
            }
        }
    }
}
