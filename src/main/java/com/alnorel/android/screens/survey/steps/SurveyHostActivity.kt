/*
 * Runs a multi-step survey inside one activity, driven by a view model. Each emitted state names a
 * step number and a SurveyStep, and the activity either shows a new fragment in flContent under
 * the back-stack name "STEP_n" or pops back to that entry if it already exists. Fragment
 * callbacks, back presses and the close menu item are forwarded to the view model as events. The
 * view model's effects end the activity with a Result parcel stored under "KEY_RESULT_DATA".
 * Injection reads the SurveyFlow extra that createIntent writes, so an intent without it cannot
 * start the activity.
 */
package com.alnorel.android.screens.survey.steps

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.appbar.MaterialToolbar
import javax.inject.Provider
import dev.chrisbanes.insetter.Insetter
import com.alnorel.android.R
import com.alnorel.android.mvvm.viewModelsFromProvider
import com.alnorel.android.screens.BaseActivity
import com.alnorel.android.screens.announcement.survey.SurveyStep
import com.alnorel.android.screens.announcement.survey.SurveyStep.Feedback
import com.alnorel.android.screens.announcement.survey.SurveyStep.NpsFeedbackStepSelector
import com.alnorel.android.screens.announcement.survey.SurveyStep.NpsScore
import com.alnorel.android.screens.announcement.survey.SurveyStep.NpsThankYouStepSelector
import com.alnorel.android.screens.announcement.survey.SurveyStep.ThankYou
import com.alnorel.android.screens.navigation.appbarcustomisation.AppBarCustomisation
import com.alnorel.android.screens.navigation.appbarcustomisation.AppBarCustomizable
import com.alnorel.android.screens.navigation.appbarcustomisation.AppBarCustomizableInstanceProvider
import com.alnorel.android.screens.survey.data.SurveyFeedback
import com.alnorel.android.screens.survey.gratitude.GratitudeFragment
import com.alnorel.android.screens.survey.nps.NpsScoreFragment
import com.alnorel.android.screens.survey.questionnaire.QuestionnaireFragment
import com.alnorel.android.screens.survey.steps.SurveyHostContract.Effect.CancelSurvey
import com.alnorel.android.screens.survey.steps.SurveyHostContract.Effect.FinishSurvey
import com.alnorel.android.screens.survey.steps.SurveyHostContract.Event
import com.alnorel.android.screens.survey.steps.SurveyHostContract.State
import com.alnorel.android.screens.survey.steps.SurveyHostContract.SurveyFlow
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

class SurveyHostActivity : BaseActivity(),
    AppBarCustomizable,
    AppBarCustomizableInstanceProvider,
    GratitudeFragment.Listener,
    QuestionnaireFragment.Listener,
    NpsScoreFragment.Listener {

    @Inject
    lateinit var viewModelProvider: Provider<SurveyHostViewModel>
    private val viewModel by viewModelsFromProvider { viewModelProvider }

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    override lateinit var toolbar: MaterialToolbar

    override fun injectDependencies() {
        super.injectDependencies()
        // requireNotNull throws IllegalArgumentException if the intent lacks a SurveyFlow under
        // "KEY_SURVEY_FLOW", the same key createIntent writes.
        DaggerSurveyHostComponent.factory()
            .create(
                applicationComponent = alnorelApplicationComponent,
                surveyFlow = requireNotNull(
                    IntentCompat.getParcelableExtra(intent, "KEY_SURVEY_FLOW", SurveyFlow::class.java)
                ),
            )
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is drawn behind the system bars; applyWindowInsets then pads the content view so
        // nothing sits under them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_survey)

        toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // Clears the navigation icon so the toolbar shows no up button; leaving goes through back
        // or the close menu item.
        toolbar.navigationIcon = null

        // This enabled callback takes over system back, so back neither pops fragments nor
        // finishes by itself; the view model decides through its states and effects.
        onBackPressedDispatcher.addCallback(this) {
            viewModel.sendEvent(Event.OnBackPressed)
        }

        subscribeToState()
        subscribeToEffects()
        applyWindowInsets()
    }

    private fun applyWindowInsets() {
        val content = findViewById<View>(android.R.id.content)
        Insetter.builder()
            .padding(WindowInsetsCompat.Type.systemBars())
            .applyToView(content)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.survey_close_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The item is passed to super unchanged, so the return value is whatever super gives; also
     * only adds the side effect of sending OnClosePressed for itemClose.
     */
    override fun onOptionsItemSelected(item: MenuItem) = super.onOptionsItemSelected(
        item.also {
            when (it.itemId) {
                R.id.itemClose -> viewModel.sendEvent(Event.OnClosePressed)
            }
        }
    )

    /**
     * Shows the app bar whatever the customisation holds; no other field of it is read here.
     */
    override fun applyCustomisation(customisation: AppBarCustomisation) {
        customisation.show()
    }

    private fun subscribeToState() {
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and restarts on the next
            // start, so fragment transactions are only made while started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.observeState().collect { state ->
                    when (state) {
                        State.Default -> {}

                        is State.Step -> {
                            // For example, a stepNumber of 3 gives the back-stack name "STEP_3",
                            // which commitFragment later stores with addToBackStack.
                            val stepName = "STEP_%d".format(state.stepNumber)
                            val isInBackStack = hasBackStackEntry(stepName)
                            // With flags 0 the named entry stays and only the entries added after
                            // it are popped. For example, with STEP_1, STEP_2 and STEP_3 on the
                            // stack, a state for step 1 leaves STEP_1 on top.
                            if (isInBackStack) {
                                // Return to the already shown step instead of adding it again
                                supportFragmentManager.popBackStackImmediate(
                                    stepName,
                                    0
                                )
                            } else {
                                // A step number not yet on the back stack is always shown as a new
                                // fragment, even if it is lower than the current one.
                                showStep(state.surveyStep, stepName)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Scans every back-stack entry by name and returns true on the first match; an empty back
     * stack returns false.
     */
    private fun hasBackStackEntry(name: String): Boolean {
        val entryCount = supportFragmentManager.backStackEntryCount
        return if (entryCount >= 1) {
            (0 until entryCount).map { index ->
                supportFragmentManager.getBackStackEntryAt(index)
            }.any { it.name == name }
        } else {
            false
        }
    }

    private fun showStep(step: SurveyStep, name: String) {
        // Only Feedback, ThankYou and NpsScore map to fragments. The two selector types throw
        // IllegalStateException through error(), which ends the state collection, so the view
        // model must resolve them before emitting.
        val fragment = when (step) {
            is Feedback -> QuestionnaireFragment.newInstance(step)
            is ThankYou -> GratitudeFragment.newInstance(
                GratitudeFragment.Data(
                    imageRes = step.imageRes,
                    title = step.title,
                    hasUnderReviewSection = step.hasUnderReviewSection,
                    tooltip = step.tooltip?.run {
                        // Renames the step's iconRes and message to the fragment's imageRes and
                        // text; a null tooltip stays null.
                        GratitudeFragment.Data.Tooltip(imageRes = iconRes, text = message)
                    },
                    positiveButtonText = step.positiveButton.title,
                    negativeButtonText = step.negativeButton?.title,
                )
            )

            is NpsScore -> NpsScoreFragment.newInstance(
                NpsScoreFragment.NpsDetails(
                    initialScore = step.initialScore,
                    title = step.title,
                    imageRes = step.imageRes,
                    primaryButtonText = step.primaryButton.title,
                )
            )

            is NpsFeedbackStepSelector -> error(
                message = "SurveyStep.NpsFeedbackDetails is a container so the ViewModel should " +
                        "send the proper SurveyStep.Feedback instead"
            )

            is NpsThankYouStepSelector -> error(
                message = "SurveyStep.NpsThankYouDetails is a container so the ViewModel should " +
                        "send the proper SurveyStep.ThankYou instead"
            )
        }

        commitFragment(fragment, name)
    }

    private fun commitFragment(fragment: Fragment, name: String) {
        supportFragmentManager.beginTransaction().apply {
            // The arguments are enter, exit, pop-enter and pop-exit. A new step slides in from the
            // right and slides out to the right when popped; the two zeros mean no animation for
            // the other cases.
            setCustomAnimations(
                R.anim.enter_from_right,
                0,
                0,
                R.anim.exit_to_right,
            )
            // replace removes the fragment currently in flContent. Because addToBackStack is used,
            // popping the entry restores that fragment, and the name lets hasBackStackEntry find
            // it.
            replace(R.id.flContent, fragment)
            addToBackStack(name)
        }.commit()
    }

    private fun subscribeToEffects() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.observeEffects().collect { effect ->
                    when (effect) {
                        is FinishSurvey -> {
                            // canContinue true becomes CONTINUE; false becomes FINISH.
                            val action = if (effect.canContinue) {
                                Result.Action.CONTINUE
                            } else {
                                Result.Action.FINISH
                            }
                            setResult(
                                RESULT_OK,
                                Intent().apply { putExtra("KEY_RESULT_DATA", Result(action)) }
                            )
                            finish()
                        }

                        // A cancelled survey also reports RESULT_OK, so the caller can tell it
                        // apart only by the FINISH action, which matches a FinishSurvey with
                        // canContinue false.
                        CancelSurvey -> {
                            setResult(
                                RESULT_OK,
                                Intent().apply { putExtra("KEY_RESULT_DATA", Result(Result.Action.FINISH)) }
                            )
                            finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the same event as onSecondaryButtonClick, so both callbacks are handled alike by the
     * view model.
     */
    override fun onNegativeButtonClick() {
        viewModel.sendEvent(Event.SurveySecondaryButtonClick)
    }

    override fun onSecondaryButtonClick() {
        viewModel.sendEvent(Event.SurveySecondaryButtonClick)
    }

    override fun onPositiveButtonClick() {
        viewModel.sendEvent(Event.SurveyPrimaryButtonClick)
    }

    override fun onFeedbackGiven(surveyFeedback: SurveyFeedback) {
        viewModel.sendEvent(Event.SurveyFeedbackGiven(surveyFeedback))
    }

    /**
     * The score is forwarded unchanged, with no range check in this activity.
     */
    override fun onScoreSelected(userScore: Int) {
        viewModel.sendEvent(Event.NpsFeedbackScoreGiven(userScore))
    }

    /**
     * Parcelable result returned to the caller under "KEY_RESULT_DATA"; it carries only the chosen
     * action.
     */
    @Parcelize
    data class Result(val action: Action) : Parcelable {
        enum class Action {
            CONTINUE,

            FINISH
        }
    }

    companion object {
        /**
         * Puts the flow under the key injectDependencies reads, so this is the intent the activity
         * expects to be started with.
         */
        fun createIntent(ctx: Context, flow: SurveyFlow) = Intent(ctx, SurveyHostActivity::class.java)
            .apply {
                putExtra("KEY_SURVEY_FLOW", flow)
            }
    }
}
