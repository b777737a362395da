/*
 * Carries one log entry to the server as plain fields, set and read back unchanged, with two Date
 * stamps (datetime and synchronizedAt) and a UUID id; toString prints every field.
 */
package care.liip.parents.data.remote.dtos;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

/**
 * A log line as sent to the server; type is the name of a RemoteLog.Type constant.
 */
public class RemoteLogDTO implements Serializable {
    /**
     * A UUID rather than a server number, so an id can exist before the entry reaches the server.
     */
    private UUID id;
    private String logIMEI;
    /**
     * Both dates are stored as the references given; changing a Date object afterwards changes
     * this entry too.
     */
    private Date synchronizedAt;
    private Date datetime;
    /**
     * Text rather than the enum itself, so renaming a RemoteLog.Type constant changes what is sent
     * for it.
     */
    private String type;
    private String tag;
    private String message;
    private String details;

    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    public String getLogIMEI() {
        return logIMEI;
    }

    public void setLogIMEI(String logIMEI) {
        this.logIMEI = logIMEI;
    }

    public Date getSynchronizedAt() {
        return synchronizedAt;
    }

    public void setSynchronizedAt(Date synchronizedAt) {
        this.synchronizedAt = synchronizedAt;
    }

    public Date getDatetime() {
        return datetime;
    }

    public void setDatetime(Date datetime) {
        this.datetime = datetime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    @Override
    public String toString() {
        // Prints every field in full, so a long details text makes the output just as long.
        return "RemoteLogDTO{" +
                "id=" + id +
                ", logIMEI='" + logIMEI + '\'' +
                ", synchronizedAt=" + synchronizedAt +
                ", datetime=" + datetime +
                ", type='" + type + '\'' +
                ", tag='" + tag + '\'' +
                ", message='" + message + '\'' +
                ", details='" + details + '\'' +
                '}';
    }
}
