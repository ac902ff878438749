/*
 * Shows a bottom sheet, expanded on start, with a pet's avatar, offering to start locating or to
 * close. newInstance puts a Parcelable Config in the arguments, which is read lazily when the view
 * is created. The host, found on attach as a Listener, gets onStartLocating from the start button
 * and onDismiss on every dismissal. So a start tap yields onStartLocating followed by onDismiss,
 * while the close button yields only onDismiss. Button taps are handled only between onResume and
 * onPause.
 */
package com.alnorel.tracker.home.map.lostmode

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.symetec.AvatarTransformation
import com.symetec.LostModeLongStartingBinding
import com.alnorel.android.libstyle.dialog.EdgeToEdgeBottomSheetDialogFragment
import com.alnorel.android.libstyle.drawable.PetAvatarNameDrawable
import kotlin.LazyThreadSafetyMode
import kotlinx.parcelize.Parcelize

class LostModeLongStartingDialogFragment :
    EdgeToEdgeBottomSheetDialogFragment<LostModeLongStartingBinding>() {

    /**
     * Read on first use from the arguments set by newInstance. It throws if the arguments are
     * absent or hold no Config under the key.
     */
    private val config: Config by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), KEY_LOST_MODE_LOCATING_CONFIG, Config::class.java)
        )
    }
    /**
     * Cleared in onDetach so the host is not held after detaching. Each call uses ?. to tolerate
     * null.
     */
    private var listener: Listener? = null

    override val expandedOnStart: Boolean = true

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): LostModeLongStartingBinding =
        LostModeLongStartingBinding.inflate(inflater, container, attachToRoot)

    /**
     * Attaching fails with IllegalArgumentException when neither the parent fragment nor the
     * context implements Listener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is preferred as the listener, the hosting context is the fallback.
        listener = (parentFragment as? Listener)
            ?: (context as? Listener)
            ?: throw IllegalArgumentException("Host is required to implement LostModeLongLocatingDialogFragment.Listener!")
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Runs for every dismissal, including those started by either button, so the host learns the
     * sheet closed however it happened.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    /**
     * Both click listeners are removed here and restored in onResume, so taps while paused do
     * nothing.
     */
    override fun onPause() {
        super.onPause()
        requireBinding().btnClose.setOnClickListener(null)
        requireBinding().btnStartLocating.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        requireBinding().btnClose.setOnClickListener(::onDismissClicked)
        requireBinding().btnStartLocating.setOnClickListener(::onStartLocatingClicked)
    }

    /**
     * The name-based placeholder shows until the avatar loads, and it stays when petAvatarUrl is
     * null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Glide.with(requireContext())
            .load(config.petAvatarUrl)
            .placeholder(PetAvatarNameDrawable(requireContext(), config.petName))
            .transform(AvatarTransformation())
            .into(requireBinding().ivPetAvatar)
    }

    private fun onDismissClicked(view: View) {
        dismiss()
    }

    /**
     * onStartLocating fires before dismiss, so the host sees it ahead of the onDismiss that
     * dismiss triggers.
     */
    private fun onStartLocatingClicked(view: View) {
        listener?.onStartLocating()
        dismiss()
    }

    @Parcelize
    data class Config(val petAvatarUrl: String?, val petName: String) : Parcelable

    interface Listener {
        fun onStartLocating()
        fun onDismiss()
    }

    companion object {
        private const val KEY_LOST_MODE_LOCATING_CONFIG = "KEY_LOST_MODE_LOCATING_CONFIG"

        /**
         * The config reaches the fragment only through its arguments, so creating the fragment any
         * other way leaves config unreadable.
         */
        fun newInstance(config: Config): LostModeLongStartingDialogFragment =
            LostModeLongStartingDialogFragment().apply {
                arguments = bundleOf(
                    KEY_LOST_MODE_LOCATING_CONFIG to config,
                )
            }
    }
}
