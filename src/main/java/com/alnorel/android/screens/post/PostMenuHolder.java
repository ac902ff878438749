/*
 * Shows a bottom-sheet menu for a post and sends the user's choice to a PostMenuDispatcher.
 * Reporting opens a second sheet of reasons mapped to InappropriateType, and deleting first asks
 * for confirmation. Comparing the owner's id with the current user's id shows Report only for
 * other users' posts and Delete only for the user's own. release() raises the dismissed flag and
 * drops references. showPostMenu, both listeners and the confirm button all check that flag, so
 * calls after release do nothing.
 */
package com.alnorel.android.screens.post;

import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alnorel.android.R;
import com.alnorel.android.model.PostModel;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.types.InappropriateType;
import com.alnorel.android.widgets.BottomSheetMenuDialog;

public final class PostMenuHolder extends SinglePostView.PostControlsClickListener {

    private Context context;
    private View view;
    /**
     * Supplies the current user and receives report and delete actions. It is not null-checked in
     * the constructor and is cleared by release.
     */
    PostMenuDispatcher dispatcher;
    private boolean dismissed;

    /**
     * The dispatcher is stored before the view check. The view's context is kept for building
     * dialogs later.
     */
    public PostMenuHolder(View view, PostMenuDispatcher pmDispatcher) {
        dispatcher = pmDispatcher;
        if (view == null) {
            throw new IllegalArgumentException("View can't be null");
        }

        this.view = view;
        context = this.view.getContext();
    }

    /**
     * Sheets already on screen stay open, but their selections are ignored after this.
     */
    public final void release() {
        dismissed = true;
        context = null;
        dispatcher = null;
        view = null;
    }

    public final void showPostMenu(final PostModel post) {
        // Returns silently after release instead of using the cleared context and dispatcher.
        if (dismissed) return;

        if (post == null) {
            throw new IllegalArgumentException("PostModel can't be null");
        }

        BottomSheetMenuDialog.Builder builder = new BottomSheetMenuDialog.Builder(context)
                .inflateMenu(R.menu.post_menu);
        builder.listener = new OnPostMenuItemClickListener(post);

        BottomSheetMenuDialog sheet = builder.build();

        // Ids are compared as values. For example, owner id 42 and current user id 42 show Delete
        // and hide Report.
        boolean isItOwnPost = post.ownerModel.getId() == dispatcher.getCurrentUser().getId();
        Menu menu = sheet.menu;
        menu.findItem(R.id.action_report_post).setVisible(!isItOwnPost);
        menu.findItem(R.id.action_delete_post).setVisible(isItOwnPost);

        sheet.show();
    }

    /**
     * Maps a chosen report reason to its InappropriateType and sends it to the dispatcher. An
     * unrecognised item id becomes UNKNOWN instead of throwing.
     */
    private class OnReportMenuItemClickListener implements BottomSheetMenuDialog
            .OnMenuItemClickListener {

        private final PostModel post;

        private OnReportMenuItemClickListener(PostModel post) {
            this.post = post;
        }

        @Override
        public void onMenuItemClick(DialogInterface dialog, MenuItem item) {
            if (dismissed) return;

            InappropriateType type;
            switch (item.getItemId()) {
                case R.id.action_report_other:
                    type = InappropriateType.INAPPROPRIATE_OTHER;
                    break;
                case R.id.action_report_spam:
                    type = InappropriateType.SPAM;
                    break;
                case R.id.action_report_pornography_or_nudity:
                    type = InappropriateType.NUDITY_OR_PORNOGRAPHY;
                    break;
                case R.id.action_report_hate_speech:
                    type = InappropriateType.HATE_SPEECH;
                    break;
                case R.id.action_report_violence:
                    type = InappropriateType.VIOLENCE;
                    break;
                case R.id.action_report_intellectual_property:
                    type = InappropriateType.INTELLECTUAL_PROPERTY_VIOLATION;
                    break;
                case R.id.action_drug_use:
                    type = InappropriateType.DRUG_USE;
                    break;
                default:
                    type = InappropriateType.UNKNOWN;
                    break;
            }

            dispatcher.reportPost(post, type);
            // The report sheet is dismissed only after the dispatcher has been called.
            dialog.dismiss();
        }
    }

    private class OnPostMenuItemClickListener implements BottomSheetMenuDialog.OnMenuItemClickListener {

        private final PostModel post;

        private OnPostMenuItemClickListener(PostModel post) {
            this.post = post;
        }

        @Override
        public void onMenuItemClick(DialogInterface dialog, MenuItem item) {
            if (dismissed) return;

            // Report opens a second sheet of reasons. Delete opens a confirmation dialog, and the
            // post is deleted only on the positive button, which checks dismissed again because
            // the answer may come after release. Any other item id throws before this sheet is
            // dismissed.
            switch (item.getItemId()) {
                case R.id.action_report_post:
                    BottomSheetMenuDialog.Builder reportBuilder = new BottomSheetMenuDialog.Builder(context)
                            .inflateMenu(R.menu.report_menu)
                            .setTitle(R.string.feed_post_menu_item_report_title);
                    reportBuilder.listener = new OnReportMenuItemClickListener(post);
                    reportBuilder.buildAndShow();

                    break;
                case R.id.action_delete_post:
                    new AlertDialog.Builder(context)
                            .setMessage(R.string.are_you_sure_question)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (dismissed) return;
                                    dispatcher.deletePost(post);
                                }
                            })
                            .show();
                    break;
                default:
                    throw new IllegalArgumentException("Invalid post menu item");
            }
            dialog.dismiss();
        }
    }

    /**
     * Callbacks the holder needs from its owner: the current user, used to tell own posts apart,
     * and the two actions the menus can trigger.
     */
    public interface PostMenuDispatcher {
        UserModel getCurrentUser();
        void deletePost(PostModel postModel);
        void reportPost(PostModel postModel, InappropriateType inappropriateType);
    }
}
