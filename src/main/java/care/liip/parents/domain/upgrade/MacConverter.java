/*
 * Converts between a device MAC and the MAC one higher, by treating the 12 hex digits as a number.
 * Input may use ':' or '-' separators, and output is always upper-case and colon-separated.
 */
package care.liip.parents.domain.upgrade;

public class MacConverter implements IMacConverter {
    private static final String REGEX_EACH_ONE_CHARACTER = "(?!^)";
    private static final String REGEX_MAC_SEPARATORS = "[:-]";
    private static final String ZEROFILL = "000000000000";
    private static final String DEFAULT_MAC_SEPARATOR = ":";

    /**
     * AA:BB:CC:DD:EE:FF becomes AA:BB:CC:DD:EF:00, because the +1 carries into the fifth byte.
     */
    public String convertDfuMac(String mac) {
        mac = removeSeparators(mac);
        Long usedMacLong = Long.parseLong(mac, 16);
        Long ongoingMacLong = usedMacLong + 1;
        return convertLongMac(ongoingMacLong);
    }

    /**
     * Inverse of convertDfuMac: the value is decreased by one, so AA:BB:CC:DD:EF:00 gives back
     * AA:BB:CC:DD:EE:FF.
     */
    public String convertMac(String mac) {
        mac = removeSeparators(mac);
        Long usedMacLong = Long.parseLong(mac, 16);
        Long ongoingMacLong = usedMacLong - 1;
        return convertLongMac(ongoingMacLong);
    }

    private String convertLongMac(Long macLong) {
        String ongoingMac = Long.toHexString(macLong);
        // Left-pads to 12 digits because toHexString drops leading zeros; the value 1 becomes
        // 000000000001.
        if (ongoingMac.length() < 12) {
            ongoingMac = ZEROFILL.substring(ongoingMac.length()) + ongoingMac;
        }
        return addSeparators(ongoingMac).toUpperCase();
    }

    private String removeSeparators(String mac) {
        return mac.replaceAll(REGEX_MAC_SEPARATORS, "");
    }

    private String addSeparators(String mac) {
        mac = removeSeparators(mac);
        // The empty lookahead (?!^) splits between every pair of characters, giving 12 single
        // digits that are then paired into bytes.
        String[] separated = mac.split(REGEX_EACH_ONE_CHARACTER);
        return String.format("%s%s:%s%s:%s%s:%s%s:%s%s:%s%s", separated[0], separated[1], separated[2], separated[3], separated[4], separated[5], separated[6], separated[7], separated[8], separated[9], separated[10], separated[11]);
    }
}
