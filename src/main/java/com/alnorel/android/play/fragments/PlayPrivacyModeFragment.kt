/*
 * Shows a privacy-mode screen built from a parcelable Config, which the companion create factory
 * stores in the arguments bundle. The view binding exists only from onCreateView until
 * onDestroyView, and the config is read from the arguments the first time it is used.
 * onViewCreated sets the name text and picks one of two layouts based on the config state. Click
 * listeners are attached in onResume and removed in onPause, and they pass taps on to
 * playInterface.
 */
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
     * Reading lazily defers requireArguments until after create has set the arguments. A missing
     * config or one of the wrong type throws here. LazyThreadSafetyMode.NONE skips locking, so it
     * assumes access from one thread only.
     */
    private val config: Config by lazy(LazyThreadSafetyMode.NONE) {
        val bundle = requireArguments()
        requireNotNull(BundleCompat.getParcelable(bundle, KEY_CONFIG, Config::class.java))
    }

    /**
     * Throws if used before onCreateView or after onDestroyView, so every caller must run while
     * the view exists.
     */
    private val binding: FragmentPlayPrivacyModeBinding
        get() = requireNotNull(_binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPlayPrivacyModeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy, since the fragment instance
        // can outlive its view.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Listeners exist only while the fragment is resumed, so taps during pause never reach
        // playInterface.
        binding.iconImage.setOnClickListener(null)
        binding.actionFab.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.iconImage.setOnClickListener { onFirstClick(it) }
        binding.actionFab.setOnClickListener { onSecondClick(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.statusText.text = config.alnorelName
        // The when covers both enum values, so adding a State forces a new branch here.
        when (config.state) {
            Config.State.ENTERING_PRIVACY_MODE -> showEnteringPrivacyMode()
            Config.State.PRIVACY_MODE -> showPrivacyMode()
        }
    }

    private fun showEnteringPrivacyMode() {
        with(binding) {
            subtitleText.setVisibleOrGone(false)
            animationView.setVisibleOrGone(true)
            actionFab.setVisibleOrGone(false)
            descriptionText.setText(R.string.play_privacy_mode_entering_description)
            titleText.setText(R.string.play_privacy_mode_entering_title)
        }
    }

    private fun showPrivacyMode() {
        with(binding) {
            animationView.setVisibleOrGone(false)
            // Example: with canChangePrivacyMode true, the title, description and action button
            // show and the subtitle hides. With false, only the subtitle remains visible.
            if (config.canChangePrivacyMode) {
                subtitleText.setVisibleOrGone(false)
                actionFab.setVisibleOrGone(true)
                descriptionText.setVisibleOrGone(true)
                descriptionText.setText(R.string.play_privacy_mode_enabled_description)
                titleText.setVisibleOrGone(true)
                titleText.setText(R.string.play_privacy_mode_enabled_title)
            } else {
                subtitleText.setVisibleOrGone(true)
                actionFab.setVisibleOrGone(false)
                descriptionText.setVisibleOrGone(false)
                titleText.setVisibleOrGone(false)
            }
        }
    }

    private fun onFirstClick(view: View) {
        playInterface.onPrivacyModeIconClick()
    }

    private fun onSecondClick(view: View) {
        playInterface.onPrivacyModeToggleClick()
    }

    /**
     * Being Parcelable lets the config travel in the arguments bundle and be restored when the
     * fragment is recreated.
     */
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
                    arguments = bundleOf(KEY_CONFIG to config)
                }
        }
    }
}
