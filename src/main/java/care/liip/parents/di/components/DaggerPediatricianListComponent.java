/*
 * Wires a PediatricianListActivity. inject builds a presenter from the list module plus the
 * account-level objects that AccountComponent exposes, then hands that presenter and a progress
 * dialog to the activity through its members injector. The component's only state is the module
 * and the AccountComponent, both copied from the Builder, which must receive both before build.
 * Nothing is cached here: every inject call runs each provider again, so two injections produce
 * two separate presenters and use-case objects. If any account-level getter returns null,
 * injection stops with a NullPointerException.
 */
package care.liip.parents.di.components;

import care.liip.parents.di.modules.PediatricianListModule;
import care.liip.parents.di.modules.PediatricianListModule_ProvideAuthorizePediatricianForCurrentBabyDeviceFactory;
import care.liip.parents.di.modules.PediatricianListModule_ProvideCustomProgressDialogFactory;
import care.liip.parents.di.modules.PediatricianListModule_ProvideGetPediatricianListFactory;
import care.liip.parents.di.modules.PediatricianListModule_ProvidePediatricianListPresenterFactory;
import care.liip.parents.di.modules.PediatricianListModule_ProvidePediatricianListViewFactory;
import care.liip.parents.di.modules.PediatricianListModule_ProvideUnauthorizePediatricianForCurrentBabyDeviceFactory;
import care.liip.parents.domain.usecases.contracts.AuthorizePediatricianForCurrentBabyDevice;
import care.liip.parents.domain.usecases.contracts.GetPediatricianList;
import care.liip.parents.domain.usecases.contracts.UnauthorizePediatricianForCurrentBabyDevice;
import care.liip.parents.presentation.presenters.contracts.PediatricianListPresenter;
import care.liip.parents.presentation.views.PediatricianListActivity;
import care.liip.parents.presentation.views.PediatricianListActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerPediatricianListComponent implements PediatricianListComponent {
  /**
   * Module whose provider methods create the view, presenter, the three use cases and the progress
   * dialog; it is set once in initialize and never replaced.
   */
  private PediatricianListModule pediatricianListModule;

  /**
   * Parent component that supplies the account manager, the pediatrician REST repository and
   * resources; its getters are called again on every provision.
   */
  private AccountComponent accountComponent;

  private DaggerPediatricianListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds the list-fetching use case from the module and the parent's pediatrician repository;
   * the null check turns a null repository into a NullPointerException with the given message
   * instead of passing null into the module.
   */
  private GetPediatricianList getGetPediatricianList() {
    return PediatricianListModule_ProvideGetPediatricianListFactory.proxyProvideGetPediatricianList(
            pediatricianListModule,
            Preconditions.checkNotNull(
                    accountComponent.getPediatricianRestRepository(),
                    "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes the account manager, then the repository, in that argument order, each fetched
   * separately from the parent; the unauthorize use case below is built the same way.
   */
  private AuthorizePediatricianForCurrentBabyDevice
      getAuthorizePediatricianForCurrentBabyDevice() {
    return PediatricianListModule_ProvideAuthorizePediatricianForCurrentBabyDeviceFactory
            .proxyProvideAuthorizePediatricianForCurrentBabyDevice(
                    pediatricianListModule,
                    Preconditions.checkNotNull(
                            accountComponent.getAccountManager(),
                            "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(
                            accountComponent.getPediatricianRestRepository(),
                            "Cannot return null from a non-@Nullable component method"));
  }

  private UnauthorizePediatricianForCurrentBabyDevice
      getUnauthorizePediatricianForCurrentBabyDevice() {
    return PediatricianListModule_ProvideUnauthorizePediatricianForCurrentBabyDeviceFactory
            .proxyProvideUnauthorizePediatricianForCurrentBabyDevice(
                    pediatricianListModule,
                    Preconditions.checkNotNull(
                            accountComponent.getAccountManager(),
                            "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(
                            accountComponent.getPediatricianRestRepository(),
                            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Assembles the presenter from the module's view, the three use cases from the getters above,
   * and the parent's account manager and resources. One call therefore asks the parent for the
   * account manager three times and the repository three times, so the presenter and its use cases
   * share an object only if the parent returns the same one each time.
   */
  private PediatricianListPresenter getPediatricianListPresenter() {
    return PediatricianListModule_ProvidePediatricianListPresenterFactory.proxyProvidePediatricianListPresenter(
            pediatricianListModule,
            PediatricianListModule_ProvidePediatricianListViewFactory
                    .proxyProvidePediatricianListView(pediatricianListModule),
            getGetPediatricianList(),
            getAuthorizePediatricianForCurrentBabyDevice(),
            getUnauthorizePediatricianForCurrentBabyDevice(),
            Preconditions.checkNotNull(
                    accountComponent.getAccountManager(),
                    "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                    accountComponent.getResources(),
                    "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Copies the Builder's values; build has already rejected missing ones, so both fields are
   * non-null from here on.
   */
  private void initialize(final Builder builder) {

    this.pediatricianListModule = builder.pediatricianListModule;
    this.accountComponent = builder.accountComponent;
  }

  @Override
  public void inject(PediatricianListActivity pediatricianListActivity) {
    injectPediatricianListActivity(pediatricianListActivity);
  }

  /**
   * Sets the presenter first and then the progress dialog, and returns the same instance it was
   * given.
   */
  private PediatricianListActivity injectPediatricianListActivity(
      PediatricianListActivity instance) {
    PediatricianListActivity_MembersInjector.injectPresenter(
        instance, getPediatricianListPresenter());
    PediatricianListActivity_MembersInjector.injectProgress(
        instance,
        PediatricianListModule_ProvideCustomProgressDialogFactory.proxyProvideCustomProgressDialog(
            pediatricianListModule));
    return instance;
  }

  public static final class Builder {
    private PediatricianListModule pediatricianListModule;

    private AccountComponent accountComponent;

    private Builder() {}

    /**
     * Checks the module before the parent, so if both are unset the exception message names
     * PediatricianListModule.
     */
    public PediatricianListComponent build() {
      if (pediatricianListModule == null) {
        throw new IllegalStateException(
            PediatricianListModule.class.getCanonicalName() + " must be set");
      }
      if (accountComponent == null) {
        throw new IllegalStateException(
            AccountComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPediatricianListComponent(this);
    }

    /**
     * The setters reject null at once with a NullPointerException, so a missing value can reach
     * build only when it was never set, and build then throws IllegalStateException.
     */
    public Builder pediatricianListModule(PediatricianListModule pediatricianListModule) {
      this.pediatricianListModule = Preconditions.checkNotNull(pediatricianListModule);
      return this;
    }

    public Builder accountComponent(AccountComponent accountComponent) {
      this.accountComponent = Preconditions.checkNotNull(accountComponent);
      return this;
    }
  }
}
