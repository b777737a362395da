/*
 * Implements ChangeDeviceComponent by combining ChangeDeviceModule's provider methods with objects
 * read from an AccountComponent, so an account graph must already exist. Builder gathers both,
 * build fails unless both are set, and initialize copies them into fields. inject builds the use
 * case from the account manager and the account REST repository, then wraps it with context and
 * view in a presenter. It writes that presenter and a module-made progress dialog into the
 * activity. No object is kept between inject calls.
 */
package care.liip.parents.di.components;

import care.liip.parents.di.modules.ChangeDeviceModule;
import care.liip.parents.di.modules.ChangeDeviceModule_ProvideChangeDeviceForCurrentAccountFactory;
import care.liip.parents.di.modules.ChangeDeviceModule_ProvideChangeDevicePresenterFactory;
import care.liip.parents.di.modules.ChangeDeviceModule_ProvideChangeDeviceViewFactory;
import care.liip.parents.di.modules.ChangeDeviceModule_ProvideCustomProgressDialogFactory;
import care.liip.parents.domain.usecases.contracts.ChangeDeviceForCurrentAccount;
import care.liip.parents.presentation.presenters.contracts.ChangeDevicePresenter;
import care.liip.parents.presentation.views.ChangeDeviceActivity;
import care.liip.parents.presentation.views.ChangeDeviceActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerChangeDeviceComponent implements ChangeDeviceComponent {
  private AccountComponent accountComponent;

  private ChangeDeviceModule changeDeviceModule;

  private DaggerChangeDeviceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each dependency is null-checked before it reaches the module. If AccountComponent returns null
   * for either, injection aborts with a NullPointerException and its message.
   */
  private ChangeDeviceForCurrentAccount getChangeDeviceForCurrentAccount() {
    return ChangeDeviceModule_ProvideChangeDeviceForCurrentAccountFactory
        .proxyProvideChangeDeviceForCurrentAccount(
            changeDeviceModule,
            Preconditions.checkNotNull(
                accountComponent.getAccountManager(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                accountComponent.getAccountRestRespository(),
                "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The context comes from AccountComponent and the view from the module.
   * getChangeDeviceForCurrentAccount supplies a fresh use case for every presenter.
   */
  private ChangeDevicePresenter getChangeDevicePresenter() {
    return ChangeDeviceModule_ProvideChangeDevicePresenterFactory.proxyProvideChangeDevicePresenter(
        changeDeviceModule,
        Preconditions.checkNotNull(
            accountComponent.getContext(),
            "Cannot return null from a non-@Nullable component method"),
        ChangeDeviceModule_ProvideChangeDeviceViewFactory.proxyProvideChangeDeviceView(
            changeDeviceModule),
        getChangeDeviceForCurrentAccount());
  }

  private void initialize(Builder builder) {
    this.changeDeviceModule = builder.changeDeviceModule;
    this.accountComponent = builder.accountComponent;
  }

  @Override
  public void inject(ChangeDeviceActivity activity) {
    injectChangeDeviceActivity(activity);
  }

  /**
   * The presenter is written before the progress dialog. inject ignores the returned instance.
   */
  private ChangeDeviceActivity injectChangeDeviceActivity(ChangeDeviceActivity instance) {
    ChangeDeviceActivity_MembersInjector.injectPresenter(instance, getChangeDevicePresenter());
    ChangeDeviceActivity_MembersInjector.injectProgressDialog(
        instance,
        ChangeDeviceModule_ProvideCustomProgressDialogFactory.proxyProvideCustomProgressDialog(
            changeDeviceModule));
    return instance;
  }

  public static final class Builder {
    private AccountComponent accountComponent;

    private ChangeDeviceModule changeDeviceModule;

    private Builder() {}

    /**
     * A missing module or AccountComponent gives an IllegalStateException naming that type.
     * Calling build again on the same Builder gives another component that shares the same module
     * and AccountComponent objects.
     */
    public ChangeDeviceComponent build() {
      if (changeDeviceModule == null) {
        throw new IllegalStateException(
            ChangeDeviceModule.class.getCanonicalName() + " must be set");
      }
      if (accountComponent == null) {
        throw new IllegalStateException(
            AccountComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChangeDeviceComponent(this);
    }

    public Builder changeDeviceModule(ChangeDeviceModule changeDeviceModule) {
      this.changeDeviceModule = Preconditions.checkNotNull(changeDeviceModule);
      return this;
    }

    public Builder accountComponent(AccountComponent accountComponent) {
      this.accountComponent = Preconditions.checkNotNull(accountComponent);
      return this;
    }
  }
}
