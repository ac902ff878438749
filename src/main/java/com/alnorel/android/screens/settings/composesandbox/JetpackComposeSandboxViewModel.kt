/*
 * Drives the Compose sandbox screen from an empty notification list: each Event either emits a
 * snackbar effect or replaces the list held in State.
 */
package com.alnorel.android.screens.settings.composesandbox

import com.alnorel.android.mvvm.BaseViewModel

class JetpackComposeSandboxViewModel :
    BaseViewModel<Event, State, Effect>() {

    /**
     * Three identical items, so LoadNotifications always resets the list to three entries.
     */
    private val jetpackNotifications = listOf(
        NotificationItem.DailyDairy,
        NotificationItem.DailyDairy,
        NotificationItem.DailyDairy,
    )

    override fun initialState(): State = State(emptyList())

    override fun handleEvent(event: Event) {
        when (event) {
            Event.ButtonClicked -> emitEffect(Effect.ShowSnackbar)

            Event.LoadNotifications -> reduceState { val state = this
                state.copy(jetpackNotifications)
            }

            Event.RemoveNotification -> reduceState { val state = this
                // drop(1) removes the first item, and on an empty list it returns an empty list,
                // so extra removals do not fail.
                val notifications = state.notifications.drop(1)
                state.copy(notifications)
            }
        }
    }
}
