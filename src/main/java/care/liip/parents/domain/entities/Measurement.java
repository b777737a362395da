/*
 * Persists one timestamped reading of heart rate, SpO2 and temperature for a device. A composite
 * unique index allows only one reading per device per datetime.
 */
package care.liip.parents.domain.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable
public class Measurement {

    @DatabaseField(generatedId = true)
    private Long id;
    @DatabaseField
    private Long remoteId;
    /**
     * This column and device_id share the index name device_id_datetime_idx, so ORMLite builds one
     * unique index over the pair. A second insert with the same device and datetime fails.
     */
    @DatabaseField(uniqueIndexName="device_id_datetime_idx")
    private Date datetime;
    /**
     * The three readings are primitive doubles, so a Measurement cannot hold a null value; an
     * unset reading is 0.0.
     */
    @DatabaseField
    private double hr;
    @DatabaseField
    private double spO2;
    @DatabaseField
    private double temperature;
    @DatabaseField(columnName = "device_id", foreign = true, uniqueIndexName="device_id_datetime_idx")
    private Device device;

    public Measurement() {
    }

    /**
     * Sets every field, including id. Passing null for id lets ORMLite generate it on insert.
     */
    public Measurement(Long id, Long remoteId, Date datetime, double hr, double spO2, double temperature, Device device) {
        this.id = id;
        this.remoteId = remoteId;
        this.datetime = datetime;
        this.hr = hr;
        this.spO2 = spO2;
        this.temperature = temperature;
        this.device = device;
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

    public Date getDatetime() {
        return datetime;
    }

    public void setDatetime(Date datetime) {
        this.datetime = datetime;
    }

    public double getHr() {
        return hr;
    }

    public void setHr(double hr) {
        this.hr = hr;
    }

    public double getSpO2() {
        return spO2;
    }

    public void setSpO2(double spO2) {
        this.spO2 = spO2;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }



    /**
     * Prints only the device id, not the whole Device, to keep the output short. A null device
     * prints as null instead of throwing.
     */
    @Override
    public String toString() {
        return String.format(
                "Measurement{Id: %s, RemoteId: %s, Datetime: %s, Hr: %s, SpO2: %s, Temperature: %s, DeviceId: %s}",
                getId(),
                getRemoteId(),
                getDatetime(),
                getHr(),
                getSpO2(),
                getTemperature(),
                getDevice() == null ? null : getDevice().getId());
    }
}
