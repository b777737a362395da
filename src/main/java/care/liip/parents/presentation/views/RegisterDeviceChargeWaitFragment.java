/*
 * Fills the registration step that waits for the device to charge, using a layout with no bound
 * fields. In onAttach the presenter of the host RegisterActivity becomes the steps listener.
 * checkPreparedStep always reports the step as prepared, and next reports the wait step as
 * complete.
 */
package care.liip.parents.presentation.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import care.liip.parents.R;
import care.liip.parents.presentation.listeners.RegisterStepsListener;
import care.liip.parents.presentation.views.contracts.RegisterViewStep;

public class RegisterDeviceChargeWaitFragment extends Fragment implements RegisterViewStep {

    private RegisterStepsListener registerStepsListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.register_device_charge_wait_fragment, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void checkPreparedStep() {
        // Requires onAttach to have run first, because the listener is only set there.
        this.registerStepsListener.onPreparedStep();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is hosted by anything other than
        // RegisterActivity.
        this.registerStepsListener = (RegisterStepsListener) ((RegisterActivity) context).getPresenter();
    }


    @Override
    public void next() {
        this.registerStepsListener.onDeviceChargeWaitCompleteStep();
    }
}
