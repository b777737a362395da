/*
 * Connects RegisterUserFragment to its inflated layout. The constructor looks up four views by id,
 * stores them in the fragment's public fields, and routes clicks on the terms label to
 * termsLabelOnClick. unbind reverses both steps; because it clears target on the first call, a
 * second call throws IllegalStateException.
 */
package care.liip.parents.presentation.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import care.liip.parents.R;

public class RegisterUserFragment_ViewBinding implements Unbinder {
  private RegisterUserFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View view2131296719;

  public RegisterUserFragment_ViewBinding(final RegisterUserFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so the layout must contain all four views.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.register_user_fragment_et_email, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.register_user_fragment_et_password, "field 'etPassword'", EditText.class);
    target.etPasswordConfirmation = Utils.findRequiredViewAsType(source, R.id.register_user_fragment_et_password_confirmation, "field 'etPasswordConfirmation'", EditText.class);
    target.cbRegisterTems = Utils.findRequiredViewAsType(source, R.id.register_user_fragment_chk_terms, "field 'cbRegisterTems'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.register_user_fragment_tv_terms, "method 'termsLabelOnClick'");
    view2131296719 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does not
    // open the terms screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.termsLabelOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etPassword = null;
    target.etPasswordConfirmation = null;
    target.cbRegisterTems = null;

    view2131296719.setOnClickListener(null);
    view2131296719 = null;
  }
}
