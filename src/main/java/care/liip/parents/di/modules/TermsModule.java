/*
 * Dagger module for the terms screen. It hands out the view given at construction and builds a
 * TermsPresenterImpl from that view plus a PresentationConfiguration taken from the graph.
 */
package care.liip.parents.di.modules;

import care.liip.parents.presentation.configuration.contracts.PresentationConfiguration;
import care.liip.parents.presentation.presenters.TermsPresenterImpl;
import care.liip.parents.presentation.presenters.contracts.TermsPresenter;
import care.liip.parents.presentation.views.contracts.TermsView;

import dagger.Module;
import dagger.Provides;

@Module
public class TermsModule {

    private final TermsView view;

    public TermsModule(TermsView view) {
        this.view = view;
    }

    @SuppressWarnings("unused")
    @Provides
    public TermsView provideTermsView() {
        return view;
    }

    @SuppressWarnings("unused")
    @Provides
    public TermsPresenter provideTermsPresenter(TermsView view, PresentationConfiguration configuration) {
        return new TermsPresenterImpl(view, configuration);
    }
}
