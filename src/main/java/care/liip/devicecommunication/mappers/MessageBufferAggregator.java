/*
 * Rebuilds messages from text that arrives in chunks. append adds each chunk to one shared buffer,
 * and once the buffer holds the finalizer, the text before it is parsed with the V0 format. The
 * result goes to the success or failure callback. A chunk that starts with any type's start tag
 * discards whatever was buffered before it. forceEndMessage can also be called directly to parse
 * an unterminated buffer. Text after the finalizer stays buffered, so one chunk can yield several
 * messages.
 */
package care.liip.devicecommunication.mappers;

import android.util.Log;

import care.liip.devicecommunication.entities.Message;
import care.liip.devicecommunication.exceptions.MessageParseException;

public class MessageBufferAggregator {
	private final static String TAG = MessageBufferAggregator.class.getSimpleName();

	public interface OnMessageBufferAggregatorComplete {
		void onSuccess(Message message);
		void onFailure(String errorMessage);
	}

	private OnMessageBufferAggregatorComplete onMessageBufferAggregatorComplete;
	private StringBuilder messageBuilder;
	private MessageFormat messageFormat = new MessageFormatV0();
	private MessageFinalizer messageFinalizer = new MessageFinalizer();

	public MessageBufferAggregator(OnMessageBufferAggregatorComplete onMessageBufferAggregatorComplete) {
		this.onMessageBufferAggregatorComplete = onMessageBufferAggregatorComplete;
		messageBuilder = new StringBuilder();
	}

	public void clear() {
		messageBuilder.setLength(0);
	}

	public void append(String data) {
		Log.d(TAG, "append " + data);

		// A start tag such as "<I>" begins a fresh message, so an unterminated earlier fragment is
		// dropped with no callback.
		if (isNewMessage(data)) {
			clear();
		}
		messageBuilder.append(data);
		checkComplete();
	}

	private boolean isNewMessage(String data) {
		for (Message.Type type : Message.Type.values()) {
			if (data.startsWith(messageFormat.getStartTag(type))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Runs after every append and again after leftover text is put back, so several finalizers in
	 * one buffer are handled by recursion, one message per level.
	 */
	private void checkComplete() {
		boolean finalizerFound = (getFinalizerPosition() != -1);

		if (finalizerFound) {
			forceEndMessage();
		}
	}

	private int getFinalizerPosition() {
		return messageBuilder.indexOf(messageFinalizer.getFinalizer());
	}

	/**
	 * Parses whatever is buffered, even with no finalizer; the parsed text is removed from the
	 * buffer after both success and parse failure, and text after the finalizer is kept.
	 */
	public void forceEndMessage() {
		Log.d(TAG, "forceEndMessage");

		int endPosition = getFinalizerPosition();
		String remainder = (endPosition != -1)
				? messageBuilder.substring(endPosition + messageFinalizer.getFinalizer().length())
				: "";
		removeFinalizer();

		try {
			Message message = messageFormat.parse(messageBuilder.toString());
			onMessageBufferAggregatorComplete.onSuccess(message);
		} catch (MessageParseException e) {
			onMessageBufferAggregatorComplete.onFailure(e.getMessage());
		}
		// Clearing before re-adding the remainder keeps the parsed text from being parsed a second
		// time.
		clear();
		if (remainder.length() > 0) {
			messageBuilder.append(remainder);
			checkComplete();
		}
	}

	private void removeFinalizer() {
		int finalizerPosition = getFinalizerPosition();
		if (finalizerPosition != -1) {
			// Cuts at the first finalizer; any text after it is kept by forceEndMessage for the
			// next message.
			messageBuilder.setLength(finalizerPosition);
		}
	}
}
