/*
 * Checked exception thrown when a message has the wrong type for a conversion. The device-info
 * mapper raises it for any type other than I.
 */
package care.liip.devicecommunication.exceptions;

public class InvalidMessageTypeException extends Exception {
	private static final long serialVersionUID = 1L;

	public InvalidMessageTypeException() {
		super();
	}

	public InvalidMessageTypeException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public InvalidMessageTypeException(String detailMessage) {
		super(detailMessage);
	}

	public InvalidMessageTypeException(Throwable throwable) {
		super(throwable);
	}

}
