/*
 * Binds the status-row ViewHolder's gravity banner, icon, date, message, detail and three
 * vital-sign labels to the row views, and clears them all on unbind. The constructor fills every
 * field, and unbind undoes this once.
 */
package care.liip.parents.presentation.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import care.liip.parents.R;

public class StatusListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StatusListAdapter.ViewHolder target;

  /**
   * Each lookup fails at once if the status row layout lacks the id or the view has another type.
   * The statusText field is bound to the view whose id is statusMessage.
   */
  public StatusListAdapter$ViewHolder_ViewBinding(StatusListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.relativeLayoutGravity = Utils.findRequiredViewAsType(source, R.id.relativeLayoutGravity, "field 'relativeLayoutGravity'", RelativeLayout.class);
    target.imageViewGravity = Utils.findRequiredViewAsType(source, R.id.imageViewGravity, "field 'imageViewGravity'", ImageView.class);
    target.statusDate = Utils.findRequiredViewAsType(source, R.id.statusDate, "field 'statusDate'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.statusMessage, "field 'statusText'", TextView.class);
    target.statusDetail = Utils.findRequiredViewAsType(source, R.id.statusDetail, "field 'statusDetail'", TextView.class);
    target.textViewHr = Utils.findRequiredViewAsType(source, R.id.textViewHR, "field 'textViewHr'", TextView.class);
    target.textViewSpO2 = Utils.findRequiredViewAsType(source, R.id.textViewSpO2, "field 'textViewSpO2'", TextView.class);
    target.textViewTemperature = Utils.findRequiredViewAsType(source, R.id.textViewTemperature, "field 'textViewTemperature'", TextView.class);
  }

  @Override
  public void unbind() {
    StatusListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayoutGravity = null;
    target.imageViewGravity = null;
    target.statusDate = null;
    target.statusText = null;
    target.statusDetail = null;
    target.textViewHr = null;
    target.textViewSpO2 = null;
    target.textViewTemperature = null;
  }
}
