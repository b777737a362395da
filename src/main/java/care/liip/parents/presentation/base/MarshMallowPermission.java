/*
 * Checks and requests the storage, camera, write-settings and media permissions for the activity
 * passed in. The check methods answer at once. Each request method first asks
 * shouldShowRequestPermissionRationale; when that is true it only shows a toast and does not
 * prompt, so the caller must request again later.
 */
package care.liip.parents.presentation.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import care.liip.parents.R;

/**
 * Runtime permission checks and requests for one activity. Results come back to that activity's
 * onRequestPermissionsResult (onActivityResult for write settings from Android 6.0), tagged with
 * the request codes below.
 */
public class MarshMallowPermission {

    public static final int MULTIPLE_PERMISSION_REQUEST_CODE = 1;
    public static final int EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 2;
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 3;
    public static final int WRITE_SETTINGS_PERMISSION_REQUEST_CODE = 4;

    private Activity activity;
    private Context context;

    public MarshMallowPermission(Activity activity) {
        // Checks and toasts use the application context, while permission requests and the
        // settings screen go through the activity.
        this.context = activity.getApplicationContext();
        this.activity = activity;
    }

    public boolean checkPermissionForExternalStorage() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }


    public boolean checkPermissionForWriteSettings() {
        // From API 23 the write-settings grant is read with Settings.System.canWrite; earlier
        // versions use checkSelfPermission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.System.canWrite(context);
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED;
    }


    public boolean checkPermissionForCamera() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestAllPermissionForTakePhoto() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showToast(context, R.string.main_permission_storage_needed, Toast.LENGTH_LONG);
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            showToast(context, R.string.main_permission_camera_needed, Toast.LENGTH_LONG);
        }
        // The request is made only when neither permission needs a rationale. For example, a
        // camera rationale with none for storage shows the camera toast and no dialog.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            // Both permissions come back together in one result tagged
            // MULTIPLE_PERMISSION_REQUEST_CODE.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MULTIPLE_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * messageId is the string resource shown in the toast when a rationale is needed.
     */
    public void requestPermissionForExternalStorage(int messageId) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showToast(context, messageId, Toast.LENGTH_LONG);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
        }
    }

    public void requestPermissionForWriteSettings(int messageId) {
        // On API 23 and later this opens the app's write-settings screen and ignores messageId.
        // The result then has to be read with checkPermissionForWriteSettings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            activity.startActivityForResult(intent, WRITE_SETTINGS_PERMISSION_REQUEST_CODE);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_SETTINGS)) {
            showToast(context, messageId, Toast.LENGTH_LONG);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_SETTINGS}, WRITE_SETTINGS_PERMISSION_REQUEST_CODE);
        }
    }

    public void requestPermissionForCamera() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            showToast(context, R.string.main_permission_camera_needed, Toast.LENGTH_LONG);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
        }
    }

    public void requestPermissionForMediaPlayer() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.MEDIA_CONTENT_CONTROL)) {
            showToast(context, R.string.main_permission_media_needed, Toast.LENGTH_LONG);
        } else {
            // The result arrives tagged CAMERA_PERMISSION_REQUEST_CODE, the same code a camera
            // request uses.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.MEDIA_CONTENT_CONTROL}, CAMERA_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * text is a string resource id, not literal text.
     */
    private void showToast(Context context, int text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
