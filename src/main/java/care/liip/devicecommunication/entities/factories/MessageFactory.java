/*
 * Common contract for building a Message from an address and a parameter list.
 */
package care.liip.devicecommunication.entities.factories;

import care.liip.devicecommunication.entities.Message;

import java.util.List;

public interface MessageFactory {

    public Message getMessage(String address, List<String> parameters);

}
