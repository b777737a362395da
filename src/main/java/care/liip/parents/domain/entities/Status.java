/*
 * Persists one computed assessment of a baby's vitals. It holds the three readings, a gravity per
 * signal plus an overall one, the trend against earlier states, text fields and an action
 * protocol. A synchronizedAt time and a push-notification time are also stored. Indexes on baby
 * with synchronizedAt, on datetime and on evolution support lookups by those columns. clone gives
 * a shallow copy, so a clone still shares its Dates and Baby with the original.
 */
package care.liip.parents.domain.entities;

import care.liip.core.config.ICvsConfiguration;
import care.liip.core.entities.ActionProtocol;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

public class Status implements Serializable, Cloneable {
    /**
     * UUID ids are generated by ORMLite when id is null at insert. allowGeneratedIdInsert lets a
     * caller preset an id, for example on a clone, and keep it instead of having it replaced.
     */
    @DatabaseField(allowGeneratedIdInsert = true, generatedId = true)
    private UUID id;

    /**
     * This column and baby_id share the index name baby_id_synchronized_idx, giving one composite,
     * non-unique index over the pair.
     */
    @DatabaseField(indexName = "baby_id_synchronized_idx")
    private Date synchronizedAt;
    @DatabaseField(indexName = "datetime_idx")
    private Date datetime;
    @DatabaseField
    private int monthsAge;

    /**
     * These are boxed Doubles, unlike the primitive readings in Measurement, so a null here stands
     * for a missing reading. Unboxing one without a null check throws NullPointerException.
     */
    @DatabaseField
    private Double hrValue;
    @DatabaseField
    private Double spO2Value;
    @DatabaseField
    private Double temperatureValue;

    /**
     * The four gravity fields are independent columns. Nothing in this class derives globalGravity
     * from the other three, so the caller must set it consistently.
     */
    @DatabaseField
    private ICvsConfiguration.Gravity hrGravity;
    @DatabaseField
    private ICvsConfiguration.Gravity spO2Gravity;
    @DatabaseField
    private ICvsConfiguration.Gravity temperatureGravity;
    @DatabaseField
    private ICvsConfiguration.Gravity globalGravity;

    /**
     * The enum is stored in an indexed column. Renaming an Evolution constant can leave rows that
     * no longer map back to a value.
     */
    @DatabaseField(indexName = "evolution_idx")
    private Evolution evolution;
    @DatabaseField
    private String description;
    @DatabaseField
    private String details;

    @DatabaseField
    private ActionProtocol actionProtocol;

    /**
     * With foreignAutoRefresh, each queried Status also loads its full Baby row, which costs one
     * extra query per row. The Baby then prints in full in toString.
     */
    @DatabaseField(columnName = "baby_id", foreign = true, indexName = "baby_id_synchronized_idx", foreignAutoRefresh = true)
    private Baby baby;
    @DatabaseField
    private Date pushNotified;

    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    public Date getSynchronizedAt() {
        return synchronizedAt;
    }

    public void setSynchronizedAt(Date synchronizedAt) {
        this.synchronizedAt = synchronizedAt;
    }

    public Date getDatetime() {
        return datetime;
    }

    public void setDatetime(Date datetime) {
        this.datetime = datetime;
    }

    public int getMonthsAge() {
        return monthsAge;
    }

    public void setMonthsAge(int monthsAge) {
        this.monthsAge = monthsAge;
    }

    public Double getHrValue() {
        return hrValue;
    }

    public void setHrValue(Double hrValue) {
        this.hrValue = hrValue;
    }

    public Double getSpO2Value() {
        return spO2Value;
    }

    public void setSpO2Value(Double spO2Value) {
        this.spO2Value = spO2Value;
    }

    public Double getTemperatureValue() {
        return temperatureValue;
    }

    public void setTemperatureValue(Double temperatureValue) {
        this.temperatureValue = temperatureValue;
    }

    public ICvsConfiguration.Gravity getHrGravity() {
        return hrGravity;
    }

    public void setHrGravity(ICvsConfiguration.Gravity hrGravity) {
        this.hrGravity = hrGravity;
    }

    public ICvsConfiguration.Gravity getSpO2Gravity() {
        return spO2Gravity;
    }

    public void setSpO2Gravity(ICvsConfiguration.Gravity spO2Gravity) {
        this.spO2Gravity = spO2Gravity;
    }

    public ICvsConfiguration.Gravity getTemperatureGravity() {
        return temperatureGravity;
    }

    public void setTemperatureGravity(ICvsConfiguration.Gravity temperatureGravity) {
        this.temperatureGravity = temperatureGravity;
    }

    public ICvsConfiguration.Gravity getGlobalGravity() {
        return globalGravity;
    }

    public void setGlobalGravity(ICvsConfiguration.Gravity globalGravity) {
        this.globalGravity = globalGravity;
    }

    public Evolution getEvolution() {
        return evolution;
    }

    public void setEvolution(Evolution evolution) {
        this.evolution = evolution;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public ActionProtocol getActionProtocol() {
        return actionProtocol;
    }

    public void setActionProtocol(ActionProtocol actionProtocol) {
        this.actionProtocol = actionProtocol;
    }

    public Baby getBaby() {
        return baby;
    }

    public void setBaby(Baby baby) {
        this.baby = baby;
    }

    public Date getPushNotified() {
        return pushNotified;
    }

    public void setPushNotified(Date pushNotified) {
        this.pushNotified = pushNotified;
    }

    @Override
    public String toString() {
        return "Status{" +
                "id=" + id +
                ", synchronizedAt=" + synchronizedAt +
                ", datetime=" + datetime +
                ", globalGravity=" + globalGravity +
                ", evolution=" + evolution +
                ", description='" + description + '\'' +
                ", actionProtocol=" + actionProtocol +
                ", monthsAge=" + monthsAge +
                ", hrValue=" + hrValue +
                ", spO2Value=" + spO2Value +
                ", temperatureValue=" + temperatureValue +
                ", hrGravity=" + hrGravity +
                ", spO2Gravity=" + spO2Gravity +
                ", temperatureGravity=" + temperatureGravity +
                ", details='" + details + '\'' +
                ", baby=" + baby +
                ", pushNotified=" + pushNotified +
                '}';
    }

    /**
     * Object.clone copies the fields one by one. Both copies point to the same Date, Baby and
     * other objects, so changing one of those objects in place changes it for both. Because the
     * class implements Cloneable, super.clone does not actually throw, but callers must still
     * handle the checked exception.
     */
    @Override
    public Status clone() throws CloneNotSupportedException {
        return (Status) super.clone();
    }
}
