package com.cn.telvalio.model;

/** A start/stop of sharing a spot, read with Gson from GetParkDetailHistory (date as "/Date(ms)/"). */
public class ShareHistory {
	private String fName;
	private String fNumber;
	private String fDateTime;
	/**
	 * The status after this change, as the server's text.
	 */
	private String fNewStatus;

	public String getfName() {
		return fName;
	}

	public String getfNumber() {
		return fNumber;
	}

	public String getfDateTime() {
		return fDateTime;
	}

	public String getfNewStatus() {
		return fNewStatus;
	}
}
