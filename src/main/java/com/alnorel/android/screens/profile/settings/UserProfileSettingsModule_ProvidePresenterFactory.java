/*
 * Assembles the user profile settings Presenter from fourteen dependencies: an AccountManager, a
 * UserProfileRepository, an ErrorHandler, the AllPersonalCamerasUseCase and ten use cases. The
 * constructor and create() only store the Providers. get() resolves every one of them in parameter
 * order and passes the results to the static proxy, which calls the module's providePresenter and
 * rejects a null. Several of these types, such as the cover, avatar, notification and password use
 * cases, have their own factories in this package.
 */
package com.alnorel.android.screens.profile.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.AllPersonalCamerasUseCase;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.profile.domain.usecase.GetCurrentUserProfileUseCase;

/**
 * Implements Factory over the Contract's Presenter interface, so anything injected from here sees
 * only that interface type.
 */
public final class UserProfileSettingsModule_ProvidePresenterFactory implements Factory<UserProfileSettingsContract.Presenter> {
    /**
     * The field order mirrors the parameter order of the constructor, create() and
     * providePresenter. Keeping all four aligned is what lets a dependency be added or removed
     * without mismatching arguments.
     */
    private final Provider<AccountManager> accountManagerProvider;

    private final Provider<CoverUpdateUseCase> coverUpdateUseCaseProvider;

    private final Provider<GetNotificationSettingsUseCase> getNotificationSettingsUseCaseProvider;

    private final Provider<UpdateNotificationSoundUseCase> updateNotificationSoundUseCaseProvider;

    /**
     * The ErrorHandler has its own factory in this package, which builds it from a Gson and a
     * Context.
     */
    private final Provider<ErrorHandler> errorHandlerProvider;

    private final Provider<ChangeUserPasswordUseCase> changeUserPasswordUseCaseProvider;

    /**
     * When the module's provideAppLogOutUseCase builds this use case, it receives its
     * SuperappManager only as a Lazy, so building it does not resolve that manager.
     */
    private final Provider<AppLogOutUseCase> appLogOutUseCaseProvider;

    private final Provider<UpdateUserProfileSettingsUseCase> updateUserProfileSettingsUseCaseProvider;

    private final Provider<GetCurrentUserProfileUseCase> getCurrentUserProfileUseCaseProvider;

    private final Provider<AvatarUpdateUseCase> avatarUpdateUseCaseProvider;

    private final Provider<GetAnimatedPreviewsSettingUseCase> getAnimatedPreviewsSettingUseCaseProvider;

    private final Provider<SetAnimatedPreviewsSettingUseCase> setAnimatedPreviewsSettingUseCaseProvider;

    private final Provider<AllPersonalCamerasUseCase> allPersonalCamerasUseCaseProvider;

    /**
     * This repository is injected directly and is also the input of the
     * GetCurrentUserProfileUseCase factory.
     */
    private final Provider<UserProfileRepository> userProfileRepositoryProvider;

    /**
     * Every argument is stored as given, with no null check. A null Provider only fails later,
     * with a NullPointerException, when get() calls it.
     */
    public UserProfileSettingsModule_ProvidePresenterFactory(Provider<AccountManager> accountManagerProvider, Provider<CoverUpdateUseCase> coverUpdateUseCaseProvider, Provider<GetNotificationSettingsUseCase> getNotificationSettingsUseCaseProvider, Provider<UpdateNotificationSoundUseCase> updateNotificationSoundUseCaseProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<ChangeUserPasswordUseCase> changeUserPasswordUseCaseProvider, Provider<AppLogOutUseCase> appLogOutUseCaseProvider, Provider<UpdateUserProfileSettingsUseCase> updateUserProfileSettingsUseCaseProvider, Provider<GetCurrentUserProfileUseCase> getCurrentUserProfileUseCaseProvider, Provider<AvatarUpdateUseCase> avatarUpdateUseCaseProvider, Provider<GetAnimatedPreviewsSettingUseCase> getAnimatedPreviewsSettingUseCaseProvider, Provider<SetAnimatedPreviewsSettingUseCase> setAnimatedPreviewsSettingUseCaseProvider, Provider<AllPersonalCamerasUseCase> allPersonalCamerasUseCaseProvider, Provider<UserProfileRepository> userProfileRepositoryProvider) {
        this.accountManagerProvider = accountManagerProvider;
        this.coverUpdateUseCaseProvider = coverUpdateUseCaseProvider;
        this.getNotificationSettingsUseCaseProvider = getNotificationSettingsUseCaseProvider;
        this.updateNotificationSoundUseCaseProvider = updateNotificationSoundUseCaseProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.changeUserPasswordUseCaseProvider = changeUserPasswordUseCaseProvider;
        this.appLogOutUseCaseProvider = appLogOutUseCaseProvider;
        this.updateUserProfileSettingsUseCaseProvider = updateUserProfileSettingsUseCaseProvider;
        this.getCurrentUserProfileUseCaseProvider = getCurrentUserProfileUseCaseProvider;
        this.avatarUpdateUseCaseProvider = avatarUpdateUseCaseProvider;
        this.getAnimatedPreviewsSettingUseCaseProvider = getAnimatedPreviewsSettingUseCaseProvider;
        this.setAnimatedPreviewsSettingUseCaseProvider = setAnimatedPreviewsSettingUseCaseProvider;
        this.allPersonalCamerasUseCaseProvider = allPersonalCamerasUseCaseProvider;
        this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    }

    @Override
    public UserProfileSettingsContract.Presenter get() {
        // All fourteen Providers are resolved eagerly, left to right, on each call, and none is
        // wrapped in a Lazy. If one throws, the Providers after it are never asked and no
        // presenter is built.
        return proxyProvidePresenter(accountManagerProvider.get(), coverUpdateUseCaseProvider.get(), getNotificationSettingsUseCaseProvider.get(), updateNotificationSoundUseCaseProvider.get(), errorHandlerProvider.get(), changeUserPasswordUseCaseProvider.get(), appLogOutUseCaseProvider.get(), updateUserProfileSettingsUseCaseProvider.get(), getCurrentUserProfileUseCaseProvider.get(), avatarUpdateUseCaseProvider.get(), getAnimatedPreviewsSettingUseCaseProvider.get(), setAnimatedPreviewsSettingUseCaseProvider.get(), allPersonalCamerasUseCaseProvider.get(), userProfileRepositoryProvider.get());
    }

    /**
     * This is equivalent to calling the constructor with the same fourteen Providers in the same
     * order.
     */
    public static UserProfileSettingsModule_ProvidePresenterFactory create(Provider<AccountManager> accountManagerProvider, Provider<CoverUpdateUseCase> coverUpdateUseCaseProvider, Provider<GetNotificationSettingsUseCase> getNotificationSettingsUseCaseProvider, Provider<UpdateNotificationSoundUseCase> updateNotificationSoundUseCaseProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<ChangeUserPasswordUseCase> changeUserPasswordUseCaseProvider, Provider<AppLogOutUseCase> appLogOutUseCaseProvider, Provider<UpdateUserProfileSettingsUseCase> updateUserProfileSettingsUseCaseProvider, Provider<GetCurrentUserProfileUseCase> getCurrentUserProfileUseCaseProvider, Provider<AvatarUpdateUseCase> avatarUpdateUseCaseProvider, Provider<GetAnimatedPreviewsSettingUseCase> getAnimatedPreviewsSettingUseCaseProvider, Provider<SetAnimatedPreviewsSettingUseCase> setAnimatedPreviewsSettingUseCaseProvider, Provider<AllPersonalCamerasUseCase> allPersonalCamerasUseCaseProvider, Provider<UserProfileRepository> userProfileRepositoryProvider) {
        return new UserProfileSettingsModule_ProvidePresenterFactory(accountManagerProvider, coverUpdateUseCaseProvider, getNotificationSettingsUseCaseProvider, updateNotificationSoundUseCaseProvider, errorHandlerProvider, changeUserPasswordUseCaseProvider, appLogOutUseCaseProvider, updateUserProfileSettingsUseCaseProvider, getCurrentUserProfileUseCaseProvider, avatarUpdateUseCaseProvider, getAnimatedPreviewsSettingUseCaseProvider, setAnimatedPreviewsSettingUseCaseProvider, allPersonalCamerasUseCaseProvider, userProfileRepositoryProvider);
    }

    /**
     * Callers that already hold the fourteen values can build a presenter here without any
     * Providers. The result is still null-checked, and a NullPointerException is thrown if
     * providePresenter returns null.
     */
    public static UserProfileSettingsContract.Presenter proxyProvidePresenter(AccountManager accountManager, CoverUpdateUseCase coverUpdateUseCase, GetNotificationSettingsUseCase getNotificationSettingsUseCase, UpdateNotificationSoundUseCase updateNotificationSoundUseCase, ErrorHandler errorHandler, ChangeUserPasswordUseCase changeUserPasswordUseCase, AppLogOutUseCase appLogOutUseCase, UpdateUserProfileSettingsUseCase updateUserProfileSettingsUseCase, GetCurrentUserProfileUseCase getCurrentUserProfileUseCase, AvatarUpdateUseCase avatarUpdateUseCase, GetAnimatedPreviewsSettingUseCase getAnimatedPreviewsSettingUseCase, SetAnimatedPreviewsSettingUseCase setAnimatedPreviewsSettingUseCase, AllPersonalCamerasUseCase allPersonalCamerasUseCase, UserProfileRepository userProfileRepository) {
        return Preconditions.checkNotNull(UserProfileSettingsModule.INSTANCE.providePresenter(accountManager, coverUpdateUseCase, getNotificationSettingsUseCase, updateNotificationSoundUseCase, errorHandler, changeUserPasswordUseCase, appLogOutUseCase, updateUserProfileSettingsUseCase, getCurrentUserProfileUseCase, avatarUpdateUseCase, getAnimatedPreviewsSettingUseCase, setAnimatedPreviewsSettingUseCase, allPersonalCamerasUseCase, userProfileRepository));
    }
}
