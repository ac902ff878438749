/*
 * Shows an Android Menu as a list of rows inside a bottom sheet dialog, with an optional title
 * above them. The Builder inflates a menu resource, collects the title and click listener, and
 * passes them to the dialog. The dialog builds its views only in onCreate, which runs when it is
 * first shown. Each visible menu item gets a row, reusing rows already in the layout before
 * inflating new ones. Every row's click goes through one shared dispatcher, which reads the row's
 * MenuItem from its tag and calls the listener with the dialog.
 */
package com.alnorel.android.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorel.android.R;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetMenuDialog extends BottomSheetDialog {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(DialogInterface dialog, MenuItem item);
    }

    /**
     * Collects the pieces for one dialog; build requires a menu from inflateMenu and an assigned
     * listener, and throws IllegalArgumentException without either.
     */
    public static final class Builder {

        private final Context context;
        private final int theme;
        private MenuInflater menuInflater;
        private Menu menu;
        public OnMenuItemClickListener listener;
        private String title;

        public Builder(Context context) {
            // Passes 0 as the theme resource id to the BottomSheetDialog constructor.
            this(context, 0);
        }

        private Builder(Context context, int theme) {
            if (context == null) {
                throw new IllegalArgumentException("Context can't be null");
            }
            this.context = context;
            this.theme = theme;
        }

        public final Builder setTitle(int titleResId) {
            // Resolves the string right away from the builder's context; a later call replaces the
            // title.
            title = context.getString(titleResId);
            return this;
        }

        public final Builder inflateMenu(int menuResId) {
            // The inflater is created once per builder and reused, but each call builds a fresh
            // MenuBuilder, so only the last inflated menu resource is kept.
            if (menuInflater == null) {
                menuInflater = new MenuInflater(context);
            }
            menu = new MenuBuilder(context);
            menuInflater.inflate(menuResId, menu);
            return this;
        }

        public final BottomSheetMenuDialog build() {
            if (menu == null) {
                throw new IllegalArgumentException("Set menu via #setMenu() before dialog build");
            }

            final BottomSheetMenuDialog dialog = new BottomSheetMenuDialog(context, theme, menu);

            // listener is a public field with no setter, so it must be assigned directly on the
            // builder before build.
            final OnMenuItemClickListener listener = this.listener;
            if (listener == null) {
                throw new IllegalArgumentException("OnMenuItemClickListener can't be null");
            }
            dialog.listener = listener;

            final String title = this.title;
            dialog.title = title; // stored for onCreate
            // container is assigned in onCreate, so the title view is updated here only if the
            // dialog's views already exist; otherwise onCreate applies the stored title.
            if (dialog.container != null) {
                if (TextUtils.isEmpty(title)) {
                    dialog.titleView.setVisibility(View.GONE);
                } else {
                    dialog.titleView.setText(title);
                    dialog.titleView.setVisibility(View.VISIBLE);
                }
            }

            return dialog;
        }

        public final BottomSheetMenuDialog buildAndShow() {
            final BottomSheetMenuDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }

    public Menu menu;
    /**
     * These views are looked up in onCreate and stay null until the dialog has been created.
     */
    ViewGroup container;
    TextView titleView;
    String title;

    /**
     * Set by the Builder; onCreate hands it to the dispatcher, so replacing it after creation does
     * not change what clicks call.
     */
    OnMenuItemClickListener listener;

    private ViewGroup menuItemsContainer;
    private OnMenuItemClickListenerDispatcher clickDispatcher;

    public BottomSheetMenuDialog(Context context, int themeResId, Menu menu) {
        super(context, themeResId);
        if (menu == null) {
            throw new IllegalArgumentException("Menu can't be null");
        }
        this.menu = menu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_bottom_modal_menu_container);

        final Window window = getWindow();
        // Stretches the window to full width while letting its height follow the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        container = (ViewGroup) findViewById(R.id.bottom_modal_menu_container);
        titleView = (TextView) findViewById(R.id.bottom_modal_menu_title_tv);
        menuItemsContainer = (ViewGroup) findViewById(R.id.bottom_modal_menu_menu_items_container);

        clickDispatcher = new OnMenuItemClickListenerDispatcher(listener, this);

        // With a title, the container's top padding is set to zero while the other sides keep
        // their values; without one, the title view is removed from layout.
        if (!TextUtils.isEmpty(title)) {
            container.setPadding(
                    container.getPaddingLeft(),
                    0,
                    container.getPaddingRight(),
                    container.getPaddingBottom()
            );
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // Rows already inside the items container are reused in order; transientViewCounter counts
        // the reused rows and stops growing once they run out, after which new rows are inflated
        // and appended. Example: with 3 existing rows and 5 menu items of which 2 are visible, two
        // rows are reused, the counter ends at 2, and the third row is hidden below.
        final int currentItemConut = menuItemsContainer.getChildCount();
        final int newItemsCount = menu.size();
        int transientViewCounter = 0;

        // views transient container, needed to set all menu items icons invisible or visible simultaneously
        List<ImageView> itemsLeftIconViews = new ArrayList<>();

        boolean isAtLeastOneItemHasLeftIcon = false;
        boolean isAtLeastOneVisibleItem = false;
        View itemViewToProcess;
        ImageView leftIcon;

        LayoutInflater inflater = getLayoutInflater();

        for (int i = 0; i < newItemsCount; i++) {
            final MenuItem menuItem = menu.getItem(i);

            // Hidden menu items get no row at all, so row order follows only the visible items.
            if (!menuItem.isVisible()) {
                continue;
            }

            if (transientViewCounter < currentItemConut) {
                itemViewToProcess = menuItemsContainer.getChildAt(transientViewCounter++);
                itemViewToProcess.setVisibility(View.VISIBLE);
            } else {
                // Inflated with attachToRoot false so the row gets layout params from the
                // container, then added explicitly.
                itemViewToProcess = inflater.inflate(
                        R.layout.view_bottom_modal_menu_item,
                        menuItemsContainer,
                        false
                );
                menuItemsContainer.addView(itemViewToProcess);
            }

            // set listener dispatcher
            itemViewToProcess.setTag(menuItem);
            // The dispatcher finds the clicked item from the tag set just above, so every row it
            // listens to must carry that tag.
            itemViewToProcess.setOnClickListener(clickDispatcher);

            Drawable iconDrawable = menuItem.getIcon();
            leftIcon = (ImageView) itemViewToProcess.findViewById(R.id.bottom_modal_menu_item_icon_iv);
            // Every visible row's icon view is collected, even one without a drawable, so they can
            // all be hidden together below.
            itemsLeftIconViews.add(leftIcon);

            TextView textView = (TextView) itemViewToProcess.findViewById(
                    R.id.bottom_modal_menu_item_title_tv
            );
            textView.setText(menuItem.getTitle());

            leftIcon.setImageDrawable(iconDrawable);
            itemViewToProcess.invalidate();

            isAtLeastOneVisibleItem = true;

            // A single item with an icon keeps all icon views visible, so rows without icons keep
            // the same text indent as rows that have one.
            if (menuItem.getIcon() == null) {
                continue;
            }
            isAtLeastOneItemHasLeftIcon = true;
        }

        // hide unused views
        for (int i = transientViewCounter; i < currentItemConut; i++) {
            itemViewToProcess = menuItemsContainer.getChildAt(i);
            itemViewToProcess.setVisibility(View.GONE);
        }

        // if no one item has an icon - hide icons in views
        if (!isAtLeastOneItemHasLeftIcon) {
            for (ImageView leftIconView : itemsLeftIconViews) {
                leftIconView.setVisibility(View.GONE);
            }
        }

        itemsLeftIconViews.clear();

        // if menu doesn't have ANY visible menu item - dismiss it
        if (!isAtLeastOneVisibleItem) {
            // Dismissing from onCreate closes the sheet right after it is shown when the menu is
            // empty or every item is hidden.
            Logger.log(LogScopes.UI, "BottomSheetMenuDialog", "Menu doesn't have visible menu items. Dismissing it.");
            dismiss();
        }
    }

    /**
     * One instance is shared by all rows; it holds the listener and dialog captured when onCreate
     * ran.
     */
    private static final class OnMenuItemClickListenerDispatcher implements View.OnClickListener {
        private final OnMenuItemClickListener listener;
        private final DialogInterface dialog;

        private OnMenuItemClickListenerDispatcher(OnMenuItemClickListener listener,
                                                  DialogInterface dialog) {
            this.listener = listener;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View v) {
            final Object tagItem = v.getTag();
            // A row without a MenuItem tag is rejected with IllegalArgumentException instead of
            // reaching the listener.
            if (tagItem == null || !(tagItem instanceof MenuItem)) {
                throw new IllegalArgumentException("Tag must be MenuItem and can't be null");
            }

            listener.onMenuItemClick(dialog, (MenuItem) tagItem);
        }
    }
}
