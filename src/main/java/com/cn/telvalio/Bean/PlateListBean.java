/*
 * Turns a JSON reply into Java objects with Gson: an int type plus a list of plate records.
 * objectFromData parses the whole reply, and ResultBean.objectFromData parses one record, which,
 * being Serializable, can then go through Java serialization. Gson fills the private fields by
 * reflection, so each field name is its JSON key and the setters are not used during parsing.
 */
package com.cn.telvalio.Bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class PlateListBean {

    private int type;
    /**
     * Null when "result" is absent; otherwise a Gson-built ArrayList whose reference the getter
     * hands out directly.
     */
    private List<ResultBean> result;

    /**
     * A new Gson per call; malformed JSON throws JsonSyntaxException.
     */
    public static PlateListBean objectFromData(String str) {
        return new Gson().fromJson(str, PlateListBean.class);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * The only Serializable class here; the outer wrapper is not.
     */
    public static class ResultBean implements Serializable{

        private int fid;
        private int fUserID;
        private String fCarNumber;
        private String fStatus;
        private String fLabelCarType;
        private String fCreateDateTime;
        private String fHolderName;
        private String fHolderMobile;
        /**
         * Typed as Object, so its runtime class follows the JSON value, for example Double for a
         * number or String for text; check it before casting.
         */
        private Object fAPPID;
        private String fRemark;
        /**
         * An int, so it reads 0 both when the key is missing and when the JSON gives 0.
         */
        private int fIsPreBookParking;
        private String fType;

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

        public String getFType() {
            return fType;
        }

        public void setFType(String fType) {
            this.fType = fType;
        }
    }
}
