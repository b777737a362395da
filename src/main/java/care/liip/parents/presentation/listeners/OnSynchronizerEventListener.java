/*
 * Callback contract with two methods: one receives a list of Status objects, the other a single
 * DeviceInfo.
 */
package care.liip.parents.presentation.listeners;

import care.liip.parents.domain.entities.DeviceInfo;
import care.liip.parents.domain.entities.Status;

import java.util.List;

/**
 * Callback contract with two methods: one receives a list of Status objects, the other a single
 * DeviceInfo.
 */
public interface OnSynchronizerEventListener {

    void onStatusListSynchronized(List<Status> statusList);

    void onDeviceInfoSynchronized(DeviceInfo deviceInfo);
}
