/*
 * Binds the two gender image buttons of RegisterBabyGenderFragment from an inflated view and sends
 * their clicks to onClickBoy and onClickGirl. For each button the constructor looks up the
 * required view, casts it to ImageButton and stores it on the fragment. It also keeps its own
 * reference to the view, so that unbind can later detach the click listeners. unbind may run only
 * once; a second call throws IllegalStateException.
 */
package care.liip.parents.presentation.views;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import care.liip.parents.R;

public class RegisterBabyGenderFragment_ViewBinding implements Unbinder {

    private RegisterBabyGenderFragment target;

    private View view2131296698;
    private View view2131296700;

    public RegisterBabyGenderFragment_ViewBinding(final RegisterBabyGenderFragment target, View source) {
        this.target = target;

        View view;
        // The description string is used in the exception message if the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.register_baby_gender_fragment_imb_boy, "field 'imbBoy' and method 'onClickBoy'");
        target.imbBoy = Utils.castView(view, R.id.register_baby_gender_fragment_imb_boy, "field 'imbBoy'", ImageButton.class);
        view2131296698 = view;
        // DebouncingOnClickListener debounces repeated clicks, so a fast double tap does not run
        // onClickBoy twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickBoy();
            }
        });
        view = Utils.findRequiredView(source, R.id.register_btn_girl, "field 'imbGirl' and method 'onClickGirl'");
        target.imbGirl = Utils.castView(view, R.id.register_btn_girl, "field 'imbGirl'", ImageButton.class);
        view2131296700 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickGirl();
            }
        });
    }

    @Override
    public void unbind() {
        RegisterBabyGenderFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws here instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imbBoy = null;
        target.imbGirl = null;

        // Listeners are removed before the stored views are dropped, so the old views no longer
        // call into the fragment.
        view2131296698.setOnClickListener(null);
        view2131296698 = null;
        view2131296700.setOnClickListener(null);
        view2131296700 = null;
    }
}
