/*
 * Binds a RegisterBabyFragment to a given root view. The constructor finds and assigns the name,
 * surnames and birth-date fields, and a click on the birth-date field calls datePicker. unbind
 * clears these and the click listener, and may run only once.
 */
package care.liip.parents.presentation.views;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import care.liip.parents.R;

public class RegisterBabyFragment_ViewBinding implements Unbinder {
  private RegisterBabyFragment target;

  private View view7f0c0086;

  /**
   * There is only a constructor that takes an explicit source, because the fragment's views are
   * searched from the root view passed in.
   */
  public RegisterBabyFragment_ViewBinding(final RegisterBabyFragment target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.register_baby_fragment_et_name, "field 'etName'", EditText.class);
    target.etSurnames = Utils.findRequiredViewAsType(source, R.id.register_baby_fragment_et_surnames, "field 'etSurnames'", EditText.class);
    // The birth-date view is fetched once, then cast for the field and used for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.register_baby_fragment_tv_birthdate, "field 'tvBirthdate' and method 'datePicker'");
    target.tvBirthdate = Utils.castView(view, R.id.register_baby_fragment_tv_birthdate, "field 'tvBirthdate'", EditText.class);
    view7f0c0086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.datePicker();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterBabyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etSurnames = null;
    target.tvBirthdate = null;

    // Removing the listener drops its reference to the fragment, along with the cleared fields.
    view7f0c0086.setOnClickListener(null);
    view7f0c0086 = null;
  }
}
