/*
 * The shared base for the family and friends member-list fragments. The static factories store a
 * cube id and a device type in the arguments. onCreate reads them back through loadCubeData,
 * preferring saved state, and rejects ids below 1. A subclass hands its RecyclerView and a list to
 * initRecyclerViewAndAdapter, and showMembers then replaces that list's contents. When the adapter
 * reports removed members, a RemoveMembersRunnable is queued on the RecyclerView. That runnable
 * calls the subclass's removeMember and drops each row. Queued runnables are unposted in onStop
 * and posted again in onStart.
 */
package com.alnorel.android.screens.sharing;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.symetec.PlottLogger;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.model.SharingMemberModel;
import com.alnorel.android.screens.BaseFragment;
import com.alnorel.android.screens.newsetup.DeviceType;
import com.alnorel.android.screens.search.people.ExecutePendingActionsScrollListener;
import com.alnorel.android.screens.search.people.PeopleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses must call initRecyclerViewAndAdapter before showMembers, onMembersRemoved or
 * getPeopleAdapter, because those use the list, adapter or RecyclerView that it sets.
 */
abstract class CubeSharingMembersFragment extends BaseFragment implements
        CubeSharingMembersView,
        PeopleAdapter.RemoveMemberListener {

    private static final String EXTRA_CUBE_ID = "EXTRA_CUBE_ID";
    private static final String EXTRA_DEVICE_TYPE = "EXTRA_DEVICE_TYPE";
    private static final String TAG = "CubeSharingMembersFragment";

    /**
     * Set in onCreate from saved state or arguments, and at least 1 once loadCubeData returns.
     */
    private long cubeId;

    /**
     * May be null, because the factories store whatever device type they are given.
     */
    protected DeviceType deviceType;

    private RecyclerView recyclerView;
    /**
     * The same list object the adapter was built with, so editing it and then calling notify keeps
     * the two in step.
     */
    private List<SharingMemberModel> members;
    private PeopleAdapter adapter;
    /**
     * Removals that are queued but have not run yet. A runnable leaves this list only when its
     * run() starts.
     */
    private final List<RemoveMembersRunnable> pendingRemoveRunnables = new ArrayList<>();

    /**
     * Rejects ids below 1 when the fragment is created, not later in onCreate.
     */
    public static CubeSharingMembersFragment newFamilyFragment(@IntRange(from = 1) long cubeId, DeviceType deviceType) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        Bundle args = new Bundle();
        args.putLong(EXTRA_CUBE_ID, cubeId);
        args.putSerializable(EXTRA_DEVICE_TYPE, deviceType);
        CubeSharingFamilyFragment fragment = new CubeSharingFamilyFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public static CubeSharingMembersFragment newFriendsFragment(@IntRange(from = 1) long cubeId, DeviceType deviceType) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        Bundle args = new Bundle();
        args.putLong(EXTRA_CUBE_ID, cubeId);
        args.putSerializable(EXTRA_DEVICE_TYPE, deviceType);
        CubeSharingFriendsFragment fragment = new CubeSharingFriendsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate and throws if no valid cube id can be found.
        loadCubeData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The adapter is set only by initRecyclerViewAndAdapter, so it is null if that was never
        // called.
        if (adapter != null) {
            adapter.clearPendingRemovals();
        }

        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A restored fragment reads these values back from saved state before it looks at its
        // arguments.
        outState.putLong(EXTRA_CUBE_ID, cubeId);
        outState.putSerializable(EXTRA_DEVICE_TYPE, deviceType);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        // Unposting stops queued removals from running while the fragment is stopped. They stay in
        // pendingRemoveRunnables so onStart can post them again.
        if (recyclerView != null) {
            for (RemoveMembersRunnable runnable : pendingRemoveRunnables) {
                recyclerView.removeCallbacks(runnable);
            }
        }

        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (recyclerView != null) {
            for (RemoveMembersRunnable runnable : pendingRemoveRunnables) {
                // Posts every removal still pending. A runnable posted more than once still acts
                // only once, because run() returns if it is no longer in the list.
                recyclerView.post(runnable);
            }
        }
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }

    protected void initRecyclerViewAndAdapter(@NonNull RecyclerView recyclerView, @NonNull List<SharingMemberModel> members) {
        this.recyclerView = recyclerView;
        this.members = members;

        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // requireContext throws if the fragment is not attached, so this method must run while it
        // is attached.
        adapter = new PeopleAdapter(requireContext(), this.members, this);
        this.recyclerView.setAdapter(adapter);
        // Drag and swipe handling comes from the adapter's own touch callback.
        new ItemTouchHelper(adapter.getItemTouchCallback())
                .attachToRecyclerView(this.recyclerView);
        this.recyclerView.addOnScrollListener(new ExecutePendingActionsScrollListener(adapter));

    }

    @Override
    public void showMembers(@NonNull List<SharingMemberModel> members) {
        // Replaces the contents in two notified steps. For example, 3 old rows and 5 new rows send
        // a removal of 0..2 and then an insertion of 0..4. An empty new list only clears.
        int oldSize = this.members.size();
        if (oldSize > 0) {
            this.members.clear();
            this.adapter.notifyItemRangeRemoved(0, oldSize);
        }
        if (members.size() > 0) {
            this.members.addAll(members);
            this.adapter.notifyItemRangeInserted(0, members.size());
        }
    }

    @Override
    public void onMemberRemoved(@IntRange(from = 1) int userId) {
        PlottLogger.debug(TAG, "User#" + userId + " was successfully deleted from sharing members");
    }

    @Override
    public void onMembersRemoved(SharingMemberModel... members) {
        // An empty batch throws. The size is kept so the runnable can log it later.
        int size = members.length;
        if (size < 1) {
            throw new IllegalArgumentException("Sharing members list can't be empty");
        }

        PlottLogger.debug(TAG, "Ready to delete " + size + " members");

        RemoveMembersRunnable runnable = new RemoveMembersRunnable(size, members);
        pendingRemoveRunnables.add(runnable);
        // Posting runs the removal later on the view's message queue, not inside the adapter
        // callback.
        recyclerView.post(runnable);
    }

    /**
     * A linear search by user id. Returns NO_POSITION (-1) when no row matches, for example a row
     * that was already taken out.
     */
    private int findMemberPosition(int id) {
        for (int i = 0; i < members.size(); i++) {
            SharingMemberModel member = members.get(i);
            if (member.getUserModel().getId() == id) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * A subclass hook, called once for each member in a batch before that member's row is taken
     * out of the list.
     */
    protected abstract void removeMember(@IntRange(from = 1) int userId);

    @Override
    public void showErrorMessage(String message) {
        // getView() is null before the view is created and after it is destroyed. In those cases
        // the message is dropped.
        View view = getView();
        if (view != null) {
            SnackbarHelper.showError(view, message);
        }
    }

    @NonNull
    protected PeopleAdapter getPeopleAdapter() {
        if (this.adapter != null) {
            return this.adapter;
        }

        throw new IllegalArgumentException("Adapter is null. Call #initRecyclerViewAndAdapter() to init recycler view and adapter at first");
    }

    /**
     * Saved state wins over arguments. If both are null, cubeId keeps its current value, and the
     * check below throws when that value is 0.
     */
    protected void loadCubeData(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (savedInstanceState != null) {
            cubeId = savedInstanceState.getLong(EXTRA_CUBE_ID);
            deviceType = (DeviceType) savedInstanceState.getSerializable(EXTRA_DEVICE_TYPE);
        } else if (arguments != null) {
            cubeId = arguments.getLong(EXTRA_CUBE_ID);
            deviceType = (DeviceType) arguments.getSerializable(EXTRA_DEVICE_TYPE);
        }

        if (cubeId < 1) {
            throw new IllegalArgumentException("Cube id can't be less than 1: " + cubeId);
        }
    }

    protected long getCubeId() {
        return cubeId;
    }

    @NonNull
    static CubeSharingMembersFragment newFamilyInstance(@IntRange(from = 1) long cubeId, @Nullable DeviceType deviceType) {
        return withArguments(new CubeSharingFamilyFragment(), cubeId, deviceType);
    }

    @NonNull
    static CubeSharingMembersFragment newFriendsInstance(@IntRange(from = 1) long cubeId, @Nullable DeviceType deviceType) {
        return withArguments(new CubeSharingFriendsFragment(), cubeId, deviceType);
    }

    /**
     * Puts the ids under the keys loadCubeData reads.
     */
    private static CubeSharingMembersFragment withArguments(CubeSharingMembersFragment fragment, long cubeId, @Nullable DeviceType deviceType) {
        Bundle arguments = new Bundle();
        arguments.putLong(EXTRA_CUBE_ID, cubeId);
        arguments.putSerializable(EXTRA_DEVICE_TYPE, deviceType);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Carries one batch of members from onMembersRemoved until the RecyclerView runs it.
     */
    private class RemoveMembersRunnable implements Runnable {

        private final int count;
        private final SharingMemberModel[] models;

        private RemoveMembersRunnable(int count, SharingMemberModel... models) {
            this.count = count;
            this.models = models;
        }

        @Override
        public void run() {
            // Removing itself from the list first makes each runnable act at most once, even when
            // onStart posted it again.
            if (!pendingRemoveRunnables.remove(this)) {
                return;
            }
            PlottLogger.debug(TAG, "Deleting " + count + " members");
            for (SharingMemberModel model : models) {
                int id = model.getUserModel().getId();

                // removeMember is called even when no row in the list matches the id.
                removeMember(id);

                int position = findMemberPosition(id);
                // If the list or adapter is missing, the rest of the batch stops here, including
                // its removeMember calls.
                if (members == null || adapter == null) {
                    return;
                }
                if (position == RecyclerView.NO_POSITION) {
                    continue;
                }
                // The position is looked up fresh for each member because every removal shifts the
                // later rows up by one.
                members.remove(position);
                adapter.notifyItemRemoved(position);
            }
        }
    }
}
