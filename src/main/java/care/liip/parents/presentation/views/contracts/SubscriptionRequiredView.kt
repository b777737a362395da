/*
 * Subscription-required screen contract whose only action is navigating back.
 */
package care.liip.parents.presentation.views.contracts

interface SubscriptionRequiredView {
    fun navigateBack()
}
