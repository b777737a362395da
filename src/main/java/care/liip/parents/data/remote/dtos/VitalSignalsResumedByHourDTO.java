/*
 * Carries one hour's summary between the app and the server. Its fields and accessors match
 * VitalSignalsDTO one for one, so only the class tells an hourly summary from a single sample.
 */
package care.liip.parents.data.remote.dtos;

import java.io.Serializable;
import java.util.Date;

/**
 * The vital signs summarised over one hour; a reading of -1 marks it missing.
 */
public class VitalSignalsResumedByHourDTO implements Serializable {
    private Long id;
    private Date synchronizedAt;
    /**
     * One Date for the whole hour; which instant of the hour it holds is up to the code that fills
     * it.
     */
    private Date datetime;
    /**
     * Boxed Double, so null is a separate state from the -1 marker; unboxing a null reading throws
     * NullPointerException.
     */
    private Double hr;
    private Double spO2;
    private Double temperature;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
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

    public Double getHr() {
        return hr;
    }

    public void setHr(Double hr) {
        this.hr = hr;
    }

    public Double getSpO2() {
        return spO2;
    }

    public void setSpO2(Double spO2) {
        this.spO2 = spO2;
    }

    public Double getTemperature() {
        return temperature;
    }

    public void setTemperature(Double temperature) {
        this.temperature = temperature;
    }

    @Override
    public String toString() {
        // Names the class, so printed output tells hourly summaries apart from samples and minute
        // summaries.
        return "VitalSignalsResumedByHourDTO{" +
                "id=" + id +
                ", synchronizedAt=" + synchronizedAt +
                ", datetime=" + datetime +
                ", hr=" + hr +
                ", spO2=" + spO2 +
                ", temperature=" + temperature +
                '}';
    }
}
