/*
 * OrmLite-mapped record of a baby. OrmLite builds instances through the empty constructor and
 * fills them through the setters. Serializable lets a whole Baby be passed as one value. The
 * database assigns id on insert, while remoteId is a separate Long that stays null until something
 * sets it.
 */
package care.liip.parents.domain.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

/**
 * The monitored baby, linked to its User through the "user_id" foreign column. sex is "male" or
 * "female" and imageEncoded the Base64 text of the photo.
 */
@DatabaseTable
public class Baby implements Serializable {
    /**
     * Null on a new Baby; OrmLite fills it with the generated key when the row is created.
     */
    @DatabaseField(generatedId = true)
    private Long id;
    @DatabaseField
    private Long remoteId;
    /**
     * Only the User's id is written to the column; on load the User object has just its id set
     * unless it is refreshed.
     */
    @DatabaseField(columnName = "user_id", foreign = true)
    private User user;
    @DatabaseField
    private String name;
    @DatabaseField
    private String surnames;
    @DatabaseField
    private String sex;
    @DatabaseField
    private Date dateOfBirth;
    @DatabaseField
    private String imageEncoded;

    /**
     * Needed by OrmLite, which instantiates rows through a no-argument constructor.
     */
    public Baby() {

    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Name, surnames and sex are free text; nothing here checks their values.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurnames() {
        return surnames;
    }

    public void setSurnames(String surnames) {
        this.surnames = surnames;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(Date dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getImageEncoded() {
        return imageEncoded;
    }

    public void setImageEncoded(String imageEncoded) {
        this.imageEncoded = imageEncoded;
    }

    /**
     * A Baby can be logged without its user or photo being printed.
     */
    @Override
    public String toString() {
        // The encoded image is left out, as it can be many kilobytes long.
        return "Baby{" +
                "id=" + id +
                ", remoteId=" + remoteId +
                ", name='" + name + '\'' +
                ", surnames='" + surnames + '\'' +
                ", sex='" + sex + '\'' +
                ", dateOfBirth=" + dateOfBirth +
                '}';
    }
}
