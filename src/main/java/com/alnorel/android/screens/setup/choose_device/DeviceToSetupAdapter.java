/*
 * Binds a caller-owned list of DeviceToSetup entries to rows inflated from item_device_to_setup,
 * setting three image resources per row, and forwards taps to a listener by adapter position. The
 * list is read live on every count and bind, so changes to it appear only after the adapter is
 * notified.
 */
package com.alnorel.android.screens.setup.choose_device;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnorel.android.R;

import java.util.List;

/**
 * The device kinds to set up, one row each: the kind's pattern behind its picture and logo. A tap
 * and a long tap report the row's position.
 */
class DeviceToSetupAdapter extends RecyclerView.Adapter<DeviceToSetupAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private final List<DeviceToSetup> devices;
    private final OnDeviceItemClickListener listener;

    DeviceToSetupAdapter(Context context, List<DeviceToSetup> devices, OnDeviceItemClickListener listener) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (devices == null) {
            throw new IllegalArgumentException("List of DeviceToSetup can't be null");
        }
        inflater = LayoutInflater.from(context);
        // Kept as given: the activity changes this list in place and notifies the adapter.
        this.devices = devices;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout parameters.
        return new ViewHolder(inflater.inflate(R.layout.item_device_to_setup, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DeviceToSetup device = devices.get(position);
        holder.patternView.setImageResource(device.patternRes);
        holder.imageView.setImageResource(device.imageRes);
        holder.logoView.setImageResource(device.logoRes);
    }

    interface OnDeviceItemClickListener {
        void onDeviceClicked(int position);

        void onDeviceLongClicked(int position);
    }

    /**
     * Not static, so its click handlers can reach the adapter's listener.
     */
    final class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView patternView;
        final ImageView imageView;
        final ImageView logoView;

        ViewHolder(View itemView) {
            super(itemView);
            patternView = itemView.findViewById(R.id.device_to_setup_pattern_iv);
            imageView = itemView.findViewById(R.id.device_to_setup_image_iv);
            logoView = itemView.findViewById(R.id.device_to_setup_logo_iv);
            // Position is read at tap time rather than bind time, so it matches the list after
            // moves; it is RecyclerView.NO_POSITION when the row is no longer in the adapter.
            itemView.setOnClickListener(v -> listener.onDeviceClicked(getAdapterPosition()));
            itemView.setOnLongClickListener(v -> {
                listener.onDeviceLongClicked(getAdapterPosition());
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            });
        }
    }
}
