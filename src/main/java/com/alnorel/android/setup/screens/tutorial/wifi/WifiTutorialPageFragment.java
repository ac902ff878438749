/*
 * Base class for the Wi-Fi tutorial pages. Each subclass supplies a layout, and this class fills
 * in a device picture, a message, a help text and up to four step indicators from the fragment
 * arguments. Callers build a PageOptions with its with... methods, and subclasses turn it into a
 * Bundle with createArguments in their createInstance. onCreateView then inflates the subclass
 * layout, binds the views and applies that Bundle. Every subclass layout must contain the views
 * with the ids looked up in bindViews, because applyArguments writes to each one.
 */
package com.alnorel.android.setup.screens.tutorial.wifi;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.R;
import com.alnorel.android.screens.BaseFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

public abstract class WifiTutorialPageFragment extends BaseFragment {

    private static final String EXTRA_DEVICE_PICTURE_RES = "EXTRA_DEVICE_PICTURE_RES";
    private static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";
    private static final String EXTRA_INDICATOR_STEP = "EXTRA_INDICATOR_STEP";
    private static final String EXTRA_HELP = "EXTRA_HELP";
    private static final String EXTRA_PAGE_COUNT = "EXTRA_PAGE_COUNT";
    /**
     * Inclusive bounds for withPageCount. A count of 0 is allowed and makes setPageCount hide
     * every indicator.
     */
    private static final int PAGE_MIN = 0;
    private static final int PAGE_MAX = 4;
    private ImageView deviceImage;
    private TextView messageView;
    private View indicator1;
    private View indicator2;
    private View indicator3;
    private View indicator4;
    private TextView helpView;

    private void bindViews(@NonNull final View view) {
        deviceImage = view.findViewById(R.id.device_picture);
        messageView = view.findViewById(R.id.message);
        indicator1 = view.findViewById(R.id.indicator_1);
        indicator2 = view.findViewById(R.id.indicator_2);
        indicator3 = view.findViewById(R.id.indicator_3);
        indicator4 = view.findViewById(R.id.indicator_4);
        helpView = view.findViewById(R.id.help);
    }

    /**
     * All five keys are always written, including unset defaults (0 for ints, null for strings),
     * so every containsKey check in applyArguments passes for a Bundle made here. In particular, a
     * step left at 0 reaches setIndicatorStep and throws when the view is built, so withStep must
     * be given a value from 1 to 4.
     */
    @NonNull
    protected static Bundle createArguments(@NonNull final PageOptions pageOptions) {
        final Bundle arguments = new Bundle();
        @DrawableRes final int pictureRes = PageOptions.getPictureRes(pageOptions);
        arguments.putInt(EXTRA_DEVICE_PICTURE_RES, pictureRes);
        arguments.putString(EXTRA_MESSAGE, PageOptions.getMessage(pageOptions));
        arguments.putInt(EXTRA_INDICATOR_STEP, PageOptions.getStep(pageOptions));
        arguments.putString(EXTRA_HELP, PageOptions.getHelp(pageOptions));
        arguments.putInt(EXTRA_PAGE_COUNT, PageOptions.getPageCount(pageOptions));

        return arguments;
    }

    /**
     * Clears all four indicators before one is set, so only the current step's indicator stays
     * activated.
     */
    private void resetIndicators() {
        indicator1.setActivated(false);
        indicator2.setActivated(false);
        indicator3.setActivated(false);
        indicator4.setActivated(false);
    }

    private void applyArguments() {
        final BaseBundle arguments = getArguments();
        if (arguments == null) {
            throw new IllegalArgumentException("Arguments can't be null, use #newInstance() method");
        }
        if (arguments.containsKey(EXTRA_DEVICE_PICTURE_RES)) {
            deviceImage.setImageResource(arguments.getInt(EXTRA_DEVICE_PICTURE_RES));
        }
        if (arguments.containsKey(EXTRA_MESSAGE)) {
            messageView.setText(arguments.getString(EXTRA_MESSAGE));
        }
        if (arguments.containsKey(EXTRA_INDICATOR_STEP)) {
            setIndicatorStep(arguments.getInt(EXTRA_INDICATOR_STEP));
        }
        if (arguments.containsKey(EXTRA_HELP)) {
            helpView.setText(arguments.getString(EXTRA_HELP));
        }
        // Page count is applied after the step. A step beyond the count, such as step 3 with count
        // 2, ends with the activated indicator hidden.
        if (arguments.containsKey(EXTRA_PAGE_COUNT)) {
            setPageCount(arguments.getInt(EXTRA_PAGE_COUNT));
        }
    }

    private void setIndicatorStep(@Page int page) {
        resetIndicators();
        // Only steps 1 to 4 are accepted here, and any other value throws.
        switch (page) {
            case 1:
                indicator1.setActivated(true);
                break;
            case 2:
                indicator2.setActivated(true);
                break;
            case 3:
                indicator3.setActivated(true);
                break;
            case 4:
                indicator4.setActivated(true);
                break;
            default:
                throw new IllegalArgumentException("Unsupported indicator item: " + page);
        }
    }

    /**
     * This only hides indicators and never shows them, so indicators up to the count keep the
     * visibility set in the layout. Example: a count of 2 hides indicators 3 and 4, and a count of
     * 0 hides all four.
     */
    private void setPageCount(int pageCount) {
        if (pageCount < 1) {
            indicator1.setVisibility(View.GONE);
        }
        if (pageCount < 2) {
            indicator2.setVisibility(View.GONE);
        }
        if (pageCount < 3) {
            indicator3.setVisibility(View.GONE);
        }
        if (pageCount < 4) {
            indicator4.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initialize() {}

    @LayoutRes
    protected abstract int getLayoutResId();

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(getLayoutResId(), container, false);

        bindViews(view);
        // applyArguments writes into the view fields, so bindViews has to run first. In the other
        // order those fields would still be null.
        applyArguments();

        return view;
    }

    @NonNull
    public static PageOptions newPageOptions() {
        return new PageOptions();
    }

    /**
     * Source-only marker on the step parameter of setIndicatorStep. It has no members and has no
     * effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Page {
    }

    /**
     * Mutable builder: each with... method changes this object and returns it, so calls can be
     * chained. The package-level static getters let createArguments read the fields. Fields that
     * are never set keep their Java defaults.
     */
    public static class PageOptions {
        @DrawableRes
        private int pictureRes;
        private String message;
        private int step;
        private String help;
        private int pageCount;

        static int getPictureRes(PageOptions pageOptions) {
            return pageOptions.pictureRes;
        }

        static String getHelp(PageOptions pageOptions) {
            return pageOptions.help;
        }

        static String getMessage(PageOptions pageOptions) {
            return pageOptions.message;
        }

        static int getStep(PageOptions pageOptions) {
            return pageOptions.step;
        }

        static int getPageCount(PageOptions pageOptions) {
            return pageOptions.pageCount;
        }

        public PageOptions withPictureRes(@DrawableRes final int pictureRes) {
            this.pictureRes = pictureRes;
            return this;
        }

        /**
         * TextUtils.isEmpty is true for both null and the empty string, so either one throws.
         */
        public PageOptions withHelp(@NonNull final String help) {
            if (TextUtils.isEmpty(help)) {
                throw new IllegalArgumentException("Help can't be null or empty");
            }
            this.help = help;
            return this;
        }

        public PageOptions withMessage(final String message) {
            if (TextUtils.isEmpty(message)) {
                throw new IllegalArgumentException("Message can't be null or empty");
            }
            this.message = message;
            return this;
        }

        /**
         * Only zero and negative values are rejected here. A value above 4 is accepted, but
         * setIndicatorStep throws on it when the view is built.
         */
        public PageOptions withStep(final int step) {
            if (step <= 0) {
                throw new IllegalArgumentException("Page can't be less or equal to 0");
            }
            this.step = step;
            return this;
        }

        /**
         * Unlike withStep, this accepts 0. The error text is formatted with the default locale.
         */
        public PageOptions withPageCount(@IntRange(from = PAGE_MIN, to = PAGE_MAX) final int pageCount) {
            if (pageCount < PAGE_MIN || pageCount > PAGE_MAX) {
                throw new IllegalArgumentException(
                        String.format(Locale.getDefault(),
                                "Invalid page count = %d, valid value between %d and %d",
                                pageCount,
                                PAGE_MIN,
                                PAGE_MAX));
            }
            this.pageCount = pageCount;
            return this;
        }
    }
}
