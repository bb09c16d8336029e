/*
 * Carries one past booking as read-only values; fPayment alone also has a setter, so callers may
 * overwrite it after parsing.
 */
package com.cn.telvalio.model;

/** A past booking, read with Gson from QueryMyAllParkingEx (dates as "/Date(ms)/"). */
public class RentHistory {
	private String fName;
	private String fNumber;
	private String fStartDateTime;
	private String fEndDateTime;
	private String fStatus;
	/**
	 * A reply without this key leaves fPayment at 0.0, the same as a real zero payment;
	 * fLessCodeCount likewise stays 0.
	 */
	private double fPayment;
	private int fLessCodeCount;
	private String fUrlParameter;

	public String getfName() {
		return fName;
	}

	public String getfNumber() {
		return fNumber;
	}

	public String getfStartDateTime() {
		return fStartDateTime;
	}

	public String getfEndDateTime() {
		return fEndDateTime;
	}

	public String getfStatus() {
		return fStatus;
	}

	public double getfPayment() {
		return fPayment;
	}

	public void setfPayment(double fPayment) {
		this.fPayment = fPayment;
	}

	public int getfLessCodeCount() {
		return fLessCodeCount;
	}

	public String getfUrlParameter() {
		return fUrlParameter;
	}
}
