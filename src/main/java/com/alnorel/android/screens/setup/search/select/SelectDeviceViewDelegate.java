/*
 * Holds the state of the device-selection part of the setup screen: the device list, the current
 * selection, the start button and the container view. Callers assign the public fields before use.
 * While destroyed is true, updateButtonState and setContainerVisible log and leave the views
 * alone. A tap on a row reaches OnDeviceSelectListenerImpl. It returns the old row to unselected,
 * records the new device, tells the action listener and marks the new row as in progress.
 * notifyDeviceChanged lets callers send a later mode for a given device.
 */
package com.alnorel.android.screens.setup.search.select;

import android.view.View;
import android.widget.Button;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.screens.setup.search.BTDeviceWrapper;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;
import com.alnorel.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class SelectDeviceViewDelegate {
    /**
     * Rows are found by indexOf in this list, so it must be the same list the adapter shows.
     */
    public final List<BTDeviceWrapper> devices = new ArrayList<>();

    public Button button;

    public View container;

    public DevicesAdapter adapter;

    public SetupInfo setupInfo;

    public SelectDeviceActionListener actionListener;

    BTDeviceWrapper selectedDevice;

    private boolean destroyed;

    public final void reset() {
        clearSelection();
        setContainerVisible(false);
    }

    public final void clearSelection() {
        selectedDevice = null;
        updateButtonState();
    }

    public final void notifyDeviceChanged(BTDeviceWrapper device, int selectMode) {
        // indexOf uses equals. A device not in the list, or null when the list holds no null,
        // gives -1, and nothing is notified.
        int index = devices.indexOf(device);
        if (index >= 0) {
            adapter.notifyItemChanged(index, selectMode);
        }
    }

    public final void selectDevice(BTDeviceWrapper wrapper) {
        selectedDevice = wrapper;
        updateButtonState();
    }

    private boolean isDestroyed() {
        if (destroyed) {
            Logger.e(LogScopes.SETUP, "SelectDeviceViewDelegate", "isDestroyed =  TRUE");
        }
        return destroyed;
    }

    public final void updateButtonState() {
        if (!isDestroyed()) {
            button.setEnabled(selectedDevice != null);
        }
    }

    public final void setContainerVisible(boolean visible) {
        if (!isDestroyed()) {
            container.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public interface SelectDeviceActionListener {

        void onDeviceSelected(BTDeviceWrapper wrapper);

        void onSetupRequested(BTDeviceWrapper wrapper);
    }

    public final class OnDeviceSelectListenerImpl implements DevicesAdapter.OnDeviceSelectListener {

        public OnDeviceSelectListenerImpl() {
        }

        @Override
        public final void onDeviceSelected(int position) {
            // Rejects positions outside the list, including the -1 a row reports when it has no
            // adapter position.
            if (position >= 0 && position < devices.size()) {
                // Runs first so the old row loses its check before the new row shows progress.
                // With no earlier selection, the null gives index -1 and no row changes.
                notifyDeviceChanged(selectedDevice, DevicesAdapter.SELECT_MODE_UNSELECTED);
                // This clears the selection and disables the button through updateButtonState. The
                // next line sets the field directly with no further updateButtonState call, so the
                // button stays disabled until selectDevice or clearSelection runs again.
                selectDevice(null);
                selectedDevice = devices.get(position);
                actionListener.onDeviceSelected(selectedDevice);
                adapter.notifyItemChanged(position, DevicesAdapter.SELECT_MODE_IN_PROGRESS);
            } else {
                Logger.e(LogScopes.SETUP, "SelectDeviceViewDelegate", "Invalid position: " + position);
            }
        }
    }

}
