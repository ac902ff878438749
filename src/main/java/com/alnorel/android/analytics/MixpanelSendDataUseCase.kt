package com.alnorel.android.analytics

import com.symetec.MixpanelApi
import com.symetec.PendingWriteOperation
import com.symetec.Scheduler
import com.alnorel.android.core.network.entity.user.UserProfile
import com.alnorel.android.screens.rx.CompletableUseCase2

class MixpanelSendDataUseCase(
    private val mixpanelApi: MixpanelApi,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : CompletableUseCase2(threadExecutor, postExecutionThread) {

    /**
     * Must be set through setUserProfile before the operation is built, or building throws.
     */
    private var userProfile: UserProfile? = null

    fun setUserProfile(userProfile: UserProfile) {
        this.userProfile = userProfile
    }

    override fun buildUseCaseCompletable(): PendingWriteOperation {
        // Read once into a local so the callable uses the profile present at build time, even if
        // it is replaced later.
        val user = userProfile
            ?: throw IllegalArgumentException("mUser == null")

        return PendingWriteOperation
            .fromCallable {
                // The user id string serves as the identity for both the main API and the people
                // profile.
                mixpanelApi.identify(user.id.toString())

                val people = mixpanelApi.people()
                people.identify(user.id.toString())

                val userProperties = mixpanelApi.newUserProperties()
                userProperties.put("\$email", user.email)
                userProperties.put("\$name", user.name)
                userProperties.put("\$first_name", user.name)
                userProperties.put("\$last_name", user.name)
                userProperties.put("\$username", user.username)

                // The same property set is registered as super properties and also set on the
                // identified people profile.
                mixpanelApi.registerSuperProperties(userProperties)
                people.set(userProperties)
            }
    }
}
