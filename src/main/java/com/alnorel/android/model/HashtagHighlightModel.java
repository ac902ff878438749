/*
 * Immutable span marking a hashtag inside some text, given by the hashtag string and its start and
 * end indices.
 */
package com.alnorel.android.model;

public class HashtagHighlightModel {
    public final String text;
    public final int startIndex;
    public final int endIndex;

    public HashtagHighlightModel(final String text, final int startIndex, final int endIndex) {
        if (text == null) {
            throw new IllegalArgumentException("text shouldn't be null");
        }
        // Each index is checked only for being non-negative, so a start of 0 is accepted and -1
        // throws.
        if (startIndex < 0) {
            throw new IllegalArgumentException("startIndex can't be less than 0");
        }
        if (endIndex < 0) {
            throw new IllegalArgumentException("endIndex can't be less than 0");
        }

        this.text = text;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }
}
