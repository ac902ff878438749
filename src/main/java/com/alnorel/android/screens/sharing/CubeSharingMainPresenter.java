/*
 * Drives the main sharing screen. A cube id from setCubeId feeds four use cases. start() loads the
 * cube first, and its success handler decides which follow-up loads run: the public settings only
 * when a remote config flag is on, the family members only when the logged-in user owns the cube,
 * and the friends list whenever a user profile exists. Each follow-up shows its own section
 * spinner and its subscriber hides it. Every subscriber checks isAlive() before it touches the
 * view and sends failures through showError. destroy() disposes all four use cases.
 */
package com.alnorel.android.screens.sharing;

import android.content.Context;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.symetec.PlottLogger;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.CubeSettingsModel;
import com.alnorel.android.model.SharingMemberModel;
import com.alnorel.android.model.util.ApiErrorException;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.camera.settings.CubeUseCase;
import com.alnorel.android.screens.rx.SingleUseCase2;

import java.util.List;

/**
 * The four use cases share the one cubeId field, and each load method sets that id on its use case
 * again just before running it.
 */
class CubeSharingMainPresenter extends BasePresenter<CubeSharingMainContract.View> implements CubeSharingMainContract.Presenter {

    @NonNull private final CubeUseCase cubeUseCase;
    @NonNull private final CubeSettingsUseCase cubeSettingsUseCase;
    @NonNull private final CubeFamilyMembersUseCase cubeFamilyMembersUseCase;
    @NonNull private final CubeFriendsMembersUseCase cubeFriendsMembersUseCase;
    @NonNull private final ErrorHandler errorHandler;
    @NonNull private final AccountManager accountManager;
    @NonNull private final FirebaseRemoteConfig remoteConfig;

    /**
     * Stays 0 until setCubeId succeeds. start() and the load methods pass whatever value it holds
     * at the time.
     */
    private long cubeId;

    CubeSharingMainPresenter(@NonNull CubeUseCase cubeUseCase,
                             @NonNull CubeSettingsUseCase cubeSettingsUseCase,
                             @NonNull CubeFamilyMembersUseCase cubeFamilyMembersUseCase,
                             @NonNull CubeFriendsMembersUseCase cubeFriendsMembersUseCase,
                             @NonNull ErrorHandler errorHandler,
                             @NonNull AccountManager accountManager,
                             @NonNull FirebaseRemoteConfig remoteConfig) {
        this.cubeUseCase = cubeUseCase;
        this.cubeSettingsUseCase = cubeSettingsUseCase;
        this.cubeFamilyMembersUseCase = cubeFamilyMembersUseCase;
        this.cubeFriendsMembersUseCase = cubeFriendsMembersUseCase;
        this.errorHandler = errorHandler;
        this.accountManager = accountManager;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void setCubeId(@IntRange(from = 1) long cubeId) {
        // Checked at runtime because @IntRange is only a lint hint. For example, setCubeId(0)
        // throws and keeps the previous id.
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1");
        }

        this.cubeId = cubeId;
    }

    @Override
    public void start() {
        CubeSharingMainContract.View view = getView();
        view.showProgress();

        // Every load here and below runs dispose, then setCubeId, then execute2, so the use case
        // is reset before it gets new input and a new subscriber.
        cubeUseCase.dispose();
        cubeUseCase.setCubeId(cubeId);
        cubeUseCase.execute2(new GetCubeSubscriber());
    }

    @Override
    public void destroy() {
        // Cancels the cube load and the three follow-up loads before the base class releases the view.
        cubeUseCase.dispose();
        cubeSettingsUseCase.dispose();
        cubeFamilyMembersUseCase.dispose();
        cubeFriendsMembersUseCase.dispose();
        super.destroy();
    }

    /**
     * Reached only from GetCubeSubscriber when the user owns the cube. It shows the family
     * spinner, which GetFamilyMembersSubscriber hides.
     */
    private void loadFamilyMembers() {
        getView().showFamilyProgress();

        cubeFamilyMembersUseCase.dispose();
        cubeFamilyMembersUseCase.setCubeId(cubeId);
        cubeFamilyMembersUseCase.execute2(new GetFamilyMembersSubscriber());
    }

    /**
     * Called for owners and non-owners alike, as long as a user profile is present.
     */
    private void loadFriendsMembers() {
        getView().showFriendsProgress();

        cubeFriendsMembersUseCase.dispose();
        cubeFriendsMembersUseCase.setCubeId(cubeId);
        cubeFriendsMembersUseCase.execute2(new GetFriendsMembersSubscriber());
    }

    /**
     * Called only when the public_sharing_enabled remote flag is true. Otherwise no settings
     * request is made.
     */
    private void loadCubeSettings() {
        getView().showPublicProgress();

        cubeSettingsUseCase.dispose();
        cubeSettingsUseCase.setCubeId(cubeId);
        cubeSettingsUseCase.execute2(new GetCubeSettingsSubscriber());
    }

    /**
     * Turns any failure into one message. errorHandler.handleError converts the throwable first.
     * An ApiErrorException shows its server text, except one permission text that is replaced by a
     * string resource. Anything else shows a generic string resource.
     */
    private void showError(Throwable t, CubeSharingMainContract.View view) {
        // The context is read up front because both resource branches need it.
        Context context = view.getContext();
        t = errorHandler.handleError(t);
        if (t instanceof ApiErrorException) {
            String apiErrorMessage = t.getMessage();
            // The match is exact and case-sensitive. Any other wording shows the raw server
            // message.
            if ("You are not allowed to perform this action".equals(apiErrorMessage)) {
                view.showErrorMessage(context.getString(2131952777));
            } else {
                view.showErrorMessage(t.getMessage());
            }
        } else {
            view.showErrorMessage(context.getString(2131952565));
        }
    }

    private class GetCubeSubscriber implements SingleUseCase2.Subscriber<CubeModel> {
        @Override
        public void onSuccess(CubeModel cubeModel) {
            // Drops the result if the view is gone. The other three subscribers use the same guard
            // before calling getView().
            if (!isAlive()) return;

            CubeSharingMainContract.View view = getView();
            // One remote flag controls both whether the public row is visible and whether the
            // settings load runs at all.
            if (remoteConfig.getBoolean("public_sharing_enabled")) {
                view.setPublicOptionVisible(true);
                loadCubeSettings();
            } else {
                view.setPublicOptionVisible(false);
            }
            // The main spinner is hidden before the member loads start, so each section spinner
            // runs on its own.
            view.hideProgress();
            UserProfile userProfile = accountManager.getUserProfile();
            // Without a profile, ownership can't be decided, so neither member list loads and an
            // error message is shown instead.
            if (userProfile != null) {
                // Ownership is decided by id equality. For example, owner id 42 and profile id 42
                // count as owner, so the family count loads. Owner 42 against profile 7 hides the
                // family option.
                boolean isCameraOwner = (cubeModel.getOwner().getId() == userProfile.getId());
                PlottLogger.info("CubeSharingMainPresenter", "User is " + (isCameraOwner ? "camera owner" : "family member"));

                if (isCameraOwner) {
                    loadFamilyMembers();
                } else {
                    view.hideFamilyOption();
                }

                loadFriendsMembers();
            } else {
                showError(null, view);
            }
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            // The failure is logged even when the view is gone. Only the UI updates are skipped.
            PlottLogger.errorWithThrowable("CubeSharingMainPresenter", throwable, "Fail to get cube info");
            if (!isAlive()) return;

            CubeSharingMainContract.View view = getView();
            view.hideProgress();
            showError(throwable, view);
        }
    }

    private class GetCubeSettingsSubscriber implements SingleUseCase2.Subscriber<CubeSettingsModel> {
        @Override
        public void onSuccess(CubeSettingsModel cubeSettingsModel) {
            if (!isAlive()) return;

            CubeSharingMainContract.View view = getView();
            view.hidePublicProgress();
            // A null model only logs a warning and leaves the public status text as it was.
            if (cubeSettingsModel != null) {
                boolean isCubePubliclyShared = cubeSettingsModel.isAdvancedPublicShared();
                PlottLogger.info("CubeSharingMainPresenter", "Camera is " + (isCubePubliclyShared ? "" : "not") + "publicly shared");
                view.setPublicStatusText(isCubePubliclyShared);
            } else {
                PlottLogger.warn("CubeSharingMainPresenter", "Cube settings model is null");
            }
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            PlottLogger.errorWithThrowable("CubeSharingMainPresenter", throwable, "Fail to get cube settings");
            if (!isAlive()) return;

            CubeSharingMainContract.View view = getView();
            view.hidePublicProgress();
            showError(throwable, view);
        }
    }

    private class GetFamilyMembersSubscriber implements SingleUseCase2.Subscriber<List<SharingMemberModel>> {
        @Override
        public void onSuccess(List<SharingMemberModel> familyMembers) {
            if (!isAlive()) return;

            CubeSharingMainContract.View view = getView();
            view.hideFamilyProgress();
            // The count shown is the list size, so three members show 3. A null list logs a
            // warning and leaves the count unchanged.
            if (familyMembers != null) {
                view.setFamilyCount(familyMembers.size());
            } else {
                PlottLogger.warn("CubeSharingMainPresenter", "Family member list model is null");
            }
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            PlottLogger.errorWithThrowable("CubeSharingMainPresenter", throwable, "Fail to get family members");
            if (!isAlive()) return;

            CubeSharingMainContract.View view = getView();
            view.hideFamilyProgress();
            showError(throwable, view);
        }
    }

    private class GetFriendsMembersSubscriber implements SingleUseCase2.Subscriber<List<SharingMemberModel>> {
        @Override
        public void onSuccess(List<SharingMemberModel> friendsMembers) {
            if (!isAlive()) return;

            CubeSharingMainContract.View view = getView();
            view.hideFriendsProgress();
            // Same as the family case: the count is the list size, and a null list only logs a
            // warning.
            if (friendsMembers != null) {
                view.setFriendsCount(friendsMembers.size());
            } else {
                PlottLogger.warn("CubeSharingMainPresenter", "Friend sharing list model is null");
            }
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            PlottLogger.errorWithThrowable("CubeSharingMainPresenter", throwable, "Fail to get friends list");
            if (!isAlive()) return;

            CubeSharingMainContract.View view = getView();
            view.hideFriendsProgress();
            showError(throwable, view);
        }
    }
}
