/*
 * Contract for the registration presenter, which adds nothing to BasePresenter.
 */
package care.liip.parents.presentation.presenters.contracts

import care.liip.parents.presentation.base.BasePresenter

interface RegisterPresenter : BasePresenter
