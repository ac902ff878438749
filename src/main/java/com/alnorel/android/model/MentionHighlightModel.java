/*
 * Holds one mention highlight: the id and kind of the mentioned target, the start and end
 * positions and the text, all validated on construction. TargetType converts between the enum and
 * its string form. MentionHighlightModelMapper uses it to parse strings, and
 * MentionHighlightMapper reads its value to write them back.
 */
package com.alnorel.android.model;

import android.text.TextUtils;

public class MentionHighlightModel {
    public enum TargetType {
        USER("user");

        final String value;

        TargetType(String value) {
            if (TextUtils.isEmpty(value)) {
                throw new IllegalArgumentException("type can't null or empty");
            }

            this.value = value;
        }

        /**
         * The empty check must run before the switch, because switching on a null String throws a
         * NullPointerException. The match is exact and case-sensitive: "user" yields USER, while
         * "User" or any other string throws IllegalArgumentException.
         */
        public static TargetType fromValue(String targetType) {
            if (TextUtils.isEmpty(targetType)) {
                throw new IllegalArgumentException("targetType can't null or empty");
            }

            switch (targetType) {
                case "user":
                    return USER;

                default:
                    throw new IllegalArgumentException("Unsupported targetType: " + targetType);
            }
        }
    }

    public final long targetId;
    /**
     * Package-private, and read by MentionHighlightMapper through its value when converting back
     * to the entity.
     */
    final TargetType targetType;
    public final int start;
    public final int end;
    final String text;

    /**
     * Rejects a targetId below 1, a null type, a negative start or end, and null or empty text.
     * Any failure throws IllegalArgumentException before any field is assigned.
     */
    public MentionHighlightModel(long targetId, TargetType destinationType, int start, int end, String text) {
        if (targetId < 1) {
            throw new IllegalArgumentException("targetId shouldn't be less than 1: " + targetId);
        }
        if (destinationType == null) {
            throw new IllegalArgumentException("targetType shouldn't be null");
        }
        if (start < 0) {
            throw new IllegalArgumentException("start can't be less than 0: " + start);
        }
        if (end < 0) {
            throw new IllegalArgumentException("end can't be less than 0: " + end);
        }
        if (TextUtils.isEmpty(text)) {
            throw new IllegalArgumentException("text can't be empty or null");
        }

        this.targetId = targetId;
        this.targetType = destinationType;
        this.start = start;
        this.end = end;
        this.text = text;
    }
}
