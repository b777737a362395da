/*
 * Describes a timestamped record holding open, high, low and close values, with a getter and
 * setter for each. VitalSignalPercentile implements it.
 */
package care.liip.core.entities;

import java.util.Date;

public interface IVitalSignalPercentile {

    public Date getDatetime();

    public double getValueOpen();

    public double getValueHigh();

    public double getValueLow();

    public double getValueClose();

    public void setDatetime(Date datetime);

    public void setValueOpen(double open);

    public void setValueHigh(double high);

    public void setValueLow(double low);

    public void setValueClose(double close);
}
