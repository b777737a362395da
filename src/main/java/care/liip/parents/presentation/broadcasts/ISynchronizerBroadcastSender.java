/*
 * Declares the actions and extra keys for announcing a synchronized DeviceInfo and a synchronized
 * list of Status entries, with a filter accessor for receivers such as
 * SynchronizerBroadcastReceiver.
 */
package care.liip.parents.presentation.broadcasts;

import android.content.IntentFilter;

import care.liip.parents.domain.entities.DeviceInfo;
import care.liip.parents.domain.entities.Status;

import java.util.List;

/**
 * defines the behavior of a ISynchronizerBroadcastSender
 */

public interface ISynchronizerBroadcastSender
{
    public static final String ACTION_DEVICE_INFO = "care.liip.parents.presentation.broadcasts.synchronizer-action-deviceinfo-synchronized";
    public static final String ACTION_STATUS_LIST = "care.liip.parents.presentation.broadcasts.synchronizer-action-statuslist-synchronized";

    public static final String EXTRA_DEVICE_INFO = "care.liip.parents.presentation.broadcasts.synchronizer-extra-deviceinfo";
    /**
     * SynchronizerBroadcastSender stores the list under this key as a Serializable, and the
     * receiver casts it back to List<Status>.
     */
    public static final String EXTRA_STATUS_LIST = "care.liip.parents.presentation.broadcasts.synchronizer-extra-statuslist";

    public IntentFilter getIntentFilter();
    public void onDeviceInfoSynchronized(DeviceInfo info);
    public void onStatusListSynchronized(List<Status> statusList);
}
