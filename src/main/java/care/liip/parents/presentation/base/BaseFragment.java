package care.liip.parents.presentation.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import care.liip.parents.di.components.AppComponent;
import care.liip.parents.presentation.LiipParentsApp;

/**
 * Fragment with a presenter. The component is built in onCreate, the layout is inflated and bound
 * in onCreateView, and once the view exists the subclass sets it up and the presenter is told;
 * onStart, onStop and onDestroy are forwarded to the presenter too.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpComponent(LiipParentsApp.getApp(getActivity()).getAppComponent());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getFragmentLayout(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView();
        getPresenter().onCreate();
    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().onStart();
    }

    @Override
    public void onStop() {
        getPresenter().onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        getPresenter().onDestroy();
        super.onDestroy();
    }

    protected abstract int getFragmentLayout();

    protected abstract BasePresenter getPresenter();

    /**
     * Builds the fragment's Dagger component and injects this fragment.
     */
    protected abstract void setUpComponent(AppComponent appComponent);

    /**
     * Runs once the views are bound and the fields injected.
     */
    protected abstract void setUpView();
}
