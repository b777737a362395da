package care.liip.parents.data.mapfactories;

/**
 * Checked exception thrown by MeasurementFormat.parse when a line has too few fields.
 */
public class MeasurementParseException extends Exception {

    private static final long serialVersionUID = 1L;

    public MeasurementParseException() {
    }

    /**
     * Constructor con un mensaje con descripcion de la excepcion
     * @param message descripcion de la excepcion
     */
    public MeasurementParseException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructor con un mensaje con descripcion de la excepcion
     * @param message descripcion de la excepcion
     */
    public MeasurementParseException(String message) {
        super(message);
    }

    /**
     * Constructor con la causa original de la excepcion
     * @param cause la causa de la excepcion
     */
    public MeasurementParseException(Throwable cause) {
        super(cause);
    }
}
