/*
 * Each helper copies the given text into a new spannable and lays one span over all of it, or over
 * a prefix, leaving the input unchanged. Typeface styling goes through getTypeface and the private
 * TypefaceSpan, so every styled run uses the medium face. format builds its result in a
 * SpannableStringBuilder and appends each argument as a CharSequence, so spans that the other
 * helpers put on an argument stay on it. A clickable or styled name can therefore be placed inside
 * a sentence.
 */
package com.alnorel.android.helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * Builds styled text: a typeface, a colour or a click action over a whole sequence, and a format
 * string whose %s arguments keep their spans.
 */
public final class SpannableHelper {

    public enum TextAppearance {
        MEDIUM
    }

    private SpannableHelper() {
    }

    public static Typeface getTypeface(@NonNull Context context, @NonNull TextAppearance appearance) {
        // TextAppearance has only MEDIUM, and the default branch returns the same face, so any
        // value gets the typeface from FontHelper.
        switch (appearance) {
            case MEDIUM:
            default:
                return FontHelper.getGothaProMediumTypeface(context);
        }
    }

    /**
     * The whole sequence runs the action when tapped; the text view needs a LinkMovementMethod.
     */
    public static CharSequence makeClickable(@NonNull final Runnable action, @NonNull CharSequence text) {
        SpannableString result = new SpannableString(text);
        result.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The span holds on to the action, so it runs again on every tap for as long as
                // the returned text is shown.
                action.run();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the text's own colour, without the link underline.
                ds.setUnderlineText(false);
            }
        }, 0, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    public static CharSequence applyStyle(@NonNull Context context, @NonNull CharSequence text) {
        SpannableString result = new SpannableString(text);
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted later at either end of this copy is left
        // unstyled; only the original characters carry the span.
        result.setSpan(new TypefaceSpan(getTypeface(context, TextAppearance.MEDIUM)),
                0, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    public static CharSequence applyColor(@ColorInt int color, @NonNull CharSequence text) {
        SpannableString result = new SpannableString(text);
        result.setSpan(new ForegroundColorSpan(color), 0, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * Replaces "%s" and "%1$s"-style placeholders with the arguments in order or by index, and
     * "%%" with "%".
     */
    public static CharSequence format(@NonNull CharSequence format, CharSequence... args) {
        // Built by hand rather than with String.format, which returns a plain String and would
        // drop the arguments' spans.
        SpannableStringBuilder result = new SpannableStringBuilder();
        // next counts plain %s placeholders only; indexed ones such as %2$s read their own slot
        // and leave next where it was.
        int next = 0;
        int i = 0;
        while (i < format.length()) {
            char c = format.charAt(i);
            // A % that is the last character has nothing after it and is copied as it stands.
            if (c == '%' && i + 1 < format.length()) {
                if (format.charAt(i + 1) == '%') {
                    result.append('%');
                    i += 2;
                    continue;
                }
                int j = i + 1;
                while (j < format.length() && Character.isDigit(format.charAt(j))) {
                    j++;
                }
                int index = next;
                // Digits count as an index only when a $ follows. Otherwise j goes back to just
                // after the %, so "%1s" is no placeholder and its % is copied literally.
                if (j > i + 1 && j < format.length() && format.charAt(j) == '$') {
                    // Indices in the format are 1-based, so "%2$s" reads args[1].
                    index = Integer.parseInt(format.subSequence(i + 1, j).toString()) - 1;
                    j++;
                } else {
                    j = i + 1;
                }
                if (j < format.length() && format.charAt(j) == 's') {
                    // Example: "%2$s and %s" with args A, B appends B without moving next, then
                    // the plain %s takes args[0], giving "B and A".
                    result.append(args[index]);
                    // j equals i + 1 only for a plain %s, the one case that moves next on.
                    if (j == i + 1) {
                        next++;
                    }
                    i = j + 1;
                    continue;
                }
            }
            // Format characters are appended one char at a time, so spans on the format string
            // itself are not carried into the result.
            result.append(c);
            i++;
        }
        return result;
    }

    /**
     * Sets the first prefixLength characters in the medium typeface.
     */
    public static SpannableString highlightPrefix(@NonNull Context context, @NonNull String text, int prefixLength) {
        SpannableString result = new SpannableString(text);
        // Math.min clamps the end to the text, so a long prefixLength covers everything: "Ann: hi"
        // with prefixLength 10 styles all 7 characters.
        result.setSpan(new TypefaceSpan(getTypeface(context, TextAppearance.MEDIUM)),
                0, Math.min(prefixLength, text.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * As a MetricAffectingSpan the typeface is applied both when text is measured and when it is
     * drawn. If only drawing changed, line widths would be computed with another font's metrics.
     */
    private static final class TypefaceSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        TypefaceSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setTypeface(typeface);
        }

        @Override
        public void updateMeasureState(@NonNull TextPaint paint) {
            paint.setTypeface(typeface);
        }
    }
}
