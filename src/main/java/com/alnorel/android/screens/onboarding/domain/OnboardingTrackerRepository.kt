/*
 * Declares suspending operations to read, save or clear stored tracker data and to skip, complete,
 * initialize or fetch one action by its type; the last two also receive device init data.
 */
package com.alnorel.android.screens.onboarding.domain

interface OnboardingTrackerRepository {

    suspend fun getTrackerData(): OnboardingTrackerData?

    suspend fun saveTrackerData(onboardingTrackerData: OnboardingTrackerData)

    suspend fun clearTrackerData()

    suspend fun skipAction(actionType: OnboardingActionType)

    suspend fun completeAction(actionType: OnboardingActionType)

    suspend fun initAction(initData: OnboardingTrackerInitData, actionType: OnboardingActionType)

    suspend fun fetchAction(initData: OnboardingTrackerInitData, actionType: OnboardingActionType): OnboardingAction?
}
