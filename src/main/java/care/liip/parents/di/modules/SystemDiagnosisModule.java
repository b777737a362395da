/*
 * Supplies a system diagnosis view and a presenter built around it; the view held from
 * construction is returned by the view provider and, through the graph, fed back in as the
 * presenter's argument, so both refer to the same screen.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.presenters.SystemDiagnosisPresenterImpl;
import care.liip.parents.presentation.presenters.contracts.SystemDiagnosisPresenter;
import care.liip.parents.presentation.views.contracts.SystemDiagnosisView;

import dagger.Module;
import dagger.Provides;

@Module
public class SystemDiagnosisModule {
    private final SystemDiagnosisView view;

    public SystemDiagnosisModule(final SystemDiagnosisView view) {
        this.view = view;
    }

    @Provides
    public SystemDiagnosisView provideSystemDiagnosisView() {
        return view;
    }

    @Provides
    public SystemDiagnosisPresenter provideSystemDiagnosisPresenter(final SystemDiagnosisView view) {
        return new SystemDiagnosisPresenterImpl(view);
    }

}
