/*
 * Holds a baby's fields for transfer to and from the server, with one setter and one getter per
 * field and no checks. Being Serializable, it can be written by standard Java serialization.
 */
package care.liip.parents.data.remote.dtos;

import java.io.Serializable;
import java.util.Date;

/**
 * The baby as the server sends and receives it. sex is "male" or "female", imageEncoded the
 * Base64 text of the photo.
 */
public class BabyDTO implements Serializable {
    /**
     * Boxed Long, so null is possible where no id has been set.
     */
    private Long id;
    private String name;
    private String surnames;
    private String sex;
    private Date dateOfBirth;
    private String imageEncoded;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    @Override
    public String toString() {
        // Leaves out imageEncoded, so the photo's Base64 text never appears in the output; every
        // other field is printed.
        return "BabyDTO{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", surnames='" + surnames + '\'' +
                ", sex='" + sex + '\'' +
                ", dateOfBirth=" + dateOfBirth +
                '}';
    }
}
