/*
 * Connects a RegisterActivity to its layout. The constructor puts the pager, the action button and
 * the page indicator into the activity's fields and sends clicks on the button to
 * onClickBtnAction. unbind clears them again and may run only once.
 */
package care.liip.parents.presentation.views;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import care.liip.parents.R;

import me.relex.circleindicator.CircleIndicator;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view7f0c0055;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.register_activity_view_pager, "field 'viewPager'", NonSwipeableViewPager.class);
    // One lookup serves both the field and the click handler. The view is fetched once and then
    // cast to Button for the field.
    view = Utils.findRequiredView(source, R.id.register_activity_btn_action, "field 'btnAction' and method 'onClickBtnAction'");
    target.btnAction = Utils.castView(view, R.id.register_activity_btn_action, "field 'btnAction'", Button.class);
    view7f0c0055 = view;
    // The debouncing listener filters out rapid repeat taps, so a quick double tap does not run
    // next on a step twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnAction();
      }
    });
    target.indicator = Utils.findRequiredViewAsType(source, R.id.register_activity_view_pager_indicator, "field 'indicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.btnAction = null;
    target.indicator = null;

    // The listener is removed before the reference is dropped, so the button holds no callback
    // into the released activity.
    view7f0c0055.setOnClickListener(null);
    view7f0c0055 = null;
  }
}
