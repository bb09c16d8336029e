/*
 * Turns a JSON reply into Java objects with Gson: a top-level int type plus a list of parking-lot
 * records, each carrying a nested list of charge rules. Parsing starts at objectFromData on any of
 * the three classes, so a caller can parse the whole reply, one lot or one rule. Gson writes the
 * private fields directly by reflection, so the setters never run while parsing and each field's
 * spelling is the JSON key it reads. Keys missing from the JSON leave Java defaults: 0 for int,
 * 0.0 for double, null for String, Object and List.
 */
package com.cn.telvalio.Bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * The outer wrapper is not Serializable, while both nested classes are, so Java serialization
 * works on a single lot or rule but not on the whole reply.
 */
public class ParkingLotBean {

    /**
     * Read from the "type" key; it stays 0 when the key is absent, so an absent key and an
     * explicit 0 look the same.
     */
    private int type;
    /**
     * Null when the "result" key is missing or JSON null, so check for null before iterating; when
     * present, Gson fills it with a java.util.ArrayList of ResultBean.
     */
    private List<ResultBean> result;

    /**
     * A new Gson is built on every call and no state is shared between calls; malformed JSON
     * surfaces as Gson's JsonSyntaxException rather than a null return.
     */
    public static ParkingLotBean objectFromData(String str) {

        return new Gson().fromJson(str, ParkingLotBean.class);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this bean.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Serializable, and its chargeList is a Gson-built ArrayList of Serializable ChargeListBean,
     * so serializing one lot also carries its charge rules.
     */
    public static class ResultBean implements Serializable{

        /**
         * Every field name is also its JSON key and must match exactly, including case; renaming
         * fCompanyID to fCompanyId would leave it at 0 with no error.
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
        private String fArroundPictures;
        private String fPlanePictures;
        private String fParkTypeNo;
        /**
         * Counts are ints, so a fractional JSON value such as 12.5 makes Gson throw instead of
         * truncating, while a missing key reads as 0.
         */
        private int fParkNumber;
        private int fShareParkNumber;
        private int fFreeParkNumber;
        /**
         * Coordinates default to 0.0 when absent, which cannot be told apart from a real reading
         * of 0.0.
         */
        private double fLongtitude;
        private double fLatitude;
        private String fMark;
        /**
         * The In and Out groups repeat the same pattern as the main position: a longitude, a
         * latitude and a mark string, each filled from its own key.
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
        /**
         * A double read straight from the JSON; nothing in this class computes or updates it.
         */
        private double fDistant;
        /**
         * Day and night start and end values are kept as the raw JSON strings; nothing here parses
         * them into times.
         */
        private String fDayStartDateTime;
        private String fDayEndDateTime;
        /**
         * The cost and limit fields are doubles, so JSON values like 2.5 keep their fraction when
         * parsed.
         */
        private double fDayQuarterCost;
        private double fDayCostLimit;
        private String fNightStartDateTime;
        private String fNightEndDateTime;
        private double fNightQuarterCost;
        private double fNightCostLimit;
        private double fTotalLimit;
        /**
         * Stored as a double even though its setter takes an int, so parsing keeps whatever number
         * the JSON holds.
         */
        private double fRechareType;
        private String fDiscountType;
        /**
         * The per-lot list of charge rules; null when the key is absent, so code that walks it
         * must check for null first.
         */
        private List<ChargeListBean> chargeList;

        /**
         * Parses one lot object on its own, with the same rules as the outer parser: a new Gson
         * each call and fields filled by reflection.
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

        public String getFArroundPictures() {
            return fArroundPictures;
        }

        public void setFArroundPictures(String fArroundPictures) {
            this.fArroundPictures = fArroundPictures;
        }

        public String getFPlanePictures() {
            return fPlanePictures;
        }

        public void setFPlanePictures(String fPlanePictures) {
            this.fPlanePictures = fPlanePictures;
        }

        public String getFParkTypeNo() {
            return fParkTypeNo;
        }

        public void setFParkTypeNo(String fParkTypeNo) {
            this.fParkTypeNo = fParkTypeNo;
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

        public double getFDistant() {
            return fDistant;
        }

        public void setFDistant(double fDistant) {
            this.fDistant = fDistant;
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

        /**
         * Takes an int, which Java widens into the double field, so 3 is stored as 3.0; parsing
         * skips this setter, so a JSON 2.5 still arrives as 2.5.
         */
        public void setFDayQuarterCost(int fDayQuarterCost) {
            this.fDayQuarterCost = fDayQuarterCost;
        }

        public double getFDayCostLimit() {
            return fDayCostLimit;
        }

        /**
         * Same int-to-double widening as setFDayQuarterCost: a value of 20 is stored as 20.0.
         */
        public void setFDayCostLimit(int fDayCostLimit) {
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

        /**
         * Widens its int argument into the double field in the same way.
         */
        public void setFNightQuarterCost(int fNightQuarterCost) {
            this.fNightQuarterCost = fNightQuarterCost;
        }

        public double getFNightCostLimit() {
            return fNightCostLimit;
        }

        /**
         * Widens its int argument into the double field in the same way.
         */
        public void setFNightCostLimit(int fNightCostLimit) {
            this.fNightCostLimit = fNightCostLimit;
        }

        public double getFTotalLimit() {
            return fTotalLimit;
        }

        /**
         * Widens its int argument into the double field in the same way.
         */
        public void setFTotalLimit(int fTotalLimit) {
            this.fTotalLimit = fTotalLimit;
        }

        public double getFRechareType() {
            return fRechareType;
        }

        /**
         * Widens its int argument into the double field in the same way.
         */
        public void setFRechareType(int fRechareType) {
            this.fRechareType = fRechareType;
        }

        public String getFDiscountType() {
            return fDiscountType;
        }

        public void setFDiscountType(String fDiscountType) {
            this.fDiscountType = fDiscountType;
        }

        /**
         * Returns the stored list itself, so changes made through it show up in this lot and in
         * anything serialized from it afterwards.
         */
        public List<ChargeListBean> getChargeList() {
            return chargeList;
        }

        public void setChargeList(List<ChargeListBean> chargeList) {
            this.chargeList = chargeList;
        }

        /**
         * Serializable on its own, so a single rule can be serialized without its lot; its fields
         * follow the same key-equals-name rule as ResultBean.
         */
        public static class ChargeListBean implements Serializable{

            private int fid;
            private String fName;
            /**
             * fCycle is an int while fCycleCost is a double, so a fractional cycle in the JSON
             * makes parsing fail, while a fractional cost is kept.
             */
            private int fCycle;
            private double fCycleCost;
            private String fStartCountTime;
            private String fType;
            private int fParkOrDetailID;
            private String fStatus;
            private String fSettingTime;
            private int fFreeTime;
            /**
             * A String even where the JSON sends a number: Gson stores the number's literal text,
             * so 5.0 arrives as "5.0".
             */
            private String fFreeMoney;
            private String fChargeType;
            /**
             * Declared as Object, so Gson chooses the runtime type from the JSON: a string gives
             * String, a number gives Double, an object gives a map and null stays null.
             */
            private Object fValidStartDateTime;
            private String fRemark;

            /**
             * Parses a single rule object by the same reflective rules, with a new Gson per call.
             */
            public static ChargeListBean objectFromData(String str) {

                return new Gson().fromJson(str, ChargeListBean.class);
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

            public String getFStartCountTime() {
                return fStartCountTime;
            }

            public void setFStartCountTime(String fStartCountTime) {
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

            public String getFSettingTime() {
                return fSettingTime;
            }

            public void setFSettingTime(String fSettingTime) {
                this.fSettingTime = fSettingTime;
            }

            public int getFFreeTime() {
                return fFreeTime;
            }

            public void setFFreeTime(int fFreeTime) {
                this.fFreeTime = fFreeTime;
            }

            public String getFFreeMoney() {
                return fFreeMoney;
            }

            public void setFFreeMoney(String fFreeMoney) {
                this.fFreeMoney = fFreeMoney;
            }

            public String getFChargeType() {
                return fChargeType;
            }

            public void setFChargeType(String fChargeType) {
                this.fChargeType = fChargeType;
            }

            /**
             * The result's runtime type depends on the JSON, so callers must check it with
             * instanceof before casting.
             */
            public Object getFValidStartDateTime() {
                return fValidStartDateTime;
            }

            public void setFValidStartDateTime(Object fValidStartDateTime) {
                this.fValidStartDateTime = fValidStartDateTime;
            }

            public String getFRemark() {
                return fRemark;
            }

            public void setFRemark(String fRemark) {
                this.fRemark = fRemark;
            }
        }
    }
}
