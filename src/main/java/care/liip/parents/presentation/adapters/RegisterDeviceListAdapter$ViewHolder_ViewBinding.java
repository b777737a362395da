/*
 * Binds the device-row ViewHolder's name label and selection checkbox to their views, and clears
 * them again on unbind.
 */
package care.liip.parents.presentation.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import care.liip.parents.R;

public class RegisterDeviceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RegisterDeviceListAdapter.ViewHolder target;

  /**
   * Each lookup fails at once if the row layout lacks the id or the view has a different type.
   */
  public RegisterDeviceListAdapter$ViewHolder_ViewBinding(RegisterDeviceListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.register_device_list_item_tv_name, "field 'tvName'", TextView.class);
    target.chkSelected = Utils.findRequiredViewAsType(source, R.id.register_device_list_item_chk_selected, "field 'chkSelected'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RegisterDeviceListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.chkSelected = null;
  }
}
