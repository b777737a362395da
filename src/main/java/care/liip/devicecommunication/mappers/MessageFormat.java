/*
 * Contract for converting between messages and their text form, plus the start and end tags that
 * mark each message type.
 */
package care.liip.devicecommunication.mappers;

import care.liip.devicecommunication.entities.Message;
import care.liip.devicecommunication.exceptions.MessageParseException;

public interface MessageFormat {
	Message parse(String dataString) throws MessageParseException;

	String format(Message message);

	String getStartTag(Message.Type type);

	String getEndTag(Message.Type type);
}
