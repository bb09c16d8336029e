/*
 * Parses a JSON reply with Gson into a RecordShareBean whose result list holds ResultBean records,
 * each filled by matching JSON keys to field names. objectFromData on either class builds a new
 * Gson per call and returns fresh objects.
 */
package com.cn.telvalio.Bean;

import com.google.gson.Gson;

import java.util.List;

public class RecordShareBean {

    /**
     * Null when the reply has no result key, and an empty list for []. The getter returns this
     * same list, not a copy.
     */
    private List<ResultBean> result;

    /**
     * Returns null for null or empty text, and throws JsonSyntaxException for malformed JSON or a
     * value that does not fit a field type.
     */
    public static RecordShareBean objectFromData(String str) {

        return new Gson().fromJson(str, RecordShareBean.class);
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static so Gson can build it with the implicit no-argument constructor; keys such as fUserID
     * must match these names exactly.
     */
    public static class ResultBean {

        private int fUserID;
        /**
         * Binds fParkDetailID with mixed case, unlike the lower-case fparkdetailid key read by
         * RecordRentBean's record.
         */
        private int fParkDetailID;
        private String fNumber;
        private String fName;
        /**
         * Kept as the raw string; no date parsing happens here.
         */
        private String fDateTime;
        private String fNewStatus;
        private String fNewType;
        private int fParkingID;
        private String fStatus;
        private String fRemark;

        public static ResultBean objectFromData(String str) {

            return new Gson().fromJson(str, ResultBean.class);
        }

        public int getFUserID() {
            return fUserID;
        }

        public void setFUserID(int fUserID) {
            this.fUserID = fUserID;
        }

        public int getFParkDetailID() {
            return fParkDetailID;
        }

        public void setFParkDetailID(int fParkDetailID) {
            this.fParkDetailID = fParkDetailID;
        }

        public String getFNumber() {
            return fNumber;
        }

        public void setFNumber(String fNumber) {
            this.fNumber = fNumber;
        }

        public String getFName() {
            return fName;
        }

        public void setFName(String fName) {
            this.fName = fName;
        }

        public String getFDateTime() {
            return fDateTime;
        }

        public void setFDateTime(String fDateTime) {
            this.fDateTime = fDateTime;
        }

        public String getFNewStatus() {
            return fNewStatus;
        }

        public void setFNewStatus(String fNewStatus) {
            this.fNewStatus = fNewStatus;
        }

        public String getFNewType() {
            return fNewType;
        }

        public void setFNewType(String fNewType) {
            this.fNewType = fNewType;
        }

        public int getFParkingID() {
            return fParkingID;
        }

        public void setFParkingID(int fParkingID) {
            this.fParkingID = fParkingID;
        }

        public String getFStatus() {
            return fStatus;
        }

        public void setFStatus(String fStatus) {
            this.fStatus = fStatus;
        }

        public String getFRemark() {
            return fRemark;
        }

        public void setFRemark(String fRemark) {
            this.fRemark = fRemark;
        }
    }
}
