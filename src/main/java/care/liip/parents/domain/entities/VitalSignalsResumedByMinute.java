/*
 * Maps one per-minute summary of heart rate, SpO2 and temperature for a Baby to its own ORMLite
 * table, with remoteId, synchronizedAt and pushNotified kept beside the values. Equality and the
 * composite unique index both key on datetime and baby, and equals tries the local id first.
 * isValid requires that none of the three values be -1, so a temperature of 0 still counts as
 * valid.
 */
package care.liip.parents.domain.entities;

import care.liip.core.entities.IVitalSignals;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * With no tableName given, ORMLite derives the table name from the class name.
 */
@DatabaseTable
public class VitalSignalsResumedByMinute implements IVitalSignals {

    /**
     * Needed by ORMLite, which creates instances through a no-argument constructor when reading
     * rows.
     */
    public VitalSignalsResumedByMinute(){

    }

    /**
     * Sets every persisted field except synchronizedAt and pushNotified, which start null. A
     * non-null id passed here lets equals match by id before the row is stored.
     */
    public VitalSignalsResumedByMinute(Long id, Long remoteId, Date datetime, Double hr, Double spo2, Double temperature, Baby baby) {
        this.id = id;
        this.remoteId = remoteId;
        this.datetime = datetime;
        this.hr = hr;
        this.spO2 = spo2;
        this.temperature = temperature;
        this.baby = baby;
    }

    @DatabaseField(generatedId = true)
    private Long id;

    @DatabaseField(uniqueIndex = true)
    private Long remoteId;

    @DatabaseField(indexName = "vitalsignalsresumedbyminute_synchronized_at_idx")
    private Date synchronizedAt;

    /**
     * Shares its uniqueIndexName with baby_id, so the database rejects a second summary for the
     * same baby and datetime.
     */
    @DatabaseField(uniqueIndexName = "vitalsignalsresumedbyminute_baby_id_datetime_idx")
    private Date datetime;

    @DatabaseField
    private Double hr;

    @DatabaseField
    private Double spO2;

    @DatabaseField
    private Double temperature;

    @DatabaseField
    private Date pushNotified;

    @DatabaseField(uniqueIndexName = "vitalsignalsresumedbyminute_baby_id_datetime_idx", foreign = true, columnName = "baby_id")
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
    public String toString() {
        return "VitalSignalsResumedByMinute{" +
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

    @Override
    public boolean equals(Object o) {

        boolean equal = false;

        if (o instanceof VitalSignalsResumedByMinute) {

            VitalSignalsResumedByMinute other = (VitalSignalsResumedByMinute) o;

            // A matching non-null id is enough. Otherwise the check falls through to datetime and
            // baby, even when both ids are set and differ.
            equal = (getId() != null) && getId().equals(other.getId());

            if (!equal) {
                // Если id не определен, то проверяем по дате и ребенку
                equal = getDatetime() != null && getDatetime().equals(other.getDatetime()) && ((getBaby() == null && other.getBaby() == null) || (getBaby() != null && getBaby().equals(other.getBaby())));
            }
        }
        return equal;
    }

    @Override
    public boolean isValid(){
        // All three values must differ from -1. Example: hr=110, spO2=98, temperature=0 gives
        // true, while spO2=-1 with the others usable gives false. A null value throws
        // NullPointerException.
        return !getSpO2().equals(-1d) && !getHr().equals(-1d) && !getTemperature().equals(-1d);
    }

    @Override
    public IVitalSignals clone(IVitalSignals vitalSignalsOld) {
        // Copies only id, datetime and the three values from the argument, not from this.
        // remoteId, synchronizedAt, pushNotified and baby stay null.
        IVitalSignals vitalSignalsNew = new VitalSignalsResumedByMinute();
        vitalSignalsNew.setId(vitalSignalsOld.getId());
        vitalSignalsNew.setDatetime(vitalSignalsOld.getDatetime());
        vitalSignalsNew.setHr(vitalSignalsOld.getHr());
        vitalSignalsNew.setSpO2(vitalSignalsOld.getSpO2());
        vitalSignalsNew.setTemperature(vitalSignalsOld.getTemperature());

        return vitalSignalsNew;
    }
}
