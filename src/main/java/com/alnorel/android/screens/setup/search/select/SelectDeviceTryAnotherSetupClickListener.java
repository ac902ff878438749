/*
 * On click, starts the intent built by LetsTryAnotherSetupActivity.createIntent from the
 * delegate's setupInfo. setupInfo is read on each click, not when the listener is built, so a
 * value assigned to the delegate later is still used. The context given here is the one that
 * starts the activity.
 */
package com.alnorel.android.screens.setup.search.select;

import android.content.Context;
import android.view.View;

import com.alnorel.android.screens.setup.search.LetsTryAnotherSetupActivity;

public final /* synthetic */ class SelectDeviceTryAnotherSetupClickListener implements View.OnClickListener {
    private final SelectDeviceViewDelegate delegate;
    private final Context context;

    public SelectDeviceTryAnotherSetupClickListener(SelectDeviceViewDelegate selectDeviceViewDelegate, Context context) {
        this.delegate = selectDeviceViewDelegate;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        SelectDeviceViewDelegate selectDeviceViewDelegate = this.delegate;
        Context context = this.context;
        context.startActivity(LetsTryAnotherSetupActivity.createIntent(context, selectDeviceViewDelegate.setupInfo));
    }
}
