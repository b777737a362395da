package care.liip.core.entities;

import java.io.Serializable;
import java.util.Date;

public interface IVitalSignals extends Serializable, Cloneable {
    Long getId();

    void setId(Long id);

    Date getDatetime();

    void setDatetime(final Date datetime);

    Double getHr();

    void setHr(final Double hr);

    Double getSpO2();

    void setSpO2(final Double spO2);

    Double getTemperature();

    void setTemperature(final Double temperature);

    /**
     * Override method clone for interface
     *
     * @param clone
     * @return new instance of clone
     */
    IVitalSignals clone(IVitalSignals clone);

    /**
     * True when the record carries at least one usable reading. VitalSignals defines which
     * sentinel values count as unusable.
     */
    public boolean isValid();
}
