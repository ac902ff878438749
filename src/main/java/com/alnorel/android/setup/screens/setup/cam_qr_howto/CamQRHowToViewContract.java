/*
 * Callback contract through which the QR how-to view reports a chosen code.
 */
package com.alnorel.android.setup.screens.setup.cam_qr_howto;

public interface CamQRHowToViewContract {

    interface Listener {
        void onCodeSelected(String code);
    }
}
