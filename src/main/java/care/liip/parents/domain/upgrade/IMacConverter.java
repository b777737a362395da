/*
 * Maps a MAC address to its neighbouring address and back.
 */
package care.liip.parents.domain.upgrade;

public interface IMacConverter {

    String convertDfuMac(String mac);

    String convertMac(String mac);
}
