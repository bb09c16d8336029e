package com.cn.telvalio.model;

/** A car park in the list search, read with Gson from the server's park list; field names are its JSON keys. */
public class ParkAdapterBean {
	private long fid;
	private String fName;
	/**
	 * In degrees. Stays 0 when the reply lacks the key, because Gson leaves primitives at their
	 * default.
	 */
	private double fLatitude;
	private double fLongtitude;

	public long getFid() {
		return fid;
	}

	public String getfName() {
		return fName;
	}

	public double getfLatitude() {
		return fLatitude;
	}

	public double getfLongtitude() {
		return fLongtitude;
	}
}
