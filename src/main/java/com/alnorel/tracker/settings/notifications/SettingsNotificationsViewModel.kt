/*
 * Drives the notification settings screen. UiReady fills the state from the repository's cached
 * settings. Each toggle event builds a full NotificationsSettings from the current Config and
 * sends it to the repository on the IO dispatcher, showing Loading while it waits. On success the
 * state takes the returned settings. On failure an error effect is emitted, the state reverts to
 * the cached settings, and the error is reported.
 */
package com.alnorel.tracker.settings.notifications

import androidx.lifecycle.viewModelScope
import com.symetec.DomainErrors
import com.symetec.ErrorReporter
import com.symetec.NotificationsSettings
import com.symetec.SettingsConfig
import com.symetec.SettingsRepository
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.tracker.settings.notifications.SettingsNotificationsEffect.ShowError
import com.alnorel.tracker.settings.notifications.SettingsNotificationsEvent.NotificationsState
import com.alnorel.tracker.settings.notifications.SettingsNotificationsEvent.NotificationsState.NotificationType.ALL
import com.alnorel.tracker.settings.notifications.SettingsNotificationsEvent.NotificationsState.NotificationType.FENCES_ENTER
import com.alnorel.tracker.settings.notifications.SettingsNotificationsEvent.NotificationsState.NotificationType.FENCES_EXIT
import com.alnorel.tracker.settings.notifications.SettingsNotificationsEvent.NotificationsState.NotificationType.HEALTH_GOALS
import com.alnorel.tracker.settings.notifications.SettingsNotificationsEvent.UiReady
import com.alnorel.tracker.settings.notifications.SettingsNotificationsState.Config
import com.alnorel.tracker.settings.notifications.SettingsNotificationsState.Loading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SettingsNotificationsViewModel(
    private val settingsRepository: SettingsRepository
) : BaseViewModel<SettingsNotificationsEvent, SettingsNotificationsState, SettingsNotificationsEffect>() {

    /**
     * The screen stays Loading until UiReady arrives, and any toggle sent before then is ignored
     * because handling a toggle needs a Config.
     */
    override fun initialState(): SettingsNotificationsState = Loading

    override fun handleEvent(event: SettingsNotificationsEvent) {
        when (event) {
            UiReady -> setState {
                // Throws if no settings are cached yet, so the cache must be filled before the
                // screen sends UiReady.
                val settingsConfig = requireNotNull(settingsRepository.cachedSettings)
                settingsConfig.toConfig()
            }
            is NotificationsState -> handleNotificationsToggle(event)
        }
    }

    /**
     * Only the field that matches event.type takes the new value, and the other three are copied
     * from the current Config. For example, FENCES_EXIT set to false while all four are on sends
     * true for every field except virtualFencesExit. If the state is not a Config, such as Loading
     * during an earlier update, the toggle is dropped.
     */
    private fun handleNotificationsToggle(event: NotificationsState) {
        (currentState as? Config)?.let { configState ->
            val notifications = NotificationsSettings(
                healthGoals = if (event.type == HEALTH_GOALS) event.isEnabled else configState.healthGoals,
                virtualFencesEnter = if (event.type == FENCES_ENTER) event.isEnabled else configState.virtualFencesEnter,
                virtualFencesExit = if (event.type == FENCES_EXIT) event.isEnabled else configState.virtualFencesExit,
                areNotificationsEnabled = if (event.type == ALL) event.isEnabled else configState.areNotificationsEnabled
            )

            viewModelScope.launch(Dispatchers.IO) {
                // The request runs in a child coroutine, and the parent then sets Loading and
                // waits for that coroutine to finish.
                val notificationsUpdate = async {
                    val result = settingsRepository.updateNotificationsSettings(
                        event.deviceId,
                        notifications
                    )
                    result.onSuccess { setState { it.toConfig() } }
                    result.onFailure {
                        val error = DomainErrors.DomainError(it)
                        emitEffect(ShowError(error))
                        // Falls back to the cached settings so the switches show the last known
                        // values, and throws if nothing is cached.
                        setState {
                            val config = requireNotNull(settingsRepository.cachedSettings)
                            config.toConfig()
                        }
                        ErrorReporter.report(error, "SettingsNotificationsViewModel", "Error on update notifications")
                    }
                }
                setState { Loading }
                notificationsUpdate.await()
            }
        }
    }

    /**
     * Activity streak notifications back the healthGoals switch.
     */
    private fun SettingsConfig.toConfig() = Config(
        areNotificationsEnabled = areNotificationsEnabled,
        virtualFencesEnter = areFenceEnterNotificationsEnabled,
        virtualFencesExit = areFenceExitNotificationsEnabled,
        healthGoals = areActivityStreakNotificationsEnabled
    )
}
