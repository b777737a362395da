/*
 * A single start hook which, unlike the other contracts, does not extend BasePresenter.
 */
package care.liip.parents.presentation.presenters.contracts

interface TermsPresenter {
    fun onStart()
}
