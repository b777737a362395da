/*
 * Mutable holder for three per-sign CVSGravity results (hr, spO2 and temperature) plus one overall
 * Gravity level. The trend evaluator fills it through the setters, and toString prints all four
 * values.
 */
package care.liip.core.sib;

import care.liip.core.config.ICvsConfiguration.Gravity;
import care.liip.core.cvs.CVSGravity;

public class SIBGravity {
    private CVSGravity hrGravity;
    private CVSGravity spO2Gravity;
    private CVSGravity temperatureGravity;
    /**
     * Stays null when none of SIBTrendGravityEvaluator's rules match, so readers must allow a null
     * overall level.
     */
    private Gravity globalGravity;

    public CVSGravity getHrGravity() {
        return hrGravity;
    }

    public void setHrGravity(CVSGravity hrGravity) {
        this.hrGravity = hrGravity;
    }

    public CVSGravity getSpO2Gravity() {
        return spO2Gravity;
    }

    public void setSpO2Gravity(CVSGravity spO2Gravity) {
        this.spO2Gravity = spO2Gravity;
    }

    public CVSGravity getTemperatureGravity() {
        return temperatureGravity;
    }

    public void setTemperatureGravity(CVSGravity temperatureGravity) {
        this.temperatureGravity = temperatureGravity;
    }

    public Gravity getGlobalGravity() {
        return globalGravity;
    }

    public void setGlobalGravity(Gravity globalGravity) {
        this.globalGravity = globalGravity;
    }

    @Override
    public String toString() {
        return "SIBGravity{" +
                "hrGravity=" + hrGravity +
                ", spO2Gravity=" + spO2Gravity +
                ", temperatureGravity=" + temperatureGravity +
                ", globalGravity=" + globalGravity +
                '}';
    }
}
