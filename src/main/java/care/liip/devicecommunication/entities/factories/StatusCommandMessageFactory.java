/*
 * Creates status command Messages with direction S, type C, the creation time, the target address
 * and the configured status command code at the command code position. Parameters are then written
 * one per body field, starting at the configured parameter position and following list order.
 */
package care.liip.devicecommunication.entities.factories;

import care.liip.devicecommunication.configuration.CommunicationConfiguration;
import care.liip.devicecommunication.entities.Message;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StatusCommandMessageFactory implements MessageFactory {

    private CommunicationConfiguration configuration;

    public StatusCommandMessageFactory(CommunicationConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public Message getMessage(String address, List<String> parameters) {
        Message message = new Message();
        message.setDirection(Message.Direction.S);
        message.setType(Message.Type.C);
        message.setDatetime(new Date());
        message.setAddress(address);
        message.setBodyField(this.configuration.getCommandCodePosition(), this.configuration.getStatusCommandCode());

        // A null list becomes one empty string, so the first parameter field is filled either way;
        // an empty list fills none.
        if(parameters == null){
            parameters = new ArrayList<>();
            parameters.add(0,"");
        }
        setParameters(message, parameters);

        return message;
    }

    private void setParameters(Message message, List<String> parameters){
        if(parameters != null) {
            for (int i = 0; i < parameters.size(); i++) {
                message.setBodyField(this.configuration.getCommandParameterPosition() + i, parameters.get(i));
            }
        }
    }
}
