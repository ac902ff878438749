/*
 * Shows a bottom-sheet control panel for one cube, with a mic switch, a volume seek bar and, for
 * owners only, a way into settings. The cube id, initial mic state and owner flag come from the
 * arguments set by newInstance. In onCreate the view model is seeded with the id and mic state,
 * and its LiveData then drives the switch and seek bar. User input goes back to the view model,
 * and an optional listener is told when an action starts, when Alexa turns off and when the sheet
 * closes.
 */
package com.alnorel.android.avs.controls

import android.content.DialogInterface
import android.graphics.BlendMode
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import android.graphics.BlendModeColorFilter
import com.alnorel.android.R
import com.alnorel.android.avs.preferences.AlexaSettingsActivity
import com.alnorel.android.common.old.BundleBuilder
import com.alnorel.android.common.old.SimpleSeekBarChangeListener
import com.alnorel.android.common.old.switchcompoundbutton.SwitchCompoundButton
import com.alnorel.android.databinding.AlexaControlsFragmentBinding
import com.alnorel.android.libstyle.dialog.EdgeToEdgeBottomSheetDialogFragment

class AlexaControlsDialogFragment : EdgeToEdgeBottomSheetDialogFragment<AlexaControlsFragmentBinding>() {

    private lateinit var viewModel: AlexaControlsViewModel
    /**
     * Every callback is a null-safe call, so with no listener set the dialog still works and
     * simply notifies no one.
     */
    private var stateChangeListener: AlexaStateChangeListener? = null

    fun setStateChangeListener(listener: AlexaStateChangeListener?) {
        stateChangeListener = listener
    }

    /**
     * These getters read the arguments on every access, and requireArguments throws if the
     * fragment has none, so create it only through newInstance.
     */
    private val cubeId: Long
        get() = requireArguments().getLong("CUBE_ID_KEY")
    private val isMicOn: Boolean
        get() = requireArguments().getBoolean("IS_MIC_ON_KEY")
    private val isOwner: Boolean
        get() = requireArguments().getBoolean("IS_OWNER")

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): AlexaControlsFragmentBinding =
        AlexaControlsFragmentBinding.inflate(inflater, container, attachToRoot)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(AlexaControlsViewModel::class.java)
        // After this call the mic state shown and reported comes from the view model, not from the
        // IS_MIC_ON_KEY argument.
        viewModel.initialize(cubeId, isMicOn)
        viewModel.getMicOn().observe(this, { binding.switchButton.setCheckedSilently(it) })
        viewModel.volume.observe(this, { binding.volumeSeekBar.progress = it })
        // The switch is enabled only while the view model reports Alexa on, and the seek bar only
        // once the volume is known.
        viewModel.getAlexaOn().observe(this, { binding.switchButton.isEnabled = it })
        viewModel.getVolumeKnown().observe(this, { binding.volumeSeekBar.isEnabled = it })
        viewModel.alexaOffEvent.observe(this, {
            notifyAndDismiss()
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Reports the view model's current mic state, so changes made with the switch reach the
        // listener. This runs on every dismissal, including those from openSettings and
        // notifyAndDismiss.
        stateChangeListener?.onClosed(cubeId, viewModel.isMicOn())
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tapToSpeakButton.setOnClickListener {
            viewModel.refreshAlexaState()
        }

        binding.switchButton.setOnSwitchChangeListener(object : SwitchCompoundButton.OnSwitchChangeListener {
            override fun onSwitchChanged(view: SwitchCompoundButton, isOn: Boolean) {
                // The switch reports on and the view model takes off, so isOn true becomes
                // setMicOff(false).
                viewModel.setMicOff(!isOn)
            }
        })

        // BlendModeColorFilter exists only from API 29. Older devices use the PorterDuff overload.
        // SRC_IN keeps each drawable's shape and replaces its colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.volumeSeekBar.progressDrawable.colorFilter = BlendModeColorFilter(
                ContextCompat.getColor(requireContext(), R.color.white), BlendMode.SRC_IN
            )
            binding.volumeSeekBar.thumb.colorFilter = BlendModeColorFilter(
                ContextCompat.getColor(requireContext(), R.color.white), BlendMode.SRC_IN
            )
            binding.volumeSeekBar.background.colorFilter = BlendModeColorFilter(
                ContextCompat.getColor(requireContext(), R.color.transparent_multi), BlendMode.SRC_IN)

        } else {
            binding.volumeSeekBar.progressDrawable.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.white),
                PorterDuff.Mode.SRC_IN
            )
            binding.volumeSeekBar.thumb.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.white),
                PorterDuff.Mode.SRC_IN
            )
            binding.volumeSeekBar.background.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.transparent_multi),
                PorterDuff.Mode.SRC_IN
            )
        }

        binding.volumeSeekBar.setOnSeekBarChangeListener(SimpleSeekBarChangeListener {
            viewModel.setVolume(it.toInt())
        })

        val action = { openSettings() }
        // Non-owners get neither the listener nor the controls, because the button and its label
        // are set to GONE.
        if (isOwner) {
            binding.settingsButton.setOnClickListener {
                stateChangeListener?.onActionStarted()
                action()
            }
            binding.settingsLabel.setOnClickListener {
                stateChangeListener?.onActionStarted()
                action()
            }
        } else {
            binding.settingsButton.visibility = View.GONE
            binding.settingsLabel.visibility = View.GONE
        }
    }

    private fun openSettings() {
        // Dismissing first triggers onDismiss, so the listener gets onClosed before the settings
        // screen starts.
        dismiss()
        startActivity(AlexaSettingsActivity.createIntent(requireContext(), cubeId))
    }

    private fun notifyAndDismiss() {
        // onDismissed is sent before the dismissal, so the listener sees onDismissed first and
        // then onClosed from onDismiss.
        stateChangeListener?.onDismissed(cubeId)
        // Dismisses even if the fragment's state has already been saved, where dismiss would
        // throw.
        dismissAllowingStateLoss()
    }

    interface AlexaStateChangeListener {
        fun onActionStarted()
        fun onClosed(cubeId: Long, isMicOn: Boolean)
        fun onDismissed(cubeId: Long)
    }

    companion object {

        fun newInstance(cubeId: Long, isMicOn: Boolean, isOwner: Boolean): AlexaControlsDialogFragment {
            return AlexaControlsDialogFragment().apply {
                arguments = BundleBuilder()
                    .putLong("CUBE_ID_KEY", cubeId)
                    .putBoolean("IS_MIC_ON_KEY", isMicOn)
                    .putBoolean("IS_OWNER", isOwner)
                    .build()
            }
        }
    }
}
