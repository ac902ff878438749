package com.alnorel.android.screens.onboarding.domain

interface OnboardingTrackerRepository {

    suspend fun loadTrackerData(): OnboardingTrackerData?

    suspend fun saveTrackerData(onboardingTrackerData: OnboardingTrackerData)

    suspend fun clearTrackerData()

    suspend fun skipAction(actionType: OnboardingActionType)

    suspend fun completeAction(actionType: OnboardingActionType)

    suspend fun refreshAction(initData: OnboardingTrackerInitData?, actionType: OnboardingActionType)

    /**
     * initData is nullable here, while mapAction needs non-null init data to compute availability.
     */
    suspend fun fetchAction(initData: OnboardingTrackerInitData?, actionType: OnboardingActionType): OnboardingAction?
}
