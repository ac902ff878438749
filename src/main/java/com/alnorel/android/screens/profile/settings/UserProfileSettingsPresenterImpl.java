/*
 * Presenter for the profile settings screen: each user action loads input into one use case and
 * runs it with a subscriber whose callbacks send results or errors back to the view. The view
 * field is the only mutable state shared by these callbacks; setView stores it and starts the
 * camera query, destroy disposes every use case and clears it, and each callback checks it for
 * null so results that arrive after destroy change nothing on screen. Profile edits go through
 * updateProfile, which sends a full six-field update built from the current profile plus one
 * changed value. Failures are logged and most reach the view through reportError.
 */
package com.alnorel.android.screens.profile.settings;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;
import com.alnorel.android.R;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.network.entity.requests.PasswordChangeCredentials;
import com.alnorel.android.core.network.entity.requests.UserProfileUpdateData;
import com.alnorel.android.core.network.entity.user.ServerImage;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.domain.data.NotificationSoundType;
import com.alnorel.android.helpers.UserInputsValidator;
import com.alnorel.android.model.types.Gender;
import com.alnorel.android.model.util.ApiErrorException;
import com.alnorel.android.model.util.DateTimeUtils;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.AllPersonalCamerasUseCase;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.PersonalCamera;
import com.alnorel.android.screens.profile.domain.usecase.GetCurrentUserProfileUseCase;
import com.alnorel.android.screens.rx.CompletableUseCase2;
import com.alnorel.android.screens.rx.SingleUseCase2;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

class UserProfileSettingsPresenterImpl implements UserProfileSettingsContract.Presenter {

    /**
     * Success callbacks write into the profile held here: the cover and avatar callbacks set image
     * paths on it, and the profile-update callback saves the returned profile.
     */
    @NonNull
    private final AccountManager accountManager;
    @NonNull
    private final CoverUpdateUseCase coverUpdateUseCase;
    @NonNull
    private final GetNotificationSettingsUseCase getNotificationSettingsUseCase;
    @NonNull
    private final UpdateNotificationSoundUseCase updateNotificationSoundUseCase;
    @NonNull
    private final ErrorHandler errorHandler;
    @NonNull
    private final ChangeUserPasswordUseCase changePasswordUseCase;
    @NonNull
    private final AppLogOutUseCase logOutUseCase;
    @NonNull
    private final UpdateUserProfileSettingsUseCase updateProfileSettingsUseCase;
    @NonNull
    private final GetCurrentUserProfileUseCase getCurrentUserProfileUseCase;
    @NonNull
    private final AvatarUpdateUseCase avatarUpdateUseCase;
    @NonNull
    private final GetAnimatedPreviewsSettingUseCase getAnimatedPreviewsSettingUseCase;
    @NonNull
    private final SetAnimatedPreviewsSettingUseCase setAnimatedPreviewsSettingUseCase;
    @NonNull
    private final AllPersonalCamerasUseCase allPersonalCamerasUseCase;
    /**
     * Read directly, without a use case, for the pending avatar Uri and the auto-update flag.
     */
    @NonNull
    private final UserProfileRepository userProfileRepository;

    /**
     * Set only by setView and cleared by destroy; every asynchronous callback null-checks it
     * before touching the screen.
     */
    private UserProfileSettingsContract.View view;

    /**
     * Only stores its collaborators; no work starts until setView or one of the action methods is
     * called.
     */
    UserProfileSettingsPresenterImpl(
            @NonNull AccountManager accountManager,
            @NonNull CoverUpdateUseCase coverUpdateUseCase,
            @NonNull GetNotificationSettingsUseCase getNotificationSettingsUseCase,
            @NonNull UpdateNotificationSoundUseCase updateNotificationSoundUseCase,
            @NonNull ErrorHandler errorHandler,
            @NonNull ChangeUserPasswordUseCase changePasswordUseCase,
            @NonNull AppLogOutUseCase logOutUseCase,
            @NonNull UpdateUserProfileSettingsUseCase updateProfileSettingsUseCase,
            @NonNull GetCurrentUserProfileUseCase getCurrentUserProfileUseCase,
            @NonNull AvatarUpdateUseCase avatarUpdateUseCase,
            @NonNull GetAnimatedPreviewsSettingUseCase getAnimatedPreviewsSettingUseCase,
            @NonNull SetAnimatedPreviewsSettingUseCase setAnimatedPreviewsSettingUseCase,
            @NonNull AllPersonalCamerasUseCase allPersonalCamerasUseCase,
            @NonNull UserProfileRepository userProfileRepository) {
        this.accountManager = accountManager;
        this.coverUpdateUseCase = coverUpdateUseCase;
        this.getNotificationSettingsUseCase = getNotificationSettingsUseCase;
        this.updateNotificationSoundUseCase = updateNotificationSoundUseCase;
        this.errorHandler = errorHandler;
        this.changePasswordUseCase = changePasswordUseCase;
        this.logOutUseCase = logOutUseCase;
        this.updateProfileSettingsUseCase = updateProfileSettingsUseCase;
        this.getCurrentUserProfileUseCase = getCurrentUserProfileUseCase;
        this.avatarUpdateUseCase = avatarUpdateUseCase;
        this.getAnimatedPreviewsSettingUseCase = getAnimatedPreviewsSettingUseCase;
        this.setAnimatedPreviewsSettingUseCase = setAnimatedPreviewsSettingUseCase;
        this.allPersonalCamerasUseCase = allPersonalCamerasUseCase;
        this.userProfileRepository = userProfileRepository;
    }

    @Nullable
    @Override
    public Uri getPendingImageUri() {
        return userProfileRepository.getAvatarUri();
    }

    /**
     * The sound type is also stored in the subscriber, so on completion the view shows the exact
     * value this run sent, even if a later call has already changed the use case's input.
     */
    @Override
    public void onNotificationSoundChanged(@NonNull NotificationSoundType soundType) {
        PlottLogger.debug("UserProfileSettings", "Update notification sound: " + soundType);
        // Every request in this class follows the same order: dispose, then the input setters,
        // then execute, so the new input is in place before the run starts.
        updateNotificationSoundUseCase.dispose();
        updateNotificationSoundUseCase.setSoundType(soundType);
        updateNotificationSoundUseCase.execute(new UpdateSoundTypeSubscriber(soundType));
    }

    /**
     * The flag is written to the animated-previews setting; the whole call is skipped when no view
     * is attached, and showLoading(false) here is matched by showLoading(true) in both callbacks
     * of the subscriber.
     */
    @Override
    public void onNotificationsToggled(boolean enabled) {
        if (view != null) {
            PlottLogger.debug("UserProfileSettings", "Set Care preview animations enabled: " + enabled);
            view.showLoading(false);
            setAnimatedPreviewsSettingUseCase.dispose();
            setAnimatedPreviewsSettingUseCase.setEnabled(enabled);
            setAnimatedPreviewsSettingUseCase.execute2(new SetAnimatedPreviewsEnabledStateSubscriber());
        }
    }

    @Override
    public void onImageSelected(@NonNull Uri imageUri) {
        PlottLogger.debug("UserProfileSettings", "Update cover: " + imageUri);
        coverUpdateUseCase.dispose();
        coverUpdateUseCase.setCoverUri(imageUri);
        coverUpdateUseCase.execute2(new CoverSubscriber());
    }

    /**
     * Fetches the notification settings and, on success, passes the model to the view; no profile
     * data is sent from here.
     */
    @Override
    public void onSaveClicked() {
        getNotificationSettingsUseCase.dispose();
        getNotificationSettingsUseCase.execute2(new NotificationDataSubscriber());
    }

    @Override
    public void saveName(@NonNull UserProfile userProfile, @NonNull String name) {
        PlottLogger.debug("UserProfileSettings", "Update location: " + name);
        updateProfile(new UserProfileUpdateData(
                userProfile.getName(),
                userProfile.getUsername(),
                userProfile.getGender(),
                userProfile.getBirthday(),
                name,
                userProfile.getPhoneNumber()));
    }

    @Override
    public void onScreenOpened() {
        // The animated-previews query starts first and is skipped when no view is attached; the
        // profile load below runs in every case and only its callbacks check the view.
        loadAnimatedPreviewsSetting();
        getCurrentUserProfileUseCase.dispose();
        getCurrentUserProfileUseCase.execute2(new SingleUseCase2.Subscriber<UserProfile>() {
            @Override
            public void onSuccess(UserProfile userProfile) {
                if (view != null) {
                    view.showProfile(userProfile);
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                PlottLogger.warnWithThrowable("UserProfileSettings", throwable, "Fail to load profile data");
                if (view != null) {
                    reportError(throwable);
                }
            }
        });
    }

    /**
     * Public but not part of the contract; it does nothing when no view is attached.
     */
    public void loadAnimatedPreviewsSetting() {
        if (view != null) {
            view.showLoading(false);
            getAnimatedPreviewsSettingUseCase.dispose();
            getAnimatedPreviewsSettingUseCase.execute2(new GetAnimatedPreviewsEnabledStateSubscriber());
        }
    }

    @Override
    public void savePhone(@NonNull UserProfile userProfile, String phone) {
        PlottLogger.debug("UserProfileSettings", "Update phone number: " + phone);
        updateProfile(new UserProfileUpdateData(
                userProfile.getName(),
                userProfile.getUsername(),
                userProfile.getGender(),
                userProfile.getBirthday(),
                userProfile.getLocation(),
                phone));
    }

    @NonNull
    @Override
    public Boolean areNotificationsEnabled() {
        return userProfileRepository.isAutoUpdateEnabled();
    }

    @Override
    public void onResultReceived(int userId, @NonNull String oldPassword, @NonNull String newPassword) {
        if (userId < 0) {
            throw new IllegalArgumentException("User id can't be less 0");
        }
        if (TextUtils.isEmpty(oldPassword)) {
            throw new IllegalArgumentException("oldPassword shouldn't be empty nor null");
        }
        if (TextUtils.isEmpty(newPassword)) {
            throw new IllegalArgumentException("newPassWord shouldn't be empty nor null");
        }

        PlottLogger.debug("UserProfileSettings", "Change password");
        // The view is read here without a null check, so setView must have run before this method
        // is called.
        final Context context = view.getContext();
        // The validator returns a non-empty message when a password fails; the old password is
        // checked first, and the new one is only checked, against the password rules text, when
        // the old one passes.
        final String incorrectOldPasswordMessage = UserInputsValidator
                .validatePassword(context, oldPassword, context.getString(R.string.password_incorrect));
        if (!incorrectOldPasswordMessage.isEmpty()) {
            view.showErrorMessage(incorrectOldPasswordMessage);
        } else {
            final String incorrectNewPasswordMessage = UserInputsValidator
                    .validatePassword(context, newPassword, context.getString(R.string.password_rules));
            if (!incorrectNewPasswordMessage.isEmpty()) {
                view.showErrorMessage(incorrectNewPasswordMessage);
            } else {
                // The id and credentials are set only after both passwords pass, so the request is
                // never sent with a password that failed validation.
                changePasswordUseCase.dispose();
                changePasswordUseCase.setUserId(userId);
                changePasswordUseCase.setCredentials(new PasswordChangeCredentials(oldPassword, newPassword));
                changePasswordUseCase.execute2(new SingleUseCase2.Subscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean saved) {
                        if (view != null) {
                            view.clearErrors();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        if (view != null) {
                            reportError(throwable);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onCoverImageSelected(@NonNull Uri imageUri) {
        PlottLogger.debug("UserProfileSettings", "Update avatar: " + imageUri);
        avatarUpdateUseCase.dispose();
        avatarUpdateUseCase.setAvatarUri(imageUri);
        avatarUpdateUseCase.execute2(new AvatarSubscriber());
    }

    @Override
    public void saveGender(@NonNull UserProfile userProfile, @NonNull Gender gender) {
        PlottLogger.debug("UserProfileSettings", "Update gender: " + gender);
        final String genderString;
        if (TextUtils.isEmpty(gender.name()) || gender == Gender.UNDEFINED) {
            genderString = null;
        } else {
            genderString = gender.name().toLowerCase();
        }
        updateProfile(new UserProfileUpdateData(
                userProfile.getName(),
                userProfile.getUsername(),
                genderString,
                userProfile.getBirthday(),
                userProfile.getLocation(),
                userProfile.getPhoneNumber()));
    }

    @Override
    public void destroy() {
        changePasswordUseCase.dispose();
        logOutUseCase.dispose();
        updateProfileSettingsUseCase.dispose();
        getCurrentUserProfileUseCase.dispose();
        avatarUpdateUseCase.dispose();
        getNotificationSettingsUseCase.dispose();
        coverUpdateUseCase.dispose();
        updateNotificationSoundUseCase.dispose();
        getAnimatedPreviewsSettingUseCase.dispose();
        setAnimatedPreviewsSettingUseCase.dispose();
        allPersonalCamerasUseCase.dispose();
        view = null;
    }

    @Override
    public void saveEmail(@NonNull UserProfile userProfile, @NonNull String name) {
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("name shouldn't be empty nor null");
        }
        PlottLogger.debug("UserProfileSettings", "Update name: " + name);
        updateProfile(new UserProfileUpdateData(
                name,
                userProfile.getUsername(),
                userProfile.getGender(),
                userProfile.getBirthday(),
                userProfile.getLocation(),
                userProfile.getPhoneNumber()));
    }

    @Override
    public void setView(@NonNull UserProfileSettingsContract.View view) {
        this.view = view;
        allPersonalCamerasUseCase.dispose();
        allPersonalCamerasUseCase.execute2(new AllPersonalCamerasSubscriber());
    }

    @Override
    public void pause() {
       // Nothing
    }

    @Override
    public void saveBio(@NonNull UserProfile userProfile, @NonNull String bio) {
        if (userProfile == null) {
            throw new IllegalArgumentException("userProfile shouldn't be null");
        }
        if (TextUtils.isEmpty(bio)) {
            throw new IllegalArgumentException("username shouldn't be empty nor null");
        }
        PlottLogger.debug("UserProfileSettings", "Update username: " + bio);
        updateProfile(new UserProfileUpdateData(
                userProfile.getName(),
                bio,
                userProfile.getGender(),
                userProfile.getBirthday(),
                userProfile.getLocation(),
                userProfile.getPhoneNumber()));
    }

    @Override
    public void resume() {
       // Nothing
    }

    @Override
    public void saveBirthday(@NonNull UserProfile userProfile, @NonNull Calendar calendar) {
        String birthday = DateTimeUtils.formatDateToPattern("%d-%02d-%02d", calendar);
        PlottLogger.debug("UserProfileSettings", "Update birthday: " + birthday);
        updateProfile(new UserProfileUpdateData(
                userProfile.getName(),
                userProfile.getUsername(),
                userProfile.getGender(),
                birthday,
                userProfile.getLocation(),
                userProfile.getPhoneNumber()));
    }

    @Override
    public void loadProfile() {
        PlottLogger.debug("UserProfileSettings", "Logout");
        logOutUseCase.dispose();
        logOutUseCase.execute(new CompletableUseCase2.Subscriber() {
            @Override
            public void onComplete() {
                // Nothing
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                PlottLogger.errorWithThrowable("UserProfileSettings", throwable, "Fail to logout");
                if (view != null) {
                    reportError(throwable);
                }
            }
        });
    }

    /**
     * The error handler maps the throwable first; an ApiErrorException shows its own message, and
     * any other result shows the generic something_went_wrong string.
     */
    private void reportError(Throwable throwable) {
        if (view != null) {
            final Throwable dataThrowable = errorHandler.handleError(throwable);
            if (dataThrowable instanceof ApiErrorException) {
                view.showErrorMessage(dataThrowable.getMessage());
            } else {
                view.showErrorMessage(view.getContext().getString(R.string.something_went_wrong));
            }
        }
    }

    /**
     * Every profile edit shares this one use case; each call disposes it before replacing the
     * input, and the returned profile is handled by UserProfileSubscriber.
     */
    private void updateProfile(@NonNull UserProfileUpdateData userProfileUpdateData) {
        updateProfileSettingsUseCase.dispose();
        updateProfileSettingsUseCase.setUserProfileUpdateData(userProfileUpdateData);
        updateProfileSettingsUseCase.execute2(new UserProfileSubscriber());
    }

    /**
     * A null image or a detached view skips the whole update, so the stored cover path and the
     * screen change together or not at all.
     */
    private class CoverSubscriber implements SingleUseCase2.Subscriber<ServerImage> {
        @Override
        public void onSuccess(ServerImage serverImage) {
            if (view != null && serverImage != null) {
                final UserProfile userProfile = accountManager.getUserProfile();
                userProfile.setCoverPhoto(serverImage.getImagePath());
                view.showCoverImage(serverImage);
            }
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            PlottLogger.errorWithThrowable("UserProfileSettings", throwable, "Fail to load cover image info");
            if (view != null) {
                reportError(throwable);
            }
        }
    }

    /**
     * Same flow as CoverSubscriber, but it writes the profile picture path and shows the avatar.
     */
    private class AvatarSubscriber implements SingleUseCase2.Subscriber<ServerImage> {
        @Override
        public void onSuccess(ServerImage serverImage) {
            if (view != null && serverImage != null) {
                final UserProfile userProfile = accountManager.getUserProfile();
                userProfile.setProfilePicture(serverImage.getImagePath());
                view.showAvatar(serverImage);
            }
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            PlottLogger.errorWithThrowable(
                    "UserProfileSettings",
                    throwable,
                    "Fail to load avatar info");
            if (view != null) {
                reportError(throwable);
            }
        }
    }

    /**
     * The returned profile is saved to the account manager before it is shown; a null profile or a
     * detached view skips both steps.
     */
    private class UserProfileSubscriber implements SingleUseCase2.Subscriber<UserProfile> {
        @Override
        public void onSuccess(UserProfile userProfile) {
            if (view != null && userProfile != null) {
                accountManager.saveUserProfile(userProfile);
                view.showProfile(userProfile);
            }
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            PlottLogger.errorWithThrowable("UserProfileSettings", throwable, "Fail to get profile");
            if (view != null) {
                reportError(throwable);
            }
        }
    }

    /**
     * Holds the sound type that was sent, so the view can show it on completion, and so the error
     * log can name the failed value.
     */
    private class UpdateSoundTypeSubscriber implements CompletableUseCase2.Subscriber {

        private final NotificationSoundType soundType;

        UpdateSoundTypeSubscriber(@NonNull NotificationSoundType soundType) {
            this.soundType = soundType;
        }

        @Override
        public void onComplete() {
            if (view != null) {
                view.showNotificationSound(soundType);
            }
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            PlottLogger.errorWithThrowable("UserProfileSettings", throwable,
                    "Fail to update notification sound type: " + soundType);
            if (view != null) {
                reportError(throwable);
            }
        }
    }

    /**
     * The model is passed to the view as received, with no null check of its own.
     */
    private class NotificationDataSubscriber
            implements SingleUseCase2.Subscriber<NotificationDataModel> {
        @Override
        public void onSuccess(NotificationDataModel dataModel) {
            if (view != null) {
                view.showNotificationSettings(dataModel);
            }
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            PlottLogger.errorWithThrowable("UserProfileSettings", throwable, "Fail to load notification data");
            if (view != null) {
                reportError(throwable);
            }
        }
    }

    /**
     * On failure the save button is disabled, and in both outcomes showLoading(true) ends the
     * state set by showLoading(false) before the call.
     */
    private class GetAnimatedPreviewsEnabledStateSubscriber
            implements SingleUseCase2.Subscriber<Boolean> {

        @Override
        public void onSuccess(Boolean areNotificationsEnabled) {
            if (view != null) {
                view.setSaveButtonEnabled(areNotificationsEnabled);
                view.showLoading(true);
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable("UserProfileSettings", e, "Get animated preview setting failed");
            if (view != null) {
                view.setSaveButtonEnabled(false);
                view.showLoading(true);
            }
        }
    }

    /**
     * Errors here skip the error handler: the raw exception message is shown only when it is
     * non-null, with no generic fallback, and showLoading(true) runs either way.
     */
    private class SetAnimatedPreviewsEnabledStateSubscriber
            implements SingleUseCase2.Subscriber<Boolean> {

        @Override
        public void onSuccess(Boolean areNotificationsEnabled) {
            if (view != null) {
                view.setSaveButtonEnabled(areNotificationsEnabled);
                view.showLoading(true);
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable("UserProfileSettings", e, "Set animated preview setting failed");
            if (view != null) {
                if (e.getMessage() != null) {
                    view.showErrorMessage(e.getMessage());
                }
                view.showLoading(true);
            }
        }
    }

    /**
     * The loop stops at the first camera whose hasCare() is true; an empty list leaves hasCare
     * false, so the view is set not editable, while a list with one matching camera among three
     * gives true.
     */
    private class AllPersonalCamerasSubscriber
            implements SingleUseCase2.Subscriber<List<PersonalCamera>> {
        @Override
        public void onSuccess(List<PersonalCamera> personalCameras) {
            boolean hasCare = false;
            for (PersonalCamera camera : personalCameras) {
                if (camera.hasCare()) {
                    hasCare = true;
                    break;
                }
            }

            if (view != null) {
                view.setEditable(hasCare);
            }
        }

        /**
         * The failure is only logged, so setEditable is never called and the view keeps whatever
         * editable state it had.
         */
        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable("UserProfileSettings", e, "Get all personal cameras fetch failed");
        }
    }

}
