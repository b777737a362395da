/*
 * Looks up InformationActivity's seven view fields and its two click targets under a source view,
 * and undoes that in unbind. Every lookup is required and throws on a missing id or a wrong view
 * type. The check-upgrade button is found once and serves as both field and click target; the
 * go-back view is only a click target and gets no field.
 */
package care.liip.parents.presentation.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import care.liip.parents.R;

public class InformationActivity_ViewBinding implements Unbinder {
  private InformationActivity target;

  /**
   * view2131296506 holds the check-upgrade button and view2131296507 the go-back view; both are
   * kept only so unbind can detach their listeners.
   */
  private View view2131296506;

  private View view2131296507;

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity_ViewBinding(final InformationActivity target, View source) {
    this.target = target;

    View view;
    target.textViewLabelAppVersion = Utils.findRequiredViewAsType(source, R.id.information_label_app_version, "field 'textViewLabelAppVersion'", TextView.class);
    target.textViewLabelDeviceName = Utils.findRequiredViewAsType(source, R.id.information_label_device_name, "field 'textViewLabelDeviceName'", TextView.class);
    target.textViewLabelDeviceVersion = Utils.findRequiredViewAsType(source, R.id.information_label_device_version, "field 'textViewLabelDeviceVersion'", TextView.class);
    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'imageView6'", ImageView.class);
    target.informationImgBack = Utils.findRequiredViewAsType(source, R.id.information_img_back, "field 'informationImgBack'", LinearLayout.class);
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    // One lookup serves both the field and the handler, so its description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.information_activity_bt_check_upgrace, "field 'btCheckUpgrade' and method 'onCheckUpgradeClick'");
    // castView checks that the found view is a Button before storing it.
    target.btCheckUpgrade = Utils.castView(view, R.id.information_activity_bt_check_upgrace, "field 'btCheckUpgrade'", Button.class);
    view2131296506 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap starts one check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckUpgradeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.information_go_back_top, "method 'onCloseClick'");
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewLabelAppVersion = null;
    target.textViewLabelDeviceName = null;
    target.textViewLabelDeviceVersion = null;
    target.imageView6 = null;
    target.informationImgBack = null;
    target.textView7 = null;
    target.btCheckUpgrade = null;

    // The listeners capture the activity, so detaching them keeps the views from holding it after
    // unbind.
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
  }
}
