/*
 * Models a binary frame header that precedes camera media data. The parsing constructor reads
 * fields from fixed byte offsets, and getBytes writes a 24-byte header back out, both through
 * ByteOperator. The default constructor sets fixed codec id, flags and reserve2 values. Audio
 * properties are derived from the flags byte only while parsing, so setFlags does not update them.
 */
package com.hl.symetec.bean;

import com.hl.symetec.util.ByteOperator;

import java.io.Serializable;

public class FrameHeadInfo implements Serializable {
	private int audio_channel_mono;
	private int audio_sample = 8000;
	private short codec_id;
	private byte cam_index;
	private byte flags;
	private int frame_len;
	private String frame_mac = "";
	private int frame_num;
	private int frame_token = 0;
	private int reserve2;
	private byte onlineNum;
	private int timestamp;
	private int encoding_pcm_bit = 0;
	private int fps = 15;
	private int orientation;
	private byte[] reserve1 = new byte[3];
	private int resolution = -1;

	public FrameHeadInfo() {
		this.codec_id = 140;
		this.flags = 6;
		this.reserve2 = 0;
	}

	public FrameHeadInfo(byte[] data, int length, String dsn) {
		// A null array or one shorter than 24 bytes leaves every field at its default.
		if ((data != null) && (length >= 24)) {
			this.codec_id = ByteOperator.byteArrayToShort(data, 0);
			this.flags = data[2];
			this.cam_index = data[3];
			this.onlineNum = data[4];
			// fps and reserve1[0] both come from byte 5, and resolution comes from byte 6 through
			// reserve1[1]. All are signed byte values, so a stored 0xFF reads as -1.
			this.fps = data[5];
			System.arraycopy(data, 5, this.reserve1, 0, 3);
			this.resolution = this.reserve1[1];
			this.reserve2 = ByteOperator.byteArray4int(data, 8);
			this.timestamp = ByteOperator.byteArray4int(data, 12);
			this.frame_len = ByteOperator.byteArray4int(data, 16);
			this.frame_num = ByteOperator.byteArray4int(data, 20);
			// Byte 24 is read as orientation whenever it is present. For headers of 40 bytes or
			// more, the same byte is also where frame_mac starts.
			if (length >= 25) {
				this.orientation = data[24];
			}
			// Flags bit 0 gives audio_channel_mono, bit 1 gives encoding_pcm_bit and bits 2 to 7
			// give audio_sample; for flags 0x47 these are 1, 1 and 17. The 0xFC mask is applied
			// after sign extension, so audio_sample stays within 0 to 63.
			this.audio_channel_mono = (this.flags & 0x1);
			this.encoding_pcm_bit = ((this.flags & 0x2) >> 1);
			this.audio_sample = ((this.flags & 0xFC) >> 2);
			if (length >= 40) {
				this.frame_mac = ByteOperator.byteArrayToString(data, 24, 35);
				this.frame_token = ByteOperator.byteArray4int(data, 36);
			}
		}
	}


	public int getAudio_channel_mono() {
		return this.audio_channel_mono;
	}

	public int getAudio_sample() {
		return this.audio_sample;
	}

	/**
	 * Writes only the first 24 bytes, so orientation, frame_mac and frame_token are not
	 * serialized. Bytes 5 to 7 come from reserve1, so setFPS or setResolution alone leave the
	 * output unchanged.
	 */
	public byte[] getBytes() {
		byte[] bytes = new byte[24];
		byte[] codecId = ByteOperator.shortToByteArray(this.codec_id);
		byte[] rev2B = ByteOperator.intToByteArray(this.reserve2);
		byte[] timeB = ByteOperator.intToByteArray(this.timestamp);
		byte[] frameLenB = ByteOperator.intToByteArray(this.frame_len);
		byte[] frameNB = ByteOperator.intToByteArray(this.frame_num);
		// If shortToByteArray does not return a 2-byte array, bytes 0 and 1 stay zero.
		if ((codecId != null) && (codecId.length == 2)) {
			System.arraycopy(codecId, 0, bytes, 0, 2);
		}
		bytes[2] = this.flags;
		bytes[3] = this.cam_index;
		bytes[4] = this.onlineNum;
		System.arraycopy(this.reserve1, 0, bytes, 5, 3);
		System.arraycopy(rev2B, 0, bytes, 8, 4);
		System.arraycopy(timeB, 0, bytes, 12, 4);
		System.arraycopy(frameLenB, 0, bytes, 16, 4);
		System.arraycopy(frameNB, 0, bytes, 20, 4);
		return bytes;
	}

	public byte getCam_index() {
		return this.cam_index;
	}

	public short getCodec_id() {
		return this.codec_id;
	}

	public int getEncoding_pcm_bit() {
		return this.encoding_pcm_bit;
	}

	public int getFPS() {
		return this.fps;
	}

	public byte getFlags() {
		return this.flags;
	}

	public int getFrame_len() {
		return this.frame_len;
	}

	public String getFrame_mac() {
		return this.frame_mac;
	}

	public int getFrame_num() {
		return this.frame_num;
	}

	public int getFrame_token() {
		return this.frame_token;
	}

	public byte getOnlineNum() {
		return this.onlineNum;
	}

    public int getOrientation() {
        return this.orientation;
    }

	public byte[] getReserve1() {
		return this.reserve1;
	}

	public int getReserve2() {
		return this.reserve2;
	}

	public int getResolution() {
		return this.resolution;
	}

	public int getTimestamp() {
		return this.timestamp;
	}

	public void setAudio_channel_mono(int audio_channel_mono) {
		this.audio_channel_mono = audio_channel_mono;
	}

	public void setAudio_sample(int audio_sample) {
		this.audio_sample = audio_sample;
	}

	public void setCam_index(byte cam_index) {
		this.cam_index = cam_index;
	}

	public void setCodec_id(short codec_id) {
		this.codec_id = codec_id;
	}

	public void setEncoding_pcm_bit(int encoding_pcm_bit) {
		this.encoding_pcm_bit = encoding_pcm_bit;
	}

	public void setFPS(int fps) {
		this.fps = fps;
	}

	public void setFlags(byte flags) {
		this.flags = flags;
	}

	public void setFrame_len(int frame_len) {
		this.frame_len = frame_len;
	}

	public void setFrame_num(int frame_num) {
		this.frame_num = frame_num;
	}

	public void setOnlineNum(byte onlineNum) {
		this.onlineNum = onlineNum;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public void setReserve1(byte[] reserve1) {
		this.reserve1 = reserve1;
	}

	public void setReserve2(int reserve2) {
		this.reserve2 = reserve2;
	}

	public void setResolution(int resolution) {
		this.resolution = resolution;
	}

	public void setTimestamp(int timestamp) {
		this.timestamp = timestamp;
	}

	public String toString() {
		return "FrameHeadInfo{, flags=" +
				this.flags + ", onlineNum=" +
				this.onlineNum + ", timestamp=" +
				this.timestamp + ", frame_len=" +
				this.frame_len + ", frame_num=" +
				this.frame_num + ", frame_token=" +
				this.frame_token + ", resolution=" +
				this.resolution + ", fps=" +
				this.fps + '}';
	}
}
