/*
 * Routes DisplayInformation sent through a LocalBroadcastManager to one callback. The filter is
 * built once in init. Register stores the callback and attaches this receiver, onReceive reads the
 * serializable extra and passes it on, and unregister detaches the receiver. The stored callback
 * also marks whether the receiver is registered.
 */
package care.liip.parents.presentation.broadcasts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import care.liip.parents.domain.entities.DisplayInformation

class DisplayInformationBroadcastReceiverImpl(private val broadcastManager: LocalBroadcastManager): BroadcastReceiver(),
        DisplayInformationBroadcastReceiver {

    private var _listener : ((DisplayInformation) -> Unit)? = null
    private lateinit var intentFilter : IntentFilter

    init {
        setupIntentFilter()
    }

    private fun setupIntentFilter(){
        intentFilter = IntentFilter().apply {
            addAction(DisplayInformationBroadcastSender.ACTION)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if(intent.action ==
            DisplayInformationBroadcastSender.ACTION){
            // If the extra is missing, the value is null and nothing is delivered.
            val displayInformation = intent.getSerializableExtra(DisplayInformationBroadcastSender.EXTRA)
                    as DisplayInformation?
            if(displayInformation != null){
                _listener?.invoke(displayInformation)
            }
        }
    }

    override fun register(listener: (DisplayInformation) -> Unit) {
        // A second register call while one is active is ignored, so the first listener stays in
        // place and the receiver is never registered twice.
        if(_listener == null){
            _listener = listener
            broadcastManager.registerReceiver(this, intentFilter)
        }
    }

    override fun unregister() {
        if(_listener != null){
            broadcastManager.unregisterReceiver(this)
        }
        _listener = null
    }
}
