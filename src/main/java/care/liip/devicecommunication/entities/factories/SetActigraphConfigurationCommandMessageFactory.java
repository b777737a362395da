/*
 * Assembles the command Message that carries the configured set-actigraph-configuration code for
 * the given address. After direction S, type C, the current time and the address are set, the code
 * is written at the command code position. The parameters follow in consecutive body fields
 * starting at the parameter position.
 */
package care.liip.devicecommunication.entities.factories;

import care.liip.devicecommunication.configuration.CommunicationConfiguration;
import care.liip.devicecommunication.entities.Message;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SetActigraphConfigurationCommandMessageFactory implements MessageFactory {

    private CommunicationConfiguration configuration;

    public SetActigraphConfigurationCommandMessageFactory(CommunicationConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public Message getMessage(String address, List<String> parameters) {
        Message message = new Message();
        message.setDirection(Message.Direction.S);
        message.setType(Message.Type.C);
        message.setDatetime(new Date());
        message.setAddress(address);
        message.setBodyField(this.configuration.getCommandCodePosition(), this.configuration.getSetActigraphConfigurationCommandCode());

        // If no list is given, a single empty-string parameter is written in the first parameter
        // field.
        if(parameters == null){
            parameters = new ArrayList<>();
            parameters.add(0,"");
        }
        setParameters(message, parameters);

        return message;
    }

    private void setParameters(Message message, List<String> parameters){
        if(parameters != null) {
            // Parameter i goes to field parameter position + i, so list order decides field order.
            for (int i = 0; i < parameters.size(); i++) {
                message.setBodyField(this.configuration.getCommandParameterPosition() + i, parameters.get(i));
            }
        }
    }
}
