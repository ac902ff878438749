/*
 * Holds running RTCP reception counters (bytes and packets received, discarded, lost, reordered,
 * duplicated) with a start time in whole seconds since the epoch. appendRtcpStatistic adds one
 * instance's counters into another. diffFromRtcpStatistic subtracts them into a new snapshot
 * stamped with the current second. Rates are worked out on demand from the wall clock: getBitrate
 * divides the bits received by the seconds elapsed since the start time, and getBitrateKbs and
 * getDescription build on that value.
 */
package com.alnorel.player.data;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class RtcpStatistic {

    private static final String LOG_TAG = RtcpStatistic.class.getSimpleName();

    private static final long BITS_PER_BYTE = 8;
    private static final int BIT_PER_KBIT = 1000;
    private static final String TIMESTAMP_FORMAT = "HH:mm:ss.SSS";

    /**
     * Start time in seconds since the epoch, not milliseconds; getStartDateInMillis multiplies it
     * back by 1000 when a Date is needed.
     */
    private long mStartDate;
    private long mBytesReceived;
    private long mPacketsReceived;
    private long mPacketsDiscarded;
    private long mPacketsLost;
    private long mPacketsReordered;
    private long mPacketsDuplicated;

    public RtcpStatistic(final long startDate, final long bytesReceived, final long packetsReceived,
                         final long packetsDiscarded, final long packetsLost,
                         final long packetsReordered, final long packetsDuplicated) {
        this.mStartDate = startDate;
        this.mBytesReceived = bytesReceived;
        this.mPacketsReceived = packetsReceived;
        this.mPacketsDiscarded = packetsDiscarded;
        this.mPacketsLost = packetsLost;
        this.mPacketsReordered = packetsReordered;
        this.mPacketsDuplicated = packetsDuplicated;
    }

    /**
     * Starts a fresh accumulator whose start time is the current second and whose counters are all
     * zero.
     */
    public RtcpStatistic() {
        mStartDate = new Date().getTime() / 1000;
    }

    /**
     * Adds each counter of the argument into this one but keeps this instance's start time, so
     * getBitrate still measures from when this accumulator began.
     */
    public void appendRtcpStatistic(@NonNull RtcpStatistic rtcpStatistic) {
        if (rtcpStatistic == null) throw new IllegalArgumentException("rtcpStatistic shouldn't be null");
        mBytesReceived += rtcpStatistic.mBytesReceived;
        mPacketsReceived += rtcpStatistic.mPacketsReceived;
        mPacketsDiscarded += rtcpStatistic.mPacketsDiscarded;
        mPacketsLost += rtcpStatistic.mPacketsLost;
        mPacketsReordered += rtcpStatistic.mPacketsReordered;
        mPacketsDuplicated += rtcpStatistic.mPacketsDuplicated;
    }

    /**
     * Subtracts the argument's counters from this one's, e.g. 5000 bytes now minus 3000 earlier
     * gives 2000; the result is stamped with the current second, so its getBitrate returns 0 until
     * at least one second has passed.
     */
    @NonNull
    public RtcpStatistic diffFromRtcpStatistic(@NonNull RtcpStatistic rtcpStatistic) {
        if (rtcpStatistic == null) throw new IllegalArgumentException("rtcpStatistic shouldn't be null");
        final long newBytesReceived = mBytesReceived - rtcpStatistic.mBytesReceived;
        final long newPacketsReceived = mPacketsReceived - rtcpStatistic.mPacketsReceived;
        final long newPacketsDiscarded = mPacketsDiscarded - rtcpStatistic.mPacketsDiscarded;
        final long newPacketsLost = mPacketsLost - rtcpStatistic.mPacketsLost;
        final long newPacketsReordered = mPacketsReordered - rtcpStatistic.mPacketsReordered;
        final long newPacketsDuplicated = mPacketsDuplicated - rtcpStatistic.mPacketsDuplicated;

        return new RtcpStatistic(
                TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()),
                newBytesReceived,
                newPacketsReceived,
                newPacketsDiscarded,
                newPacketsLost,
                newPacketsReordered,
                newPacketsDuplicated
        );
    }

    @IntRange(from = 0)
    public int getBitrate() {
        // Whole seconds elapsed since the start time; e.g. 1,000,000 bytes over 10 s gives
        // 1,000,000 * 8 / 10 = 800,000 bit/s.
        final long sessionTimeInSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - mStartDate;
        // A zero or negative elapsed time yields 0 instead of dividing by it.
        return sessionTimeInSeconds > 0
                ? (int)(mBytesReceived * BITS_PER_BYTE / sessionTimeInSeconds)
                : 0;
    }

    @IntRange(from = 0)
    public int getBitrateKbs() {
        final int bitrate = getBitrate();
        if (bitrate == 0) return bitrate;

        // Integer division by 1000, so 800,000 bit/s gives 800 and anything under 1000 bit/s gives
        // 0.
        return bitrate / BIT_PER_KBIT;
    }

    public long getBytesReceived() {
        return mBytesReceived;
    }

    @NonNull
    public String getDescription() {
        // Here mStartDate is converted from seconds to milliseconds, and only the time of day is shown.
        final String timestamp = new SimpleDateFormat(TIMESTAMP_FORMAT, Locale.US)
                .format(new Date(getStartDateInMillis()));

        // The bitrate is divided by 1,000,000 to print Mbit/s with four decimals, and the lost
        // value is printed exactly as getLostPercentage returns it.
        return String.format(Locale.US,
                "Packets: %d, Bytes: %d, Discarded: %d, Lost: %d, " +
                        "Reordered: %d, Duplicated: %d, Bitrate: %.4f Mbit/s, Lost percentage: %.2f at %s",
                mPacketsReceived, mBytesReceived, mPacketsDiscarded, mPacketsLost,
                mPacketsReordered, mPacketsDuplicated, getBitrate() / 1000000.0f,
                getLostPercentage(), timestamp
        );
    }

    public float getLostPercentage() {
        // Lost packets divided by received packets as a fraction, e.g. 5 lost with 100 received
        // gives 0.05; when both counts are zero it returns 0.
        return (mPacketsReceived + mPacketsLost) > 0 ? (float)mPacketsLost / (float)mPacketsReceived : 0;
    }

    public long getPacketsDiscarded() {
        return mPacketsDiscarded;
    }

    public long getPacketsDuplicated() {
        return mPacketsDuplicated;
    }

    public long getPacketsLost() {
        return mPacketsLost;
    }

    public long getPacketsReceived() {
        return mPacketsReceived;
    }

    public long getPacketsReordered() {
        return mPacketsReordered;
    }

    public long getStartDate() {
        return mStartDate;
    }

    public long getStartDateInMillis() {
        return mStartDate * 1000;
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

}
