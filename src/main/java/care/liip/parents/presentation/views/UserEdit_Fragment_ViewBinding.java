/*
 * Binds the three EditText fields of UserEdit_Fragment from its inflated view and attaches
 * debounced click listeners. The save button calls btnSave, and both the header and the back view
 * call goBack. The views with listeners are kept so unbind can detach them. unbind clears the
 * fragment's fields and throws IllegalStateException if it is called again.
 */
package care.liip.parents.presentation.views;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import care.liip.parents.R;

public class UserEdit_Fragment_ViewBinding implements Unbinder {
  private UserEdit_Fragment target;

  private View btnSaveView;
  private View headerView;
  private View backView;

  /**
   * source is the view inflated in onCreateView; each id must be present there, or the lookup
   * throws naming the field or method.
   */
  public UserEdit_Fragment_ViewBinding(final UserEdit_Fragment target, View source) {
    this.target = target;

    View view;
    target.userPassword = Utils.findRequiredViewAsType(source, R.id.edit_editText_userPassword, "field 'userPassword'", EditText.class);
    target.userNewPassword = Utils.findRequiredViewAsType(source, R.id.edit_editText_new_userPassword, "field 'userNewPassword'", EditText.class);
    target.repeatNewPassword = Utils.findRequiredViewAsType(source, R.id.edit_editText_new_password_confirm, "field 'repeatNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_user_btn_save, "method 'btnSave'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSave();
      }
    });
    // The header and the back button are separate views with their own listeners, both calling
    // goBack, so each is stored to be detached in unbind.
    view = Utils.findRequiredView(source, R.id.edit_user_header, "method 'goBack'");
    headerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_user_back, "method 'goBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    UserEdit_Fragment target = this.target;
    // Clearing target first makes any second unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPassword = null;
    target.userNewPassword = null;
    target.repeatNewPassword = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    headerView.setOnClickListener(null);
    headerView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
