/*
 * Describes a log event for callers: message, level, tags, an error and two free-form payloads,
 * with no Gson key names. The private constructor makes Builder.build() the only way to create
 * one, and build() checks that level and message are set.
 */
package com.alnorel.logger.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class EventModel {

    @NonNull
    private String mMessage;

    private String mLevel;

    @Nullable
    private Object mData;

    @Nullable
    private Object mExt;

    @Nullable
    private Error mError;

    @Nullable
    private List<String> mTags;

    private EventModel(Builder builder) {
        mLevel = builder.mLevel;
        mMessage = builder.mMessage;
        mTags = builder.mTags;
        mError = builder.mError;
        mExt = builder.mExt;
        mData = builder.mData;
    }

    @Nullable
    public Object getData() {
        return mData;
    }

    @Nullable
    public Error getError() {
        return mError;
    }

    @Nullable
    public Object getExt() {
        return mExt;
    }

    public String getLevel() {
        return mLevel;
    }

    @NonNull
    public String getMessage() {
        return mMessage;
    }

    @Nullable
    public List<String> getTags() {
        // Read-only view over the list handed to the builder, not a copy.
        return mTags != null ? Collections.unmodifiableList(mTags) : null;
    }

    public static final class Builder {

        private String mLevel;

        private String mMessage;

        private Object mData;

        private Object mExt;

        private Error mError;

        private List<String> mTags;

        public Builder() {
            // Level defaults to info ("inf"); message has no default, so build() fails until
            // message() is called.
            mLevel = Meta.Level.LVL_INFO;
        }

        public Builder(@NonNull EventModel copy) {
            if (copy == null) {
                throw new IllegalArgumentException("copy can't be null");
            }

            this.mLevel = copy.mLevel;
            this.mMessage = copy.mMessage;
            // Shallow copy: the tags list, error and payloads are shared with the source event.
            this.mTags = copy.mTags;
            this.mError = copy.mError;
            this.mExt = copy.mExt;
            this.mData = copy.mData;
        }

        public EventModel build() {
            validate();

            return new EventModel(this);
        }

        public Builder data(@Nullable Object data) {
            mData = data;
            return this;
        }

        public Builder error(@Nullable Error error) {
            mError = error;
            return this;
        }

        public Builder ext(@Nullable Object ext) {
            mExt = ext;
            return this;
        }

        /**
         * Null is accepted here and rejected later by build().
         */
        public Builder level(String level) {
            mLevel = level;
            return this;
        }

        public Builder message(@NonNull String message) {
            if (message == null) {
                throw new IllegalArgumentException("message can't be null");
            }

            mMessage = message;
            return this;
        }

        public Builder tags(String... tags) {
            // Arrays.asList wraps the array without copying, so a String[] passed directly stays
            // linked to the tags. No arguments give an empty list, and a null array throws
            // NullPointerException.
            mTags = Arrays.asList(tags);
            return this;
        }

        private void validate() {
            if (mLevel == null) {
                throw new IllegalArgumentException("mLevel can't be null");
            }

            if (mMessage == null) {
                throw new IllegalArgumentException("mMessage can't be null");
            }
        }
    }
}
