/*
 * Shows a full-screen, cancelable loading dialog with a message and a frame animation over a
 * transparent window, and hides it again; one ProgressDialog is reused across calls.
 */
package care.liip.parents.presentation.base

import android.app.ProgressDialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.TextView
import care.liip.parents.R

class CustomProgressDialog(private var context: Context) {

    private var progressDialog = ProgressDialog(context)

    fun show(message: String) {
        progressDialog.window?.setBackgroundDrawableResource(
                android.R.color.transparent
        )
        progressDialog.show()
        // The custom layout is set only after show, so the message and image views looked up below
        // exist.
        progressDialog.setContentView(R.layout.custom_progress_dialog)
        progressDialog.findViewById<TextView>(R.id.progres_dialog_message)?.text = message
        progressDialog.setCancelable(true)
        progressDialog.setCanceledOnTouchOutside(true)

        if (progressDialog.isShowing) {
            progressDialog.window!!.setLayout(MATCH_PARENT, MATCH_PARENT)
        }

        val imageView = progressDialog.findViewById<ImageView>(R.id.progress_dialog_gif)
        // The cast below throws ClassCastException unless this drawable is an AnimationDrawable.
        imageView.setBackgroundResource(R.drawable.loader)

        // Get the background , which has been compiled
        // to an AnimationDrawable object.
        val frameAnimation = imageView.background as AnimationDrawable

        // Start the animation...
        frameAnimation.start()
    }

    fun hide() {
        // Calling hide before show, after the user cancels, or twice does nothing.
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }
}
