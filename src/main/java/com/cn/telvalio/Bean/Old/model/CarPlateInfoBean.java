/*
 * Maps a JSON reply onto an int type, a text field result1 and a list of per-car records, all
 * filled by Gson reflection with keys that match field names letter for letter. Parsing the outer
 * class fills the list in the same pass, and ResultBean.objectFromData parses one record on its
 * own.
 */
package com.cn.telvalio.Bean.Old.model;

import com.google.gson.Gson;

import java.util.List;

public class CarPlateInfoBean {

    private int type;
    /**
     * A plain string beside the result list: a JSON number here is stored as its text, while a
     * JSON object or array makes the whole parse fail.
     */
    private String result1;
    private List<ResultBean> result;

    /**
     * Builds a new Gson on each call; malformed input throws JsonSyntaxException, and null or
     * empty input returns null instead of an object.
     */
    public static CarPlateInfoBean objectFromData(String str) {

        return new Gson().fromJson(str, CarPlateInfoBean.class);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getResult1() {
        return result1;
    }

    public void setResult1(String result1) {
        this.result1 = result1;
    }

    /**
     * Null when result is absent and an empty list when it is []; the stored list is returned
     * without copying.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private int fid;
        private int fCarID;
        private String fCarNumber;
        private String fName;
        /**
         * Held as double, so decimal amounts such as 0.1 are binary approximations; sums of many
         * of them can drift by tiny fractions.
         */
        private double fBalance;
        private double fScores;
        private String fCarRemark;
        private String fCarStatus;
        /**
         * An int, unlike the string status fields around it, so the JSON value must be a whole
         * number or a numeric string; a missing key gives 0.
         */
        private int fParkingStatus;
        private int fParkID;
        private String fStatus;
        private String fUserRemark;
        /**
         * Both validity bounds stay raw JSON strings; nothing here parses them or checks that the
         * start comes before the end.
         */
        private String fValidStartDateTime;
        private String fValidEndDateTime;
        private String fType;
        /**
         * The lot name is copied into each record as sent, alongside fParkID, and the two are
         * never checked against each other here.
         */
        private String fParkName;

        /**
         * Parses a single record on its own; fields whose keys are missing keep 0, 0.0 or null,
         * and type mismatches throw JsonSyntaxException.
         */
        public static ResultBean objectFromData(String str) {

            return new Gson().fromJson(str, ResultBean.class);
        }

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public int getFCarID() {
            return fCarID;
        }

        public void setFCarID(int fCarID) {
            this.fCarID = fCarID;
        }

        public String getFCarNumber() {
            return fCarNumber;
        }

        public void setFCarNumber(String fCarNumber) {
            this.fCarNumber = fCarNumber;
        }

        public String getFName() {
            return fName;
        }

        public void setFName(String fName) {
            this.fName = fName;
        }

        /**
         * Returns the parsed double as is, with no rounding.
         */
        public double getFBalance() {
            return fBalance;
        }

        public void setFBalance(double fBalance) {
            this.fBalance = fBalance;
        }

        public double getFScores() {
            return fScores;
        }

        public void setFScores(double fScores) {
            this.fScores = fScores;
        }

        public String getFCarRemark() {
            return fCarRemark;
        }

        public void setFCarRemark(String fCarRemark) {
            this.fCarRemark = fCarRemark;
        }

        public String getFCarStatus() {
            return fCarStatus;
        }

        public void setFCarStatus(String fCarStatus) {
            this.fCarStatus = fCarStatus;
        }

        /**
         * Returns 0 both for a sent 0 and for a missing key.
         */
        public int getFParkingStatus() {
            return fParkingStatus;
        }

        public void setFParkingStatus(int fParkingStatus) {
            this.fParkingStatus = fParkingStatus;
        }

        public int getFParkID() {
            return fParkID;
        }

        public void setFParkID(int fParkID) {
            this.fParkID = fParkID;
        }

        public String getFStatus() {
            return fStatus;
        }

        public void setFStatus(String fStatus) {
            this.fStatus = fStatus;
        }

        public String getFUserRemark() {
            return fUserRemark;
        }

        public void setFUserRemark(String fUserRemark) {
            this.fUserRemark = fUserRemark;
        }

        public String getFValidStartDateTime() {
            return fValidStartDateTime;
        }

        public void setFValidStartDateTime(String fValidStartDateTime) {
            this.fValidStartDateTime = fValidStartDateTime;
        }

        public String getFValidEndDateTime() {
            return fValidEndDateTime;
        }

        public void setFValidEndDateTime(String fValidEndDateTime) {
            this.fValidEndDateTime = fValidEndDateTime;
        }

        public String getFType() {
            return fType;
        }

        public void setFType(String fType) {
            this.fType = fType;
        }

        public String getFParkName() {
            return fParkName;
        }

        public void setFParkName(String fParkName) {
            this.fParkName = fParkName;
        }
    }
}
