/*
 * Fills a MainActivity's dependency fields by assigning values straight into them. The
 * constructor, or the static create factory, keeps one javax.inject Provider for each of the seven
 * dependencies. injectMembers then takes one value from each provider in a fixed order and passes
 * it to the matching static setter, which writes a single field. The setters write the activity's
 * fields directly from this package, so those fields must not be private.
 */
package care.liip.parents.presentation.views;

import android.content.res.Resources;

import care.liip.parents.domain.IDeviceIdentification;
import care.liip.parents.domain.PrivilegesConfiguration;
import care.liip.parents.presentation.base.ImageValidator;
import care.liip.parents.presentation.configuration.DomainConfiguration;
import care.liip.parents.presentation.configuration.contracts.PresentationConfiguration;
import care.liip.parents.presentation.presenters.contracts.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Each field holds a provider rather than a value, so every injectMembers call runs get() again.
   * Whether that returns a new object or a shared one depends on how the provider is scoped.
   */
  private final Provider<MainPresenter> presenterProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<PresentationConfiguration> presentationConfigurationProvider;

  private final Provider<DomainConfiguration> domainConfigurationProvider;

  private final Provider<ImageValidator> imageValidatorProvider;

  private final Provider<PrivilegesConfiguration> privilegesConfigurationProvider;

  private final Provider<IDeviceIdentification> deviceIdentificationProvider;

  public MainActivity_MembersInjector(
      Provider<MainPresenter> presenterProvider,
      Provider<Resources> resourcesProvider,
      Provider<PresentationConfiguration> presentationConfigurationProvider,
      Provider<DomainConfiguration> domainConfigurationProvider,
      Provider<ImageValidator> imageValidatorProvider,
      Provider<PrivilegesConfiguration> privilegesConfigurationProvider,
      Provider<IDeviceIdentification> deviceIdentificationProvider) {
    this.presenterProvider = presenterProvider;
    this.resourcesProvider = resourcesProvider;
    this.presentationConfigurationProvider = presentationConfigurationProvider;
    this.domainConfigurationProvider = domainConfigurationProvider;
    this.imageValidatorProvider = imageValidatorProvider;
    this.privilegesConfigurationProvider = privilegesConfigurationProvider;
    this.deviceIdentificationProvider = deviceIdentificationProvider;
  }

  /**
   * create only forwards its arguments to the constructor. Each provider has a different type
   * argument, so passing two of them in swapped positions fails to compile.
   */
  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> presenterProvider,
      Provider<Resources> resourcesProvider,
      Provider<PresentationConfiguration> presentationConfigurationProvider,
      Provider<DomainConfiguration> domainConfigurationProvider,
      Provider<ImageValidator> imageValidatorProvider,
      Provider<PrivilegesConfiguration> privilegesConfigurationProvider,
      Provider<IDeviceIdentification> deviceIdentificationProvider) {
    return new MainActivity_MembersInjector(
        presenterProvider,
        resourcesProvider,
        presentationConfigurationProvider,
        domainConfigurationProvider,
        imageValidatorProvider,
        privilegesConfigurationProvider,
        deviceIdentificationProvider);
  }

  /**
   * Each get() is called just before its setter, starting with the presenter. If a provider
   * throws, the fields already assigned stay set and the later ones stay unset.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // The activity instance is not checked, so a null instance fails here with a
    // NullPointerException before any provider after the presenter is asked for a value.
    injectPresenter(instance, presenterProvider.get());
    injectResources(instance, resourcesProvider.get());
    injectPresentationConfiguration(instance, presentationConfigurationProvider.get());
    injectDomainConfiguration(instance, domainConfigurationProvider.get());
    injectImageValidator(instance, imageValidatorProvider.get());
    injectPrivilegesConfiguration(instance, privilegesConfigurationProvider.get());
    injectDeviceIdentification(instance, deviceIdentificationProvider.get());
  }

  /**
   * There is no null check: a null presenter is stored as null. The other static setters below
   * work the same way, each writing exactly one field.
   */
  public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectResources(MainActivity instance, Resources resources) {
    instance.resources = resources;
  }

  public static void injectPresentationConfiguration(
      MainActivity instance, PresentationConfiguration presentationConfiguration) {
    instance.presentationConfiguration = presentationConfiguration;
  }

  public static void injectDomainConfiguration(
      MainActivity instance, DomainConfiguration domainConfiguration) {
    instance.domainConfiguration = domainConfiguration;
  }

  public static void injectImageValidator(MainActivity instance, ImageValidator imageValidator) {
    instance.imageValidator = imageValidator;
  }

  public static void injectPrivilegesConfiguration(
      MainActivity instance, PrivilegesConfiguration privilegesConfiguration) {
    instance.privilegesConfiguration = privilegesConfiguration;
  }

  public static void injectDeviceIdentification(
      MainActivity instance, IDeviceIdentification deviceIdentification) {
    instance.deviceIdentification = deviceIdentification;
  }
}
