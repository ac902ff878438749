/*
 * Presents three play tips in a swipeable pager, with a dot indicator and a single Got It button
 * that closes the dialog from any page. The Type enum fixes the number and order of pages, and two
 * switches map each constant to content. The adapter's switch sets the header, text and icon, and
 * the page listener's switch sets the button label. onViewCreated builds the adapter, sizes the
 * indicator, then attaches the listener.
 */
package com.alnorel.android.play.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorel.android.R;
import com.alnorel.android.helpers.FontHelper;
import com.alnorel.android.play.views.CircleIndicatorView;

public class PlayTipsDialog extends DialogFragment implements View.OnClickListener {

    private Button mGotItButton;
    private ViewPager mViewPager;
    private CircleIndicatorView circleIndicatorView;

    public static final PlayTipsDialog createInstance() {
        return new PlayTipsDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_play_tips_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Removes the title area and clears the window background so only the layout is
            // visible; this is skipped when the fragment has no dialog.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        mGotItButton = (Button) view.findViewById(R.id.play_tips_container_button);
        mGotItButton.setTypeface(FontHelper.getHeaderTypeface(getActivity()));

        mViewPager = (ViewPager) view.findViewById(R.id.tips_container_view_pager);
        circleIndicatorView = (CircleIndicatorView) view.findViewById(R.id.play_tips_segment_indicator);
        TipsAdapter adapter = new TipsAdapter();
        mViewPager.setAdapter(adapter);
        // The listener is added after this call, so it does not run for the first page, and the
        // button keeps its initial text until the page changes.
        mViewPager.setCurrentItem(0);
        // The indicator count and the adapter's getCount() both use Type.values().length, so they always
        // match.
        circleIndicatorView.setAmountOfIndicators(Type.values().length);
        setViewPagerListener();

        mGotItButton.setOnClickListener(this);
    }

    private void setViewPagerListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                int buttonTextRes;
                // i stays within 0 to 2 because the adapter count equals the number of Type
                // constants.
                Type currentTip = Type.values()[i];
                switch (currentTip) {
                    case TIP_LASER:
                        buttonTextRes = R.string.game_tips_laser_button;
                        break;
                    case TIP_SHARING:
                        buttonTextRes = R.string.game_tips_sharing_button;
                        break;
                    case TIP_TALK:
                        buttonTextRes = R.string.game_tips_talk_button;
                        break;
                    default:
                        // Reachable only if a Type constant is added without a case here; the
                        // adapter's switch follows the same rule.
                        throw new IllegalArgumentException("Illegal tip count");
                }
                // The label and the active dot are updated together so both reflect the same page.
                mGotItButton.setText(getString(buttonTextRes));
                circleIndicatorView.setActiveIndicatorPosition(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null) {
            Window dialogWindow = getDialog().getWindow();
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Copies the activity's system UI visibility flags to the dialog window, so the status
            // and navigation bar state stays the same while the dialog is shown.
            dialogWindow.getDecorView().setSystemUiVisibility(getActivity().getWindow().getDecorView().getSystemUiVisibility());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the Got It button registers this listener, so it closes the dialog from any page
        // without stepping through to the last one.
        dismissAllowingStateLoss();
    }

    /**
     * Declaration order is page order, and a new constant needs matching cases in both switches.
     */
    private enum Type {TIP_LASER, TIP_SHARING, TIP_TALK}

    private class TipsAdapter extends PagerAdapter {
        /**
         * Both typefaces are loaded once when the adapter is built and reused for every page.
         */
        private Typeface headerTypeface;
        private Typeface textTypeface;

        private TipsAdapter() {
            headerTypeface = FontHelper.getHeaderTypeface(PlayTipsDialog.this.getActivity());
            textTypeface = FontHelper.getTextTypeface(PlayTipsDialog.this.getActivity());
        }

        @Override
        public final int getCount() {
            return Type.values().length;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent; addView below attaches it, and the returned view also
            // serves as the page key.
            View view = inflater.inflate(R.layout.item_play_tip, null);
            TextView header = (TextView) view.findViewById(R.id.item_play_tip_header);
            TextView text = (TextView) view.findViewById(R.id.item_play_tip_text);
            ImageView icon = (ImageView) view.findViewById(R.id.item_play_tip_icon);

            header.setTypeface(headerTypeface);
            text.setTypeface(textTypeface);

            Type currentItem = Type.values()[position];

            switch (currentItem) {
                case TIP_LASER:
                    header.setText(getString(R.string.game_tips_laser_header));
                    text.setText(getString(R.string.game_tips_laser_text));
                    icon.setImageResource(R.drawable.icn_laser_game_tips);
                    break;
                case TIP_SHARING:
                    header.setText(getString(R.string.game_tips_sharing_header));
                    text.setText(getString(R.string.game_tips_sharing_text));
                    icon.setImageResource(R.drawable.icn_share_game_tips);
                    break;
                case TIP_TALK:
                    header.setText(getString(R.string.game_tips_talk_header));
                    text.setText(getString(R.string.game_tips_talk_text));
                    icon.setImageResource(R.drawable.icn_sound_game_tips);
                    break;
                default:
                    throw new IllegalArgumentException("Illegal tip count");
            }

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
}
