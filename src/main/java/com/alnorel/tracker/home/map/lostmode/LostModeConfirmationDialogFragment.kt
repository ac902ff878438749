/*
 * Shows a full-screen bottom sheet asking the user to confirm, with a pet's avatar and its name on
 * the confirm button. Callers build it through newInstance, which stores a Parcelable Config in
 * the arguments. The config is read lazily when the view binds. On attach the host is resolved as
 * a Listener. A confirm tap, accepted only between onResume and onPause, calls onConfirm and then
 * dismisses the sheet.
 */
package com.alnorel.tracker.home.map.lostmode

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide
import com.symetec.AvatarTransformation
import com.symetec.LostModeConfirmationBinding
import com.alnorel.android.R.string as StringResources
import dev.chrisbanes.insetter.Insetter
import com.alnorel.android.libstyle.dialog.EdgeToEdgeBottomSheetDialogFragment
import com.alnorel.android.libstyle.drawable.PetAvatarNameDrawable
import kotlin.LazyThreadSafetyMode
import kotlinx.parcelize.Parcelize

class LostModeConfirmationDialogFragment :
    EdgeToEdgeBottomSheetDialogFragment<LostModeConfirmationBinding>() {

    /**
     * Read on first use from the arguments set by newInstance. requireArguments throws if there
     * are none, and requireNotNull throws if KEY_CONFIG holds no Config.
     */
    private val config: Config by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelable(requireArguments(), KEY_CONFIG, Config::class.java))
    }
    /**
     * Set only between onAttach and onDetach, so the host is not referenced after detaching. Calls
     * use ?. to tolerate null.
     */
    private var listener: Listener? = null

    override val fullScreen: Boolean = true

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): LostModeConfirmationBinding =
        LostModeConfirmationBinding.inflate(inflater, container, attachToRoot)

    /**
     * Attaching fails with IllegalArgumentException when neither the parent fragment nor the
     * context implements Listener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is preferred as the listener, the hosting context is the fallback.
        listener = (parentFragment as? Listener)
            ?: (context as? Listener)
            ?: throw IllegalArgumentException("Host is required to implement LostModeConfirmationDialogFragment.Listener!")
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Clearing the click listener here and setting it again in onResume means taps are handled
     * only while resumed.
     */
    override fun onPause() {
        super.onPause()
        requireBinding().btnConfirm.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        requireBinding().btnConfirm.setOnClickListener(::onConfirmClicked)
    }

    /**
     * Pads the pulsating circle by the status bar inset so it stays clear of the status bar in the
     * full-screen sheet.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Insetter.builder()
            .paddingTop(WindowInsetsCompat.Type.statusBars())
            .applyToView(requireBinding().vPulsatingCircle)
        bindPetInfo()
    }

    /**
     * Notifies the listener before dismissing, while it is still set.
     */
    private fun onConfirmClicked(view: View) {
        listener?.onConfirm()
        dismiss()
    }

    /**
     * Loads the avatar with a placeholder built from the name, shown until the image arrives. It
     * then formats the button label with the pet name: a Config with petName Rex puts Rex into
     * that string resource.
     */
    private fun bindPetInfo() {
        Glide.with(requireContext())
            .load(config.petAvatarUrl)
            .placeholder(PetAvatarNameDrawable(requireContext(), config.petName))
            .transform(AvatarTransformation())
            .into(requireBinding().ivPetAvatar)
        requireBinding().btnConfirm.text = requireContext().getString(
            StringResources.tracker_lost_mode_confirmation_button_confirm_text,
            config.petName
        )
    }

    interface Listener {
        fun onConfirm()
    }

    /**
     * petAvatarUrl may be null, in which case the name-based placeholder stands in for the avatar.
     */
    @Parcelize
    data class Config(val petName: String, val petAvatarUrl: String?) : Parcelable

    companion object {
        private const val KEY_CONFIG = "KEY_CONFIG"

        /**
         * The config reaches the fragment only through its arguments, so a fragment made without
         * this method fails on first config access.
         */
        fun newInstance(config: Config): LostModeConfirmationDialogFragment =
            LostModeConfirmationDialogFragment().apply {
                arguments = bundleOf(
                    KEY_CONFIG to config,
                )
            }
    }
}
