/*
 * Links MainActivity's view fields and two click handlers to views found under a root view, and
 * undoes that link in unbind. The one-argument constructor searches the activity window's decor
 * view, and the two-argument constructor searches any root it is given. Each required lookup fails
 * when the view is missing or has the wrong type, and the quoted text names the field or method in
 * the error. The two clickable views are kept in fields so that unbind can detach their listeners.
 */
package care.liip.parents.presentation.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import care.liip.parents.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131296345;

  private View view2131296736;

  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the top of the window and contains whatever setContentView placed there,
    // so this constructor must run after setContentView or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.connectionStatus = Utils.findRequiredViewAsType(source, R.id.header_main_connection_status, "field 'connectionStatus'", TextView.class);
    target.batteryLabel = Utils.findRequiredViewAsType(source, R.id.header_main_battery_label, "field 'batteryLabel'", TextView.class);
    target.batteryIcon = Utils.findRequiredViewAsType(source, R.id.header_main_battery_icon, "field 'batteryIcon'", ImageView.class);
    target.applicationTypeIcon = Utils.findRequiredViewAsType(source, R.id.main_img_applicationType, "field 'applicationTypeIcon'", ImageView.class);
    target.presenceIcon = Utils.findRequiredViewAsType(source, R.id.main_img_presence, "field 'presenceIcon'", ImageView.class);
    // The baby image is found once as a plain View and then cast, so one view object serves both
    // as the babyImage field and as the click target.
    view = Utils.findRequiredView(source, R.id.main_baby_image, "field 'babyImage' and method 'btnBabyImageClick'");
    target.babyImage = Utils.castView(view, R.id.main_baby_image, "field 'babyImage'", ImageView.class);
    view2131296345 = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a quick double tap calls btnBabyImageClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBabyImageClick();
      }
    });
    target.babyName = Utils.findRequiredViewAsType(source, R.id.main_baby_name, "field 'babyName'", TextView.class);
    target.babyAge = Utils.findRequiredViewAsType(source, R.id.main_baby_age, "field 'babyAge'", TextView.class);
    // The menu button has no field on the activity. Only its click handler is bound, and the view
    // is kept here just so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.main_btn_menu, "method 'btnMenuClick'");
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMenuClick();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, which makes the guard above trip on any later call.
    this.target = null;

    target.connectionStatus = null;
    target.batteryLabel = null;
    target.batteryIcon = null;
    target.applicationTypeIcon = null;
    target.presenceIcon = null;
    target.babyImage = null;
    target.babyName = null;
    target.babyAge = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which keep a
    // reference to the activity.
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
  }
}
