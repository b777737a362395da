/*
 * Carries the parent's account between the app and the server, with fields set and read back
 * unchanged. timezone, language and country are free text and are checked nowhere in this class.
 */
package care.liip.parents.data.remote.dtos;

import java.io.Serializable;

/**
 * The parent's user as the server sends and receives it; id is the server id.
 */
public class UserDTO implements Serializable {
    /**
     * Boxed, so null is possible where no id has been set.
     */
    private Long id;
    private String email;
    /**
     * Held as plain text in memory and included when the object is serialized.
     */
    private String password;
    /**
     * Text rather than a TimeZone; TimeZone.getTimeZone falls back to GMT when given an unknown
     * id.
     */
    private String timezone;
    private String language;
    private String country;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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
        // Prints every field except password.
        return "UserDTO{" +
                "id=" + id +
                ", email='" + email + '\'' +
                ", timezone='" + timezone + '\'' +
                ", language='" + language + '\'' +
                ", country='" + country + '\'' +
                '}';
    }
}
