/*
 * Converts terminal data between the remote transfer object and the domain entity, in both
 * directions. Each method builds a new target object and copies the same nine fields across by
 * getter and setter, with no validation or defaulting, so a field added to one shape must be added
 * to both methods.
 */
package care.liip.parents.data.mapfactories;

import care.liip.parents.data.remote.dtos.TerminalDTO;
import care.liip.parents.domain.entities.Terminal;

public class TerminalMapper {

    public Terminal dtoToModel(TerminalDTO object) {
        // A new entity is made on every call and the input is only read; a null argument throws
        // NullPointerException at the first getter.
        Terminal terminal = new Terminal();

        terminal.setBluetoothEnabled(object.getBluetoothEnabled());
        terminal.setPermissions(object.getPermissions());
        terminal.setSystemVersion(object.getSystemVersion());
        terminal.setModel(object.getModel());
        terminal.setManufacturer(object.getManufacturer());
        terminal.setImei(object.getImei());
        terminal.setAppVersion(object.getAppVersion());
        terminal.setApplicationType(object.getApplicationType());
        terminal.setFcmToken(object.getFcmToken());

        return terminal;
    }

    public TerminalDTO modelToDTO(Terminal object) {
        TerminalDTO terminalDTO = new TerminalDTO();

        terminalDTO.setBluetoothEnabled(object.getBluetoothEnabled());
        terminalDTO.setPermissions(object.getPermissions());
        terminalDTO.setSystemVersion(object.getSystemVersion());
        terminalDTO.setModel(object.getModel());
        terminalDTO.setManufacturer(object.getManufacturer());
        terminalDTO.setImei(object.getImei());
        terminalDTO.setAppVersion(object.getAppVersion());
        terminalDTO.setApplicationType(object.getApplicationType());
        terminalDTO.setFcmToken(object.getFcmToken());

        return terminalDTO;
    }
}
