/*
 * Upgrade screen: setup and close, Bluetooth enabling and permission requests, and paired show and
 * hide calls for the preparing, progress, complete and error states.
 */
package care.liip.parents.presentation.views.contracts;

/**
 * An upgrade interface required to show Upgrade progress updates and messages
 * like Complete, Error, etc
 */

public interface UpgradeView {

    void setup();

    void close();

    void showToast(String msg);

    void showEnableBluetoothDialog();

    void requestAllPermissionForBluetoothScan();

    void showPrepareUpgrade();

    void hidePrepareUpgrade();

    void showProgressUpgrade();

    void hideProgressUpgrade();

    /**
     * Takes the percentage along with the amount of data sent and the total, letting the view show
     * progress in either form.
     */
    void refreshProgressUpgrade(int percentage, int dataSent, int totalData);

    void showUpgradeComplete();

    void hideUpgradeComplete();

    void showUpgradeError(String msg);

    void hideUpgradeError();

    void showUpgradeErrorRetryWithButton();

    void hideUpgradeErrorRetryWithDfu();

    void showUpgradeErrorRetryWithoutButton();

    void hideUpgradeErrorRetryWithoutDfu();


}
