/*
 * Connects CustomizeModeSettingsActivity's annotated fields and click methods to views in a
 * hierarchy, and undoes this in unbind. The constructor looks up each required view, casts it into
 * the matching Activity field, and installs a debouncing click listener that calls the matching
 * Activity method. Each view that gets a listener is also kept in a field, so that unbind can
 * remove the listener. One binding can be unbound once.
 */
package care.liip.parents.presentation.views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import care.liip.parents.R;

public class CustomizeModeSettingsActivity_ViewBinding implements Unbinder {
    private CustomizeModeSettingsActivity target;

    /**
     * Holds views whose click listeners unbind must clear; set in the constructor and nulled in
     * unbind.
     */
    private View view2131296342;
    private View view2131296341;
    private View view2131296346;
    private View view2131296348;
    private View view2131296347;
    private View view2131296344;
    private View view2131296479;

    public CustomizeModeSettingsActivity_ViewBinding(CustomizeModeSettingsActivity target) {
        // Uses the window's decor view as root, so lookups search the Activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    public CustomizeModeSettingsActivity_ViewBinding(final CustomizeModeSettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException carrying this text when the layout lacks
        // the id, so a layout that drops a view fails at binding rather than at a later click.
        view = Utils.findRequiredView(source, R.id.buttonHrMin, "field 'buttonHrMin' and method 'onClickButtonHrMin'");
        // castView throws, naming the field, when the found view is not a Button.
        target.buttonHrMin = Utils.castView(view, R.id.buttonHrMin, "field 'buttonHrMin'", Button.class);
        view2131296342 = view;
        // DebouncingOnClickListener drops further clicks that arrive before its reset runs on the
        // main thread, so a rapid double tap does not call onClickButtonHrMin twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickButtonHrMin();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonHrMax, "field 'buttonHrMax' and method 'onClickButtonHrMax'");
        target.buttonHrMax = Utils.castView(view, R.id.buttonHrMax, "field 'buttonHrMax'", Button.class);
        view2131296341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickButtonHrMax();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonSpO2Min, "field 'buttonSpO2Min' and method 'onClickButtonSpO2Min'");
        target.buttonSpO2Min = Utils.castView(view, R.id.buttonSpO2Min, "field 'buttonSpO2Min'", Button.class);
        view2131296346 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickButtonSpO2Min();
            }
        });
        // Bound as a field only, like headerTitle below, so no view is stored for it and unbind
        // only nulls the field.
        target.buttonSpO2Max = Utils.findRequiredViewAsType(source, R.id.buttonSpO2Max, "field 'buttonSpO2Max'", Button.class);
        view = Utils.findRequiredView(source, R.id.buttonTempMin, "field 'buttonTempMin' and method 'onClickButtonTempMin'");
        target.buttonTempMin = Utils.castView(view, R.id.buttonTempMin, "field 'buttonTempMin'", Button.class);
        view2131296348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickButtonTempMin();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonTempMax, "field 'buttonTempMax' and method 'onClickButtonTempMax'");
        target.buttonTempMax = Utils.castView(view, R.id.buttonTempMax, "field 'buttonTempMax'", Button.class);
        view2131296347 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickButtonTempMax();
            }
        });
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_secondary_title, "field 'headerTitle'", TextView.class);
        // The save button is bound for its click only; the Activity has no field for it, and its
        // view is kept just for listener removal.
        view = Utils.findRequiredView(source, R.id.buttonSaveCustomizeModeSettings, "method 'onClickButtonSave'");
        view2131296344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickButtonSave();
            }
        });
        view = Utils.findRequiredView(source, R.id.header_secondary, "method 'onClickHeaderBack'");
        view2131296479 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHeaderBack();
            }
        });
}

    @Override
    public void unbind() {
        CustomizeModeSettingsActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the Activity's view fields so they stop holding views from this hierarchy.
        target.buttonHrMin = null;
        target.buttonHrMax = null;
        target.buttonSpO2Min = null;
        target.buttonSpO2Max = null;
        target.buttonTempMin = null;
        target.buttonTempMax = null;
        target.headerTitle = null;

        // Removing each listener drops that listener's reference to the Activity.
        view2131296342.setOnClickListener(null);
        view2131296342 = null;
        view2131296341.setOnClickListener(null);
        view2131296341 = null;
        view2131296346.setOnClickListener(null);
        view2131296346 = null;
        view2131296348.setOnClickListener(null);
        view2131296348 = null;
        view2131296347.setOnClickListener(null);
        view2131296347 = null;
        view2131296344.setOnClickListener(null);
        view2131296344 = null;
        view2131296479.setOnClickListener(null);
        view2131296479 = null;
    }
}
