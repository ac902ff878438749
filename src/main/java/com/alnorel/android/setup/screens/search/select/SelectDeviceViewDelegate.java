/*
 * Drives the device-selection panel: a horizontal RecyclerView of discovered devices plus a
 * message and confirm/cancel buttons. It keeps the device list shared with DevicesAdapter and
 * tracks one selected device. The confirm button is enabled only while that device is non-null.
 * bind must come first, since it creates the adapter and looks up the views. A tap, or the arrival
 * of the first device, resets the previous card, stores the tapped device, reports onDeviceChosen
 * and shows that card loading. The owner then calls onDeviceHighlightedPublic or
 * onDeviceUnselectedPublic to settle the result.
 */
package com.alnorel.android.setup.screens.search.select;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symetec.PlottLogger;
import com.alnorel.android.R;
import com.alnorel.android.libstyle.span.BoldSpannableBuilder;
import com.alnorel.android.libstyle.view.BottomButtonsView;
import com.alnorel.android.setup.screens.search.BTDeviceWrapper;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class SelectDeviceViewDelegate {
    private View containerView;
    private BottomButtonsView buttonsView;
    private TextView messageView;

    /**
     * While true, visibility and button updates are skipped and a warning is logged.
     */
    private boolean destroyed;

    private SelectDeviceActionListener actionListener;

    private DevicesAdapter adapter;
    private OnDeviceSelectListenerImpl selectListener;

    /**
     * Passed to DevicesAdapter as its data, so each change here is followed by a notify call.
     */
    private final List<BTDeviceWrapper> devices = new ArrayList<>();
    /**
     * Null means nothing is selected; updateButtons uses it to enable or disable confirm.
     */
    private BTDeviceWrapper selectedDevice;

    private SetupInfo setupInfo;

    /**
     * Bold ranges come from where the white-space and explanation-mark strings sit in the message.
     * In the single case, the range runs from the first white-space up to and including the last
     * mark. For example, a white-space at 4 and a mark at 12 bolds [4, 13).
     */
    private void updateTitle(boolean isSingle) {
        if (isSingle) {
            String string = messageView.getContext().getString(R.string.select_device_message_single);

            messageView.setText(
                    BoldSpannableBuilder.boldRange(
                        messageView.getContext(),
                        string,
                        string.indexOf(messageView.getContext().getString(R.string.white_space_symbol)),
                        string.lastIndexOf(messageView.getContext().getString(R.string.explanation_mark))+1
                    )
            );
        } else {
            //find bold blocks
            String string = messageView.getContext().getString(R.string.select_device_message_multiple);
            // Two blocks are found, each running from a white-space to the next mark inclusive,
            // and each search starts after the previous match. For example, white-spaces at 3 and
            // 15 with marks at 10 and 20 give (3,11) and (15,21).
            List<Pair<Integer,Integer>> boldBlocks = new ArrayList<>();
            Integer whiteSpace1 = string.indexOf(messageView.getContext().getString(R.string.white_space_symbol));
            Integer explanationMark1 = string.indexOf(messageView.getContext().getString(R.string.explanation_mark),whiteSpace1+1);

            Integer whiteSpace2 = string.indexOf(messageView.getContext().getString(R.string.white_space_symbol),explanationMark1+1);
            Integer explanationMark2 = string.indexOf(messageView.getContext().getString(R.string.explanation_mark),whiteSpace2+1);

            boldBlocks.add(new Pair<>(whiteSpace1,explanationMark1+1));
            boldBlocks.add(new Pair<>(whiteSpace2,explanationMark2+1));

            messageView.setText(BoldSpannableBuilder.boldRanges(messageView.getContext(),string,boldBlocks));
        }
    }

    private void setContainerVisible(boolean visible) {
        if (!isDestroyed()) {
            containerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void updateButtons() {
        if (!isDestroyed()) {
            buttonsView.setButtonEnabled(BottomButtonsView.ButtonType.POSITIVE, selectedDevice != null);
        }
    }

    private void refreshItem(@Nullable BTDeviceWrapper device,
                             @DevicesAdapter.SelectMode int viewState) {
        // indexOf uses equals; a null or absent device gives -1, so nothing is refreshed and no
        // call is made.
        int index = devices.indexOf(device);
        if (index >= 0) {
            adapter.notifyItemChanged(index, viewState);
        }
    }

    private void updateSelectedDevice(@Nullable BTDeviceWrapper selectedDevice) {
        // Assigning through this method also refreshes the confirm button's enabled state.
        this.selectedDevice = selectedDevice;

        updateButtons();
    }

    private void reset() {
        updateSelectedDevice(null);
    }

    private boolean isDestroyed() {
        if (destroyed) {
            PlottLogger.warn("SelectDeviceViewDelegate", "isDestroyed =  TRUE");
        }
        return destroyed;
    }

    private boolean isValidPositionValue(int position) {
        return (position >= 0) && (position < devices.size());
    }

    private void onNegativeClick(View v) {
        actionListener.onCancel();
    }

    private void onPositiveClick(View v) {
        actionListener.onConfirm(selectedDevice);
    }

    public void resetList() {
        // Selection is cleared at once, but the list is emptied later on the view's message queue;
        // before bind, containerView is null and nothing is cleared.
        reset();
        if (containerView != null) {
            containerView.post(this::clearList);
        }
    }

    /**
     * A full dataset notify is used because every row is removed; the title then returns to its
     * single-device form.
     */
    private void clearList() {
        devices.clear();
        adapter.notifyDataSetChanged();
        updateTitle(devices.size() < 2);
    }

    private void onDeviceUnselected(@Nullable BTDeviceWrapper unselectedDevice) {
        refreshItem(unselectedDevice, DevicesAdapter.SELECT_MODE_CONNECT);
        updateSelectedDevice(null);
    }

    private void onDeviceHighlighted(@NonNull BTDeviceWrapper selectedDevice) {
        refreshItem(selectedDevice, DevicesAdapter.SELECT_MODE_SELECTED);
        updateSelectedDevice(selectedDevice);
    }

    public void show() {
        setContainerVisible(true);
    }

    public void addDevice(@NonNull BTDeviceWrapper device) {
        // Appends the device and reports the insertion at the index found for it. The first device
        // is chosen automatically through the same path as a tap. Any later device resets the
        // current selection to connect mode and disables confirm. For example, a second device
        // arriving while the first is loading puts the first card back to connect.
        devices.add(device);
        final int index = devices.indexOf(device);
        if (index >= 0) {
            adapter.notifyItemInserted(index);
        } else {
            throw new IllegalArgumentException("Invalid index: " + index);
        }
        updateTitle(devices.size() < 2);
        if (devices.size() == 1) {
            selectListener.onDeviceSelected(0);
        } else {
            onDeviceUnselected(selectedDevice);
        }
    }

    public int getDeviceCount() {
        return devices.size();
    }

    public void hide() {
        // Clears only the selection; the device list and the card modes are kept.
        reset();
        setContainerVisible(false);
    }

    public void bind(@NonNull View rootView,
                     @NonNull SetupInfo setupInfo,
                     @NonNull SelectDeviceActionListener actionListener) {
        if (rootView == null) throw new IllegalArgumentException("rootView == null");
        if (actionListener == null) throw new IllegalArgumentException("listener == null");
        if (setupInfo == null) throw new IllegalArgumentException("setupInfo == null");

        this.actionListener = actionListener;
        this.setupInfo = setupInfo;

        final Context context = rootView.getContext();

        containerView = rootView.findViewById(R.id.select_device_view);

        buttonsView = rootView.findViewById(R.id.select_device_buttons);
        messageView = rootView.findViewById(R.id.select_device_message);

        final RecyclerView list = rootView.findViewById(R.id.select_device_ist);
        // Horizontal and not reversed, so devices appear left to right in insertion order.
        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        selectListener = new OnDeviceSelectListenerImpl();
        adapter = new DevicesAdapter(context, devices, selectListener);
        list.setAdapter(adapter);

        // Confirm starts disabled when nothing is selected.
        updateButtons();
        updateTitle(devices.size()<2);

        buttonsView.setNegativeActionClickListener(this::onNegativeClick);
        buttonsView.setPositiveActionClickListener(this::onPositiveClick);
    }

    /**
     * Entry point for the owner to reject a chosen device: its card returns to connect mode and
     * confirm is disabled.
     */
    public void onDeviceUnselectedPublic(@NonNull BTDeviceWrapper unselectedDevice) {
        this.onDeviceUnselected(unselectedDevice);
    }

    /**
     * Entry point for the owner to accept a chosen device: its card shows the selected mode and
     * confirm becomes enabled.
     */
    public void onDeviceHighlightedPublic(@NonNull BTDeviceWrapper selectedDevice) {
        this.onDeviceHighlighted(selectedDevice);
    }

    /**
     * onDeviceChosen fires on each tap or automatic pick, and onConfirm passes the current
     * selection when the positive button is clicked.
     */
    public interface SelectDeviceActionListener {
        void onCancel();

        void onConfirm(@NonNull BTDeviceWrapper selectedDevice);

        void onDeviceChosen(@NonNull BTDeviceWrapper chosenDevice);
    }

    private final class OnDeviceSelectListenerImpl implements DevicesAdapter.OnDeviceSelectListener {
        @Override
        public void onDeviceSelected(int position) {
            // Rejects positions outside the list, including NO_POSITION (-1) from a holder that is
            // no longer bound.
            if (!isValidPositionValue(position)) {
                PlottLogger.warn("SelectDeviceViewDelegate",
                        "Invalid position: " + position);
                return;
            }

            BTDeviceWrapper prevSelectedDevice = selectedDevice;
            // The previous card is returned to connect mode before the new one is chosen, so only
            // one card at a time shows the selected or loading mode.
            refreshItem(prevSelectedDevice, DevicesAdapter.SELECT_MODE_CONNECT);
            updateSelectedDevice(null);

            // Chosen device is stored without enabling the confirm button; it shows the loading state
            selectedDevice = devices.get(position);
            actionListener.onDeviceChosen(selectedDevice);

            // Only the tapped card's loading animation is shown; the owner's later call to one of
            // the public methods moves it to selected or connect.
            adapter.notifyItemChanged(position, DevicesAdapter.SELECT_MODE_LOADING);
        }
    }
}
