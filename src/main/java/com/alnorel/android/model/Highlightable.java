/*
 * Contract for models that expose a text along with its mention and hashtag highlight lists.
 */
package com.alnorel.android.model;

import java.util.List;

public interface Highlightable {
    String getText();
    List<MentionHighlightModel> getMentionHighlights();
    List<HashtagHighlightModel> getHashtagHighlights();
}
