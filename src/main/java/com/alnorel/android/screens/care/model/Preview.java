/*
 * Describes one preview image of a care video, with size, URL, file size and time read by Gson,
 * plus a video id set afterwards. getGlideUrl builds a GlideUrl once per object and reuses it.
 * That URL's cache key drops any query string, so the same image under different query parameters
 * shares one cache entry. equals and hashCode compare size, time, video id and the calendar date
 * on which each Preview object was created.
 */
package com.alnorel.android.screens.care.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.load.model.GlideUrl;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

public class Preview implements Parcelable {
    /**
     * Set when the object is constructed and never changed. It is not written to the Parcel, so an
     * unparcelled Preview carries the date on which it was unparcelled.
     */
    private final Calendar calendar = Calendar.getInstance();

    @SerializedName("height")
    private int height;

    @SerializedName("width")
    private int width;

    @SerializedName("url")
    String url;

    @SerializedName("filesize")
    private long filesize;

    @SerializedName("time")
    public long time;

    private long videoId;

    private GlideUrlImpl glideUrl;

    public Preview() {
    }

    protected Preview(Parcel in) {
        height = in.readInt();
        width = in.readInt();
        url = in.readString();
        filesize = in.readLong();
        time = in.readLong();
        videoId = in.readLong();
    }

    public final void setVideoId(long videoId) {
        // Only ids of 1 or more are accepted; for example, 0 throws IllegalArgumentException.
        if (videoId < 1){
            throw new IllegalArgumentException("videoId can't be less than 1: " + videoId);
        }
        this.videoId = videoId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(height);
        dest.writeInt(width);
        dest.writeString(url);
        dest.writeLong(filesize);
        dest.writeLong(time);
        dest.writeLong(videoId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Preview> CREATOR = new Parcelable.Creator<Preview>() {
        public Preview createFromParcel(Parcel in) {
            return new Preview(in);
        }

        public Preview[] newArray(int size) {
            return new Preview[size];
        }
    };

    public final GlideUrl getGlideUrl() {
        // Built lazily from url on the first call; a later change to url does not change the
        // cached GlideUrl.
        if (glideUrl == null){
            glideUrl = new GlideUrlImpl(this);
        }
        return glideUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Preview preview = (Preview) o;

        return (width == preview.width
            && height == preview.height
            && time == preview.time
            && videoId == preview.videoId
            && calendar.get(Calendar.YEAR) == preview.calendar.get(Calendar.YEAR)
            && calendar.get(Calendar.MONTH) == preview.calendar.get(Calendar.MONTH)
            && calendar.get(Calendar.DAY_OF_MONTH) == preview.calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, with long values truncated to int, so objects that are
        // equal under equals get equal hashes.
        int result = (int) videoId;
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + (int) time;
        result = 31 * result + calendar.get(Calendar.YEAR);
        result = 31 * result + calendar.get(Calendar.MONTH);
        result = 31 * result + calendar.get(Calendar.DAY_OF_MONTH);
        return result;
    }

    private static class GlideUrlImpl extends GlideUrl {

        private GlideUrlImpl(Preview preview) {
            super(preview.url);
        }

        // Uses the URL without its query string as the cache key
        @Override
        public final String getCacheKey() {
            String url = super.toStringUrl();
            int i;
            // A '?' at index 0 is not cut. For example, "a/b.jpg?sig=1" gives the key "a/b.jpg".
            if ((i = url.indexOf("?")) > 0){
                return url.substring(0, i);
            }
            return url;
        }
    }
}
