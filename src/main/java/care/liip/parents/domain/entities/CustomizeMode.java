/*
 * Stores one database row of vital-sign limits and checks live readings against them. Heart rate,
 * SpO2 and temperature each have a plain min/max pair and a separate custom set. The three
 * threshold checks read only the custom fields. Each check turns an IVitalSignals reading into a
 * yes/no for one signal. The checks keep no state of their own, so they can be called in any order
 * and as often as needed.
 */
package care.liip.parents.domain.entities;

import care.liip.core.entities.IVitalSignals;
import care.liip.parents.ApplicationConstants;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class CustomizeMode implements Serializable {
    /**
     * ORMLite fills this in on insert, so it stays null until the row has been created.
     */
    @DatabaseField(generatedId = true)
    private Long id;
    @DatabaseField
    private boolean active;
    /**
     * None of the threshold checks read these plain bounds; they are only stored, returned and
     * printed.
     */
    @DatabaseField
    private int minHr;
    @DatabaseField
    private int maxHr;
    @DatabaseField
    private int minSpO2;
    @DatabaseField
    private int maxSpO2;
    @DatabaseField
    private double minTemperature;
    @DatabaseField
    private double maxTemperature;

    /**
     * These are the only bounds the threshold checks compare against. They are ints and doubles
     * with no initializer, so until a setter runs they hold 0 and 0.0. With both heart-rate bounds
     * at 0, any positive heart rate counts as exceeding.
     */
    @DatabaseField
    private int minHrCustom;
    @DatabaseField
    private int maxHrCustom;
    /**
     * SpO2 has only a lower custom bound, so its check can only fire on low readings.
     */
    @DatabaseField
    private int minSpO2Custom;
    @DatabaseField
    private double minTemperatureCustom;
    @DatabaseField
    private double maxTemperatureCustom;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getMinHr() {
        return minHr;
    }

    public void setMinHr(int minHr) {
        this.minHr = minHr;
    }

    public int getMaxHr() {
        return maxHr;
    }

    public void setMaxHr(int maxHr) {
        this.maxHr = maxHr;
    }

    public int getMinSpO2() {
        return minSpO2;
    }

    public void setMinSpO2(int minSpO2) {
        this.minSpO2 = minSpO2;
    }

    public int getMaxSpO2() {
        return maxSpO2;
    }

    public void setMaxSpO2(int maxSpO2) {
        this.maxSpO2 = maxSpO2;
    }

    public double getMinTemperature() {
        return minTemperature;
    }

    public void setMinTemperature(double minTemperature) {
        this.minTemperature = minTemperature;
    }

    public double getMaxTemperature() {
        return maxTemperature;
    }

    public void setMaxTemperature(double maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public int getMinHrCustom() {
        return minHrCustom;
    }

    public void setMinHrCustom(int minHrCustom) {
        this.minHrCustom = minHrCustom;
    }

    public int getMaxHrCustom() {
        return maxHrCustom;
    }

    public void setMaxHrCustom(int maxHrCustom) {
        this.maxHrCustom = maxHrCustom;
    }

    public int getMinSpO2Custom() {
        return minSpO2Custom;
    }

    public void setMinSpO2Custom(int minSpO2Custom) {
        this.minSpO2Custom = minSpO2Custom;
    }

    public double getMinTemperatureCustom() {
        return minTemperatureCustom;
    }

    public void setMinTemperatureCustom(double minTemperatureCustom) {
        this.minTemperatureCustom = minTemperatureCustom;
    }

    public double getMaxTemperatureCustom() {
        return maxTemperatureCustom;
    }

    public void setMaxTemperatureCustom(double maxTemperatureCustom) {
        this.maxTemperatureCustom = maxTemperatureCustom;
    }

    @Override
    public String toString() {
        return "CustomizeMode{" +
                "id=" + id +
                ", active=" + active +
                ", minHr=" + minHr +
                ", maxHr=" + maxHr +
                ", minSpO2=" + minSpO2 +
                ", maxSpO2=" + maxSpO2 +
                ", minTemperature=" + minTemperature +
                ", maxTemperature=" + maxTemperature +
                ", minHrCustom=" + minHrCustom +
                ", maxHrCustom=" + maxHrCustom +
                ", minSpO2Custom=" + minSpO2Custom +
                ", minTemperatureCustom=" + minTemperatureCustom +
                ", maxTemperatureCustom=" + maxTemperatureCustom +
                '}';
    }

    /**
     * Returns false for a null reading, a null heart rate, or one equal to
     * ApplicationConstants.INVALID_VS_VALUE, so missing or flagged data never raises an alarm.
     * Both bounds are exclusive. With minHrCustom 100 and maxHrCustom 160, a reading of 160 gives
     * false, 161 gives true and 99 gives true.
     */
    public boolean isHrExceedThreshold(IVitalSignals vitalSignals) {
        return vitalSignals != null
                && vitalSignals.getHr() != null
                && !vitalSignals.getHr().equals(ApplicationConstants.INVALID_VS_VALUE)
                && (vitalSignals.getHr() > maxHrCustom || vitalSignals.getHr() < minHrCustom );
    }

    /**
     * Uses the same null and invalid-value guards as the heart-rate check, but compares only
     * against minSpO2Custom with a strict less-than. With a minimum of 90, a reading of 90 is fine
     * and 89 exceeds.
     */
    public boolean isSpO2ExceedThreshold(IVitalSignals vitalSignals) {
        return vitalSignals != null
                && vitalSignals.getSpO2() != null
                && !vitalSignals.getSpO2().equals(ApplicationConstants.INVALID_VS_VALUE)
                && vitalSignals.getSpO2() < minSpO2Custom;
    }


    /**
     * The bounds are exclusive on both sides and compared as doubles. With a range of 36.0 to
     * 38.0, a reading of 38.0 gives false and 38.1 gives true. Null and invalid readings give
     * false.
     */
    public boolean isTemperatureExceedThreshold(IVitalSignals vitalSignals) {
        return vitalSignals != null
                && vitalSignals.getTemperature() != null
                && !vitalSignals.getTemperature().equals(ApplicationConstants.INVALID_VS_VALUE)
                && (vitalSignals.getTemperature() > maxTemperatureCustom
                || vitalSignals.getTemperature() < minTemperatureCustom);
    }

}
