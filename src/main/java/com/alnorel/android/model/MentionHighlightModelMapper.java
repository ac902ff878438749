/*
 * Converts a MentionHighlight entity into a MentionHighlightModel, parsing its target type string
 * through TargetType.fromValue.
 */
package com.alnorel.android.model;

import com.alnorel.android.model.entity.feed.MentionHighlight;

class MentionHighlightModelMapper extends BaseMapper<MentionHighlight, MentionHighlightModel> {

    @Override
    public MentionHighlightModel transform(MentionHighlight mentionHighlight) {
        if (mentionHighlight == null) {
            throw new IllegalArgumentException("mentionHighlight shouldn't be null");
        }

        // A type string other than "user", or an invalid id, position or text, surfaces as
        // IllegalArgumentException from fromValue or the model constructor, so a bad entity never
        // yields a model.
        return new MentionHighlightModel(
                mentionHighlight.targetId,
                MentionHighlightModel.TargetType.fromValue(mentionHighlight.targetType),
                mentionHighlight.start,
                mentionHighlight.end,
                mentionHighlight.text
        );
    }
}
