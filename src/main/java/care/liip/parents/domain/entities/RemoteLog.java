/*
 * OrmLite-mapped log entry keyed by a UUID rather than a Long, and unlike the other entities it is
 * not Serializable. Each entry carries its user, the logIMEI value, the time it was made, a Type
 * level, a tag, message and details text.
 */
package care.liip.parents.domain.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.UUID;

/**
 * A log line kept in the "remotelog" table until it is sent to the server; synchronizedAt stays
 * null until then.
 */
@DatabaseTable
public class RemoteLog {
    /**
     * OrmLite stores an enum by its constant's name by default, so renaming a constant keeps
     * existing rows from being read back.
     */
    public enum Type { DEBUG, INFO, WARN, ERROR }

    /**
     * A UUID is generated on insert when id is null; a preset id (one the server sent back) is
     * kept, so saving the synchronized copy updates the stored row.
     */
    @DatabaseField(allowGeneratedIdInsert = true, generatedId = true)
    private UUID id;
    /**
     * Only the User's id is stored in the column; the loaded user has just its id until refreshed.
     */
    @DatabaseField(columnName = "user_id", foreign = true)
    private User user;
    @DatabaseField
    private String logIMEI;
    /**
     * The time the entry was made, kept apart from synchronizedAt.
     */
    @DatabaseField
    private Date datetime;
    @DatabaseField
    private Date synchronizedAt;
    /**
     * Null when unset; no default level is applied.
     */
    @DatabaseField
    private Type type;
    @DatabaseField
    private String tag;
    @DatabaseField
    private String message;
    @DatabaseField
    private String details;

    public RemoteLog() {

    }

    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getLogIMEI() {
        return logIMEI;
    }

    public void setLogIMEI(String logIMEI) {
        this.logIMEI = logIMEI;
    }

    public Date getDatetime() {
        return datetime;
    }

    public void setDatetime(Date datetime) {
        this.datetime = datetime;
    }

    public Date getSynchronizedAt() {
        return synchronizedAt;
    }

    public void setSynchronizedAt(Date synchronizedAt) {
        this.synchronizedAt = synchronizedAt;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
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
        // The user is left out, so printing never touches the foreign object; message and details
        // are printed in full.
        return "RemoteLog{" +
                "id=" + id +
                ", logIMEI='" + logIMEI + '\'' +
                ", datetime=" + datetime +
                ", synchronizedAt=" + synchronizedAt +
                ", type=" + type +
                ", tag='" + tag + '\'' +
                ", message='" + message + '\'' +
                ", details='" + details + '\'' +
                '}';
    }
}
