/*
 * Shows a date picker seeded from its arguments and reports the outcome to whichever fragment was
 * set as its target. newInstance stores the start date in the arguments bundle and onCreateDialog
 * reads it back. onDateSet and onCancel both end in sendResult, which calls the target's
 * onActivityResult directly.
 */
package care.liip.parents.presentation.base;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * Date picker dialog. The chosen date goes back to the target fragment's onActivityResult with the
 * target request code, RESULT_OK and the extras "year", "month" (0-based, as in Calendar) and
 * "day"; a cancel goes back as RESULT_CANCELED with no data.
 */
public class CalendarFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * These keys name both the argument entries and the result extras, so the target reads the
     * date back under the same names the caller passed in.
     */
    private static final String YEAR = "year";
    private static final String MONTH = "month";
    private static final String DAY = "day";

    public static CalendarFragment newInstance(int year, int month, int day) {
        CalendarFragment fragment = new CalendarFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(YEAR, year);
        arguments.putInt(MONTH, month);
        arguments.putInt(DAY, day);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // The activity is the dialog's context and this fragment is the listener, so a chosen date
        // arrives in onDateSet.
        return new DatePickerDialog(getActivity(), this,
                arguments.getInt(YEAR), arguments.getInt(MONTH), arguments.getInt(DAY));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Intent data = new Intent();
        data.putExtra(YEAR, year);
        data.putExtra(MONTH, month);
        data.putExtra(DAY, dayOfMonth);
        sendResult(Activity.RESULT_OK, data);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        sendResult(Activity.RESULT_CANCELED, null);
    }

    private void sendResult(int resultCode, Intent data) {
        Fragment target = getTargetFragment();
        // Without a target fragment the result is dropped silently, so setTargetFragment must be
        // called before the dialog is shown for either outcome to arrive.
        if (target != null) {
            target.onActivityResult(getTargetRequestCode(), resultCode, data);
        }
    }
}
