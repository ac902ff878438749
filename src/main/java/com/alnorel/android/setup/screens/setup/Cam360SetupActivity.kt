/*
 * Cam360 setup screen that takes its presenter from the QR setup component and supplies its own
 * default Wi-Fi name and product name.
 */
package com.alnorel.android.setup.screens.setup

import com.alnorel.android.R
import javax.inject.Inject

class Cam360SetupActivity : SetupActivity(), QRSetupView {

    override fun injectDependencies() {
        DaggerQRSetupComponent.factory()
            .create(alnorelApplicationComponent, mappersComponent, setupInfo.connectionType)
            .injectCam360SetupActivity(this)
    }

    @Inject
    lateinit var presenter: QRSetupPresenter

    override fun getDefaultWifiName(): String = getString(R.string.default_wifi_name_cam360)

    override fun getDeviceName(): String = getString(R.string.product_name_cam360)

    override fun onNavigateBack() {
        // The presenter is notified of the back press before the base class handles it.
        presenter.onSetupFlowStarted()
        super.onNavigateBack()
    }
}
