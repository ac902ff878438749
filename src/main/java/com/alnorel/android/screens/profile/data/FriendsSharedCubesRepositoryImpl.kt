package com.alnorel.android.screens.profile.data

import com.alnorel.android.common.old.mapper.Mapper
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.model.CubeModel
import com.alnorel.android.screens.profile.domain.repository.FriendsSharedCubesRepository
import com.symetec.ContextRunner
import com.symetec.ServiceDefaults
import com.symetec.awaitFirst

internal class FriendsSharedCubesRepositoryImpl(
    private val privateApi: PrivateApi,
    private val cubeMapper: Mapper<Cube, CubeModel>,

): FriendsSharedCubesRepository {

    override suspend fun getFriendsSharedCubes(): Result<List<CubeModel>> {
        return ContextRunner.runCatching {
            // Called before the request so initialization comes first.
            ServiceDefaults.ensureInitialized()
            // A null first value, missing data or missing items all become an empty list, so the
            // mapper never receives null.
            val cubes = privateApi.getFriendsSharedCubes().awaitFirst()?.data?.items.orEmpty()
            cubeMapper.transform(cubes)
        }
    }

}
