/*
 * Maps a reply with two lists and three scalars onto Serializable objects through Gson. The result
 * list holds ResultBean records, each with an optional FCarBean; result1 holds Result1Bean
 * records; type, result2 and result3 sit at the top level. Gson fills everything by matching keys
 * to field names. Implementing Serializable lets the whole tree be written with Java
 * serialization, which reaches the nested beans through their fields. Nothing here pairs an entry
 * in result with one in result1.
 */
package com.cn.telvalio.Bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization needs every non-transient field value to be Serializable at run time,
 * including whatever Gson placed in ResultBean's Object fields. With no serialVersionUID declared,
 * the JVM derives one from the class shape, so adding or removing fields changes it.
 */
public class ShareParkingLotBean implements Serializable {


    private int type;
    /**
     * Doubles that read 0.0 when their keys are absent. Nothing here derives them from the lists.
     */
    private double result2;
    private double result3;
    /**
     * Each list is null when its key is missing, and the two lists may differ in length.
     */
    private List<ResultBean> result;
    private List<Result1Bean> result1;

    /**
     * Returns null for a null or empty string and throws JsonSyntaxException for malformed JSON or
     * mistyped values.
     */
    public static ShareParkingLotBean objectFromData(String str) {

        return new Gson().fromJson(str, ShareParkingLotBean.class);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getResult2() {
        return result2;
    }

    public void setResult2(double result2) {
        this.result2 = result2;
    }

    public double getResult3() {
        return result3;
    }

    public void setResult3(double result3) {
        this.result3 = result3;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public List<Result1Bean> getResult1() {
        return result1;
    }

    public void setResult1(List<Result1Bean> result1) {
        this.result1 = result1;
    }

    /**
     * One record in result. Gson sets its fields by name, so the unusual getter order and isIs...
     * getter names have no effect on parsing.
     */
    public static class ResultBean implements Serializable{

        private int fid;
        private int fparkdetailid;
        private int fParkID;
        private int fLotID;
        private String fname;
        private String fnumber;
        /**
         * fMobile, fHolderDetail, fParkingEndDateTime, fcost and strCarNumber are typed Object, so
         * their runtime type follows the JSON. For example, {"fcost":12} makes getFcost() return
         * the Double 12.0, while a quoted value gives a String.
         */
        private Object fMobile;
        private int fuserid;
        private String fDetailtype;
        private Object fHolderDetail;
        private String fStatus;
        private String ftype;
        private String fWeek;
        /**
         * The week, start, end, setting and validity times are raw strings from the reply; nothing
         * here parses them.
         */
        private String fStartDateTime;
        private String fEndDateTime;
        private Object fParkingEndDateTime;
        private String fSettingDateTime;
        private Object fcost;
        private String fremark;
        private String fValidEndDateTime;
        /**
         * The JSON keys include the is prefix (isHolidayUseSelf, isShowValidEndDateTime,
         * isShowCarNumber, isShowShare), and each reads false when absent. The getters add a
         * second is, as in isIsShowShare().
         */
        private boolean isHolidayUseSelf;
        private boolean isShowValidEndDateTime;
        private boolean isShowCarNumber;
        private boolean isShowShare;
        /**
         * Null when the record has no fCar object, so getFCar().getFPlate() needs a null check
         * first.
         */
        private FCarBean fCar;
        private Object strCarNumber;

        public static ResultBean objectFromData(String str) {

            return new Gson().fromJson(str, ResultBean.class);
        }

        public int getFparkdetailid() {
            return fparkdetailid;
        }

        public void setFparkdetailid(int fparkdetailid) {
            this.fparkdetailid = fparkdetailid;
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

        public boolean isIsHolidayUseSelf() {
            return isHolidayUseSelf;
        }

        public void setIsHolidayUseSelf(boolean isHolidayUseSelf) {
            this.isHolidayUseSelf = isHolidayUseSelf;
        }

        public boolean isIsShowValidEndDateTime() {
            return isShowValidEndDateTime;
        }

        public void setIsShowValidEndDateTime(boolean isShowValidEndDateTime) {
            this.isShowValidEndDateTime = isShowValidEndDateTime;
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

        public Object getFcost() {
            return fcost;
        }

        public void setFcost(Object fcost) {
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

        public Object getStrCarNumber() {
            return strCarNumber;
        }

        public void setStrCarNumber(Object strCarNumber) {
            this.strCarNumber = strCarNumber;
        }

        /**
         * The car attached to a record, read from the keys fCarID, fPlate and fCarStatus. fCarID
         * is 0 when absent.
         */
        public static class FCarBean implements Serializable {

            private int fCarID;
            private String fPlate;
            private String fCarStatus;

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

    /**
     * One record in result1, made only of strings, each null when its key is missing.
     */
    public static class Result1Bean implements Serializable {

        private String fParkName;
        private String fLotNumber;
        /**
         * The picture fields keep the reply's raw string; nothing here splits it into separate
         * entries.
         */
        private String fOwnerPics;
        private String fDetailPics;
        private String fType;
        private String fCreateDateTime;

        public static Result1Bean objectFromData(String str) {

            return new Gson().fromJson(str, Result1Bean.class);
        }

        public String getFParkName() {
            return fParkName;
        }

        public void setFParkName(String fParkName) {
            this.fParkName = fParkName;
        }

        public String getFLotNumber() {
            return fLotNumber;
        }

        public void setFLotNumber(String fLotNumber) {
            this.fLotNumber = fLotNumber;
        }

        public String getFOwnerPics() {
            return fOwnerPics;
        }

        public void setFOwnerPics(String fOwnerPics) {
            this.fOwnerPics = fOwnerPics;
        }

        public String getFDetailPics() {
            return fDetailPics;
        }

        public void setFDetailPics(String fDetailPics) {
            this.fDetailPics = fDetailPics;
        }

        public String getFType() {
            return fType;
        }

        public void setFType(String fType) {
            this.fType = fType;
        }

        public String getFCreateDateTime() {
            return fCreateDateTime;
        }

        public void setFCreateDateTime(String fCreateDateTime) {
            this.fCreateDateTime = fCreateDateTime;
        }
    }
}
