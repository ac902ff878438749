/*
 * Hosts the fountain device page. createIntent packs a device id and an optional maintenance item
 * type into the intent. onCreate reads both back to build a Dagger component, which injects the
 * view model provider, and then shows a Compose screen bound to the view model. Injection must
 * come first, because the view model is created lazily from viewModelProvider, a lateinit field
 * that throws if it is read while unset.
 */
package com.alnorel.fountain.devicepage.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.IntentCompat
import com.alnorel.android.libstyle.compose.theme.AlnorelTheme
import com.alnorel.android.mvvm.createSavedStateFactory
import com.symetec.DaggerFountainDevicePageComponent
import com.symetec.FountainDevicePageScreen
import com.symetec.FountainDevicePageViewModel
import com.symetec.R
import com.symetec.MaintenanceItemType
import javax.inject.Provider
import com.symetec.getFountainDevice

class FountainDevicePageActivity : AppCompatActivity() {

    lateinit var viewModelProvider: Provider<FountainDevicePageViewModel>

    /**
     * This is read from the intent once, on first access. It is -1 when the extra is absent.
     */
    private val deviceId by lazy(LazyThreadSafetyMode.NONE) {
        intent.getLongExtra("EXTRA_DEVICE_ID", -1L)
    }
    /**
     * This is null when the extra is absent or when createIntent was given null.
     */
    private val maintenanceItemType by lazy(LazyThreadSafetyMode.NONE) {
        IntentCompat.getSerializableExtra(intent, "EXTRA_MAINTENANCE_ITEM_TYPE", MaintenanceItemType::class.java)
    }

    private val viewModel: FountainDevicePageViewModel by viewModels(factoryProducer = {
        createSavedStateFactory(this, null) { viewModelProvider }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestMaintenance()
        setContentView(R.layout.activity_fountain_device_page)
        findViewById<ComposeView>(R.id.compose_view).setContent {
            AlnorelTheme {
                FountainDevicePageScreen(viewModel)
            }
        }
    }

    /**
     * This builds the page component from the fountain device's component, deviceId and
     * maintenanceItemType, then injects this activity, which sets viewModelProvider.
     */
    private fun requestMaintenance() {
        DaggerFountainDevicePageComponent.factory()
            .create(
                getFountainDevice()
                    .fountainComponent,
                deviceId,
                maintenanceItemType,
            )
            .inject(this)
    }

    companion object {
        fun createIntent(context: Context, deviceId: Long, maintenanceItemType: MaintenanceItemType?): Intent {
            // Negative ids are rejected here, so -1 can only mean that the extra is missing.
            require(deviceId > -1L) { "Invalid deviceId=$deviceId" }

            return Intent(context, FountainDevicePageActivity::class.java).apply {
                putExtra("EXTRA_DEVICE_ID", deviceId)
                putExtra("EXTRA_MAINTENANCE_ITEM_TYPE", maintenanceItemType)
            }
        }
    }
}
