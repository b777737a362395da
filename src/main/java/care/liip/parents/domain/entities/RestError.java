package care.liip.parents.domain.entities;

/**
 * An error of a server call: code is the machine-readable kind (e.g. "network-error"), message the
 * text shown to the user and details the raw text of the failure.
 */
public class RestError {
    private String code;
    private String message;
    private String details;

    public RestError() {

    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    @Override
    public String toString() {
        return "RestError{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", details='" + details + '\'' +
                '}';
    }
}
