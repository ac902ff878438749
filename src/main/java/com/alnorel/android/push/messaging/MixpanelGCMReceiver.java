/*
 * Before the parent Mixpanel receiver handles a push, adds the resource entry names of the app's
 * small and large push icons as extras. This happens only when the intent carries a non-empty
 * mp_message.
 */
package com.alnorel.android.push.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import com.mixpanel.android.mpmetrics.GCMReceiver;
import com.alnorel.android.R;

public class MixpanelGCMReceiver extends GCMReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra("mp_message");
        if (!TextUtils.isEmpty(message)) {
            Resources res = context.getResources();
            // getResourceEntryName gives the bare resource name, without package or type.
            intent.putExtra("mp_icnm", res.getResourceEntryName(R.drawable.ic_push_small_icon));
            intent.putExtra("mp_icnm_l", res.getResourceEntryName(R.drawable.ic_push_large_icon));
        }
        super.onReceive(context, intent);
    }
}
