/*
 * Shows discovered devices as cards, each with an icon for its device type and a connect button. A
 * full bind only loads the icon with Glide. Partial binds carrying an Integer payload switch a
 * card between the connect, selected and loading modes. Taps anywhere on a card go through one
 * click listener, which reports the card's adapter position to OnDeviceSelectListener. The device
 * list is held by reference and is not copied, so its owner changes it and then calls the matching
 * notify methods.
 */
package com.alnorel.android.setup.screens.search.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.symetec.PlottLogger;
import com.alnorel.android.R;
import com.alnorel.android.common.old.recycler.BaseViewHolder;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.setup.screens.search.BTDeviceWrapper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/*
 * Contains list of available peripheral devices.
 */
class DevicesAdapter extends RecyclerView.Adapter<DevicesAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Same list instance the owner edits; getItemCount and positions follow those edits as soon as
     * they are made.
     */
    private final List<BTDeviceWrapper> devices;
    private final OnDeviceSelectListener listener;

    DevicesAdapter(@NonNull Context context,
                   @NonNull List<BTDeviceWrapper> devices,
                   @NonNull OnDeviceSelectListener listener) {
        super();
        if (context == null) throw new IllegalArgumentException("Context can't be null");
        if (devices == null) throw new IllegalArgumentException("List of BTDeviceWrapper can't be null");
        if (listener == null) throw new IllegalArgumentException("OnDeviceSelectListener can't be null");
        inflater = LayoutInflater.from(context);
        this.devices = devices;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the image is set here; selection and loading visuals are changed only through
        // payload binds.
        holder.bind(devices.get(position));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // With no payloads, the base implementation performs a full bind through the two-argument
        // overload. Non-Integer payloads are ignored, and several Integer payloads are applied in
        // order. For example, SELECTED then LOADING leaves the card selected with the loading
        // animation showing.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            for (Object payload : payloads) {
                if (payload instanceof Integer) {
                    holder.applySelectMode((Integer)payload);
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        final View view = inflater.inflate(R.layout.item_peripheral_device, parent, false);
        return new ViewHolder(view, listener);
    }

    /**
     * SOURCE retention makes this a lint-time check only; at runtime the modes are plain ints
     * passed as notifyItemChanged payloads.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            SELECT_MODE_LOADING, SELECT_MODE_SELECTED, SELECT_MODE_CONNECT
    })
    @interface SelectMode {}

    static final int SELECT_MODE_LOADING = 0;
    static final int SELECT_MODE_SELECTED = 1;
    static final int SELECT_MODE_CONNECT = 2;

    /**
     * Receives the adapter position read at click time, which may be RecyclerView.NO_POSITION (-1)
     * if the holder is no longer bound.
     */
    interface OnDeviceSelectListener {
        void onDeviceSelected(int position);
    }

    static final class ViewHolder extends BaseViewHolder {

        private final MaterialCardView cardView;
        private final View selectionView;
        private final ImageView deviceImage;
        private final Button actionButton;
        private final LottieAnimationView animationView;

        ViewHolder(@NonNull View itemView,
                   @NonNull final OnDeviceSelectListener listener) {
            super(itemView);
            cardView = itemView.findViewById(R.id.item_device_card);
            selectionView = itemView.findViewById(R.id.item_device_selection);
            deviceImage = itemView.findViewById(R.id.item_device_image);
            actionButton = itemView.findViewById(R.id.item_device_connect_btn);
            animationView = itemView.findViewById(R.id.item_device_connect_anim);
            // The same listener is set on the card and on three of its children, because a child
            // with its own click listener consumes the tap, so each child must report it.
            View.OnClickListener onClickListener = v -> ViewHolder.this.onItemClicked(listener, v);
            itemView.setOnClickListener(onClickListener);
            actionButton.setOnClickListener(onClickListener);
            selectionView.setOnClickListener(onClickListener);
            deviceImage.setOnClickListener(onClickListener);
        }

        private void onItemClicked(OnDeviceSelectListener listener, View view) {
            // The position is read when the tap happens instead of being captured at bind time, so
            // it stays correct after rows are inserted above.
            listener.onDeviceSelected(getAdapterPosition());
        }

        void bind(@NonNull BTDeviceWrapper device) {
            // Glide loads the resource asynchronously into deviceImage; an unsupported type throws
            // before the request is made.
            Glide.with(deviceImage.getContext())
                    .asDrawable()
                    .load(getIconResForType(device.getDeviceType()))
                    .into(deviceImage);
        }

        /**
         * Uses the same type-to-icon mapping as ScanViewDelegate, but an unmapped type throws
         * IllegalArgumentException instead of IllegalStateException.
         */
        private @DrawableRes int getIconResForType(@NonNull DeviceType type) {
            @DrawableRes int res;

            switch (type) {
                case PLAY:
                    res = R.drawable.iv_aetros_pu_default;
                    break;
                case BITES:
                    res = R.drawable.iv_toby_cygnus_default;
                    break;
                case PLAY_2:
                    res = R.drawable.iv_aetros_cygnus_default;
                    break;
                case BITES_2:
                    res = R.drawable.iv_toby_pu_default;
                    break;
                case BITES_3:
                    res = R.drawable.ic_mini_cube_button;
                    break;
                default:
                    throw new IllegalArgumentException("Unsupported DeviceType: " + type);
            }

            return res;
        }

        /**
         * true gives an accent stroke, activated views and the connecting label; false gives a
         * divider stroke and the connect label.
         */
        private void setSelectedState(boolean state) {
            cardView.setStrokeColor(ContextCompat.getColor(cardView.getContext(), state ? R.color.color_accent : R.color.divider));
            itemView.setActivated(state);
            selectionView.setActivated(state);
            actionButton.setActivated(state);
            actionButton.setText(state ? R.string.select_device_connect_btn_cta_connecting : R.string.select_device_connect_btn_cta_connect);
        }

        /**
         * INVISIBLE keeps the layout space of whichever view is hidden, so the animation and the
         * button swap without resizing the card.
         */
        private void setLoadingState(boolean isLoading) {
            if (isLoading) {
                animationView.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.INVISIBLE);
            } else {
                animationView.setVisibility(View.INVISIBLE);
                actionButton.setVisibility(View.VISIBLE);
            }
        }

        void applySelectMode(@SelectMode int mode) {
            // CONNECT and SELECTED set both the selection and the loading visuals, while LOADING
            // only shows the animation and keeps the current selection visuals. An unknown mode is
            // logged rather than thrown.
            switch (mode) {
                case SELECT_MODE_CONNECT:
                    setSelectedState(false);
                    setLoadingState(false);
                    break;
                case SELECT_MODE_SELECTED:
                    setSelectedState(true);
                    setLoadingState(false);
                    break;
                case SELECT_MODE_LOADING:
                    setLoadingState(true);
                    break;
                default:
                    PlottLogger.warn("DevicesAdapter.ViewHolder",
                            "onSelectModeChanged(): unsupported selectMode = " + mode);
            }
        }
    }
}
