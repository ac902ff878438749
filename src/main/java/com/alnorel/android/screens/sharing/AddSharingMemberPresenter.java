/*
 * Presenter for a screen that searches users by name and adds one of them to a cube as a friend or
 * family member. The caller must run configure with the cube id and member type first, then
 * loadPersonaCube. When that succeeds, the cube is kept in cubeModel and the cube's current
 * members of the configured type are fetched and handed to the search use case. searchUsers and
 * addCubeMember start their own requests, and each reports back through an inner subscriber class
 * that logs failures and maps them through errorHandler. destroy disposes all five use cases and
 * clears every injected field, so later calls find them null.
 */
package com.alnorel.android.screens.sharing;

import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.symetec.PlottLogger;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.SharingMemberModel;
import com.alnorel.android.model.types.CubeMemberType;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.camera.settings.CubeUseCase;
import com.alnorel.android.screens.rx.CompletableUseCase2;
import com.alnorel.android.screens.rx.SingleUseCase2;

import java.util.List;

public class AddSharingMemberPresenter extends BasePresenter<AddSharingMemberContract.View> implements
        AddSharingMemberContract.Presenter {

    private static final String LOG_TAG = "AddSharingMemberPresenter";
    /**
     * searchUsers ignores queries shorter than this. With a value of 3, "ab" is dropped and "abc"
     * is sent.
     */
    private static final int MIN_QUERY_LENGTH = 3;

    /**
     * Zero until configure sets it. loadPersonaCube, loadSharingMembers and addCubeMember all read
     * it.
     */
    private long cubeId;

    private CubeUseCase cubeUseCase;
    private SharingMembersUseCase sharingMembersUseCase;
    private SearchUserByNameUseCase searchUserByNameUseCase;
    private FriendCubeMemberCreateUseCase friendCubeMemberCreateUseCase;
    private FamilyCubeMemberCreateUseCase familyCubeMemberCreateUseCase;
    private ErrorHandler errorHandler;

    /**
     * Only a successful cube load fills this. loadSharingMembers reads its owner id, so it must
     * not run before that load.
     */
    private CubeModel cubeModel;
    /**
     * Decides which member list loadSharingMembers requests. addCubeMember ignores it and uses its
     * own type argument.
     */
    private CubeMemberType memberType;

    /**
     * All collaborators are injected here. The dispose helpers and destroy later set them to null.
     */
    AddSharingMemberPresenter(@NonNull CubeUseCase cubeUseCase,
                              @NonNull SharingMembersUseCase sharingMembersUseCase,
                              @NonNull SearchUserByNameUseCase searchUserByNameUseCase,
                              @NonNull FriendCubeMemberCreateUseCase friendCubeMemberCreateUseCase,
                              @NonNull FamilyCubeMemberCreateUseCase familyCubeMemberCreateUseCase,
                              @NonNull ErrorHandler errorHandler) {
        this.cubeUseCase = cubeUseCase;
        this.sharingMembersUseCase = sharingMembersUseCase;
        this.searchUserByNameUseCase = searchUserByNameUseCase;
        this.friendCubeMemberCreateUseCase = friendCubeMemberCreateUseCase;
        this.familyCubeMemberCreateUseCase = familyCubeMemberCreateUseCase;
        this.errorHandler = errorHandler;
    }

    /**
     * Only the cube-load success callback calls this, after cubeModel is assigned, because it
     * needs the owner id. Any earlier members request is disposed before the use case is re-armed
     * with cube id, owner id and memberType.
     */
    private void loadSharingMembers() {
        sharingMembersUseCase.dispose();
        sharingMembersUseCase.setParams(cubeId, cubeModel.getOwner().getId(), memberType);
        sharingMembersUseCase.execute2(new GetSharingMembersUseCaseSubscriber());
    }

    /**
     * Each dispose helper checks for null and then clears its field, so a second destroy skips
     * these steps instead of disposing again.
     */
    private void disposeFamilyCubeMemberCreateUseCase() {
        if (familyCubeMemberCreateUseCase != null) {
            familyCubeMemberCreateUseCase.dispose();
            familyCubeMemberCreateUseCase = null;
        }
    }

    private void disposeFriendCubeMemberCreateUseCase() {
        if (friendCubeMemberCreateUseCase != null) {
            friendCubeMemberCreateUseCase.dispose();
            friendCubeMemberCreateUseCase = null;
        }
    }

    private void disposeSharingMembersUseCase() {
        if (sharingMembersUseCase != null) {
            sharingMembersUseCase.dispose();
            sharingMembersUseCase = null;
        }
    }

    private void disposeCubeUseCase() {
        if (cubeUseCase != null) {
            cubeUseCase.dispose();
            cubeUseCase = null;
        }
    }

    private void disposeSearchUserByNameUseCase() {
        if (searchUserByNameUseCase != null) {
            searchUserByNameUseCase.dispose();
            searchUserByNameUseCase = null;
        }
    }

    /**
     * Disposes every use case and drops errorHandler before the base class tears down. From then
     * on the presenter cannot issue requests again.
     */
    @Override
    public void destroy() {
        disposeCubeUseCase();
        disposeSharingMembersUseCase();
        disposeFriendCubeMemberCreateUseCase();
        disposeFamilyCubeMemberCreateUseCase();
        disposeSearchUserByNameUseCase();
        errorHandler = null;
        super.destroy();
    }

    /**
     * The subscriber carries receiverId so the view can mark that exact user as pending on
     * completion. Only FRIEND and FAMILY start a request. Any other type throws
     * IllegalArgumentException, and no use case is touched.
     */
    @Override
    public void addCubeMember(@NonNull CubeMemberType memberType,
                              @IntRange(from = 1) int receiverId) {
        final AddUserCubeMemberSubscriber subscriber =
                new AddUserCubeMemberSubscriber(receiverId);
        switch (memberType) {
            case FRIEND:
                friendCubeMemberCreateUseCase.setParams(cubeId, receiverId);
                friendCubeMemberCreateUseCase.execute(subscriber);
                break;
            case FAMILY:
                familyCubeMemberCreateUseCase.setParams(cubeId, receiverId);
                familyCubeMemberCreateUseCase.execute(subscriber);
                break;
            default:
                throw new IllegalArgumentException("This CubeMemberType not supported: "
                        + memberType);
        }
    }

    /**
     * configure must already have set cubeId. The cube fetch here is the first step of the chain
     * that ends in loadSharingMembers.
     */
    @Override
    public void loadPersonaCube() {
        final AddSharingMemberContract.View view = getView();
        view.hideProgress();
        cubeUseCase.dispose();
        cubeUseCase.setCubeId(cubeId);
        cubeUseCase.execute2(new GetPersonaCubeUseCaseSubscriber());
    }

    @Override
    public void searchUsers(@NonNull String name) {
        // TextUtils.isEmpty covers both null and "". A two-letter name returns before the view or
        // the use case is touched.
        if (TextUtils.isEmpty(name) || name.length() < MIN_QUERY_LENGTH) {
            return;
        }
        final AddSharingMemberContract.View view = getView();
        view.hideProgress();
        // On every accepted query the use case is disposed and then re-armed with the new name.
        searchUserByNameUseCase.dispose();
        searchUserByNameUseCase.setSearchName(name);
        searchUserByNameUseCase.execute2(new SearchUsersSubscriber());
    }

    /**
     * Ids below 1, such as 0 or -5, throw IllegalArgumentException and leave the earlier cubeId
     * and memberType unchanged. Call this before loadPersonaCube and addCubeMember.
     */
    @Override
    public void configure(@IntRange(from = 1) long cubeId, @NonNull CubeMemberType memberType) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1:" + cubeId);
        }
        this.cubeId = cubeId;
        this.memberType = memberType;
    }

    /**
     * On success the cube is stored and then the member load starts, in that order, since
     * loadSharingMembers reads cubeModel. Both callbacks skip work when isAlive() is false.
     */
    private class GetPersonaCubeUseCaseSubscriber implements SingleUseCase2.Subscriber<CubeModel> {
        @Override
        public void onSuccess(CubeModel value) {
            if (isAlive()) {
                cubeModel = value;

                loadSharingMembers();
            }
        }

        @Override
        public void onError(@NonNull Throwable error) {
            // Logging comes before the isAlive check, so the failure is recorded even after the
            // view is gone.
            PlottLogger.errorWithThrowable(LOG_TAG, error, "Fail to get personal cube");
            if (isAlive()) {
                // handleError may return a different throwable. The view shows the message of the
                // returned one.
                error = errorHandler.handleError(error);
                final AddSharingMemberContract.View view = getView();
                view.showErrorMessage(error.getMessage());
            }
        }
    }

    /**
     * Keeps the receiver id so that completion can show that user as pending.
     */
    private class AddUserCubeMemberSubscriber implements CompletableUseCase2.Subscriber {
        private final int userId;

        AddUserCubeMemberSubscriber(@IntRange(from = 1) int userId) {
            this.userId = userId;
        }

        @Override
        public void onComplete() {
            final AddSharingMemberContract.View view = getView();
            view.showMemberPending(userId);
        }

        @Override
        public void onError(@NonNull Throwable error) {
            PlottLogger.errorWithThrowable(LOG_TAG, error, "Fail to add camera member");

            if (isAlive()) {
                error = errorHandler.handleError(error);
                final AddSharingMemberContract.View view = getView();
                view.showErrorMessage(error.getMessage());
            }
        }
    }

    /**
     * On success the result list is passed to the view unchanged. Both callbacks call showProgress
     * before showing their content.
     */
    private class SearchUsersSubscriber implements
            SingleUseCase2.Subscriber<List<SearchUserModel>> {
        @Override
        public void onSuccess(List<SearchUserModel> users) {
            if (isAlive()) {
                final AddSharingMemberContract.View view = getView();
                view.showProgress();
                view.showSearchResults(users);
            }
        }

        @Override
        public void onError(@NonNull Throwable error) {
            PlottLogger.errorWithThrowable(LOG_TAG, error, "Fail to search users");

            if (isAlive()) {
                error = errorHandler.handleError(error);
                final AddSharingMemberContract.View view = getView();
                view.showProgress();
                view.showErrorMessage(error.getMessage());
            }
        }
    }

    /**
     * On success the member list goes to searchUserByNameUseCase, not to the view, so later
     * searches run with it set. The view only receives showProgress.
     */
    private class GetSharingMembersUseCaseSubscriber implements
            SingleUseCase2.Subscriber<List<SharingMemberModel>> {
        @Override
        public void onSuccess(List<SharingMemberModel> members) {
            if (isAlive()) {
                final AddSharingMemberContract.View view = getView();
                view.showProgress();
                searchUserByNameUseCase.setSharingMembers(members);
            }
        }

        @Override
        public void onError(@NonNull Throwable error) {
            PlottLogger.errorWithThrowable(LOG_TAG, error, "Fail to get sharing members");

            if (isAlive()) {
                error = errorHandler.handleError(error);
                final AddSharingMemberContract.View view = getView();
                view.showProgress();
                view.showErrorMessage(error.getMessage());
            }
        }
    }
}
