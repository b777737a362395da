/*
 * Callback with a single method, raised when device communication times out.
 */
package care.liip.parents.domain;

public interface DeviceCommunicationValidatorListener {

    void deviceCommunicationTimeout();
}
