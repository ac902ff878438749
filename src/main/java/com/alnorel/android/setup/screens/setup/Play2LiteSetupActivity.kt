/*
 * Play2Lite setup screen that takes its presenter from the QR setup component and supplies its own
 * default Wi-Fi name and product name.
 */
package com.alnorel.android.setup.screens.setup

import com.alnorel.android.R
import javax.inject.Inject

class Play2LiteSetupActivity : SetupActivity(), QRSetupView {

    override fun injectDependencies() {
        // A new component is created on each call, built with the connection type held in
        // setupInfo.
        DaggerQRSetupComponent.factory()
            .create(alnorelApplicationComponent, mappersComponent, setupInfo.connectionType)
            .injectPlay2LiteSetupActivity(this)
    }

    @Inject
    lateinit var qrSetupPresenter: QRSetupPresenter

    override fun getDefaultWifiName(): String = getString(R.string.default_wifi_name_play2lite)

    override fun getDeviceName(): String = getString(R.string.product_name_play2lite)

    override fun onNavigateBack() {
        qrSetupPresenter.onSetupFlowStarted()
        super.onNavigateBack()
    }
}
