/*
 * Tutorial page for the Play device; it only supplies a title string and an image resource through
 * BTTutorialPageFragment's hooks.
 */
package com.alnorel.android.screens.setup.tutorial.bt;

import com.alnorel.android.R;

public class PlayBTTutorialPageFragment extends BTTutorialPageFragment {

    @Override
    protected final String getTitle() {
        return getString(R.string.alnorel_play);
    }

    @Override
    protected final int getImageResId() {
        return R.drawable.img_alnorel_play;
    }
}
