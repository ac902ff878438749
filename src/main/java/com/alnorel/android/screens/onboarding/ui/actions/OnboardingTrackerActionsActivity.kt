/*
 * Shows the follow-up actions offered once a tracker is set up, and turns each tap into a
 * view-model event whose effects open other screens. Launch arguments come from a parcelable
 * intent extra. They feed the Dagger component during injection and fill the header text. onCreate
 * builds the views, then collects state, which replaces the adapter's list, and effects, which
 * handleEffect dispatches. Some effects open overlays inside this activity: a care-events
 * fragment, an explanation dialog or a Compose view. Results from those overlays are sent back to
 * the view model as new events.
 */
package com.alnorel.android.screens.onboarding.ui.actions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelLazy
import com.symetec.ConnectEffect
import dagger.Lazy
import javax.inject.Provider
import com.alnorel.android.R
import com.alnorel.android.databinding.ActivityOnboardingTrackerActionsBinding
import com.alnorel.android.libstyle.compose.theme.AlnorelTheme
import com.alnorel.android.model.CubeModel
import com.alnorel.android.mvvm.collectUiEffect
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.android.play.PlayActivity
import com.alnorel.android.play.helpers.CubeFactory
import com.alnorel.android.play.helpers.UserProfileFactory
import com.alnorel.android.screens.BaseActivity
import com.alnorel.android.screens.camera.settings.detection.careevents.CameraDetectionSettingsCareEventsFragment
import com.alnorel.android.screens.navigation.MainNavigationActivity
import com.alnorel.android.screens.navigation.NavigationOrigin
import com.alnorel.android.screens.navigation.action.NavigationAction
import com.alnorel.android.screens.onboarding.domain.OnboardingActionType
import com.alnorel.android.screens.onboarding.ui.OnboardingActionExplanationDialogFragment
import com.alnorel.android.screens.onboarding.ui.OnboardingTrackerInitDataArguments
import com.alnorel.android.screens.onboarding.ui.OnboardingTrackerSetupMotionZoneActionExplanationScreen
import com.alnorel.android.screens.pets.flow.PetFlowActivity
import com.alnorel.android.screens.pets.flow.PetFlowConfig
import com.alnorel.android.superapp.SuperappManager
import com.alnorel.android.widgets.MarginItemDecorator
import kotlinx.parcelize.Parcelize

class OnboardingTrackerActionsActivity : BaseActivity() {

    /**
     * Set by inject(this) in injectDependencies. The view-model factory lambda reads it, so it
     * must be injected before viewModel is first accessed.
     */
    lateinit var viewModelProvider: Provider<OnboardingTrackerActionsViewModel>

    /**
     * Wrapped in Lazy so the SuperappManager is only obtained when an OpenTrackerDeviceScreen
     * effect arrives.
     */
    lateinit var superappManagerLazy: Lazy<SuperappManager>

    // The saved-state factory hands out the injected provider for every SavedStateHandle
    private val viewModel: OnboardingTrackerActionsViewModel by ViewModelLazy(
        OnboardingTrackerActionsViewModel::class,
        { viewModelStore },
        { createSavedStateFactory(this, null) { _: SavedStateHandle -> viewModelProvider } },
        { defaultViewModelCreationExtras }
    )
    /**
     * Reading this throws IllegalArgumentException when the intent lacks the extra, for example
     * when the activity was started without createIntent. The key must match the one used in
     * createIntent.
     */
    private val arguments by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(intent.getParcelableExtra<Arguments>("ONBOARDING_TRACKER_ACTIONS_ARGUMENTS_KEY"))
    }

    private lateinit var binding: ActivityOnboardingTrackerActionsBinding

    /**
     * The click lambda touches viewModel only when a row is tapped, so building the adapter during
     * construction does not create the view model early.
     */
    private val adapter = OnboardingTrackerActionsAdapter(
        onActionClickListener = { type -> viewModel.sendEvent(Event.ActionClicked(type)) }
    )

    /**
     * This is the first use of the arguments lazy, so a missing extra fails here, during
     * injection.
     */
    override fun injectDependencies() {
        DaggerOnboardingTrackerActionsComponent
            .factory()
            .create(
                alnorelApplicationComponent = alnorelApplicationComponent,
                onboardingTrackerInitDataArguments = arguments.onboardingTrackerInitDataArguments
            )
            .inject(this)
    }

    override fun onNavigateBack() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingTrackerActionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onContentViewSet()
        // Views are set up before collection starts, so the adapter is already attached when the
        // first state list arrives.
        setupViews()
        collectUiState(viewModel, ::renderState)
        collectUiEffect(viewModel, ::handleEffect)
    }

    override fun onStart() {
        super.onStart()
        // Sent on every start, including when the user returns from a screen opened here, so the
        // view model can react each time the list becomes visible again.
        viewModel.sendEvent(Event.UiStarted)
    }

    private fun renderState(state: State) {
        adapter.submitList(state.actions)
    }

    override fun setupViews() {
        // The header is filled with the name of the last set-up device from the launch arguments.
        binding.headerText.text = getString(R.string.your_tracker_is_ready, arguments.onboardingTrackerInitDataArguments.info.lastSetupDeviceInfo.name)
        binding.actionList.adapter = adapter

        binding.actionList.addItemDecoration(
            MarginItemDecorator(resources.getDimensionPixelSize(R.dimen.one_dp_margin_default))
        )
    }

    private fun handleEffect(effect: Effect) {
        when (effect) {
            is Effect.TriggerNavigation -> triggerNavigation(effect.cubeId, effect.navigationAction)
            Effect.OpenAddPetScreen -> openAddPetScreen()
            Effect.FinishActivity -> finish()
            is Effect.OpenCareEventsSettingsScreen -> openCareEventsSettings(effect.cubeId, effect.isCubeOwner)
            is Effect.OpenTrackerDeviceScreen -> superappManagerLazy.get().trackAlnorelDevice.postIncoming(
                ConnectEffect.UiEffect.OpenDashboard(this, effect.cubeId, effect.trackerOnboardingActionType)
            )

            is Effect.ShowOnboardingActionExplanationScreen -> showActionExplanation(effect.actionType)
            is Effect.ShowOnboardingSetupMotionZoneActionExplanationScreen -> showMotionZoneExplanation(effect.cubeModel)
        }
    }

    /**
     * Starts the pet flow in its default add mode and leaves this activity on the back stack.
     */
    private fun openAddPetScreen() {
        val intent = PetFlowActivity.createIntent(this, PetFlowConfig.Add.DEFAULT)
        startActivity(intent)
    }

    /**
     * Uses the context passed from the Compose screen to open the player in motion-zone mode, with
     * onboarding as the navigation origin.
     */
    private fun openPlayScreen(context: Context, cubeModel: CubeModel) {
        val intent = PlayActivity.createIntent2(
            context,
            CubeFactory.toCube(cubeModel),
            UserProfileFactory.createFromModel(cubeModel.owner),
            PlayActivity.PlayerType.MOTION_ZONE,
            null,
            NavigationOrigin.ONBOARDING
        )
        context.startActivity(intent)
    }

    private fun openCareEventsSettings(cubeId: Long, isCubeOwner: Boolean) {
        // Smart alerts are always passed as enabled for the care-events settings opened from
        // onboarding.
        val fragment = CameraDetectionSettingsCareEventsFragment.newInstance(
            CameraDetectionSettingsCareEventsFragment.Arguments(
                cubeId = cubeId,
                isCubeOwner = isCubeOwner,
                areSmartAlertsEnabled = true,
                navigationOrigin = NavigationOrigin.ONBOARDING
            )
        )

        val transaction = supportFragmentManager.beginTransaction()
        // Replaces whatever fragment is in dialog_container. Adding the transaction to the back
        // stack lets back return to the action list.
        transaction.replace(R.id.dialog_container, fragment)
        transaction.addToBackStack("CameraDetectionSettingsCareEvents")
        transaction.commit()

        // The listener is bound to this activity's lifecycle, and registering again under the same
        // key replaces the earlier listener. The completion event is sent only when the result
        // carries true, and a missing flag reads as false.
        supportFragmentManager.setFragmentResultListener("CARE_EVENTS_SETTINGS_REQUEST_KEY", this) { _, bundle ->
            if (bundle.getBoolean("CARE_EVENTS_SETTINGS_DAILY_DIARY_ONBOARDING_RESULT_KEY")) {
                viewModel.sendEvent(Event.DailyDiaryOnboardingActionCompleted)
            }
        }
    }

    private fun showActionExplanation(actionType: OnboardingActionType) {
        OnboardingActionExplanationDialogFragment
            .newInstance(actionType)
            .show(supportFragmentManager, "SmartAlertsOnboardingDialogFragment")
        // Only a DAILY_DIARY result leads to an event. Any other type, or a null from a missing or
        // mismatched value, is ignored.
        supportFragmentManager.setFragmentResultListener("ONBOARDING_ACTION_EXPLANATION_REQUEST_KEY", this) { _, bundle ->
            val action = BundleCompat.getSerializable(bundle, "ONBOARDING_ACTION_EXPLANATION_RESULT_KEY", OnboardingActionType::class.java)
            when (action) {
                OnboardingActionType.DAILY_DIARY -> viewModel.sendEvent(Event.OpenCareEventsSettingsScreen)
                else -> Unit
            }
        }
    }

    private fun showMotionZoneExplanation(cubeModel: CubeModel?) {
        // Each call adds a new full Compose view with a fresh id on top of the root layout.
        val view = ComposeView(this).apply { id = View.generateViewId() }

        view.setContent {
            AlnorelTheme {
                val context = LocalContext.current
                // Both callbacks remove the overlay. The CTA first opens the play screen, and only
                // when a cube model was supplied.
                OnboardingTrackerSetupMotionZoneActionExplanationScreen(
                    onCtaClicked = {
                        cubeModel?.let { openPlayScreen(context = context, cubeModel = it) }
                        binding.root.removeView(view)
                    },
                    onBackPressed = {
                        binding.root.removeView(view)
                    }
                )
            }
        }
        binding.root.addView(view)
    }

    private fun triggerNavigation(cubeId: Long, navigationAction: NavigationAction) {
        // Hands the cube id and action to the main navigation activity and leaves this activity on
        // the back stack.
        startActivity(MainNavigationActivity.createNavigationActionIntentForCube(this, cubeId, navigationAction))
    }

    /**
     * Parcelize generates the Parcelable code that lets these arguments travel as an intent extra.
     */
    @Parcelize
    data class Arguments(val onboardingTrackerInitDataArguments: OnboardingTrackerInitDataArguments) : Parcelable

    companion object {
        /**
         * This is the only place the extra read by the arguments lazy is written, so launching
         * through it keeps the two keys in step.
         */
        fun createIntent(context: Context, onboardingTrackerActionsArguments: Arguments): Intent {
            return Intent(context, OnboardingTrackerActionsActivity::class.java)
                .putExtra("ONBOARDING_TRACKER_ACTIONS_ARGUMENTS_KEY", onboardingTrackerActionsArguments)
        }
    }
}
