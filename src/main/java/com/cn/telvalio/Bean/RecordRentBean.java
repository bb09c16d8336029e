/*
 * Maps a JSON reply into plain objects with Gson. objectFromData parses the whole text into a
 * RecordRentBean holding two integers and a list of ResultBean records, each a flat set of fields
 * filled by name. Gson writes the fields directly by reflection and does not call the getters and
 * setters, which serve the code that reads or edits the result afterwards. No state is shared
 * between calls: each parse builds fresh objects, and a single record can also be parsed on its
 * own through ResultBean.objectFromData.
 */
package com.cn.telvalio.Bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Top level of the parsed reply. Its JSON object is read through the keys type, count and result,
 * matched case-sensitively against the field names, and Gson ignores any other keys.
 */
public class RecordRentBean {

    /**
     * Stays 0 both when the key is missing and when it holds JSON null, because Gson leaves
     * primitive fields untouched in those cases, so a 0 cannot be told apart from an absent value.
     */
    private int type;
    /**
     * Taken as sent; nothing in this class ties it to the size of result, so a reply with count 5
     * and three records keeps both values.
     */
    private int count;
    /**
     * Null when the key is missing or null, and an empty list for []. Gson reads the element type
     * ResultBean from the field's generic signature and builds each element through its own
     * reflective field mapping.
     */
    private List<ResultBean> result;

    /**
     * Builds a new Gson on every call and returns the filled bean. Null or empty input gives null
     * rather than an object, and malformed JSON or a value that cannot fit a field's type throws
     * JsonSyntaxException, so callers must handle both before touching the getters.
     */
    public static RecordRentBean objectFromData(String str) {

        return new Gson().fromJson(str, RecordRentBean.class);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Hands back the stored list itself, not a copy, so additions or removals by the caller change
     * this bean. Check for null first, since a reply without result leaves it unset.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show through
     * getResult.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One record of the list. It is a static nested class with an implicit no-argument
     * constructor, which lets Gson create instances without an enclosing RecordRentBean.
     */
    public static class ResultBean {

        /**
         * Each JSON key must equal a field name exactly, including case. Renaming a field here
         * silently stops that key from binding, while the getter keeps compiling.
         */
        private int fUserID;
        private String fMobile;
        private String fNickName;
        /**
         * Decimal values here are doubles, so sums carry binary rounding: 0.1 + 0.2 evaluates to
         * 0.30000000000000004. This matters if these values are added up or compared for equality.
         */
        private double fBalance;
        private double fScores;
        /**
         * The key bound here is the literal spelling fOweMoblie; a reply that sends any other
         * spelling leaves this field null.
         */
        private String fOweMoblie;
        private int fParkID;
        private int fParkingID;
        private String fOutParkingID;
        private int fparkdetailid;
        /**
         * Object-typed fields accept any JSON shape. With a default Gson, a string arrives as
         * String, a number as Double, an object as a LinkedTreeMap and an array as an ArrayList,
         * while null stays null, so readers must check the runtime type before casting.
         */
        private Object fCommentStar;
        private int fcarid;
        private String fName;
        private String faddress;
        private String fNumber;
        private Object fPreParkingID;
        private String fParkDetailOutID;
        private String fcarnumber;
        private String fCarHolderName;
        private String fCarHolderMobile;
        private String fCarRemark;
        /**
         * Date and time values are kept as the raw strings from the reply. Nothing here parses
         * them, so any ordering or arithmetic on them needs parsing by the caller.
         */
        private String fStartDateTime;
        private String fInDateTime;
        private String fEndDateTime;
        private String fParkingEndDateTime;
        private String fParkDetailEndDateTime;
        private String ftype;
        private String fParkingType;
        /**
         * An int field, so a JSON value like 1.5 here makes the whole parse fail, while a missing
         * key leaves 0.
         */
        private int fIsPay;
        private String fFrom;
        private String fAppId;
        private String fStartCountType;
        private String fPayType;
        private String fAutoEndTime;
        private String fLock;
        private Object fParkOutID;
        /**
         * Typed Object, like fInDateTime2 and the two out times below, so these carry whatever
         * JSON shape the reply holds, unlike the String-typed fInDateTime above.
         */
        private Object fInDateTime1;
        private Object fInDateTime2;
        private Object fOutDateTime1;
        private Object fOutDateTime2;
        private String fParkingInfoStatus;
        private String fGuidIn;
        private String fGuid;
        private String fStatus;
        /**
         * The five doubles from fOrderPayment to fOverTimeMoney are each read independently. No
         * field here is computed from another, so a total is never checked against its parts.
         */
        private double fOrderPayment;
        private double fTotalPayment;
        private double fPrePayment;
        private double fPayment;
        private double fOverTimeMoney;
        private String fOverTimeCharge;
        private String fCostCount;
        /**
         * Whole numbers only; it defaults to 0 when absent, the same value as a sent 0.
         */
        private int fFreeTime;
        private double fDiscount;
        private double fCardCodeMoney;
        private int fCardCodeID;
        private Object fCardCodeUseDateTime;
        private String fCardCodeType;
        private double fScore;
        private double fUserEarnCount;
        private int fCostChargeID;
        private Object fCardPageID;
        private String fGateCode;
        private String fInfo;
        private String fPlanePictures;
        private String fUrlParameter;
        private int fLessCodeCount;
        private String fTrace;
        /**
         * Coordinates as doubles. The key is fLongtitude as spelled here, and both coordinates
         * stay 0.0 when the reply omits them.
         */
        private double fLongtitude;
        private double fLatitude;
        private int fCardCodeCanUseID;
        private double fBigOwnerEarnCount;
        private double fKPEarnCount;
        /**
         * Starts with a capital G, unlike its neighbours, so the JSON key must be GateDoorCode
         * with that case. It is Object-typed and read the same way as the other Object fields.
         */
        private Object GateDoorCode;

        /**
         * Parses one record on its own, with the same null, empty and error behaviour as the outer
         * objectFromData, for text that holds a single object rather than the full reply.
         */
        public static ResultBean objectFromData(String str) {

            return new Gson().fromJson(str, ResultBean.class);
        }

        /**
         * The accessors only read or write the field. Gson does not call them, so renaming an
         * accessor changes no JSON binding, while renaming the field does.
         */
        public Object getGateDoorCode() {
            return GateDoorCode;
        }

        public void setGateDoorCode(Object GateDoorCode) {
            this.GateDoorCode = GateDoorCode;
        }

        public int getFUserID() {
            return fUserID;
        }

        public void setFUserID(int fUserID) {
            this.fUserID = fUserID;
        }

        public String getFMobile() {
            return fMobile;
        }

        public void setFMobile(String fMobile) {
            this.fMobile = fMobile;
        }

        public String getFNickName() {
            return fNickName;
        }

        public void setFNickName(String fNickName) {
            this.fNickName = fNickName;
        }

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

        public String getFOweMoblie() {
            return fOweMoblie;
        }

        public void setFOweMoblie(String fOweMoblie) {
            this.fOweMoblie = fOweMoblie;
        }

        public int getFParkID() {
            return fParkID;
        }

        public void setFParkID(int fParkID) {
            this.fParkID = fParkID;
        }

        public int getFParkingID() {
            return fParkingID;
        }

        public void setFParkingID(int fParkingID) {
            this.fParkingID = fParkingID;
        }

        public String getFOutParkingID() {
            return fOutParkingID;
        }

        public void setFOutParkingID(String fOutParkingID) {
            this.fOutParkingID = fOutParkingID;
        }

        /**
         * The field is all lower case, so this binds the key fparkdetailid, not the fParkDetailID
         * key used by RecordShareBean's record.
         */
        public int getFparkdetailid() {
            return fparkdetailid;
        }

        public void setFparkdetailid(int fparkdetailid) {
            this.fparkdetailid = fparkdetailid;
        }

        public Object getFCommentStar() {
            return fCommentStar;
        }

        public void setFCommentStar(Object fCommentStar) {
            this.fCommentStar = fCommentStar;
        }

        /**
         * Binds the lower-case key fcarid; it is zero when absent.
         */
        public int getFcarid() {
            return fcarid;
        }

        public void setFcarid(int fcarid) {
            this.fcarid = fcarid;
        }

        public String getFName() {
            return fName;
        }

        public void setFName(String fName) {
            this.fName = fName;
        }

        public String getFaddress() {
            return faddress;
        }

        public void setFaddress(String faddress) {
            this.faddress = faddress;
        }

        public String getFNumber() {
            return fNumber;
        }

        public void setFNumber(String fNumber) {
            this.fNumber = fNumber;
        }

        public Object getFPreParkingID() {
            return fPreParkingID;
        }

        public void setFPreParkingID(Object fPreParkingID) {
            this.fPreParkingID = fPreParkingID;
        }

        public String getFParkDetailOutID() {
            return fParkDetailOutID;
        }

        public void setFParkDetailOutID(String fParkDetailOutID) {
            this.fParkDetailOutID = fParkDetailOutID;
        }

        /**
         * Binds the lower-case key fcarnumber, separate from fNumber above.
         */
        public String getFcarnumber() {
            return fcarnumber;
        }

        public void setFcarnumber(String fcarnumber) {
            this.fcarnumber = fcarnumber;
        }

        public String getFCarHolderName() {
            return fCarHolderName;
        }

        public void setFCarHolderName(String fCarHolderName) {
            this.fCarHolderName = fCarHolderName;
        }

        public String getFCarHolderMobile() {
            return fCarHolderMobile;
        }

        public void setFCarHolderMobile(String fCarHolderMobile) {
            this.fCarHolderMobile = fCarHolderMobile;
        }

        public String getFCarRemark() {
            return fCarRemark;
        }

        public void setFCarRemark(String fCarRemark) {
            this.fCarRemark = fCarRemark;
        }

        public String getFStartDateTime() {
            return fStartDateTime;
        }

        public void setFStartDateTime(String fStartDateTime) {
            this.fStartDateTime = fStartDateTime;
        }

        public String getFInDateTime() {
            return fInDateTime;
        }

        public void setFInDateTime(String fInDateTime) {
            this.fInDateTime = fInDateTime;
        }

        public String getFEndDateTime() {
            return fEndDateTime;
        }

        public void setFEndDateTime(String fEndDateTime) {
            this.fEndDateTime = fEndDateTime;
        }

        public String getFParkingEndDateTime() {
            return fParkingEndDateTime;
        }

        public void setFParkingEndDateTime(String fParkingEndDateTime) {
            this.fParkingEndDateTime = fParkingEndDateTime;
        }

        public String getFParkDetailEndDateTime() {
            return fParkDetailEndDateTime;
        }

        public void setFParkDetailEndDateTime(String fParkDetailEndDateTime) {
            this.fParkDetailEndDateTime = fParkDetailEndDateTime;
        }

        /**
         * Binds the key ftype, distinct from fParkingType below; both are free text with no
         * checked set of values.
         */
        public String getFtype() {
            return ftype;
        }

        public void setFtype(String ftype) {
            this.ftype = ftype;
        }

        public String getFParkingType() {
            return fParkingType;
        }

        public void setFParkingType(String fParkingType) {
            this.fParkingType = fParkingType;
        }

        public int getFIsPay() {
            return fIsPay;
        }

        public void setFIsPay(int fIsPay) {
            this.fIsPay = fIsPay;
        }

        public String getFFrom() {
            return fFrom;
        }

        public void setFFrom(String fFrom) {
            this.fFrom = fFrom;
        }

        public String getFAppId() {
            return fAppId;
        }

        public void setFAppId(String fAppId) {
            this.fAppId = fAppId;
        }

        public String getFStartCountType() {
            return fStartCountType;
        }

        public void setFStartCountType(String fStartCountType) {
            this.fStartCountType = fStartCountType;
        }

        public String getFPayType() {
            return fPayType;
        }

        public void setFPayType(String fPayType) {
            this.fPayType = fPayType;
        }

        public String getFAutoEndTime() {
            return fAutoEndTime;
        }

        public void setFAutoEndTime(String fAutoEndTime) {
            this.fAutoEndTime = fAutoEndTime;
        }

        public String getFLock() {
            return fLock;
        }

        public void setFLock(String fLock) {
            this.fLock = fLock;
        }

        /**
         * Returns the raw parsed value, which may be null, a String, a Double, a map or a list, so
         * callers test instanceof before use.
         */
        public Object getFParkOutID() {
            return fParkOutID;
        }

        public void setFParkOutID(Object fParkOutID) {
            this.fParkOutID = fParkOutID;
        }

        public Object getFInDateTime1() {
            return fInDateTime1;
        }

        public void setFInDateTime1(Object fInDateTime1) {
            this.fInDateTime1 = fInDateTime1;
        }

        public Object getFInDateTime2() {
            return fInDateTime2;
        }

        public void setFInDateTime2(Object fInDateTime2) {
            this.fInDateTime2 = fInDateTime2;
        }

        public Object getFOutDateTime1() {
            return fOutDateTime1;
        }

        public void setFOutDateTime1(Object fOutDateTime1) {
            this.fOutDateTime1 = fOutDateTime1;
        }

        public Object getFOutDateTime2() {
            return fOutDateTime2;
        }

        public void setFOutDateTime2(Object fOutDateTime2) {
            this.fOutDateTime2 = fOutDateTime2;
        }

        public String getFParkingInfoStatus() {
            return fParkingInfoStatus;
        }

        public void setFParkingInfoStatus(String fParkingInfoStatus) {
            this.fParkingInfoStatus = fParkingInfoStatus;
        }

        public String getFGuidIn() {
            return fGuidIn;
        }

        public void setFGuidIn(String fGuidIn) {
            this.fGuidIn = fGuidIn;
        }

        public String getFGuid() {
            return fGuid;
        }

        public void setFGuid(String fGuid) {
            this.fGuid = fGuid;
        }

        public String getFStatus() {
            return fStatus;
        }

        public void setFStatus(String fStatus) {
            this.fStatus = fStatus;
        }

        public double getFOrderPayment() {
            return fOrderPayment;
        }

        public void setFOrderPayment(double fOrderPayment) {
            this.fOrderPayment = fOrderPayment;
        }

        public double getFTotalPayment() {
            return fTotalPayment;
        }

        public void setFTotalPayment(double fTotalPayment) {
            this.fTotalPayment = fTotalPayment;
        }

        public double getFPrePayment() {
            return fPrePayment;
        }

        public void setFPrePayment(double fPrePayment) {
            this.fPrePayment = fPrePayment;
        }

        public double getFPayment() {
            return fPayment;
        }

        public void setFPayment(double fPayment) {
            this.fPayment = fPayment;
        }

        public double getFOverTimeMoney() {
            return fOverTimeMoney;
        }

        public void setFOverTimeMoney(double fOverTimeMoney) {
            this.fOverTimeMoney = fOverTimeMoney;
        }

        public String getFOverTimeCharge() {
            return fOverTimeCharge;
        }

        public void setFOverTimeCharge(String fOverTimeCharge) {
            this.fOverTimeCharge = fOverTimeCharge;
        }

        public String getFCostCount() {
            return fCostCount;
        }

        public void setFCostCount(String fCostCount) {
            this.fCostCount = fCostCount;
        }

        public int getFFreeTime() {
            return fFreeTime;
        }

        public void setFFreeTime(int fFreeTime) {
            this.fFreeTime = fFreeTime;
        }

        public double getFDiscount() {
            return fDiscount;
        }

        public void setFDiscount(double fDiscount) {
            this.fDiscount = fDiscount;
        }

        public double getFCardCodeMoney() {
            return fCardCodeMoney;
        }

        public void setFCardCodeMoney(double fCardCodeMoney) {
            this.fCardCodeMoney = fCardCodeMoney;
        }

        /**
         * Zero both when no code is sent and when the reply sends 0, so a zero here cannot signal
         * absence.
         */
        public int getFCardCodeID() {
            return fCardCodeID;
        }

        public void setFCardCodeID(int fCardCodeID) {
            this.fCardCodeID = fCardCodeID;
        }

        public Object getFCardCodeUseDateTime() {
            return fCardCodeUseDateTime;
        }

        public void setFCardCodeUseDateTime(Object fCardCodeUseDateTime) {
            this.fCardCodeUseDateTime = fCardCodeUseDateTime;
        }

        public String getFCardCodeType() {
            return fCardCodeType;
        }

        public void setFCardCodeType(String fCardCodeType) {
            this.fCardCodeType = fCardCodeType;
        }

        public double getFScore() {
            return fScore;
        }

        public void setFScore(double fScore) {
            this.fScore = fScore;
        }

        public double getFUserEarnCount() {
            return fUserEarnCount;
        }

        public void setFUserEarnCount(double fUserEarnCount) {
            this.fUserEarnCount = fUserEarnCount;
        }

        public int getFCostChargeID() {
            return fCostChargeID;
        }

        public void setFCostChargeID(int fCostChargeID) {
            this.fCostChargeID = fCostChargeID;
        }

        public Object getFCardPageID() {
            return fCardPageID;
        }

        public void setFCardPageID(Object fCardPageID) {
            this.fCardPageID = fCardPageID;
        }

        public String getFGateCode() {
            return fGateCode;
        }

        public void setFGateCode(String fGateCode) {
            this.fGateCode = fGateCode;
        }

        public String getFInfo() {
            return fInfo;
        }

        public void setFInfo(String fInfo) {
            this.fInfo = fInfo;
        }

        /**
         * Held as a single String exactly as sent; any structure inside it is left to callers.
         */
        public String getFPlanePictures() {
            return fPlanePictures;
        }

        public void setFPlanePictures(String fPlanePictures) {
            this.fPlanePictures = fPlanePictures;
        }

        public String getFUrlParameter() {
            return fUrlParameter;
        }

        public void setFUrlParameter(String fUrlParameter) {
            this.fUrlParameter = fUrlParameter;
        }

        public int getFLessCodeCount() {
            return fLessCodeCount;
        }

        public void setFLessCodeCount(int fLessCodeCount) {
            this.fLessCodeCount = fLessCodeCount;
        }

        public String getFTrace() {
            return fTrace;
        }

        public void setFTrace(String fTrace) {
            this.fTrace = fTrace;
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

        public int getFCardCodeCanUseID() {
            return fCardCodeCanUseID;
        }

        public void setFCardCodeCanUseID(int fCardCodeCanUseID) {
            this.fCardCodeCanUseID = fCardCodeCanUseID;
        }

        public double getFBigOwnerEarnCount() {
            return fBigOwnerEarnCount;
        }

        public void setFBigOwnerEarnCount(double fBigOwnerEarnCount) {
            this.fBigOwnerEarnCount = fBigOwnerEarnCount;
        }

        /**
         * Last accessor pair. Adding a field means adding a field name that matches its JSON key,
         * and accessors only if other code needs them.
         */
        public double getFKPEarnCount() {
            return fKPEarnCount;
        }

        public void setFKPEarnCount(double fKPEarnCount) {
            this.fKPEarnCount = fKPEarnCount;
        }
    }
}
