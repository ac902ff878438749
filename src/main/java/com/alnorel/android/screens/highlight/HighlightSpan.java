/*
 * Base for clickable highlight spans: the constructor checks its arguments and resolves colour and
 * typeface once from the context, and updateDrawState applies them on every draw, while subclasses
 * supply onClick using item and listener.
 */
package com.alnorel.android.screens.highlight;

import android.content.Context;
import android.graphics.Typeface;
import androidx.core.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UpdateLayout;

import com.alnorel.android.R;
import com.alnorel.android.helpers.SpannableHelper;

abstract class HighlightSpan<TItem> extends ClickableSpan implements UpdateLayout {

    final TItem item;
    final HighlightFacade.OnHighlightClickListener listener;

    private final int highlightColor;
    private final Typeface typeface;

    HighlightSpan(final Context context,
                  final TItem item,
                  final HighlightFacade.OnHighlightClickListener listener) {
        super();
        // Both null checks run before the colour lookup, so a missing argument fails with a clear
        // message.
        if (listener == null) {
            throw new IllegalArgumentException("clickListener shouldn't be null");
        }
        if (item == null) {
            throw new IllegalArgumentException("item shouldn't be null");
        }
        highlightColor = ContextCompat.getColor(context, R.color.highligh_color);

        this.item = item;
        this.listener = listener;
        typeface = SpannableHelper.getTypeface(context, SpannableHelper.TextAppearance.MEDIUM);
    }

    /**
     * Only colour and typeface are set; super is not called, so ClickableSpan's default link
     * colour and underline are not applied.
     */
    @Override
    public void updateDrawState(final TextPaint ds) {
        ds.setColor(highlightColor);
        ds.setTypeface(typeface);
    }
}
