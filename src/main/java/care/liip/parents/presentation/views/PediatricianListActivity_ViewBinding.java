/*
 * Wires a PediatricianListActivity to its views. The constructor finds the expandable list and the
 * title text, and puts a click listener on the back header that calls the activity's
 * onHeaderSecondaryBackClick. unbind undoes this by clearing the activity's fields and the
 * listener, and it may run only once per binding.
 */
package care.liip.parents.presentation.views;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import care.liip.parents.R;

public final class PediatricianListActivity_ViewBinding implements Unbinder {
  private PediatricianListActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the back header.
   */
  private View view7f0c005b;

  public PediatricianListActivity_ViewBinding(PediatricianListActivity target) {
    // With no root given, views are searched from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PediatricianListActivity_ViewBinding(final PediatricianListActivity target,
      View source) {
    this.target = target;

    View view;
    target.pediatricianListView = Utils.findRequiredViewAsType(source, R.id.pediatrician_list, "field 'pediatricianListView'", ExpandableListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.header_secondary_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_secondary_back, "method 'onHeaderSecondaryBackClick'");
    view7f0c005b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderSecondaryBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    PediatricianListActivity target = this.target;
    // A second unbind call fails here instead of touching the fields of a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pediatricianListView = null;
    target.tvTitle = null;

    view7f0c005b.setOnClickListener(null);
    view7f0c005b = null;
  }
}
