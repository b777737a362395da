/*
 * OrmLite-mapped privilege row tied to a User. It has no id accessors, so OrmLite alone sets the
 * generated id, and toString shows it.
 */
package care.liip.parents.domain.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One privilege granted to a User (linked through "user_id"), identified by its name, e.g.
 * "PRIVILEGE_REMOTE_LOG".
 */
@DatabaseTable
public class Privilege implements Serializable {
    @DatabaseField(generatedId = true)
    private Long id;
    @DatabaseField
    private String name;
    /**
     * Only the User's id is stored in the column; toString leaves the user out.
     */
    @DatabaseField(columnName = "user_id", foreign = true)
    private User user;

    public Privilege() {

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "Privilege{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
