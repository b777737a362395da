/*
 * Wires a NotificationsConfigurationActivity to its layout. The constructor looks up each required
 * view under a root view and stores the switches, sound labels, sound rows and acute layout into
 * the activity's fields. It also attaches click listeners that forward to the activity's
 * pick...Sound methods and to onBackPressed. Every view that carries a listener is also kept in
 * this object's own fields so unbind can detach it later. unbind clears every activity field and
 * listener, and may run only once per binding because a second call throws.
 */
package care.liip.parents.presentation.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import care.liip.parents.R;

public class NotificationsConfigurationActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private NotificationsConfigurationActivity target;

    /**
     * Clickable row views are held here only so unbind can remove their listeners; the matching
     * row fields on the activity are cleared separately.
     */
    private View viewLteSound;

    private View viewSaSound;

    private View viewIdSound;

    private View viewBatterySound;

    private View viewConnectionSound;

    private View viewNoPresenceSound;

    /**
     * The secondary header has no activity field, so this reference is the only handle unbind has
     * for dropping its back-navigation listener.
     */
    private View viewHeaderSecondary;

    /**
     * Uses the window's decor view as the lookup root, so the activity's layout must already be
     * set with setContentView or the required lookups fail.
     */
    public NotificationsConfigurationActivity_ViewBinding(NotificationsConfigurationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup below is required: a missing id or a view of the wrong class makes ButterKnife
     * throw, and the quoted description names the field or method in the message. A layout edit
     * that removes or retypes one of these views therefore breaks the screen at bind time.
     */
    public NotificationsConfigurationActivity_ViewBinding(final NotificationsConfigurationActivity target,
            View source) {
        this.target = target;

        View view;
        // Five switches, one per notification kind; there is no LTE switch, although there is an
        // LTE sound label and row.
        target.switchNotificationsSA = Utils.findRequiredViewAsType(source, R.id.switchNotificationsSA, "field 'switchNotificationsSA'", Switch.class);
        target.switchNotificationsID = Utils.findRequiredViewAsType(source, R.id.switchNotificationsID, "field 'switchNotificationsID'", Switch.class);
        target.switchNotificationsBattery = Utils.findRequiredViewAsType(source, R.id.switchNotificationsBattery, "field 'switchNotificationsBattery'", Switch.class);
        target.switchNotificationsConnection = Utils.findRequiredViewAsType(source, R.id.switchNotificationsConnection, "field 'switchNotificationsConnection'", Switch.class);
        target.switchNotificationsNoPresence = Utils.findRequiredViewAsType(source, R.id.switchNotificationsNoPresence, "field 'switchNotificationsNoPresence'", Switch.class);
        // Text views showing the current sound for each of the six notification kinds, in the same
        // order as the rows bound below.
        target.defaultNotificationLTESound = Utils.findRequiredViewAsType(source, R.id.default_notification_lte_sound, "field 'defaultNotificationLTESound'", TextView.class);
        target.defaultNotificationSASound = Utils.findRequiredViewAsType(source, R.id.default_notification_sa_sound, "field 'defaultNotificationSASound'", TextView.class);
        target.defaultNotificationIDSound = Utils.findRequiredViewAsType(source, R.id.default_notification_id_sound, "field 'defaultNotificationIDSound'", TextView.class);
        target.defaultNotificationBatterySound = Utils.findRequiredViewAsType(source, R.id.default_notification_battery_sound, "field 'defaultNotificationBatterySound'", TextView.class);
        target.defaultNotificationConnectionSound = Utils.findRequiredViewAsType(source, R.id.default_notification_connection_sound, "field 'defaultNotificationConnectionSound'", TextView.class);
        target.defaultNotificationNoPresenceSound = Utils.findRequiredViewAsType(source, R.id.default_notification_no_presence_sound, "field 'defaultNotificationNoPresenceSound'", TextView.class);
        // The row is fetched once as a plain View and then cast. One lookup then serves both the
        // field assignment and the listener, and the message names both so a failure points at
        // either.
        view = Utils.findRequiredView(source, R.id.row_notification_lte_sound, "field 'rowNotificationLTESound' and method 'pickLTESound'");
        target.rowNotificationLTESound = Utils.castView(view, R.id.row_notification_lte_sound, "field 'rowNotificationLTESound'", ConstraintLayout.class);
        viewLteSound = view;
        // DebouncingOnClickListener ignores clicks that arrive before a re-enable it posts to the
        // main thread has run, so a quick double tap calls pickLTESound only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.pickLTESound();
            }
        });
        // The same pattern repeats for the SA, ID, battery, connection and no-presence rows, each
        // with its own cast field, kept view and listener calling the matching pick method.
        view = Utils.findRequiredView(source, R.id.row_notification_sa_sound, "field 'rowNotificationSASound' and method 'pickSASound'");
        target.rowNotificationSASound = Utils.castView(view, R.id.row_notification_sa_sound, "field 'rowNotificationSASound'", ConstraintLayout.class);
        viewSaSound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.pickSASound();
            }
        });
        view = Utils.findRequiredView(source, R.id.row_notification_id_sound, "field 'rowNotificationIDSound' and method 'pickIDSound'");
        target.rowNotificationIDSound = Utils.castView(view, R.id.row_notification_id_sound, "field 'rowNotificationIDSound'", ConstraintLayout.class);
        viewIdSound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.pickIDSound();
            }
        });
        view = Utils.findRequiredView(source, R.id.row_notification_battery_sound, "field 'rowNotificationBatterySound' and method 'pickBatterySound'");
        target.rowNotificationBatterySound = Utils.castView(view, R.id.row_notification_battery_sound, "field 'rowNotificationBatterySound'", ConstraintLayout.class);
        viewBatterySound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.pickBatterySound();
            }
        });
        view = Utils.findRequiredView(source, R.id.row_notification_connection_sound, "field 'rowNotificationConnectionSound' and method 'pickConnectionSound'");
        target.rowNotificationConnectionSound = Utils.castView(view, R.id.row_notification_connection_sound, "field 'rowNotificationConnectionSound'", ConstraintLayout.class);
        viewConnectionSound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.pickConnectionSound();
            }
        });
        view = Utils.findRequiredView(source, R.id.row_notification_no_presence_sound, "field 'rowNotificationNoPresenceSound' and method 'pickNoPresenceSound'");
        target.rowNotificationNoPresenceSound = Utils.castView(view, R.id.row_notification_no_presence_sound, "field 'rowNotificationNoPresenceSound'", ConstraintLayout.class);
        viewNoPresenceSound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.pickNoPresenceSound();
            }
        });
        // Container for the acute notification settings; it is bound as a field only, with no
        // listener.
        target.layoutNotificationsAcute = Utils.findRequiredViewAsType(source, R.id.layout_notifications_acute, "field 'layoutNotificationsAcute'", LinearLayout.class);
        // The secondary header is looked up only for its click, which routes to the activity's
        // onBackPressed rather than to a finish call.
        view = Utils.findRequiredView(source, R.id.header_secondary, "method 'onBackPressed'");
        viewHeaderSecondary = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBackPressed();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the activity's fields be cleared after this.target is nulled;
        // nulling it first makes any later unbind fail fast.
        NotificationsConfigurationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the activity's references to every view bound above, in the same order they
        // were assigned.
        target.switchNotificationsSA = null;
        target.switchNotificationsID = null;
        target.switchNotificationsBattery = null;
        target.switchNotificationsConnection = null;
        target.switchNotificationsNoPresence = null;
        target.defaultNotificationLTESound = null;
        target.defaultNotificationSASound = null;
        target.defaultNotificationIDSound = null;
        target.defaultNotificationBatterySound = null;
        target.defaultNotificationConnectionSound = null;
        target.defaultNotificationNoPresenceSound = null;
        target.rowNotificationLTESound = null;
        target.rowNotificationSASound = null;
        target.rowNotificationIDSound = null;
        target.rowNotificationBatterySound = null;
        target.rowNotificationConnectionSound = null;
        target.rowNotificationNoPresenceSound = null;
        target.layoutNotificationsAcute = null;

        // Listeners are removed before the references are dropped because the anonymous listeners
        // capture target and would otherwise keep calling into the activity if the views outlive
        // the binding.
        viewLteSound.setOnClickListener(null);
        viewLteSound = null;
        viewSaSound.setOnClickListener(null);
        viewSaSound = null;
        viewIdSound.setOnClickListener(null);
        viewIdSound = null;
        viewBatterySound.setOnClickListener(null);
        viewBatterySound = null;
        viewConnectionSound.setOnClickListener(null);
        viewConnectionSound = null;
        viewNoPresenceSound.setOnClickListener(null);
        viewNoPresenceSound = null;
        viewHeaderSecondary.setOnClickListener(null);
        viewHeaderSecondary = null;
    }
}
