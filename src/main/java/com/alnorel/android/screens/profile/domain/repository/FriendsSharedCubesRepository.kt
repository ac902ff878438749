package com.alnorel.android.screens.profile.domain.repository

import com.alnorel.android.model.CubeModel

/**
 * Failures are returned inside the Result, not thrown to the caller.
 */
interface FriendsSharedCubesRepository {
    /**
     * Returns the cubes shared with the user by friends
     */
    suspend fun getSharedCubes(): Result<List<CubeModel>>
}
