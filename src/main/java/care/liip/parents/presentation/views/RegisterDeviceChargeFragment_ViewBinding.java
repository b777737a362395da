/*
 * Binds the animation ImageView of RegisterDeviceChargeFragment from an inflated view and clears
 * it again in unbind. findRequiredViewAsType throws if the id is missing or the view has another
 * type. A second unbind call throws IllegalStateException because target is already null.
 */
package care.liip.parents.presentation.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import care.liip.parents.R;

public class RegisterDeviceChargeFragment_ViewBinding implements Unbinder {

    private RegisterDeviceChargeFragment target;

    public RegisterDeviceChargeFragment_ViewBinding(RegisterDeviceChargeFragment target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.register_device_charge_imv_animation, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        RegisterDeviceChargeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
    }

}
