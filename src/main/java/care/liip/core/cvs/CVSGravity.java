package care.liip.core.cvs;

import care.liip.core.config.ICvsConfiguration;

public class CVSGravity {

    /**
     * Either a measurement or the configured invalid value for an indeterminate minute.
     */
    private Double value;
    private ICvsConfiguration.Status status;
    private ICvsConfiguration.Gravity gravity;

    /**
     * Leaves every field null; the trend evaluator reads a null gravity as "no rule matched" and
     * then sets UNSTABLE_DATA.
     */
    public CVSGravity() {
    }

    public CVSGravity(Double value, ICvsConfiguration.Status status, ICvsConfiguration.Gravity gravity) {
        this.value = value;
        this.status = status;
        this.gravity = gravity;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public ICvsConfiguration.Status getStatus() {
        return status;
    }

    public void setStatus(ICvsConfiguration.Status status) {
        this.status = status;
    }

    public ICvsConfiguration.Gravity getGravity() {
        return gravity;
    }

    public void setGravity(ICvsConfiguration.Gravity gravity) {
        this.gravity = gravity;
    }

    @Override
    public String toString() {
        return "CVSGravity{" +
                "value=" + value + ", " +
                "status=" + status + ", " +
                "gravity=" + gravity +
                '}';
    }
}
