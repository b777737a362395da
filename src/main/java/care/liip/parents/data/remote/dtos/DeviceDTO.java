/*
 * Carries one wearable's record between the app and the server. Fields are set and read back
 * unchanged, and toString prints all six. The two subscription flags are boxed Booleans, so each
 * has three states.
 */
package care.liip.parents.data.remote.dtos;

import java.io.Serializable;

/**
 * The wearable as the server sends and receives it. code is the PIN ("-1" for none), address
 * the Bluetooth MAC; the subscription flags may be absent (null).
 */
public class DeviceDTO implements Serializable {
    private Long id;
    private String name;
    /**
     * Text rather than a number, so the no-PIN value is compared as the string "-1".
     */
    private String code;
    private String address;
    /**
     * Holds null, TRUE or FALSE. Unboxing it to boolean throws NullPointerException when the flag
     * is absent, so test for null first.
     */
    private Boolean subscription;
    /**
     * Set and returned apart from subscription; nothing here keeps the two flags consistent.
     */
    private Boolean subscriptionActive;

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

    @Override
    public String toString() {
        return "DeviceDTO{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", address='" + address + '\'' +
                ", subscription=" + subscription +
                ", subscriptionActive=" + subscriptionActive +
                '}';
    }
}
