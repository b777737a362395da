/*
 * Contract supplying, as a long, how long device info stays valid.
 */
package care.liip.parents.domain;

public interface IDeviceConnectionConfiguration {

    long getDeviceInfoExpireTime();

}
