/*
 * Shows a non-focusable dialog saying that one or two play features are off, choosing which
 * feature icons to show and which title and description strings to use from a Type passed in the
 * arguments. newInstance stores the Type in the argument bundle, and the lazy type property reads
 * it back the first time onViewCreated switches on it. The view binding exists only from
 * onViewCreated to onDestroyView. The close button's listener is attached in onResume and removed
 * in onPause, so a tap dismisses the dialog only while the fragment is resumed.
 */
package com.alnorel.android.play.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.alnorel.android.R
import com.alnorel.android.databinding.DialogPlayPermissionsBinding
import com.alnorel.android.extensions.hideSystemBars
import com.alnorel.android.libstyle.ext.setVisibleOrGone

internal class DisabledPlayFeaturesDialog : DialogFragment(R.layout.dialog_play_permissions) {

    /**
     * Unsynchronized lazy read of the argument; the cast throws if KEY_TYPE is missing from the
     * arguments, because getSerializable then returns null.
     */
    private val type: Type by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getSerializable(KEY_TYPE) as Type
    }

    /**
     * Backing field for binding: set in onViewCreated and cleared in onDestroyView.
     */
    private var _binding: DialogPlayPermissionsBinding? = null

    override fun getTheme(): Int {
        // Dialog style resource
        return 2132017598
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window can be null, in which case both the flag and hideSystemBars are skipped; with
        // FLAG_NOT_FOCUSABLE the dialog window does not take input focus.
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        dialog.window?.let { hideSystemBars(it) }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps no reference to the destroyed view hierarchy.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so the listener is only present while the fragment is resumed.
        binding.btnClose.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.btnClose.setOnClickListener(::dismissDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = DialogPlayPermissionsBinding.bind(view)

        // Every icon is hidden first, so each branch only turns on its own icons; for
        // LASER_AND_SOUND, laser and sound end up visible while pan-tilt and treat stay gone.
        binding.ivPanTilt.setVisibleOrGone(false)
        binding.ivLaser.setVisibleOrGone(false)
        binding.ivTreat.setVisibleOrGone(false)
        binding.ivSound.setVisibleOrGone(false)

        when (type) {
            Type.SOUND -> {
                binding.ivSound.setVisibleOrGone(true)
                binding.tvTitle.setText(2131953037)
                binding.tvDescription.setText(2131953038)
            }
            Type.LASER -> {
                binding.ivLaser.setVisibleOrGone(true)
                binding.tvTitle.setText(2131953030)
                binding.tvDescription.setText(2131953031)
            }
            Type.TREAT -> {
                binding.ivTreat.setVisibleOrGone(true)
                binding.tvTitle.setText(2131953041)
                binding.tvDescription.setText(2131953042)
            }
            Type.PAN_TILT -> {
                binding.ivPanTilt.setVisibleOrGone(true)
                binding.tvTitle.setText(2131953034)
                binding.tvDescription.setText(2131953035)
            }
            Type.LASER_AND_SOUND -> {
                binding.ivLaser.setVisibleOrGone(true)
                binding.ivSound.setVisibleOrGone(true)
                binding.tvTitle.setText(2131953028)
                binding.tvDescription.setText(2131953029)
            }
            Type.TREATS_AND_SOUND -> {
                binding.ivTreat.setVisibleOrGone(true)
                binding.ivSound.setVisibleOrGone(true)
                binding.tvTitle.setText(2131953039)
                binding.tvDescription.setText(2131953040)
            }
            Type.PAN_TILT_AND_SOUND -> {
                binding.ivPanTilt.setVisibleOrGone(true)
                binding.ivSound.setVisibleOrGone(true)
                binding.tvTitle.setText(2131953032)
                binding.tvDescription.setText(2131953033)
            }
        }
    }

    /**
     * The unused view parameter lets this function be passed as a click listener by reference.
     */
    private fun dismissDialog(view: View) {
        dismiss()
    }

    /**
     * requireNotNull throws IllegalArgumentException when this is read before onViewCreated or
     * after onDestroyView.
     */
    private val binding: DialogPlayPermissionsBinding
        get() = requireNotNull(_binding)

    /**
     * Enum constants are Serializable, which lets newInstance put one in the argument bundle.
     */
    enum class Type {
        SOUND,
        LASER,
        TREAT,
        PAN_TILT,
        LASER_AND_SOUND,
        TREATS_AND_SOUND,
        PAN_TILT_AND_SOUND,
    }

    companion object {
        private const val KEY_TYPE = "KEY_TYPE"

        @JvmStatic
        fun newInstance(type: Type): DisabledPlayFeaturesDialog {
            val dialog = DisabledPlayFeaturesDialog()
            val args = bundleOf(KEY_TYPE to type)
            dialog.arguments = args
            return dialog
        }
    }
}
