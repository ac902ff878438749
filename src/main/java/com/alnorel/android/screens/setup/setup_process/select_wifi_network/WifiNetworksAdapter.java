/*
 * Renders the list of scanned Wi-Fi networks as RecyclerView rows, each showing the SSID and a
 * signal icon, and dims networks the device does not support. The list is kept by reference, so
 * its owner changes it and sends matching notify calls. Row taps are forwarded as adapter
 * positions to an OnWifiNetworkItemClickListener.
 */
package com.alnorel.android.screens.setup.setup_process.select_wifi_network;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorel.android.R;
import com.alnorel.android.adapters.BaseViewHolder;
import com.alnorel.android.helpers.WifiSignalImageResolver;
import com.alnorel.android.model.WifiNetworkModel;

import java.util.List;

public class WifiNetworksAdapter extends RecyclerView.Adapter {

    /**
     * The list is held by reference, not copied, so getItemCount and each bind see the owner's
     * later changes.
     */
    private final List<WifiNetworkModel> networks;
    private final LayoutInflater inflater;
    private final OnWifiNetworkItemClickListener clickListener;

    public WifiNetworksAdapter(@NonNull Context context, @NonNull List<WifiNetworkModel> networks, OnWifiNetworkItemClickListener clickListener) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (networks == null) {
            throw new IllegalArgumentException("List of WifiNetworkModels can't be null");
        }
        this.inflater = LayoutInflater.from(context);
        this.networks = networks;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return networks.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(
                R.layout.view_wifi_network_item,
                parent,
                false
        );
        // Every holder gets the same click listener, and a null listener throws in the ViewHolder
        // constructor.
        return new ViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder creates only ViewHolder instances.
        final ViewHolder holder = (ViewHolder) viewHolder;
        final WifiNetworkModel model = networks.get(position);
        if (model == null) {
            throw new IllegalArgumentException("WifiNetworkModel can't be null");
        }

        // Both branches set the icon and the text color because holders are recycled. Skipping
        // either one would leave a previous row's look behind.
        if (model.supportedByDevice()) {
            holder.qualityIcon.setImageResource(WifiSignalImageResolver.getSignalIconRes(model));
            holder.nameText.setTextColor(ContextCompat.getColor(
                    holder.nameText.getContext(),
                    R.color.wifi_network_item_text_color
            ));
        } else {
            holder.qualityIcon.setImageResource(R.drawable.ic_wifi_info);
            holder.nameText.setTextColor(ContextCompat.getColor(
                    holder.nameText.getContext(),
                    R.color.wifi_network_item_text_color_dimmed
            ));
        }
        holder.nameText.setText(model.getSSID());
    }

    public interface OnWifiNetworkItemClickListener {
        void onItemClick(int position);
    }

    static final class ViewHolder extends BaseViewHolder {

        TextView nameText;
        ImageView qualityIcon;

        ViewHolder(View itemView, OnWifiNetworkItemClickListener clickListener) {
            super(itemView);
            if (clickListener == null) {
                throw new IllegalArgumentException("OnWifiNetworkItemClickListener can't be null");
            }
            // The position is read at click time, not bind time, so it follows later inserts and
            // removals. It can be -1 when the holder has no current position, so handlers must
            // tolerate that value.
            itemView.setOnClickListener(v -> clickListener.onItemClick(getAdapterPosition()));
            nameText = (TextView) itemView.findViewById(R.id.wifi_network_name_tv);
            qualityIcon = (ImageView) itemView.findViewById(R.id.wifi_network_quality_iv);
        }
    }
}
