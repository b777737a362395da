/*
 * Wires the pediatrician list screen. The module holds the view passed to its constructor and
 * offers it to the graph. The presenter is built from that view, three pediatrician use cases, an
 * account manager and Resources. Each use case wraps the PediatricianRestRepository, and the
 * authorize and unauthorize ones also take the account manager. The progress dialog reuses the
 * same stored view as its Context.
 */
package care.liip.parents.di.modules;

import android.content.Context;
import android.content.res.Resources;

import care.liip.parents.data.remote.repositories.contracts.PediatricianRestRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.usecases.AuthorizePediatricianForCurrentBabyDeviceImpl;
import care.liip.parents.domain.usecases.GetPediatricianListImpl;
import care.liip.parents.domain.usecases.UnauthorizePediatricianForCurrentBabyDeviceImpl;
import care.liip.parents.domain.usecases.contracts.AuthorizePediatricianForCurrentBabyDevice;
import care.liip.parents.domain.usecases.contracts.GetPediatricianList;
import care.liip.parents.domain.usecases.contracts.UnauthorizePediatricianForCurrentBabyDevice;
import care.liip.parents.presentation.base.CustomProgressDialog;
import care.liip.parents.presentation.presenters.PediatricianListPresenterImpl;
import care.liip.parents.presentation.presenters.contracts.PediatricianListPresenter;
import care.liip.parents.presentation.views.contracts.PediatricianListView;

import dagger.Provides;

@dagger.Module
public class PediatricianListModule {

  /**
   * The single view instance this module serves. The presenter and the progress dialog both derive
   * from it.
   */
  private final PediatricianListView view;

  public PediatricianListModule(PediatricianListView view) {
    this.view = view;
  }

  /**
   * Returns the same view object on every call, so all consumers share the screen instance.
   */
  @Provides
  public PediatricianListView providePediatricianListView() {
    return view;
  }

  /**
   * The view parameter comes from the graph, which this module satisfies with
   * providePediatricianListView. Each call builds a new presenter.
   */
  @Provides
  public PediatricianListPresenter providePediatricianListPresenter(PediatricianListView view, GetPediatricianList getPediatricianList,
                                                                       AuthorizePediatricianForCurrentBabyDevice authorizePediatricianForCurrentBaby, UnauthorizePediatricianForCurrentBabyDevice unauthorizePediatricianForCurrentBaby,
                                                                       IAccountManager accountManager, Resources resources) {
    return new PediatricianListPresenterImpl(view, getPediatricianList, authorizePediatricianForCurrentBaby, unauthorizePediatricianForCurrentBaby, accountManager, resources);
  }

  /**
   * Each call builds a new GetPediatricianListImpl around the given REST repository.
   */
  @Provides
  public GetPediatricianList provideGetPediatricianList(PediatricianRestRepository pediatricianRestRepository) {
    return new GetPediatricianListImpl(pediatricianRestRepository);
  }

  /**
   * Authorize and unauthorize use cases take the same two dependencies in the same order, account
   * manager then repository.
   */
  @Provides
  public AuthorizePediatricianForCurrentBabyDevice provideAuthorizePediatricianForCurrentBabyDevice(IAccountManager accountManager, PediatricianRestRepository pediatricianRestRepository) {
    return new AuthorizePediatricianForCurrentBabyDeviceImpl(accountManager, pediatricianRestRepository);
  }

  @Provides
  public UnauthorizePediatricianForCurrentBabyDevice provideUnauthorizePediatricianForCurrentBabyDevice(IAccountManager accountManager, PediatricianRestRepository pediatricianRestRepository) {
    return new UnauthorizePediatricianForCurrentBabyDeviceImpl(accountManager, pediatricianRestRepository);
  }

  /**
   * Casts the stored view to Context. The view passed to the constructor must therefore also be a
   * Context, or this call throws a ClassCastException.
   */
  @Provides
  public CustomProgressDialog provideCustomProgressDialog(){
    return new CustomProgressDialog((Context) view);
  }
}
