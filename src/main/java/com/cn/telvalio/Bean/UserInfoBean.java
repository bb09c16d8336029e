/*
 * Maps one JSON reply about a user into a tree of plain objects: a type code and result string, a
 * user record, an integer cardResult, an FpSignResultBean record, and lists of park and car
 * records. One objectFromData call on the outer class has Gson build the whole tree, reading each
 * nested JSON object or array element into the matching static nested class by field name. The
 * getters and setters only expose fields and play no part in parsing. Each nested class can also
 * be parsed alone from a fragment holding just that record.
 */
package com.cn.telvalio.Bean;

import com.google.gson.Gson;

import java.util.List;

public class UserInfoBean {

    /**
     * Primitive fields default to 0 when their key is missing, so a reply without type cannot be
     * told apart from one sending type 0.
     */
    private int type;
    private String result;
    /**
     * Filled from the nested JSON object under userResult; a JSON null or a missing key leaves it
     * null.
     */
    private UserResultBean userResult;
    /**
     * Here cardResult is a plain int, so the reply must carry a number under this key; a JSON
     * array, the shape UnionCardListBean reads for the same key, makes Gson throw
     * JsonSyntaxException.
     */
    private int cardResult;
    private FpSignResultBean fpSignResult;
    /**
     * Both lists come back null, not empty, when their keys are absent, while an empty JSON array
     * gives an empty list.
     */
    private List<ParkResultBean> parkResult;
    private List<CarResultBean> carResult;

    /**
     * Parses the full reply in one pass with a new Gson; keys must equal field names case for
     * case, unknown keys are ignored, and null or empty input returns null rather than an
     * instance.
     */
    public static UserInfoBean objectFromData(String str) {

        return new Gson().fromJson(str, UserInfoBean.class);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public UserResultBean getUserResult() {
        return userResult;
    }

    public void setUserResult(UserResultBean userResult) {
        this.userResult = userResult;
    }

    public int getCardResult() {
        return cardResult;
    }

    public void setCardResult(int cardResult) {
        this.cardResult = cardResult;
    }

    public FpSignResultBean getFpSignResult() {
        return fpSignResult;
    }

    public void setFpSignResult(FpSignResultBean fpSignResult) {
        this.fpSignResult = fpSignResult;
    }

    public List<ParkResultBean> getParkResult() {
        return parkResult;
    }

    public void setParkResult(List<ParkResultBean> parkResult) {
        this.parkResult = parkResult;
    }

    public List<CarResultBean> getCarResult() {
        return carResult;
    }

    public void setCarResult(List<CarResultBean> carResult) {
        this.carResult = carResult;
    }

    /**
     * Static nested and without a declared constructor, so Gson can create it directly; the same
     * holds for the other nested classes below.
     */
    public static class UserResultBean {

        private int fid;
        private String fName;
        private String fMobile;
        private String fAddress;
        private String fPassword;
        private String fPostCode;
        private String fNickName;
        /**
         * Typed Object, so Gson picks the runtime type from the JSON value: a string stays a
         * String, a number becomes a Double, an object becomes a map and null stays null; callers
         * must check the type before casting.
         */
        private Object fBirthday;
        private String fEmail;
        private String fPhone;
        private String fType;
        private String fStatus;
        /**
         * Balance and scores are doubles, so 12.5 reads as 12.5, a missing key reads as 0.0, and a
         * quoted numeric string such as "12.5" is also accepted by Gson's number reading.
         */
        private double fBalance;
        private double fScores;
        private String fLevel;
        /**
         * Kept as raw text; nothing in this class parses or checks the date format.
         */
        private String fRegisterTime;
        private String fFrom;
        private String fIcon;
        private String fRemark;
        private String fTrace;

        /**
         * Parses a lone user object, for JSON that carries only this record rather than the full
         * reply.
         */
        public static UserResultBean objectFromData(String str) {

            return new Gson().fromJson(str, UserResultBean.class);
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

        public String getFMobile() {
            return fMobile;
        }

        public void setFMobile(String fMobile) {
            this.fMobile = fMobile;
        }

        public String getFAddress() {
            return fAddress;
        }

        public void setFAddress(String fAddress) {
            this.fAddress = fAddress;
        }

        public String getFPassword() {
            return fPassword;
        }

        public void setFPassword(String fPassword) {
            this.fPassword = fPassword;
        }

        public String getFPostCode() {
            return fPostCode;
        }

        public void setFPostCode(String fPostCode) {
            this.fPostCode = fPostCode;
        }

        public String getFNickName() {
            return fNickName;
        }

        public void setFNickName(String fNickName) {
            this.fNickName = fNickName;
        }

        public Object getFBirthday() {
            return fBirthday;
        }

        public void setFBirthday(Object fBirthday) {
            this.fBirthday = fBirthday;
        }

        public String getFEmail() {
            return fEmail;
        }

        public void setFEmail(String fEmail) {
            this.fEmail = fEmail;
        }

        public String getFPhone() {
            return fPhone;
        }

        public void setFPhone(String fPhone) {
            this.fPhone = fPhone;
        }

        public String getFType() {
            return fType;
        }

        public void setFType(String fType) {
            this.fType = fType;
        }

        public String getFStatus() {
            return fStatus;
        }

        public void setFStatus(String fStatus) {
            this.fStatus = fStatus;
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

        public String getFLevel() {
            return fLevel;
        }

        public void setFLevel(String fLevel) {
            this.fLevel = fLevel;
        }

        public String getFRegisterTime() {
            return fRegisterTime;
        }

        public void setFRegisterTime(String fRegisterTime) {
            this.fRegisterTime = fRegisterTime;
        }

        public String getFFrom() {
            return fFrom;
        }

        public void setFFrom(String fFrom) {
            this.fFrom = fFrom;
        }

        public String getFIcon() {
            return fIcon;
        }

        public void setFIcon(String fIcon) {
            this.fIcon = fIcon;
        }

        public String getFRemark() {
            return fRemark;
        }

        public void setFRemark(String fRemark) {
            this.fRemark = fRemark;
        }

        public String getFTrace() {
            return fTrace;
        }

        public void setFTrace(String fTrace) {
            this.fTrace = fTrace;
        }
    }

    /**
     * Record read from the fpSignResult key; its int fields default to 0 and its String fields to
     * null when absent.
     */
    public static class FpSignResultBean {

        private int fid;
        private int fUserID;
        /**
         * fPlatFormID and fInvalidDateTime are Object, so a numeric value such as 3 arrives as the
         * Double 3.0 and a cast to Integer fails with ClassCastException.
         */
        private Object fPlatFormID;
        private String fToken;
        /**
         * Unlike the String fStatus of the user, park and car records, this status is an int, so
         * the reply must send a number here.
         */
        private int fStatus;
        private String fCreateDateTime;
        private Object fInvalidDateTime;
        private String fType;
        private String fRemark;

        public static FpSignResultBean objectFromData(String str) {

            return new Gson().fromJson(str, FpSignResultBean.class);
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

        public Object getFPlatFormID() {
            return fPlatFormID;
        }

        public void setFPlatFormID(Object fPlatFormID) {
            this.fPlatFormID = fPlatFormID;
        }

        public String getFToken() {
            return fToken;
        }

        public void setFToken(String fToken) {
            this.fToken = fToken;
        }

        public int getFStatus() {
            return fStatus;
        }

        public void setFStatus(int fStatus) {
            this.fStatus = fStatus;
        }

        public String getFCreateDateTime() {
            return fCreateDateTime;
        }

        public void setFCreateDateTime(String fCreateDateTime) {
            this.fCreateDateTime = fCreateDateTime;
        }

        public Object getFInvalidDateTime() {
            return fInvalidDateTime;
        }

        public void setFInvalidDateTime(Object fInvalidDateTime) {
            this.fInvalidDateTime = fInvalidDateTime;
        }

        public String getFType() {
            return fType;
        }

        public void setFType(String fType) {
            this.fType = fType;
        }

        public String getFRemark() {
            return fRemark;
        }

        public void setFRemark(String fRemark) {
            this.fRemark = fRemark;
        }
    }

    /**
     * One element of the parkResult array; each array element becomes its own instance, kept in
     * array order.
     */
    public static class ParkResultBean {

        /**
         * Spelled fID with a capital D, so Gson fills it only from the key fID, not from fid as in
         * the other records.
         */
        private int fID;
        private int fParkID;
        private int fUserID;
        private String fNumber;
        private String fCost;
        private String fPicture;
        private String fHolderRemark;
        private String fStatus;
        private String fType;
        private String fRemark;
        /**
         * fname and faddress are lower case after the f, so keys such as fName or fAddress leave
         * them null, since Gson's default matching is case-sensitive.
         */
        private String fname;
        private String faddress;
        /**
         * The three times are Object-typed: a quoted timestamp stays a String while a number such
         * as 42 becomes the Double 42.0.
         */
        private Object fStartDateTime;
        private Object fInDateTime;
        private Object fEndDateTime;

        public static ParkResultBean objectFromData(String str) {

            return new Gson().fromJson(str, ParkResultBean.class);
        }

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

        public int getFUserID() {
            return fUserID;
        }

        public void setFUserID(int fUserID) {
            this.fUserID = fUserID;
        }

        public String getFNumber() {
            return fNumber;
        }

        public void setFNumber(String fNumber) {
            this.fNumber = fNumber;
        }

        public String getFCost() {
            return fCost;
        }

        public void setFCost(String fCost) {
            this.fCost = fCost;
        }

        public String getFPicture() {
            return fPicture;
        }

        public void setFPicture(String fPicture) {
            this.fPicture = fPicture;
        }

        public String getFHolderRemark() {
            return fHolderRemark;
        }

        public void setFHolderRemark(String fHolderRemark) {
            this.fHolderRemark = fHolderRemark;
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

        public String getFRemark() {
            return fRemark;
        }

        public void setFRemark(String fRemark) {
            this.fRemark = fRemark;
        }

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

        public Object getFStartDateTime() {
            return fStartDateTime;
        }

        public void setFStartDateTime(Object fStartDateTime) {
            this.fStartDateTime = fStartDateTime;
        }

        public Object getFInDateTime() {
            return fInDateTime;
        }

        public void setFInDateTime(Object fInDateTime) {
            this.fInDateTime = fInDateTime;
        }

        public Object getFEndDateTime() {
            return fEndDateTime;
        }

        public void setFEndDateTime(Object fEndDateTime) {
            this.fEndDateTime = fEndDateTime;
        }
    }

    /**
     * One element of the carResult array, filled by the same name-for-name matching as the other
     * records.
     */
    public static class CarResultBean {

        private int fid;
        private int fUserID;
        private String fCarNumber;
        private String fStatus;
        private String fLabelCarType;
        private String fCreateDateTime;
        private String fHolderName;
        private String fHolderMobile;
        /**
         * fAPPID must match this exact capitalisation in the reply; any other spelling leaves it
         * 0.
         */
        private int fAPPID;
        private String fRemark;
        /**
         * Read as an int, so a JSON boolean here makes Gson throw JsonSyntaxException rather than
         * map true to 1.
         */
        private int fIsPreBookParking;

        /**
         * Parses one car object on its own; malformed text throws JsonSyntaxException and null
         * input returns null.
         */
        public static CarResultBean objectFromData(String str) {

            return new Gson().fromJson(str, CarResultBean.class);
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

        public int getFAPPID() {
            return fAPPID;
        }

        public void setFAPPID(int fAPPID) {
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
    }
}
