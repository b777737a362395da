/*
 * Holds the wearable's connection flag and its standby or continue status, and notifies an
 * OnWearableStatusChange listener. setStatusStandby and setStatusContinue change the status and
 * notify only while connected with a listener set. setStatusByDeviceInfo sets the status without
 * notifying. reset drops the listener, marks the wearable disconnected and sets status to
 * CONTINUE.
 */
package care.liip.parents.presentation.base;

import care.liip.parents.domain.entities.DeviceInfo;
import care.liip.parents.presentation.listeners.OnWearableStatusChange;

public class Wearable {

    public enum WEARABLE_STATUS {
        CONTINUE,
        STANDBY
    }

    private boolean connected = false;
    private OnWearableStatusChange onWearableStatusChange;
    /**
     * Null until a setter or reset runs, so getStatus can return null while isStandby returns
     * false.
     */
    private WEARABLE_STATUS status;

    public void setOnWearableStatusChange(OnWearableStatusChange onWearableStatusChange) {
        this.onWearableStatusChange = onWearableStatusChange;
    }

    public void setConnected(){
        connected = true;
    }

    public void setDisconnected(){
        connected = false;
    }
    public boolean isConnected() {
        return connected;
    }
    public void setStatusStandby(){
        // When disconnected or without a listener, the call is ignored and the status is left
        // unchanged.
        if(isConnected() && onWearableStatusChange != null) {
            status = WEARABLE_STATUS.STANDBY;
            onWearableStatusChange.onWearableStatusStandBy();
        }
    }

    public void setStatusContinue(){
        if(isConnected() && onWearableStatusChange != null) {
            status = WEARABLE_STATUS.CONTINUE;
            onWearableStatusChange.onWearableStatusContinue();
        }
    }

    public WEARABLE_STATUS getStatus() {
        return status;
    }

    public boolean isStandby() {
        return status == WEARABLE_STATUS.STANDBY;
    }

    public void setStatusByDeviceInfo(DeviceInfo info){
        // Only a status string equal to "10" gives STANDBY; null info, null status or any other
        // value gives CONTINUE.
        if(info != null && info.getStatus() != null && info.getStatus().equals("10")){
            status = WEARABLE_STATUS.STANDBY;
        }
        else {
            status = WEARABLE_STATUS.CONTINUE;
        }
    }

    public void reset(){
        // A listener must be set again after reset before the status setters have any effect.
        onWearableStatusChange = null;
        connected = false;
        status = WEARABLE_STATUS.CONTINUE;
    }
}
