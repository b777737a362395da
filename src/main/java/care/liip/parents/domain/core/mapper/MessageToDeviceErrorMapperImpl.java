/*
 * Maps error messages (type E) to DeviceError entities: map first rejects any other type, then
 * reads datetime, code and additional info from body positions given by
 * CommunicationConfiguration, parsing the datetime with a fixed pattern. mapList applies map to
 * each message in order and stops at the first exception, so either every message maps or no list
 * is returned.
 */
package care.liip.parents.domain.core.mapper;

import care.liip.devicecommunication.configuration.CommunicationConfiguration;
import care.liip.devicecommunication.entities.Message;
import care.liip.devicecommunication.exceptions.InvalidMessageTypeException;
import care.liip.devicecommunication.exceptions.MessageParseException;
import care.liip.parents.domain.entities.DeviceError;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageToDeviceErrorMapperImpl implements MessageToDeviceErrorMapper {

    private static final String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private CommunicationConfiguration configuration;
    /**
     * One SimpleDateFormat is built per mapper and reused for every parse.
     */
    private DateFormat dateFormat;

    public MessageToDeviceErrorMapperImpl(CommunicationConfiguration configuration) {
        this.configuration = configuration;
        this.dateFormat = new SimpleDateFormat(DATETIME_FORMAT);
    }

    @Override
    public DeviceError map(Message message
                              ) throws InvalidMessageTypeException, MessageParseException {
        checkMessageType(message);

        DeviceError deviceError = new DeviceError();

        // Field positions come from the configuration, so a change in the body layout of error
        // messages is handled there rather than here.
        deviceError.setDatetime(
            parseDatetime(message.getBodyField(configuration.getErrorDatetimePosition()))
        );
        deviceError.setCode(message.getBodyField(configuration.getErrorCodePosition()));
        deviceError.setAdditionalInfo(message.getBodyField(configuration.getErrorAdditionalInfo()));

        return deviceError;
    }

    private Date parseDatetime(String datetime) throws MessageParseException {
        Date parsedDatetime;
        try {
            // Text that does not start with the yyyy-MM-dd HH:mm:ss pattern raises ParseException,
            // rethrown as MessageParseException naming the bad value and the pattern; for example
            // a value holding only a date part fails.
            parsedDatetime = dateFormat.parse(datetime);
        } catch(ParseException pe) {
            String message = String.format(
                "Message is incorrect: error datetime '%s' must has format %s", datetime, DATETIME_FORMAT
            );

            throw new MessageParseException(message);
        }

        return parsedDatetime;
    }

    private void checkMessageType(Message message) throws InvalidMessageTypeException {
        if(!message.getType().equals(Message.Type.E)) {
            String message2 = String.format(
                "Invalid type %s for map to DeviceError", message.getType()
            );

            throw new InvalidMessageTypeException(message2);
        }
    }

    @Override
    public List<DeviceError> mapList(List<Message> messageList
                                        ) throws InvalidMessageTypeException, MessageParseException {
        // An empty input list returns an empty list.
        List<DeviceError> deviceErrorList = new ArrayList<>();

        for(Message message: messageList) {
            DeviceError deviceError = map(message);

            deviceErrorList.add(deviceError);
        }

        return deviceErrorList;
    }
}
