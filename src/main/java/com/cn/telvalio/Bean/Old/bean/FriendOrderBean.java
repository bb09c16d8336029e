/*
 * Holds one flat record parsed from JSON by Gson through objectFromData, with each key matched to
 * the field of the same name. The getters and setters then read and write those fields directly.
 * Two coordinate pairs, fGreat and fDetail, sit beside their address strings, but no code here
 * links a pair to its address or checks either one.
 */
package com.cn.telvalio.Bean.Old.bean;

import com.google.gson.Gson;

public class FriendOrderBean {

    /**
     * Int fields left out of the JSON stay 0.
     */
    private int fid;
    private int fUserID;
    private int fDetailID;
    private String fStatus;
    private String fDateTime;
    /**
     * A missing coordinate leaves 0.0, so an absent pair reads as the point 0,0 rather than as
     * unset.
     */
    private double fGreatLng;
    private double fGreatLat;
    private double fDetailLng;
    private double fDetailLat;
    /**
     * Stored as the text sent; no format check is made on it or on fDateTime.
     */
    private String fMobile;
    private String fRemark;
    private String fAppID;
    private String fGreatAddress;
    private String fDetailAddress;

    /**
     * Builds a fresh instance from str through a new Gson's fromJson method, with this class as the target.
     * No field is validated afterward.
     */
    public static FriendOrderBean objectFromData(String str) {

        // Returns null when str is null or empty, and throws JsonSyntaxException when it is not
        // valid JSON. Unknown keys are ignored.
        return new Gson().fromJson(str, FriendOrderBean.class);

    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getFUserID() {
        return fUserID;
    }

    public void setFUserID(int fUserID) {
        this.fUserID = fUserID;
    }

    public int getFDetailID() {
        return fDetailID;
    }

    public void setFDetailID(int fDetailID) {
        this.fDetailID = fDetailID;
    }

    public String getFStatus() {
        return fStatus;
    }

    public void setFStatus(String fStatus) {
        this.fStatus = fStatus;
    }

    public String getFDateTime() {
        return fDateTime;
    }

    public void setFDateTime(String fDateTime) {
        this.fDateTime = fDateTime;
    }

    public double getFGreatLng() {
        return fGreatLng;
    }

    public void setFGreatLng(double fGreatLng) {
        this.fGreatLng = fGreatLng;
    }

    public double getFGreatLat() {
        return fGreatLat;
    }

    public void setFGreatLat(double fGreatLat) {
        this.fGreatLat = fGreatLat;
    }

    public double getFDetailLng() {
        return fDetailLng;
    }

    public void setFDetailLng(double fDetailLng) {
        this.fDetailLng = fDetailLng;
    }

    public double getFDetailLat() {
        return fDetailLat;
    }

    public void setFDetailLat(double fDetailLat) {
        this.fDetailLat = fDetailLat;
    }

    public String getFMobile() {
        return fMobile;
    }

    public void setFMobile(String fMobile) {
        this.fMobile = fMobile;
    }

    public String getFRemark() {
        return fRemark;
    }

    public void setFRemark(String fRemark) {
        this.fRemark = fRemark;
    }

    public String getFAppID() {
        return fAppID;
    }

    public void setFAppID(String fAppID) {
        this.fAppID = fAppID;
    }

    public String getFGreatAddress() {
        return fGreatAddress;
    }

    public void setFGreatAddress(String fGreatAddress) {
        this.fGreatAddress = fGreatAddress;
    }

    public String getFDetailAddress() {
        return fDetailAddress;
    }

    public void setFDetailAddress(String fDetailAddress) {
        this.fDetailAddress = fDetailAddress;
    }
}
