/*
 * OrmLite-mapped record of a wearable. Instances are built through the empty constructor and
 * filled by setters, and Serializable lets them be passed whole. equals and hashCode rest on
 * address alone. So id, remoteId, name, code and the subscription flags play no part when two
 * Devices are compared or kept in a set.
 */
package care.liip.parents.domain.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The wearable paired to a Baby through the "baby_id" foreign column. code is its PIN ("-1" for
 * none) and address its Bluetooth MAC.
 */
@DatabaseTable
public class Device implements Serializable {
    /**
     * Null until OrmLite creates the row and writes back the generated key.
     */
    @DatabaseField(generatedId = true)
    private Long id;
    @DatabaseField
    private Long remoteId;
    /**
     * Only the Baby's id is stored in the column; a loaded Device's baby has just its id until
     * refreshed.
     */
    @DatabaseField(columnName = "baby_id", foreign = true)
    private Baby baby;
    @DatabaseField
    private String name;
    @DatabaseField
    private String code;
    @DatabaseField
    private String address;
    /**
     * Boxed, so null can tell "not sent by the server" apart from false.
     */
    @DatabaseField
    private Boolean subscription;
    /**
     * Boxed like subscription, so it can be null as well as true or false.
     */
    @DatabaseField
    private Boolean subscriptionActive;

    public Device() {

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

    public Baby getBaby() {
        return baby;
    }

    public void setBaby(Baby baby) {
        this.baby = baby;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Boolean getSubscription() {
        return subscription;
    }

    public void setSubscription(Boolean subscription) {
        this.subscription = subscription;
    }

    public Boolean getSubscriptionActive() {
        return subscriptionActive;
    }

    public void setSubscriptionActive(Boolean subscriptionActive) {
        this.subscriptionActive = subscriptionActive;
    }

    /**
     * The same wearable is the same Bluetooth address (the scan lists keep one row each).
     */
    @Override
    public boolean equals(Object o) {
        // Two Devices that both have a null address are equal. Because instanceof is used, an
        // instance of a subclass can equal a plain Device.
        return o instanceof Device && java.util.Objects.equals(address, ((Device) o).address);
    }

    @Override
    public int hashCode() {
        // Must use the same field as equals. If address changes while the Device sits in a HashSet
        // or is a HashMap key, later lookups miss it.
        return java.util.Objects.hashCode(address);
    }

    @Override
    public String toString() {
        return "Device{" +
                "id=" + id +
                ", remoteId=" + remoteId +
                ", name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", address='" + address + '\'' +
                ", subscription=" + subscription +
                ", subscriptionActive=" + subscriptionActive +
                '}';
    }
}
