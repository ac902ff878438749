/*
 * Shows the family members a cube is shared with and lets the user add or remove them, with a
 * floating add button that is present only while the list has fewer than three entries. Dagger
 * fills the presenter field in initialize. onViewCreated then attaches this fragment as the
 * presenter's view, and loadCubeData passes the cube id to it. onResume either loads members at
 * once when the presenter already holds a cube, or asks it to load the cube first. Member counts
 * reach the button from showMembers and from an adapter observer, and both go through
 * updateFabVisibility, which animates the button only when its state changes.
 */
package com.alnorel.android.screens.sharing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alnorel.android.R;
import com.alnorel.android.helpers.SimpleViewPropertyAnimatorListener;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.model.SharingMemberModel;
import com.alnorel.android.model.types.CubeMemberType;
import com.alnorel.android.screens.newsetup.DeviceType;
import com.alnorel.android.screens.search.people.PeopleAdapter;

import java.util.ArrayList;
import java.util.List;

public class CubeSharingFamilyFragment extends CubeSharingMembersFragment implements
        CubeSharingFamilyContract.View,
        PeopleAdapter.RemoveMemberListener {
    /**
     * Package-private so the members injector in this package can assign it; onDestroy sets it to
     * null after destroying the presenter.
     */
    CubeSharingFamilyContract.Presenter presenter;

    /**
     * The list handed to initRecyclerViewAndAdapter; the adapter observer reads its size to decide
     * whether the add button shows.
     */
    private final List<SharingMemberModel> members = new ArrayList<>();
    private final Interpolator interpolator = new DecelerateInterpolator();

    /**
     * Bound in initViews, so every method that reads it depends on onCreateView having run.
     */
    private FloatingActionButton fabAdd;

    public CubeSharingFamilyFragment() {
    }

    @Override
    protected void initialize() {
        // Builds the Dagger component from the core and mappers components and injects the
        // presenter field.
        DaggerCubeSharingFamilyComponent.factory()
                .create(getCoreComponent2(), getMappersComponent())
                .inject(this);
    }

    @Override
    public void showProgress() {
        // noop
    }

    @Override
    public void hideProgress() {
        // noop
    }

    @Override
    public void showMembers(@NonNull List<SharingMemberModel> membersList) {
        super.showMembers(membersList);
        // The add button is shown only while there are fewer than three family members.
        updateFabVisibility(membersList.size() < 3);
    }

    @Override
    public void showErrorMessage(@NonNull String message) {
        // getView() is null before onCreateView and after the view is destroyed, so in those cases
        // the message is dropped.
        View view = getView();
        if (view != null) {
            SnackbarHelper.showMessage(view, message);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cube_sharing_family, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // The null check makes a second onDestroy, or one where injection never ran, skip the
        // destroy call.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With a loaded cube the presenter fetches the family members directly; otherwise it loads
        // the cube, and the cube's success callback then fetches the members.
        if (presenter.canAddMember()) {
            presenter.onAddMemberClicked();
        } else {
            presenter.onRefresh();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.setView(this);
    }

    @Override
    protected void loadCubeData(@Nullable Bundle bundle) {
        super.loadCubeData(bundle);
        // presenter.removeMember checks that the id is at least 1 and stores it as the cube id
        // used by later loads and deletes.
        presenter.removeMember(getCubeId());
    }

    @Override
    protected void removeMember(@IntRange(from = 1) int familyMemberId) {
        // Ids below 1 fail here; a valid id goes to presenter.onMemberClicked, which starts the
        // delete request for that member.
        if (familyMemberId < 1) {
            throw new IllegalArgumentException("Family member id can't be less than 1");
        }
        if (presenter != null) {
            presenter.onMemberClicked(familyMemberId);
        }
    }

    private void initViews(View view) {
        fabAdd = view.findViewById(R.id.fab);
        fabAdd.setOnClickListener(new OnFabClickListenerClick());
        // Chooses the name inserted into the share hint: the tracker string when deviceType is
        // AlnorelTracker, the general name otherwise.
        String deviceName = (deviceType == DeviceType.AlnorelTracker) ? getString(R.string.alnorel_tracker) : getString(R.string.alnorel);
        ((TextView) view.findViewById(R.id.cube_share_hint)).setText(getString(R.string.cube_share_hint, deviceName));

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        initRecyclerViewAndAdapter(recyclerView, members);

        // Keeps the add button in step with inserts and removals made through the adapter, not
        // only with full lists from showMembers.
        getPeopleAdapter().registerAdapterDataObserver(new FamilyMembersCountDataObserver());
    }

    private void animateFab(final float scale, final float alpha) {
        // Showing passes alpha 1 and scale 1, so the button is first made visible at zero alpha
        // and zero scale and the animation grows it from nothing. Hiding leaves the current
        // values, and the listener sets GONE after the 300 ms fade.
        if (alpha == 1.0f) {
            fabAdd.setVisibility(View.VISIBLE);
            fabAdd.setAlpha(0.0f);
        }
        if (scale == 1.0f) {
            fabAdd.setScaleX(0.0f);
            fabAdd.setScaleY(0.0f);
        }
        ViewCompat.animate(fabAdd)
                .setInterpolator(interpolator)
                .setDuration(300)
                .setListener(new AlphaChangeAnimatorListener(alpha))
                .scaleX(scale)
                .scaleY(scale)
                .alpha(alpha)
                .start();
    }

    public void updateFabVisibility(boolean show) {
        // Only a change starts an animation. Show with 2 members and a GONE button animates it in,
        // and show again while VISIBLE does nothing. Hide with 3 members and a VISIBLE button
        // animates it out.
        boolean isFabVisible = fabAdd.getVisibility() == View.VISIBLE;
        if (show && !isFabVisible) {
            animateFab(1.0f, 1.0f);
        } else if (!show && isFabVisible) {
            animateFab(0.0f, 0.0f);
        }
    }

    private final class OnFabClickListenerClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Opens the add screen for the FAMILY member type on the current cube id.
            startActivity(AddSharingMemberActivity.createIntent(view.getContext(), CubeMemberType.FAMILY, getCubeId()));
        }
    }

    /**
     * Carries the target alpha into the end callback, so only the hide animation (alpha 0) ends by
     * setting the view GONE; a show animation leaves visibility as it is.
     */
    private static class AlphaChangeAnimatorListener extends SimpleViewPropertyAnimatorListener {
        private final float alpha;

        private AlphaChangeAnimatorListener(float alpha) {
            this.alpha = alpha;
        }

        @Override
        public void onAnimationEnd(View view) {
            super.onAnimationEnd(view);
            if (alpha == 0.0f) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Recomputes visibility from the members list on full changes, inserts and removals; item
     * updates and moves are not overridden, so they leave the button alone.
     */
    private class FamilyMembersCountDataObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onChanged() {
            updateFabVisibility(members.size() < 3);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    }
}
