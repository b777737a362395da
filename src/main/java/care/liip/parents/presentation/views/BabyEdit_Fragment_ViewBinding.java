/*
 * Binds BabyEdit_Fragment's name, surnames, birth-date and gender views to its fields and attaches
 * debounced click listeners. The date text opens the picker, the gender button switches sex, the
 * save button saves, and the header and back views both go back. Each view that has a listener is
 * kept in a field so that unbind can detach it. The two edit texts are bound without listeners.
 */
package care.liip.parents.presentation.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import care.liip.parents.R;

public class BabyEdit_Fragment_ViewBinding implements Unbinder {
  private BabyEdit_Fragment target;

  private View view2131296423;

  private View view2131296333;

  private View view2131296421;

  private View view2131296422;

  private View view2131296420;

  public BabyEdit_Fragment_ViewBinding(final BabyEdit_Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step and throws if the view is absent or of
    // another type; no listener is attached, so the view is not kept.
    target.name = Utils.findRequiredViewAsType(source, R.id.edit_editText_babyName, "field 'name'", EditText.class);
    target.surnames = Utils.findRequiredViewAsType(source, R.id.edit_editText_baby_surnames, "field 'surnames'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_editText_babyDateBirth, "field 'dateOfBirth' and method 'datePicker'");
    target.dateOfBirth = Utils.castView(view, R.id.edit_editText_babyDateBirth, "field 'dateOfBirth'", TextView.class);
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.datePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.baby_gender, "field 'babyGender' and method 'babyGenderSwitch'");
    target.babyGender = Utils.castView(view, R.id.baby_gender, "field 'babyGender'", ImageButton.class);
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.babyGenderSwitch();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_baby_btn_save, "method 'btnSave'");
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSave();
      }
    });
    // The header and the back view share goBack, but each gets its own listener and field, and
    // both are cleared in unbind.
    view = Utils.findRequiredView(source, R.id.edit_baby_header, "method 'goBack'");
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_baby_back, "method 'goBack'");
    view2131296420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    BabyEdit_Fragment target = this.target;
    // A second unbind throws because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.surnames = null;
    target.dateOfBirth = null;
    target.babyGender = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // listener classes, which capture target.
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
  }
}
