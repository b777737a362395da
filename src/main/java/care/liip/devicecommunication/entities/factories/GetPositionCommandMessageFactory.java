/*
 * Produces command Messages holding the configured get-position command code. getMessage fills in
 * direction S, type C, the current time, the address and the code field. setParameters then copies
 * each parameter into consecutive body fields that begin at the configured parameter position.
 */
package care.liip.devicecommunication.entities.factories;

import care.liip.devicecommunication.configuration.CommunicationConfiguration;
import care.liip.devicecommunication.entities.Message;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GetPositionCommandMessageFactory implements MessageFactory {

    /**
     * Supplies the command code, the code position and the parameter position; all three are read
     * anew on each getMessage call.
     */
    private CommunicationConfiguration
            configuration;

    public GetPositionCommandMessageFactory(CommunicationConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public Message getMessage(String address, List<String> parameters) {
        Message message = new Message();
        message.setDirection(Message.Direction.S);
        message.setType(Message.Type.C);
        message.setDatetime(new Date());
        message.setAddress(address);
        message.setBodyField(this.configuration.getCommandCodePosition(), this.configuration.getGetPositionCommandCode());

        // A null parameter list still yields one parameter field, holding an empty string.
        if (parameters == null) {
            parameters = new ArrayList<>();
            parameters.add(0, "");
        }

        setParameters(message, parameters);

        return message;
    }

    private void setParameters(Message message, List<String> parameters) {
        if (parameters != null) {
            for (int i = 0; i < parameters.size(); i++) {
                message.setBodyField(this.configuration.getCommandParameterPosition() + i, parameters.get(i));
            }
        }
    }
}
