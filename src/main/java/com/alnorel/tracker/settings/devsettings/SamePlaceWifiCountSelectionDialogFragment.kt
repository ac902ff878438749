/*
 * Shows a bottom sheet for editing two integers: a same-place Wi-Fi count and a reporting interval
 * in minutes. newInstance passes the starting Config through the arguments, where it is loaded
 * lazily and written into two fields in onViewCreated. On Save, both fields are parsed into a copy
 * of the Config, which is handed to the listener set through setOnConfigSelected before the sheet
 * closes; Cancel only closes it.
 */
package com.alnorel.tracker.settings.devsettings

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import com.symetec.SamePlaceWifiCountSelectionBinding
import dev.chrisbanes.insetter.Insetter
import com.alnorel.android.libstyle.dialog.EdgeToEdgeBottomSheetDialogFragment

internal class SamePlaceWifiCountSelectionDialogFragment :
    EdgeToEdgeBottomSheetDialogFragment<SamePlaceWifiCountSelectionBinding>() {

    companion object {
        private const val KEY_CONFIG = "KEY_CONFIG"

        /**
         * The arguments keep the Config across recreation, but the listener has to be attached
         * again on each new instance.
         */
        fun newInstance(config: Config): SamePlaceWifiCountSelectionDialogFragment {
            return SamePlaceWifiCountSelectionDialogFragment().apply {
                arguments = bundleOf(KEY_CONFIG to config)
            }
        }
    }

    /**
     * Lazy with no locking; the first read happens in onViewCreated on the main thread, and it
     * throws if the arguments hold no Config.
     */
    private val config: Config by lazy(LazyThreadSafetyMode.NONE) {
        loadConfig()
    }
    /**
     * If this is null when Save is pressed, nothing is reported and the sheet only closes.
     */
    private var onConfigSelected: ((Config) -> Unit)? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean,
    ): SamePlaceWifiCountSelectionBinding = SamePlaceWifiCountSelectionBinding.inflate(
        inflater,
        container,
        attachToRoot,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.etWifiCountToUseForPositioning.setText(config.samePlaceWifiCount.toString())
        binding.etWifiCountToUseForPositioningReportingInterval.setText(config.reportingIntervalMinutes.toString())

        binding.btnCancel.setOnClickListener(::onCancelClick)
        binding.btnSave.setOnClickListener(::onSaveClick)

        // Pads the root by the navigation bar height so the buttons stay above the bar.
        Insetter.builder().paddingBottom(WindowInsetsCompat.Type.navigationBars()).applyToView(view)
    }

    override val expandedOnStart: Boolean get() {
        return true
    }

    private fun loadConfig(): Config {
        return requireNotNull(BundleCompat.getParcelable(requireArguments(), KEY_CONFIG, Config::class.java))
    }

    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onSaveClick(view: View) {
        val onConfigSelected = onConfigSelected
        if (onConfigSelected != null) {
            val config = config
            // A field that is empty or not an integer keeps its starting value. For example, abc
            // gives null from toIntOrNull, so samePlaceWifiCount stays as passed in, while 3
            // replaces it with 3.
            onConfigSelected(
                config.copy(
                    samePlaceWifiCount = binding.etWifiCountToUseForPositioning.text.toString().toIntOrNull()
                        ?: config.samePlaceWifiCount,
                    reportingIntervalMinutes = binding.etWifiCountToUseForPositioningReportingInterval
                        .text
                        .toString()
                        .toIntOrNull()
                        ?: config.reportingIntervalMinutes,
                ),
            )
        }
        // Closes the sheet even when no listener was set. The state-loss variant keeps a click
        // that arrives after the host saved its state from throwing.
        dismissAllowingStateLoss()
    }

    fun setOnConfigSelected(listener: ((Config) -> Unit)?) {
        onConfigSelected = listener
    }

    data class Config(
        val samePlaceWifiCount: Int,
        val reportingIntervalMinutes: Int,
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order must match createFromParcel, which reads the two ints by position; swapping
         * either side would exchange the count and the interval.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(samePlaceWifiCount)
            dest.writeInt(reportingIntervalMinutes)
        }

        /**
         * The framework finds this creator by the name CREATOR when it reads a Config out of the
         * arguments Bundle.
         */
        companion object CREATOR : Parcelable.Creator<Config> {
            override fun createFromParcel(parcel: Parcel): Config {
                return Config(
                    samePlaceWifiCount = parcel.readInt(),
                    reportingIntervalMinutes = parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<Config?> {
                return kotlin.arrayOfNulls(size)
            }
        }
    }
}
