/*
 * Holds one unit of camera traffic (a video, command or audio payload tagged by type) with its
 * byte count, a codec id and an optional frame header. Every constructor and obtain factory ends
 * in the five-argument constructor, which lets a supplied header's codec id replace the one given.
 * Each obtain call builds a new instance.
 */
package com.hl.symetec.bean;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CamDataInfo {
    /**
     * Type tags stored in type. Values 1, 3 and 4 are the only ones defined here, and nothing in
     * this class checks that type holds one of them.
     */
    public static final int TYPE_AUDIO = 4;
    public static final int TYPE_CMD = 3;
    public static final int TYPE_VIDEO = 1;
    private int codeId;
    private byte[] data;
    private FrameHeadInfo frameHeadInfo;
    private int length;
    private int type;

    public CamDataInfo(int type) {
        this(type, 0, null, 0, null);
    }

    /**
     * Reads data.length, so a null array throws NullPointerException here rather than being
     * stored.
     */
    public CamDataInfo(int type, @NonNull byte[] data) {
        this(type, 0, data, data.length, null);
    }

    public CamDataInfo(int type, @NonNull byte[] data, FrameHeadInfo frameHeadInfo) {
        this(type, 0, data, data.length, frameHeadInfo);
    }

    public CamDataInfo(int type, int codeId, @NonNull byte[] data) {
        this(type, codeId, data, data.length, null);
    }

    public static CamDataInfo obtain(int type) {
        return new CamDataInfo(type);
    }

    public int getCodeId() {
        return this.codeId;
    }

    public byte[] getData() {
        return this.data;
    }

    public FrameHeadInfo getFrameHeadInfo() {
        return this.frameHeadInfo;
    }

    public int getLength() {
        return this.length;
    }

    public int getType() {
        return this.type;
    }

    public void setCodeId(int codeId) {
        this.codeId = codeId;
    }

    /**
     * length is stored as given and is not checked against data.length, so a caller can describe
     * only a prefix of the array.
     */
    public void setData(byte[] data, int length) {
        this.data = data;
        this.length = length;
    }

    public void setFrameHeadInfo(FrameHeadInfo frameHeadInfo) {
        this.frameHeadInfo = frameHeadInfo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static CamDataInfo obtain(int type, @NonNull byte[] data) {
        return new CamDataInfo(type, data);
    }

    public static CamDataInfo obtain(int type, int codeId, @NonNull byte[] data) {
        return new CamDataInfo(type, codeId, data);
    }

    public static CamDataInfo obtain(int type, @NonNull byte[] data, FrameHeadInfo frameHeadInfo) {
        return new CamDataInfo(type, data, frameHeadInfo);
    }

    public CamDataInfo(int type, int codeId, byte[] data, int length, FrameHeadInfo frameHeadInfo) {
        this.type = type;
        this.codeId = codeId;
        // A header takes precedence over the codeId argument: given codeId 5 and a header whose
        // codec id is 78, the stored codeId is 78.
        if (frameHeadInfo != null) {
            codeId = frameHeadInfo.getCodec_id();
            this.codeId = codeId;
        }
        this.frameHeadInfo = frameHeadInfo;
        this.length = length;
        this.data = data;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE{}
}
