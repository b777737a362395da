/*
 * Looks up LoginActivity's four view fields under a source view, wires four click targets to its
 * handlers, and undoes both in unbind. The login button is found once and used as both field and
 * click target. The register, reset-password and demo views are click targets only, and the login
 * layout is a field only. Any missing id or wrong view type throws during construction.
 */
package care.liip.parents.presentation.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import care.liip.parents.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These four fields keep the login, register, reset-password and demo views only so unbind can
   * detach their listeners.
   */
  private View view2131296338;

  private View view2131296713;

  private View view2131296892;

  private View view2131296545;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the activity window's decor view when no source is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.login_editText_userName, "field 'userEmail'", EditText.class);
    target.userPassword = Utils.findRequiredViewAsType(source, R.id.login_editText_password, "field 'userPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login_next, "field 'loginButton' and method 'click_btn_login'");
    // castView checks that the view found above is a Button; the lookup text names both the field
    // and click_btn_login for error messages.
    target.loginButton = Utils.castView(view, R.id.btn_login_next, "field 'loginButton'", Button.class);
    view2131296338 = view;
    // Clicks pass through DebouncingOnClickListener, which filters rapid repeat clicks before the
    // activity's handler runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btn_login();
      }
    });
    target.background = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'background'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.register_textView_next, "method 'click_btn_register'");
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btn_register();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_password, "method 'click_btn_reset_password'");
    view2131296892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btn_reset_password();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_demo, "method 'click_btn_demo_login'");
    view2131296545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btn_demo_login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A null target marks the bindings as cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userEmail = null;
    target.userPassword = null;
    target.loginButton = null;
    target.background = null;

    // The listeners capture the activity, so each is removed to stop the views holding it after
    // unbind.
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296892.setOnClickListener(null);
    view2131296892 = null;
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
  }
}
