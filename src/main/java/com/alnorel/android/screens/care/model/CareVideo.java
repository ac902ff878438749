/*
 * Describes one recorded care video as Gson reads it from JSON, including its size, timing, URL,
 * actions and preview images, and passes it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor list the fields in the same order, so a field added to
 * one must be added to the other at the same place. getRecordType turns the raw record_type string
 * into a RecordType, and setPreviews replaces the preview list.
 */
package com.alnorel.android.screens.care.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class CareVideo implements Parcelable {
    @SerializedName("id")
    public long videoId;

    @SerializedName("alnorel_id")
    private long alnorelId;

    @SerializedName("duration")
    public long duration;

    @SerializedName("event_millisecond")
    private long eventMillisecond;

    @SerializedName("record_type")
    private String recordType;

    @SerializedName("record_id")
    private String recordId;

    @SerializedName("record_number")
    private long recordNumber;

    @SerializedName("video_height")
    private long videoHeight;

    @SerializedName("video_width")
    private long videoWidth;

    @SerializedName("start")
    public String start;

    @SerializedName("file_list_position")
    private long fileListPosition;

    @SerializedName("filesize")
    private long filesize;

    @SerializedName("url")
    public String url;

    /**
     * Both lists start empty, so a JSON object without the key still leaves a non-null list.
     */
    @SerializedName("actions")
    private List<String> actions = new ArrayList<>();

    @SerializedName("preview")
    public List<Preview> previews = new ArrayList<>();

    public CareVideo() {
    }

    protected CareVideo(Parcel in) {
        videoId = in.readLong();
        alnorelId = in.readLong();
        duration = in.readLong();
        eventMillisecond = in.readLong();
        recordType = in.readString();
        recordId = in.readString();
        recordNumber = in.readLong();
        videoHeight = in.readLong();
        videoWidth = in.readLong();
        start = in.readString();
        fileListPosition = in.readLong();
        filesize = in.readLong();
        url = in.readString();
        // Fresh lists are created because readStringList and readList fill the list passed in
        // rather than returning one.
        actions = new ArrayList<>();
        in.readStringList(actions);
        previews = new ArrayList<>();
        // Each Preview is unparcelled with its own class loader; its calendar and cached Glide URL
        // are not part of the Parcel.
        in.readList(previews, Preview.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(videoId);
        dest.writeLong(alnorelId);
        dest.writeLong(duration);
        dest.writeLong(eventMillisecond);
        dest.writeString(recordType);
        dest.writeString(recordId);
        dest.writeLong(recordNumber);
        dest.writeLong(videoHeight);
        dest.writeLong(videoWidth);
        dest.writeString(start);
        dest.writeLong(fileListPosition);
        dest.writeLong(filesize);
        dest.writeString(url);
        dest.writeStringList(actions);
        dest.writeList(previews);
    }

    public static final Parcelable.Creator<CareVideo> CREATOR = new Parcelable.Creator<CareVideo>() {
        public CareVideo createFromParcel(Parcel in) {
            return new CareVideo(in);
        }

        public CareVideo[] newArray(int size) {
            return new CareVideo[size];
        }
    };

    public final RecordType getRecordType() {
        // A null recordType throws NullPointerException at this string switch instead of reaching
        // default. For example, "motiondetection" gives MOTION, while any other string, such as
        // "motion", is logged as an error and gives UNKNOWN.
        switch (recordType){
            case "premotion":
                return RecordType.PREMOTION;
            case "motiondetection":
                return RecordType.MOTION;
            case "sounddetection":
                return RecordType.SOUND;
            case "game":
                return RecordType.GAME;
            default:
                Logger.error(LogScopes.CARE, "CareVideo", "unknown type: " + recordType);
                return RecordType.UNKNOWN;
        }
    }

    public final void setPreviews(final List<Preview> previews) {
        // Rejects null so that previews stays non-null; the list is stored as given, not copied.
        if (previews == null) {
            throw new IllegalArgumentException("preview shouldn't be null");
        }
        this.previews = previews;
    }
}
