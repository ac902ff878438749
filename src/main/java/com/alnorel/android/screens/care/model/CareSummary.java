/*
 * Carries the video count and the oldest and newest available video dates as Gson reads them, with
 * the dates kept as raw server strings. Each date getter turns its string into a Date through
 * TimestampHelper.parseServerDate on every call. It logs both the raw and the parsed value under
 * the care log scope.
 */
package com.alnorel.android.screens.care.model;

import com.google.gson.annotations.SerializedName;
import com.alnorel.android.helpers.TimestampHelper;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;

import java.io.Serializable;
import java.util.Date;

public class CareSummary implements Serializable {
    @SerializedName("number_of_videos")
    public long numberOfVideos;
    @SerializedName("oldest_available_video_date")
    private String oldestAvailableVideoDate;
    @SerializedName("most_recent_available_video_date")
    private String mostRecentAvailableVideoDate;

    public final Date getOldestAvailableVideoDate() {
        // A missing date returns null before any parsing or logging. The second log line also
        // copes with a null parse result.
        if (oldestAvailableVideoDate == null){
            return null;
        }
        Logger.debug(LogScopes.CARE, "CareSummary", "oldest_available_video_date=" + oldestAvailableVideoDate);
        Date date = TimestampHelper.parseServerDate(oldestAvailableVideoDate);
        Logger.debug(LogScopes.CARE, "CareSummary", "parsed oldest available=" + (date == null ? "null" : date.toString()));
        return date;
    }

    public final Date getMostRecentAvailableVideoDate() {
        if (mostRecentAvailableVideoDate == null){
            return null;
        }
        Logger.debug(LogScopes.CARE, "CareSummary", "most_recent_available_video_date=" + mostRecentAvailableVideoDate);
        Date date = TimestampHelper.parseServerDate(mostRecentAvailableVideoDate);
        Logger.debug(LogScopes.CARE, "CareSummary", "parsed most recent =" + (date == null ? "null" : date.toString()));
        return date;
    }
}
