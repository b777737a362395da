package care.liip.parents.domain;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The application version is the versionName of the installed package.
 */
public class AppIdentification implements IAppIdentification {

    private Context context;

    public AppIdentification(Context context) {
        this.context = context;
    }

    /**
     * Null when the package info cannot be read.
     */
    @Override
    public String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
