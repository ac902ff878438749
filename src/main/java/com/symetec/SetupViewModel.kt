/*
 * Drives a six-step setup pager. Creation starts a background fetch of all fountains, whose
 * outcome sets the flag and the step list. UI events come in through handleEvent: Next and Back
 * only emit navigation effects with the target index, while PageSelected stores the page. Reaching
 * page 3 after a successful load starts a single fetch of a survey URI into the state.
 */
package com.symetec

import androidx.lifecycle.viewModelScope
import com.alnorel.android.mvvm.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SetupViewModel(
    private val fountainInteractor: FountainMaintenanceUseCase,
    private val attributionSurveyUseCase: UriProvider,
) : BaseViewModel<SetupEvent, SetupUiState, SetupEffect>() {

    /**
     * Set when the survey fetch starts and never cleared, so at most one fetch runs per view
     * model, even if it fails.
     */
    private var attributionSurveyJob: Job? = null

    /**
     * Loading starts on creation, so flag stays null only until fetchAllFountains completes.
     */
    init {
        loadFountainSetup()
    }

    /**
     * flag null means loading has not finished, true means success and false means failure; steps
     * stay empty until success.
     */
    override fun initialState(): SetupUiState = SetupUiState(
        flag = null,
        steps = emptyList(),
        page = 0,
        uri = null
    )

    override fun handleEvent(event: SetupEvent) {
        when (event) {
            SetupEvent.NextClicked -> goToNextPage()
            SetupEvent.BackClicked -> goToPreviousPage()
            is SetupEvent.PageSelected -> setPage(event.page)
        }
    }

    private fun loadFountainSetup() {
        viewModelScope.launch(ServiceDefaults.ioContext) {
            fountainInteractor.fetchAllFountains()
                .onSuccess {
                    // The fetched fountains are not used; success only marks the flag and fills
                    // the fixed six-step list.
                    reduceState {
                        copy(
                            flag = true,
                            steps = buildSteps()
                        )
                    }
                }.exceptionOrNull()?.let {
                    // After logging, flag becomes false and steps keep whatever they held before.
                    PlottLogger.errorLazy("FountainSetupViewModel", it) { "An error occurred during a Fountain setup" }
                    reduceState {
                        copy(
                            flag = false
                        )
                    }
                }
        }
    }

    private fun buildSteps(): List<SetupStep> =
        listOf(
            SetupStep(
                R.string.fountain_setup_step1_title,
                R.string.fountain_setup_step1_description,
                R.drawable.fountain_setup_step1
            ),
            SetupStep(
                R.string.fountain_setup_step2_title,
                R.string.fountain_setup_step2_description,
                R.drawable.fountain_setup_step2
            ),
            SetupStep(
                R.string.fountain_setup_step3_title,
                R.string.fountain_setup_step3_description,
                R.drawable.fountain_setup_step3
            ),
            SetupStep(
                R.string.fountain_setup_step4_title,
                R.string.fountain_setup_step4_description,
                R.drawable.fountain_setup_step4
            ),
            SetupStep(
                R.string.fountain_setup_step5_title,
                R.string.fountain_setup_step5_description,
                R.drawable.fountain_setup_step5
            ),
            SetupStep(
                R.string.fountain_setup_step6_title,
                R.string.fountain_setup_step6_description,
                R.drawable.fountain_setup_step6
            )
        )

    /**
     * The page is not changed here; from page 0 the effect is NavigateBack(-1), and the index only
     * updates when the UI sends PageSelected.
     */
    private fun goToPreviousPage() {
        emitEffect(SetupEffect.NavigateBack(currentState().page - 1))
    }

    private fun goToNextPage() {
        emitEffect(SetupEffect.NavigateForward(currentState().page + 1))
    }

    private fun setPage(page: Int) {
        reduceState { withPage(page = page) }
        // Only page index 3, the fourth step, triggers the survey check; later visits are ignored
        // once a job exists.
        if (page == 3) {
            checkAttributionSurvey()
        }
    }

    private fun SetupUiState.withPage(page: Int) = copy(page = page)

    private fun checkAttributionSurvey() {
        // If page 3 is reached while loading is unfinished or failed, no job is created, so a
        // later visit after a successful load can still start it.
        if (currentState().flag == true && attributionSurveyJob == null) {
            attributionSurveyJob = viewModelScope.launch(ServiceDefaults.ioContext) {
                // A failure is only logged and uri stays null.
                suspendRunCatching {
                    attributionSurveyUseCase.fetchUri()
                }.onFailure { error ->
                    PlottLogger.errorLazy("FountainSetupViewModel", error) { "Cannot check attribution survey!" }
                }.onSuccess { uri ->
                    reduceState {
                        copy(
                            uri = uri
                        )
                    }
                }
            }
        }
    }
}
