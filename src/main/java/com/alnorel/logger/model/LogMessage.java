/*
 * Serialized form of one log entry, written by Gson under msg, ts, meta, ctx, err, tags, ext and
 * data, with Meta and Context nested as objects. Message, timestamp, meta and context are
 * required, while error, tags, ext and data may be null. The timestamp is kept as the caller's
 * string, unparsed.
 */
package com.alnorel.logger.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class LogMessage {

    @SerializedName("msg")
    private String mMessage;

    @SerializedName("ts")
    private String mTimestamp;

    @SerializedName("meta")
    private Meta mMeta;

    @SerializedName("ctx")
    private Context mContext;

    @SerializedName("err")
    private Error mError;

    @SerializedName("tags")
    private List<String> mTags;

    @SerializedName("ext")
    private Object mExt;

    @SerializedName("data")
    private Object mData;

    public LogMessage(@NonNull String message, @NonNull String timestamp, @NonNull Meta meta, @NonNull Context context,
                      @Nullable Error error, @Nullable List<String> tags,
                      @Nullable Object ext, @Nullable Object data) {
        // Only the four required arguments are checked; the list and payloads are stored without
        // copying.
        if (message == null) {
            throw new IllegalArgumentException("message can't be null");
        }

        if (timestamp == null) {
            throw new IllegalArgumentException("timestamp can't be null");
        }

        if (meta == null) {
            throw new IllegalArgumentException("meta can't be null");
        }

        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }

        mMessage = message;
        mTimestamp = timestamp;
        mMeta = meta;
        mContext = context;
        mError = error;
        mTags = tags;
        mExt = ext;
        mData = data;
    }

    public Context getContext() {
        return mContext;
    }

    public Object getData() {
        return mData;
    }

    public Error getError() {
        return mError;
    }

    public Object getExt() {
        return mExt;
    }

    public String getMessage() {
        return mMessage;
    }

    public Meta getMeta() {
        return mMeta;
    }

    public List<String> getTags() {
        // Read-only view over the caller's list; later changes to that list still show through.
        return mTags != null ? Collections.unmodifiableList(mTags) : null;
    }

    public String getTimestamp() {
        return mTimestamp;
    }

    @NonNull
    @Override
    public String toString() {
        // Meta prints its fields, while Context and Error, which don't override toString, print
        // the default class-name-and-hash form.
        return "LogMessage{"
                + "mMessage='" + mMessage + '\''
                + ", mTimestamp='" + mTimestamp + '\''
                + ", mMeta=" + mMeta
                + ", mContext=" + mContext
                + ", mError=" + mError
                + ", mTags=" + mTags
                + ", mExt=" + mExt
                + ", mData=" + mData
                + '}';
    }
}
