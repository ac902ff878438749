/*
 * Hosts the Wi-Fi zone flow as one activity that swaps fragments in a single container, driven by
 * the current WifiZoneConfig. Each WifiZoneHost navigation method builds a new config subtype from
 * the old one, stores it in config and calls showCurrentScreen, which maps the subtype to a
 * fragment and tag. The config comes from the launch intent on first start and from saved state
 * after recreation, so onSaveInstanceState must keep it current. finishFlow chooses between
 * leaving the activity, handing off to device setup, or popping back to the zones list.
 */
package com.alnorel.tracker.settings.wifi

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import com.google.android.gms.maps.model.LatLng
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.tracker.common.activity.BaseActivity
import com.alnorel.tracker.setup.TrackerSetupFitDeviceActivity
import com.symetec.ActivityWifiZoneHostBinding
import dev.chrisbanes.insetter.Insetter
import com.symetec.WifiZoneFragment2
import com.symetec.WifiZonePickerFragment
import com.symetec.WifiZoneFragment
import com.symetec.ToolbarHelper

class WifiZoneHostActivity : BaseActivity<ActivityWifiZoneHostBinding>(), WifiZoneHost {

    companion object Launcher {

        /**
         * restoreConfig reads back only the EXTRA_CONFIG parcel; the device and alnorel ids are
         * also put as separate extras.
         */
        fun createIntent(ctx: Context, config: WifiZoneConfig): Intent {
            return Intent(ctx, WifiZoneHostActivity::class.java).apply {
                putExtra("KEY_DEVICE_ID", config.deviceId)
                putExtra("KEY_ALNOREL_ID", config.alnorelId)
                putExtra("EXTRA_CONFIG", config)
            }
        }
    }

    /**
     * Set in onActivityReady before any screen is shown; every other member reads it, so touching
     * it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var config: WifiZoneConfig

    /**
     * Builds, but does not throw, the error for a navigation call the current config cannot serve;
     * the message names the config's class, for example when openPinLocation is called while on
     * the Entry screen.
     */
    private fun unsupportedAction(functionName: String): IllegalStateException {
        return IllegalStateException("Cannot $functionName() when config is ${config::class.qualifiedName}, not enough information or wrong action!")
    }

    /**
     * Saved state wins over the intent so that after recreation the flow resumes at the last
     * screen reached, not the launch screen; a missing parcel in either place makes requireNotNull
     * throw IllegalArgumentException.
     */
    private fun restoreConfig(savedInstanceState: Bundle?): WifiZoneConfig {
        return if (savedInstanceState != null) {
            requireNotNull(
                BundleCompat.getParcelable(savedInstanceState, "KEY_CURRENT_CONFIG", WifiZoneConfig::class.java)
            )
        } else {
            requireNotNull(
                IntentCompat.getParcelableExtra(intent, "EXTRA_CONFIG", WifiZoneConfig::class.java)
            )
        }
    }

    /**
     * Both PinLocation subtypes share one tag, so tags and back-stack names do not tell Setup from
     * Edit; the Zones tag must match the literal finishFlow looks for.
     */
    private fun showCurrentScreen() {
        val (fragment, tag) = when (config) {
            is WifiZoneConfig.Entry -> WifiZoneEntryFragment.create(config as WifiZoneConfig.Entry) to "WifiZoneEntryFragment"
            is WifiZoneConfig.Zones -> WifiZoneFragment.newInstance(config as WifiZoneConfig.Zones) to "WifiZonesFragment"
            is WifiZoneConfig.Networks -> WifiZoneFragment2.newInstance(config as WifiZoneConfig.Networks) to "WifiZoneNetworksFragment"
            is WifiZoneConfig.PinLocation.Setup -> WifiZonePickerFragment.newInstance(config as WifiZoneConfig.PinLocation) to "WifiZonePinLocationFragment"
            is WifiZoneConfig.PinLocation.Edit -> WifiZonePickerFragment.newInstance(config as WifiZoneConfig.PinLocation) to "WifiZonePinLocationFragment"
        }

        supportFragmentManager.commit {
            replace(binding.container.id, fragment, tag)

            // The lookup runs while the transaction is still being built, so it sees the fragment
            // shown before this replace; only the very first screen is left off the back stack,
            // and later ones can be popped by their tag name.
            val currentFragment = supportFragmentManager.findFragmentById(binding.container.id)
            if (currentFragment != null) {
                addToBackStack(tag)
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // Content draws behind the system bars, so insets are applied by hand: top padding here
        // for the toolbar, while the entry fragment pads its own bottom buttons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Keep the toolbar clear of the status bar
        Insetter.builder()
            .paddingTop(WindowInsetsCompat.Type.statusBars())
            .applyToView(binding.toolbar)
    }

    override fun onActivityReady(savedInstanceState: Bundle?) {
        this.config = restoreConfig(savedInstanceState)

        // After recreation the fragment manager restores the fragments on its own; showing the
        // screen again would put a second copy on top.
        if (savedInstanceState == null) {
            showCurrentScreen()
        }
    }

    override fun createBinding(): ActivityWifiZoneHostBinding = ActivityWifiZoneHostBinding.inflate(layoutInflater)

    override fun updateToolbar(@StringRes resId: Int?, hasBackAction: Boolean) {
        // With no title and no back arrow the toolbar is hidden entirely; otherwise the navigation
        // icon goes through the back dispatcher, so it behaves like the system back action.
        if (resId == null && hasBackAction == false) {
            binding.toolbar.setVisibleOrGone(false)
        } else {
            binding.toolbar.setVisibleOrGone(true)
            ToolbarHelper.setupToolbar(this, binding.toolbar, resId, hasBackAction)
            binding.toolbar.setNavigationOnClickListener(::onNavigateBack)
        }
    }

    override fun finishFlow(resultCode: Int) {
        // In the device setup flow the next setup screen is started before this activity finishes,
        // whatever screen the user is on.
        if (config.isFromDeviceSetup) {
            startActivity(
                TrackerSetupFitDeviceActivity.createIntent(this, config.deviceId, config.alnorelId)
            )

            setResult(resultCode)
            finish()
        } else {
            // Finishes directly when the zones list is the screen being left, either because the
            // config is still Zones or because that fragment is on top.
            if (config is WifiZoneConfig.Zones || supportFragmentManager.findFragmentById(binding.container.id)?.tag == "WifiZonesFragment") {
                setResult(resultCode)
                finish()
            } else {
                // Go back to the zones list if it was opened before the networks screen
                val zonesFragment = supportFragmentManager.findFragmentByTag("WifiZonesFragment")
                // The zones list is found even while it sits in the back stack; popping up to and
                // including the transaction named WifiZoneNetworksFragment removes that screen and
                // any pin-location screens pushed after it.
                if (zonesFragment != null) {
                    supportFragmentManager.popBackStack("WifiZoneNetworksFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                } else {
                    // Without a zones list underneath, as when the flow started on Entry, there is
                    // nothing to return to and the activity ends.
                    setResult(resultCode)
                    finish()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the config under the key restoreConfig reads, so recreation resumes from the
        // latest screen's config.
        outState.putParcelable("KEY_CURRENT_CONFIG", config)
        super.onSaveInstanceState(outState)
    }

    override fun openNetworks(zoneIndex: Int) {
        // Every config subtype maps to Networks with the same ids and setup flag, only the zone
        // index changing; for example the entry screen passes 0, giving Networks(zoneIndex = 0).
        config = when (val value = config) {
            is WifiZoneConfig.Entry -> {
                WifiZoneConfig.Networks(
                    alnorelId = value.alnorelId,
                    imei = value.imei,
                    deviceId = value.deviceId,
                    isFromDeviceSetup = value.isFromDeviceSetup,
                    zoneIndex = zoneIndex
                )
            }

            is WifiZoneConfig.Networks -> {
                WifiZoneConfig.Networks(
                    alnorelId = value.alnorelId,
                    imei = value.imei,
                    deviceId = value.deviceId,
                    isFromDeviceSetup = value.isFromDeviceSetup,
                    zoneIndex = zoneIndex
                )
            }

            is WifiZoneConfig.PinLocation.Setup -> {
                WifiZoneConfig.Networks(
                    alnorelId = value.alnorelId,
                    imei = value.imei,
                    deviceId = value.deviceId,
                    isFromDeviceSetup = value.isFromDeviceSetup,
                    zoneIndex = zoneIndex
                )
            }

            is WifiZoneConfig.PinLocation.Edit -> {
                WifiZoneConfig.Networks(
                    alnorelId = value.alnorelId,
                    imei = value.imei,
                    deviceId = value.deviceId,
                    isFromDeviceSetup = value.isFromDeviceSetup,
                    zoneIndex = zoneIndex
                )
            }

            is WifiZoneConfig.Zones -> {
                WifiZoneConfig.Networks(
                    alnorelId = value.alnorelId,
                    imei = value.imei,
                    deviceId = value.deviceId,
                    isFromDeviceSetup = value.isFromDeviceSetup,
                    zoneIndex = zoneIndex
                )
            }
        }
        // Runs after config is replaced, so showCurrentScreen picks the networks fragment.
        showCurrentScreen()
    }

    override fun openPinLocation(
        macAddress: String,
        macAddressData: ByteArray,
        isFromSetup: Boolean
    ) {
        // The zone index is taken from the current config, so this path is open only from Networks
        // or PinLocation; Entry and Zones throw IllegalStateException. isFromSetup from the caller
        // replaces the stored setup flag.
        config = when (val value = config) {
            is WifiZoneConfig.Entry -> {
                throw unsupportedAction("openPinLocationScreen")
            }

            is WifiZoneConfig.Networks -> {
                WifiZoneConfig.PinLocation.Setup(
                    alnorelId = value.alnorelId,
                    imei = value.imei,
                    deviceId = value.deviceId,
                    zoneIndex = value.zoneIndex,
                    macAddress = macAddress,
                    macAddressData = macAddressData,
                    isFromDeviceSetup = isFromSetup
                )
            }

            is WifiZoneConfig.PinLocation.Setup -> {
                WifiZoneConfig.PinLocation.Setup(
                    alnorelId = value.alnorelId,
                    imei = value.imei,
                    deviceId = value.deviceId,
                    zoneIndex = value.zoneIndex,
                    macAddress = macAddress,
                    macAddressData = macAddressData,
                    isFromDeviceSetup = isFromSetup
                )
            }

            is WifiZoneConfig.PinLocation.Edit -> {
                WifiZoneConfig.PinLocation.Setup(
                    alnorelId = value.alnorelId,
                    imei = value.imei,
                    deviceId = value.deviceId,
                    zoneIndex = value.zoneIndex,
                    macAddress = macAddress,
                    macAddressData = macAddressData,
                    isFromDeviceSetup = isFromSetup
                )
            }

            is WifiZoneConfig.Zones -> {
                throw unsupportedAction("openPinLocationScreen")
            }
        }

        showCurrentScreen()
    }

    override fun onLocationPinned(
        location: LatLng,
        address: String,
        name: String,
        zoneId: Long,
        zoneIndex: Int,
        macAddress: String,
        macAddressData: ByteArray
    ) {
        // Any subtype becomes PinLocation.Edit built from the arguments plus the stored ids; the
        // zone index comes from the caller, not from the current config, and no setup flag is
        // passed on.
        config = when (val value = config) {
            is WifiZoneConfig.Entry -> {
                WifiZoneConfig.PinLocation.Edit(
                    alnorelId = value.alnorelId,
                    imei = value.imei,
                    deviceId = value.deviceId,
                    location = location,
                    address = address,
                    macAddress = macAddress,
                    macAddressData = macAddressData,
                    name = name,
                    zoneId = zoneId,
                    zoneIndex = zoneIndex,
                )
            }

            is WifiZoneConfig.Networks -> {
                WifiZoneConfig.PinLocation.Edit(
                    alnorelId = value.alnorelId,
                    imei = value.imei,
                    deviceId = value.deviceId,
                    location = location,
                    address = address,
                    macAddress = macAddress,
                    macAddressData = macAddressData,
                    name = name,
                    zoneId = zoneId,
                    zoneIndex = zoneIndex,
                )
            }

            is WifiZoneConfig.Zones -> {
                WifiZoneConfig.PinLocation.Edit(
                    alnorelId = value.alnorelId,
                    imei = value.imei,
                    deviceId = value.deviceId,
                    location = location,
                    address = address,
                    macAddress = macAddress,
                    macAddressData = macAddressData,
                    name = name,
                    zoneId = zoneId,
                    zoneIndex = zoneIndex,
                )
            }

            is WifiZoneConfig.PinLocation.Edit -> {
                WifiZoneConfig.PinLocation.Edit(
                    alnorelId = value.alnorelId,
                    imei = value.imei,
                    deviceId = value.deviceId,
                    location = location,
                    address = address,
                    macAddress = macAddress,
                    macAddressData = macAddressData,
                    name = name,
                    zoneId = zoneId,
                    zoneIndex = zoneIndex,
                )
            }

            is WifiZoneConfig.PinLocation.Setup -> {
                WifiZoneConfig.PinLocation.Edit(
                    alnorelId = value.alnorelId,
                    imei = value.imei,
                    deviceId = value.deviceId,
                    location = location,
                    address = address,
                    macAddress = macAddress,
                    macAddressData = macAddressData,
                    name = name,
                    zoneId = zoneId,
                    zoneIndex = zoneIndex,
                )
            }
        }

        showCurrentScreen()
    }

    /**
     * Routes the toolbar arrow through the dispatcher so it pops fragments or finishes just as the
     * system back action would.
     */
    private fun onNavigateBack(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }
}
