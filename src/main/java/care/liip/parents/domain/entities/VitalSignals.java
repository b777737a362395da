/*
 * Maps one timestamped reading of heart rate, SpO2 and temperature for a Baby to the vitalsignals
 * table through ORMLite annotations. It also keeps remoteId, synchronizedAt and pushNotified
 * alongside each reading. Two instances match when their local ids match or, failing that, when
 * datetime and baby match, the same pair the composite unique index enforces. A value of -1 marks
 * a missing measurement, which isValid and hasInvalidValues test.
 */
package care.liip.parents.domain.entities;

import care.liip.core.entities.IVitalSignals;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "vitalsignals")
public class VitalSignals implements IVitalSignals {

    /**
     * Marks a missing measurement; compared with Double.equals, so only exactly -1.0 matches.
     */
    private static final Double INVALID_VALUE = -1d;

    public VitalSignals(){

    }

    /**
     * Leaves id, remoteId, baby and the sync and notification dates null for the caller to fill.
     */
    public VitalSignals(Date datetime, Double hr, Double spo2, Double temperature){
        this.datetime = datetime;
        this.hr = hr;
        this.spO2 = spo2;
        this.temperature = temperature;
    }

    @DatabaseField(generatedId = true)
    private Long id;

    @DatabaseField(uniqueIndex = true)
    private Long remoteId;

    @DatabaseField(indexName = "synchronized_at_idx")
    private Date synchronizedAt;

    /**
     * Shares its uniqueIndexName with the baby column, forming one composite unique index on
     * datetime and baby_id, so the database holds one reading per baby per instant.
     */
    @DatabaseField(uniqueIndexName = "baby_id_datetime_idx")
    private Date datetime;

    @DatabaseField
    private Double hr;
    @DatabaseField
    private Double spO2;

    @DatabaseField
    private Double temperature;

    @DatabaseField
    private Date pushNotified;

    @DatabaseField(uniqueIndexName = "baby_id_datetime_idx", foreign = true, columnName = "baby_id")
    private Baby baby;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Long getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
    }

    public Date getSynchronizedAt() {
        return synchronizedAt;
    }

    public void setSynchronizedAt(Date synchronizedAt) {
        this.synchronizedAt = synchronizedAt;
    }

    @Override
    public Date getDatetime() {
        return datetime;
    }

    @Override
    public void setDatetime(Date datetime) {
        this.datetime = datetime;
    }

    @Override
    public Double getHr() {
        return hr;
    }

    @Override
    public void setHr(Double hr) {
        this.hr = hr;
    }

    @Override
    public Double getSpO2() {
        return spO2;
    }

    @Override
    public void setSpO2(Double spO2) {
        this.spO2 = spO2;
    }

    @Override
    public Double getTemperature() {
        return temperature;
    }

    @Override
    public void setTemperature(Double temperature) {
        this.temperature = temperature;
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
    public boolean equals(Object o) {

        boolean equal = false;

        if (o instanceof VitalSignals) {

            VitalSignals other = (VitalSignals) o;

            equal = (getId() != null) && getId().equals(other.getId());

            // The fallback runs whenever the id check fails, including when both ids are set but
            // differ. So two saved rows with different ids but the same datetime and baby still
            // compare equal.
            if (!equal) {
                // Если id не определен, то проверяем по дате и ребенку
                equal = getDatetime() != null && getDatetime().equals(other.getDatetime()) && ((getBaby() == null && other.getBaby() == null) || (getBaby() != null && getBaby().equals(other.getBaby())));
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // equals can match on id alone or on datetime and baby alone, so no field can be hashed
        // without breaking the contract; all instances share one hash.
        return 0;
    }

    @Override
    public boolean isValid(){
        // True when at least one value is usable: spO2 or hr differs from -1, or temperature is
        // neither -1 nor 0. Example: hr=-1, spO2=-1, temperature=36.5 gives true. A null value
        // throws NullPointerException when it is reached.
        return !getSpO2().equals(INVALID_VALUE) || !getHr().equals(INVALID_VALUE) || (!getTemperature().equals(INVALID_VALUE) && !getTemperature().equals(0d));
    }

    /**
     * True when any single value is -1 or temperature is 0. The reading hr=-1, spO2=-1,
     * temperature=36.5 is therefore both valid and has invalid values.
     */
    public boolean hasInvalidValues(){
        return getSpO2().equals(INVALID_VALUE) || getHr().equals(INVALID_VALUE) || getTemperature().equals(INVALID_VALUE) || getTemperature().equals(0d);
    }

    @Override
    public IVitalSignals clone(IVitalSignals vitalSignalsOld) {
        // Builds the copy from the argument, not from this. remoteId, synchronizedAt, pushNotified
        // and baby are not copied and stay null.
        IVitalSignals vitalSignalsNew = new VitalSignals();
        vitalSignalsNew.setId(vitalSignalsOld.getId());
        vitalSignalsNew.setDatetime(vitalSignalsOld.getDatetime());
        vitalSignalsNew.setHr(vitalSignalsOld.getHr());
        vitalSignalsNew.setSpO2(vitalSignalsOld.getSpO2());
        vitalSignalsNew.setTemperature(vitalSignalsOld.getTemperature());

        return vitalSignalsNew;
    }

    @Override
    public String toString() {
        return "VitalSignals{" +
                "id=" + id +
                ", remoteId=" + remoteId +
                ", synchronizedAt=" + synchronizedAt +
                ", datetime=" + datetime +
                ", hr=" + hr +
                ", spO2=" + spO2 +
                ", temperature=" + temperature +
                ", pushNotified=" + pushNotified +
                ", baby=" + baby +
                '}';
    }
}
