/*
 * Shows a fixed sequence of illustrated safety pages in a swipeable pager, with a dot indicator
 * and a button whose label changes per page. The Page enum drives all of it: its constant count
 * sets both the pager length and the indicator count, and each constant supplies the page text,
 * icon and button label. The button moves forward one page and closes the dialog on the last page,
 * while the skip view closes it from any page.
 */
package com.alnorel.android.play.dialogs;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorel.android.R;
import com.alnorel.android.helpers.FontHelper;
import com.alnorel.android.play.views.CircleIndicatorView;

public class BitesSafetyDialog extends TransparentDialogFragment implements View.OnClickListener {

    private ViewPager mViewPager;
    private CircleIndicatorView mCircleIndicatorView;
    private Button mNextButton;

    /**
     * Needs no arguments, since all content comes from the Page enum and resources.
     */
    public static final DialogFragment createInstance() {
        return new BitesSafetyDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pet_safety_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View skipButton = view.findViewById(R.id.pet_safety_skip);
        // Kept in a field because the page listener relabels it on every page change.
        mNextButton = (Button) view.findViewById(R.id.pet_safety_button);
        mNextButton.setTypeface(FontHelper.getHeaderTypeface(getActivity()));
        TextView header = (TextView) view.findViewById(R.id.pet_safety_header);
        header.setTypeface(FontHelper.getHeaderTypeface(getActivity()));
        header.setText(R.string.pet_safety_title);
        mViewPager = (ViewPager) view.findViewById(R.id.pet_safety_view_pager);
        mCircleIndicatorView = (CircleIndicatorView) view.findViewById(R.id.play_tips_segment_indicator);
        PetSafetyAdapter adapter = new PetSafetyAdapter();
        mViewPager.setAdapter(adapter);
        // The indicator count and the adapter's getCount() both come from Page.values().length, so they
        // always match.
        mCircleIndicatorView.setAmountOfIndicators(Page.values().length);
        // Must run after mNextButton and mCircleIndicatorView are assigned and the indicator count
        // is set, because it updates both for page 0 right away.
        setViewPagerListener();
        mNextButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
    }

    private void setViewPagerListener() {
        ViewPager.OnPageChangeListener listener = new DIalogOnPageChangeListener();
        mViewPager.addOnPageChangeListener(listener);
        // The listener's onPageSelected is called by hand with 0 so the button text and active indicator show
        // page 1 when the dialog opens.
        mViewPager.setCurrentItem(0);
        listener.onPageSelected(0);
    }

    @Override
    public void onClick(View view) {
        // Only the next and skip views register this listener; any other view that reaches it
        // throws.
        switch (view.getId()) {
            case R.id.pet_safety_button:
                int currentPosition = mViewPager.getCurrentItem();
                // With four pages the last index is 3. On page 3 the dialog closes; on page 1 it
                // scrolls to page 2, and the page listener then relabels the button.
                if (currentPosition == mViewPager.getAdapter().getCount() - 1) {
                    // The dismiss goes through even after the host has saved its state, where a
                    // plain dismiss would throw.
                    dismissAllowingStateLoss();
                } else {
                    mViewPager.setCurrentItem(currentPosition + 1, true);
                }
                break;
            case R.id.pet_safety_skip:
                dismissAllowingStateLoss();
                break;
            default:
                throw new IllegalArgumentException("Unknown view: " + view);
        }
    }

    private class DIalogOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public final void onPageSelected(int position) {
            // position stays within 0 to 3 because the adapter count equals the number of Page
            // constants.
            Page currentTip = Page.values()[position];
            mNextButton.setText(currentTip.buttonTextRes);
            mCircleIndicatorView.setActiveIndicatorPosition(position);
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
        }
    }

    private class PetSafetyAdapter extends PagerAdapter {
        /**
         * Loaded once when the adapter is built in onViewCreated and reused for every page.
         */
        private Typeface typeface;

        private PetSafetyAdapter() {
            typeface = FontHelper.getTextTypeface(BitesSafetyDialog.this.getActivity());
        }

        @Override
        public final int getCount() {
            return Page.values().length;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Page currentItem = Page.values()[position];
            LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent; addView below attaches it, and the same view is returned
            // as the page key.
            View view = inflater.inflate(R.layout.item_pet_safety, null);
            TextView text = (TextView) view.findViewById(R.id.pet_safety_text);
            ImageView icon = (ImageView) view.findViewById(R.id.pet_safety_icon);

            text.setTypeface(typeface);

            text.setText(currentItem.textRes);
            icon.setImageResource(currentItem.iconRes);

            container.addView(view, 0);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view that instantiateItem returned, so removing it detaches that page.
            container.removeView((View) object);
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // Matches by identity because instantiateItem(ViewGroup, int) returns the page view itself as its
            // key.
            return view == object;
        }
    }

    /**
     * Constant order is page order. Adding a constant adds a page and an indicator dot, and it
     * needs a text, an icon and a button label resource.
     */
    private enum Page {
        Page1(R.string.pet_safety_text_page1, R.drawable.ic_il_onboarding_bites1, R.string.pet_safety_button_page1),
        Page2(R.string.pet_safety_text_page2, R.drawable.ic_il_onboarding_bites2, R.string.pet_safety_button_page2),
        Page3(R.string.pet_safety_text_page3, R.drawable.ic_il_onboarding_bites3, R.string.pet_safety_button_page3),
        Page4(R.string.pet_safety_text_page4, R.drawable.ic_il_onboarding_bites4, R.string.pet_safety_button_page4);

        private final int textRes;
        private final int iconRes;
        private final int buttonTextRes;

        Page(int textRes, int iconRes, int buttonTextRes) {
            this.textRes = textRes;
            this.iconRes = iconRes;
            this.buttonTextRes = buttonTextRes;
        }
    }
}
