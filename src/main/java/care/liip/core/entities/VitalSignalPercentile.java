/*
 * Plain mutable holder for a timestamp and four values named open, high, low and close. The values
 * are stored exactly as given, with no ordering enforced between low and high, and no other logic
 * is applied.
 */
package care.liip.core.entities;

import java.util.Date;

public class VitalSignalPercentile implements IVitalSignalPercentile {

    private Date datetime;

    private double valueOpen;

    private double valueHigh;

    private double valueLow;

    private double valueClose;

    /**
     * Leaves datetime null and all four values at 0.0 until the setters are called.
     */
    public VitalSignalPercentile() {

    }

    /**
     * Arguments are assigned in order: open, high, low, close. Swapping them is not detected,
     * because every value is a plain double.
     */
    public VitalSignalPercentile(final Date datetime, final double valueOpent, double valueHight,
                                 double valueLow, final double valueClose) {
        this.datetime = datetime;
        this.valueOpen = valueOpent;
        this.valueHigh = valueHight;
        this.valueLow = valueLow;
        this.valueClose = valueClose;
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
    public double getValueOpen() {
        return valueOpen;
    }

    @Override
    public void setValueOpen(final double valueOpen) {
        this.valueOpen = valueOpen;
    }

    @Override
    public double getValueHigh() {
        return valueHigh;
    }

    @Override
    public void setValueHigh(final double valueHigh) {
        this.valueHigh = valueHigh;
    }

    @Override
    public double getValueLow() {
        return valueLow;
    }

    @Override
    public void setValueLow(final double valueLow) {
        this.valueLow = valueLow;
    }

    @Override
    public double getValueClose() {
        return valueClose;
    }

    @Override
    public void setValueClose(final double valueClose) {
        this.valueClose = valueClose;
    }
}
