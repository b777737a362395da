/*
 * Shows the device-charging step of registration as a frame animation and reports itself ready
 * whenever a listener is set. In onAttach the listener is taken from the presenter of the host
 * RegisterActivity. onCreateView binds the ImageView, and onViewCreated, which runs after it, sets
 * the animation background and starts it. next tells the listener that the charge step is
 * complete.
 */
package care.liip.parents.presentation.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import care.liip.parents.R;
import care.liip.parents.presentation.listeners.RegisterStepsListener;
import care.liip.parents.presentation.views.contracts.RegisterViewStep;

public class RegisterDeviceChargeFragment extends Fragment implements RegisterViewStep {

    private RegisterStepsListener registerStepsListener;

    @BindView(R.id.register_device_charge_imv_animation) ImageView imageView;
    AnimationDrawable frameAnimation;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.register_device_charge_fragment, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run after ButterKnife.bind in onCreateView; before that, imageView is still null.
        this.imageView.setBackgroundResource(R.drawable.charge_liip_animation);
        // The cast holds only if the background resource is a frame animation; otherwise it throws
        // ClassCastException.
        this.frameAnimation = (AnimationDrawable)  this.imageView.getBackground();
        this.frameAnimation.start();
    }

    @Override
    public void checkPreparedStep() {
        // Skips the report before onAttach, since the listener is only set there.
        if (this.registerStepsListener != null) {
            this.registerStepsListener.onPreparedStep();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.registerStepsListener = (RegisterStepsListener) ((RegisterActivity) context).getPresenter();
    }


    @Override
    public void next() {
        // This has no null check, unlike checkPreparedStep, so it may only be called after
        // onAttach.
        this.registerStepsListener.onDeviceChargeCompleteStep();
    }
}
