/*
 * Serializable holder for one status record: a UUID id, two timestamps, an age in months, and
 * three measured values, each paired with its own Gravity. It also holds an overall Gravity, an
 * Evolution, two text fields and an ActionProtocol. Every member is a plain getter or setter with
 * no checks, so an instance carries whatever a caller or deserializer puts in.
 */
package care.liip.parents.data.remote.dtos;

import care.liip.core.config.ICvsConfiguration.Gravity;
import care.liip.core.entities.ActionProtocol;
import care.liip.parents.domain.entities.Evolution;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

public class StatusDTO implements Serializable {

    private UUID id;
    /**
     * synchronizedAt and datetime are separate Date fields; nothing here ties one to the other or
     * orders them.
     */
    private Date synchronizedAt;
    private Date datetime;

    /**
     * Primitive int, so an unset age reads as 0.
     */
    private int monthsAge;

    /**
     * Boxed Double, so a measurement can be absent as null, unlike monthsAge; unboxing a null one
     * into a double throws NullPointerException.
     */
    private Double hrValue;
    private Double spO2Value;
    private Double temperatureValue;

    /**
     * Each Gravity pairs with the value that has the same prefix, but the two are set
     * independently. A value may be null while its Gravity is set, or the other way round.
     */
    private Gravity hrGravity;
    private Gravity spO2Gravity;
    private Gravity temperatureGravity;
    /**
     * Stored as given, not computed from the three Gravity fields above.
     */
    private Gravity globalGravity;

    /**
     * Evolution is a domain entity type, so this DTO depends on that layer as well as on the core
     * Gravity and ActionProtocol types.
     */
    private Evolution evolution;

    private String description;
    private String details;
    private ActionProtocol actionProtocol;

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

    public Gravity getHrGravity() {
        return hrGravity;
    }

    public void setHrGravity(Gravity hrGravity) {
        this.hrGravity = hrGravity;
    }

    public Gravity getSpO2Gravity() {
        return spO2Gravity;
    }

    public void setSpO2Gravity(Gravity spO2Gravity) {
        this.spO2Gravity = spO2Gravity;
    }

    public Gravity getTemperatureGravity() {
        return temperatureGravity;
    }

    public void setTemperatureGravity(Gravity temperatureGravity) {
        this.temperatureGravity = temperatureGravity;
    }

    public Gravity getGlobalGravity() {
        return globalGravity;
    }

    public void setGlobalGravity(Gravity globalGravity) {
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

    @Override
    public String toString() {
        // Lists every field except actionProtocol; null values print as null.
        return "StatusDTO{" +
                "id=" + id +
                ", synchronizedAt=" + synchronizedAt +
                ", datetime=" + datetime +
                ", monthsAge=" + monthsAge +
                ", hrValue=" + hrValue +
                ", spO2Value=" + spO2Value +
                ", temperatureValue=" + temperatureValue +
                ", hrGravity=" + hrGravity +
                ", spO2Gravity=" + spO2Gravity +
                ", temperatureGravity=" + temperatureGravity +
                ", globalGravity=" + globalGravity +
                ", evolution=" + evolution +
                ", description='" + description + '\'' +
                ", details='" + details + '\'' +
                '}';
    }
}
