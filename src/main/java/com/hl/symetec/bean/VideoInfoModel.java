/*
 * Pairs one received video frame's FrameHeadInfo with its encoded bytes, and derives from the
 * header the values that SYunManager's pacing thread needs: a millisecond timestamp, the I-frame
 * flag and the playback flag. Each header-based getter returns false or 0 when no header is set.
 */
package com.hl.symetec.bean;

/**
 * 视频帧信息
 */
public class VideoInfoModel {

    /**
     * 帧头信息
     */
    private FrameHeadInfo frameHeadInfo;

    /**
     * 视频数据
     */
    private byte[] videoData;

    public VideoInfoModel() {
    }

    public FrameHeadInfo getFrameHeadInfo() {
        return frameHeadInfo;
    }

    public void setFrameHeadInfo(FrameHeadInfo frameHeadInfo) {
        this.frameHeadInfo = frameHeadInfo;
    }

    public byte[] getVideoData() {
        return videoData;
    }

    public void setVideoData(byte[] videoData) {
        this.videoData = videoData;
    }

    /**
     * The 1000000L literal makes the sum a long, so a large int timestamp cannot overflow.
     * Example: timestamp 10 and reserve2 500000 give (10,000,000 + 500,000) / 1000 = 10,500.
     * SYunManager subtracts System.currentTimeMillis() from this value.
     */
    public long getVideoDataTimestamp() {
        if (null != frameHeadInfo) {
            return (frameHeadInfo.getTimestamp() * 1000000L + frameHeadInfo.getReserve2()) / 1000;
        }
        return 0;
    }

    /**
     * True only when the header's online number equals 1.
     */
    public boolean isPlaybackData() {
        return null != frameHeadInfo && frameHeadInfo.getOnlineNum() == 1;
    }

    /**
     * Header flag 1 marks an I-frame; SYunManager drops frames until the first one and skips
     * backlog up to one.
     */
    public boolean isIFrame() {
        return null != frameHeadInfo && frameHeadInfo.getFlags() == 1;
    }

    public int getTimestamp() {
        return null != frameHeadInfo ? frameHeadInfo.getTimestamp() : 0;
    }
}
