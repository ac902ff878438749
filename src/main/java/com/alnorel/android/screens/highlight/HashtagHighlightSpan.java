/*
 * Highlight span for one hashtag; a tap passes the model's text to the listener.
 */
package com.alnorel.android.screens.highlight;

import android.content.Context;
import android.view.View;

import com.alnorel.android.model.HashtagHighlightModel;

class HashtagHighlightSpan extends HighlightSpan<HashtagHighlightModel> {

    HashtagHighlightSpan(final Context context,
                         final HashtagHighlightModel item,
                         final HighlightFacade.OnHighlightClickListener clickListener) {
        super(context, item, clickListener);
    }

    @Override
    public void onClick(final View widget) {
        // The facade's listener throws on empty or null text rather than opening a feed.
        listener.onHashtagClick(item.text);
    }
}
