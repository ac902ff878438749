/*
 * Shows a bottom sheet for editing eight integers: three step thresholds that split activity into
 * four bands, plus a reporting interval in minutes for the inactive state and for each band. The
 * starting Config is passed through the fragment arguments by newInstance, read lazily on first
 * use, and written into the fields in onViewCreated. Text watchers then copy threshold edits into
 * the read-only boundary labels. On Save, every field is parsed back into a copy of the Config,
 * which goes to the listener set through setOnConfigSelected before the sheet closes; Cancel
 * closes it without calling the listener.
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
import androidx.core.widget.addTextChangedListener
import com.symetec.ReportingIntervalSelectionBinding
import dev.chrisbanes.insetter.Insetter
import com.alnorel.android.libstyle.dialog.EdgeToEdgeBottomSheetDialogFragment

internal class ReportingIntervalSelectionDialogFragment :
    EdgeToEdgeBottomSheetDialogFragment<ReportingIntervalSelectionBinding>() {

    companion object {
        private const val KEY_CONFIG = "KEY_CONFIG"

        /**
         * Puts the Config in the arguments Bundle so it survives fragment recreation; the listener
         * is a plain field, so it must be set again on each new instance.
         */
        fun newInstance(config: Config): ReportingIntervalSelectionDialogFragment {
            return ReportingIntervalSelectionDialogFragment().apply {
                arguments = bundleOf(KEY_CONFIG to config)
            }
        }
    }

    /**
     * First read happens in onViewCreated. NONE skips locking, so this must only be read on the
     * main thread, and the read throws if the fragment was built without newInstance arguments.
     */
    private val config: Config by lazy(LazyThreadSafetyMode.NONE) {
        loadConfig()
    }
    /**
     * Kept only in memory; if it is null when Save is pressed, nothing is reported and the sheet
     * just closes.
     */
    private var onConfigSelected: ((Config) -> Unit)? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean,
    ): ReportingIntervalSelectionBinding = ReportingIntervalSelectionBinding.inflate(
        inflater,
        container,
        attachToRoot,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.etInactivePeriodIntervalMinutes.setText(config.inactiveReportingIntervalMinutes.toString())

        binding.etFirstPeriodSteps.setText(config.lowActivityStepsAmount.toString())
        binding.etFirstPeriodIntervalMinutes.setText(config.lowActivityReportingIntervalMinutes.toString())

        // Each boundary label repeats the threshold that ends the previous band: the second band
        // starts at the first threshold, and the third band runs from the second threshold to the
        // third.
        binding.tvSecondPeriodStartSteps.setText(config.lowActivityStepsAmount.toString())
        binding.etSecondPeriodEndSteps.setText(config.moderateActivityStepsAmount.toString())
        binding.etSecondPeriodIntervalMinutes.setText(config.moderateActivityReportingIntervalMinutes.toString())

        binding.tvThirdPeriodStartSteps.setText(config.moderateActivityStepsAmount.toString())
        binding.tvThirdPeriodEndSteps.setText(config.highActivityStepsAmount.toString())
        binding.etThirdPeriodIntervalMinutes.setText(config.highActivityReportingIntervalMinutes.toString())

        binding.etFourthPeriodSteps.setText(config.highActivityStepsAmount.toString())
        binding.etFourthPeriodIntervalMinutes.setText(config.veryHighActivityReportingIntervalMinutes.toString())

        // Keep the dependent period boundary labels in sync with the edited step amounts
        binding.etFirstPeriodSteps.addTextChangedListener(
            afterTextChanged = {
                binding.tvSecondPeriodStartSteps.setText(it.toString())
            },
        )
        // Each watcher copies the threshold text as typed, even when it is empty or not a number.
        // The labels are display only and are never parsed on Save. The watchers are added after
        // the initial setText calls, so filling the fields does not trigger them.
        binding.etSecondPeriodEndSteps.addTextChangedListener(
            afterTextChanged = {
                binding.tvThirdPeriodStartSteps.setText(it.toString())
            },
        )
        binding.etFourthPeriodSteps.addTextChangedListener(
            afterTextChanged = {
                binding.tvThirdPeriodEndSteps.setText(it.toString())
            },
        )

        binding.btnCancel.setOnClickListener(::onCancelClick)
        binding.btnSave.setOnClickListener(::onSaveClick)

        // Adds the navigation bar inset as bottom padding so the buttons are not drawn under the
        // system bar in edge-to-edge mode.
        Insetter.builder().paddingBottom(WindowInsetsCompat.Type.navigationBars()).applyToView(view)
    }

    override val expandedOnStart: Boolean get() {
        return true
    }

    private fun loadConfig(): Config {
        // requireArguments throws IllegalStateException when the fragment has no arguments, and
        // requireNotNull throws IllegalArgumentException when KEY_CONFIG is missing or is not a
        // Config.
        return requireNotNull(BundleCompat.getParcelable(requireArguments(), KEY_CONFIG, Config::class.java))
    }

    private fun onCancelClick(view: View) {
        // dismissAllowingStateLoss does not throw the IllegalStateException that dismiss raises
        // after the host has saved its state.
        dismissAllowingStateLoss()
    }

    private fun onSaveClick(view: View) {
        // Copied to a local so that the null check and the call see the same value.
        val onConfigSelected = onConfigSelected
        if (onConfigSelected != null) {
            val config = config
            // Any field whose text is not an integer keeps the value the sheet opened with. For
            // example, if etFirstPeriodSteps is cleared, toIntOrNull returns null and
            // lowActivityStepsAmount stays unchanged, while 450 replaces it with 450.
            onConfigSelected(
                config.copy(
                    lowActivityStepsAmount = binding.etFirstPeriodSteps.text.toString().toIntOrNull()
                        ?: config.lowActivityStepsAmount,
                    moderateActivityStepsAmount = binding.etSecondPeriodEndSteps.text.toString().toIntOrNull()
                        ?: config.moderateActivityStepsAmount,
                    highActivityStepsAmount = binding.etFourthPeriodSteps.text.toString().toIntOrNull()
                        ?: config.highActivityStepsAmount,
                    inactiveReportingIntervalMinutes = binding.etInactivePeriodIntervalMinutes.text.toString().toIntOrNull()
                        ?: config.inactiveReportingIntervalMinutes,
                    lowActivityReportingIntervalMinutes = binding.etFirstPeriodIntervalMinutes.text.toString().toIntOrNull()
                        ?: config.lowActivityReportingIntervalMinutes,
                    moderateActivityReportingIntervalMinutes = binding.etSecondPeriodIntervalMinutes.text.toString().toIntOrNull()
                        ?: config.moderateActivityReportingIntervalMinutes,
                    highActivityReportingIntervalMinutes = binding.etThirdPeriodIntervalMinutes.text.toString().toIntOrNull()
                        ?: config.highActivityReportingIntervalMinutes,
                    veryHighActivityReportingIntervalMinutes = binding.etFourthPeriodIntervalMinutes.text.toString()
                        .toIntOrNull()
                        ?: config.veryHighActivityReportingIntervalMinutes,
                ),
            )
        }
        // Runs whether or not a listener was set, so Save always closes the sheet.
        dismissAllowingStateLoss()
    }

    fun setOnConfigSelected(listener: ((Config) -> Unit)?) {
        onConfigSelected = listener
    }

    data class Config(
        val lowActivityStepsAmount: Int,
        val moderateActivityStepsAmount: Int,
        val highActivityStepsAmount: Int,
        val inactiveReportingIntervalMinutes: Int,
        val lowActivityReportingIntervalMinutes: Int,
        val moderateActivityReportingIntervalMinutes: Int,
        val highActivityReportingIntervalMinutes: Int,
        val veryHighActivityReportingIntervalMinutes: Int,
    ) : Parcelable {

        override fun describeContents(): Int {
            // Returns 0 because the parcel holds no file descriptors.
            return 0
        }

        /**
         * Writes the eight ints in declaration order. createFromParcel reads them back by
         * position, so reordering or adding a field on only one side would silently move values
         * into the wrong fields.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(lowActivityStepsAmount)
            dest.writeInt(moderateActivityStepsAmount)
            dest.writeInt(highActivityStepsAmount)
            dest.writeInt(inactiveReportingIntervalMinutes)
            dest.writeInt(lowActivityReportingIntervalMinutes)
            dest.writeInt(moderateActivityReportingIntervalMinutes)
            dest.writeInt(highActivityReportingIntervalMinutes)
            dest.writeInt(veryHighActivityReportingIntervalMinutes)
        }

        /**
         * The Parcelable framework looks up this creator by the name CREATOR when it rebuilds a
         * Config from the arguments Bundle.
         */
        companion object CREATOR : Parcelable.Creator<Config> {
            override fun createFromParcel(parcel: Parcel): Config {
                return Config(
                    lowActivityStepsAmount = parcel.readInt(),
                    moderateActivityStepsAmount = parcel.readInt(),
                    highActivityStepsAmount = parcel.readInt(),
                    inactiveReportingIntervalMinutes = parcel.readInt(),
                    lowActivityReportingIntervalMinutes = parcel.readInt(),
                    moderateActivityReportingIntervalMinutes = parcel.readInt(),
                    highActivityReportingIntervalMinutes = parcel.readInt(),
                    veryHighActivityReportingIntervalMinutes = parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<Config?> {
                return kotlin.arrayOfNulls(size)
            }
        }
    }
}
