/*
 * Holds a context and a message and makes a new short toast from them on every showToast call.
 */
package care.liip.parents.presentation.views;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast with the given message.
 */
public class CustomToast {

    private final Context context;

    private final String message;

    public CustomToast(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public void showToast() {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
