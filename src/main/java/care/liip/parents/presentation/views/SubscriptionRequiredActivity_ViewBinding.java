/*
 * Routes clicks on the subscription_required_back_button view to
 * SubscriptionRequiredActivity.navigateBack and binds no fields. The view is kept so unbind can
 * remove its listener. unbind clears target first, so a second call throws IllegalStateException.
 */
package care.liip.parents.presentation.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import care.liip.parents.R;

public final class SubscriptionRequiredActivity_ViewBinding implements Unbinder {
  private SubscriptionRequiredActivity target;

  private View view2131296668;

  public SubscriptionRequiredActivity_ViewBinding(SubscriptionRequiredActivity target) {
    // Looks up the button across the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SubscriptionRequiredActivity_ViewBinding(final SubscriptionRequiredActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.subscription_required_back_button, "method 'navigateBack'");
    view2131296668 = view;
    // Debounced, so a rapid double tap calls navigateBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateBack();
      }
    });
  }

  @Override
  public void unbind() {
    SubscriptionRequiredActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296668.setOnClickListener(null);
    view2131296668 = null;
  }
}
