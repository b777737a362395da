package care.liip.parents.presentation.base;

/**
 * One named precondition of a firmware upgrade and whether it holds.
 */
public class UpgradeDeviceRule {

    private String name;
    private boolean valid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
