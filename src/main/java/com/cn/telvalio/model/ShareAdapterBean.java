/*
 * Holds one row of the shared-spot list, with a getter and a setter for each field except header,
 * which can only be set. Ids are numbers; schedule, cost and remark stay text as received.
 */
package com.cn.telvalio.model;

/** A shared spot with its schedule, read with Gson from QueryParkDetailSchedule (dates as "/Date(ms)/"); header marks the list's header/footer rows. */
public class ShareAdapterBean {
	/**
	 * The three ids are long, so a reply missing one of them leaves 0, which cannot be told apart
	 * from an id sent as 0.
	 */
	private long fid;
	private long fparkdetailid;
	private long fuserid;
	private String fname;
	private String fnumber;
	/**
	 * fDetailtype and ftype are separate keys; Gson matches field names as written, case included,
	 * unless a naming policy is configured.
	 */
	private String fDetailtype;
	private String ftype;
	private String fWeek;
	private String fStartDateTime;
	private String fEndDateTime;
	private String fStatus;
	/**
	 * Cost is kept as text, so any arithmetic must parse it first; a value that is not a number is
	 * stored unchanged.
	 */
	private String fcost;
	private String fremark;
	private String header;

	public long getFid() {
		return fid;
	}

	public void setFid(long fid) {
		this.fid = fid;
	}

	public long getFparkdetailid() {
		return fparkdetailid;
	}

	public void setFparkdetailid(long fparkdetailid) {
		this.fparkdetailid = fparkdetailid;
	}

	public long getFuserid() {
		return fuserid;
	}

	public void setFuserid(long fuserid) {
		this.fuserid = fuserid;
	}

	public String getFname() {
		return fname;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public String getFnumber() {
		return fnumber;
	}

	public void setFnumber(String fnumber) {
		this.fnumber = fnumber;
	}

	public String getfDetailtype() {
		return fDetailtype;
	}

	public void setfDetailtype(String fDetailtype) {
		this.fDetailtype = fDetailtype;
	}

	public String getFtype() {
		return ftype;
	}

	public void setFtype(String ftype) {
		this.ftype = ftype;
	}

	public String getfWeek() {
		return fWeek;
	}

	public void setfWeek(String fWeek) {
		this.fWeek = fWeek;
	}

	public String getfStartDateTime() {
		return fStartDateTime;
	}

	public void setfStartDateTime(String fStartDateTime) {
		this.fStartDateTime = fStartDateTime;
	}

	public String getfEndDateTime() {
		return fEndDateTime;
	}

	public void setfEndDateTime(String fEndDateTime) {
		this.fEndDateTime = fEndDateTime;
	}

	public String getfStatus() {
		return fStatus;
	}

	public void setfStatus(String fStatus) {
		this.fStatus = fStatus;
	}

	public String getFcost() {
		return fcost;
	}

	public void setFcost(String fcost) {
		this.fcost = fcost;
	}

	public String getFremark() {
		return fremark;
	}

	public void setFremark(String fremark) {
		this.fremark = fremark;
	}

	public void setHeader(String header) {
		this.header = header;
	}
}
