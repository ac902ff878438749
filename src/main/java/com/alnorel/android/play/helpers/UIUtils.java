/*
 * Finds the Toolbar inside a window to restyle its title and icon, and shows list-style alert
 * dialogs for feed items, comments, photo source and app info choices. Every dialog is built by
 * buildDialog, which uses the context given to the constructor. The item labels are read from the
 * context passed to each show method. The item listener receives the index of the tapped item, and
 * what that index means depends on which array was shown.
 */
package com.alnorel.android.play.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorel.ErrorReporter;
import com.alnorel.android.ChainedException;
import com.alnorel.android.R;

public class UIUtils {

    /**
     * showDialog handles only DIALOG_PHOTO_ID and DIALOG_ABOUT_APP; any other id falls through the
     * switch and shows nothing.
     */
    public final static int DIALOG_PHOTO_ID = 1000;
    public final static int DIALOG_INAPPROPRIATE_OPTION = 1001;
    public final static int DIALOG_ABOUT_APP = 1010;

    /**
     * Context that every built dialog is attached to. It can differ from the context passed to the
     * show methods, which only supplies label strings.
     */
    private Context context;

    public UIUtils(Context context) {
        this.context = context;
    }

    /**
     * Depth-first search that returns the first Toolbar in pre-order: a group is checked before
     * its children, and children are checked in index order. Views that are not groups, or a tree
     * with no Toolbar, give null. Each level has its own try, so an exception is reported and that
     * branch yields null.
     */
    public static ViewGroup getActionBar(View view) {
        try {
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                if (vg instanceof Toolbar) {
                    return vg;
                }
                for (int i = 0; i < vg.getChildCount(); i++) {
                    ViewGroup innerChild = getActionBar(vg.getChildAt(i));
                    if (innerChild != null) {
                        return innerChild;
                    }
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(new ChainedException(e));
        }
        return null;
    }

    /**
     * Relies on child order inside the toolbar: child 0 gets the typeface if it is a TextView, and
     * child 2 gets 25 px of right padding if it is an ImageView. ViewGroup.getChildAt returns null
     * for a missing index, so a toolbar with fewer children just skips that step. If no Toolbar is
     * found, nothing changes.
     */
    public static void setActionBarTypeface(Typeface tf, AppCompatActivity activity) {
        View root = activity.getWindow().getDecorView();
        ViewGroup actionBar = UIUtils.getActionBar(root);
        if (actionBar != null) {
            if (actionBar.getChildAt(0) != null && actionBar.getChildAt(0) instanceof TextView) {
                TextView aText = (TextView) actionBar.getChildAt(0);
                aText.setTypeface(tf);
            }
            if(actionBar.getChildAt(2) !=null && actionBar.getChildAt(2) instanceof ImageView){
                ImageView actionIcon = (ImageView) actionBar.getChildAt(2);
                actionIcon.setPadding(0,0,25,0);
            }


        }
    }

    /**
     * Shows a one-item list: delete when the item is removable or retractFromAbuse is set,
     * otherwise the inappropriate mark. Either way the listener gets index 0.
     */
    public void showDialogAdditionalFunctionFeedItem(boolean isItemRemovable, boolean retractFromAbuse,
                                                     DialogInterface.OnClickListener listener, Context context) {
        buildDialog(
                null,
                isItemRemovable || retractFromAbuse
                        ?new CharSequence[]{
                        context.getString(R.string.delete_text)}
                        :new CharSequence[]{
                        context.getString(R.string.mark_as_anupropriate)},
                listener, null, null, null, null)
                .show();
    }

    /**
     * Index 0 is delete or the inappropriate mark, depending on isItemRemovable; index 1 is always
     * copy.
     */
    public void showDialogAdditionalFunctionComment(boolean isItemRemovable, DialogInterface.OnClickListener listener, Context context) {
        buildDialog(
                null,
                isItemRemovable
                        ? new CharSequence[]{
                            context.getString(R.string.delete_text),
                            context.getString(R.string.copy_text)}
                        : new CharSequence[]{
                            context.getString(R.string.mark_as_anupropriate),
                            context.getString(R.string.copy_text)},
                listener, null, null, null, null)
                .show();
    }

    /**
     * Each button is added only when both its listener and its text are non-null, as buildDialog
     * checks.
     */
    public void showDialog(int id, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener positiveListener, String positiveButtonText, DialogInterface.OnClickListener negativeListener, String negativeButtonText, Context context) {
        switch (id) {
            case DIALOG_PHOTO_ID:
                buildDialog(
                        null,
                        new CharSequence[]{
                                context.getString(R.string.take_a_photo),
                                context.getString(R.string.choose_from_gallary)},
                        listener, positiveListener, positiveButtonText, negativeListener, negativeButtonText)
                        .show();
                break;
            // Listener indexes: 0 terms of use, 1 privacy policy, 2 contact us.
            case DIALOG_ABOUT_APP:
                buildDialog(
                        null,
                        new CharSequence[]{
                                context.getString(R.string.terms_of_use),
                                context.getString(R.string.privacy_policy),
                                context.getString(R.string.contact_us)},
                        listener, positiveListener, positiveButtonText, negativeListener, negativeButtonText)
                        .show();
                break;
        }
    }

    private AlertDialog buildDialog(View customView, CharSequence[] itemsList,
                                    DialogInterface.OnClickListener itemsListener,
                                    DialogInterface.OnClickListener positiveListener,
                                    String positiveText,
                                    DialogInterface.OnClickListener negativeListener,
                                    String negativeText
    ) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Items are set only when there is no custom view and both the list and its listener
        // exist; otherwise the dialog has no item list.
        if (customView == null && itemsListener != null && itemsList != null) {
            builder.setItems(itemsList, itemsListener);
        }
        if (positiveListener != null && positiveText != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (negativeListener != null && negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder.create();
    }
}
