/*
 * Turns a JSON document into a tree of plain data holders using Gson, and exposes every value
 * through getters and setters. The outer objectFromData parses the whole document. Gson then fills
 * the nested objects and lists (ParkResultBean, ChargeListResultBean, Result1Bean,
 * IsUserPreParkingCarResultBean, ParkPicturesBean, ResultBean) by reflecting on the field
 * declarations, so each field name must equal its JSON key exactly, case included. Each nested
 * type also has its own objectFromData for parsing a lone fragment. Nothing is checked after
 * parsing: an absent key leaves the Java default, and every parse builds a fresh Gson instance
 * with no static state kept between calls.
 */
package com.cn.telvalio.Bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the parsed tree. Gson creates it through the implicit no-argument constructor and writes
 * the private fields directly, without calling the setters. Renaming a field therefore changes
 * which JSON key is read, while renaming a getter or setter only affects Java callers.
 */
public class ParkInfoBean {

    /**
     * Read from a JSON array into an ArrayList of ChargeListResultBean, built from the declared
     * generic type. A missing key or JSON null leaves this null, while [] gives an empty list, so
     * callers must handle both cases.
     */
    private List<ChargeListResultBean> chargeListResult;
    /**
     * Must arrive under the key dHelpParkingDiscount, with the lowercase d. A missing key leaves
     * 0.0, so an absent value and a real zero look the same after parsing.
     */
    private double dHelpParkingDiscount;
    private double dMinBalance;
    /**
     * Both boolean fields stay false when their key is missing. If the JSON sends a string instead
     * of a boolean, Gson applies Boolean.parseBoolean, so "true" gives true and any other text
     * gives false.
     */
    private boolean isCollectionParkResult;
    private boolean isFirstParkingResult;
    /**
     * Declared as Object, so Gson's generic adapter decides the runtime type. A JSON object
     * becomes a Map, an array a List, a number a Double, text a String and a boolean a Boolean.
     * Callers have to test with instanceof before casting.
     */
    private Object fpSignResult;
    /**
     * A single nested JSON object, not a list. It stays null when the key is absent.
     */
    private IsUserPreParkingCarResultBean isUserPreParkingCarResult;
    /**
     * These five values are kept as text even when their names look like flags. A JSON boolean or
     * number sent for any of them is stored as its literal text, for example true becomes "true"
     * and 1 becomes "1", so callers must compare strings.
     */
    private String disCountResult;
    private String parkTipsResult;
    private String isPreParkingResult;
    private String isUserPreParkingResult;
    private String isSubPreBooking;
    private String parkInfoUrl;
    /**
     * One nested charge object. Its type has the same fields as ChargeListResultBean but is a
     * separate class, so it is parsed independently of the chargeListResult array.
     */
    private Result1Bean result1;
    /**
     * Array of ResultBean entries. Of all the element types here, only ResultBean implements
     * Serializable.
     */
    private List<ResultBean> result;
    private ParkResultBean parkResult;
    /**
     * Parsed as a list of name/url pairs. It is independent of the fPictures text inside
     * ParkResultBean; Gson does not relate the two.
     */
    private List<ParkPicturesBean> parkPictures;

    public Result1Bean getResult1() {
        return result1;
    }

    public void setResult1(Result1Bean result1) {
        this.result1 = result1;
    }

    public ParkResultBean getParkResult() {
        return parkResult;
    }

    public void setParkResult(ParkResultBean parkResult) {
        this.parkResult = parkResult;
    }

    public String getParkInfoUrl() {
        return parkInfoUrl;
    }

    public void setParkInfoUrl(String parkInfoUrl) {
        this.parkInfoUrl = parkInfoUrl;
    }

    public String getDisCountResult() {
        return disCountResult;
    }

    public void setDisCountResult(String disCountResult) {
        this.disCountResult = disCountResult;
    }

    public String getParkTipsResult() {
        return parkTipsResult;
    }

    public void setParkTipsResult(String parkTipsResult) {
        this.parkTipsResult = parkTipsResult;
    }

    public String getIsPreParkingResult() {
        return isPreParkingResult;
    }

    public void setIsPreParkingResult(String isPreParkingResult) {
        this.isPreParkingResult = isPreParkingResult;
    }

    public String getIsUserPreParkingResult() {
        return isUserPreParkingResult;
    }

    public void setIsUserPreParkingResult(String isUserPreParkingResult) {
        this.isUserPreParkingResult = isUserPreParkingResult;
    }

    public String getIsSubPreBooking() {
        return isSubPreBooking;
    }

    public void setIsSubPreBooking(String isSubPreBooking) {
        this.isSubPreBooking = isSubPreBooking;
    }

    /**
     * Getter names capitalise the first letter of the field (dMinBalance becomes getDMinBalance).
     * Gson never uses these methods, so the naming only matters to Java callers.
     */
    public double getDMinBalance() {
        return dMinBalance;

    }

    public void setDMinBalance(double dMinBalance) {
        this.dMinBalance = dMinBalance;
    }

    /**
     * The boolean getter prefixes "is" to a field that already starts with "is", which yields
     * isIsCollectionParkResult. Callers must use this exact name.
     */
    public boolean isIsCollectionParkResult() {
        return isCollectionParkResult;
    }

    public void setIsCollectionParkResult(boolean isCollectionParkResult) {
        this.isCollectionParkResult = isCollectionParkResult;
    }

    public boolean isIsFirstParkingResult() {
        return isFirstParkingResult;
    }

    public void setIsFirstParkingResult(boolean isFirstParkingResult) {
        this.isFirstParkingResult = isFirstParkingResult;
    }

    /**
     * Returns whatever Java type Gson chose for the raw value (see the field), or null if the key
     * was absent.
     */
    public Object getFpSignResult() {
        return fpSignResult;
    }

    public void setFpSignResult(Object fpSignResult) {
        this.fpSignResult = fpSignResult;
    }

    public IsUserPreParkingCarResultBean getIsUserPreParkingCarResult() {
        return isUserPreParkingCarResult;
    }

    public void setIsUserPreParkingCarResult(IsUserPreParkingCarResultBean isUserPreParkingCarResult) {
        this.isUserPreParkingCarResult = isUserPreParkingCarResult;
    }

    public double getDHelpParkingDiscount() {
        return dHelpParkingDiscount;
    }

    public void setDHelpParkingDiscount(double dHelpParkingDiscount) {
        this.dHelpParkingDiscount = dHelpParkingDiscount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this bean. It
     * is null when the JSON had no result key.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public List<ChargeListResultBean> getChargeListResult() {
        return chargeListResult;
    }

    public void setChargeListResult(List<ChargeListResultBean> chargeListResult) {
        this.chargeListResult = chargeListResult;
    }

    public List<ParkPicturesBean> getParkPictures() {
        return parkPictures;
    }

    public void setParkPictures(List<ParkPicturesBean> parkPictures) {
        this.parkPictures = parkPictures;
    }

    /**
     * Gson.fromJson returns null for null or empty input and ignores JSON keys that have no
     * matching field. It throws JsonSyntaxException on malformed text or a value that cannot fit
     * its field. For example, 3.5 sent for an int such as fid fails, because the fraction would be
     * lost.
     */
    public static ParkInfoBean objectFromData(String str){
        return new Gson().fromJson(str,ParkInfoBean.class);

    }

    /**
     * One nested JSON object. Coordinates are held as doubles, counts as ints and the other values
     * as text, each filled straight from the key of the same name.
     */
    public static class ParkResultBean {

        /**
         * Like every int field in this file, fid and fCompanyID read as 0 when missing, so 0
         * cannot be told apart from an absent value. A number outside the int range makes the
         * parse throw.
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
        /**
         * Each of these three holds a single JSON string, whatever it contains. Splitting or
         * decoding that text is left to callers.
         */
        private String fPictures;
        private String fPlanePictures;
        private String fArroundPictures;
        private String fQRCodeUrl;
        /**
         * All three counts are independent ints taken from the JSON as they are. Parsing does not
         * check any relation between them.
         */
        private int fParkNumber;
        private int fShareParkNumber;
        private int fFreeParkNumber;
        /**
         * The key must be spelled exactly as this field is, fLongtitude. The plain, In and Out
         * coordinate pairs each default to 0.0 when missing, so a pair reading 0.0, 0.0 may simply
         * mean the JSON omitted it.
         */
        private double fLongtitude;
        private double fLatitude;
        private String fMark;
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
         * Filled only from the JSON; nothing in this class computes it. Without the key it stays
         * 0.0.
         */
        private double fDistant;

        /**
         * 到停车场的距离
         */
        public double getFDistant() {
            return fDistant;
        }

        public void setFDistant(double fDistant) {
            this.fDistant = fDistant;
        }

        public String getFParkTypeNo() {
            return fParkTypeNo;
        }

        public void setFParkTypeNo(String fParkTypeNo) {
            this.fParkTypeNo = fParkTypeNo;
        }

        /**
         * Parses a lone object of this shape under the same Gson rules as the outer parser,
         * returning null for null or empty input. The result is not attached to any ParkInfoBean.
         */
        public static ParkResultBean objectFromData(String str){
            return new Gson().fromJson(str,ParkResultBean.class);
        }


        public String getFLabel() {
            return fLabel;
        }

        public void setFLabel(String fLabel) {
            this.fLabel = fLabel;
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
    }

    /**
     * Element type of chargeListResult. It has the same fourteen fields as Result1Bean, so JSON
     * shaped for one parses into the other, but an edit to one class is not reflected in the
     * other.
     */
    public static class ChargeListResultBean {

        private int fid;
        private String fName;
        /**
         * fCycle must be a whole number or the parse throws, while fCycleCost accepts fractions.
         * Both default to 0 when missing.
         */
        private int fCycle;
        private double fCycleCost;
        /**
         * Kept as raw text; Gson does no date parsing here. Any format conversion is up to
         * callers.
         */
        private String fStartCountTime;
        private String fType;
        private int fParkOrDetailID;
        private String fStatus;
        /**
         * These three are declared as Object, so Gson stores a Map, List, Double, String, Boolean
         * or null depending on the JSON. A number arrives as a Double, for example 30 becomes
         * 30.0.
         */
        private Object fSettingTime;
        private Object fFreeTime;
        /**
         * Stored as text, unlike the numeric fCycleCost. A JSON number sent here is kept as its
         * literal digits, for example 5 becomes "5".
         */
        private String fFreeMoney;
        private String fChargeType;
        private Object fValidStartDateTime;
        private String fRemark;

        /**
         * Parses one charge entry on its own. It behaves like the outer objectFromData: null for
         * null or empty input, JsonSyntaxException on bad JSON.
         */
        public static ChargeListResultBean objectFromData(String str){
            return new Gson().fromJson(str,ChargeListResultBean.class);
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

        public Object getFSettingTime() {
            return fSettingTime;
        }

        public void setFSettingTime(Object fSettingTime) {
            this.fSettingTime = fSettingTime;
        }

        public Object getFFreeTime() {
            return fFreeTime;
        }

        public void setFFreeTime(Object fFreeTime) {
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

    /**
     * Holds a single nested object with one int and one text value. The int is read from the key
     * iCarID, with a lowercase i, and is 0 when missing.
     */
    public static class IsUserPreParkingCarResultBean {

        private int iCarID;
        private String fCarNumber;

        public static IsUserPreParkingCarResultBean objectFromData(String str){
            return new Gson().fromJson(str,IsUserPreParkingCarResultBean.class);
        }

        public int getICarID() {
            return iCarID;
        }

        public void setICarID(int iCarID) {
            this.iCarID = iCarID;
        }

        public String getFCarNumber() {
            return fCarNumber;
        }

        public void setFCarNumber(String fCarNumber) {
            this.fCarNumber = fCarNumber;
        }
    }

    /**
     * Element type of parkPictures. Both fields are plain strings and stay null when their key is
     * absent.
     */
    public static class ParkPicturesBean {

        private String fName;
        private String fUrl;

        /**
         * Parses one picture entry on its own. The declaration order of the fields and getters has
         * no effect on how Gson matches keys.
         */
        public static ParkPicturesBean objectFromData(String str){
            return new Gson().fromJson(str,ParkPicturesBean.class);
        }


        public String getFUrl() {
            return fUrl;
        }

        public void setFUrl(String fUrl) {
            this.fUrl = fUrl;
        }

        public String getFName() {
            return fName;
        }

        public void setFName(String fName) {
            this.fName = fName;
        }
    }


    /**
     * Same field set as ChargeListResultBean, declared as a separate class so it can change on its
     * own. It is used only for the single result1 object.
     */
    public static class Result1Bean {

        private int fid;
        private String fName;
        private int fCycle;
        private double fCycleCost;
        private String fStartCountTime;
        private String fType;
        private int fParkOrDetailID;
        private String fStatus;
        /**
         * Object-typed like their counterparts in ChargeListResultBean, so a JSON number here also
         * becomes a Double.
         */
        private Object fSettingTime;
        private Object fFreeTime;
        private String fFreeMoney;
        private String fChargeType;
        private Object fValidStartDateTime;
        private String fRemark;


        /**
         * Parses a standalone object of this shape. Because the fields match ChargeListResultBean,
         * the same JSON text is accepted by either parser.
         */
        public static Result1Bean objectFromData(String str){
            return new Gson().fromJson(str,Result1Bean.class);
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

        public Object getFSettingTime() {
            return fSettingTime;
        }

        public void setFSettingTime(Object fSettingTime) {
            this.fSettingTime = fSettingTime;
        }

        public Object getFFreeTime() {
            return fFreeTime;
        }

        public void setFFreeTime(Object fFreeTime) {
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

    /**
     * Implements Serializable, and all of its fields are primitives or Strings, so an instance can
     * be written with Java serialization on its own. ParkInfoBean does not implement Serializable,
     * so serializing the whole tree through ObjectOutputStream would throw
     * NotSerializableException.
     */
    public static class ResultBean implements Serializable {

        /**
         * The key here is fID with a capital ID, unlike fid in the other types. Gson matches keys
         * case-sensitively, so JSON sending fid leaves this at 0.
         */
        private int fID;
        private int fParkID;
        private int fParkDetailGroupID;
        private String fPreParkingID;
        private String fNumber;
        private String fParkingEndDateTime;
        private String fShowParkingEndDateTime;
        private String fCostType;
        /**
         * fMinCost is kept as text, while fMaxCost is a double. For fMaxCost, a quoted numeric
         * string such as "12.5" still parses to 12.5, but non-numeric text makes the parse throw.
         */
        private String fMinCost;
        private double fMaxCost;
        private String fPicture;
        private String fDescription;
        private String fHolderRemark;
        private String fRemark;
        private String fType;
        /**
         * Must be an integer; it defaults to 0 when missing.
         */
        private int fLevel;
        private String fShareStartDateTime;
        /**
         * fname and faddress are lowercase and are separate keys from fName in the other types.
         * JSON sending fName here is ignored and leaves fname null.
         */
        private String fname;
        private String faddress;

        /**
         * Parses a single result entry. The returned object can then be serialized on its own,
         * since this class implements Serializable.
         */
        public static ResultBean objectFromData(String str){
            return new Gson().fromJson(str,ResultBean.class);
        }


        /**
         * Getter for the capital-ID field, named getFID. It is unrelated to getFid in the other
         * classes, which read the lowercase fid key.
         */
        public int getFID() {
            return fID;
        }

        public void setFID(int fID) {
            this.fID = fID;
        }

        public int getFParkID() {
            return fParkID;
        }

        public void setFParkID(int fParkID) {
            this.fParkID = fParkID;
        }

        public int getFParkDetailGroupID() {
            return fParkDetailGroupID;
        }

        public void setFParkDetailGroupID(int fParkDetailGroupID) {
            this.fParkDetailGroupID = fParkDetailGroupID;
        }

        public String getFPreParkingID() {
            return fPreParkingID;
        }

        public void setFPreParkingID(String fPreParkingID) {
            this.fPreParkingID = fPreParkingID;
        }

        public String getFNumber() {
            return fNumber;
        }

        public void setFNumber(String fNumber) {
            this.fNumber = fNumber;
        }

        public String getFParkingEndDateTime() {
            return fParkingEndDateTime;
        }

        public void setFParkingEndDateTime(String fParkingEndDateTime) {
            this.fParkingEndDateTime = fParkingEndDateTime;
        }

        public String getFShowParkingEndDateTime() {
            return fShowParkingEndDateTime;
        }

        public void setFShowParkingEndDateTime(String fShowParkingEndDateTime) {
            this.fShowParkingEndDateTime = fShowParkingEndDateTime;
        }

        public String getFCostType() {
            return fCostType;
        }

        public void setFCostType(String fCostType) {
            this.fCostType = fCostType;
        }

        public String getFMinCost() {
            return fMinCost;
        }

        public void setFMinCost(String fMinCost) {
            this.fMinCost = fMinCost;
        }

        public double getFMaxCost() {
            return fMaxCost;
        }

        public void setFMaxCost(double fMaxCost) {
            this.fMaxCost = fMaxCost;
        }

        public String getFPicture() {
            return fPicture;
        }

        public void setFPicture(String fPicture) {
            this.fPicture = fPicture;
        }

        public String getFDescription() {
            return fDescription;
        }

        public void setFDescription(String fDescription) {
            this.fDescription = fDescription;
        }

        public String getFHolderRemark() {
            return fHolderRemark;
        }

        public void setFHolderRemark(String fHolderRemark) {
            this.fHolderRemark = fHolderRemark;
        }

        public String getFRemark() {
            return fRemark;
        }

        public void setFRemark(String fRemark) {
            this.fRemark = fRemark;
        }

        public String getFType() {
            return fType;
        }

        public void setFType(String fType) {
            this.fType = fType;
        }

        public int getFLevel() {
            return fLevel;
        }

        public void setFLevel(int fLevel) {
            this.fLevel = fLevel;
        }

        public String getFShareStartDateTime() {
            return fShareStartDateTime;
        }

        public void setFShareStartDateTime(String fShareStartDateTime) {
            this.fShareStartDateTime = fShareStartDateTime;
        }

        /**
         * Getter names here follow the lowercase fields, giving getFname and getFaddress, not
         * getFName and getFAddress as in the other classes.
         */
        public String getFname() {
            return fname;
        }

        public void setFname(String fname) {
            this.fname = fname;
        }

        public String getFaddress() {
            return faddress;
        }

        public void setFaddress(String faddress) {
            this.faddress = faddress;
        }
    }
}
