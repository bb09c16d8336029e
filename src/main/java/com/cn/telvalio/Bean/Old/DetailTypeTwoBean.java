/*
 * Holds one flat record that objectFromData fills from JSON through Gson, pairing each key with
 * the field of the same name. The getters and setters below only read and write those fields, with
 * no checks or conversion between them.
 */
package com.cn.telvalio.Bean.Old;

import com.google.gson.Gson;

public class DetailTypeTwoBean {

    private int fid;
    private String fName;
    /**
     * A missing key leaves 0 here and 0.0 in fCycleCost.
     */
    private int fCycle;
    private double fCycleCost;
    /**
     * Object fields receive the parsed JSON value as is, so a number here arrives as a Double and
     * text as a String.
     */
    private Object fStartCountTime;
    private String fType;
    private int fParkOrDetailID;
    private String fStatus;
    private Object fSettingTime;
    /**
     * Unlike the int fFreeTime in DetailTypeOneBean, this one accepts any JSON value, so callers
     * must test its type before using it as a number.
     */
    private Object fFreeTime;
    /**
     * Held as text; any arithmetic on it needs a parse first.
     */
    private String fFreeMoney;
    private String fRemark;

    /**
     * Builds a fresh instance from str through a new Gson's fromJson method, with this class as the target.
     */
    public static DetailTypeTwoBean objectFromData(String str) {

        // Returns null for a null or empty str, and throws JsonSyntaxException on malformed input.
        return new Gson().fromJson(str, DetailTypeTwoBean.class);

    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getFName() {
        return fName;
    }

    public void setFName(String fName) {
        this.fName = fName;
    }

    public int getFCycle() {
        return fCycle;
    }

    public void setFCycle(int fCycle) {
        this.fCycle = fCycle;
    }

    public double getFCycleCost() {
        return fCycleCost;
    }

    public void setFCycleCost(double fCycleCost) {
        this.fCycleCost = fCycleCost;
    }

    public Object getFStartCountTime() {
        return fStartCountTime;
    }

    public void setFStartCountTime(Object fStartCountTime) {
        this.fStartCountTime = fStartCountTime;
    }

    public String getFType() {
        return fType;
    }

    public void setFType(String fType) {
        this.fType = fType;
    }

    public int getFParkOrDetailID() {
        return fParkOrDetailID;
    }

    public void setFParkOrDetailID(int fParkOrDetailID) {
        this.fParkOrDetailID = fParkOrDetailID;
    }

    public String getFStatus() {
        return fStatus;
    }

    public void setFStatus(String fStatus) {
        this.fStatus = fStatus;
    }

    public Object getFSettingTime() {
        return fSettingTime;
    }

    public void setFSettingTime(Object fSettingTime) {
        this.fSettingTime = fSettingTime;
    }

    public Object getFFreeTime() {
        return fFreeTime;
    }

    public void setFFreeTime(Object fFreeTime) {
        this.fFreeTime = fFreeTime;
    }

    public String getFFreeMoney() {
        return fFreeMoney;
    }

    public void setFFreeMoney(String fFreeMoney) {
        this.fFreeMoney = fFreeMoney;
    }

    public String getFRemark() {
        return fRemark;
    }

    public void setFRemark(String fRemark) {
        this.fRemark = fRemark;
    }
}
