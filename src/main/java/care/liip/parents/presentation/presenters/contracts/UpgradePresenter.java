/*
 * Upgrade presenter contract: onCreate receives the launching intent, onStart and onStop bracket
 * the upgrade, and onRequestPermissionsResult follows a permission request.
 */
package care.liip.parents.presentation.presenters.contracts;

import android.content.Intent;

public interface UpgradePresenter {

    void onStart();
    void onStop();
    void onCreate(Intent intent);
    void onRequestPermissionsResult();
}
