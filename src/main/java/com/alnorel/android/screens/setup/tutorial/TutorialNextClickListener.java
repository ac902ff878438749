/*
 * Callback that tutorial pages use to ask their host to show the next page.
 */
package com.alnorel.android.screens.setup.tutorial;

public interface TutorialNextClickListener {
    void onNextClick();
}
