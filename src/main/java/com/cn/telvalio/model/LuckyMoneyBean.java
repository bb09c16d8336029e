package com.cn.telvalio.model;

/** A parking card (red packet) of the user, read with Gson from GetUserCodeList (dates as "/Date(ms)/"). */
public class LuckyMoneyBean {
	/**
	 * There are no setters. Values arrive only through Gson, which matches these field names to
	 * JSON keys.
	 */
	private long fid;
	private int fNumber;
	private String fStartDateTime;
	private String fEndDateTime;

	public long getFid() {
		return fid;
	}

	public int getfNumber() {
		return fNumber;
	}

	public String getfStartDateTime() {
		return fStartDateTime;
	}

	public String getfEndDateTime() {
		return fEndDateTime;
	}
}
