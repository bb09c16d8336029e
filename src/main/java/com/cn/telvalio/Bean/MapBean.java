/*
 * Turns a JSON string into a MapBean whose result list holds one ResultBean per array element,
 * each a flat record of string, int, double and Object fields. Gson fills the private fields
 * directly by reflection, matching each JSON member name to a field name exactly, so the getters
 * and setters take no part in parsing. Unknown JSON members are skipped. Members the JSON leaves
 * out keep the Java default: null for references, 0 for ints and 0.0 for doubles. Nothing is
 * shared between calls, since each objectFromData builds a fresh Gson and a fresh object graph.
 */
package com.cn.telvalio.Bean;

import com.google.gson.Gson;

import java.util.List;

public class MapBean {

    /**
     * Null when the JSON has no "result" member or gives it as null, and an empty list for [].
     * Callers that iterate it must check for null first. Gson builds each element as a ResultBean
     * because it reads the generic type from this field's declaration.
     */
    private List<ResultBean> result;

    /**
     * Hands the whole string and this class to Gson's fromJson and returns that result unchanged. A
     * new Gson is created on every call, so nothing is kept between calls.
     */
    public static MapBean objectFromData(String str) {
        // Text that is not valid JSON makes fromJson throw JsonSyntaxException, as does
        // non-numeric text under an int field. This method does not catch it.
        return new Gson().fromJson(str, MapBean.class);
    }

    public List<ResultBean> getResult() {
        // Returns the list held by the bean itself, so changes a caller makes to it are seen by
        // every other holder of this MapBean.
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static, so Gson can create it without an enclosing MapBean. It has only the implicit
     * no-argument constructor and no field initializers, so every member the JSON omits stays at
     * its default.
     */
    public static class ResultBean {

        /**
         * Each JSON key must equal the field name exactly, including case. "fid" and "fCompanyID"
         * are matched, but a key "FID" would be skipped and leave 0.
         */
        private int fid; // 编号
        private int fCompanyID; // 公司ID
        private String fProvince; // 省
        private String fCity; // 市
        private String fArea; // 区
        private String fName; // 停车场 名字
        private String fAddress; // 地址
        private String fLandmark; // 地标
        private String fStatus; // 状态
        private String fType; // 停车场类型
        private String fPhone; // 电话
        private String fDetail; // 停车场简述
        private String fPictures; // 外部图片
        private String fArroundPictures; // 周边图片
        private String fPlanePictures; // 平面图
        private String fParkTypeNo; // 车位类型
        /**
         * The space counts are ints. A missing member reads as 0, the same as a real zero. A
         * fractional number such as 12.5 cannot be stored and makes the whole parse fail.
         */
        private int fParkNumber; // 车位数
        private int fShareParkNumber; //共享停车场的车位数
        private int fFreeParkNumber; //免费车位数
        /**
         * Coordinates are doubles, so a record with no "fLongtitude" or "fLatitude" in the JSON
         * ends up at 0.0, 0.0 rather than null. Code reading them cannot tell that apart from a
         * real point at that position.
         */
        private double fLongtitude; // 经度，
        private double fLatitude; // 纬度
        private String fMark;
        /**
         * The entry and exit coordinate pairs follow the same rule, each defaulting to 0.0 on its
         * own, so one pair can be present while the other reads as zero.
         */
        private double fLongtitudeIn; // 进场经度
        private double fLatitudeIn;// 进场纬度
        private String fMarkIn;
        private double fLongtitudeOut; // 出场经度
        private double fLatitudeOut;// 出场纬度
        private String fMarkOut;
        private String fRemark; // 备注
        private String fLabelType; // 标签类型
        private String fLabelArea; // 泊位标签
        private String fLabel; // 标签
        /**
         * Held as an int, so the JSON must give a whole number. 350 parses, while 350.5 fails the
         * whole fromJson call, not just this field.
         */
        private int fDistant; // 距离
        private String fChargeName; // 计费套餐name

        /**
         * Parses a single record object, not the wrapper with "result". Given the full reply, it
         * finds none of its keys and returns a record with every field at its default.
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

        /**
         * Accessor names put a capital F after get, yet Gson reads and writes the fields directly.
         * Renaming an accessor leaves parsing alone, while renaming a field changes the JSON key
         * it expects.
         */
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

        public int getFShareParkNumber() { return fShareParkNumber; }

        public void setFShareParkNumber(int fShareParkNumber) { this.fShareParkNumber = fShareParkNumber; }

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

        public int getFDistant() {
            return fDistant;
        }

        public void setFDistant(int fDistant) {
            this.fDistant = fDistant;
        }

        public String getFChargeName() {
            return fChargeName;
        }

        public void setFChargeName(String fChargeName) {
            this.fChargeName = fChargeName;
        }

        /**
         * Typed as Object, so Gson picks the runtime type from the JSON: a number arrives as a
         * Double (7 becomes 7.0), a string as a String, an object as a Map and an array as a List.
         * Callers must test with instanceof before casting.
         */
        public Object getFMultyChargeID() {
            return fMultyChargeID;
        }

        public void setFMultyChargeID(Object fMultyChargeID) {
            this.fMultyChargeID = fMultyChargeID;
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

        public int getFDayQuarterCost() {
            return fDayQuarterCost;
        }

        public void setFDayQuarterCost(int fDayQuarterCost) {
            this.fDayQuarterCost = fDayQuarterCost;
        }

        public int getFDayCostLimit() {
            return fDayCostLimit;
        }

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

        public int getFNightQuarterCost() {
            return fNightQuarterCost;
        }

        public void setFNightQuarterCost(int fNightQuarterCost) {
            this.fNightQuarterCost = fNightQuarterCost;
        }

        public int getFNightCostLimit() {
            return fNightCostLimit;
        }

        public void setFNightCostLimit(int fNightCostLimit) {
            this.fNightCostLimit = fNightCostLimit;
        }

        public int getFTotalLimit() {
            return fTotalLimit;
        }

        public void setFTotalLimit(int fTotalLimit) {
            this.fTotalLimit = fTotalLimit;
        }

        public int getFRechareType() {
            return fRechareType;
        }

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
         * These fields sit below the accessors but are parsed like the rest, since Gson collects
         * every non-static, non-transient field wherever it is placed in the class.
         */
        private Object fMultyChargeID; // 计费套餐ID
        private String fDayStartDateTime; // 日间费用类型开始时间
        private String fDayEndDateTime; // 日间费用类型结束时间
        /**
         * The day and night cost and cap values are ints, so fractional amounts in the JSON fail
         * the parse. Missing ones read as 0, which cannot be told apart from a 0 the JSON gave.
         */
        private int fDayQuarterCost; // 日间费用
        private int fDayCostLimit; // 日间费用封顶
        private String fNightStartDateTime; // 夜间费用类型开始时间
        private String fNightEndDateTime; // 夜间费用类型结束时间
        private int fNightQuarterCost; // 夜间费用
        private int fNightCostLimit; // 夜间费用封顶
        private int fTotalLimit; // 总费用封顶
        /**
         * Matched only by the exact key "fRechareType". A member spelled any other way is ignored
         * and leaves 0.
         */
        private int fRechareType; // 充值类型
        private String fDiscountType; // 折扣类型
    }
}
