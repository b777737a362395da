/*
 * Binds the verification button of an AccountVerificationActivity to its field and sends the
 * button's clicks to onButtonActionClick; unbind undoes both. The one-argument constructor
 * searches the window's decor view for the button.
 */
package care.liip.parents.presentation.views;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import care.liip.parents.R;

public class AccountVerificationActivity_ViewBinding implements Unbinder {
  private AccountVerificationActivity target;

  private View view2131296299;

  public AccountVerificationActivity_ViewBinding(AccountVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountVerificationActivity_ViewBinding(final AccountVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the button is missing from the source view, and the description
    // names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.account_verification_activity_btn_action, "field 'verificationButton' and method 'onButtonActionClick'");
    target.verificationButton = Utils.castView(view, R.id.account_verification_activity_btn_action, "field 'verificationButton'", Button.class);
    view2131296299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonActionClick();
      }
    });
  }

  @Override
  public void unbind() {
    AccountVerificationActivity target = this.target;
    // unbind works only once; a second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verificationButton = null;

    view2131296299.setOnClickListener(null);
    view2131296299 = null;
  }
}
