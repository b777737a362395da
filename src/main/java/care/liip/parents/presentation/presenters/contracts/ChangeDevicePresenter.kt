/*
 * Contract for a presenter that receives the device the user chose to switch to.
 */
package care.liip.parents.presentation.presenters.contracts

import care.liip.parents.domain.entities.Device
import care.liip.parents.presentation.base.BasePresenter

interface ChangeDevicePresenter : BasePresenter {
    fun changeDevice(device: Device)
}
