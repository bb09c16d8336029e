/*
 * Turns a JSON reply into an object holding an int type and a list of lot records, each record
 * kept as plain fields. Gson fills every field by reflection, matching each JSON key to the field
 * of the same name, so no code runs between parsing and the getters. The outer class parses its
 * nested records in the same pass, and a single record can also be parsed on its own through
 * ResultBean.objectFromData.
 */
package com.cn.telvalio.Bean.Old.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * The wrapper is not Serializable, unlike its nested records, so Java serialization can carry a
 * single record but not this whole object.
 */
public class AbleNoBookParkBean {

    /**
     * Filled from the JSON key type and left at 0 when the key is absent, so a missing key reads
     * the same as a sent 0.
     */
    private int type;
    /**
     * Null when the reply has no result key or sends JSON null; an empty array gives an empty list
     * instead, so callers must handle both cases.
     */
    private List<ResultBean> result;

    /**
     * Builds a new Gson on each call and parses the whole string in one pass, including every
     * element of result. Malformed JSON, or a value Gson can't convert to a field's type such as
     * text under type, throws JsonSyntaxException; null or empty input returns null rather than an
     * object.
     */
    public static AbleNoBookParkBean objectFromData(String str) {

        return new Gson().fromJson(str, AbleNoBookParkBean.class);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Keeps the caller's list by reference without copying it.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Serializable, and this holds because every field below is a primitive or a String; adding a
     * field of a non-serializable type would make serializing a record fail.
     */
    public static class ResultBean implements Serializable {

        /**
         * Field names double as JSON keys, so renaming any field here stops that key from being
         * read: no error is raised and the field just keeps its default of 0, 0.0 or null.
         */
        private int fid;
        private int fCompanyID;
        private String fProvince;
        private String fCity;
        private String fArea;
        private String fName;
        private String fAddress;
        private String fLandmark;
        private String fStatus;
        private String fType;
        private String fPhone;
        private String fDetail;
        private String fPictures;
        private String fPlanePictures;
        private String fArroundPictures;
        private String fQRCodeUrl;
        /**
         * The three counts are ints: a numeric string such as "12" is converted to 12, while a
         * fractional number such as 12.5 makes the whole parse fail.
         */
        private int fParkNumber;
        private int fShareParkNumber;
        private int fFreeParkNumber;
        /**
         * Coordinates default to 0.0 when the key is absent, and 0.0 is also a real position, so a
         * missing value can't be told apart from a sent zero. The key must be spelled fLongtitude
         * exactly as the field is.
         */
        private double fLongtitude;
        private double fLatitude;
        private String fMark;
        /**
         * The In and Out coordinate pairs follow the same rules as the main pair: each is parsed
         * separately, and any of them may be 0.0 while the others are set.
         */
        private double fLongtitudeIn;
        private double fLatitudeIn;
        private String fMarkIn;
        private double fLongtitudeOut;
        private double fLatitudeOut;
        private String fMarkOut;
        private String fRemark;
        private String fLabelType;
        private String fLabelArea;
        private String fLabel;
        private String fParkTypeNo;
        /**
         * Unlike the coordinates, this is an int, so the JSON value must be a whole number or a
         * numeric string.
         */
        private int fDistant;

        /**
         * Parses one record on its own, for example a single element taken from a result array,
         * with the same error and null rules as the outer objectFromData.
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

        public int getFCompanyID() {
            return fCompanyID;
        }

        public void setFCompanyID(int fCompanyID) {
            this.fCompanyID = fCompanyID;
        }

        public String getFProvince() {
            return fProvince;
        }

        public void setFProvince(String fProvince) {
            this.fProvince = fProvince;
        }

        public String getFCity() {
            return fCity;
        }

        public void setFCity(String fCity) {
            this.fCity = fCity;
        }

        public String getFArea() {
            return fArea;
        }

        public void setFArea(String fArea) {
            this.fArea = fArea;
        }

        public String getFName() {
            return fName;
        }

        public void setFName(String fName) {
            this.fName = fName;
        }

        public String getFAddress() {
            return fAddress;
        }

        public void setFAddress(String fAddress) {
            this.fAddress = fAddress;
        }

        public String getFLandmark() {
            return fLandmark;
        }

        public void setFLandmark(String fLandmark) {
            this.fLandmark = fLandmark;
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

        public String getFPhone() {
            return fPhone;
        }

        public void setFPhone(String fPhone) {
            this.fPhone = fPhone;
        }

        public String getFDetail() {
            return fDetail;
        }

        public void setFDetail(String fDetail) {
            this.fDetail = fDetail;
        }

        public String getFPictures() {
            return fPictures;
        }

        public void setFPictures(String fPictures) {
            this.fPictures = fPictures;
        }

        public String getFPlanePictures() {
            return fPlanePictures;
        }

        public void setFPlanePictures(String fPlanePictures) {
            this.fPlanePictures = fPlanePictures;
        }

        public String getFArroundPictures() {
            return fArroundPictures;
        }

        public void setFArroundPictures(String fArroundPictures) {
            this.fArroundPictures = fArroundPictures;
        }

        public String getFQRCodeUrl() {
            return fQRCodeUrl;
        }

        public void setFQRCodeUrl(String fQRCodeUrl) {
            this.fQRCodeUrl = fQRCodeUrl;
        }

        public int getFParkNumber() {
            return fParkNumber;
        }

        public void setFParkNumber(int fParkNumber) {
            this.fParkNumber = fParkNumber;
        }

        public int getFShareParkNumber() {
            return fShareParkNumber;
        }

        public void setFShareParkNumber(int fShareParkNumber) {
            this.fShareParkNumber = fShareParkNumber;
        }

        public int getFFreeParkNumber() {
            return fFreeParkNumber;
        }

        public void setFFreeParkNumber(int fFreeParkNumber) {
            this.fFreeParkNumber = fFreeParkNumber;
        }

        /**
         * Returns the raw stored value; 0.0 here may mean the key was missing.
         */
        public double getFLongtitude() {
            return fLongtitude;
        }

        public void setFLongtitude(double fLongtitude) {
            this.fLongtitude = fLongtitude;
        }

        public double getFLatitude() {
            return fLatitude;
        }

        public void setFLatitude(double fLatitude) {
            this.fLatitude = fLatitude;
        }

        public String getFMark() {
            return fMark;
        }

        public void setFMark(String fMark) {
            this.fMark = fMark;
        }

        public double getFLongtitudeIn() {
            return fLongtitudeIn;
        }

        public void setFLongtitudeIn(double fLongtitudeIn) {
            this.fLongtitudeIn = fLongtitudeIn;
        }

        public double getFLatitudeIn() {
            return fLatitudeIn;
        }

        public void setFLatitudeIn(double fLatitudeIn) {
            this.fLatitudeIn = fLatitudeIn;
        }

        public String getFMarkIn() {
            return fMarkIn;
        }

        public void setFMarkIn(String fMarkIn) {
            this.fMarkIn = fMarkIn;
        }

        public double getFLongtitudeOut() {
            return fLongtitudeOut;
        }

        public void setFLongtitudeOut(double fLongtitudeOut) {
            this.fLongtitudeOut = fLongtitudeOut;
        }

        public double getFLatitudeOut() {
            return fLatitudeOut;
        }

        public void setFLatitudeOut(double fLatitudeOut) {
            this.fLatitudeOut = fLatitudeOut;
        }

        public String getFMarkOut() {
            return fMarkOut;
        }

        public void setFMarkOut(String fMarkOut) {
            this.fMarkOut = fMarkOut;
        }

        public String getFRemark() {
            return fRemark;
        }

        public void setFRemark(String fRemark) {
            this.fRemark = fRemark;
        }

        public String getFLabelType() {
            return fLabelType;
        }

        public void setFLabelType(String fLabelType) {
            this.fLabelType = fLabelType;
        }

        public String getFLabelArea() {
            return fLabelArea;
        }

        public void setFLabelArea(String fLabelArea) {
            this.fLabelArea = fLabelArea;
        }

        public String getFLabel() {
            return fLabel;
        }

        public void setFLabel(String fLabel) {
            this.fLabel = fLabel;
        }

        public String getFParkTypeNo() {
            return fParkTypeNo;
        }

        public void setFParkTypeNo(String fParkTypeNo) {
            this.fParkTypeNo = fParkTypeNo;
        }

        /**
         * Returns 0 both when the server sent 0 and when the key was absent.
         */
        public int getFDistant() {
            return fDistant;
        }

        public void setFDistant(int fDistant) {
            this.fDistant = fDistant;
        }
    }
}
