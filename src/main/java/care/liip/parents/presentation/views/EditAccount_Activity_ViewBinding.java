/*
 * Binds EditAccount_Activity's two label fields and its three click methods to views in the given
 * hierarchy, and reverses that in unbind. The user label and its image both reach
 * accountEditUserBtn; the baby label and its image both reach accountEditBabyBtn; the top back
 * view reaches backBtn. Each view given a debouncing listener is stored so unbind can detach it.
 */
package care.liip.parents.presentation.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import care.liip.parents.R;

public class EditAccount_Activity_ViewBinding implements Unbinder {
  private EditAccount_Activity target;

  private View view2131296640;

  private View view2131296618;

  private View view2131296631;

  private View view2131296619;

  private View view2131296612;

  public EditAccount_Activity_ViewBinding(EditAccount_Activity target) {
    // Searches from the window's decor view, so the content view must already be set; onCreate
    // calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  public EditAccount_Activity_ViewBinding(final EditAccount_Activity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException with the quoted description, and castView throws
    // if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.options_label_user_edit, "field 'label_user_edit' and method 'accountEditUserBtn'");
    target.label_user_edit = Utils.castView(view, R.id.options_label_user_edit, "field 'label_user_edit'", TextView.class);
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountEditUserBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.options_label_baby_edit, "field 'label_baby_edit' and method 'accountEditBabyBtn'");
    target.label_baby_edit = Utils.castView(view, R.id.options_label_baby_edit, "field 'label_baby_edit'", TextView.class);
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountEditBabyBtn();
      }
    });
    // The images are bound for clicks only, with no field on the Activity.
    view = Utils.findRequiredView(source, R.id.options_img_account_edit, "method 'accountEditUserBtn'");
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountEditUserBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.options_img_baby, "method 'accountEditBabyBtn'");
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountEditBabyBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.options_account_go_back_top, "method 'backBtn'");
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtn();
      }
    });
  }

  @Override
  public void unbind() {
    EditAccount_Activity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label_user_edit = null;
    target.label_baby_edit = null;

    // Each stored view loses its listener, so it no longer refers back to the Activity.
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
  }
}
