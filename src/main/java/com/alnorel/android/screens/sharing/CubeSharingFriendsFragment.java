/*
 * Shows the friends a cube is shared with, together with sharing settings kept in a
 * SharingSettingsViewHolder, and passes each user change on to the presenter. The holder is
 * created in onCreate, bound to the inflated layout in initViews and released in onDestroy, so it
 * must exist before onCreateView. Settings callbacks go from the holder into this fragment, which
 * checks ranges and forwards them. Presenter results come back into the holder through
 * setCapabilityState, showSharingTime and setSettingsEnabled. An app bar listener shrinks the
 * add-friend button as the bar collapses.
 */
package com.alnorel.android.screens.sharing;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alnorel.android.R;
import com.alnorel.android.model.SharingMemberModel;
import com.alnorel.android.model.entity.cube.SharingTime;
import com.alnorel.android.model.types.Capability;
import com.alnorel.android.model.types.CubeMemberType;
import com.alnorel.android.screens.search.people.PeopleAdapter;

import java.util.ArrayList;
import java.util.List;

public class CubeSharingFriendsFragment extends CubeSharingMembersFragment implements
        CubeSharingFriendsContract.View,
        PeopleAdapter.RemoveMemberListener {
    CubeSharingFriendsContract.Presenter presenter;

    private List<SharingMemberModel> members = new ArrayList<>();
    private SharingSettingsViewHolder settingsViewHolder;

    public CubeSharingFriendsFragment() {
    }

    @Override
    public void onCapabilityChecked(@NonNull Capability capability, boolean isChecked) {
        presenter.setCapability(capability, isChecked);
    }

    @Override
    public void onTreatLimitChanged(@IntRange(from = 1, to = 4) int limit) {
        // This callback only updates the holder's display as the user moves the control; the
        // chosen value reaches the presenter in onTreatLimitSelected. Values outside 1 to 4, such
        // as 0 or 5, throw.
        if (limit < 1 || limit > 4) {
            throw new IllegalArgumentException("limit should be in range [1, 4]: " + limit);
        }
        settingsViewHolder.setTreatLimit(limit);
    }

    @Override
    public void onTreatLimitSelected(@IntRange(from = 1, to = 4) int limit) {
        if (limit < 1 || limit > 4) {
            throw new IllegalArgumentException("limit should be in range [1, 4]: " + limit);
        }
        presenter.setLimit(limit);
    }

    @Override
    public void onTreatLimitRangeChanged(@IntRange(from = 1, to = 4) int min, @IntRange(from = 1, to = 4) int max) {
        if (min < 1 || min > 4) {
            throw new IllegalArgumentException("min should be in range [1, 4]: " + min);
        }
        if (max < 1 || max > 4) {
            throw new IllegalArgumentException("max should be in range [1, 4]: " + max);
        }
        // Also requires min not above max: min 3 with max 2 throws, while min 2 with max 2 is
        // accepted.
        if (min > max) {
            throw new IllegalArgumentException("min should be less than max: " + min + " > " + max);
        }
        settingsViewHolder.setTreatLimitRange(min, max);
    }

    @Override
    public void onControlsChecked(boolean isChecked) {
        presenter.setSharingEnabled(isChecked);
    }

    @Override
    public void onSharingTimeChanged(@NonNull SharingTime sharingTime) {
        // The explicit check is needed because @NonNull is only an annotation and does not stop a
        // null at run time.
        if (sharingTime == null) {
            throw new IllegalArgumentException("SharingTime can't be null");
        }
        presenter.setSharingTime(sharingTime);
    }

    @Override
    public void setCapabilityState(@NonNull Capability capability, @DrawableRes int stateDrawableRes, boolean isEnabled) {
        // Each call gives the holder one capability with its drawable and enabled flag.
        settingsViewHolder.addCapability(capability, stateDrawableRes, isEnabled);
    }

    @Override
    public void showSharingTime(@NonNull SharingTime sharingTime) {
        settingsViewHolder.bindSharingTime(sharingTime);
    }

    @Override
    public void setSettingsEnabled(boolean show) {
        settingsViewHolder.setControlsChecked(show);
    }

    @Override
    protected void initialize() {
        DaggerCubeSharingFriendsComponent.factory()
                .create(getCoreComponent2(), getMappersComponent())
                .inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onCreateView so that it exists before initViews binds it and
        // stays until onDestroy releases it.
        settingsViewHolder = new SharingSettingsViewHolder(getContext(), this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cube_sharing_friends, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Releases the holder before destroying the presenter; onCreate sets the holder
        // unconditionally, so it is not null here.
        settingsViewHolder.release();
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With a loaded cube the presenter fetches friends at once; otherwise it loads the cube
        // first.
        if (presenter.isCubeLoaded()) {
            presenter.loadFriends();
        } else {
            presenter.loadCube();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.setView(this);
    }

    @CallSuper
    @Override
    protected void loadCubeData(@Nullable Bundle bundle) {
        super.loadCubeData(bundle);
        // Passes getCubeId() to the presenter, which accepts ids from 1 upward; @CallSuper
        // requires overriding classes to keep calling this method.
        presenter.setCubeId(getCubeId());
    }

    @Override
    protected void removeMember(@IntRange(from = 1) int friendId) {
        // Rejects ids below 1 before asking the presenter to delete that friend; after onDestroy
        // the null presenter makes this do nothing.
        if (friendId < 1) {
            throw new IllegalArgumentException("Friend member id can't be less than 1");
        }
        if (presenter != null) {
            presenter.deleteFriend(friendId);
        }
    }

    private void initViews(View view) {
        settingsViewHolder.bindViews(view);
        // Makes the settings section visible once the holder has bound its views.
        view.findViewById(R.id.settings_layout).setVisibility(View.VISIBLE);

        FloatingActionButton btnAddFriend = view.findViewById(R.id.friends_fab);
        AppBarLayout appbar = view.findViewById(R.id.app_bar_layout);
        appbar.addOnOffsetChangedListener(new FabAnimationOffsetChangedListener(btnAddFriend));

        btnAddFriend.setOnClickListener(new AddFriendFabOnClickListener());

        RecyclerView recyclerView = view.findViewById(R.id.friends_recycler_view);
        initRecyclerViewAndAdapter(recyclerView, members);
    }

    /**
     * Shrinks the add button over 100 ms once the app bar has collapsed by 30% or more of its
     * scroll range, and grows it back below that. fabHidden makes each change start once instead
     * of on every offset callback.
     */
    private static final class FabAnimationOffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {
        private final FloatingActionButton fab;

        private int totalScrollRange;
        private boolean fabHidden;

        private FabAnimationOffsetChangedListener(@NonNull FloatingActionButton fab) {
            if (fab == null) {
                throw new IllegalArgumentException("FloatingActionButton can't be null");
            }
            this.fab = fab;
        }

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            // The scroll range is read on the first callback and cached; while it reads 0 it is
            // asked for again on the next call.
            if (totalScrollRange == 0) {
                totalScrollRange = appBarLayout.getTotalScrollRange();
            }
            // Hide the add button once the app bar has collapsed by 30% or more.
            int percentage = (Math.abs(offset)) * 100 / totalScrollRange;
            // Integer math: offset -60 with a range of 200 gives 6000 / 200 = 30, which hides the
            // button, while -59 gives 5900 / 200 = 29, which keeps it shown.
            if (percentage >= 30) {
                if (!fabHidden) {
                    ViewCompat.animate(fab)
                            .scaleY(0)
                            .scaleX(0)
                            .setDuration(100)
                            .start();
                    fabHidden = true;
                }
            } else if (fabHidden) {
                ViewCompat.animate(fab)
                        .scaleY(1)
                        .scaleX(1)
                        .setDuration(100)
                        .start();
                fabHidden = false;
            }
        }
    }

    private class AddFriendFabOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Opens the add screen for the FRIEND member type on this cube, with the host activity
            // as context.
            Intent intent = AddSharingMemberActivity.createIntent(getActivity(), CubeMemberType.FRIEND, getCubeId());
            startActivity(intent);
        }
    }
}
