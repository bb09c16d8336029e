/*
 * Gives a flat record that Gson fills straight from a JSON string. objectFromData reflects over
 * the private fields below, matching each JSON key to the field of exactly the same name. Callers
 * then read or overwrite values through the plain getters and setters. None of these methods
 * checks, converts or computes anything, so date-times stay as the raw strings sent and the cost
 * and limit values are only stored, never combined.
 */
package com.cn.telvalio.Bean.Old;

import com.google.gson.Gson;

/**
 * No field carries a naming annotation, so each field name is its JSON key. Renaming a field, even
 * just its case, makes Gson skip that key and leave the default value.
 */
public class DetailTypeOneBean {

    private int fid;
    private int fParkID;
    /**
     * Object-typed fields take whatever the JSON holds. Gson stores a String for text, a Double
     * for any number, a Map for an object, a List for an array, or null, so callers must check the
     * type before casting.
     */
    private Object fMultyChargeID;
    private String fName;
    private Object fUserGroupID;
    /**
     * Kept as the string sent; nothing here parses it or checks it against the matching end value.
     */
    private String fDayStartDateTime;
    private String fDayEndDateTime;
    /**
     * A missing key leaves 0.0, which reads the same as an explicit zero cost.
     */
    private double fDayQuarterCost;
    private double fDayCostLimit;
    private String fNightStartDateTime;
    private String fNightEndDateTime;
    private double fNightQuarterCost;
    private double fNightCostLimit;
    private double fTotalLimit;
    /**
     * Unlike the day and night strings, the use start and end arrive as Object, so a number sent
     * here becomes a Double rather than text.
     */
    private Object fUseStartDateTime;
    private Object fUseEndDateTime;
    private String fStatus;
    private String fType;
    private String fSetDateTime;
    /**
     * Int fields left out of the JSON stay 0.
     */
    private int fRechareType;
    private int fFreeTime;
    private String fRemark;

    /**
     * Builds a fresh instance from str by passing this class to a new Gson's fromJson method. A new Gson is
     * created on every call, and no state is shared between calls.
     */
    public static DetailTypeOneBean objectFromData(String str) {

        // Gson returns null when str is null or empty, and throws JsonSyntaxException when it is
        // not valid JSON. Keys that match no field are ignored.
        return new Gson().fromJson(str, DetailTypeOneBean.class);

    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getFParkID() {
        return fParkID;
    }

    public void setFParkID(int fParkID) {
        this.fParkID = fParkID;
    }

    public Object getFMultyChargeID() {
        return fMultyChargeID;
    }

    public void setFMultyChargeID(Object fMultyChargeID) {
        this.fMultyChargeID = fMultyChargeID;
    }

    public String getFName() {
        return fName;
    }

    public void setFName(String fName) {
        this.fName = fName;
    }

    public Object getFUserGroupID() {
        return fUserGroupID;
    }

    public void setFUserGroupID(Object fUserGroupID) {
        this.fUserGroupID = fUserGroupID;
    }

    public String getFDayStartDateTime() {
        return fDayStartDateTime;
    }

    public void setFDayStartDateTime(String fDayStartDateTime) {
        this.fDayStartDateTime = fDayStartDateTime;
    }

    public String getFDayEndDateTime() {
        return fDayEndDateTime;
    }

    public void setFDayEndDateTime(String fDayEndDateTime) {
        this.fDayEndDateTime = fDayEndDateTime;
    }

    public double getFDayQuarterCost() {
        return fDayQuarterCost;
    }

    public void setFDayQuarterCost(double fDayQuarterCost) {
        this.fDayQuarterCost = fDayQuarterCost;
    }

    public double getFDayCostLimit() {
        return fDayCostLimit;
    }

    public void setFDayCostLimit(double fDayCostLimit) {
        this.fDayCostLimit = fDayCostLimit;
    }

    public String getFNightStartDateTime() {
        return fNightStartDateTime;
    }

    public void setFNightStartDateTime(String fNightStartDateTime) {
        this.fNightStartDateTime = fNightStartDateTime;
    }

    public String getFNightEndDateTime() {
        return fNightEndDateTime;
    }

    public void setFNightEndDateTime(String fNightEndDateTime) {
        this.fNightEndDateTime = fNightEndDateTime;
    }

    public double getFNightQuarterCost() {
        return fNightQuarterCost;
    }

    public void setFNightQuarterCost(double fNightQuarterCost) {
        this.fNightQuarterCost = fNightQuarterCost;
    }

    public double getFNightCostLimit() {
        return fNightCostLimit;
    }

    public void setFNightCostLimit(double fNightCostLimit) {
        this.fNightCostLimit = fNightCostLimit;
    }

    public double getFTotalLimit() {
        return fTotalLimit;
    }

    public void setFTotalLimit(double fTotalLimit) {
        this.fTotalLimit = fTotalLimit;
    }

    public Object getFUseStartDateTime() {
        return fUseStartDateTime;
    }

    public void setFUseStartDateTime(Object fUseStartDateTime) {
        this.fUseStartDateTime = fUseStartDateTime;
    }

    public Object getFUseEndDateTime() {
        return fUseEndDateTime;
    }

    public void setFUseEndDateTime(Object fUseEndDateTime) {
        this.fUseEndDateTime = fUseEndDateTime;
    }

    public String getFStatus() {
        return fStatus;
    }

    public void setFStatus(String fStatus) {
        this.fStatus = fStatus;
    }

    public String getFType() {
        return fType;
    }

    public void setFType(String fType) {
        this.fType = fType;
    }

    public String getFSetDateTime() {
        return fSetDateTime;
    }

    public void setFSetDateTime(String fSetDateTime) {
        this.fSetDateTime = fSetDateTime;
    }

    public int getFRechareType() {
        return fRechareType;
    }

    public void setFRechareType(int fRechareType) {
        this.fRechareType = fRechareType;
    }

    public int getFFreeTime() {
        return fFreeTime;
    }

    public void setFFreeTime(int fFreeTime) {
        this.fFreeTime = fFreeTime;
    }

    public String getFRemark() {
        return fRemark;
    }

    public void setFRemark(String fRemark) {
        this.fRemark = fRemark;
    }
}
