/*
 * Holds one timestamped sample of heart rate, SpO2 and temperature. Each reading is a boxed Double
 * that may be null, and -1 marks a reading that is absent. isValid checks that at least one
 * reading is present, and clone builds a field-by-field copy of another instance.
 */
package care.liip.core.entities;

import java.util.Date;

public class VitalSignals implements IVitalSignals {

    /**
     * Sentinel marking an absent reading, compared by Double.equals inside isValid.
     */
    private static final Double INVALID_VALUE = -1D;

    private Long id;

    private Date datetime;

    /**
     * Heart rate value
     */
    private Double hr;

    /**
     * Oxygen value
     */
    private Double spO2;

    /**
     * Temperature value
     */
    private Double temperature;

    public VitalSignals() {

    }

    /**
     * id is left null.
     */
    public VitalSignals(final Date datetime, final Double hr, final Double spO2, final Double temperature) {
        this.datetime = datetime;
        this.hr = hr;
        this.spO2 = spO2;
        this.temperature = temperature;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getDatetime() {
        return datetime;
    }

    public void setDatetime(final Date datetime) {
        this.datetime = datetime;
    }

    public Double getHr() {
        return hr;
    }

    public void setHr(final Double hr) {
        this.hr = hr;
    }

    public Double getSpO2() {
        return spO2;
    }

    public void setSpO2(final Double spO2) {
        this.spO2 = spO2;
    }

    public Double getTemperature() {
        return temperature;
    }

    public void setTemperature(final Double temperature) {
        this.temperature = temperature;
    }

    @Override
    public String toString() {
        return "VitalSignals{" +
                "id=" + id +
                ", datetime=" + datetime +
                ", hr=" + hr +
                ", spO2=" + spO2 +
                ", temperature=" + temperature +
                '}';
    }

    /**
     * Override method clone for interface
     *
     * @param clone
     * @return new instance of clone
     */
    @Override
    public IVitalSignals clone(IVitalSignals clone) {
        // Copies from the argument, not from this object. The Date reference is shared with the
        // source rather than duplicated.
        IVitalSignals uu = new VitalSignals();
        uu.setId(clone.getId());
        uu.setDatetime(clone.getDatetime());
        uu.setHr(clone.getHr());
        uu.setSpO2(clone.getSpO2());
        uu.setTemperature(clone.getTemperature());
        return uu;
    }

    /**
     * Test validity of the object:
     * 1. at least one vital is required
     */
    public boolean isValid() {
        // && binds tighter than ||, so temperature counts only when it is neither -1 nor 0.
        // Evaluation short-circuits: spO2 must be non-null, hr is read only when spO2 is -1, and
        // temperature only when both are -1. Example: spO2=-1, hr=-1, temperature=0 gives false;
        // temperature=36.5 gives true.
        return !getSpO2().equals(INVALID_VALUE) ||
                !getHr().equals(INVALID_VALUE) ||
                !getTemperature().equals(INVALID_VALUE) && !getTemperature().equals(0d);
    }
}
