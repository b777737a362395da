/*
 * Supplies the objects a registration screen needs through Dagger: the view given at construction,
 * an interactor built from account and event collaborators, a presenter wired to that view and
 * interactor, a fragment manager and pager adapter, six step fragments and a progress dialog. The
 * single view held in the field is shared by the view, presenter, fragment-manager and dialog
 * providers, so all of them work on the same screen object. None of the provider methods carries a
 * scope annotation, and each call constructs a new object except the view provider, which returns
 * the held field.
 */
package care.liip.parents.di.modules;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import care.liip.parents.data.remote.repositories.contracts.IAccountRestRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.usecases.contracts.LogUserEvent;
import care.liip.parents.domain.usecases.contracts.SaveAppEvent;
import care.liip.parents.presentation.adapters.RegisterViewStepsPagerAdapter;
import care.liip.parents.presentation.base.CustomProgressDialog;
import care.liip.parents.presentation.interactors.RegisterInteractorImpl;
import care.liip.parents.presentation.interactors.contracts.RegisterInteractor;
import care.liip.parents.presentation.presenters.RegisterPresenterImpl;
import care.liip.parents.presentation.presenters.contracts.RegisterPresenter;
import care.liip.parents.presentation.views.RegisterActivity;
import care.liip.parents.presentation.views.RegisterBabyFragment;
import care.liip.parents.presentation.views.RegisterBabyGenderFragment;
import care.liip.parents.presentation.views.RegisterDeviceChargeFragment;
import care.liip.parents.presentation.views.RegisterDeviceChargeWaitFragment;
import care.liip.parents.presentation.views.RegisterDeviceListFragment;
import care.liip.parents.presentation.views.RegisterUserFragment;
import care.liip.parents.presentation.views.contracts.RegisterView;

import dagger.Module;
import dagger.Provides;

@Module
public class RegisterModule {
    /**
     * Screen passed in by the caller; every provider that needs the view or a Context reads it
     * from here, so one module instance serves one screen.
     */
    private final RegisterView view;

    public RegisterModule (final RegisterView view){
        this.view = view;
    }

    /**
     * Returns the held view unchanged; a module constructed with a null view fails at the
     * factory's non-null check the first time this is requested.
     */
    @Provides
    public RegisterView provideRegisterView (){
        return this.view;
    }

    /**
     * Builds a fresh interactor from four collaborators resolved by the graph, passing them to the
     * constructor in the order they arrive.
     */
    @Provides
    public RegisterInteractor provideRegisterInteractor
            (IAccountManager mAccountManager, IAccountRestRepository mAccountRestRepository, LogUserEvent mLogUserEvent,
             SaveAppEvent mSaveAppEvent){

        return new RegisterInteractorImpl(mAccountManager, mAccountRestRepository, mLogUserEvent, mSaveAppEvent);
    }

    /**
     * The view argument is resolved by the graph through provideRegisterView, so it is the held
     * field; it is paired with an interactor supplied by the graph.
     */
    @Provides
    public RegisterPresenter provideRegisterPresenter (final RegisterView view, final RegisterInteractor interactor){
        return new RegisterPresenterImpl(view, interactor);
    }

    /**
     * Casts the held view to RegisterActivity, so the view given at construction must be that
     * activity; any other RegisterView implementation throws ClassCastException here, which also
     * breaks the pager adapter that depends on this manager.
     */
    @Provides
    public FragmentManager provideFragmentManager(){
        return ((RegisterActivity)view).getSupportFragmentManager();
    }

    /**
     * The adapter is built on the support fragment manager the graph supplies, which in this
     * module comes from provideFragmentManager.
     */
    @Provides
    public RegisterViewStepsPagerAdapter provideViewPagerAdapter(FragmentManager fragmentManager){
        return new RegisterViewStepsPagerAdapter(fragmentManager);
    }

    /**
     * This and the five step-fragment providers below construct a new fragment on every call, so
     * two injections yield two distinct fragment instances.
     */
    @Provides
    public RegisterUserFragment provideRegisterUserFragment (){
        return new RegisterUserFragment();
    }

    @Provides
    public RegisterBabyFragment provideRegisterBabyFragment (){
        return new RegisterBabyFragment();
    }

    @Provides
    public RegisterBabyGenderFragment provideRegisterBabyGenderFragment (){
        return new RegisterBabyGenderFragment();
    }

    @Provides
    public RegisterDeviceChargeFragment provideRegisterDeviceChargeFragment (){
        return new RegisterDeviceChargeFragment();
    }

    @Provides
    public RegisterDeviceChargeWaitFragment provideRegisterDeviceChargeWaitFragment (){
        return new RegisterDeviceChargeWaitFragment();
    }

    @Provides
    public RegisterDeviceListFragment provideRegisterDeviceListFragment (){
        return new RegisterDeviceListFragment();
    }

    /**
     * Casts the held view to Context, which holds when the view is the activity; a view that is
     * not a Context throws ClassCastException when a dialog is requested.
     */
    @Provides
    public CustomProgressDialog provideCustomProgressDialog (){
        return new CustomProgressDialog((Context) view);
    }

}
