/*
 * Tracks three conditions a device upgrade depends on: connection, mode and power. Each starts
 * valid, and the event methods can only mark one invalid. Nothing in the class sets a rule valid
 * again, so clearing them takes a new instance. getRuleError names the first broken rule in a
 * fixed order, and isValid is true only while all three hold.
 */
package care.liip.parents.presentation.base;

import android.content.Context;

import care.liip.parents.R;

public class DeviceRulesForUpgrade {

    private Context context;
    private UpgradeDeviceRule deviceConnectedRule;
    private UpgradeDeviceRule deviceModeRule;
    private UpgradeDeviceRule devicePowerOff;

    public DeviceRulesForUpgrade(Context context) {
        this.context = context;
        configureRules();
    }

    /**
     * Rule names are read from string resources through the context, so each error text is the
     * localized string.
     */
    private void configureRules() {
        deviceConnectedRule = new UpgradeDeviceRule();
        deviceConnectedRule.setName(context.getResources().getString(R.string.deviceConnectedRuleName));
        deviceConnectedRule.setValid(true);
        deviceModeRule = new UpgradeDeviceRule();
        deviceModeRule.setName(context.getResources().getString(R.string.deviceModeRuleName));
        deviceModeRule.setValid(true);
        devicePowerOff = new UpgradeDeviceRule();
        devicePowerOff.setName(context.getResources().getString(R.string.devicePowerOffRule));
        devicePowerOff.setValid(true);
    }

    public void deviceDisconnected() {
        deviceConnectedRule.setValid(false);
    }

    public void deviceModeBuffer() {
        deviceModeRule.setValid(false);
    }

    public void devicePowerOff() {
        devicePowerOff.setValid(false);
    }

    /**
     * Checked in the order power-off, connection, mode. If both devicePowerOff and
     * deviceDisconnected were called, the power-off name is returned. When all three rules hold it
     * returns an empty string, matching isValid returning true.
     */
    public String getRuleError() {
        if (!devicePowerOff.isValid()) {
            return devicePowerOff.getName();
        }
        if (!deviceConnectedRule.isValid()) {
            return deviceConnectedRule.getName();
        }
        if (!deviceModeRule.isValid()) {
            return deviceModeRule.getName();
        }

        return "";
    }

    public boolean isValid() {
        return deviceConnectedRule.isValid() && deviceModeRule.isValid() && devicePowerOff.isValid();
    }
}
