/*
 * Describes one outgoing device command: its code and payload, the peer and device it targets, and
 * the values a sender keeps while waiting, such as the expected reply code, a timeout, a count,
 * resend and emergency flags and a timeout Message. The constructor derives the reply code and
 * control type and logs each command it creates. Every other field is changed only through
 * setters.
 */
package com.hl.symetec.bean;

import android.os.Message;

import com.hl.symetec.util.SYLogUtils;

import java.util.Arrays;

public class CommandInfo {
	/**
	 * Static and not final, so each instance built afterwards copies whatever value this holds at
	 * that moment into nIOCtrlType.
	 */
	private static int IOTYPE_USER_DEFINED_START = 256;
	private final int SEND_COMMAND_TIMEOUT = 10;
	private int avIndex;
	private int code;
	private byte[] data;
	private String deviceMac;
	private boolean isEmergency = false;
	private boolean isReSend = false;
	private int nIOCtrlType;
	private String p2pID;
	private int responseCode;
	private int timeout = 10;
	private int count = 0;
	private Message timeoutMessage = null;
	public CommandInfo(int cmd, byte[] data, String p2pID,String deviceMac) {
		this.nIOCtrlType = IOTYPE_USER_DEFINED_START;
		this.code = cmd;
		// The expected reply code is the request code plus one; for example, command 0x20 expects
		// 0x21. setResponseCode can override it later.
		this.responseCode = (cmd + 1);
		this.timeout = SEND_COMMAND_TIMEOUT;
		this.data = data;
		this.p2pID = p2pID;
		this.deviceMac = deviceMac;
		SYLogUtils.d("CommandInfo", "new command, code=" + cmd + " deviceMac=" + deviceMac);
	}

	public int getAvIndex() {
		return this.avIndex;
	}

	public int getCode() {
		return this.code;
	}

	public int getCount() {
		return this.count;
	}

	public byte[] getData() {
		return this.data;
	}

	public String getDeviceMac() {
		return this.deviceMac;
	}

	public String getP2pID() {
		return this.p2pID;
	}

	public int getResponseCode() {
		return this.responseCode;
	}

	public int getTimeout() {
		return this.timeout;
	}

	public int getnIOCtrlType() {
		return this.nIOCtrlType;
	}

	public boolean isEmergency() {
		return this.isEmergency;
	}

	public boolean isReSend() {
		return this.isReSend;
	}

	public void setAvIndex(int avIndex) {
		this.avIndex = avIndex;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public void setEmergency(boolean isEmergency) {
		this.isEmergency = isEmergency;
	}

	public void setP2pID(String p2pID) {
		this.p2pID = p2pID;
	}

	public void setReSend(boolean isReSend) {
		this.isReSend = isReSend;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * There is no getter for timeoutMessage; it is only stored here and printed by toString.
	 */
	public void setTimeoutMessage(Message timeoutMessage) {
		this.timeoutMessage = timeoutMessage;
	}

	public String toString() {
		// The timeout constant is printed as the literal 10, not read from the field.
		return "CommandInfo{SEND_COMMAND_TIMEOUT=10, data=" +
				Arrays.toString(this.data) + ", timeout=" +
				this.timeout + ", code=" +
				this.code + ", p2pID='" +
				this.p2pID + '\'' + ", avIndex=" +
				this.avIndex + ", nIOCtrlType=" +
				this.nIOCtrlType + ", isReSend=" +
				this.isReSend + ", responseCode=" +
				this.responseCode + ", timeoutMessage=" +
				this.timeoutMessage + ", count=" +
				this.count + ", isEmergency=" +
				this.isEmergency + ", deviceMac='" +
				this.deviceMac + '\'' + '}';
	}
}
