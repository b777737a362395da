/*
 * Wraps DisplayInformation in an Intent with the shared action and sends it through the
 * LocalBroadcastManager.
 */
package care.liip.parents.presentation.broadcasts

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import care.liip.parents.domain.entities.DisplayInformation

class DisplayInformationBroadcastSenderImpl(private val broadcastManager: LocalBroadcastManager):
        DisplayInformationBroadcastSender {
    override fun send(displayInformation: DisplayInformation) {
        val intent = Intent(DisplayInformationBroadcastSender.ACTION).apply {
            // The extra is put as a Serializable, which the receiver reads back with
            // getSerializableExtra under the same key.
            putExtra(DisplayInformationBroadcastSender.EXTRA, displayInformation)
        }
        broadcastManager.sendBroadcast(intent)
    }

}
