/*
 * Edits the current account's baby: name, surnames, birth date and sex. onCreateView binds the
 * views, loads the baby through the app component's account manager, builds an
 * EditProfileController from the host activity and fills the fields; the host activity must
 * implement EditProfileController.ResponseRequest or the cast fails. The birth date is held in
 * calendar together with the year, month and day fields, and setCalendar and setDate update them
 * together. Saving copies the fields into the baby and passes it to the controller only when
 * PRIVILEGE_BABY_EDIT is held.
 */
package care.liip.parents.presentation.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import care.liip.parents.R;
import care.liip.parents.domain.PrivilegesConfiguration;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.base.CalendarFragment;
import care.liip.parents.presentation.configuration.contracts.PresentationConfiguration;
import care.liip.parents.presentation.presenters.EditProfileController;

import java.sql.Date;
import java.util.Calendar;

public class BabyEdit_Fragment extends Fragment {

    @BindView(R.id.edit_editText_babyName)
    public EditText name;
    @BindView(R.id.edit_editText_baby_surnames)
    public EditText surnames;
    @BindView(R.id.edit_editText_babyDateBirth)
    public TextView dateOfBirth;
    @BindView(R.id.baby_gender)
    public ImageButton babyGender;

    /**
     * Holds "male" or "female" as last set by setGenderMale or setGenderFemale; it stays null if
     * no baby was loaded and the gender button was never pressed.
     */
    private String sex;

    private Baby baby;
    EditProfileController editProfileController;
    private SharedPreferences sharedpreferences;

    //DatePickerFragment vars
    private int year, month, day;
    /**
     * Together with year, month and day, holds the chosen birth date; those three mirror it so the
     * picker opens at the date shown, and btnSave stores its millis.
     */
    private Calendar calendar;

    private PrivilegesConfiguration privilegesConfiguration;
    private PresentationConfiguration presentationConfiguration;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_baby_edit, container, false);
        // Binding must come before completeBabyDataOnEnter, which writes into the bound views.
        ButterKnife.bind(this, rootView);
        baby = LiipParentsApp.getApp(getContext()).getAppComponent().getAccountManager().getCurrentAccount().getBaby();
        sharedpreferences = getActivity().getSharedPreferences("LiipPreferences", Context.MODE_PRIVATE);
        editProfileController = new EditProfileController(getActivity(), getActivity().getIntent(), (EditProfileController.ResponseRequest) getActivity());
        // calendar has to exist before completeBabyDataOnEnter calls setCalendar.
        calendar = Calendar.getInstance();
        privilegesConfiguration = LiipParentsApp.getApp(getContext()).getAppComponent().getPrivilegesConfiguration();
        presentationConfiguration = LiipParentsApp.getApp(getContext()).getAppComponent().getPresentationConfiguration();
        completeBabyDataOnEnter();

        return rootView;
    }

    private void completeBabyDataOnEnter(){
        // With no baby the fields stay empty and sex stays null.
        if(baby != null) {
            name.setText(baby.getName());
            surnames.setText(baby.getSurnames());
            setCalendar(baby.getDateOfBirth().getTime());
            // Any value other than "male" is shown as female.
            if (baby.getSex().equals("male"))
                setGenderMale();
            else
                setGenderFemale();
        }

    }

    private void setGenderFemale(){
        sex = "female";
        babyGender.setImageResource(R.drawable.girl);
    }

    private void setGenderMale(){
        sex = "male";
        babyGender.setImageResource(R.drawable.boy);
    }

    private void setCalendar (long timestamp){
        calendar.setTimeInMillis(timestamp);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        showDate(year, month, day);
    }


    @OnClick(R.id.edit_baby_btn_save)
    public void btnSave(){
        // Without the privilege only a toast appears; with the privilege but no baby, nothing
        // happens.
        if(privilegesConfiguration.hasPrivilege("PRIVILEGE_BABY_EDIT")) {
            if (baby != null) {
                baby.setName(name.getText().toString());
                baby.setSurnames(surnames.getText().toString());
                baby.setDateOfBirth(new Date(calendar.getTimeInMillis()));
                baby.setSex(sex);
                editProfileController.updateBaby(baby);
            }
        } else {
            Toast.makeText(getContext(), presentationConfiguration.getNoPrivilegeMessage("PRIVILEGE_BABY_EDIT"), Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick(R.id.baby_gender)
    public void babyGenderSwitch(){

        // "male".equals tolerates a null sex, so the first press with no sex set chooses male.
        if("male".equals(sex))
            setGenderFemale();
        else
            setGenderMale();
    }

    @OnClick({R.id.edit_baby_header, R.id.edit_baby_back})
    public void goBack(){
        // Finishing the host activity closes the whole screen, not only this fragment.
        getActivity().finish();
    }

    //DatePicker methods and vars
    @OnClick(R.id.edit_editText_babyDateBirth)
    public void datePicker() {
        CalendarFragment newFragment = CalendarFragment.newInstance(year, month, day);
        // Request code 1501 is how onActivityResult recognises the picker's reply, from which it
        // reads the year, month and day extras.
        newFragment.setTargetFragment(BabyEdit_Fragment.this, 1501);
        androidx.fragment.app.FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        newFragment.show(fragmentTransaction, "Date Picker");
    }

    private void showDate(int year, int month, int day) {
        // Calendar months start at 0, so month+1 gives the usual number: month index 0 is shown as
        // 1 and index 11 as 12.
        dateOfBirth.setText(new StringBuilder().append(day).append("/").append(month+1).append("/").append(year));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==1501){
            // Any result other than RESULT_OK leaves the date unchanged.
            if(resultCode==Activity.RESULT_OK){
                Bundle b = data.getExtras();
                int year = b.getInt("year");
                int month = b.getInt("month");
                int day = b.getInt("day");
                setDate(year, month, day);
            }
        }
    }

    private void setDate(int year, int month, int day) {
        // Sets only the date fields and mirrors them so a later picker opens at the new date; the
        // time of day already in calendar is kept.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        this.year = year;
        this.month = month;
        this.day = day;
        showDate(year, month, day);
    }

    /**
     * Hands out the live Calendar, so a caller that changes it also changes what btnSave stores.
     */
    public Calendar getCalendar() {
        return calendar;
    }
}
