/*
 * Shows the comments of one post with a box for writing new ones, and turns list, send, delete and
 * report actions into calls on a CommentsPresenter. newInstance packs the post id and flags into
 * fragment arguments. initialize builds the Dagger component that fills the injected fields.
 * onCreateView builds the list, input and send button, and onViewCreated hands the post id and
 * this view to the presenter and asks for the first page. The CommentsContract.View methods edit
 * the shared comments list and then tell the adapter which rows changed, so list and adapter stay
 * in step.
 */
package com.alnorel.android.screens.comments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.R;
import com.alnorel.android.account.AccountManager;
import com.alnorel.android.di.DaggerSchedulerComponent;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.helpers.KeyboardHelper;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.CommentModel;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.MentionHighlightModel;
import com.alnorel.android.model.types.InappropriateType;
import com.alnorel.android.screens.BaseLoadDataFragment;
import com.alnorel.android.screens.autocomplete.AutoCompleteFacade;
import com.alnorel.android.screens.autocomplete.AutoCompleteModule;
import com.alnorel.android.screens.autocomplete.MultiAutoCompleteTextView;
import com.alnorel.android.screens.profile.UserProfileActivity;
import com.alnorel.android.widgets.BottomSheetMenuDialog;
import com.alnorel.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import dagger.internal.Preconditions;

public class CommentsFragment extends BaseLoadDataFragment implements SwipeRefreshLayout.OnRefreshListener, CommentsContract.View {

    private static final String LOG_TAG = "CommentsFragment";
    private static final String ARGUMENT_POST_ID = "ARGUMENT_POST_ID";
    private static final String ARGUMENT_OPEN_KEYBOARD = "ARGUMENT_OPEN_KEYBOARD";
    private static final String ARGUMENT_IS_IT_MY_POST = "ARGUMENT_IS_IT_MY_POST";
    private static final String ANALYTICS_LABEL = "ANALYTICS_LABEL";
    /**
     * Package-private so the injector can set it. onDestroy sets it back to null.
     */
    CommentsPresenter presenter;
    AccountManager accountManager;
    private CommentsAdapter adapter;
    MultiAutoCompleteTextView commentInput;
    ImageButton sendButton;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private long postId;
    /**
     * One list shared with the adapter. Position 0 is the newest comment, and every edit to it is
     * followed by a matching adapter notify call.
     */
    private List<CommentModel> comments;
    private String analyticsLabel;

    /**
     * Rejects a post id below 1 before building any Bundle. For example, 0 throws at once.
     * onCreateView and onViewCreated read the packed values back.
     */
    static CommentsFragment newInstance(final long postId, final boolean isItMyPost, final boolean openKeyboard,
                                        final String analyticsLabel) {
        if (postId < 1) {
            throw new IllegalArgumentException("postId can't be less than 1: " + postId);
        }

        final Bundle arguments = new Bundle();
        arguments.putLong(ARGUMENT_POST_ID, postId);
        arguments.putBoolean(ARGUMENT_OPEN_KEYBOARD, openKeyboard);
        arguments.putBoolean(ARGUMENT_IS_IT_MY_POST, isItMyPost);
        arguments.putString(ANALYTICS_LABEL, analyticsLabel);
        final CommentsFragment fragment = new CommentsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected final void initialize() {
        // The builder fields are assigned directly. Modules left unset get fresh defaults, then
        // inject(this) fills the injected fields that onCreateView reads (accountManager,
        // presenter).
        DaggerCommentsComponent.Builder builder = DaggerCommentsComponent.builder();
        builder.applicationComponent = Preconditions.checkNotNull(getAlnorelApplicationComponent2());
        builder.mappersComponent = Preconditions.checkNotNull(getMappersComponent());
        builder.schedulerComponent = Preconditions.checkNotNull(DaggerSchedulerComponent.create());
        if (builder.commentsModule == null) {
            builder.commentsModule = new CommentsModule();
        }
        if (builder.autoCompleteModule == null) {
            builder.autoCompleteModule = new AutoCompleteModule();
        }
        if (builder.applicationComponent == null) {
            throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        if (builder.schedulerComponent == null) {
            throw new IllegalStateException(SchedulerComponent.class.getCanonicalName() + " must be set");
        }
        if (builder.mappersComponent == null) {
            throw new IllegalStateException(MappersComponent.class.getCanonicalName() + " must be set");
        }
        builder.build().inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_comments, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.comments_list_rv);
        // Reversed layout: the newest comment is at position 0
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        recyclerView.setLayoutManager(layoutManager);
        // The list is created here and handed to the adapter, which keeps reading it. A new view
        // therefore starts from an empty list.
        comments = new ArrayList<>();
        // The adapter gets the current user's profile and the isItMyPost flag from the arguments.
        adapter = new CommentsAdapter(getContext(), comments, new OnCommentItemClickListener(), accountManager.getUserProfile(),
                getArguments().getBoolean(ARGUMENT_IS_IT_MY_POST));
        recyclerView.setAdapter(adapter);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.comments_list_swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.color_dark_action_accent));
        swipeRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh starts disabled. showLoadError turns it on.
        swipeRefreshLayout.setEnabled(false);

        // The presenter is passed as the source for autocomplete on the input.
        commentInput = AutoCompleteFacade.attachAutoComplete(view, R.id.comments_new_comment_mactc, presenter);

        // The IME send action reuses the send button's click handler. sendButton is assigned
        // further down, but this listener only runs after onCreateView has returned.
        commentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendButton.callOnClick();
                    return true;
                }
                return false;
            }
        });

        sendButton = (ImageButton) view.findViewById(R.id.comments_new_comment_btn);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works on the presenter's fields directly: it refills the shared create use case
                // and runs it, in the same steps for every send.
                CommentsPresenter commentsPresenter = presenter;
                String text = commentInput.getText().toString();
                Set<MentionHighlightModel> mentions = AutoCompleteFacade.extractMentions(commentInput);
                // Empty text shows the empty-comment dialog through the presenter's view and sends
                // nothing.
                if (TextUtils.isEmpty(text)) {
                    commentsPresenter.getView().showLoadMore();
                } else {
                    // Disables the send button, since setEmptyVisible(false) calls
                    // setEnabled(false). Any earlier create run is then unsubscribed before the
                    // shared use case is refilled.
                    commentsPresenter.getView().setEmptyVisible(false);
                    commentsPresenter.createCommentUseCase.unsubscribe();
                    CreateCommentUseCase useCase = commentsPresenter.createCommentUseCase;
                    long currentPostId = commentsPresenter.postId;
                    // Validation runs before any use-case field changes. If it throws, the use
                    // case keeps its old values and the input is not cleared.
                    CreateCommentUseCase.validateArguments(currentPostId, text, mentions);
                    useCase.postId = currentPostId;
                    useCase.text = text;
                    useCase.mentionHighlightModels = mentions;
                    commentsPresenter.createCommentUseCase.execute(commentsPresenter.new CreateCommentSubscriber());
                }
                // Reached in both branches, so the input is emptied whether or not a comment was
                // sent.
                commentInput.setText("");
            }
        });

        // The analytics label is copied from the arguments to the presenter.
        analyticsLabel = getArguments().getString(ANALYTICS_LABEL);
        presenter.analyticsLabel = analyticsLabel;

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Bundle args = getArguments();
        postId = args.getLong(ARGUMENT_POST_ID);
        final boolean openKeyboard = args.getBoolean(ARGUMENT_OPEN_KEYBOARD);

        // Same rule as newInstance, checked again on the value read from the arguments.
        if (postId < 1) {
            throw new IllegalArgumentException("postId can't be less than 1: " + postId);
        }
        // postId and the view must be set before loadComments. A null argument asks for the first
        // page, the same call onRefresh makes, while onLoadMoreClicked passes the last loaded
        // comment.
        presenter.postId = postId;
        presenter.setView(this);
        presenter.loadComments(null);

        // Opens the keyboard on the input only when the caller asked for it.
        if (openKeyboard) {
            KeyboardHelper.showKeyboard(getContext(), commentInput);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard on every stop, whether or not it was shown.
        KeyboardHelper.hideKeyboard(getContext(), commentInput);
    }

    @Override
    public void onDestroy() {
        // The null check makes a second onDestroy call do nothing.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public final void hideKeyboard() {
        // Despite its name, empties the list. For example, with 12 comments it clears them and
        // notifies removal of rows 0 to 11. An empty list sends no notification.
        int size = comments.size();
        if (size > 0) {
            comments.clear();
            adapter.notifyItemRangeRemoved(0, size);
        }
    }

    @Override
    public final void showComments(final List<CommentModel> newComments) {
        // Appends a page at the end of the list. Example: 20 shown and 10 new gives start 20 and
        // notifyItemRangeInserted(20, 10). With an empty list, start is 0 and the view scrolls to
        // the newest comment. An empty page changes nothing.
        if (newComments == null) {
            throw new IllegalArgumentException("Comments list can't be null");
        }
        if (!newComments.isEmpty()) {
            final boolean isFirstLoading = comments.isEmpty();
            final int start = isFirstLoading ? 0 : comments.size();
            comments.addAll(newComments);
            adapter.notifyItemRangeInserted(start, newComments.size());
            if (isFirstLoading) {
                recyclerView.smoothScrollToPosition(0);
            }
        }
    }

    @Override
    public final void addComment(CommentModel commentModel) {
        if (commentModel == null) {
            throw new IllegalArgumentException("CommentModel can't be null");
        }

        // A new comment goes to position 0, the newest slot, and the view scrolls there.
        comments.add(0, commentModel);
        adapter.notifyItemInserted(0);
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public final void setEmptyVisible(final boolean emptyVisible) {
        // Enables or disables the send button according to the flag.
        sendButton.setEnabled(emptyVisible);
    }

    @Override
    public final void showLoadMore() {
        // Shows a dialog with the empty-comment message. Its OK button only closes it.
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.comments_error_empty_new_comment_text)
                .setPositiveButton(R.string.ok, null)
                .create()
                .show();
    }

    @Override
    public final void hideLoadMore() {
        // Shows the report-submitted text as a snackbar.
        showMessage(getString(R.string.report_submitted_successfully));
    }

    @Override
    public final void showMessage(String message) {
        // The snackbar is anchored on the comments list.
        SnackbarHelper.show(recyclerView, message);
    }

    @Override
    public final void onRefresh() {
        // Reloads from the first page. The list itself is not cleared here.
        presenter.loadComments(null);
    }

    @Override
    public final void showProgress() {
        // An empty list uses the base class progress. Otherwise, unless the swipe spinner is
        // already showing, the load-more footer switches to mode 2.
        if (comments.isEmpty()) {
            super.showProgress();
        } else {
            if (!swipeRefreshLayout.isRefreshing()) {
                updateFooter();
            }
        }
    }

    @Override
    public final void setLoadingVisible(final boolean loadingVisible) {
        // The footer gets mode 3 while loading and 1 otherwise. Only the footer row is redrawn.
        int mode = loadingVisible ? 3 : 1;
        adapter.setLoadMoreMode(mode);
        adapter.notifyItemChanged(adapter.getLoadMorePosition());
    }

    @Override
    public final void hideProgress() {
        // The swipe spinner is stopped first, then the base class hides its own progress.
        swipeRefreshLayout.setRefreshing(false);
        super.hideProgress();
    }

    @Override
    public final void setPostId(final long commentId) {
        if (commentId < 1) {
            throw new IllegalArgumentException("Comment id can't be less than 1");
        }
        int pos = 0;
        for ( ; pos < comments.size(); pos++) {
            if (commentId == comments.get(pos).id) {
                break;
            }
        }
        if (pos < comments.size()) {
            comments.remove(pos);
            adapter.notifyItemRemoved(pos);
        }
    }

    @Override
    public final void showLoadError() {
        // Called after each loaded page: pull-to-refresh, disabled until the first page, is on.
        swipeRefreshLayout.setEnabled(true);
    }

    /**
     * Sets the footer to mode 2 and redraws its row. Used by showProgress and onLoadMoreClicked.
     */
    private void updateFooter() {
        int position = adapter.getLoadMorePosition();
        adapter.setLoadMoreMode(2);
        adapter.notifyItemChanged(position);
    }

    /**
     * Row callbacks from the adapter. The avatar, delete and report handlers check the position
     * against the current list and only log when it is out of range.
     */
    private final class OnCommentItemClickListener implements CommentsAdapter.ItemClickListener {

        @Override
        public final void onAvatarClicked(int position) {
            if (position < 0 || position >= comments.size()) {
                Logger.e(LogScopes.COMMENTS, LOG_TAG, "onUserPhotoClicked(): Invalid position "
                        + position);
            } else {
                // The author id is read from the comment at the clicked position.
                final int authorId = comments.get(position).commentAuthor.id;
                // The current activity's intent is passed along to the profile screen.
                final Intent intent = UserProfileActivity.createIntent(
                        getContext(),
                        authorId,
                        getActivity().getIntent()
                );
                startActivity(intent);
            }
        }

        @Override
        public final void onDeleteClicked(final int position) {
            if (position < 0 || position >= comments.size()) {
                Logger.e(LogScopes.COMMENTS, LOG_TAG, "onUserPhotoClicked(): Invalid position "
                        + position);
            } else {
                // The id is captured now, so Yes deletes this comment even if the list changes
                // while the dialog is open.
                final long commentId = comments.get(position).id;
                // Cancel only closes the dialog. Yes starts the delete through the presenter's
                // delete use case.
                new AlertDialog.Builder(getContext())
                        .setMessage(R.string.are_you_sure_question)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CommentsPresenter commentsPresenter = presenter;
                                // Ids below 1 are rejected before any subscriber is made.
                                if (commentId < 1) {
                                    throw new IllegalArgumentException("Comment id can't be less than 1");
                                }
                                CommentsPresenter.DeleteCommentSubscriber subscriber =
                                        commentsPresenter.new DeleteCommentSubscriber(commentId);
                                // The subscriber is registered with the presenter's delete subscribers
                                // before the delete starts.
                                commentsPresenter.deleteSubscribers.add(subscriber);
                                DeleteCommentUseCase useCase = commentsPresenter.deleteCommentUseCase;
                                long currentPostId = commentsPresenter.postId;
                                // The ids are checked before the shared use case is refilled, so a
                                // failed check leaves its fields unchanged.
                                DeleteCommentUseCase.checkIds(currentPostId, commentId);
                                useCase.postId = currentPostId;
                                useCase.commentId = commentId;
                                commentsPresenter.deleteCommentUseCase.execute(subscriber);
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            }
        }

        @Override
        public final void onReportClicked(final int position) {
            if (position < 0 || position >= comments.size()) {
                Logger.e(LogScopes.COMMENTS, LOG_TAG, "onReportClicked(): Invalid position "
                        + position);
            } else {
                // The id is captured when the menu opens, so the report targets this comment even
                // if the list changes meanwhile.
                final long commentId = comments.get(position).id;
                BottomSheetMenuDialog.Builder builder = new BottomSheetMenuDialog.Builder(getContext())
                        .setTitle(R.string.comments_report_comment_menu_title)
                        .inflateMenu(R.menu.report_comment_menu);
                // The listener is set on the builder before build(), so the built sheet uses it.
                builder.listener = new ReportOnMenuItemClickListener(commentId);
                builder.build()
                        .show();
            }
        }

        @Override
        public final void onLoadMoreClicked() {
            // Sets the footer to mode 2 before the next page is requested.
            updateFooter();
            // The last item is the oldest loaded comment and serves as the paging cursor. This
            // needs at least one comment, because on an empty list get(-1) throws.
            final CommentModel commentModel = comments.get(comments.size() - 1);
            presenter.loadComments(commentModel);
        }
    }

    /**
     * Holds the id of the reported comment and maps the chosen menu item to a report type.
     */
    private class ReportOnMenuItemClickListener implements BottomSheetMenuDialog.OnMenuItemClickListener {
        private final long reportedCommentId;

        private ReportOnMenuItemClickListener(final long reportedCommentId) {
            this.reportedCommentId = reportedCommentId;
        }

        @Override
        public final void onMenuItemClick(final DialogInterface dialog, final MenuItem item) {
            // Spam and hate-speech items each map to one InappropriateType.
            switch (item.getItemId()) {
                case R.id.action_report_comment_spam:
                    presenter.reportComment(reportedCommentId, InappropriateType.SPAM);
                    break;
                case R.id.action_report_comment_hate_speech:
                    presenter.reportComment(reportedCommentId, InappropriateType.HATE_SPEECH);
                    break;
                default:
                    // Any other item id throws before dismiss, so the sheet stays open.
                    throw new IllegalArgumentException("Invalid menu item id");
            }
            dialog.dismiss();
        }
    }
}
