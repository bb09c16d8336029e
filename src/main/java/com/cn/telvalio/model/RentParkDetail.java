/*
 * Holds one current booking, filled one field at a time through setters rather than by a parser.
 * Every field has a setter, but only name, number, coordinates, parking end time, parking id,
 * status and car number can be read back; the rest are stored and never exposed by this class.
 */
package com.cn.telvalio.model;

/** A current booking (预约/进场) of the user, filled from the server's QueryMyParkinging reply; times are milliseconds as text. */
public class RentParkDetail {
	private String fCostCount;
	/**
	 * The two coordinates are the only numeric fields here, and they stay 0.0 until their setters
	 * are called.
	 */
	private double fLatitude;
	private double fLongtitude;
	private String fMobile;
	private String fName;
	private String fNumber;
	private String fStartDateTime;
	/**
	 * Only the end time has a getter; the start time set by setfStartDateTime cannot be read back
	 * from this class.
	 */
	private String fParkingEndDateTime;
	private String fParkingID;
	private String fPrePayment;
	private String fStatus;
	private String fUserID;
	private String faddress;
	private String fcarid;
	private String fcarnumber;
	private String fparkdetailid;
	private String ftype;

	/**
	 * Setters store what they are given with no parsing or checks, so an empty or null value
	 * passes straight through.
	 */
	public void setfCostCount(String fCostCount) {
		this.fCostCount = fCostCount;
	}

	public double getfLatitude() {
		return fLatitude;
	}

	public void setfLatitude(double fLatitude) {
		this.fLatitude = fLatitude;
	}

	public double getfLongtitude() {
		return fLongtitude;
	}

	public void setfLongtitude(double fLongtitude) {
		this.fLongtitude = fLongtitude;
	}

	public void setfMobile(String fMobile) {
		this.fMobile = fMobile;
	}

	public String getfName() {
		return fName;
	}

	public void setfName(String fName) {
		this.fName = fName;
	}

	public String getfNumber() {
		return fNumber;
	}

	public void setfNumber(String fNumber) {
		this.fNumber = fNumber;
	}

	public void setfStartDateTime(String fStartDateTime) {
		this.fStartDateTime = fStartDateTime;
	}

	public String getfParkingEndDateTime() {
		return fParkingEndDateTime;
	}

	public void setfParkingEndDateTime(String fParkingEndDateTime) {
		this.fParkingEndDateTime = fParkingEndDateTime;
	}

	public String getfParkingID() {
		return fParkingID;
	}

	public void setfParkingID(String fParkingID) {
		this.fParkingID = fParkingID;
	}

	public void setfPrePayment(String fPrePayment) {
		this.fPrePayment = fPrePayment;
	}

	public String getfStatus() {
		return fStatus;
	}

	public void setfStatus(String fStatus) {
		this.fStatus = fStatus;
	}

	public void setfUserID(String fUserID) {
		this.fUserID = fUserID;
	}

	public void setFaddress(String faddress) {
		this.faddress = faddress;
	}

	public void setFcarid(String fcarid) {
		this.fcarid = fcarid;
	}

	public String getFcarnumber() {
		return fcarnumber;
	}

	public void setFcarnumber(String fcarnumber) {
		this.fcarnumber = fcarnumber;
	}

	public void setFparkdetailid(String fparkdetailid) {
		this.fparkdetailid = fparkdetailid;
	}

	public void setFtype(String ftype) {
		this.ftype = ftype;
	}
}
