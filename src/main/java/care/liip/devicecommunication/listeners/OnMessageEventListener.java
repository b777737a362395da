/*
 * Callbacks for messages sent, received or failed; a failure carries only error text, not the
 * message.
 */
package care.liip.devicecommunication.listeners;

import care.liip.devicecommunication.entities.Message;

public interface OnMessageEventListener {
	void onMessageSended(Message message);
	void onMessageFailure(String errorMessage);
	void onMessageReceived(Message message);
}
