/*
 * Shows one post inside the activity's container and forwards user actions to the presenter. The
 * presenter is injected in initialize, and the fragment registers itself with it in onCreateView.
 * onViewCreated builds the post view and menu holder, then asks the presenter to load the id from
 * the arguments. The presenter answers through the View methods, which bind the post, hide the
 * content during progress, or show snackbars and toasts. Two inner classes send post-control taps
 * and menu choices to the presenter or to other screens, reading the current post from the
 * presenter each time.
 */
package com.alnorel.android.screens.post;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.R;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.helpers.ToastHelper;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.PostModel;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.types.InappropriateType;
import com.alnorel.android.screens.BaseProgressFragment;
import com.alnorel.android.screens.comments.CommentsActivity;
import com.alnorel.android.screens.likes.LikesActivity;
import com.alnorel.android.screens.profile.UserProfileActivity;

import dagger.internal.Preconditions;

public class SinglePostFragment extends BaseProgressFragment implements SinglePostContract.View {

    private static final String ARGUMENT_POST_ID = "ARGUMENT_POST_ID";
    private static final String ANALYTICS_LABEL = "ANALYTICS_LABEL";

    /**
     * Package-private so the members injector can assign it directly. It is set to null in
     * onDestroy after the presenter is destroyed.
     */
    SinglePostContract.Presenter presenter;
    /**
     * Created in onViewCreated and cleared in onDestroy, so showPost and showUpdatedPost only work
     * between those two calls.
     */
    private SinglePostView view;

    private PostMenuHolder menuHolder;

    /**
     * Holds the inner single_post_view, not the inflated root. Progress toggling hides only this
     * part, and snackbars anchor to it.
     */
    private View rootView;
    /**
     * Kept after loading so that onPostDeleted can report which post was removed.
     */
    private long postId;
    /**
     * Passed on to the comments screen from both comment click handlers.
     */
    private String analyticsLabel;

    /**
     * Applies the same positive-id rule as the activity. A null label is allowed and stored in the
     * arguments as null.
     */
    public static SinglePostFragment newInstance(long postId, String analyticsLabel) {
        if (postId <= 0) {
            throw new IllegalArgumentException("postId can't be less or equal to 0, was: " + postId);
        }

        Bundle arguments = new Bundle();
        arguments.putLong(ARGUMENT_POST_ID, postId);
        arguments.putString(ANALYTICS_LABEL, analyticsLabel);
        SinglePostFragment singlePostFragment = new SinglePostFragment();
        singlePostFragment.setArguments(arguments);
        return singlePostFragment;
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        final View rootView = inflater.inflate(R.layout.fragment_single_post, container, false);
        this.rootView = rootView.findViewById(R.id.single_post_view);
        // Attaching the view here, before onViewCreated triggers loadPost, gives the presenter
        // somewhere to deliver the loaded post.
        presenter.setView(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getCurrentUser's result is dereferenced with no null check, so the presenter must
        // already have a user when the view is created.
        this.view = new SinglePostView(
                view,
                new PostControlsClickListener(),
                presenter.getCurrentUser().getId());
        menuHolder = new PostMenuHolder(view, new PostMenuDispatcherImpl());

        Bundle arguments = getArguments();
        // Only newInstance sets these arguments. A fragment built any other way throws here
        // instead of loading nothing.
        if (arguments != null && arguments.containsKey(ARGUMENT_POST_ID)) {
            postId = arguments.getLong(ARGUMENT_POST_ID);
            presenter.loadPost(postId);
            analyticsLabel = arguments.getString(ANALYTICS_LABEL);
        } else {
            throw new IllegalArgumentException("Post id isn't specified. Create SinglePostFragment via create(postId) method");
        }
    }

    @Override
    public void onDestroy() {
        // Drops the view references before destroying the presenter. The presenter null check
        // makes a repeated call skip that part, but menuHolder.release still needs onViewCreated
        // to have run.
        rootView = null;
        menuHolder.release();
        view = null;
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroy();
    }

    /**
     * Builds the component by hand from the application and mappers components supplied by the
     * base class, creating the module when none is set. It then injects this fragment, and the
     * presenter must be set this way before onCreateView calls setView.
     */
    @Override
    protected final void initialize() {
        DaggerSinglePostComponent.Builder builder = DaggerSinglePostComponent.builder();
        builder.applicationComponent = Preconditions.checkNotNull(getAlnorelApplicationComponent2());
        builder.mappersComponent = Preconditions.checkNotNull(getMappersComponent());
        if (builder.singlePostModule == null) {
            builder.singlePostModule = new SinglePostModule();
        }
        if (builder.applicationComponent == null) {
            throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        if (builder.mappersComponent == null) {
            throw new IllegalStateException(MappersComponent.class.getCanonicalName() + " must be set");
        }
        builder.build().inject(this);
    }

    /**
     * Binds with the likes animation, while showUpdatedPost rebinds without it. Both reject a null
     * post before touching the view.
     */
    @Override
    public final void showPost(PostModel postModel) {
        validatePost(postModel);
        view.bindPostLikesWithAnimation(postModel);
    }

    @Override
    public final void showUpdatedPost(PostModel postModel) {
        validatePost(postModel);
        view.bindPost(postModel);
    }

    @Override
    public final void showReportSubmitted() {
        SnackbarHelper.showSnackbar(rootView, R.string.report_submitted_successfully);
    }

    /**
     * Uses a toast rather than a snackbar because the activity finishes straight away. The result
     * intent carries the post id under the same key string the fragment uses for its own argument.
     */
    @Override
    public final void onPostDeleted() {
        ToastHelper.show(getContext(), getString(R.string.single_post_deleted_successfully));
        getActivity().setResult(2, new Intent().putExtra("ARGUMENT_POST_ID", postId));
        getActivity().finish();
    }

    @Override
    public final void showMessage(String message) {
        SnackbarHelper.showSnackbar(rootView, message);
    }

    /**
     * Passes every result on to the presenter, which decides which request codes it handles.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Makes the content INVISIBLE rather than GONE, so it keeps its layout space while progress
     * shows. hideProgress reverses the order, restoring the content after the base hides progress.
     */
    @Override
    public final void showProgress() {
        rootView.setVisibility(View.INVISIBLE);
        super.showProgress();
    }

    @Override
    public final void hideProgress() {
        super.hideProgress();
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Handles choices from PostMenuHolder. The presenter acts on the post it holds, so reportPost
     * only null-checks the postModel argument and deletePost does not read it.
     */
    private final class PostMenuDispatcherImpl implements PostMenuHolder.PostMenuDispatcher {
        @Override
        public final void reportPost(PostModel postModel, InappropriateType inappropriateType) {
            validatePost(postModel);
            // A null report type is rejected before it reaches the presenter.
            if (inappropriateType == null) {
                throw new IllegalArgumentException("PostModel can't be null");
            }
            presenter.reportPost(inappropriateType);
        }

        @Override
        public final void deletePost(PostModel postModel) {
            presenter.deletePost();
        }

        /**
         * Gives the menu holder the same user the presenter uses for the view's ownership check.
         */
        @Override
        public final UserModel getCurrentUser() {
            return presenter.getCurrentUser();
        }
    }

    /**
     * A shared null guard for both show methods and the report menu path.
     */
    private static void validatePost(PostModel postModel) {
        if (postModel == null) {
            throw new IllegalArgumentException("PostModel can't be null");
        }
    }

    /**
     * Each override calls the base handler first and then acts. Handlers that need the post read
     * it from the presenter and do nothing while it is null.
     */
    private final class PostControlsClickListener extends SinglePostView.PostControlsClickListener {
        @Override
        protected final void onLikeClick(boolean toLike) {
            super.onLikeClick(toLike);
            // The presenter receives the target state, with true meaning like and false meaning
            // unlike.
            presenter.onLikeToggled(toLike);
        }

        @Override
        protected final void onAuthorPhotoClick() {
            super.onAuthorPhotoClick();
            PostModel postModel = presenter.getPost();
            if (postModel != null) {
                // Opens the profile of the post's owner by id and passes null as the third
                // argument.
                startActivity(UserProfileActivity.createIntent(getContext(), postModel.ownerModel.getId(), null));
            }
        }

        @Override
        protected final void onLikesInfoClick() {
            super.onLikesInfoClick();
            PostModel postModel = presenter.getPost();
            if (postModel != null) {
                Intent intent = LikesActivity.createIntent(getContext(), postModel.id);
                startActivity(intent);
            }
        }

        @Override
        protected final void onCommentsClick() {
            super.onCommentsClick();
            PostModel postModel = presenter.getPost();
            if (postModel != null) {
                // The boolean is true when the current user owns the post, compared by id. For
                // example, user 7 viewing a post owned by user 7 gives true.
                Intent intent = CommentsActivity.createIntent(
                        getContext(),
                        postModel.id,
                        presenter.getCurrentUser().getId() == postModel.ownerModel.getId(),
                        analyticsLabel
                );
                startActivity(intent);
            }
        }

        @Override
        protected final void onCommentsActionClick() {
            super.onCommentsActionClick();
            PostModel postModel = presenter.getPost();
            if (postModel != null) {
                // Builds the same intent as onCommentsClick plus an extra true flag, which is the
                // only difference between the two comment entry points.
                Intent intent = CommentsActivity.createIntent(
                        getContext(),
                        postModel.id,
                        presenter.getCurrentUser().getId() == postModel.ownerModel.getId(),
                        true,
                        analyticsLabel
                );
                startActivity(intent);
            }
        }

        @Override
        protected final void onMoreClick() {
            super.onMoreClick();
            PostModel postModel = presenter.getPost();
            if (postModel != null) {
                // The menu is built from the presenter's current post, so report and delete act on
                // what is shown.
                menuHolder.showPostMenu(postModel);
            }
        }

        @Override
        protected final void onShareClick() {
            super.onShareClick();
            PostModel postModel = presenter.getPost();
            if (postModel != null) {
                presenter.sharePost(postModel);
            }
        }
    }
}
