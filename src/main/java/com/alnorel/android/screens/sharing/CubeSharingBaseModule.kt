/*
 * Builds the cube use cases and repositories that the main, family, friends and public sharing
 * screens draw on, each annotated with the per-activity scope. Every use case created here gets
 * Schedulers.io() as its worker scheduler and the Android main thread as its result scheduler. The
 * data path runs from PrivateApi into a repository, then into a use case that maps entities to
 * models through a mapper picked by a qualifier annotation. Repositories are built here as well,
 * so use cases depend on repository interfaces and not on the Impl classes.
 */
package com.alnorel.android.screens.sharing

import android.content.SharedPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.model.Mapper
import com.alnorel.android.core.network.CubeRepositoryImpl
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.core.network.entity.cube.CubeSettings
import com.alnorel.android.core.network.entity.user.SharingMember
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.CubeModel
import com.alnorel.android.model.CubeModelMapperQualifier
import com.alnorel.android.model.CubeSettingsMapperQualifier
import com.alnorel.android.model.CubeSettingsModel
import com.alnorel.android.model.SharingMemberMapperQualifier
import com.alnorel.android.model.SharingMemberModel
import com.alnorel.android.repositories.CubeFamilyMembersRepository
import com.alnorel.android.repositories.CubeFamilyMembersRepositoryImpl
import com.alnorel.android.repositories.CubeFriendsMembersRepository
import com.alnorel.android.repositories.CubeFriendsMembersRepositoryImpl
import com.alnorel.android.screens.camera.settings.CubeUseCase
import com.alnorel.android.screens.profile.settings.ptt.AudioSettingsRepository

object CubeSharingBaseModule {

    /**
     * The mapper chosen by CubeSettingsMapperQualifier is the same one the friends and public
     * update use cases receive, so every screen turns CubeSettings into CubeSettingsModel the same
     * way.
     */
    @PerActivity
    fun provideCubeSettingsUseCase(
        cubeRepository: CubeRepository,
        audioSettingsRepository: AudioSettingsRepository,
        @CubeSettingsMapperQualifier
        cubeSettingsModelMapper: Mapper<CubeSettings, CubeSettingsModel>
    ): CubeSettingsUseCase {
        return CubeSettingsUseCase(
            cubeRepository,
            audioSettingsRepository,
            cubeSettingsModelMapper,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * CubeModelMapperQualifier picks the Cube-to-CubeModel mapper; CubeUseCase is requested by all
     * four sharing presenters.
     */
    @PerActivity
    fun provideCubeUseCase(
        cubeRepository: CubeRepository,
        @CubeModelMapperQualifier
        cubeModelMapper: Mapper<Cube, CubeModel>
    ): CubeUseCase {
        return CubeUseCase(
            cubeRepository,
            cubeModelMapper,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * The family and friends use cases share the SharingMemberMapperQualifier mapper, so both
     * member lists map SharingMember entries alike.
     */
    @PerActivity
    fun provideCubeFamilyMembersUseCase(
        cubeFamilyMembersRepository: CubeFamilyMembersRepository,
        @SharingMemberMapperQualifier
        sharingMemberModelMapper: Mapper<SharingMember, SharingMemberModel>
    ): CubeFamilyMembersUseCase {
        return CubeFamilyMembersUseCase(
            cubeFamilyMembersRepository,
            sharingMemberModelMapper,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * The family repository needs only PrivateApi, unlike CubeRepository, which also takes
     * preferences and Gson.
     */
    @PerActivity
    fun provideCubeFamilyMembersRepository(privateApi: PrivateApi): CubeFamilyMembersRepository {
        return CubeFamilyMembersRepositoryImpl(privateApi)
    }

    /**
     * Built like the family use case, but backed by the friends repository.
     */
    @PerActivity
    fun provideCubeFriendsMembersUseCase(
        cubeFriendsMembersRepository: CubeFriendsMembersRepository,
        @SharingMemberMapperQualifier
        sharingMemberMapper: Mapper<SharingMember, SharingMemberModel>
    ): CubeFriendsMembersUseCase {
        return CubeFriendsMembersUseCase(
            cubeFriendsMembersRepository,
            sharingMemberMapper,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }

    @PerActivity
    fun provideCubeFriendsMembersRepository(privateApi: PrivateApi): CubeFriendsMembersRepository {
        return CubeFriendsMembersRepositoryImpl(privateApi)
    }

    /**
     * This one CubeRepository goes to both settings and cube use cases here and to the update use
     * cases in the friends and public modules. It combines the API with SharedPreferences and
     * Gson.
     */
    @PerActivity
    fun provideCubeRepository(
        privateApi: PrivateApi,
        preferences: SharedPreferences,
        gson: Gson
    ): CubeRepository {
        return CubeRepositoryImpl(privateApi, preferences, gson)
    }
}
