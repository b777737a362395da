/*
 * Shows the configured terms-of-use address in the view each time the screen starts, and keeps no
 * other state.
 */
package care.liip.parents.presentation.presenters

import care.liip.parents.presentation.configuration.contracts.PresentationConfiguration
import care.liip.parents.presentation.presenters.contracts.TermsPresenter
import care.liip.parents.presentation.views.contracts.TermsView

class TermsPresenterImpl(private var view: TermsView, private var configuration: PresentationConfiguration) : TermsPresenter {

    override fun onStart() {
        view.showUrl(configuration.termsOfUseUrl)
    }

}
