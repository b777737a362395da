/*
 * Shows a full-screen splash with a combined scale and fade-in animation, then after a five-second
 * timer calls SplashPresenterImpl's onCreate. navigateToMain, navigateToLogin and
 * navigateToSystemDiagnosis each start their target activity and then call finishSplash.
 * finishSplash cancels the timer, the task and both animations, drops the background view and
 * finishes. A back press also goes through finishSplash, so leaving early stops the pending task
 * before it fires.
 */
package care.liip.parents.presentation.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import care.liip.parents.R;
import care.liip.parents.domain.entities.SystemDiagnosis;
import care.liip.parents.presentation.presenters.SplashPresenterImpl;
import care.liip.parents.presentation.presenters.contracts.SplashPresenter;
import care.liip.parents.presentation.views.contracts.SplashView;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends AppCompatActivity implements SplashView {

    private static final String TAG = SplashActivity.class.getSimpleName();
    private SplashPresenter splashPresenter;
    private Animation scaleAnimation;
    private Animation fadeInAnimation;
    @BindView(R.id.splash_background_fade)
    public RelativeLayout background;
    /**
     * The timer and task are kept as fields so finishSplash and onDestroy can cancel the scheduled
     * run if the screen closes before five seconds.
     */
    private Timer timer;
    private TimerTask task;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window feature must be requested before setContentView, or Android throws, so this
        // call has to stay ahead of the layout being set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        //Bind views
        ButterKnife.bind(this);

        //Start animations
        this.StartAnimations();
        // The task created below reads splashPresenter only when it runs five seconds later, so
        // the presenter must be assigned before then.
        splashPresenter = new SplashPresenterImpl(this);
        //Timer Task
        this.task = new TimerTask() {
            @Override
            public void run() {
                // run() executes on the Timer's own background thread, not the UI thread, so both
                // calls here are made from that thread.
                SplashActivity.this.overridePendingTransition(R.anim.traslation_down, R.anim.traslation_up);
                splashPresenter.onCreate();
            }

        };
        this.timer = new Timer();
        // schedule with a delay and no period runs the task once, 5000 ms from now.
        this.timer.schedule(this.task, 5000);
    }

    @Override
    public void StartAnimations() {

        //Set scale animation
        scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.scale);

        //Set fade in animation
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);

        // Passing false lets each animation keep its own interpolator; both run together on the
        // background layout.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(fadeInAnimation);
        background.startAnimation(animationSet);
    }

    @Override
    public void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finishSplash();
    }

    /**
     * Every release step is null-guarded, so a second call skips the fields already cleared and
     * only calls finish() again.
     */
    private void finishSplash(){
        Log.d(TAG, "Finish Splash");

        //Cancel timer
        if(this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }

        //Cancel time task
        if(this.task != null) {
            // TimerTask.cancel stops a run that has not started; a run already in progress still
            // completes.
            this.task.cancel();
            this.task = null;
        }

        //Cancel scale animation
        if(this.scaleAnimation != null) {
            this.scaleAnimation.cancel();
            this.scaleAnimation = null;
        }

        //Cancel fade in animation
        if(this.fadeInAnimation != null) {
            this.fadeInAnimation.cancel();
            this.fadeInAnimation = null;
        }

       //Release background
       this.background = null;

        finish();
    }

    @Override
    public void navigateToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finishSplash();
    }

    @Override
    public void navigateToSystemDiagnosis(final SystemDiagnosis systemDiagnosis) {
        Intent intent = new Intent(this, SystemDiagnosisActivity.class);
        // Stored under the key "system-diagnosis"; SystemDiagnosisActivity must read the same key
        // to get the object back.
        intent.putExtra("system-diagnosis", systemDiagnosis);
        startActivity(intent);
        finishSplash();
    }

    /**
     * Does nothing on this screen; any message passed in is discarded.
     */
    @Override
    public void showSynchronizeMessage(final String message) {
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling is replaced by the cleanup and finish
        // in finishSplash.
        finishSplash();
    }

    @Override
    protected void onDestroy() {
        // Only the timer is handled here. When finishSplash has already run, the field is null and
        // this is skipped; it covers destruction by any other path.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        super.onDestroy();
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
