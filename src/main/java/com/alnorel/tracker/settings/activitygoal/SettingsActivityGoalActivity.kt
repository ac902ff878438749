/*
 * Hosts the screen where a user sets or edits an activity goal with two wheel pickers. Injection
 * supplies a Provider, and the view model is created lazily from it. When the activity is ready,
 * the screen sends UiReady and then collects states into render and effects into onEffect. A
 * change on either wheel sends GoalSelected with both wheel values, confirm sends GoalConfirmed,
 * and a success effect closes the screen with RESULT_OK. render compares each state with lastState
 * so it updates only the views whose inputs changed. Input listeners are attached in onResume and
 * the confirm, cancel and wheel listeners are detached in onPause.
 */
package com.alnorel.tracker.settings.activitygoal

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.symetec.ActivityGoalBinding
import com.symetec.ErrorReporter
import com.symetec.Navigation.UiEvent.OpenAlnorelHelpEvent.AlnorelHelpType
import com.alnorel.tracker.settings.activitygoal.State as ActivityGoalState
import dev.chrisbanes.insetter.Insetter
import com.alnorel.android.R.string as StringRes
import com.symetec.TrackerDeviceComponent
import javax.inject.Provider
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener as WheelChangedListener
import com.symetec.trackerAlnorelDevice
import com.alnorel.android.mvvm.collectUiEffect
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.tracker.common.activity.BaseActivity
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class SettingsActivityGoalActivity : BaseActivity<ActivityGoalBinding>() {

    /**
     * Filled by inject in onTrackerComponentReady. The view model factory reads it, so injection
     * must happen before viewModel is first accessed, or the lateinit read throws.
     */
    @Inject
    lateinit var viewModelProvider: Provider<ActivityGoalViewModel>
    /**
     * Scoped to this activity's viewModelStore, so the saved-state factory builds the instance
     * only on first access and it is kept across configuration changes.
     */
    private val viewModel: ActivityGoalViewModel by ViewModelLazy(
        ActivityGoalViewModel::class,
        { viewModelStore },
        { createSavedStateFactory(this, null) { viewModelProvider } },
        { defaultViewModelCreationExtras }
    )
    /**
     * Read from the extra that createIntent writes. requireNotNull throws IllegalArgumentException
     * when the screen is started without that extra. NONE skips the lazy's synchronization.
     */
    private val arguments: ActivityGoalArguments by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            IntentCompat.getParcelableExtra(
                intent,
                "KEY_ACTIVITY_GOAL_CONFIG",
                ActivityGoalArguments::class.java
            )
        )
    }
    /**
     * The last state rendered with a non-null config. It is null until the first such render,
     * which makes every comparison in render count as changed.
     */
    private var lastState: ActivityGoalState? = null

    override fun onViewReady() {
        super.onViewReady()
        // Draws edge to edge, so the insets below pad the title clear of the status bar and the
        // root clear of the navigation bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        Insetter.builder()
            .paddingTop(WindowInsetsCompat.Type.statusBars())
            .applyToView(binding.tvTitle)
        Insetter.builder()
            .paddingBottom(WindowInsetsCompat.Type.navigationBars())
            .applyToView(binding.root)
    }

    override fun onTrackerComponentReady(trackerComponent: TrackerDeviceComponent) {
        // requireNotNull fails fast when deviceId is null. Because arguments is read here, a
        // missing extra also fails at injection time.
        DaggerActivityGoalComponent.factory()
            .create(trackerComponent, requireNotNull(deviceId), arguments)
            .inject(this)
    }

    override fun onActivityReady(savedInstanceState: Bundle?) {
        viewModel.sendEvent(ActivityGoalEvent.UiReady)
        collectUiState(viewModel) { state -> onState(state) }
        collectUiEffect(viewModel) { effect -> onEffect(effect) }
    }

    override fun createBinding(): ActivityGoalBinding = ActivityGoalBinding.inflate(layoutInflater)

    override fun onPause() {
        super.onPause()
        // Detaching the listeners here stops taps and wheel scrolls from sending events while the
        // screen is paused. onResume attaches them again.
        binding.btnConfirm.setOnClickListener(null)
        binding.btnCancel.setOnClickListener(null)
        binding.wheelHours.setOnWheelChangedListener(null)
        binding.wheelMinutes.setOnWheelChangedListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.btnConfirm.setOnClickListener(::onConfirmClick)
        binding.btnCancel.setOnClickListener(::onCancelClick)
        binding.tvGoalAssessment.setOnClickListener(::showHelpDialog)

        binding.wheelHours.setOnWheelChangedListener(object : WheelChangedListener {
            override fun onWheelLoopFinished(view: WheelView) {}

            override fun onWheelScrollStateChanged(view: WheelView, state: Int) {}

            override fun onWheelScrolled(view: WheelView, offset: Int) {}

            // Reads both wheels instead of using position, so each event carries the whole goal.
            // For example, hours on 1 and minutes on 30 sends GoalSelected(1, 30).
            override fun onWheelSelected(view: WheelView, position: Int) {
                viewModel.sendEvent(
                    ActivityGoalEvent.GoalSelected(
                        binding.wheelHours.getCurrentItem<Number>().toInt(),
                        binding.wheelMinutes.getCurrentItem<Number>().toInt()
                    )
                )
            }
        })

        binding.wheelMinutes.setOnWheelChangedListener(object : WheelChangedListener {
            override fun onWheelLoopFinished(view: WheelView) {}

            override fun onWheelScrollStateChanged(view: WheelView, state: Int) {}

            override fun onWheelScrolled(view: WheelView, offset: Int) {}

            // Works like the hours listener: a change on the minutes wheel also resends the
            // current hours value.
            override fun onWheelSelected(view: WheelView, position: Int) {
                viewModel.sendEvent(
                    ActivityGoalEvent.GoalSelected(
                        binding.wheelHours.getCurrentItem<Number>().toInt(),
                        binding.wheelMinutes.getCurrentItem<Number>().toInt()
                    )
                )
            }
        })
    }

    private fun onState(state: ActivityGoalState) = render(state)

    private fun onEffect(effect: ActivityGoalEffect) {
        when (effect) {
            is ActivityGoalEffect.ShowErrorOnUpdateGoal -> ErrorReporter.showError(effect.exception, binding.root)
            ActivityGoalEffect.GoalSettingSuccess -> {
                // RESULT_OK tells the caller the goal was saved. Cancel returns RESULT_CANCELED
                // instead.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    private fun onConfirmClick(view: View) {
        viewModel.sendEvent(ActivityGoalEvent.GoalConfirmed)
    }

    private fun onCancelClick(view: View) {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * "Learn more" opens the goal FAQ, and "close" only dismisses the dialog.
     */
    private fun showHelpDialog(view: View) {
        AlertDialog.Builder(this)
            .setTitle(getString(StringRes.goal_info_title))
            .setMessage(StringRes.goal_info_message)
            .setPositiveButton(StringRes.learn_more) { _, _ ->
                openGoalFaq()
            }.setNegativeButton(StringRes.close) { _, _ ->
                // do nothing
            }
            .show()
    }

    private fun openGoalFaq() = trackerAlnorelDevice()
        .openAlnorelHelp(this, AlnorelHelpType.GOAL_SCORE_FAQ)

    // Only the views whose inputs differ from the last rendered state are updated.
    private fun render(state: ActivityGoalState) {
        // Loading and group visibility are set for every state, even one with no config.
        // Everything below runs only when config is present.
        binding.layoutLoading.root.isVisible = state.isLoading
        binding.groupGoalSetting.isVisible = state.config != null

        state.config?.let { config ->
            if (config.type != lastState?.config?.type) {
                binding.tvTitle.setText(
                    when (config.type) {
                        ActivityGoalState.GoalMode.SET -> StringRes.set_activity_goal_title
                        ActivityGoalState.GoalMode.EDIT -> StringRes.edit_activity_goal_title
                    }
                )
            }
            // Compares the whole recommendation pair by equality. On the first render this flag
            // and petNameChanged are both true, because lastState is null.
            val recommendationChanged = config.goalRecommendation != lastState?.config?.goalRecommendation
            val petNameChanged = state.petName != lastState?.petName
            if (petNameChanged || recommendationChanged) {
                binding.tvRecommendation.text = getString(
                    StringRes.goal_recommendation,
                    state.petName,
                    config.goalRecommendation.first,
                    config.goalRecommendation.second
                )
            }

            // True when there is no previous config or when either maximum changed. For example, a
            // max of 2 h 30 min after a max of 2 h 0 min counts as changed.
            val goalChanged = lastState?.config?.run {
                config.maxHours != maxHours || config.maxMinutes != maxMinutes
            } ?: true

            if (recommendationChanged || goalChanged) {
                // The third argument is the maximum in minutes, so maxHours 2 and maxMinutes 30
                // give 150. The recommendation bounds are passed as they are and are compared with
                // minute totals further down.
                binding.goalRangeView.setConfig(
                    config.goalRecommendation.first,
                    config.goalRecommendation.second,
                    config.maxHours * 60 + config.maxMinutes
                )
            }

            if (goalChanged) {
                // The minutes range does not depend on the chosen hour. With a max of 2 h 30 min,
                // the minutes wheel offers 0 to 30 for every hour.
                binding.wheelHours.setRange(0, config.maxHours, 1)
                binding.wheelMinutes.setRange(0, config.maxMinutes, 1)
            }

            // Runs when the current goal or the recommendation changed, because the assessment
            // text depends on both.
            if (recommendationChanged ||
                config.currentGoalHours != lastState?.config?.currentGoalHours ||
                config.currentGoalMinutes != lastState?.config?.currentGoalMinutes
            ) {
                val currentGoalInMinutes = config.currentGoalHours * 60 + config.currentGoalMinutes
                binding.goalRangeView.setCurrentGoal(currentGoalInMinutes)
                binding.tvCurrentGoal.text =
                    if (config.currentGoalHours > 0) {
                        // Hours are shown only when above zero. A goal of 1 h 15 uses the
                        // hours-and-minutes text, and 0 h 45 uses the minutes-only text.
                        getString(StringRes.goal_hours_minutes, config.currentGoalHours, config.currentGoalMinutes)
                    } else {
                        getString(StringRes.goal_minutes, config.currentGoalMinutes)
                    }
                binding.tvGoalAssessment.setText(
                    when {
                        currentGoalInMinutes < config.goalRecommendation.first ->
                            StringRes.goal_below_recommended
                        currentGoalInMinutes <= config.goalRecommendation.second ->
                            StringRes.goal_within_recommended
                        else -> StringRes.goal_above_recommended
                    }
                )

                // Moves the wheels to the state's goal so the pickers match the values being
                // rendered.
                binding.wheelHours.setDefaultValue(config.currentGoalHours)
                binding.wheelMinutes.setDefaultValue(config.currentGoalMinutes)
            }

            if (config.type != lastState?.config?.type) {
                binding.btnConfirm.setText(
                    when (config.type) {
                        ActivityGoalState.GoalMode.SET -> StringRes.set_goal
                        ActivityGoalState.GoalMode.EDIT -> StringRes.save_goal
                    }
                )
            }

            // Stored only inside the config branch, so a state without config leaves the last
            // config-bearing state as the base for later comparisons.
            lastState = state
        }
    }

    companion object {
        /**
         * Writes the extras this screen expects. The config key must match the one the arguments
         * property reads.
         */
        fun createIntent(
            ctx: Context,
            deviceId: String,
            activityGoalArguments: ActivityGoalArguments
        ): Intent =
            Intent(ctx, SettingsActivityGoalActivity::class.java)
                .putExtra("KEY_DEVICE_ID", deviceId)
                .putExtra("KEY_ACTIVITY_GOAL_CONFIG", activityGoalArguments)
    }
}
