/*
 * Contract that returns a single string identifier for this device.
 */
package care.liip.parents.domain;

public interface IDeviceIdentification {
    String getIMEI();
}
