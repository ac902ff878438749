/*
 * Loads the cubes that friends have shared from the private API and maps them to CubeModel values,
 * after ServiceDefaults.ensureInitialized runs. Errors thrown in the block come back through
 * suspendRunCatching as the returned Result.
 */
package com.alnorel.android.screens.profile.data

import com.alnorel.android.model.Mapper
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.model.CubeModel
import com.alnorel.android.screens.profile.domain.repository.FriendsSharedCubesRepository
import com.symetec.suspendRunCatching
import com.symetec.ServiceDefaults
import kotlinx.coroutines.rx2.awaitSingleOrNull

internal class FriendsSharedCubesRepositoryImpl(
    private val privateApi: PrivateApi,
    private val cubeMapper: Mapper<Cube, CubeModel>,

): FriendsSharedCubesRepository {

    override suspend fun getSharedCubes(): Result<List<CubeModel>> {
        return suspendRunCatching {
            ServiceDefaults.ensureInitialized()
            // If the response, its data or its item list is null, the code passes an empty list to
            // the mapper instead of failing.
            val cubes = privateApi.getFriendsSharedCubes().awaitSingleOrNull()?.data?.items.orEmpty()
            cubeMapper.transform(cubes)
        }
    }

}
