/*
 * Shows one friends-search tab: newInstance stores the search type in the fragment arguments,
 * onCreateView builds a component, takes a presenter from it and attaches itself as the
 * presenter's view, and onDestroy detaches and drops that presenter.
 */
package com.alnorel.android.screens.search.friends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnorel.android.R;
import com.alnorel.android.model.types.FriendsSearchType;
import com.alnorel.android.screens.BaseFragment;

public class FriendsSearchFragment extends BaseFragment implements FriendsSearchView {
    private FriendsSearchComponent component;
    private FriendsSearchViewPresenter presenter;

    public static FriendsSearchFragment newInstance(FriendsSearchType searchType) {
        final FriendsSearchFragment fragment = new FriendsSearchFragment();
        final Bundle args = new Bundle();
        // Fragment arguments survive fragment re-creation, so the search type is kept here rather
        // than in a field.
        args.putSerializable("ARGUMENT_SEARCH_TYPE", searchType);
        fragment.setArguments((args));
        return fragment;
    }

    @Override
    protected final void initialize() {
        // A component is built here as well; onCreateView replaces it with a new one each time the
        // view is made.
        this.component = DaggerFriendsSearchComponent.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.friends_search_fragment_layout, container, false);

        // Each time the view is created, a fresh component and presenter are built and this
        // fragment is attached to them.
        // Any presenter left from an earlier view is released first.
        if (presenter != null) {
            presenter.destroy();
        }
        component = DaggerFriendsSearchComponent.create();
        presenter = component.getPresenter();
        presenter.setView(this);

        return view;
    }

    @Override
    public void onDestroy() {
        // destroy unsubscribes the presenter's use cases and clears its view, and nulling the
        // field lets the null check in onCreateView skip it.
        presenter.destroy();
        presenter = null;
        super.onDestroy();
    }

    @Override
    public final void showProgress() {

    }

    @Override
    public final void hideProgress() {

    }

    @Override
    public final void showErrorMessage(String message) {

    }
}
