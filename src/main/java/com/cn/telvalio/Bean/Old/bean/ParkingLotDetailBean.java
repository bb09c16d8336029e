/*
 * Turns a JSON reply into three nested plain objects using Gson: the top level holds type, result1
 * and a ResultBean, and ResultBean holds an FCarBean under fCar. Parsing starts at objectFromData,
 * which fills private fields by reflection and matches each JSON key exactly to a field name, so
 * the getters and setters play no part in decoding and only serve callers afterwards. Each level
 * has its own objectFromData, so a fragment holding just that object can be parsed alone. The
 * classes share no state and need no call order.
 */
package com.cn.telvalio.Bean.Old.bean;

import com.google.gson.Gson;

public class ParkingLotDetailBean {

    /**
     * Stays 0 when the key is absent, so a missing value looks the same as an explicit 0.
     */
    private int type;
    /**
     * Null when the JSON lacks a result key or sets it to null, so chains such as
     * getResult().getFCar() need a null check.
     */
    private ResultBean result;
    /**
     * A JSON number or boolean here is read as its text, for example 5 becomes "5". An object or
     * array makes fromJson throw JsonSyntaxException.
     */
    private String result1;

    /**
     * Builds a new Gson on every call. A null argument returns null, malformed JSON throws
     * JsonSyntaxException, and unknown keys are skipped.
     */
    public static ParkingLotDetailBean objectFromData(String str) {

        return new Gson().fromJson(str, ParkingLotDetailBean.class);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getResult1() {
        return result1;
    }

    public void setResult1(String result1) {
        this.result1 = result1;
    }

    public static class ResultBean {

        /**
         * Keys must match field names case for case, so "fLotID" fills this field and "flotid"
         * does not.
         */
        private int fLotID;
        private String fname;
        private int fParkID;
        private String fnumber;
        /**
         * Declared as Object, so Gson chooses the runtime type from the JSON: a number becomes
         * Double (13 is read as 13.0), an object becomes a map, an array becomes a list, and null
         * stays null. Callers must check the type before casting.
         */
        private Object fMobile;
        private int fid;
        private int fparkdetailid;
        private int fuserid;
        private String fDetailtype;
        /**
         * Follows the same Object rules as fMobile.
         */
        private Object fHolderDetail;
        private String fStatus;
        private String ftype;
        private String fWeek;
        /**
         * Kept as the raw JSON string with no parsing or format check, as are the other DateTime
         * strings.
         */
        private String fStartDateTime;
        private String fEndDateTime;
        /**
         * An Object, unlike the other DateTime fields, so it follows the fMobile rules.
         */
        private Object fParkingEndDateTime;
        private String fSettingDateTime;
        /**
         * Held as text, so any arithmetic needs the caller to parse it first.
         */
        private String fcost;
        private String fremark;
        private String fValidEndDateTime;
        /**
         * Null when fCar is absent or null in the JSON.
         */
        private FCarBean fCar;
        /**
         * The JSON key must be "isHolidayUseSelf" with the is prefix, because Gson reads the field
         * name. The accessor names with a doubled "IsIs" follow the bean naming pattern and have
         * no effect on parsing.
         */
        private boolean isHolidayUseSelf;
        /**
         * Follows the Object rules of fMobile, so a JSON string arrives as String but a number
         * arrives as Double.
         */
        private Object strCarNumber;
        private boolean isShowCarNumber;
        private boolean isShowShare;
        private boolean isShowValidEndDateTime;

        /**
         * Parses the bare inner object with no surrounding result key. Passing the whole reply
         * here leaves every field at its default.
         */
        public static ResultBean objectFromData(String str) {

            return new Gson().fromJson(str, ResultBean.class);
        }

        public int getFLotID() {
            return fLotID;
        }

        public void setFLotID(int fLotID) {
            this.fLotID = fLotID;
        }

        public int getFParkID() {
            return fParkID;
        }

        public void setFParkID(int fParkID) {
            this.fParkID = fParkID;
        }

        public String getFname() {
            return fname;
        }

        public void setFname(String fname) {
            this.fname = fname;
        }

        public String getFnumber() {
            return fnumber;
        }

        public void setFnumber(String fnumber) {
            this.fnumber = fnumber;
        }

        public Object getFMobile() {
            return fMobile;
        }

        public void setFMobile(Object fMobile) {
            this.fMobile = fMobile;
        }

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public int getFparkdetailid() {
            return fparkdetailid;
        }

        public void setFparkdetailid(int fparkdetailid) {
            this.fparkdetailid = fparkdetailid;
        }

        public int getFuserid() {
            return fuserid;
        }

        public void setFuserid(int fuserid) {
            this.fuserid = fuserid;
        }

        public String getFDetailtype() {
            return fDetailtype;
        }

        public void setFDetailtype(String fDetailtype) {
            this.fDetailtype = fDetailtype;
        }

        public Object getFHolderDetail() {
            return fHolderDetail;
        }

        public void setFHolderDetail(Object fHolderDetail) {
            this.fHolderDetail = fHolderDetail;
        }

        public String getFStatus() {
            return fStatus;
        }

        public void setFStatus(String fStatus) {
            this.fStatus = fStatus;
        }

        public String getFtype() {
            return ftype;
        }

        public void setFtype(String ftype) {
            this.ftype = ftype;
        }

        public String getFWeek() {
            return fWeek;
        }

        public void setFWeek(String fWeek) {
            this.fWeek = fWeek;
        }

        public String getFStartDateTime() {
            return fStartDateTime;
        }

        public void setFStartDateTime(String fStartDateTime) {
            this.fStartDateTime = fStartDateTime;
        }

        public String getFEndDateTime() {
            return fEndDateTime;
        }

        public void setFEndDateTime(String fEndDateTime) {
            this.fEndDateTime = fEndDateTime;
        }

        public Object getFParkingEndDateTime() {
            return fParkingEndDateTime;
        }

        public void setFParkingEndDateTime(Object fParkingEndDateTime) {
            this.fParkingEndDateTime = fParkingEndDateTime;
        }

        public String getFSettingDateTime() {
            return fSettingDateTime;
        }

        public void setFSettingDateTime(String fSettingDateTime) {
            this.fSettingDateTime = fSettingDateTime;
        }

        public String getFcost() {
            return fcost;
        }

        public void setFcost(String fcost) {
            this.fcost = fcost;
        }

        public String getFremark() {
            return fremark;
        }

        public void setFremark(String fremark) {
            this.fremark = fremark;
        }

        public String getFValidEndDateTime() {
            return fValidEndDateTime;
        }

        public void setFValidEndDateTime(String fValidEndDateTime) {
            this.fValidEndDateTime = fValidEndDateTime;
        }

        public FCarBean getFCar() {
            return fCar;
        }

        public void setFCar(FCarBean fCar) {
            this.fCar = fCar;
        }

        /**
         * Returns false both when the JSON says false and when the key is missing.
         */
        public boolean isIsHolidayUseSelf() {
            return isHolidayUseSelf;
        }

        public void setIsHolidayUseSelf(boolean isHolidayUseSelf) {
            this.isHolidayUseSelf = isHolidayUseSelf;
        }

        public Object getStrCarNumber() {
            return strCarNumber;
        }

        public void setStrCarNumber(Object strCarNumber) {
            this.strCarNumber = strCarNumber;
        }

        public boolean isIsShowCarNumber() {
            return isShowCarNumber;
        }

        public void setIsShowCarNumber(boolean isShowCarNumber) {
            this.isShowCarNumber = isShowCarNumber;
        }

        public boolean isIsShowShare() {
            return isShowShare;
        }

        public void setIsShowShare(boolean isShowShare) {
            this.isShowShare = isShowShare;
        }

        public boolean isIsShowValidEndDateTime() {
            return isShowValidEndDateTime;
        }

        public void setIsShowValidEndDateTime(boolean isShowValidEndDateTime) {
            this.isShowValidEndDateTime = isShowValidEndDateTime;
        }

        /**
         * Maps the object under the fCar key.
         */
        public static class FCarBean {

            private String fPlate;
            /**
             * A JSON value with a fractional part or non-numeric text makes parsing throw rather
             * than truncate.
             */
            private int fCarID;
            private String fCarStatus;

            /**
             * Expects the car object alone. The same null and error rules as the outer
             * objectFromData apply.
             */
            public static FCarBean objectFromData(String str) {

                return new Gson().fromJson(str, FCarBean.class);
            }

            public String getFPlate() {
                return fPlate;
            }

            public void setFPlate(String fPlate) {
                this.fPlate = fPlate;
            }

            public int getFCarID() {
                return fCarID;
            }

            public void setFCarID(int fCarID) {
                this.fCarID = fCarID;
            }

            public String getFCarStatus() {
                return fCarStatus;
            }

            public void setFCarStatus(String fCarStatus) {
                this.fCarStatus = fCarStatus;
            }
        }
    }
}
