/*
 * Builds the objects of the profile settings screen: repositories over PrivateApi,
 * SharedPreferences, Context and Gson, the use cases that wrap them, and the presenter that
 * receives those use cases. Requests go from presenter to use case to repository, and some
 * repositories feed more than one use case. INotificationSettingsRepository serves both the get
 * and the update notification use cases, and CareRepository serves both animated-preview use
 * cases. Every use-case provider here passes Schedulers.io() and then
 * AndroidSchedulers.mainThread() as its last two constructor arguments.
 */
package com.alnorel.android.screens.profile.settings

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.messaging.FirebaseMessaging
import dagger.Lazy
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.gson.Gson
import com.alnorel.android.core.account.AccountManager
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.core.network.CubeRepositoryImpl
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.di.PerActivity
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.repositories.CoverUpdateRepository
import com.alnorel.android.repositories.ICoverUpdateRepository
import com.alnorel.android.repositories.INotificationSettingsRepository
import com.alnorel.android.repositories.IUpdateProfileSettingsRepository
import com.alnorel.android.repositories.NotificationSettingsRepository
import com.alnorel.android.repositories.UpdateProfileSettingsRepository
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.AllPersonalCamerasUseCase
import com.alnorel.android.screens.ErrorHandler
import com.alnorel.android.screens.geofence.GeofencesRepository
import com.alnorel.android.screens.geofence.PreferencesGeofencesRepository
import com.alnorel.android.screens.profile.domain.usecase.GetCurrentUserProfileUseCase
import com.alnorel.android.superapp.SuperappManager

object UserProfileSettingsModule {

    /**
     * The presenter sees this only as the ErrorHandler interface, while
     * ProfileSettingsErrorHandler gets Gson and Context to do its work.
     */
    @PerActivity
    fun provideErrorHandler(gson: Gson, context: Context): ErrorHandler {
        return ProfileSettingsErrorHandler(gson, context)
    }

    /**
     * SuperappManager arrives as a dagger Lazy, so building this use case does not create it;
     * creation waits until the first get() call.
     */
    @PerActivity
    fun provideAppLogOutUseCase(accountManager: AccountManager,
                                privateApi: PrivateApi,
                                tokenRepository: TokenRepository,
                                geofencesRepository: GeofencesRepository,
                                superappManagerLazy: Lazy<SuperappManager>): AppLogOutUseCase {
        // FirebaseMessaging.getInstance() returns the default shared instance, not a new object
        // for this use case.
        val googleCloudMessaging = FirebaseMessaging.getInstance()
        val ioScheduler = Schedulers.io()
        val mainScheduler = AndroidSchedulers.mainThread()
        // The arguments follow the AppLogOutUseCase constructor order, and the two schedulers come
        // last.
        return AppLogOutUseCase(accountManager, privateApi, tokenRepository,
            geofencesRepository, superappManagerLazy, googleCloudMessaging, ioScheduler, mainScheduler)
    }

    @PerActivity
    fun provideAvatarUpdateUseCase(privateApi: PrivateApi, context: Context): AvatarUpdateUseCase {
        val ioScheduler = Schedulers.io()
        val mainScheduler = AndroidSchedulers.mainThread()
        return AvatarUpdateUseCase(privateApi, context, ioScheduler, mainScheduler)
    }

    /**
     * The constructor below takes tokenRepository before privateApi, which is the reverse of this
     * method's parameter order, so keep that order when editing.
     */
    @PerActivity
    fun provideChangeUserPasswordUseCase(privateApi: PrivateApi,
                                         tokenRepository: TokenRepository): ChangeUserPasswordUseCase {
        val ioScheduler = Schedulers.io()
        val mainScheduler = AndroidSchedulers.mainThread()
        return ChangeUserPasswordUseCase(tokenRepository, privateApi, ioScheduler, mainScheduler)
    }

    /**
     * The return type is the interface, so provideCoverUpdateUseCase depends only on
     * ICoverUpdateRepository and not on CoverUpdateRepository.
     */
    @PerActivity
    fun provideCoverUpdateRepository(privateApi: PrivateApi, context: Context): ICoverUpdateRepository {
        return CoverUpdateRepository(privateApi, context)
    }

    @PerActivity
    fun provideCoverUpdateUseCase(coverUpdateRepository: ICoverUpdateRepository): CoverUpdateUseCase {
        val ioScheduler = Schedulers.io()
        val mainScheduler = AndroidSchedulers.mainThread()
        return CoverUpdateUseCase(coverUpdateRepository, ioScheduler, mainScheduler)
    }

    /**
     * No other provider in this module takes a CubeRepository parameter.
     */
    @PerActivity
    fun provideCubeRepository(privateApi: PrivateApi, sharedPreferences: SharedPreferences, gson: Gson): CubeRepository {
        return CubeRepositoryImpl(privateApi, sharedPreferences, gson)
    }

    /**
     * The instance comes from the PreferencesGeofencesRepository.create factory, not from a
     * constructor, and its type matches the GeofencesRepository parameter of
     * provideAppLogOutUseCase.
     */
    @PerActivity
    fun provideGeofencesRepository(context: Context, gson: Gson): GeofencesRepository {
        return PreferencesGeofencesRepository.create(context, gson)
    }

    /**
     * This reads through the same CareRepository type that
     * provideSetAnimatedPreviewsSettingUseCase uses for writing.
     */
    @PerActivity
    fun provideGetAnimatedPreviewsSettingUseCase(careRepository: CareRepository): GetAnimatedPreviewsSettingUseCase {
        val ioScheduler = Schedulers.io()
        val mainScheduler = AndroidSchedulers.mainThread()
        return GetAnimatedPreviewsSettingUseCase(careRepository, ioScheduler, mainScheduler)
    }

    @PerActivity
    fun provideGetCurrentUserProfileUseCase(userProfileRepository: UserProfileRepository): GetCurrentUserProfileUseCase {
        val ioScheduler = Schedulers.io()
        val mainScheduler = AndroidSchedulers.mainThread()
        return GetCurrentUserProfileUseCase(userProfileRepository, ioScheduler, mainScheduler)
    }

    /**
     * Unlike provideUpdateNotificationSoundUseCase, this use case also receives Context in
     * addition to the repository.
     */
    @PerActivity
    fun provideGetNotificationSettingsUseCase(repository: INotificationSettingsRepository,
                                              context: Context): GetNotificationSettingsUseCase {
        val ioScheduler = Schedulers.io()
        val mainScheduler = AndroidSchedulers.mainThread()
        return GetNotificationSettingsUseCase(repository, context, ioScheduler, mainScheduler)
    }

    /**
     * The presenter gathers every use case plus AccountManager and UserProfileRepository. The
     * AppLogOutUseCase is received under the name serverLogOutUseCase.
     */
    @PerActivity
    fun providePresenter(accountManager: AccountManager,
                         coverUpdateUseCase: CoverUpdateUseCase,
                         getNotificationSettingsUseCase: GetNotificationSettingsUseCase,
                         updateNotificationSoundUseCase: UpdateNotificationSoundUseCase,
                         errorHandler: ErrorHandler,
                         changeUserPasswordUseCase: ChangeUserPasswordUseCase,
                         serverLogOutUseCase: AppLogOutUseCase,
                         updateUserProfileSettingsUseCase: UpdateUserProfileSettingsUseCase,
                         getUserProfileUseCase: GetCurrentUserProfileUseCase,
                         avatarUpdateUseCase: AvatarUpdateUseCase,
                         getAnimatedPreviewsSettingUseCase: GetAnimatedPreviewsSettingUseCase,
                         setAnimatedPreviewsSettingUseCase: SetAnimatedPreviewsSettingUseCase,
                         allPersonalCamerasUseCase: AllPersonalCamerasUseCase,
                         userProfileRepository: UserProfileRepository
    ): UserProfileSettingsContract.Presenter {
        // The arguments are positional and must match the order of the
        // UserProfileSettingsPresenterImpl constructor.
        return UserProfileSettingsPresenterImpl(accountManager, coverUpdateUseCase, getNotificationSettingsUseCase,
                updateNotificationSoundUseCase, errorHandler, changeUserPasswordUseCase, serverLogOutUseCase,
                updateUserProfileSettingsUseCase, getUserProfileUseCase, avatarUpdateUseCase,
                getAnimatedPreviewsSettingUseCase, setAnimatedPreviewsSettingUseCase,
                allPersonalCamerasUseCase, userProfileRepository
        )
    }

    /**
     * This pairs with provideGetAnimatedPreviewsSettingUseCase and depends on the same
     * CareRepository type.
     */
    @PerActivity
    fun provideSetAnimatedPreviewsSettingUseCase(careRepository: CareRepository): SetAnimatedPreviewsSettingUseCase {
        val ioScheduler = Schedulers.io()
        val mainScheduler = AndroidSchedulers.mainThread()
        return SetAnimatedPreviewsSettingUseCase(careRepository, ioScheduler, mainScheduler)
    }

    /**
     * The repository is backed by SharedPreferences, and the same INotificationSettingsRepository
     * type feeds both the get and the update notification use cases.
     */
    @PerActivity
    fun provideNotificationSettingsRepository(sharedPreferences: SharedPreferences): INotificationSettingsRepository {
        return NotificationSettingsRepository(sharedPreferences)
    }

    @PerActivity
    fun provideUpdateNotificationSoundUseCase(repository: INotificationSettingsRepository): UpdateNotificationSoundUseCase {
        val ioScheduler = Schedulers.io()
        val mainScheduler = AndroidSchedulers.mainThread()
        return UpdateNotificationSoundUseCase(repository, ioScheduler, mainScheduler)
    }

    /**
     * This is the repository behind provideUpdateUserProfileSettingsUseCase, and it is built on
     * PrivateApi alone.
     */
    @PerActivity
    fun provideUpdateProfileSettingsRepository(privateApi: PrivateApi): IUpdateProfileSettingsRepository {
        return UpdateProfileSettingsRepository(privateApi)
    }

    /**
     * The returned use case still needs setUserProfileUpdateData before it runs, or building its
     * Single throws IllegalArgumentException.
     */
    @PerActivity
    fun provideUpdateUserProfileSettingsUseCase(repository: IUpdateProfileSettingsRepository): UpdateUserProfileSettingsUseCase {
        val ioScheduler = Schedulers.io()
        val mainScheduler = AndroidSchedulers.mainThread()
        return UpdateUserProfileSettingsUseCase(repository, ioScheduler, mainScheduler)
    }
}
