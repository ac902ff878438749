/*
 * Shows a bottom-sheet dialog that explains one onboarding action with a looping video, a title, a
 * description and one action button. The action is the OnboardingActionType passed through
 * newInstance. Every text, the video address and the button behavior branch on that type, and any
 * value other than DAILY_DIARY or INTERACT_WITH_SMART_ALERTS throws. The daily diary button just
 * dismisses, while the smart alerts button dismisses only when notifications are allowed and
 * otherwise asks for the permission or opens notification settings. Each press also posts a
 * fragment result carrying the action type, and the video player is built with the view and in
 * onStart and torn down in onStop.
 */
package com.alnorel.android.screens.onboarding.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import com.google.android.exoplayer2.Player
import dev.chrisbanes.insetter.Insetter
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.alnorel.android.R
import com.alnorel.android.databinding.DialogOnboardingActionExplanationBinding
import com.alnorel.android.extensions.hasAllPermissions
import com.alnorel.android.extensions.hasNotificationPermission
import com.alnorel.android.extensions.shouldShowAllRationales
import com.alnorel.android.helpers.IntentHelper
import com.alnorel.android.libstyle.dialog.EdgeToEdgeBottomSheetDialogFragment
import com.alnorel.android.screens.onboarding.domain.OnboardingActionType

internal class OnboardingActionExplanationDialogFragment : EdgeToEdgeBottomSheetDialogFragment<DialogOnboardingActionExplanationBinding>() {
    /**
     * Non-null only between setupVideoPlayer and the next onStop; onStart treats null as the
     * signal to build a new one.
     */
    private var player: ExoPlayer? = null

    /**
     * Kept so that onStop can detach the same listener instance from the player before releasing
     * it.
     */
    private var playerListener: Player.Listener? = null

    /**
     * Read from the arguments on first use, so arguments must already be set, as newInstance does,
     * or requireArguments throws.
     */
    private val actionType: OnboardingActionType by lazy(mode = LazyThreadSafetyMode.NONE, initializer = { resolveActionType() })

    override val expandedOnStart: Boolean
        get() = true

    /**
     * Registered when the fragment is constructed, since the activity result API needs
     * registration before the fragment starts; the grant result goes to onPermissionResult.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        onPermissionResult(isGranted)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        setupContent()

        applyWindowInsets()
    }

    private fun setupToolbar() {
        with(binding) {
            toolbar.toolbar.setNavigationOnClickListener { dismiss() }
        }
    }

    private fun setupContent() {
        with(binding) {
            descriptionText.setText(getDescription())
            titleText.setText(getTitle())
            updateButtonText()
            actionButton.setOnClickListener { onActionButtonClick() }
        }
        setupVideoPlayer()
    }

    /**
     * The result is posted after the branch, so for smart alerts without permission the dialog
     * stays open yet listeners still receive the action type; an unsupported type throws before
     * any result is sent.
     */
    private fun onActionButtonClick() {
        when (actionType) {
            OnboardingActionType.DAILY_DIARY -> dismiss()
            OnboardingActionType.INTERACT_WITH_SMART_ALERTS -> handleSmartAlertsAction()
            else -> throwUnknownActionType()
        }

        setFragmentResult(
            ONBOARDING_ACTION_EXPLANATION_REQUEST_KEY,
            bundleOf(ONBOARDING_ACTION_EXPLANATION_RESULT_KEY to actionType),
        )
    }

    private fun handleSmartAlertsAction() {
        val hasPermission = hasNotificationPermission()
        if (hasPermission) {
            dismiss()
        } else {
            // Passing false makes requestNotificationPermission go on to check the current state
            // instead of returning at once.
            requestNotificationPermission(false)
        }
    }

    /**
     * Returns at once when isGranted is true. Otherwise it checks whether notifications are
     * already allowed, using the POST_NOTIFICATIONS runtime permission on API 33 and above and the
     * app-level notification switch below that, where no such runtime permission exists.
     */
    private fun requestNotificationPermission(isGranted: Boolean) {
        if (isGranted) return

        val isNotificationPermissionEnabled =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireContext().hasAllPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
            } else {
                NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
            }

        if (isNotificationPermissionEnabled) return

        // When shouldShowAllRationales reports true, the user is sent to the notification settings
        // screen instead of the system prompt; below API 33 the settings screen is the only route.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val shouldShowAllRationales = shouldShowAllRationales(
                android.Manifest.permission.POST_NOTIFICATIONS,
            )
            if (shouldShowAllRationales) {
                val context = requireContext()
                IntentHelper.openNotificationSettings(context)
            } else {
                permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            val context = requireContext()
            IntentHelper.openNotificationSettings(context)
        }
    }

    private fun onPermissionResult(isGranted: Boolean) {
        requestNotificationPermission(true)
    }

    /**
     * Called again in onResume because the smart alerts label depends on the permission state,
     * which can change while the user is in settings.
     */
    private fun updateButtonText() {
        binding.actionButton.setText(getButtonLabel())
    }

    private fun resolveActionType(): OnboardingActionType {
        // Throws if the key is missing, since a null result cannot be cast to the non-null type.
        return BundleCompat.getSerializable(requireArguments(), EXTRA_ACTION_TYPE, OnboardingActionType::class.java) as OnboardingActionType
    }

    /**
     * Pads the root view's top by the status bar inset and its bottom by the navigation bar inset.
     */
    private fun applyWindowInsets() {
        Insetter.builder()
            .paddingTop(
                    WindowInsetsCompat.Type.statusBars(),
                    false,
            )
            .paddingBottom(
                WindowInsetsCompat.Type.navigationBars(),
                false,
            )
            .applyToView(binding.root)
    }

    private fun getButtonLabel(): String {
        return when (actionType) {
            OnboardingActionType.DAILY_DIARY -> getString(R.string.onboarding_device_screen_explanation_dialog_action_button_text_daily_diary)
            OnboardingActionType.INTERACT_WITH_SMART_ALERTS -> getSmartAlertsLabel()
            else -> throwUnknownActionType()
        }
    }

    private fun getDescription(): String {
        return when (actionType) {
            OnboardingActionType.DAILY_DIARY -> getString(R.string.onboarding_device_screen_explanation_dialog_description_text_daily_diary)
            OnboardingActionType.INTERACT_WITH_SMART_ALERTS -> getString(R.string.onboarding_device_screen_explanation_dialog_description_text_smart_alerts)
            else -> throwUnknownActionType()
        }
    }

    /**
     * With notifications allowed the button shows the permitted text, and otherwise the
     * not-permitted text. The state is read when this runs and is not observed afterwards.
     */
    private fun getSmartAlertsLabel(): String {
        val smartAlertsLabelRes =
            if (hasNotificationPermission()) {
                R.string.onboarding_device_screen_explanation_dialog_description_text_smart_alerts_permitted
            } else {
                R.string.onboarding_device_screen_explanation_dialog_description_text_smart_alerts_not_permitted
            }

        return getString(smartAlertsLabelRes)
    }

    private fun getTitle(): String {
        return when (actionType) {
            OnboardingActionType.DAILY_DIARY -> getString(R.string.onboarding_device_screen_explanation_dialog_title_text_daily_diary)
            OnboardingActionType.INTERACT_WITH_SMART_ALERTS -> getString(R.string.onboarding_device_screen_explanation_dialog_title_text_smart_alerts)
            else -> throwUnknownActionType()
        }
    }

    private fun getVideoUrl(): String {
        return when (actionType) {
            OnboardingActionType.DAILY_DIARY -> "https://storage.example/media/onboarding/daily_diary_onboarding_action.mp4"
            OnboardingActionType.INTERACT_WITH_SMART_ALERTS -> "https://storage.example/media/onboarding/interact_with_smart_alerts_onboarding_action.mp4"
            else -> throwUnknownActionType()
        }
    }

    /**
     * Declared as Nothing so it can stand as a branch both in the string-returning when
     * expressions and in the Unit one; the message includes the actual type.
     */
    private fun throwUnknownActionType(): Nothing {
        throw UnsupportedOperationException("Unknown onboarding tracker action type, actionType=$actionType")
    }

    override fun onResume() {
        super.onResume()

        updateButtonText()
    }

    private fun hasNotificationPermission() =
        requireContext().hasNotificationPermission()

    /**
     * On the first start the player already exists from onViewCreated, so the check skips a second
     * build; when view is null there is no binding to attach a player to.
     */
    override fun onStart() {
        super.onStart()

        // The player is released in onStop, so it is rebuilt when the view comes back.
        if (player == null && view != null) {
            setupVideoPlayer()
        }
    }

    /**
     * Pauses playback, detaches the listener and releases the player so its resources are freed
     * while the dialog is stopped; clearing the field lets onStart rebuild it.
     */
    override fun onStop() {
        super.onStop()

        player?.setPlayWhenReady(false)
        playerListener?.let { player?.removeListener(it) }
        player?.release()
        player = null
    }

    /**
     * Needs the binding, so it runs only once the view exists. The video view is made visible only
     * when the first frame has rendered.
     */
    private fun setupVideoPlayer() {
        player = ExoPlayer.Builder(requireActivity()).build()
        binding.onboardingVideo.player = player
        binding.onboardingVideo.useController = false

        playerListener = object : Player.Listener {
            override fun onRenderedFirstFrame() {
                binding.onboardingVideo.isVisible = true
            }
        }

        val mediaItem = MediaItem.fromUri(getVideoUrl())
        player?.apply {
            setMediaItem(mediaItem)
            playerListener?.let { addListener(it) }
            prepare()
            // 1 = repeat the current item
            setRepeatMode(1)
            setPlayWhenReady(true)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): DialogOnboardingActionExplanationBinding {
        return DialogOnboardingActionExplanationBinding.inflate(inflater, container, false)
    }

    companion object {
        fun newInstance(actionType: OnboardingActionType): OnboardingActionExplanationDialogFragment {
            return OnboardingActionExplanationDialogFragment().apply {
                // Stores the type under EXTRA_ACTION_TYPE, the same key resolveActionType reads
                // back.
                arguments = bundleOf(EXTRA_ACTION_TYPE to actionType)
            }
        }
    }
}
/**
 * Parents listen under this key for the dialog's result; the bundle holds the action type under
 * ONBOARDING_ACTION_EXPLANATION_RESULT_KEY.
 */
internal const val ONBOARDING_ACTION_EXPLANATION_REQUEST_KEY = "ONBOARDING_ACTION_EXPLANATION_REQUEST_KEY"

internal const val ONBOARDING_ACTION_EXPLANATION_RESULT_KEY = "ONBOARDING_ACTION_EXPLANATION_RESULT_KEY"

internal const val EXTRA_ACTION_TYPE = "EXTRA_ACTION_TYPE"
