package care.liip.parents.domain.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The parent's account as stored in the "user" table. remoteId is the server's id, id the local
 * key; the password is kept as typed so that an offline login can match it.
 */
@DatabaseTable
public class User implements Serializable {
    @DatabaseField(generatedId = true)
    private Long id;
    @DatabaseField
    private Long remoteId;
    @DatabaseField
    private String email;
    @DatabaseField
    private String password;
    @DatabaseField
    private String timezone;
    @DatabaseField
    private String language;
    @DatabaseField
    private String country;

    public User() {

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public String toString() {
        // The password is left out so that it never reaches a log.
        return "User{" +
                "id=" + id +
                ", remoteId=" + remoteId +
                ", email='" + email + '\'' +
                ", timezone='" + timezone + '\'' +
                ", language='" + language + '\'' +
                ", country='" + country + '\'' +
                '}';
    }
}
