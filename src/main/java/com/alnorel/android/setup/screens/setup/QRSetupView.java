/*
 * Marker view type for the QR setup screen, adding nothing to the generic setup view.
 */
package com.alnorel.android.setup.screens.setup;

interface QRSetupView extends SetupContract.View {

}
