/*
 * Shows a bottom sheet that explains one onboarding action. The action is picked by a serialized
 * action type in the fragment arguments. onViewCreated fills the title and subtitle, wires the
 * action button, and builds an ExoPlayer that loops a remote clip without controls and reveals the
 * video on its first rendered frame; onStop releases that player. For the smart-alerts action, the
 * button asks for the notification permission until the check passes. Its label is recomputed on
 * view creation, on resume and after each permission result. Any action type other than the two
 * handled ones throws.
 */
package com.alnorel.android.screens.onboarding.ui.smartalerts

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import dev.chrisbanes.insetter.Insetter
import com.alnorel.android.R
import com.alnorel.android.databinding.DialogOnboardingActionExplanationBinding
import com.alnorel.android.extensions.isPermissionGranted
import com.alnorel.android.libstyle.dialog.EdgeToEdgeBottomSheetDialogFragment
import com.alnorel.android.screens.onboarding.domain.OnboardingActionType

internal class OnboardingActionExplanationDialogFragment :
    EdgeToEdgeBottomSheetDialogFragment<DialogOnboardingActionExplanationBinding>() {

    /**
     * Created in onViewCreated, then released and set back to null in onStop.
     */
    private var player: ExoPlayer? = null
    private var playerListener: Player.Listener? = null

    /**
     * Read only from the main thread, so no locking is used. The arguments must hold
     * EXTRA_ACTION_TYPE; a missing value makes the cast fail on first access.
     */
    private val actionTypeLazy: Lazy<OnboardingActionType> = lazy(LazyThreadSafetyMode.NONE) {
        BundleCompat.getSerializable(
            requireArguments(),
            EXTRA_ACTION_TYPE,
            OnboardingActionType::class.java
        ) as OnboardingActionType
    }

    override val expandedOnStart: Boolean = true

    private val actionType: OnboardingActionType
        get() = actionTypeLazy.value

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created. The result value is ignored and the label is rebuilt from
     * the current permission check.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        updateTitle()
    }

    override fun onStop() {
        super.onStop()

        // Playback stops before the listener is detached and the player released; nulling it
        // afterwards turns a repeated onStop into a no-op.
        player?.playWhenReady = false
        playerListener?.let { player?.removeListener(it) }
        player?.release()

        player = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarLayout.toolbar.apply {
            setNavigationOnClickListener { dismiss() }
        }

        // Only the two handled action types reach a string; the else branch throws.
        binding.title.text = when (actionType) {
            OnboardingActionType.INTERACT_WITH_SMART_ALERTS -> getString(R.string.onboarding_smart_alerts_interactions_title)
            OnboardingActionType.DAILY_DIARY -> getString(R.string.onboarding_action_explanation_daily_diary_title)
            else -> throwUnknownActionType()
        }

        binding.subtitle.text = when (actionType) {
            OnboardingActionType.INTERACT_WITH_SMART_ALERTS -> getString(R.string.onboarding_smart_alerts_interactions_subtitle)
            OnboardingActionType.DAILY_DIARY -> getString(R.string.onboarding_action_explanation_daily_diary_subtitle)
            else -> throwUnknownActionType()
        }

        updateTitle()

        binding.actionButton.setOnClickListener {
            // DAILY_DIARY always dismisses. The smart-alerts action launches the
            // POST_NOTIFICATIONS prompt only while isPermissionGranted returns false and dismisses
            // once it returns true.
            if (actionType == OnboardingActionType.INTERACT_WITH_SMART_ALERTS &&
                !requireContext().isPermissionGranted()
            ) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                dismiss()
            }
        }

        player = ExoPlayer
            .Builder(requireActivity())
            .build()
            .also {
                binding.onboardingVideo.player = it
                // Hides the built-in playback controls.
                binding.onboardingVideo.useController = false
            }

        // Makes the video view visible as soon as the first frame has rendered.
        playerListener = object : Player.Listener {
            override fun onRenderedFirstFrame() {
                binding.onboardingVideo.isVisible = true
            }
        }

        val uri = when (actionType) {
            OnboardingActionType.INTERACT_WITH_SMART_ALERTS -> "https://storage.googleapis.com/alnorel_public/media/onboarding/interact_with_smart_alerts_onboarding_action.mp4"
            OnboardingActionType.DAILY_DIARY -> "https://storage.googleapis.com/alnorel_public/media/onboarding/daily_diary_onboarding_action.mp4"
            else -> throwUnknownActionType()
        }

        // The listener is added before prepare so the first-frame callback cannot be missed.
        // REPEAT_MODE_ALL loops the single item, and playWhenReady starts playback once buffering
        // is done.
        player?.apply {
            val mediaItem = MediaItem.fromUri(uri)
            setMediaItem(mediaItem)
            playerListener?.let { addListener(it) }
            prepare()
            repeatMode = Player.REPEAT_MODE_ALL
            playWhenReady = true
        }

        // Applies the status and navigation bar insets to the root view.
        Insetter.builder()
            .paddingTop(WindowInsetsCompat.Type.statusBars())
            .paddingBottom(WindowInsetsCompat.Type.navigationBars())
            .applyToView(binding.root)
    }

    /**
     * Re-checks the permission so the label follows a change made outside the app, for example in
     * system settings.
     */
    override fun onResume() {
        super.onResume()

        updateTitle()
    }

    /**
     * For the smart-alerts action, a passing check picks the allow_permission string and a failing
     * one the allow_notifications string. DAILY_DIARY always uses its fixed button title.
     */
    private fun updateTitle() {
        val titleText = when (actionType) {
            OnboardingActionType.INTERACT_WITH_SMART_ALERTS -> getString(
                if (requireContext().isPermissionGranted()) {
                    R.string.onboarding_smart_alerts_interactions_allow_permission_button_title
                } else {
                    R.string.onboarding_smart_alerts_interactions_allow_notifications_button_title
                }
            )
            OnboardingActionType.DAILY_DIARY -> getString(R.string.onboarding_action_explanation_daily_diary_button_title)
            else -> throwUnknownActionType()
        }

        binding.actionButton.text = titleText
    }

    /**
     * The Nothing return type lets this call stand as a when branch of any result type.
     */
    private fun throwUnknownActionType(): Nothing {
        throw UnsupportedOperationException(
            "Unknown onboarding tracker action type, actionType=$actionType"
        )
    }

    /**
     * Inflates unattached, whatever attachToRoot says.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToRoot: Boolean
    ): DialogOnboardingActionExplanationBinding =
        DialogOnboardingActionExplanationBinding.inflate(inflater, viewGroup, false)

    companion object {

        // Argument key read by actionTypeLazy.
        private const val EXTRA_ACTION_TYPE = "EXTRA_ACTION_TYPE"
    }
}
