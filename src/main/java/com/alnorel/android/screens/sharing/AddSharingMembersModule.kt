/*
 * Dagger module that wires the add-sharing-member screen. Repositories backed by PrivateApi feed
 * the use cases, and the use cases plus an error handler feed AddSharingMemberPresenter. Every
 * binding is @PerActivity, so one component instance creates each object at most once and shares
 * it; for example, one CubeRepository serves CubeUseCase however often it is requested.
 * PrivateApi, SharedPreferences, Gson and the qualified mappers are not provided here and must
 * come from elsewhere in the graph.
 */
package com.alnorel.android.screens.sharing

import android.content.SharedPreferences
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.gson.Gson
import com.alnorel.android.model.Mapper
import com.alnorel.android.core.network.CubeRepositoryImpl
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.core.network.entity.user.SharingMember
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.CubeModel
import com.alnorel.android.model.CubeModelMapperQualifier
import com.alnorel.android.model.SharingMemberMapperQualifier
import com.alnorel.android.model.SharingMemberModel
import com.alnorel.android.repositories.CubeFamilyMembersRepository
import com.alnorel.android.repositories.CubeFamilyMembersRepositoryImpl
import com.alnorel.android.repositories.CubeFriendsMembersRepository
import com.alnorel.android.repositories.CubeFriendsMembersRepositoryImpl
import com.alnorel.android.repositories.FamilyCubeMemberCreateRepository
import com.alnorel.android.repositories.FamilyCubeMemberCreateRepositoryImpl
import com.alnorel.android.repositories.FriendCubeMemberCreateRepository
import com.alnorel.android.repositories.FriendCubeMemberCreateRepositoryImpl
import com.alnorel.android.repositories.ISearchUserByNameRepository
import com.alnorel.android.repositories.SearchUserByNameRepository
import com.alnorel.android.screens.ErrorHandler
import com.alnorel.android.screens.camera.settings.CubeUseCase
import dagger.Module
import dagger.Provides

@Module
object AddSharingMembersModule {
    /**
     * Each repository binding exposes the interface type, so consumers ask for the interface and
     * get the implementation built on PrivateApi.
     */
    @PerActivity
    @Provides
    fun provideFamilyCubeMemberCreateRepository(privateApi: PrivateApi): FamilyCubeMemberCreateRepository {
        return FamilyCubeMemberCreateRepositoryImpl(privateApi)
    }

    @PerActivity
    @Provides
    fun provideFriendCubeMemberCreateRepository(privateApi: PrivateApi): FriendCubeMemberCreateRepository {
        return FriendCubeMemberCreateRepositoryImpl(privateApi)
    }

    @PerActivity
    @Provides
    fun provideCubeFamilyMembersRepository(privateApi: PrivateApi): CubeFamilyMembersRepository {
        return CubeFamilyMembersRepositoryImpl(privateApi)
    }

    @PerActivity
    @Provides
    fun provideCubeFriendsMembersRepository(privateApi: PrivateApi): CubeFriendsMembersRepository {
        return CubeFriendsMembersRepositoryImpl(privateApi)
    }

    @PerActivity
    @Provides
    fun provideCubeRepository(privateApi: PrivateApi, preferences: SharedPreferences, gson: Gson): CubeRepository {
        return CubeRepositoryImpl(privateApi, preferences, gson)
    }

    @PerActivity
    @Provides
    fun provideErrorHandler(addSharingMemberErrorHandler: AddSharingMemberErrorHandler): ErrorHandler {
        return addSharingMemberErrorHandler
    }

    @PerActivity
    @Provides
    fun provideSearchUserByNameRepository(privateApi: PrivateApi): ISearchUserByNameRepository {
        return SearchUserByNameRepository(privateApi)
    }

    @PerActivity
    @Provides
    fun provideAddSharingMemberPresenter(cubeUseCase: CubeUseCase,
                                         sharingMembersUseCase: SharingMembersUseCase,
                                         searchUserByNameUseCase: SearchUserByNameUseCase,
                                         friendCubeMemberCreateUseCase: FriendCubeMemberCreateUseCase,
                                         familyCubeMemberCreateUseCase: FamilyCubeMemberCreateUseCase,
                                         errorHandler: ErrorHandler): AddSharingMemberPresenter {
        return AddSharingMemberPresenter(cubeUseCase, sharingMembersUseCase, searchUserByNameUseCase, friendCubeMemberCreateUseCase, familyCubeMemberCreateUseCase, errorHandler)
    }

    @PerActivity
    @Provides
    fun provideCubeUseCase(cubeRepository: CubeRepository,
                                      @CubeModelMapperQualifier cubeModelMapper: Mapper<Cube, CubeModel>): CubeUseCase {
        // Every use case here takes Schedulers.io() as its thread executor and AndroidSchedulers.mainThread() as its
        // post-execution thread. Both have type Scheduler, so swapping them still compiles.
        val useCase: Scheduler = Schedulers.io()
        val uiThread: Scheduler = AndroidSchedulers.mainThread()
        return CubeUseCase(cubeRepository, cubeModelMapper, useCase, uiThread)
    }

    @PerActivity
    @Provides
    fun provideFamilyCubeMemberCreateUseCase(repository: FamilyCubeMemberCreateRepository): FamilyCubeMemberCreateUseCase {
        val useCase: Scheduler = Schedulers.io()
        val uiThread: Scheduler = AndroidSchedulers.mainThread()
        return FamilyCubeMemberCreateUseCase(repository, useCase, uiThread)
    }

    @PerActivity
    @Provides
    fun provideFriendCubeMemberCreateUseCase(repository: FriendCubeMemberCreateRepository): FriendCubeMemberCreateUseCase {
        val useCase: Scheduler = Schedulers.io()
        val uiThread: Scheduler = AndroidSchedulers.mainThread()
        return FriendCubeMemberCreateUseCase(repository, useCase, uiThread)
    }

    @PerActivity
    @Provides
    fun provideSearchUserByNameUseCase(repository: ISearchUserByNameRepository): SearchUserByNameUseCase {
        val useCase: Scheduler = Schedulers.io()
        val uiThread: Scheduler = AndroidSchedulers.mainThread()
        return SearchUserByNameUseCase(repository, useCase, uiThread)
    }

    @PerActivity
    @Provides
    fun provideSharingMembersUseCase(cubeFamilyMembersRepository: CubeFamilyMembersRepository,
                                     cubeFriendsMembersRepository: CubeFriendsMembersRepository,
                                     @SharingMemberMapperQualifier sharingMemberMapper: Mapper<SharingMember, SharingMemberModel>): SharingMembersUseCase {
        val useCase: Scheduler = Schedulers.io()
        val uiThread: Scheduler = AndroidSchedulers.mainThread()
        return SharingMembersUseCase(cubeFamilyMembersRepository, cubeFriendsMembersRepository, sharingMemberMapper, useCase, uiThread)
    }
}
