/*
 * Reads and writes messages as semicolon-separated text: a start tag, a date-time, a MAC address,
 * body fields and a matching end tag. parse splits on semicolons, checks the field count and that
 * both tags name the same type, then fills a Message field by field. It throws
 * MessageParseException at the first bad part. format builds the same layout from a Message. parse
 * and format share one SimpleDateFormat, and that class is not thread-safe, so concurrent calls on
 * one instance can interfere.
 */
package care.liip.devicecommunication.mappers;

import care.liip.devicecommunication.entities.Message;
import care.liip.devicecommunication.exceptions.MessageParseException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageFormatV0 implements MessageFormat {
	private final static String MESSAGE_FORMAT = "<Type>;Datetime;MAC;Body;</Type>";
	/**
	 * Six hex pairs joined by hyphens, e.g. 0A-1B-2C-3D-4E-5F; a colon-separated address does not
	 * match.
	 */
	private static final String REGEX_MAC = "^([0-9A-Fa-f]{2}[-]){5}([0-9A-Fa-f]{2})$";
	private static final String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private final static String FIELD_SEPARATOR = ";";
	private final static int TYPE_POSITION = 0;
	private final static int DATETIME_POSITION = 1;
	private final static int ADDRESS_POSITION = 2;
	private final static int BODY_POSITION = 3;
	private static final String START_TAG_FORMAT = "<%s>";
	private static final String END_TAG_FORMAT = "</%s>";

	private SimpleDateFormat datetimeFormat;

	public MessageFormatV0() {
		datetimeFormat = new SimpleDateFormat(DATETIME_FORMAT);
	}

	@Override
	public Message parse(String dataString) throws MessageParseException {
		// split treats its argument as a regex, where ';' has no special meaning. Trailing empty
		// fields are dropped, so a stray ';' after the end tag is ignored.
		String[] fields = dataString.split(FIELD_SEPARATOR);

		checkLength(fields);
		checkTags(fields);

		Message message = new Message();
		message.setType(parseType(fields[TYPE_POSITION]));
		message.setDirection(getDirection(message.getType()));
		message.setDatetime(parseDatetime(fields[DATETIME_POSITION]));
		message.setAddress(parseAddress(fields[ADDRESS_POSITION]));
		message.setBody(parseBody(fields));
		return message;
	}

	/**
	 * Only type C maps to direction S; every other type maps to R.
	 */
	private Message.Direction getDirection(Message.Type type) {
		return (type.toString().equals("C")) ? Message.Direction.S : Message.Direction.R;
	}

	/**
	 * Rejoins every field between the address and the end tag, so a body that contains semicolons
	 * survives. For "<I>;dt;mac;a;b;</I>", fields 3 and 4 give "a;b". With exactly five fields,
	 * the body is field 3 alone.
	 */
	private String parseBody(String[] fields) {
		StringBuilder body = new StringBuilder();
		for (int i = BODY_POSITION; i < (fields.length - 1); i++) {
			if (body.length() > 0) {
				body.append(FIELD_SEPARATOR);
			}
			body.append(fields[i]);
		}
		return body.toString();
	}

	private String parseAddress(String address) throws MessageParseException {
		if (!address.matches(REGEX_MAC)) {
			throw new MessageParseException(String.format("Message is incorrect: invalid address '%s'", address));
		}
		return address;
	}

	/**
	 * SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over instead
	 * of failing, and text after the seconds is ignored.
	 */
	private Date parseDatetime(String datetimeString) throws MessageParseException {
		try {
			return datetimeFormat.parse(datetimeString);
		} catch (ParseException e) {
			throw new MessageParseException(String.format("Message is incorrect: datetime '%s' must has format %s", datetimeString, DATETIME_FORMAT));
		}
	}

	private void checkLength(String[] fields) throws MessageParseException {
		if (fields.length == 0) {
			throw new MessageParseException("Message is empty or not has separator field symbol");
		}
		// Five fields is the minimum: start tag, date-time, address, one body field and end tag.
		if (fields.length < 5) {
			throw new MessageParseException(String.format("Message is incorrect: must has format %s", MESSAGE_FORMAT));
		}
	}

	/**
	 * Tags are compared after stripping '<', '/' and '>', so "<I>" and "</I>" match. The start
	 * tag's name is checked separately in parseType.
	 */
	private void checkTags(String[] fields) throws MessageParseException {
		String startTag = removeSymbols(fields[0]);
		String endTag = removeSymbols(fields[fields.length - 1]);
		if (!startTag.equals(endTag)) {
			throw new MessageParseException(String.format("Message tags not equals: start is %s and end is %s", startTag, endTag));
		}
	}

	private Message.Type parseType(String startTag) throws MessageParseException {
		String typeString = removeSymbols(startTag);
		try {
			// valueOf is case-sensitive and needs an exact enum constant name, so "<i>" is
			// rejected.
			return Message.Type.valueOf(typeString);
		} catch (IllegalArgumentException e) {
			throw new MessageParseException(String.format("Type %s not recognized", typeString));
		}
	}

	private String removeSymbols(String tag) {
		return tag.replace("<", "").replace("/", "").replace(">", "");
	}

	@Override
	public String format(Message message) {
		List<String> fields = new ArrayList<String>();
		fields.add(TYPE_POSITION, getStartTag(message.getType()));
		fields.add(DATETIME_POSITION, datetimeFormat.format(message.getDatetime()));
		fields.add(ADDRESS_POSITION, message.getAddress());
		fields.add(BODY_POSITION, message.getBody());
		fields.add(getEndTag(message.getType()));

		StringBuilder messageString = new StringBuilder();
		for (String field : fields) {
			if (messageString.length() > 0) {
				messageString.append(FIELD_SEPARATOR);
			}
			messageString.append(field);
		}

		return messageString.toString();
	}

	@Override
	public String getStartTag(Message.Type type) {
		// The enum's toString fills the tag, e.g. "<I>"; the aggregator compares each chunk's
		// start against these tags to detect a new message.
		return String.format(START_TAG_FORMAT, type);
	}

	@Override
	public String getEndTag(Message.Type type) {
		return String.format(END_TAG_FORMAT, type);
	}
}
