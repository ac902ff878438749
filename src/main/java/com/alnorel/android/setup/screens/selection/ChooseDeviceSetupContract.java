/*
 * Pairs the presenter and view of the device-selection setup screen. The presenter loads the
 * devices and reacts to a chosen device. The view shows progress, a device list, an empty state or
 * an error. It then moves on either to setup for a device type and connection type, or to pet
 * selection.
 */
package com.alnorel.android.setup.screens.selection;

import androidx.annotation.NonNull;

import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.petservices.deviceselector.Device;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;

import java.util.ArrayList;

public interface ChooseDeviceSetupContract {

    public interface Presenter extends IPresenter<View> {
        void load();

        void selectDevice(Device device);
    }

    public interface View {
        void hideProgress();

        void openDeviceSetup(DeviceType deviceType, AlnorelConnectionType connectionType);

        void openPetSelection();

        void showDevices(@NonNull ArrayList<Device> devices);

        void showEmptyState();

        void showError(@NonNull String message);

        void showProgress();
    }
}
