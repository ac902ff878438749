/*
 * Contract between the device-choice screen and its presenter. The presenter loads devices once
 * start() is called, and the view shows them together with the loading and error states.
 */
package com.alnorel.android.screens.setup.choose_device;

import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.RetriableView;

import java.util.List;

interface ChooseDeviceSetupContract {
    interface Presenter extends IPresenter<View> {
        void start();
    }

    interface View extends ErrorHandlingView, RetriableView {
        void showDevices(List<DeviceToSetup> devices);

        void showLoading();

        void hideLoading();

        void hideError();
    }
}
