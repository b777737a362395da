/*
 * A registration step that collects a baby's name, surnames and birth date. Text changes in the
 * three fields call checkPreparedStep, which tells the listener taken from the host activity's
 * presenter whether all three are filled. When the host calls next, a Saripaar validator checks
 * the annotated rules. On failure it shows the failed rule's message in a toast; on success it
 * builds a Baby and hands it to the same listener. The validator and listeners exist only between
 * onStart and onStop, and the birth date is kept in a Calendar, not parsed back from the text.
 */
package care.liip.parents.presentation.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import care.liip.parents.R;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.presentation.base.CalendarFragment;
import care.liip.parents.presentation.listeners.RegisterStepsListener;
import care.liip.parents.presentation.views.contracts.RegisterViewStep;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RegisterBabyFragment extends Fragment implements  RegisterViewStep, Validator.ValidationListener ,TextWatcher, CompoundButton.OnCheckedChangeListener {


    public Context context;
    /**
     * Used only to display the picked date; the stored value is the calendar. Calendar months
     * start at zero, so a stored month of 2 shows as "03" in the month position.
     */
    private DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    private Calendar calendar;
    public Validator validator;
    private RegisterStepsListener registerStepsListener;
    /**
     * Blocks a second picker while one is open. It is reset when a picker result arrives and on
     * every onResume.
     */
    private boolean calendarOpened = false;

    /**
     * Rules are checked by their order values, lowest first: name required, name 2 to 20
     * characters, surnames required, surnames 2 to 50 characters, birth date required. For
     * example, the name "A" passes rule 1 and fails rule 2.
     */
    @Required(messageResId = R.string.register_baby_fragment_et_name_validation_required,order = 1)
    @TextRule(messageResId = R.string.register_baby_fragment_et_name_validation_textrule, minLength = 2, maxLength=20,order = 2)
    @BindView(R.id.register_baby_fragment_et_name)
    public EditText etName;
    @Required(messageResId = R.string.register_baby_fragment_et_surnames_validation_required,order = 3)
    @TextRule(messageResId = R.string.register_baby_fragment_et_surnames_validation_textrule, minLength = 2, maxLength=50,order = 4)
    @BindView(R.id.register_baby_fragment_et_surnames)
    public EditText etSurnames;
    @Required(messageResId = R.string.register_baby_fragment_tv_birthdate_validation_required,order = 5)
    @BindView(R.id.register_baby_fragment_tv_birthdate)
    public EditText tvBirthdate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.register_baby_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The calendar is built from the current time on the first start only, so a picked date
        // survives paging back and forth; then the validation listeners are attached.
        if (calendar == null) {
            initCalendar();
        }
        setupValidationEvents();
    }

    private void initCalendar(){
        // Starts from the current day at midnight, so the date sent on completion carries no time
        // of day. setDate later changes only the year, month and day.
        calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND,0);
    }

    @Override
    public void onStop() {
        // Removing the listeners here mirrors onStart, so a stop followed by a start does not add
        // each text listener twice.
        setdownValidationEvents();
        super.onStop();

    }

    private void setupValidationEvents(){
        // A new validator is made on each start because onStop throws the old one away.
        validator = new Validator(this);
        validator.setValidationListener(this);
        etName.requestFocus();
        etName.addTextChangedListener(this);
        etSurnames.addTextChangedListener(this);
        tvBirthdate.addTextChangedListener(this);
        // When the birth-date field gains focus, the soft keyboard is hidden and the picker opens.
        // A click on the field also calls datePicker, and calendarOpened keeps the two paths from
        // opening two dialogs.
        tvBirthdate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm!=null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    datePicker();
                }
            }
        });
    }

    private void setdownValidationEvents(){
        validator.setValidationListener(null);
        validator=null;
        etName.removeTextChangedListener(this);
        etSurnames.removeTextChangedListener(this);
        tvBirthdate.removeTextChangedListener(this);
        tvBirthdate.setOnFocusChangeListener(null);
    }

    @Override
    public void checkPreparedStep() {

        // A field counts as filled when its text is not empty, so spaces alone count as filled.
        // Length rules are left to validation in next. For example, the name "A" with the other
        // two fields filled is reported as prepared, yet next then fails the 2-character rule.
        if(etName.getText().toString().equals("") || etSurnames.getText().toString().equals("") || tvBirthdate.getText().toString().equals(""))
            registerStepsListener.onNotPreparedStep();
        else
            registerStepsListener.onPreparedStep();

    }

    /**
     * Only the failed rule's message is shown; the failed view is neither focused nor marked.
     */
    public void onValidationFailed(View failedView,Rule<?> failedRule){
        String message = failedRule.getFailureMessage();
        CustomToast customToast = new CustomToast(getActivity(),message);
        customToast.showToast();
    }

    public void preValidation(){
    }

    public void onValidationCancelled(){

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a RegisterActivity whose presenter implements
        // RegisterStepsListener. Any other host fails here with a ClassCastException.
        registerStepsListener = (RegisterStepsListener) ((RegisterActivity)context).getPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume so that the picker can be opened again after the fragment comes
        // back to the front.
        calendarOpened = false;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Log.v("TextChangedListener","RegisteBabyFragment: beforeTextChanged");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.v("TextChangedListener","RegisterBabyFragment: onTextChanged");
    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.v("TextChangedListener","RegisterBabyFragment: afterTextChanged");
        // Any edit in any of the three fields reports readiness again. The setText in
        // showCalendarDate also ends up here, so picking a date updates readiness too.
        checkPreparedStep();
    }



    @Override
    public void next() {
        // Re-attaches this fragment as the listener before validating, so the result arrives in
        // onValidationSucceeded or onValidationFailed.
        validator.setValidationListener(this);
        validator.validate();

    }

    @Override
    public void onValidationSucceeded() {
        // Name and surnames come from the text fields. The birth date comes from the calendar, set
        // to midnight, not from the displayed text.
        Baby baby = new Baby();
        baby.setName(etName.getText().toString());
        baby.setSurnames(etSurnames.getText().toString());
        baby.setDateOfBirth(calendar.getTime());
        registerStepsListener.onBabyDataCompletedStep(baby);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        checkPreparedStep();
    }

    @OnClick(R.id.register_baby_fragment_tv_birthdate)
    public void datePicker(){
        if (!calendarOpened){
            calendarOpened = true;
            // Opens the picker on the stored date: the current day the first time, and the last
            // picked date after that. Request code 1501 routes the result back to
            // onActivityResult.
            CalendarFragment newFragment = CalendarFragment.newInstance(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            newFragment.setTargetFragment(this, 1501);
            newFragment.show(getFragmentManager().beginTransaction(), "Date Picker");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Other request codes are ignored. A result that is not RESULT_OK only clears the flag,
        // while RESULT_OK turns the "year", "month" and "day" extras into the new date.
        if (requestCode == 1501){
            calendarOpened = false;
            if (resultCode == Activity.RESULT_OK){
                Bundle bundle = intent.getExtras();
                setDate(bundle.getInt("year"), bundle.getInt("month"), bundle.getInt("day"));
            }
        }
    }

    private void setDate(int year, int month, int day){
        // The month is passed through as Calendar's zero-based value. For example, year Y, month 2
        // and day 14 is displayed as "14/03/Y".
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);
        showCalendarDate();
    }

    private void showCalendarDate(){
        tvBirthdate.setText(dateFormat.format(calendar.getTime()));

    }


}
