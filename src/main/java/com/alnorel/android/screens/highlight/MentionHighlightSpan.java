/*
 * Highlight span for one user mention; a tap passes the model's targetId to the listener as a user
 * id.
 */
package com.alnorel.android.screens.highlight;

import android.content.Context;
import android.view.View;

import com.alnorel.android.model.MentionHighlightModel;

class MentionHighlightSpan extends HighlightSpan<MentionHighlightModel> {

    MentionHighlightSpan(final Context context,
                         final MentionHighlightModel item,
                         final HighlightFacade.OnHighlightClickListener clickListener ) {
        super(context, item, clickListener);
    }

    @Override
    public void onClick(final View widget) {
        // The facade's listener rejects ids below 1.
        listener.onUserClick(item.targetId);
    }
}
