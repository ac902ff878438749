/*
 * Runs the add-member search screen. It reads a cube member type and cube id from its arguments,
 * forwards typed queries to AddSharingMemberPresenter, and shows results in an AddMemberAdapter
 * that shares this fragment's searchResults list. In onViewCreated the injected presenter receives
 * this view, is configured, and loads the cube; the retry listener repeats that load. A tapped row
 * becomes an account id for addCubeMember, and pending confirmations come back as account ids
 * mapped to rows for a partial rebind. onDestroy releases the presenter.
 */
package com.alnorel.android.screens.sharing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symetec.PlottLogger;
import com.alnorel.android.R;
import com.alnorel.android.core.network.entity.user.SharingMember;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.model.types.CubeMemberType;
import com.alnorel.android.screens.BaseLoadDataFragment;

import java.util.ArrayList;
import java.util.List;

public class AddSharingMemberFragment extends BaseLoadDataFragment implements AddSharingMemberContract.View,
        AddMemberAdapter.AddMemberListener,
        SearchView.OnQueryTextListener {
    private AddMemberAdapter memberAdapter;

    AddSharingMemberPresenter presenter;

    private final OnReloadClickListener reloadClickListener = new OnReloadClickListener();

    /**
     * This list is shared with memberAdapter by reference, so every change to it must be followed
     * by a matching notify call on the adapter.
     */
    private List<SearchUserModel> searchResults = new ArrayList<>();
    private CubeMemberType cubeMemberType;
    private long cubeId;

    private void setupRecyclerView(View view) {
        RecyclerView searchRecyclerView = view.findViewById(R.id.rv_add_member_list);

        searchRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        memberAdapter = new AddMemberAdapter(getContext(), searchResults, this);
        searchRecyclerView.setAdapter(memberAdapter);
    }

    @NonNull
    public static Bundle createArguments(
            @NonNull CubeMemberType cubeMemberType,
            @IntRange(from = 1) long cubeId
    ) {
        // Validation happens before the Bundle is built, so an invalid pair never reaches
        // setArguments.
        validateArguments(cubeMemberType, cubeId);
        Bundle args = new Bundle();
        args.putSerializable(ARGUMENT_CUBE_MEMBER_TYPE, cubeMemberType);
        args.putLong(ARGUMENT_CUBE_ID, cubeId);
        return args;
    }

    @NonNull
    public static AddSharingMemberFragment createInstance(
            @NonNull CubeMemberType cubeMemberType,
            @IntRange(from = 1) long cubeId
    ) {
        AddSharingMemberFragment instance = new AddSharingMemberFragment();
        Bundle args = createArguments(cubeMemberType, cubeId);
        instance.setArguments(args);
        return instance;
    }

    /**
     * A linear scan that returns the first row whose id equals accountId, or -1 when that account
     * is no longer among the shown results.
     */
    private int indexOfMember(int accountId) {
        int mSize = searchResults.size();
        for (int i = 0; i < mSize; i++) {
            if (searchResults.get(i).getId() == accountId) {
                return i;
            }
        }
        return -1;
    }

    private static void validateArguments(CubeMemberType cubeMemberType, long cubeId) {
        if (cubeMemberType == null) {
            throw new IllegalArgumentException("cubeMemberType can't be null");
        }
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
    }

    @Override
    public void showMemberPending(@IntRange(from = 1) int accountId) {
        final int position = indexOfMember(accountId);
        if (position != -1) {
            // Passing the status as the payload sends AddMemberAdapter down its partial path,
            // which only updates the row's button instead of rebinding avatar and text.
            memberAdapter.notifyItemChanged(position, SharingMember.Status.PENDING);
        }
    }

    @Override
    protected void initialize() {
        DaggerAddSharingMemberComponent.factory()
                .create(getCoreComponent2(), getMappersComponent()).inject(this);
    }

    @Override
    public void showSearchResults(@NonNull final List<SearchUserModel> searchResults) {
        // Range notifications replace the whole content. For example, 3 old rows and 5 new ones
        // send notifyItemRangeRemoved(0, 3) and then notifyItemRangeInserted(0, 5), while an empty
        // result only clears the list.
        final int oldSize = this.searchResults.size();
        if (oldSize > 0) {
            this.searchResults.clear();
            memberAdapter.notifyItemRangeRemoved(0, oldSize);
        }
        final int newSize = searchResults.size();
        if (newSize > 0) {
            this.searchResults.addAll(searchResults);
            memberAdapter.notifyItemRangeInserted(0, newSize);
        }
    }

    @Override
    public void showErrorMessage(final String errorMessage) {
        final View view = getView();
        // The snackbar needs a view, so when the fragment has none the message is dropped.
        if (view != null) {
            SnackbarHelper.showError(view, errorMessage);
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        final Bundle args = getArguments();
        // Only the member type key is checked here; a missing id falls back to -1 and is then
        // rejected by validateArguments.
        if (args == null || !args.containsKey(ARGUMENT_CUBE_MEMBER_TYPE)) {
            throw new IllegalArgumentException("Create AddSharingMemberFragment instance via #createInstance(CubeMemberType) method");
        }
        cubeId = args.getLong(ARGUMENT_CUBE_ID, -1);
        cubeMemberType = (CubeMemberType) args.getSerializable(ARGUMENT_CUBE_MEMBER_TYPE);
        validateArguments(cubeMemberType, cubeId);
        PlottLogger.debug(TAG, "Camera: " + cubeId + " Member: " + cubeMemberType.name());
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_toolbar_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search_menu_item).getActionView();
        searchView.setQueryHint(getString(R.string.add_member_search_hint));
        searchView.setOnQueryTextListener(this);
        // Expanding the search item at once opens the query field as soon as the menu is built.
        MenuItemCompat.expandActionView(menu.findItem(R.id.search_menu_item));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_add_sharing_member, container, false);
        setupRecyclerView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // destroy() runs once and the reference is cleared, so a repeated onDestroy does not call
        // it again.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every text change starts a search; returning false leaves the SearchView's default
        // handling in place.
        presenter.searchUsers(newText);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(final String query) {
        // Submitting adds nothing, because the search already ran on each text change.
        return false;
    }

    @Override
    public void onViewCreated(
            final View view,
            @Nullable final Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);
        setRetryListener(reloadClickListener);
        // setView comes before configure and loadPersonaCube so the load has a view to report to.
        // The presenter must already have been set through initialize() by this point.
        presenter.setView(this);
        presenter.configure(cubeId, cubeMemberType);
        presenter.loadPersonaCube();
    }

    @Override
    public void onMemberSelected(final int position) {
        // The adapter position indexes searchResults directly, which holds because the adapter
        // displays this same list.
        presenter.addCubeMember(cubeMemberType, searchResults.get(position).getId());
    }


    private static final String TAG = "AddSharingMemberFragment";
    private static final String ARGUMENT_CUBE_MEMBER_TYPE = "ARGUMENT_CUBE_MEMBER_TYPE";
    private static final String ARGUMENT_CUBE_ID = "ARGUMENT_CUBE_ID";

    private class OnReloadClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            presenter.loadPersonaCube();
        }
    }
}
