/*
 * Dagger module that assembles the login screen's presenter and the use cases, repositories, error
 * handler and validator it needs, each cached once per component under the per-activity scope.
 * Network APIs, token storage, preferences, Gson, Context and the cache manager are taken as
 * parameters rather than built here, so the enclosing component's dependencies must supply them.
 * Use cases that run asynchronously receive the RxJava io scheduler and the Android main-thread
 * scheduler, and the login and email-confirmation use cases also get the default FirebaseMessaging
 * instance.
 */
package com.alnorel.android.screens.login.ui

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.common.old.cache.CacheManager
import com.alnorel.android.dialogs.validator.Validator
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.PublicApi
import com.alnorel.android.core.network.headers.AlnorelHeadersProvider
import com.alnorel.android.di.PerActivity
import com.alnorel.android.dialogs.validator.UsernameValidator
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.ErrorHandler
import com.alnorel.android.screens.login.data.UsernameRepositoryImpl
import com.alnorel.android.screens.login.domain.CheckUsernameUseCase
import com.alnorel.android.screens.login.domain.EmailConfirmationUseCase
import com.alnorel.android.screens.login.domain.ForgotPasswordUseCase
import com.alnorel.android.screens.login.domain.LoginUseCase
import com.alnorel.android.screens.login.domain.RegistrationUseCase
import com.alnorel.android.screens.login.domain.UsernameRepository
import com.alnorel.android.screens.profile.data.UserProfileRepositoryImpl
import dagger.Module
import dagger.Provides

@Module
object LoginModule {

    /**
     * Binds the contract interface to the scoped LoginPresenter, so within one component a
     * fragment asking for LoginContract.Presenter gets the same object as one asking for
     * LoginPresenter.
     */
    @Provides
    @PerActivity
    fun provideLoginViewPresenter(loginViewPresenter: LoginPresenter): LoginContract.Presenter {
        return loginViewPresenter
    }

    @Provides
    @PerActivity
    fun provideLoginPresenter(
        errorHandler: ErrorHandler,
        checkUsernameUseCase: CheckUsernameUseCase,
        forgotPassUseCase: ForgotPasswordUseCase,
        newLoginUseCase: LoginUseCase,
        registrationUseCase: RegistrationUseCase,
        emailConfirmationUseCase: EmailConfirmationUseCase,
        usernameValidator: Validator<String>,
        userProfileRepository: UserProfileRepository
    ): LoginPresenter {
        // Arguments are passed by position, so their order must match LoginPresenter's
        // constructor; the ErrorHandler here is the same scoped instance that LoginUseCase
        // receives.
        return LoginPresenter(
            errorHandler,
            checkUsernameUseCase,
            forgotPassUseCase,
            newLoginUseCase,
            registrationUseCase,
            emailConfirmationUseCase,
            usernameValidator,
            userProfileRepository
        )
    }

    @Provides
    @PerActivity
    fun provideRegistrationUseCase(tokenRepository: TokenRepository, publicApi: PublicApi): RegistrationUseCase {
        // Both scheduler arguments are plain Scheduler values, so the compiler would not catch
        // them swapped; io comes first and main thread second, as in every use case in this
        // module.
        return RegistrationUseCase(
            tokenRepository,
            publicApi,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }

    @Provides
    @PerActivity
    fun provideEmailConfirmationUseCase(
        publicApi: PublicApi,
        alnorelHeadersProvider: AlnorelHeadersProvider,
        tokenRepository: TokenRepository
    ): EmailConfirmationUseCase {
        // FirebaseMessaging.getInstance() returns the app's default messaging singleton, so this
        // use case and LoginUseCase share it.
        return EmailConfirmationUseCase(
            publicApi,
            alnorelHeadersProvider,
            tokenRepository,
            FirebaseMessaging.getInstance(),
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }

    @Provides
    @PerActivity
    fun provideLoginUseCase(
        tokenRepository: TokenRepository,
        publicApi: PublicApi,
        sharedPreferences: SharedPreferences,
        errorHandler: ErrorHandler,
        context: Context
    ): LoginUseCase {
        return LoginUseCase(
            tokenRepository,
            publicApi,
            sharedPreferences,
            errorHandler,
            context,
            FirebaseMessaging.getInstance(),
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }

    @Provides
    @PerActivity
    fun provideCheckUsernameUseCase(repository: UsernameRepository): CheckUsernameUseCase {
        return CheckUsernameUseCase(
            repository,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }

    @Provides
    @PerActivity
    fun provideForgotPasswordUseCase(publicApi: PublicApi): ForgotPasswordUseCase {
        return ForgotPasswordUseCase(
            publicApi,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }

    @Provides
    @PerActivity
    fun provideUsernameRepository(publicApi: PublicApi): UsernameRepository {
        return UsernameRepositoryImpl(publicApi)
    }

    @Provides
    @PerActivity
    fun provideErrorHandler(gson: Gson, context: Context): ErrorHandler {
        return ErrorHandler(gson, context)
    }

    @Provides
    @PerActivity
    fun provideUserProfileRepository(
        privateApi: PrivateApi,
        cacheManager: CacheManager,
        firebaseRemoteConfig: FirebaseRemoteConfig
    ): UserProfileRepository {
        // Binds UserProfileRepository to UserProfileRepositoryImpl for the presenter, one instance
        // per component.
        return UserProfileRepositoryImpl(privateApi, cacheManager, firebaseRemoteConfig)
    }


    @Provides
    @PerActivity
    fun provideUsernameValidator(): Validator<String> {
        return UsernameValidator()
    }
}
