/*
 * Callback contract of eight methods: four receive a value (a Baby, a User, a gender string, a
 * Device) and four take no arguments.
 */
package care.liip.parents.presentation.listeners;

import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.Device;
import care.liip.parents.domain.entities.User;

public interface RegisterStepsListener {

    void onBabyDataCompletedStep(Baby baby);

    void onUserDataCompletedStep(User user);

    void onBabyDataGenderCompletedStep(String gender);

    void onDeviceChargeCompleteStep();

    void onDeviceChargeWaitCompleteStep();

    void onDeviceBondCompleteStep(Device device);

    void onPreparedStep();

    void onNotPreparedStep();
}
