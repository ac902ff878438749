/*
 * Base for the reordering popups. onCreate inflates the layout from getLayoutResId, finds the
 * image, title, message, action button and optional link, and fills them from the getters each
 * subclass supplies. The action button must have text. The optional link is made visible only when
 * a subclass returns a non-empty title for it; the defaults return null and leave it as the layout
 * sets it.
 */
package com.alnorel.android.screens.drs.order;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorel.android.R;

abstract class TreatReorderingPopupDialog extends Dialog {

    private ImageView imageView;
    private TextView titleView;
    private TextView messageView;
    private Button actionButton;
    private TextView optionalView;
    /**
     * Package-visible and assigned in onCreate, so it stays null until the dialog has been
     * created.
     */
    View rootView;
    /**
     * Kept so getString can resolve subclass text before or during onCreate.
     */
    private final Context context;

    TreatReorderingPopupDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since a window feature can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final int layoutResId = getLayoutResId();
        setContentView(layoutResId);

        imageView = (ImageView) findViewById(R.id.treat_reordering_popup_image_iv);
        titleView = (TextView) findViewById(R.id.treat_reordering_popup_title_tv);
        messageView = (TextView) findViewById(R.id.treat_reordering_popup_message_tv);
        actionButton = (Button) findViewById(R.id.treat_reordering_popup_action_button);
        optionalView = (TextView) findViewById(R.id.treat_reordering_popup_optional_tv);
        rootView = findViewById(R.id.root);

        titleView.setText(getTitle());
        imageView.setImageResource(getImageResource());
        messageView.setText(getMessage());

        final String actionButtonTitle = getActionButtonTitle();
        // Null or empty text throws, so a subclass can't show a blank primary button.
        if (TextUtils.isEmpty(actionButtonTitle)) {
            throw new IllegalArgumentException("actionButtonTitle shouldn't be null or empty");
        }
        actionButton.setText(actionButtonTitle);
        actionButton.setOnClickListener(getActionClickListener());

        final String optionalButtonTitle = getOptionalButtonTitle();
        // Null or "" leaves the link's visibility, text and listener untouched.
        if (!TextUtils.isEmpty(optionalButtonTitle)) {
            optionalView.setVisibility(View.VISIBLE);
            optionalView.setText(optionalButtonTitle);
            optionalView.setOnClickListener(getOptionalClickListener());
        }
    }

    protected final String getString(int resId) {
        return context.getString(resId);
    }

    /**
     * Subclasses may return another layout, which still needs every id looked up in onCreate or
     * the setText calls fail.
     */
    protected int getLayoutResId() {
        return R.layout.view_treat_reordering_popup_dialog;
    }

    protected abstract int getImageResource();

    protected abstract String getTitle();

    protected abstract String getMessage();

    protected abstract String getActionButtonTitle();

    protected abstract View.OnClickListener getActionClickListener();

    protected String getOptionalButtonTitle() {
        return null;
    }

    protected View.OnClickListener getOptionalClickListener() {
        return null;
    }
}
