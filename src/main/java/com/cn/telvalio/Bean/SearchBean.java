/*
 * Turns a JSON search reply into a tree of plain objects using Gson. objectFromData parses the top
 * level, and Gson fills in the nested ResultBeanX, its list of ResultBean (each with one
 * LocationBean) and the list of ParkResultBean by reflecting on field names. No method here
 * validates values: each class holds only what the parser set or what a caller later passes to a
 * setter. Each nested class also has a static objectFromData that parses just that fragment, so
 * one park or one location object can be rebuilt without the outer wrapper.
 */
package com.cn.telvalio.Bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Gson matches JSON keys to these field names exactly and case-sensitively, with no annotations.
 * Renaming a field therefore leaves its value at the default instead of failing. Getters and
 * setters play no part in parsing.
 */
public class SearchBean {

    /**
     * Null when the reply has no result key. Otherwise it is itself a wrapper whose own result
     * list holds the entries, reached as getResult().getResult().
     */
    private ResultBeanX result;
    /**
     * Defaults to 0 when the key is absent. Nothing in these classes reads it to choose between
     * result and parkResult.
     */
    private int type;
    /**
     * Null, not an empty list, when the key is missing, while an empty JSON array gives an empty
     * list. Code that iterates must handle both.
     */
    private List<ParkResultBean> parkResult;

    /**
     * Builds a new Gson on each call and returns its fromJson result. That is null for a null or
     * empty string, and a JsonSyntaxException for malformed JSON or a value of the wrong type,
     * such as "abc" under type.
     */
    public static SearchBean objectFromData(String str) {

        return new Gson().fromJson(str, SearchBean.class);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ResultBeanX getResult() {
        return result;
    }

    public void setResult(ResultBeanX result) {
        this.result = result;
    }

    public List<ParkResultBean> getParkResult() {
        return parkResult;
    }

    public void setParkResult(List<ParkResultBean> parkResult) {
        this.parkResult = parkResult;
    }

    /**
     * One park entry, each field filled from the key of the same name. For example,
     * {"fid":7,"fName":"A"} gives fid 7 and fName "A", with every other String null, every int 0
     * and every double 0.0.
     */
    public static class ParkResultBean {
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
        /**
         * The picture fields keep the raw strings from the reply; nothing here splits or checks
         * them.
         */
        private String fPictures;
        private String fPlanePictures;
        private String fArroundPictures;
        private String fQRCodeUrl;
        /**
         * Counts stay 0 when the key is missing, which cannot be told apart from a real count of
         * 0.
         */
        private int fParkNumber;
        private int fShareParkNumber;
        private int fFreeParkNumber;
        /**
         * The field name, spelling included, is the JSON key. Renaming it would leave the value at
         * 0.0 unless the reply's key changes too.
         */
        private double fLongtitude;
        private double fLatitude;
        private String fMark;
        /**
         * Entry and exit points each have their own coordinate pair and mark, read from separate
         * keys. A missing pair stays at 0.0, 0.0.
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
         * Read from the key fDistant like any other field. The setter lets a caller store its own
         * value after parsing, replacing what the reply held.
         */
        private double fDistant;
        /**
         * Parses one park object on its own, with the same null and exception cases as the
         * top-level objectFromData.
         */
        public static ParkResultBean objectFromData(String str) {

            return new Gson().fromJson(str, ParkResultBean.class);
        }
        /**
         * The getF... accessors are never used by Gson, which writes fields directly, so renaming
         * a getter does not change parsing.
         */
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

        public double getFDistant() {
            return fDistant;
        }

        public void setFDistant(double distant) {
            fDistant = distant;
        }
    }



    /**
     * Wrapper read from the key result, with a status, a message and a list of place entries.
     * Status stays 0, and message and result stay null, when their keys are absent.
     */
    public static class ResultBeanX {

        private int status;
        private String message;
        /**
         * Shares its name with the outer field, so JSON shaped
         * {"result":{"status":0,"result":[...]}} fills both levels.
         */
        private List<ResultBean> result;

        public static ResultBeanX objectFromData(String str) {

            return new Gson().fromJson(str, ResultBeanX.class);
        }
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * One place entry: name, city and district as strings plus a nested location object.
         */
        public static class ResultBean {

            private String name;
            private String city;
            private String district;
            /**
             * Null when the entry has no location key, so getLocation().getLng() throws
             * NullPointerException for such an entry.
             */
            private LocationBean location;

            public static ResultBean objectFromData(String str) {

                return new Gson().fromJson(str, ResultBean.class);
            }
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public LocationBean getLocation() {
                return location;
            }

            public void setLocation(LocationBean location) {
                this.location = location;
            }

            /**
             * Coordinate pair read from the keys lng and lat. For example,
             * {"lng":120.1,"lat":30.2} gives getLng() 120.1 and getLat() 30.2, and a missing key
             * reads 0.0.
             */
            public static class LocationBean {

                private double lng;
                private double lat;

                public static LocationBean objectFromData(String str) {

                    return new Gson().fromJson(str, LocationBean.class);
                }
                public double getLng() {
                    return lng;
                }

                public void setLng(double lng) {
                    this.lng = lng;
                }

                public double getLat() {
                    return lat;
                }

                public void setLat(double lat) {
                    this.lat = lat;
                }
            }
        }
    }
}
