/*
 * Sends the current user's identity and profile fields to Mixpanel as a deferred Completable. The
 * caller must call setUserProfile before the Completable is built, because the stored profile is
 * read once at build time. The same JSON object is registered as super properties and also set on
 * the people profile.
 */
package com.alnorel.android.analytics

import com.mixpanel.android.mpmetrics.MixpanelAPI
import io.reactivex.Completable
import io.reactivex.Scheduler
import com.alnorel.android.core.network.entity.user.UserProfile
import com.alnorel.android.screens.rx.CompletableUseCase2

class MixpanelSendDataUseCase(
    private val mixpanelApi: MixpanelAPI,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : CompletableUseCase2(threadExecutor, postExecutionThread) {

    /**
     * Null until setUserProfile runs, and stays unset for each new instance.
     */
    private var userProfile: UserProfile? = null

    fun setUserProfile(userProfile: UserProfile) {
        this.userProfile = userProfile
    }

    override fun buildUseCaseCompletable(): Completable {
        // Throws while the Completable is being built, not on subscribe, if no profile was set.
        val user = userProfile
            ?: throw IllegalArgumentException("mUser == null")

        return Completable
            .fromCallable {
                mixpanelApi.identify(user.id.toString())

                val people = mixpanelApi.people
                people.identify(user.id.toString())

                val userProperties = org.json.JSONObject()
                userProperties.put("\$email", user.email)
                userProperties.put("\$name", user.name)
                // The full name goes into both the first and last name fields, with no split.
                userProperties.put("\$first_name", user.name)
                userProperties.put("\$last_name", user.name)
                userProperties.put("\$username", user.username)

                mixpanelApi.registerSuperProperties(userProperties)
                people.set(userProperties)
            }
    }
}
