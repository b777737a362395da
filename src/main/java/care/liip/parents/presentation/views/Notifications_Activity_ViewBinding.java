/*
 * Connects Notifications_Activity's header and title views to its btnGoBackNotifications method by
 * attaching debouncing click listeners in the constructor, and detaches them in unbind, which may
 * run only once.
 */
package care.liip.parents.presentation.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import care.liip.parents.R;

public class Notifications_Activity_ViewBinding implements Unbinder {
    private Notifications_Activity target;

    private View viewHeader;

    private View viewTitle;

    public Notifications_Activity_ViewBinding(Notifications_Activity target) {
        // Uses the window decor view as the root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public Notifications_Activity_ViewBinding(final Notifications_Activity target, View source) {
        this.target = target;

        View view;
        // Required lookup: if the layout lacks this id, ButterKnife throws with the quoted method
        // name in the message.
        view = Utils.findRequiredView(source, R.id.options_notifications_header, "method 'btnGoBackNotifications'");
        viewHeader = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnGoBackNotifications();
            }
        });
        // The title gets its own listener calling the same method, so tapping either view closes
        // the screen.
        view = Utils.findRequiredView(source, R.id.options_notifications_title, "method 'btnGoBackNotifications'");
        viewTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnGoBackNotifications();
            }
        });
    }

    @Override
    public void unbind() {
        Notifications_Activity target = this.target;
        // this.target doubles as the bound flag; it is nulled before the listeners are removed so
        // that a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewHeader.setOnClickListener(null);
        viewHeader = null;
        viewTitle.setOnClickListener(null);
        viewTitle = null;
    }
}
