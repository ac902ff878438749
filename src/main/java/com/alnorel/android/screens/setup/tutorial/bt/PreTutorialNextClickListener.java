/*
 * Click handler for the pre-tutorial next button. It keeps the TutorialNextClickListener given at
 * construction in arg$1 and passes it to PreTutorialFragment.notifyNextClick on each click.
 */
package com.alnorel.android.screens.setup.tutorial.bt;

import android.view.View;

import com.alnorel.android.screens.setup.tutorial.TutorialNextClickListener;

final class PreTutorialNextClickListener implements View.OnClickListener {
    private final TutorialNextClickListener arg$1;

    PreTutorialNextClickListener(TutorialNextClickListener tutorialNextClickListener) {
        this.arg$1 = tutorialNextClickListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PreTutorialFragment.notifyNextClick(this.arg$1);
    }
}
