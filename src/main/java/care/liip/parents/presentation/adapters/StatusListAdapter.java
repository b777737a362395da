/*
 * Recycler adapter for the status history. Each row shows a banner colour and icon for the status
 * gravity, a formatted time, the description and details, and heart rate, SpO2 and temperature
 * readings. Readings equal to the -1 sentinel show a placeholder string instead of a number. The
 * context used for that string is captured when a row view is created, which RecyclerView does
 * before any bind.
 */
package care.liip.parents.presentation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import care.liip.core.config.ICvsConfiguration;
import care.liip.parents.R;
import care.liip.parents.domain.entities.Status;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class StatusListAdapter extends RecyclerView.Adapter<StatusListAdapter.ViewHolder> {

    /**
     * Sentinel for a missing vital-sign reading; it is compared with equals, so only exactly -1.0
     * matches.
     */
    private static final Double INVALID_VS = -1D;

    private List<Status> statusList;
    /**
     * Two-digit year and 24-hour clock, in the device's default locale.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yy HH:mm");
    private Context context;

    public StatusListAdapter(ArrayList<Status> statusList) {
        this.statusList = statusList;
    }

    @Override
    public StatusListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.status_list_item, parent, false);
        return new StatusListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(StatusListAdapter.ViewHolder holder, int position) {
        Status status = statusList.get(position);

        // Three gravity levels each map to a background colour and icon: ACUTE to dark with a
        // night icon, LTE to red with an alert icon, and NORMALITY to blue with a white circle.
        if (status.getGlobalGravity() == ICvsConfiguration.Gravity.ACUTE){
            holder.relativeLayoutGravity.setBackgroundResource(R.color.colorLiipDark);
            holder.imageViewGravity.setImageResource(R.drawable.notifications_night);
        } else if (status.getGlobalGravity() == ICvsConfiguration.Gravity.LTE){
            holder.relativeLayoutGravity.setBackgroundResource(R.color.dark_red);
            holder.imageViewGravity.setImageResource(R.drawable.alert);
        } else if (status.getGlobalGravity() == ICvsConfiguration.Gravity.NORMALITY){
            holder.relativeLayoutGravity.setBackgroundResource(R.color.colorLiipBlueTech);
            holder.imageViewGravity.setImageResource(R.drawable.circle_white);
        }

        holder.statusText.setText(status.getDescription());
        holder.statusDate.setText(simpleDateFormat.format(status.getDatetime()));
        holder.statusDetail.setText(status.getDetails());

        holder.textViewHr.setText(getValidHrString(status.getHrValue()));
        holder.textViewSpO2.setText(getValidSpO2String(status.getSpO2Value()));
        holder.textViewTemperature.setText(getValidTemperatureString(status.getTemperatureValue()));
    }

    /**
     * Temperature keeps its decimal digits: 36.6 becomes "36.6 ºC".
     */
    private String getValidTemperatureString(Double temperature) {
        if(temperature.equals(INVALID_VS)) return context.getResources().getString(R.string.main_fragment_measurement);
        return String.valueOf(temperature) + " ºC";
    }

    /**
     * intValue truncates, so 97.8 becomes "97% O2".
     */
    private String getValidSpO2String(Double spO2Value) {
        if(spO2Value.equals(INVALID_VS)) return context.getResources().getString(R.string.main_fragment_measurement);
        return String.valueOf(spO2Value.intValue()) + "% O2";
    }

    /**
     * Truncated the same way: 120.9 becomes "120 lpm".
     */
    private String getValidHrString(Double hrValue) {
        if(hrValue.equals(INVALID_VS)) return context.getResources().getString(R.string.main_fragment_measurement);
        return String.valueOf(hrValue.intValue()) + " lpm";
    }

    @Override
    public int getItemCount() {
        return statusList.size();
    }


    /**
     * Duplicates, as judged by Status equality, are ignored.
     */
    public void add(Status status) {
        if (!statusList.contains(status)) {
            statusList.add(status);
            notifyDataSetChanged();
        }
    }

    public void update(Status status) {
        if (statusList.contains(status)) {
            statusList.set(statusList.indexOf(status), status);
            notifyDataSetChanged();
        }
    }

    public void remove(Status status) {
        if (statusList.contains(status)) {
            statusList.remove(status);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list; changing it directly does not refresh the view.
     */
    public List<Status> getStatusList() {
        return statusList;
    }

    /**
     * Installs a new empty list instead of clearing the current one, so a list passed in earlier
     * keeps its items.
     */
    public void clearMessages() {
        this.statusList = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setStatusList(List<Status> statusList) {
        this.statusList = statusList;
        notifyDataSetChanged();
    }

    /**
     * Holds the bound row views, which are filled in by ButterKnife when the holder is
     * constructed.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private View view;

        @BindView(R.id.statusMessage)
        TextView statusText;
        @BindView(R.id.statusDate)
        TextView statusDate;
        @BindView(R.id.statusDetail)
        TextView statusDetail;
        @BindView(R.id.relativeLayoutGravity)
        RelativeLayout relativeLayoutGravity;
        @BindView(R.id.imageViewGravity)
        ImageView imageViewGravity;
        @BindView(R.id.textViewHR)
        TextView textViewHr;
        @BindView(R.id.textViewSpO2)
        TextView textViewSpO2;
        @BindView(R.id.textViewTemperature)
        TextView textViewTemperature;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, view);
        }
    }
}
