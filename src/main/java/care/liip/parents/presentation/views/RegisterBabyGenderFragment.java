/*
 * Presents the baby-gender step of registration as two image buttons and tells the registration
 * presenter whether the step is complete. In onAttach the presenter is taken from the hosting
 * RegisterActivity and stored as the steps listener. Each button click updates the gender string
 * and button images, then calls checkPreparedStep, which reports the step as prepared only for
 * "male" or "female". next hands the chosen gender to the listener. onResume redraws the selection
 * from the stored string after the views are bound again.
 */
package care.liip.parents.presentation.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import care.liip.parents.R;
import care.liip.parents.presentation.listeners.RegisterStepsListener;
import care.liip.parents.presentation.views.contracts.RegisterViewStep;

public class RegisterBabyGenderFragment extends Fragment implements RegisterViewStep {

    private static final String TAG = RegisterBabyGenderFragment.class.getSimpleName();

    private RegisterStepsListener registerStepsListener;
    public Context context;

    /**
     * Starts empty, so checkPreparedStep reports not prepared until a button is clicked; after
     * that, only "male" or "female" is ever assigned.
     */
    private String gender = new String();

    @BindView(R.id.register_baby_gender_fragment_imb_boy)
    public ImageButton imbBoy;

    @BindView(R.id.register_btn_girl)
    public ImageButton imbGirl;


    public RegisterBabyGenderFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.register_baby_gender_fragment, container, false);

        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void checkPreparedStep() {
        // Any other value, including the initial empty string, reports not prepared.
        if(this.gender.equals("male") || this.gender.equals("female")){
            registerStepsListener.onPreparedStep();
        } else {
            registerStepsListener.onNotPreparedStep();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a RegisterActivity or its presenter is not
        // a RegisterStepsListener.
        this.registerStepsListener = (RegisterStepsListener) ((RegisterActivity) context).getPresenter();
    }


    @Override
    public void next() {
        // Passes the gender as stored; if no button was clicked, this is the empty string.
        this.registerStepsListener.onBabyDataGenderCompletedStep(this.gender);
    }

    @OnClick(R.id.register_baby_gender_fragment_imb_boy)
    public void onClickBoy() {
        // Clicking the button that is already chosen skips the redraw but still reports readiness
        // again.
        if(!this.gender.equals("male")) {
            unselectGirl();
            selectBoy();
        }
        this.checkPreparedStep();
    }

    @OnClick(R.id.register_btn_girl)
    public void onClickGirl() {
        if(!this.gender.equals("female")) {
            unselectBoy();
            selectGirl();
        }
        this.checkPreparedStep();
    }

    private void selectBoy() {
        this.imbBoy.setImageResource(R.drawable.boy_active);
        this.imbBoy.setBackground(getResources().getDrawable(R.drawable.btn_secundary_active));
        // Only the select methods change gender; unselectBoy leaves it alone because the select
        // call paired with it overwrites it.
        this.gender = "male";
    }

    private void unselectBoy() {
        this.imbBoy.setImageResource(R.drawable.boy);
        this.imbBoy.setBackground(getResources().getDrawable(R.drawable.btn_secundary));
    }


    private void selectGirl() {
        this.imbGirl.setImageResource(R.drawable.girl_active);
        this.imbGirl.setBackground(getResources().getDrawable(R.drawable.btn_secundary_active));
        this.gender = "female";
    }

    private void unselectGirl() {
        this.imbGirl.setImageResource(R.drawable.girl);
        this.imbGirl.setBackground(getResources().getDrawable(R.drawable.btn_secundary));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The views are new after onCreateView, so the highlight is restored from gender; with an
        // empty gender both buttons keep their layout images.
        if(this.gender.equals("male")) {
            selectBoy();
            unselectGirl();
        } else if (this.gender.equals("female")) {
            selectGirl();
            unselectBoy();
        }
    }
}
