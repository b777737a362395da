/*
 * Binds ChangeDeviceActivity's action button and header title to its fields and sends
 * action-button clicks to onActionButtonClick and header clicks to onClickHeaderBack. unbind
 * clears both fields and both listeners. The one-argument constructor searches the activity
 * window's decor view.
 */
package care.liip.parents.presentation.views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import care.liip.parents.R;

public final class ChangeDeviceActivity_ViewBinding implements Unbinder {
  private ChangeDeviceActivity target;

  private View view2131296467;

  private View view2131296508;

  public ChangeDeviceActivity_ViewBinding(ChangeDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeDeviceActivity_ViewBinding(final ChangeDeviceActivity target, View source) {
    this.target = target;

    View view;
    // The btn_save view serves both as the btnAction field and as the source of action clicks, and
    // findRequiredView throws if it is missing.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnAction' and method 'onActionButtonClick'");
    target.btnAction = Utils.castView(view, R.id.btn_save, "field 'btnAction'", Button.class);
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick();
      }
    });
    // The title only gets a field; back clicks are taken by the whole header_secondary view, which
    // has no field on the activity.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_secondary_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_secondary, "method 'onClickHeaderBack'");
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeaderBack();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeDeviceActivity target = this.target;
    // unbind can run only once; a later call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAction = null;
    target.headerTitle = null;

    // The listeners are removed through the views kept in the constructor, since the header view
    // can only be reached through this binding.
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
  }
}
