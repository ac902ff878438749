/*
 * Base for the Wi-Fi tutorial pages. Each subclass supplies a layout, and the base fills in its
 * picture, message, help text and four step indicators from the fragment arguments. Callers build
 * a PageOptions with newPageOptions and its chained setters. A subclass newInstance then turns it
 * into a Bundle through createArguments, and onCreateView reads the Bundle back under the same
 * keys. Because createArguments writes all five keys, every containsKey check passes for fragments
 * made this way. Setters that were never called leave null strings or zero ints in the Bundle.
 */
package com.alnorel.android.screens.setup.tutorial.wifi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
     * Kept only in source, so it marks the step parameter for tools and has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Page {}

    /**
     * These views are assigned in onCreateView. Every layout a subclass returns must define all
     * seven ids, because each view is used without a null check.
     */
    private ImageView devicePicture;
    private TextView message;
    private View indicator1;
    private View indicator2;
    private View indicator3;
    private View indicator4;
    private TextView helpText;

    /**
     * Copies each option into the Bundle, so the values survive when the fragment is recreated
     * from its arguments.
     */
    protected static Bundle createArguments(WifiTutorialPageFragment.PageOptions options) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_DEVICE_PICTURE_RES, options.devicePictureRes);
        args.putString(EXTRA_MESSAGE, options.message);
        args.putInt(EXTRA_INDICATOR_STEP, options.indicatorStep);
        args.putString(EXTRA_HELP, options.help);
        args.putInt(EXTRA_PAGE_COUNT, options.pageCount);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout comes from the subclass, so this one method builds every page.
        View rootView = inflater.inflate(getLayoutResId(), container, false);
        devicePicture = (ImageView) rootView.findViewById(R.id.wifi_tutorial_page_picture_iv);
        message = (TextView) rootView.findViewById(R.id.wifi_tutorial_page_message_tv);
        indicator1 = rootView.findViewById(R.id.wifi_tutorial_page_indicator1);
        indicator2 = rootView.findViewById(R.id.wifi_tutorial_page_indicator2);
        indicator3 = rootView.findViewById(R.id.wifi_tutorial_page_indicator3);
        indicator4 = rootView.findViewById(R.id.wifi_tutorial_page_indicator4);
        helpText = (TextView) rootView.findViewById(R.id.wifi_tutorial_page_help_tv);

        // Arguments are missing when the fragment was made with its constructor instead of a
        // newInstance method.
        Bundle arguments = getArguments();
        if (arguments == null) {
            throw new IllegalArgumentException("Arguments can't be null, use #newInstance() method");
        }

        if (arguments.containsKey(EXTRA_DEVICE_PICTURE_RES)) {
            devicePicture.setImageResource(arguments.getInt(EXTRA_DEVICE_PICTURE_RES));
        }

        if (arguments.containsKey(EXTRA_MESSAGE)) {
            message.setText(arguments.getString(EXTRA_MESSAGE));
        }

        if (arguments.containsKey(EXTRA_INDICATOR_STEP)) {
            int indicatorStep = arguments.getInt(EXTRA_INDICATOR_STEP);
            // All four are cleared first, so at most one indicator ends up activated.
            indicator1.setActivated(false);
            indicator2.setActivated(false);
            indicator3.setActivated(false);
            indicator4.setActivated(false);

            // Only steps 1 to 4 are accepted. Any other value throws, including 0, which is what
            // the bundle holds when setIndicatorStep was never called.
            switch(indicatorStep) {
                case 1: indicator1.setActivated(true); break;
                case 2: indicator2.setActivated(true); break;
                case 3: indicator3.setActivated(true); break;
                case 4: indicator4.setActivated(true); break;
                default: throw new IllegalArgumentException("Unsupported indicator item: " + indicatorStep);
            }
        }

        if (arguments.containsKey(EXTRA_HELP)) {
            helpText.setText(arguments.getString(EXTRA_HELP));
        }

        // Indicators beyond the page count are hidden. With pageCount 2, indicators 3 and 4 become
        // GONE while 1 and 2 keep their visibility; with 0, all four are hidden.
        if (arguments.containsKey(EXTRA_PAGE_COUNT)) {
            int pageCount = arguments.getInt(EXTRA_PAGE_COUNT);
            if (pageCount <= 0) indicator1.setVisibility(View.GONE);
            if (pageCount < 2) indicator2.setVisibility(View.GONE);
            if (pageCount < 3) indicator3.setVisibility(View.GONE);
            if (pageCount < 4) indicator4.setVisibility(View.GONE);
        }

        return rootView;

    }

    /**
     * Each subclass returns its own page layout resource here.
     */
    protected abstract int getLayoutResId();

    public static WifiTutorialPageFragment.PageOptions newPageOptions() {
        return new WifiTutorialPageFragment.PageOptions();
    }

    /**
     * Mutable builder for one page's arguments. devicePictureRes is a public field with no setter,
     * so callers assign it directly. Every other value goes through a validating setter that
     * returns this for chaining.
     */
    public static class PageOptions {
        public int devicePictureRes;
        private String message;
        private int indicatorStep;
        private String help;
        private int pageCount;

        /**
         * TextUtils.isEmpty rejects both null and empty text, so a stored message is never empty.
         */
        public final WifiTutorialPageFragment.PageOptions setMessage(String message) {
            if (TextUtils.isEmpty(message)) {
                throw new IllegalArgumentException("Message can't be null or empty");
            }
            this.message = message;
            return this;
        }

        /**
         * Uses the same check as setMessage, so a help text that is never set stays null.
         */
        public final WifiTutorialPageFragment.PageOptions setHelp(String help) {
            if (TextUtils.isEmpty(help)) {
                throw new IllegalArgumentException("Help can't be null or empty");
            }
            this.help = help;
            return this;
        }

        /**
         * Only the lower bound is checked here; steps above 4 fail later in onCreateView.
         */
        public final WifiTutorialPageFragment.PageOptions setIndicatorStep(@Page int step) {
            if (step <= 0) {
                throw new IllegalArgumentException("Page can't be less or equal to 0");
            }
            indicatorStep = step;
            return this;
        }

        /**
         * Accepts 0 through 4 inclusive, matching the four indicator views; a value such as 5 or
         * -1 throws.
         */
        public final WifiTutorialPageFragment.PageOptions setPageCount(int pageCount) {
            if (pageCount < 0  || pageCount > 4) {
                throw new IllegalArgumentException(String.format(Locale.getDefault(),
                        "Invalid page count = %d, valid value between %d and %d", pageCount, 0, 4));
            }
            this.pageCount = pageCount;
            return this;
        }
    }

    /**
     * Nothing to prepare here, because all content is set in onCreateView.
     */
    protected final void onPrepareContent() {
        //do nothing
    }
}
