package care.liip.parents.presentation.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import care.liip.parents.di.components.AppComponent;
import care.liip.parents.presentation.LiipParentsApp;

/**
 * Screen with a presenter. onCreate sets the layout, binds the views, builds the screen's
 * component, lets the subclass set up its views and then tells the presenter; onStart, onStop and
 * onDestroy are forwarded to the presenter too.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        ButterKnife.bind(this);
        // 0 means the layout has no toolbar.
        if (getToolbar() != 0) {
            setSupportActionBar((Toolbar) findViewById(getToolbar()));
        }
        setUpComponent(LiipParentsApp.getApp(this).getAppComponent());
        setUpView();
        getPresenter().onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getPresenter().onStart();
    }

    @Override
    protected void onStop() {
        getPresenter().onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        getPresenter().onDestroy();
        super.onDestroy();
    }

    protected abstract int getLayout();

    /**
     * Id of the Toolbar in the layout to use as action bar, or 0 for none.
     */
    protected abstract int getToolbar();

    protected abstract BasePresenter getPresenter();

    /**
     * Builds the screen's Dagger component and injects this activity.
     */
    protected abstract void setUpComponent(AppComponent appComponent);

    /**
     * Runs once the views are bound and the fields injected.
     */
    protected abstract void setUpView();
}
