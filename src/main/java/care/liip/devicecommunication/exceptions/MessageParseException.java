/*
 * Checked exception for received text that cannot be turned into a message. The parser fills its
 * detail text, and the buffer aggregator passes that text to its failure callback.
 */
package care.liip.devicecommunication.exceptions;

public class MessageParseException extends Exception {
	private static final long serialVersionUID = 1L;

	public MessageParseException() {
		super();
	}

	public MessageParseException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public MessageParseException(String detailMessage) {
		super(detailMessage);
	}

	public MessageParseException(Throwable throwable) {
		super(throwable);
	}

}
