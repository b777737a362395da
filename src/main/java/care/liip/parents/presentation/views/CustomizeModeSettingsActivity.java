/*
 * Shows six buttons for Hr, SpO2 and temperature minimums and maximums, and forwards their clicks,
 * save and back actions to an injected presenter, which pushes display text back through the
 * setter methods. Values are edited in one of two dialogs: a single whole-number picker, or an
 * integer picker paired with a decimal picker whose range follows the chosen integer. Each dialog
 * hands the picked values to a completion callback supplied by the presenter. The Activity
 * finishes only through navigateBack or the discard choice of the save dialog; back presses and
 * the header back control go to the presenter instead.
 */
package care.liip.parents.presentation.views;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import care.liip.parents.R;
import care.liip.parents.di.components.AppComponent;
import care.liip.parents.di.components.DaggerCustomizeModeSettingsComponent;
import care.liip.parents.di.modules.CustomizeModeSettingsModule;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.base.BaseActivity;
import care.liip.parents.presentation.base.BasePresenter;
import care.liip.parents.presentation.base.MathHelper;
import care.liip.parents.presentation.presenters.contracts.CustomizeModeSettingsPresenter;
import care.liip.parents.presentation.views.contracts.CustomizeModeSettingsView;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class CustomizeModeSettingsActivity extends BaseActivity implements CustomizeModeSettingsView {

    @Inject
    CustomizeModeSettingsPresenter presenter;

    @BindView(R.id.buttonHrMin)
    Button buttonHrMin;
    @BindView(R.id.buttonHrMax)
    Button buttonHrMax;
    @BindView(R.id.buttonSpO2Min)
    Button buttonSpO2Min;
    @BindView(R.id.buttonSpO2Max)
    Button buttonSpO2Max;
    @BindView(R.id.buttonTempMin)
    Button buttonTempMin;
    @BindView(R.id.buttonTempMax)
    Button buttonTempMax;
    @BindView(R.id.header_secondary_title)
    TextView headerTitle;

    /**
     * Shared between showNumberPickerDecimalDialog and the callbacks it installs; each call of
     * that method replaces the pickers those callbacks read, as numberPicker is replaced by each
     * showNumberPickerDialog call.
     */
    private NumberPicker numberPickerInt;
    private NumberPicker numberPickerFloat;
    private NumberPicker numberPicker;

    @Override
    protected BasePresenter getPresenter() {
        // Returns the field filled by the inject call in setUpComponent, so it is null until that
        // has run.
        return presenter;
    }

    @Override
    public void showError(String message) {

    }

    @OnClick(R.id.buttonHrMin)
    public void onClickButtonHrMin() {
        presenter.onMinHrClick();
    }

    @OnClick(R.id.buttonHrMax)
    public void onClickButtonHrMax() {
        presenter.onMaxHrClick();
    }

    @OnClick(R.id.buttonSpO2Min)
    public void onClickButtonSpO2Min() {
        presenter.onMinSpO2Click();
    }

    @OnClick(R.id.buttonTempMin)
    public void onClickButtonTempMin() {
        presenter.onMinTemperatureClick();
    }

    @OnClick(R.id.buttonTempMax)
    public void onClickButtonTempMax() {
        presenter.onMaxTemperatureClick();
    }

    @OnClick(R.id.buttonSaveCustomizeModeSettings)
    public void onClickButtonSave() {
        presenter.onSaveClick();
    }

    @OnClick(R.id.header_secondary)
    public void onClickHeaderBack() {
        presenter.onViewWillClose();
    }


    @Override
    public void setHrMin(String value) {
        buttonHrMin.setText(value);
    }

    @Override
    public void setHrMax(String value) {
        buttonHrMax.setText(value);
    }

    @Override
    public void setSpO2Min(String value) {
        buttonSpO2Min.setText(value);
    }

    @Override
    public void setSpO2Max(String value) {
        buttonSpO2Max.setText(value);
    }

    @Override
    public void setTemperatureMin(String value) {
        buttonTempMin.setText(value);
    }

    @Override
    public void setTemperatureMax(String value) {
        buttonTempMax.setText(value);
    }

    /**
     * The positive button passes the picker's value at that moment to completion; the negative
     * button only dismisses the dialog and never calls completion.
     */
    @Override
    public void showNumberPickerDialog(int message, int title, int value, int min, int max, Function1<? super Integer, Unit> completion) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(getResources().getString(android.R.string.yes),
                        (dialogInterface, i) -> completion.invoke(numberPicker.getValue()))
                .setNegativeButton(getResources().getString(android.R.string.no), null)
                .setView(View.inflate(this, R.layout.number_picker_dialog, null))
                .show();

        // The lookup comes after show(), since the inflated content view is attached to the
        // dialog's window only once the dialog is shown; an earlier lookup would find nothing.
        numberPicker = alertDialog.findViewById(R.id.numberPickerInt);

        numberPicker.setMaxValue(max);
        numberPicker.setMinValue(min);
        numberPicker.setValue(value);

        // Keeps the wheel from scrolling past max round to min, or the reverse.
        numberPicker.setWrapSelectorWheel(false);
    }

    /**
     * Splits a decimal value across two pickers; min and max are the full decimal limits, and type
     * selects which limit cuts the decimal picker's range in updateNumberPickerMaxAndMin.
     */
    @Override
    public void showNumberPickerDecimalDialog(int message, int title, int integerValue, int decimalValue, double min, double max, int type, Function2<? super Integer, ? super Integer, Unit> completion) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(getResources().getString(android.R.string.yes),
                        (dialogInterface, i) -> completion.invoke(numberPickerInt.getValue(), numberPickerFloat.getValue()))
                .setNegativeButton(getResources().getString(android.R.string.no), null)
                .setView(View.inflate(this, R.layout.number_picker_decimal_dialog, null))
                .show();

        numberPickerInt = alertDialog.findViewById(R.id.numberPickerInt);

        // The integer picker spans the results of MathHelper.getIntWithoutDecimal for max and min.
        numberPickerInt.setMaxValue(MathHelper.Companion.getIntWithoutDecimal(max));
        numberPickerInt.setMinValue(MathHelper.Companion.getIntWithoutDecimal(min));
        numberPickerInt.setValue(integerValue);
        // Inside the lambda, numberPicker is the changed integer picker, not the field of that
        // name; numberPickerFloat is read when the listener fires, so it sees the picker assigned
        // below.
        numberPickerInt.setOnValueChangedListener((numberPicker, oldVal, newVal) -> updateNumberPickerMaxAndMin(numberPickerFloat, numberPicker.getValue(), type, max, min));

        numberPickerInt.setWrapSelectorWheel(false);

        numberPickerFloat = alertDialog.findViewById(R.id.numberPickerFloat);

        // Bounds for the starting integer are set before setValue, so decimalValue is placed
        // within the range that applies to it.
        updateNumberPickerMaxAndMin(numberPickerFloat, integerValue, type, max, min);

        numberPickerFloat.setWrapSelectorWheel(false);
        numberPickerFloat.setValue(decimalValue);

    }

    /**
     * Gives the picker 0 to 9 unless the integer equals the bounding limit's integer part, where
     * the range is cut at that limit's decimal part. For example, if the MathHelper calls give 42
     * and 5 for max and type is 1, integer 42 yields 0..5 and 41 yields 0..9; with another type
     * and min giving 35 and 2, integer 35 yields 2..9.
     */
    private void updateNumberPickerMaxAndMin(NumberPicker picker, int value, int type, double max, double min) {
        // type 1 bounds the decimal part by the maximum, any other type by the minimum
        if (type == 1) {
            if (value == MathHelper.Companion.getIntWithoutDecimal(max)) {
                picker.setMaxValue(MathHelper.Companion.getDecimalWithoutInt(max));
                picker.setMinValue(0);
                return;
            }
        } else {
            if (value == MathHelper.Companion.getIntWithoutDecimal(min)) {
                picker.setMaxValue(9);
                picker.setMinValue(MathHelper.Companion.getDecimalWithoutInt(min));
                return;
            }
        }
        // Any integer away from the bounding limit ends here, including, when type is 1, the
        // integer part of min, which gets the full digit range.
        picker.setMaxValue(9);
        picker.setMinValue(0);
    }

    @Override
    public void navigateBack() {
        finish();
    }

    /**
     * Save runs the same presenter path as the save button; discard finishes without saving;
     * dismissing the dialog any other way leaves the screen open.
     */
    @Override
    public void showSaveDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.save_data)
                .setMessage(R.string.no_saved_data_message)
                .setPositiveButton(R.string.save,
                        (dialogInterface, i) -> presenter.onSaveClick())
                .setNegativeButton(R.string.discard_changes,
                        (dialogInterface, i) -> finish()).show();
    }

    @Override
    public void setUpComponent(AppComponent appComponent) {
        // Builds the screen's component from the application's account component and a module
        // given this view, then injects the presenter field.
        DaggerCustomizeModeSettingsComponent.builder()
                .accountComponent(LiipParentsApp.getApp(this).getAccountComponent())
                .customizeModeSettingsModule(new CustomizeModeSettingsModule(this))
                .build().inject(this);
    }

    @Override
    public void setUpView() {
        headerTitle.setText(R.string.options_label_customize_mode_settings);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so system back handling never closes the screen by itself.
        presenter.onViewWillClose();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_customize_mode_settings;
    }

    @Override
    protected int getToolbar() {
        return 0;
    }
}
