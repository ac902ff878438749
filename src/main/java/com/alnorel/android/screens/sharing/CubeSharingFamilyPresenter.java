/*
 * Runs the family sharing screen through three use cases: loading the cube, loading its family
 * members and deleting a member. removeMember supplies the cube id, which is kept in a field.
 * onRefresh loads the cube, and its success callback stores the cube and calls onAddMemberClicked,
 * which loads the member list for the view. onMemberClicked deletes one member and reports back
 * through onMemberRemoved. Each subscriber logs errors and reaches the view only while isAlive()
 * is true, and destroy disposes all three use cases.
 */
package com.alnorel.android.screens.sharing;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.symetec.PlottLogger;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.SharingMemberModel;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.camera.settings.CubeUseCase;
import com.alnorel.android.screens.rx.CompletableUseCase2;
import com.alnorel.android.screens.rx.SingleUseCase2;

import java.util.List;

class CubeSharingFamilyPresenter extends BasePresenter<CubeSharingFamilyContract.View> implements CubeSharingFamilyContract.Presenter {
    private static final String TAG = "CubeSharingFamilyPresenter";

    private final CubeUseCase cubeUseCase;
    private final CubeFamilyMembersUseCase familyMembersUseCase;
    private final DeleteCubeFamilyMemberUseCase deleteMemberUseCase;

    /**
     * Null until the cube load succeeds; canAddMember reports whether it is set, and
     * onAddMemberClicked throws without it.
     */
    private CubeModel cube;
    /**
     * Stays 0 until removeMember stores a valid id; every load and delete uses this value.
     */
    private long cubeId;

    CubeSharingFamilyPresenter(@NonNull CubeUseCase cubeUseCase,
                               @NonNull CubeFamilyMembersUseCase familyMembersUseCase,
                               @NonNull DeleteCubeFamilyMemberUseCase deleteMemberUseCase) {
        this.cubeUseCase = cubeUseCase;
        this.familyMembersUseCase = familyMembersUseCase;
        this.deleteMemberUseCase = deleteMemberUseCase;
    }

    @Override
    public void onAddMemberClicked() {
        // Needs a loaded cube: it throws right after construction but runs once CubeLoadSubscriber
        // has set cube.
        if (!canAddMember()) {
            throw new IllegalArgumentException("Cube isn't loaded. Call #loadCubeCameraAndFamilyMembers()");
        }
        // Disposes the earlier members request before setting the id and starting a new one.
        familyMembersUseCase.dispose();
        familyMembersUseCase.setCubeId(cubeId);

        familyMembersUseCase.execute2(new FamilyMembersLoadSubscriber());
    }

    @Override
    public void onRefresh() {
        cubeUseCase.dispose();
        cubeUseCase.setCubeId(cubeId);
        cubeUseCase.execute2(new CubeLoadSubscriber());
    }

    @Override
    public boolean canAddMember() {
        return cube != null;
    }

    @Override
    public void removeMember(@IntRange(from = 1) long cubeId) {
        // Accepts ids from 1 upward and only records the id; no request starts here.
        if (cubeId < 1) {
            throw new IllegalArgumentException("Cube id can't be less than 1");
        }
        this.cubeId = cubeId;
    }

    @Override
    public void onMemberClicked(@IntRange(from = 1) int memberId) {
        if (memberId < 1) {
            throw new IllegalArgumentException("Family member id can't be less than 1");
        }

        // Deletes using the stored cube id, and the subscriber keeps memberId so the view can be
        // told which member went.
        deleteMemberUseCase.setParams(cubeId, memberId);
        deleteMemberUseCase.execute(new DeleteFamilyMemberSubscriber(memberId));
    }

    @Override
    public void destroy() {
        cubeUseCase.dispose();
        familyMembersUseCase.dispose();
        disposeDeleteUseCase();
        super.destroy();
    }

    private void disposeDeleteUseCase() {
        deleteMemberUseCase.dispose();
    }

    private class FamilyMembersLoadSubscriber
            implements SingleUseCase2.Subscriber<List<SharingMemberModel>> {
        @Override
        public void onSuccess(final List<SharingMemberModel> familyMembers) {
            if (isAlive()) {
                getView().showMembers(familyMembers);
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable(TAG, e, "Fail to load family members");
            if (isAlive()) {
                getView().showErrorMessage(e.getMessage());
            }
        }
    }

    private class CubeLoadSubscriber implements SingleUseCase2.Subscriber<CubeModel> {

        @Override
        public void onSuccess(CubeModel cubeModel) {
            // cube is set only while the view is alive, so a result that arrives after destroy
            // leaves the presenter unchanged and starts no member load.
            if (isAlive()) {
                cube = cubeModel;
                onAddMemberClicked();
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable(TAG, e, "Fail to load cube info");
            if (isAlive()) {
                getView().showErrorMessage(e.getMessage());
            }
        }
    }

    private class DeleteFamilyMemberSubscriber implements CompletableUseCase2.Subscriber {
        private final int memberId;

        private DeleteFamilyMemberSubscriber(@IntRange(from = 1) int memberId) {
            this.memberId = memberId;
        }

        @Override
        public void onComplete() {
            PlottLogger.info(TAG, "Family member removed, id=" + memberId);
            if (isAlive()) {
                getView().onMemberRemoved(memberId);
            }
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            PlottLogger.errorWithThrowable(TAG, throwable, "Fail to delete family member");
            if (isAlive()) {
                getView().showErrorMessage(throwable.getMessage());
            }
        }
    }
}
