/*
 * Recycler adapter that lists discovered devices and keeps at most one of them selected. Clicking
 * a row toggles the selection and redraws every row. Selection is matched by device name, while
 * add, update and remove rely on the list's equality checks. Every change triggers a full refresh.
 */
package care.liip.parents.presentation.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import care.liip.parents.R;
import care.liip.parents.domain.entities.Device;
import care.liip.parents.presentation.listeners.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class RegisterDeviceListAdapter extends RecyclerView.Adapter<RegisterDeviceListAdapter.ViewHolder> {

    private static final String TAG = RegisterDeviceListAdapter.class.getSimpleName();

    /**
     * Held by reference after setDeviceList, so add and remove also change the caller's list.
     */
    private List<Device> deviceList = new ArrayList<>();

    private ItemClickListener itemClickListener;

    /**
     * Null when nothing is selected; isSelected compares it to a row by name.
     */
    private Device selectedItem;

    public void setDeviceList(List<Device> deviceList) {
        this.deviceList = deviceList;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RegisterDeviceListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.register_device_list_item, parent, false);
        return new RegisterDeviceListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RegisterDeviceListAdapter.ViewHolder holder, int position) {
        // Rebinding sets the click handler again each time, so a recycled holder acts on the
        // device now at this position.
        Device device = deviceList.get(position);
        holder.setClickListener(device, itemClickListener);
        holder.tvName.setText(device.getName());
        holder.chkSelected.setChecked(isSelected(device));
    }

    private boolean isSelected(Device device) {
        if (null != selectedItem && selectedItem.getName().equals(device.getName())) {
            return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }


    /**
     * Duplicates, as judged by contains, are ignored.
     */
    public void add(Device device) {
        Log.v(TAG, "Add " + device);
        if (!deviceList.contains(device)) {
            deviceList.add(device);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the stored element that equals the given one, so a device with changed fields takes
     * its place at the same position.
     */
    public void update(Device device) {
        if (deviceList.contains(device)) {
            deviceList.set(deviceList.indexOf(device), device);
            notifyDataSetChanged();
        }
    }

    public void remove(Device device) {
        if (deviceList.contains(device)) {
            deviceList.remove(device);
            notifyDataSetChanged();
        }
    }

    public Device getSelectedItem() {
        return selectedItem;
    }

    /**
     * Inner, not static, so clicks can change the adapter's selectedItem and refresh the whole
     * list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private View view;

        @BindView(R.id.register_device_list_item_tv_name)
        TextView tvName;

        @BindView(R.id.register_device_list_item_chk_selected)
        CheckBox chkSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, view);
        }

        /**
         * No handler is installed when the listener is null.
         */
        private void setClickListener(final Device device, final ItemClickListener itemClickListener) {
            if (itemClickListener != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicking the selected device clears the selection, and clicking any
                        // other device moves the selection to it. The refresh comes before the
                        // listener call so the checkboxes already match the new state.
                        selectedItem = isSelected(device) ? null : device;
                        notifyDataSetChanged();
                        itemClickListener.onItemClick(device);
                    }
                });
            }
        }
    }
}
