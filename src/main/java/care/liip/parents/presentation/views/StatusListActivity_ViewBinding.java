/*
 * Binds StatusListActivity's RecyclerView field and attaches the same btnGoBackNotifications
 * handler to two views, the notifications header and title. Each clickable view is kept in its own
 * field so unbind can remove its listener. unbind also clears the RecyclerView field, and a second
 * call throws IllegalStateException because target is already null.
 */
package care.liip.parents.presentation.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import care.liip.parents.R;

public class StatusListActivity_ViewBinding implements Unbinder {
  private StatusListActivity target;

  private View view2131296641;

  private View view2131296642;

  public StatusListActivity_ViewBinding(StatusListActivity target) {
    // The one-argument form looks up views across the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StatusListActivity_ViewBinding(final StatusListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerViewStatus = Utils.findRequiredViewAsType(source, R.id.recyclerViewStatus, "field 'recyclerViewStatus'", RecyclerView.class);
    // findRequiredView throws if the id is absent, so the layout must contain both the header and
    // the title.
    view = Utils.findRequiredView(source, R.id.options_notifications_header, "method 'btnGoBackNotifications'");
    view2131296641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnGoBackNotifications();
      }
    });
    view = Utils.findRequiredView(source, R.id.options_notifications_title, "method 'btnGoBackNotifications'");
    view2131296642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnGoBackNotifications();
      }
    });
  }

  @Override
  public void unbind() {
    StatusListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewStatus = null;

    // Listeners are removed through these stored views, because the activity's own fields do not
    // reference the two clickable views.
    view2131296641.setOnClickListener(null);
    view2131296641 = null;
    view2131296642.setOnClickListener(null);
    view2131296642 = null;
  }
}
