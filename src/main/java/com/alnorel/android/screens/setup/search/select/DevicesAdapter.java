/*
 * Shows a RecyclerView list of Bluetooth devices. Each row has a picture, a check indicator, a
 * select button and a progress bar. The adapter keeps the caller's list by reference, so rows
 * follow that list's current contents after each notify call. A tap anywhere on a row only reports
 * the row's adapter position to the OnDeviceSelectListener; the adapter itself never changes the
 * selection on a tap. The caller sends a SELECT_MODE value, and the payload overload of
 * onBindViewHolder applies it to the holder without reloading the picture.
 */
package com.alnorel.android.screens.setup.search.select;

import android.content.Context;
import androidx.annotation.IntDef;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.alnorel.android.R;
import com.alnorel.android.adapters.BaseViewHolder;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.screens.setup.search.BTDeviceWrapper;
import com.alnorel.logger.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Adapter for the list of Bluetooth devices to pick from. A full bind loads the device picture
 * and shows the row unselected. Selection and progress state arrive later as Integer payloads
 * through notifyItemChanged(position, mode).
 */
public class DevicesAdapter extends RecyclerView.Adapter {

    /**
     * The payload bind matches these values one by one and only logs any other integer; the
     * SelectMode annotation below lists them so that lint can check callers.
     */
    static final int SELECT_MODE_IN_PROGRESS = 0;
    static final int SELECT_MODE_SELECTED = 1;
    static final int SELECT_MODE_UNSELECTED = 2;

    private final LayoutInflater inflater;
    /**
     * This is the caller's own list and is not copied, so the caller must send a notify call after
     * each change to keep positions and counts in step.
     */
    private final List<BTDeviceWrapper> wrappers;
    /**
     * Handed to each new holder. The holder constructor throws if this is null, so a null listener
     * fails at the first onCreateViewHolder and not in this constructor.
     */
    private final OnDeviceSelectListener listener;

    /**
     * Context and list must be non-null, or this throws IllegalArgumentException; the listener is
     * checked later by the holder.
     */
    public DevicesAdapter(Context context, List<BTDeviceWrapper> deviceWrappers, OnDeviceSelectListener listener) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }

        if (deviceWrappers == null) {
            throw new IllegalArgumentException("List of BTDeviceWrapper can't be null");
        }
        inflater = LayoutInflater.from(context);
        wrappers = deviceWrappers;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return wrappers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout parameters of the row resolve against it.
        View inflate = inflater.inflate(R.layout.view_device_to_select, parent, false);
        return new ViewHolder(inflate, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        ViewHolder vh = (ViewHolder) holder;
        // A null element in the list throws here instead of showing an empty row.
        final BTDeviceWrapper wrapper = wrappers.get(position);
        if (wrapper == null) {
            throw new IllegalArgumentException("BTDeviceWrapper can't be null");
        }

        // A full bind resets the check indicator, button and progress to the unselected look, so a
        // recycled holder shows no earlier state until a payload arrives. getDeviceImage() throws
        // for types other than PLAY and BITES.
        vh.setSelectedState(false);
        vh.setProgressVisible(false);
        // The Integer overload of load() treats the value as a drawable resource id, here the
        // picture chosen for the device type.
        Glide.with(vh.pictureView.getContext())
            .asDrawable()
            .load(Integer.valueOf(ViewHolder.getDeviceImage(wrapper.getDeviceType())))
            .into(vh.pictureView);
    }

    /**
     * RecyclerView calls this overload for every bind. An empty payload list means a full bind,
     * which super hands on to the two-argument overload above.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        ViewHolder vh = (ViewHolder) holder;
        final boolean payloadsEmpty = payloads.isEmpty();
        if (payloadsEmpty) {
            super.onBindViewHolder(vh, position, payloads);
            return;
        }

        // Several payloads can be merged into one bind, and they are applied in list order, so the
        // last one decides the look. For example, IN_PROGRESS then SELECTED ends with the check
        // shown and the progress hidden. Payloads that are not Integer are skipped.
        for (Object payload : payloads) {
            if (payload instanceof Integer) {
                final int selectMode = (int) payload;
                switch (selectMode) {
                    case SELECT_MODE_IN_PROGRESS:
                        // Only the progress changes: the selected look stays as it was, and the
                        // button turns invisible but keeps its space.
                        vh.setProgressVisible(true);
                        break;

                    case SELECT_MODE_SELECTED:
                        vh.setSelectedState(true);
                        vh.setProgressVisible(false);
                        break;

                    case SELECT_MODE_UNSELECTED:
                        vh.setSelectedState(false);
                        vh.setProgressVisible(false);
                        break;

                    // An unknown value leaves the row as it was.
                    default:
                        Logger.e(LogScopes.SETUP, "DevicesAdapter.ViewHolder",
                                "onSelectModeChanged(): unsupported selectMode = " + selectMode);
                        break;
                }
            }
        }
    }

    public interface OnDeviceSelectListener {

        /**
         * The position comes from getAdapterPosition() at click time, so it can be
         * RecyclerView.NO_POSITION (-1) when the row has no current position.
         */
        void onDeviceSelected(int position);
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SELECT_MODE_IN_PROGRESS, SELECT_MODE_SELECTED, SELECT_MODE_UNSELECTED})
    @interface SelectMode {}

    /**
     * Holds the four child views of one row and gives the row and each child the same click
     * listener, so a tap on any of them reports this row.
     */
    static final class ViewHolder extends BaseViewHolder {

        /**
         * Not private because the adapter's full bind loads the picture into it through Glide.
         */
        final ImageView pictureView;
        private final View checkIndicator;
        private final Button selectButton;
        private final ProgressBar progressBar;

        ViewHolder(View itemView, final OnDeviceSelectListener listener) {
            super(itemView);

            // Unlike the adapter constructor, this rejects a null listener.
            if (listener == null) {
                throw new IllegalArgumentException("OnDeviceSelectListener can't be null");
            }

            checkIndicator = itemView.findViewById(R.id.device_to_select_check_indicator_v);
            pictureView = (ImageView) itemView.findViewById(R.id.device_to_select_picture_iv);
            selectButton = (Button) itemView.findViewById(R.id.device_to_select_select_button);
            progressBar = (ProgressBar) itemView.findViewById(R.id.device_to_select_pb);

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not when the row is bound, so
                    // it follows moves and inserts made since the bind.
                    listener.onDeviceSelected(getAdapterPosition());
                }
            };

            // A child with its own click listener takes the tap, so each child gets the shared
            // listener to report the row.
            itemView.setOnClickListener(clickListener);
            selectButton.setOnClickListener(clickListener);
            checkIndicator.setOnClickListener(clickListener);
            pictureView.setOnClickListener(clickListener);
        }

        /**
         * The row, the check indicator and the button all take the activated state, so drawables
         * with activated state lists can switch. The button text swaps between the selected and
         * the select strings.
         */
        final void setSelectedState(boolean isSelected) {
            itemView.setActivated(isSelected);
            checkIndicator.setActivated(isSelected);
            selectButton.setActivated(isSelected);
            selectButton.setText(isSelected ? R.string.device_to_select_selected : R.string.device_to_select_select);
        }

        /**
         * GONE takes the progress bar out of the layout, and INVISIBLE keeps the button's space,
         * so showing progress does not shift the row.
         */
        final void setProgressVisible(boolean isVisible) {
            if (isVisible) {
                progressBar.setVisibility(View.VISIBLE);
                selectButton.setVisibility(View.INVISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
                selectButton.setVisibility(View.VISIBLE);
            }
        }

        static int getDeviceImage(DeviceType deviceType) {
            // A null type throws NullPointerException at this switch.
            switch (deviceType) {
                case PLAY:
                    return R.drawable.img_alnorel_play;

                case BITES:
                    return R.drawable.img_alnorel_bites;

                default:
                    throw new IllegalArgumentException("Unsupported DeviceType: " + deviceType);
            }
        }
    }
}
