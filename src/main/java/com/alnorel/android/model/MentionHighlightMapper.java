/*
 * Converts a MentionHighlightModel back into a MentionHighlight entity, the reverse of
 * MentionHighlightModelMapper, turning the TargetType enum back into its string value.
 */
package com.alnorel.android.model;

import com.alnorel.android.model.entity.feed.MentionHighlight;

class MentionHighlightMapper extends BaseMapper<MentionHighlightModel, MentionHighlight> {

    @Override
    public MentionHighlight transform(MentionHighlightModel mentionHighlightModel) {
        // Null input is rejected with IllegalArgumentException. The other fields need no checks
        // here because the model constructor has already validated them.
        if (mentionHighlightModel == null) {
            throw new IllegalArgumentException("mentionHighlightModel shouldn't be null");
        }

        return new MentionHighlight(
                mentionHighlightModel.targetId,
                mentionHighlightModel.targetType.value,
                mentionHighlightModel.start,
                mentionHighlightModel.end,
                mentionHighlightModel.text
        );
    }
}
