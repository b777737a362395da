/*
 * Contract for getting the application's version as a string.
 */
package care.liip.parents.domain;

public interface IAppIdentification {

    public String getAppVersion();
}
