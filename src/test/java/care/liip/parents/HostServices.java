/*
 * Plays Android's part for tests that let real time pass. Each step sleeps about 20 ms, idles the
 * main looper by the time that actually elapsed, then creates, starts or destroys services for the
 * intents the app sent. run and runUntil repeat the step until a wall-clock deadline. get looks up
 * a running service, and destroyAll tears down every remaining one at the end.
 */
package care.liip.parents;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Android's part while time passes: the main looper's clock runs with the wall clock (the app's
 * java.util.Timers run on real time), and the services the app starts are created and started, those
 * it stops (or that stopped themselves and are started again) destroyed.
 */
public class HostServices {
    /** The class names of the services the app started, in order. */
    public final List<String> started = new ArrayList<>();
    /**
     * Controllers are kept by service class name, one per class; an entry is removed when its
     * service is stopped.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final Application app;

    public HostServices(Application app) {
        this.app = app;
    }

    /**
     * The last step may end up to one step past the deadline.
     */
    public void run(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) step();
    }

    /**
     * The condition is checked before every step and once more after the deadline, so a condition
     * already true returns without stepping, and one that turns true in the last step still
     * counts.
     */
    public boolean runUntil(BooleanSupplier condition, long maxMs) {
        long end = System.currentTimeMillis() + maxMs;
        while (System.currentTimeMillis() < end) {
            if (condition.getAsBoolean()) return true;
            step();
        }
        return condition.getAsBoolean();
    }

    /** Whether the latest dialog shows that message; read from any kind of dialog (a progress dialog may come last). */
    public static boolean dialogShows(CharSequence message) {
        Dialog latest = ShadowDialog.getLatestDialog();
        // The text is null when there is no dialog, when it is not showing, or when it has no view
        // with android.R.id.message.
        TextView text = latest == null || !latest.isShowing() ? null : latest.findViewById(android.R.id.message);
        // contentEquals compares characters, so a styled text and a plain string with the same
        // characters match.
        return text != null && message.toString().contentEquals(text.getText());
    }

    public Service get(Class<? extends Service> type) {
        ServiceController<? extends Service> controller = services.get(type.getName());
        // Returns null for a service that was never started here or has since been stopped.
        return controller == null ? null : controller.get();
    }

    public void destroyAll() {
        for (ServiceController<? extends Service> s : services.values()) {
            // Failures are swallowed so that one service's teardown cannot keep the rest from
            // being destroyed.
            try { s.destroy(); } catch (RuntimeException ignored) { }
        }
    }

    private void step() {
        long before = System.currentTimeMillis();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the step still idles and serves services.
            Thread.currentThread().interrupt();
        }
        // Idling by the measured time instead of a fixed 20 ms keeps the looper clock with the
        // wall clock when the sleep overshoots.
        shadowOf(Looper.getMainLooper()).idleFor(System.currentTimeMillis() - before, TimeUnit.MILLISECONDS);
        serveServices();
    }

    @SuppressWarnings("unchecked")
    private void serveServices() {
        Intent intent;
        // Each start request is recorded in started, even when its service is already running.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            started.add(name);
            ServiceController<? extends Service> controller = services.get(name);
            // A service that stopped itself is destroyed here; the next check still sees that
            // stopped instance and builds a new one.
            if (controller != null && shadowOf(controller.get()).isStoppedBySelf()) controller.destroy();
            if (controller == null || shadowOf(controller.get()).isStoppedBySelf()) {
                try {
                    // The service is only created here; its onStartCommand follows below, for new
                    // and existing services alike.
                    controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                services.put(name, controller);
            }
            // Every delivery uses flags 0 and start id 1.
            controller.withIntent(intent).startCommand(0, 1);
        }
        // Stops are handled after starts, so a start and a stop seen in the same step create the
        // service and then destroy it.
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> controller = services.remove(intent.getComponent().getClassName());
            // Stop requests for services never started here are ignored.
            if (controller != null) controller.destroy();
        }
    }
}
