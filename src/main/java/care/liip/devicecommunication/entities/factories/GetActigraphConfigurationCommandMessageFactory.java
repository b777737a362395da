/*
 * Creates a command Message carrying the configured get-actigraph-configuration code, addressed to
 * the given address. The message carries direction S, type C, the creation time and the code at
 * the command code position. The parameters then fill body fields starting at the configured
 * parameter position.
 */
package care.liip.devicecommunication.entities.factories;

import care.liip.devicecommunication.configuration.CommunicationConfiguration;
import care.liip.devicecommunication.entities.Message;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GetActigraphConfigurationCommandMessageFactory implements MessageFactory {

    private CommunicationConfiguration configuration;

    public GetActigraphConfigurationCommandMessageFactory(CommunicationConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public Message getMessage(String address, List<String> parameters) {
        Message message = new Message();
        message.setDirection(Message.Direction.S);
        message.setType(Message.Type.C);
        message.setDatetime(new Date());
        message.setAddress(address);
        message.setBodyField(this.configuration.getCommandCodePosition(), this.configuration.getGetActigraphConfigurationCommandCode());

        // Without parameters, one empty-string parameter is written; a non-null empty list leaves
        // the parameter fields unset.
        if(parameters == null){
            parameters = new ArrayList<>();
            parameters.add(0,"");
        }
        setParameters(message, parameters);

        return message;
    }

    private void setParameters(Message message, List<String> parameters){
        if(parameters != null) {
            // Fields are filled in list order, so list index i maps to body field parameter
            // position + i.
            for (int i = 0; i < parameters.size(); i++) {
                message.setBodyField(this.configuration.getCommandParameterPosition() + i, parameters.get(i));
            }
        }
    }
}
