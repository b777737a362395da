/*
 * Supplies the message terminator, read from the platform's line-separator system property.
 */
package care.liip.devicecommunication.mappers;

public class MessageFinalizer {
	private String finalizer = System.getProperty("line.separator");

	public String getFinalizer() {
		return finalizer;
	}

}
