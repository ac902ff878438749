package com.alnorel.android.play.fragments

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.alnorel.android.R
import com.alnorel.android.databinding.FragmentPlayPrivacyModeBinding
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import kotlinx.parcelize.Parcelize
import kotlin.LazyThreadSafetyMode

class PlayPrivacyModeFragment : PlayScreenFragment() {

    private var _binding: FragmentPlayPrivacyModeBinding? = null

    /**
     * Read from the arguments written by create() on first use and throws if they hold no Config
     * under KEY_CONFIG. There is no locking, so it is read only from lifecycle callbacks on one
     * thread.
     */
    private val config: Config by lazy(LazyThreadSafetyMode.NONE) {
        val bundle = requireArguments()
        requireNotNull(BundleCompat.getParcelable(bundle, KEY_CONFIG, Config::class.java))
    }

    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding: FragmentPlayPrivacyModeBinding
        get() = requireNotNull(_binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPlayPrivacyModeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy alive while it sits
        // on the back stack.
        _binding = null
    }

    /**
     * Listeners exist only while resumed, so taps during pause never reach playInterface.
     */
    override fun onPause() {
        super.onPause()
        binding.iconImage.setOnClickListener(null)
        binding.bPrivacyModeToggle.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.iconImage.setOnClickListener { onFirstClick(it) }
        binding.bPrivacyModeToggle.setOnClickListener { onSecondClick(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.statusText.text = config.alnorelName
        when (config.state) {
            Config.State.ENTERING_PRIVACY_MODE -> showEnteringPrivacyMode()
            Config.State.PRIVACY_MODE -> showPrivacyMode()
        }
    }

    private fun showEnteringPrivacyMode() {
        with(binding) {
            tvNonOwnerInPrivacy.setVisibleOrGone(false)
            vAnimation.setVisibleOrGone(true)
            bPrivacyModeToggle.setVisibleOrGone(false)
            tvDescription.setText(R.string.play_privacy_mode_entering_description)
            tvTitle.setText(R.string.play_privacy_mode_entering_title)
        }
    }

    private fun showPrivacyMode() {
        with(binding) {
            vAnimation.setVisibleOrGone(false)
            // When false, the screen shows only the non-owner message, with no toggle, title or
            // description.
            if (config.canChangePrivacyMode) {
                tvNonOwnerInPrivacy.setVisibleOrGone(false)
                bPrivacyModeToggle.setVisibleOrGone(true)
                tvDescription.setVisibleOrGone(true)
                tvDescription.setText(R.string.play_privacy_mode_enabled_description)
                tvTitle.setVisibleOrGone(true)
                tvTitle.setText(R.string.play_privacy_mode_enabled_title)
            } else {
                tvNonOwnerInPrivacy.setVisibleOrGone(true)
                bPrivacyModeToggle.setVisibleOrGone(false)
                tvDescription.setVisibleOrGone(false)
                tvTitle.setVisibleOrGone(false)
            }
        }
    }

    private fun onFirstClick(view: View) {
        playInterface.onPrivacyModeIconClick()
    }

    private fun onSecondClick(view: View) {
        playInterface.onPrivacyModeToggleClick()
    }

    @Parcelize
    data class Config(
        val state: State,
        private val alnorelCoverUrl: String,
        val alnorelName: String,
        val canChangePrivacyMode: Boolean
    ) : Parcelable {

        enum class State {
            PRIVACY_MODE,
            ENTERING_PRIVACY_MODE
        }
    }

    companion object {
        private const val KEY_CONFIG = "KEY_CONFIG"

        @JvmStatic
        fun create(config: Config): PlayPrivacyModeFragment {
            return PlayPrivacyModeFragment()
                .apply {
                    // Config travels in the arguments so it survives fragment recreation.
                    arguments = bundleOf(KEY_CONFIG to config)
                }
        }
    }
}
