/*
 * Builds the command Message carrying the configured synchronize-datetime code. getMessage sets
 * direction S, type C, the creation time and the address, and writes the code at the command code
 * position. It then fills body fields from the parameter position onward, either with the caller's
 * parameters or with a default holding the current time in the default time zone.
 */
package care.liip.devicecommunication.entities.factories;

import care.liip.devicecommunication.configuration.CommunicationConfiguration;
import care.liip.devicecommunication.entities.Message;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SynchronizeDatetimeCommandMessageFactory implements MessageFactory {
    /**
     * Pattern for the default parameter: four-digit year, month and day joined by '-', a space,
     * then 24-hour hours, minutes and seconds joined by ':'.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private CommunicationConfiguration configuration;

    public SynchronizeDatetimeCommandMessageFactory(CommunicationConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public Message getMessage(String address, List<String> parameters) {
        Message message = new Message();
        message.setDirection(Message.Direction.S);
        message.setType(Message.Type.C);
        message.setDatetime(new Date());
        message.setAddress(address);
        message.setBodyField(this.configuration.getCommandCodePosition(), this.configuration.getSynchronizeDatetimeCommandCode());

        if (parameters == null) {
            parameters = new ArrayList<>();
            // Formatted from its own new Date(), so it can differ slightly from the message
            // datetime set above.
            parameters.add(0, simpleDateFormat.format(new Date()));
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
