/*
 * OrmLite-mapped firmware record. The whole zip is held in memory and in one BYTE_ARRAY column, so
 * loading a Firmware loads its full file. Versions are plain strings, and nothing here parses or
 * compares them; any ordering of versions is up to the callers.
 */
package care.liip.parents.domain.entities;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A wearable firmware release with its DFU zip, stored in the "firmware" table. The required
 * versions are the lowest app versions able to install it.
 */
@DatabaseTable
public class Firmware implements Serializable {
    @DatabaseField(generatedId = true)
    private Long id;
    @DatabaseField
    private Long remoteId;
    @DatabaseField
    private String version;
    /**
     * A primitive boolean: it cannot be null and is false on a new Firmware.
     */
    @DatabaseField
    private boolean active;
    @DatabaseField
    private String requiredAndroidVersion;
    @DatabaseField
    private String requiredIosVersion;
    /**
     * The data type is set explicitly because OrmLite does not map byte[] without it; the bytes go
     * into a blob column.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] zipFile;

    public Firmware() {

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

    /**
     * Returns the stored array itself, not a copy, so writing into it changes this Firmware.
     */
    public byte[] getZipFile() {
        return zipFile;
    }

    /**
     * Keeps the caller's array without copying; later changes to that array show up here.
     */
    public void setZipFile(byte[] zipFile) {
        this.zipFile = zipFile;
    }

    @Override
    public String toString() {
        // The zip itself is left out of log output.
        return "Firmware{" +
                "id=" + id +
                ", remoteId=" + remoteId +
                ", version='" + version + '\'' +
                ", active=" + active +
                ", requiredAndroidVersion='" + requiredAndroidVersion + '\'' +
                ", requiredIosVersion='" + requiredIosVersion + '\'' +
                '}';
    }
}
