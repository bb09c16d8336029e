/*
 * Maps a JSON reply made of an int type and a list of plate records onto plain fields through Gson
 * reflection, with JSON keys that must match field names exactly. Records can also be parsed one
 * at a time through ResultBean.objectFromData.
 */
package com.cn.telvalio.Bean.Old.model;

import com.google.gson.Gson;

import java.util.List;

public class CarPlateFromParkLotBean {

    private int type;
    private List<ResultBean> result;

    /**
     * Creates a fresh Gson on each call and fills the nested list in the same pass; malformed JSON
     * throws JsonSyntaxException, and null or empty input returns null.
     */
    public static CarPlateFromParkLotBean objectFromData(String str) {

        return new Gson().fromJson(str, CarPlateFromParkLotBean.class);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Null when the result key is absent; the stored list is returned itself, not a copy.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Not Serializable, so Java serialization of a record fails as written.
     */
    public static class ResultBean {

        private int fid;
        private int fUserID;
        private String fCarNumber;
        private String fStatus;
        private String fLabelCarType;
        /**
         * Kept as the raw JSON string; no date parsing or checking happens here.
         */
        private String fCreateDateTime;
        private String fHolderName;
        private String fHolderMobile;
        /**
         * Typed as Object, so Gson picks the Java type from the JSON value: a string gives a
         * String, a number such as 5 gives a Double of 5.0, an object gives a Map, an array gives
         * a List, and null stays null. Check the type before casting.
         */
        private Object fAPPID;
        private String fRemark;
        /**
         * A missing key leaves 0, the same as a sent 0.
         */
        private int fIsPreBookParking;

        public static ResultBean objectFromData(String str) {

            return new Gson().fromJson(str, ResultBean.class);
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

        public String getFCarNumber() {
            return fCarNumber;
        }

        public void setFCarNumber(String fCarNumber) {
            this.fCarNumber = fCarNumber;
        }

        public String getFStatus() {
            return fStatus;
        }

        public void setFStatus(String fStatus) {
            this.fStatus = fStatus;
        }

        public String getFLabelCarType() {
            return fLabelCarType;
        }

        public void setFLabelCarType(String fLabelCarType) {
            this.fLabelCarType = fLabelCarType;
        }

        public String getFCreateDateTime() {
            return fCreateDateTime;
        }

        public void setFCreateDateTime(String fCreateDateTime) {
            this.fCreateDateTime = fCreateDateTime;
        }

        public String getFHolderName() {
            return fHolderName;
        }

        public void setFHolderName(String fHolderName) {
            this.fHolderName = fHolderName;
        }

        public String getFHolderMobile() {
            return fHolderMobile;
        }

        public void setFHolderMobile(String fHolderMobile) {
            this.fHolderMobile = fHolderMobile;
        }

        public Object getFAPPID() {
            return fAPPID;
        }

        /**
         * Accepts any value; nothing here checks that it matches what Gson would produce.
         */
        public void setFAPPID(Object fAPPID) {
            this.fAPPID = fAPPID;
        }

        public String getFRemark() {
            return fRemark;
        }

        public void setFRemark(String fRemark) {
            this.fRemark = fRemark;
        }

        public int getFIsPreBookParking() {
            return fIsPreBookParking;
        }

        public void setFIsPreBookParking(int fIsPreBookParking) {
            this.fIsPreBookParking = fIsPreBookParking;
        }
    }
}
