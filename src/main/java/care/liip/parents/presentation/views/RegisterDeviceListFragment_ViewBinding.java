/*
 * Binds the device RecyclerView and the not-found TextView of RegisterDeviceListFragment from an
 * inflated view, and clears both in unbind. Each lookup throws if the id is missing from the
 * layout or the view has another type. A second unbind call throws IllegalStateException because
 * target is already null.
 */
package care.liip.parents.presentation.views;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import care.liip.parents.R;

public class RegisterDeviceListFragment_ViewBinding implements Unbinder {

    private RegisterDeviceListFragment target;

    public RegisterDeviceListFragment_ViewBinding(RegisterDeviceListFragment target, View source) {
        this.target = target;

        target.rvDevices = Utils.findRequiredViewAsType(source, R.id.register_device_list_rv_devices, "field 'rvDevices'", RecyclerView.class);
        target.tvNotFoundMessage = Utils.findRequiredViewAsType(source, R.id.register_device_list_tv_device_not_found, "field 'tvNotFoundMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        RegisterDeviceListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are nulled, the fragment no longer holds the old views, and any show
        // or hide call made after unbind would throw NullPointerException.
        target.rvDevices = null;
        target.tvNotFoundMessage = null;
    }

}
