/*
 * Shows the main sharing screen for one cube, with friends, family and public options, each with
 * its own count or status and progress indicator. In onCreate the cube id is read from saved state
 * or the arguments and handed to the presenter, which Dagger injects in initialize. onViewCreated
 * then attaches this view and starts the presenter. Taps on an option are forwarded to the hosting
 * context as a sharing type when it implements CubeSharingContentHandler, and errors appear in an
 * indefinite snackbar whose action restarts the presenter.
 */
package com.alnorel.android.screens.sharing;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;
import com.symetec.PlottLogger;
import com.alnorel.android.R;
import com.alnorel.android.helpers.LoaderIndicator;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.screens.BaseFragment;

public class CubeSharingMainFragment extends BaseFragment implements CubeSharingMainContract.View {

    /**
     * Loader bound to the root view in onCreateView. showProgress and hideProgress swap it with
     * the content view.
     */
    private final LoaderIndicator loaderIndicator = LoaderIndicator.Factory.create();
    /**
     * Package-private so the members injector can assign it. onDestroy destroys it and clears the
     * field.
     */
    CubeSharingMainContract.Presenter presenter;
    private long cubeId;
    private CubeSharingContentHandler contentHandler;

    private TextView familyCountText;
    private TextView friendsCountText;
    private TextView publicStatusText;
    private View familyOption;
    private View publicOption;
    private ProgressBar familyProgress;
    private ProgressBar friendsProgress;
    private ProgressBar publicProgress;
    private View contentView;

    public CubeSharingMainFragment() {
    }

    /**
     * The friends option gets only a click listener, while the family and public options are kept
     * as fields because their visibility changes later. All three share one listener that
     * dispatches on the view id.
     */
    private void bindViews(View rootView) {
        final OnSharingOptionClickListener optionClickListener = new OnSharingOptionClickListener();
        rootView.findViewById(R.id.sharing_option_friends).setOnClickListener(optionClickListener);

        familyOption = rootView.findViewById(R.id.sharing_option_family);
        familyOption.setOnClickListener(optionClickListener);

        publicOption = rootView.findViewById(R.id.sharing_option_public);
        publicOption.setOnClickListener(optionClickListener);

        familyCountText = rootView.findViewById(R.id.sharing_family_count);
        friendsCountText = rootView.findViewById(R.id.sharing_friends_count);
        publicStatusText = rootView.findViewById(R.id.sharing_public_text);
        familyProgress = rootView.findViewById(R.id.sharing_family_progress);
        friendsProgress = rootView.findViewById(R.id.sharing_friends_progress);
        publicProgress = rootView.findViewById(R.id.sharing_public_progress);

        contentView = rootView.findViewById(R.id.content);
    }

    /**
     * Retry restarts the presenter's whole load. It does nothing once onDestroy has cleared the
     * presenter.
     */
    private void onRetryClicked(View view) {
        if (presenter != null) {
            presenter.start();
        }
    }

    /**
     * Stores the id under the same key that initCubeId and onSaveInstanceState use. For example,
     * newInstance(0) throws before any fragment is created.
     */
    public static CubeSharingMainFragment newInstance(@IntRange(from = 1L) final long cubeId) {
        if (cubeId < 1L) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        final Bundle args = new Bundle();
        args.putLong("EXTRA_CUBE_ID", cubeId);
        final CubeSharingMainFragment fragment = new CubeSharingMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showFriendsProgress() {
        friendsProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPublicProgress() {
        publicProgress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initialize() {
        // Builds the component from the core and mappers components and injects presenter into
        // this fragment. initCubeId calls presenter.setCubeId, so injection must be done by
        // onCreate.
        DaggerCubeSharingMainComponent.factory()
                .create(
                        getCoreComponent2(),
                        getMappersComponent()
                )
                .inject(this);
    }

    @Override
    public void showFamilyProgress() {
        familyProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPublicStatusText(final boolean isVisible) {
        // Chooses one of two fixed string resources depending on the flag.
        publicStatusText.setText(isVisible ? 2131952802 : 2131952799);
    }

    @Override
    public void hideFamilyOption() {
        familyOption.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(@NonNull String errorMessage) {
        // getView() is null before onCreateView and after the view is destroyed, and the message
        // is dropped in that case.
        final View rootView = getView();
        if (rootView != null) {
            SnackbarHelper.showWithAction(
                    rootView,
                    errorMessage,
                    Snackbar.LENGTH_INDEFINITE,
                    getString(2131953108),
                    this::onRetryClicked
            );
        }
    }

    @Override
    public void setPublicOptionVisible(final boolean isVisible) {
        // When visible, the progress bar goes to INVISIBLE so it keeps its layout space. When
        // hidden, both views use GONE so the row takes no space.
        if (isVisible) {
            publicOption.setVisibility(View.VISIBLE);
            publicProgress.setVisibility(View.INVISIBLE);
        } else {
            publicOption.setVisibility(View.GONE);
            publicProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideFriendsProgress() {
        friendsProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showProgress() {
        loaderIndicator.show();
        // INVISIBLE keeps the content's layout size while the loader is showing.
        contentView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideProgress() {
        contentView.setVisibility(View.VISIBLE);
        loaderIndicator.hide();
    }

    @Override
    public void setFriendsCount(@IntRange(from = 0L) final int count) {
        if (count < 0) {
            throw new IllegalArgumentException("Friends members count can't be less than 0");
        }
        // A plural string resource is chosen by count and formatted with it, so count 1 and count
        // 3 can use different quantity forms.
        friendsCountText.setText(getResources().getQuantityString(2131820544, count, count));
    }

    protected void initCubeId(@Nullable Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // Saved state takes priority over arguments, so a recreated fragment keeps the id it
        // saved. If neither bundle holds the key, cubeId stays 0 and the check below throws.
        if (savedInstanceState != null) {
            cubeId = savedInstanceState.getLong("EXTRA_CUBE_ID");
        } else if (args != null) {
            cubeId = args.getLong("EXTRA_CUBE_ID");
        }
        if (cubeId < 1L) {
            throw new IllegalArgumentException("Cube id can't be less than 1");
        }
        PlottLogger.debug(CubeSharingMainFragment.class.getSimpleName(), "Camera: " + cubeId);
        // The presenter needs this id before start() runs in onViewCreated.
        presenter.setCubeId(cubeId);
    }

    @Override
    public void setFamilyCount(@IntRange(from = 0L) int count) {
        if (count < 0) {
            throw new IllegalArgumentException("Family members count can't be less than 0");
        }
        // Setting a family count makes the family option visible again, even after
        // hideFamilyOption.
        familyOption.setVisibility(View.VISIBLE);
        familyCountText.setText(getResources().getQuantityString(2131820544, count, count));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Without the handler only a warning is logged, and contentHandler stays null.
        if (context instanceof CubeSharingContentHandler) {
            contentHandler = (CubeSharingContentHandler) context;
        } else {
            PlottLogger.warn(CubeSharingMainFragment.class.getSimpleName(), "Context doesn't implement CubeSharingContentHandler");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCubeId(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without being attached to container, because the fragment framework
        // adds the returned view itself.
        final View rootView = inflater.inflate(2131558610, container, false);
        loaderIndicator.bindView(rootView);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed and dropped, so a later retry click finds it null and does
        // nothing.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the argument key so that initCubeId reads it back on recreation.
        outState.putLong("EXTRA_CUBE_ID", cubeId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached before start so that results from start can reach it.
        presenter.setView(this);
        presenter.start();
    }

    @Override
    public void hideFamilyProgress() {
        familyProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hidePublicProgress() {
        publicProgress.setVisibility(View.INVISIBLE);
    }

    private final class OnSharingOptionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Clicks on any other view id are ignored.
            switch (view.getId()) {
                case R.id.sharing_option_friends:
                    getContentHandler().onSharingTypeSelected(SharingType.FRIENDS);
                    break;
                case R.id.sharing_option_family:
                    getContentHandler().onSharingTypeSelected(SharingType.FAMILY);
                    break;
                case R.id.sharing_option_public:
                    getContentHandler().onSharingTypeSelected(SharingType.PUBLIC);
                    break;
            }
        }
    }

    private CubeSharingContentHandler getContentHandler() {
        return contentHandler;
    }
}
