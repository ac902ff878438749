/*
 * Mutable record of one connection's identifiers, credentials and channel indexes, with plain
 * getters and setters and no checks. Setters store their argument as given, so passing null
 * replaces the empty-string defaults.
 */
package com.hl.symetec.bean;

public class ConnInfo {
	/**
	 * Integer handles start at -1, so an unassigned index can be told apart from index 0. Strings
	 * start empty rather than null, so a fresh instance never returns null.
	 */
	private int avChannelID = -1;
	private int clientIndex = -1;
	private String deviceMac = "";
	private String p2pId = "";
	private String pwd = "";
	private int sid = -1;
	private int speakChannelIndex = -1;
	private String username = "";

	public int getAvChannelID() {
		return this.avChannelID;
	}

	public int getClientIndex() {
		return this.clientIndex;
	}

	public String getDeviceMac() {
		return this.deviceMac;
	}

	public String getP2pId() {
		return this.p2pId;
	}

	public String getPwd() {
		return this.pwd;
	}

	public int getSid() {
		return this.sid;
	}

	public int getSpeakChannelIndex() {
		return this.speakChannelIndex;
	}

	public String getUsername() {
		return this.username;
	}

	public void setAvChannelID(int avChannelID) {
		this.avChannelID = avChannelID;
	}

	public void setClientIndex(int clientIndex) {
		this.clientIndex = clientIndex;
	}

	public void setDeviceMac(String deviceMac) {
		this.deviceMac = deviceMac;
	}

	public void setP2pId(String p2pId) {
		this.p2pId = p2pId;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}

	public void setSpeakChannelIndex(int speakChannelIndex) {
		this.speakChannelIndex = speakChannelIndex;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
