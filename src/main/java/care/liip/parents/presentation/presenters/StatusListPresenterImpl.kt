/*
 * Gets the status list from the interactor, swaps each description for the matching message from
 * the presentation configuration, and gives the list to the view. The status objects are changed
 * in place. A null list from the interactor reaches the view as null.
 */
package care.liip.parents.presentation.presenters

import care.liip.parents.presentation.configuration.contracts.PresentationConfiguration
import care.liip.parents.presentation.interactors.contracts.StatusListInteractor
import care.liip.parents.presentation.presenters.contracts.StatusListPresenter
import care.liip.parents.presentation.views.contracts.StatusListView

class StatusListPresenterImpl(private val view: StatusListView,
                              private val presentationConfiguration: PresentationConfiguration,
                              private val interactor: StatusListInteractor) : StatusListPresenter {

    override fun onCreate() {
        view.setDataList(interactor.getStatusList()?.map { status ->
            status.description = presentationConfiguration.getLiipCoreMessage(status.description)
            status
        })
    }

    override fun onDestroy() {
    }
}
