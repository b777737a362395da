/*
 * Implements AccountVerificationComponent by wiring AccountVerificationModule's provider methods
 * to objects pulled from an AppComponent. Builder collects the module and the AppComponent and
 * refuses to build without either; initialize then stores both in fields. inject builds the chain
 * on demand: the interactor from the account manager, then the presenter from context, view,
 * interactor and SaveAppEvent. It writes that presenter and a progress dialog into the activity.
 * Nothing is cached, so every inject call asks the module for fresh objects.
 */
package care.liip.parents.di.components;

import care.liip.parents.di.modules.AccountVerificationModule;
import care.liip.parents.di.modules.AccountVerificationModule_ProvideAccountVerificationInteractorFactory;
import care.liip.parents.di.modules.AccountVerificationModule_ProvideAccountVerificationPresenterFactory;
import care.liip.parents.di.modules.AccountVerificationModule_ProvideAccountVerificationViewFactory;
import care.liip.parents.di.modules.AccountVerificationModule_ProvideCustomProgressDialogFactory;
import care.liip.parents.presentation.interactors.contracts.AccountVerificationInteractor;
import care.liip.parents.presentation.presenters.contracts.AccountVerificationPresenter;
import care.liip.parents.presentation.views.AccountVerificationActivity;
import care.liip.parents.presentation.views.AccountVerificationActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerAccountVerificationComponent implements AccountVerificationComponent {
  private AccountVerificationModule accountVerificationModule;

  private AppComponent appComponent;

  private DaggerAccountVerificationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new interactor is built on each call from the module and AppComponent's account manager. A
   * null account manager stops injection with a NullPointerException carrying the given message.
   */
  private AccountVerificationInteractor getAccountVerificationInteractor() {
    return AccountVerificationModule_ProvideAccountVerificationInteractorFactory.proxyProvideAccountVerificationInteractor(
        accountVerificationModule,
        Preconditions.checkNotNull(
            appComponent.getAccountManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The view comes from the module alone, while the context and SaveAppEvent are null-checked like
   * the account manager. Because getAccountVerificationInteractor is called here, each presenter
   * gets its own interactor.
   */
  private AccountVerificationPresenter getAccountVerificationPresenter() {
    return AccountVerificationModule_ProvideAccountVerificationPresenterFactory.proxyProvideAccountVerificationPresenter(
        accountVerificationModule,
        Preconditions.checkNotNull(
            appComponent.getContext(),
            "Cannot return null from a non-@Nullable component method"),
        AccountVerificationModule_ProvideAccountVerificationViewFactory.proxyProvideAccountVerificationView(
            accountVerificationModule),
        getAccountVerificationInteractor(),
        Preconditions.checkNotNull(
            appComponent.getSaveAppEvent(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(Builder builder) {
    this.accountVerificationModule = builder.accountVerificationModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(AccountVerificationActivity activity) {
    injectAccountVerificationActivity(activity);
  }

  /**
   * The presenter is written first, then a progress dialog made by the module. inject ignores the
   * returned instance.
   */
  private AccountVerificationActivity injectAccountVerificationActivity(
      AccountVerificationActivity instance) {
    AccountVerificationActivity_MembersInjector.injectPresenter(
        instance, getAccountVerificationPresenter());
    AccountVerificationActivity_MembersInjector.injectProgress(
        instance,
        AccountVerificationModule_ProvideCustomProgressDialogFactory
            .proxyProvideCustomProgressDialog(accountVerificationModule));
    return instance;
  }

  public static final class Builder {
    private AccountVerificationModule accountVerificationModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both fields start null, so build throws an IllegalStateException naming the missing type
     * unless both setters were called. The setters themselves reject null with a
     * NullPointerException.
     */
    public AccountVerificationComponent build() {
      if (accountVerificationModule == null) {
        throw new IllegalStateException(
            AccountVerificationModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAccountVerificationComponent(this);
    }

    public Builder accountVerificationModule(AccountVerificationModule accountVerificationModule) {
      this.accountVerificationModule = Preconditions.checkNotNull(accountVerificationModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
