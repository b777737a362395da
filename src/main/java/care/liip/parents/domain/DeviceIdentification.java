/*
 * Supplies an identifier for this Android device: getIMEI returns the Settings.Secure ANDROID_ID,
 * read through the stored context's content resolver. The constructor also fetches the
 * TelephonyManager system service, and a private helper reports whether READ_PHONE_STATE has been
 * granted.
 */
package care.liip.parents.domain;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

public class DeviceIdentification implements IDeviceIdentification {

    private Context context;

    private TelephonyManager telephonyManager;

    public DeviceIdentification(Context context) {
        this.telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        this.context = context;
    }

    @Override
    public String getIMEI() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private boolean checkPermissionReadPhoneState() {
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
    }
}
