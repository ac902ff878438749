/*
 * Holds cumulative receive counters for a stream (bytes, received, discarded, lost, reordered and
 * duplicated packets) and a start time in whole Unix seconds. Bitrate is derived from bytes over
 * the seconds elapsed since that start, and loss as lost over received plus lost.
 * appendRtcpStatistic adds another object's counters into this one and keeps this start time.
 * diffFromRtcpStatistic builds a new object holding the difference of each counter, stamped with
 * the current second. getDescription combines both derived values into one log line.
 */
package com.alnorel.pjsip.data;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class RtcpStatistic {

    private static final String LOG_TAG = "RtcpStatistic";

    private static final String TIMESTAMP_FORMAT = "HH:mm:ss.SSS";
    private static final int BIT_PER_KBIT = 1000;
    private static final long BITS_PER_BYTE = 8;

    /**
     * Whole seconds; any sub-second part is dropped, so getStartDateInMillis always ends in 000.
     */
    private long mStartDate; // unix timestamp in seconds

    private long mBytesReceived;
    private long mPacketsReceived;
    private long mPacketsDiscarded;
    private long mPacketsLost;
    private long mPacketsReordered;
    private long mPacketsDuplicated;

    public RtcpStatistic() {
        // Counters stay zero; getTime() in milliseconds divided by 1000 truncates to the current
        // second.
        mStartDate = new Date().getTime() / 1000;
    }

    @SuppressWarnings("UnusedDeclaration")
    public RtcpStatistic(long startDate,
                         long bytesReceived,
                         long packetsReceived,
                         long packetsDiscarded,
                         long packetsLost,
                         long packetsReordered,
                         long packetsDuplicated) {
        mStartDate = startDate;
        mBytesReceived = bytesReceived;
        mPacketsReceived = packetsReceived;
        mPacketsDiscarded = packetsDiscarded;
        mPacketsLost = packetsLost;
        mPacketsReordered = packetsReordered;
        mPacketsDuplicated = packetsDuplicated;
    }

    public long getStartDate() {
        return mStartDate;
    }

    public long getStartDateInMillis() {
        return mStartDate * 1000;
    }

    public long getBytesReceived() {
        return mBytesReceived;
    }

    public long getPacketsReceived() {
        return mPacketsReceived;
    }

    public long getPacketsDiscarded() {
        return mPacketsDiscarded;
    }

    public long getPacketsLost() {
        return mPacketsLost;
    }

    public long getPacketsReordered() {
        return mPacketsReordered;
    }

    public long getPacketsDuplicated() {
        return mPacketsDuplicated;
    }

    /**
     * Bits per second over the time since mStartDate: 125000 bytes after 10 seconds gives 8 *
     * 125000 / 10 = 100000. BITS_PER_BYTE is long, so the product is computed in long before the
     * cast to int.
     */
    public int getBitrate() {
        long currentTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        long statisticStartSeconds = currentTimeSeconds - mStartDate;

        // Elapsed time is zero within the start second, or negative for a start in the future;
        // both give 0 instead of a division by zero or a negative rate.
        if (statisticStartSeconds > 0) {
            return (int) (BITS_PER_BYTE * mBytesReceived / statisticStartSeconds);
        } else {
            return 0;
        }
    }

    public int getBitrateKbs() {
        int bitrateBps = getBitrate();
        if (bitrateBps == 0) {
            return bitrateBps;
        }
        // Integer division truncates: 100000 becomes 100, and anything below 1000 becomes 0.
        return bitrateBps / BIT_PER_KBIT;
    }

    public float getLostPercentage() {
        // The result is a ratio, not a percent: 5 lost with 95 received gives 0.05.
        if (mPacketsReceived + mPacketsLost > 0) {
            // The float cast avoids integer division, which would give 0 for any loss below the
            // total; with no packets at all the else branch returns 0 instead of 0/0.
            return mPacketsLost / (float) (mPacketsReceived + mPacketsLost);
        } else {
            return 0;
        }
    }

    public String getDescription() {
        // SimpleDateFormat uses the default time zone, so the printed start time is local, with
        // milliseconds always .000.
        SimpleDateFormat formatter = new SimpleDateFormat(TIMESTAMP_FORMAT, Locale.US);
        Date statisticDate = new Date(getStartDateInMillis());
        String formattedDate = formatter.format(statisticDate);

        // Bitrate is printed in Mbit/s, so 100000 bit/s shows as 0.1000; the loss ratio prints
        // with two decimals, so 0.05 shows as 0.05, not 5.
        return String.format(Locale.US, "Packets: %d, Bytes: %d, Discarded: %d, Lost: %d, Reordered: %d, " +
                        "Duplicated: %d, Bitrate: %.4f Mbit/s, Lost percentage: %.2f at %s",
                mPacketsReceived,
                mBytesReceived,
                mPacketsDiscarded,
                mPacketsLost,
                mPacketsReordered,
                mPacketsDuplicated,
                getBitrate() / (float) 1000000,
                getLostPercentage(),
                formattedDate);
    }

    @Override
    public String toString() {
        return "RtcpStatistic{" +
                "mStartDate=" + mStartDate +
                ", mBytesReceived=" + mBytesReceived +
                ", mPacketsReceived=" + mPacketsReceived +
                ", mPacketsDiscarded=" + mPacketsDiscarded +
                ", mPacketsLost=" + mPacketsLost +
                ", mPacketsReordered=" + mPacketsReordered +
                ", mPacketsDuplicated=" + mPacketsDuplicated +
                '}';
    }

    /**
     * Adds the other object's counters to this one's and leaves mStartDate as it is, so later
     * bitrates spread all bytes over this object's own elapsed time. A null argument throws
     * IllegalArgumentException.
     */
    public void appendRtcpStatistic(RtcpStatistic rtcpStatistic) {
        if (rtcpStatistic == null) {
            throw new IllegalArgumentException("rtcpStatistic shouldn't be null");
        }

        mBytesReceived = mBytesReceived + rtcpStatistic.mBytesReceived;
        mPacketsReceived = mPacketsReceived + rtcpStatistic.mPacketsReceived;
        mPacketsDiscarded = mPacketsDiscarded + rtcpStatistic.mPacketsDiscarded;
        mPacketsLost = mPacketsLost + rtcpStatistic.mPacketsLost;
        mPacketsReordered = mPacketsReordered + rtcpStatistic.mPacketsReordered;
        mPacketsDuplicated = mPacketsDuplicated + rtcpStatistic.mPacketsDuplicated;
    }

    /**
     * Each counter is this minus the argument, with no clamping, so an argument with larger counts
     * gives negative values. A null argument throws IllegalArgumentException.
     */
    public RtcpStatistic diffFromRtcpStatistic(RtcpStatistic rtcpStatistic) {
        if (rtcpStatistic == null) {
            throw new IllegalArgumentException("rtcpStatistic shouldn't be null");
        }

        long bytesReceived = mBytesReceived - rtcpStatistic.mBytesReceived;
        long packetsReceived = mPacketsReceived - rtcpStatistic.mPacketsReceived;
        long packetsDiscarded = mPacketsDiscarded - rtcpStatistic.mPacketsDiscarded;
        long packetsLost = mPacketsLost - rtcpStatistic.mPacketsLost;
        long packetsReordered = mPacketsReordered - rtcpStatistic.mPacketsReordered;
        long packetsDuplicated = mPacketsDuplicated - rtcpStatistic.mPacketsDuplicated;

        // The result starts at the current second, so its getBitrate() returns 0 until at least
        // one second has passed.
        return new RtcpStatistic(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()), bytesReceived,
                packetsReceived, packetsDiscarded, packetsLost, packetsReordered, packetsDuplicated);
    }
}
