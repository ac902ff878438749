/*
 * Declares the callbacks a QR screen view reports: slider progress as a fraction, a displayed
 * code, a positive action and an error.
 */
package com.alnorel.android.setup.screens.setup.generateqr;

public interface GenerateQRViewContract {

    interface Listener {
        void onProgressChanged(float progress);
        void onQrShown();
        void onPositiveAction();
        void onError();
    }

}
