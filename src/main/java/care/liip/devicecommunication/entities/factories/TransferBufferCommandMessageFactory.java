/*
 * Builds the command Message for the configured buffer command code. getMessage sets direction S,
 * type C, the creation time and the address, and writes the code at the command code position. It
 * then passes the parameters to setParameters, which writes each one at the parameter position
 * plus its index.
 */
package care.liip.devicecommunication.entities.factories;

import care.liip.devicecommunication.configuration.CommunicationConfiguration;
import care.liip.devicecommunication.entities.Message;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TransferBufferCommandMessageFactory implements MessageFactory {
    /**
     * Default single parameter used when the caller passes null; it is sent as the string "1500".
     */
    private static String DEFAULT_SIZE_BUFFER_TRANSFER = "1500";
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private CommunicationConfiguration configuration;

    public TransferBufferCommandMessageFactory(CommunicationConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public Message getMessage(String address, List<String> parameters) {
        Message message = new Message();
        message.setDirection(Message.Direction.S);
        message.setType(Message.Type.C);
        message.setDatetime(new Date());
        message.setAddress(address);
        message.setBodyField(this.configuration.getCommandCodePosition(), this.configuration.getBufferCommandCode());

        // A caller passing null gets one parameter, this default constant, in the first parameter
        // field; an empty non-null list sends no parameters at all.
        if(parameters == null){
            parameters = new ArrayList<>();
            parameters.add(0,DEFAULT_SIZE_BUFFER_TRANSFER);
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
