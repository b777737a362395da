/*
 * Connects UpgradeActivity to its layout for ButterKnife. The constructor finds each bound view by
 * id, casts it and stores it in the activity's fields. It also attaches debounced click listeners
 * that call upgradeCompleteAction, retryUpgrade and onCloseClick. The three clicked views are kept
 * here so unbind can detach their listeners, and unbind may run only once.
 */
package care.liip.parents.presentation.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import care.liip.parents.R;

public class UpgradeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private UpgradeActivity target;

  /**
   * Clicked views are held here because the back arrow has no field in the activity, and because
   * unbind removes their listeners after clearing the activity's fields.
   */
  private View ibUpgradeCompleteView;
  private View btUpgradeRetryView;
  private View backArrowView;

  /**
   * Uses the window's decor view as the search root, so every bound id must already be in the
   * content set by setContentView.
   */
  public UpgradeActivity_ViewBinding(UpgradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpgradeActivity_ViewBinding(final UpgradeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.llUpgradePrepareContainer = Utils.findRequiredViewAsType(source, R.id.upgrade_activity_ll_prepare, "field 'llUpgradePrepareContainer'", LinearLayout.class);
    target.llUpgradeProgressContainer = Utils.findRequiredViewAsType(source, R.id.upgrade_activity_ll_start, "field 'llUpgradeProgressContainer'", LinearLayout.class);
    target.pbUpgradeProgressBar = Utils.findRequiredViewAsType(source, R.id.upgrade_activity_pb_start, "field 'pbUpgradeProgressBar'", ProgressBar.class);
    target.tvUpgradeProgress = Utils.findRequiredViewAsType(source, R.id.upgrade_activity_tv_start_progress, "field 'tvUpgradeProgress'", TextView.class);
    target.tvUpgrade = Utils.findRequiredViewAsType(source, R.id.upgrade_activity_tv_start, "field 'tvUpgrade'", TextView.class);
    // The complete button is both a field and a click target, so it is found once as a plain View,
    // cast for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.upgrade_activity_ib_complete, "field 'ibUpgradeComplete' and method 'upgradeCompleteAction'");
    target.ibUpgradeComplete = Utils.castView(view, R.id.upgrade_activity_ib_complete, "field 'ibUpgradeComplete'", ImageButton.class);
    ibUpgradeCompleteView = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread has moved
    // past the current one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upgradeCompleteAction();
      }
    });
    target.rlUpgradeErrorContainer = Utils.findRequiredViewAsType(source, R.id.upgrade_activity_rl_error, "field 'rlUpgradeErrorContainer'", RelativeLayout.class);
    target.tvUpgradeErrorDescription = Utils.findRequiredViewAsType(source, R.id.upgrade_activity_tv_error_description, "field 'tvUpgradeErrorDescription'", TextView.class);
    target.tvUpgradeErrorWarn = Utils.findRequiredViewAsType(source, R.id.upgrade_activity_tv_error_warn, "field 'tvUpgradeErrorWarn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upgrade_activity_bt_retry, "field 'btUpgradeRetry' and method 'retryUpgrade'");
    target.btUpgradeRetry = Utils.castView(view, R.id.upgrade_activity_bt_retry, "field 'btUpgradeRetry'", Button.class);
    btUpgradeRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryUpgrade();
      }
    });
    // Only a listener is attached to the back arrow; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.options_arrow_back, "method 'onCloseClick'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    UpgradeActivity target = this.target;
    // A second unbind fails here with IllegalStateException, because the first call has already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llUpgradePrepareContainer = null;
    target.llUpgradeProgressContainer = null;
    target.pbUpgradeProgressBar = null;
    target.tvUpgradeProgress = null;
    target.tvUpgrade = null;
    target.ibUpgradeComplete = null;
    target.rlUpgradeErrorContainer = null;
    target.tvUpgradeErrorDescription = null;
    target.tvUpgradeErrorWarn = null;
    target.btUpgradeRetry = null;

    // Removing the listeners drops the references from these views back to the activity through
    // the anonymous listeners.
    ibUpgradeCompleteView.setOnClickListener(null);
    ibUpgradeCompleteView = null;
    btUpgradeRetryView.setOnClickListener(null);
    btUpgradeRetryView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
