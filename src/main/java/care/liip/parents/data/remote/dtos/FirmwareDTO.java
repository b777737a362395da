/*
 * Serializable holder for a firmware record: id, version string, active flag, a zip file held as a
 * String, and required Android and iOS version strings. Access is through plain getters and
 * setters.
 */
package care.liip.parents.data.remote.dtos;

import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Carries ORMLite's table annotation in addition to Java serialization.
 */
@DatabaseTable
public class FirmwareDTO implements Serializable {
    private Long id;
    private String version;
    private boolean active;
    private String zipFileEncoded;
    private String requiredAndroidVersion;
    private String requiredIosVersion;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getZipFileEncoded() {
        return zipFileEncoded;
    }

    public void setZipFileEncoded(String zipFileEncoded) {
        this.zipFileEncoded = zipFileEncoded;
    }

    public String getRequiredAndroidVersion() {
        return requiredAndroidVersion;
    }

    public void setRequiredAndroidVersion(String requiredAndroidVersion) {
        this.requiredAndroidVersion = requiredAndroidVersion;
    }

    public String getRequiredIosVersion() {
        return requiredIosVersion;
    }

    public void setRequiredIosVersion(String requiredIosVersion) {
        this.requiredIosVersion = requiredIosVersion;
    }

    @Override
    public String toString() {
        // Prints only id, version and active, leaving out the zip string and the required
        // versions, so the output stays short however long the zip string is.
        return "FirmwareDTO{" +
                "id=" + id +
                ", version='" + version + '\'' +
                ", active=" + active +
                '}';
    }
}
