/*
 * Holds one parsed JSON reply as a tree of plain objects: the top level carries a numeric type, a
 * message, several boolean flags, an optional payment record and a list of result entries, and
 * each entry may carry cost information with its own list of code entries. Every level has a
 * static objectFromData that runs a fresh Gson over the given string. Gson fills the fields by
 * reflection, using the field names as the JSON keys, and does not call the setters. Every class
 * here implements Serializable, so a parsed tree can go through Java serialization as a whole.
 */
package com.cn.telvalio.Bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * None of these classes declares a serialVersionUID, so Java computes one from the class shape;
 * adding, removing or retyping a field changes it, and streams written with the earlier shape then
 * fail to read back with InvalidClassException.
 */
public class HistoryTmpBean implements Serializable {

    private int type;
    private FpPayResultBean fpPayResult;
    /**
     * Gson matches field names to JSON keys exactly and case-sensitively, so renaming this or any
     * other field does not raise an error; the value is simply no longer read and stays at its
     * default.
     */
    private boolean isUserHomeFPCar;// 自己家里的好友车
    private boolean isNotUserHomeFPCar;// 不是自己家里的好友车
    private boolean isFPUser;

    /**
     * These flags are plain booleans, so an absent key and an explicit false read the same, and
     * callers cannot tell the two cases apart.
     */
    private boolean isUserCar;//是否是本人车
    private String strOtherUserName;
    private boolean isUserHomeCar;// 自己家里的车
    private boolean isNotUserHomeCar;// 不是自己家里的车
    private boolean isUserFriendCar;// 是自己朋友的车
    private boolean isNotUserFpCar;
    private String message;
    /**
     * Null when the reply has no result key and an empty list when it holds []; callers need to
     * handle both before iterating.
     */
    private List<ResultBean> result;

    /**
     * Returns null for a null str and throws JsonSyntaxException when str is not valid JSON or a
     * value cannot be read into its field type, such as text for type; a new Gson is built on each
     * call, so calls share no parser state.
     */
    public static HistoryTmpBean objectFromData(String str) {

        return new Gson().fromJson(str, HistoryTmpBean.class);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public FpPayResultBean getFpPayResult() {
        return fpPayResult;
    }

    public void setFpPayResult(FpPayResultBean fpPayResultBean) {
        this.fpPayResult = fpPayResultBean;
    }

    /**
     * isIsUserHomeFPCar and isUserHomeFPCar, with their setters, read and write the same field, so
     * a value set through either pair is seen by the other; the isIs and is pairs for
     * isNotUserHomeFPCar, isUserHomeCar and isFPUser share their fields in the same way.
     */
    public boolean isIsUserHomeFPCar() {
        return isUserHomeFPCar;
    }

    public void setIsUserHomeFPCar(boolean isUserHomeFPCar) {
        this.isUserHomeFPCar = isUserHomeFPCar;
    }

    public boolean isIsNotUserHomeFPCar() {
        return isNotUserHomeFPCar;
    }

    public void setIsNotUserHomeFPCar(boolean isNotUserHomeFPCar) {
        this.isNotUserHomeFPCar = isNotUserHomeFPCar;
    }

    public boolean isUserCar() {
        return isUserCar;
    }

    public void setUserCar(boolean isUserCar) {
        this.isUserCar = isUserCar;
    }

    public String getStrOtherUserName() {
        return strOtherUserName;
    }

    public void setStrOtherUserName(String strOtherUserName) {
        this.strOtherUserName = strOtherUserName;
    }

    public boolean isIsUserHomeCar() {
        return isUserHomeCar;
    }

    public void setIsUserHomeCar(boolean isUserHomeCar) {
        this.isUserHomeCar = isUserHomeCar;
    }

    public boolean isIsFPUser() {
        return isFPUser;
    }

    public void setIsFPUser(boolean isFPUser) {
        this.isFPUser = isFPUser;
    }

    public boolean isUserHomeFPCar() {
        return isUserHomeFPCar;
    }

    public void setUserHomeFPCar(boolean userHomeFPCar) {
        isUserHomeFPCar = userHomeFPCar;
    }

    public boolean isNotUserHomeFPCar() {
        return isNotUserHomeFPCar;
    }

    public void setNotUserHomeFPCar(boolean notUserHomeFPCar) {
        isNotUserHomeFPCar = notUserHomeFPCar;
    }

    public boolean isUserHomeCar() {
        return isUserHomeCar;
    }

    public void setUserHomeCar(boolean userHomeCar) {
        isUserHomeCar = userHomeCar;
    }

    public boolean isFPUser() {
        return isFPUser;
    }

    public void setFPUser(boolean FPUser) {
        isFPUser = FPUser;
    }

    public boolean isNotUserHomeCar() {
        return isNotUserHomeCar;
    }

    public void setNotUserHomeCar(boolean notUserHomeCar) {
        isNotUserHomeCar = notUserHomeCar;
    }

    public boolean isUserFriendCar() {
        return isUserFriendCar;
    }

    public void setUserFriendCar(boolean friendCar) {
        isUserFriendCar = friendCar;
    }

    public boolean isNotUserFpCar() {
        return isNotUserFpCar;
    }

    public void setNotUserFpCar(boolean notUserFpCar) {
        isNotUserFpCar = notUserFpCar;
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
     * One element of the JSON result array. Keys such as Plate, ParkName, Type, GateType and
     * CostInfo must keep their upper-case first letter in the JSON to match these fields.
     */
    public static class ResultBean implements Serializable {

        private int iParkID;
        private String Plate;
        private String dtStart;
        private String picPath;
        private String ParkName;
        private int iParkingID;
        /**
         * Unlike MainTmpBean.ResultBean, this entry has a guid; the two classes are separate types
         * and cannot be assigned to each other.
         */
        private String guid;
        private String Type;
        private String GateType;
        /**
         * Null when the entry has no CostInfo object, so getCostInfo() callers must check before
         * reading costs or codes.
         */
        private CostInfoBean CostInfo;
        /**
         * Separate from the dPayTime inside CostInfo: the two are read from keys at different
         * nesting levels, and nothing here keeps them in step.
         */
        private String dPayTime;

        /**
         * Parses a single entry object without the surrounding reply, with the same null and
         * exception behaviour as the top-level objectFromData.
         */
        public static ResultBean objectFromData(String str) {

            return new Gson().fromJson(str, ResultBean.class);
        }

        public int getIParkID() {
            return iParkID;
        }

        public void setIParkID(int iParkID) {
            this.iParkID = iParkID;
        }

        public String getPlate() {
            return Plate;
        }

        public void setPlate(String Plate) {
            this.Plate = Plate;
        }

        public String getDtStart() {
            return dtStart;
        }

        public void setDtStart(String dtStart) {
            this.dtStart = dtStart;
        }

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public String getParkName() {
            return ParkName;
        }

        public void setParkName(String ParkName) {
            this.ParkName = ParkName;
        }

        public int getIParkingID() {
            return iParkingID;
        }

        public void setIParkingID(int iParkingID) {
            this.iParkingID = iParkingID;
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getGateType() {
            return GateType;
        }

        public void setGateType(String GateType) {
            this.GateType = GateType;
        }

        public CostInfoBean getCostInfo() {
            return CostInfo;
        }

        public void setCostInfo(CostInfoBean CostInfo) {
            this.CostInfo = CostInfo;
        }

        public String getDPayTime() {
            return dPayTime;
        }

        public void setDPayTime(String dPayTime) {
            this.dPayTime = dPayTime;
        }

        /**
         * Built from an entry's CostInfo object. dCount and dCost are doubles, so any JSON number,
         * including fractions, is accepted for them.
         */
        public static class CostInfoBean implements Serializable {

            private double dCount;
            private double dCost;
            private String dPayTime;
            private int iParkingID;
            private List<CodesBean> codes;

            public static CostInfoBean objectFromData(String str) {

                return new Gson().fromJson(str, CostInfoBean.class);
            }

            public double getDCount() {
                return dCount;
            }

            /**
             * Accepts only an int, which widens to double, whereas Gson writes the field directly
             * and can store a fraction such as 2.5; a value set here, for example 3, reads back as
             * 3.0.
             */
            public void setDCount(int dCount) {
                this.dCount = dCount;
            }

            public double getDCost() {
                return dCost;
            }

            public void setDCost(double dCost) {
                this.dCost = dCost;
            }

            public String getDPayTime() {
                return dPayTime;
            }

            public void setDPayTime(String dPayTime) {
                this.dPayTime = dPayTime;
            }

            public int getIParkingID() {
                return iParkingID;
            }

            public void setIParkingID(int iParkingID) {
                this.iParkingID = iParkingID;
            }

            public List<CodesBean> getCodes() {
                return codes;
            }

            public void setCodes(List<CodesBean> codes) {
                this.codes = codes;
            }

            /**
             * One element of the codes array. fid, fParkingID, fTimeSpan and fMoney are ints, so a
             * JSON value with a fraction or outside int range makes parsing of the whole reply
             * fail.
             */
            public static class CodesBean implements Serializable {

                private int fid;
                private int fParkingID;
                private int fTimeSpan;
                private int fMoney;
                private String fDateTime;
                private String fMerchant;
                private String fCodeID;
                /**
                 * A String here but an int in FpPayResultBean, so the two fStatus values cannot be
                 * compared directly.
                 */
                private String fStatus;
                private String fType;
                private String fRemark;
                private String fCardID;
                private String fGUID;
                private String fDesc;

                public static CodesBean objectFromData(String str) {

                    return new Gson().fromJson(str, CodesBean.class);
                }

                public int getFid() {
                    return fid;
                }

                public void setFid(int fid) {
                    this.fid = fid;
                }

                public int getFParkingID() {
                    return fParkingID;
                }

                public void setFParkingID(int fParkingID) {
                    this.fParkingID = fParkingID;
                }

                public int getFTimeSpan() {
                    return fTimeSpan;
                }

                public void setFTimeSpan(int fTimeSpan) {
                    this.fTimeSpan = fTimeSpan;
                }

                public int getFMoney() {
                    return fMoney;
                }

                public void setFMoney(int fMoney) {
                    this.fMoney = fMoney;
                }

                public String getFDateTime() {
                    return fDateTime;
                }

                public void setFDateTime(String fDateTime) {
                    this.fDateTime = fDateTime;
                }

                public String getFMerchant() {
                    return fMerchant;
                }

                public void setFMerchant(String fMerchant) {
                    this.fMerchant = fMerchant;
                }

                public String getFCodeID() {
                    return fCodeID;
                }

                public void setFCodeID(String fCodeID) {
                    this.fCodeID = fCodeID;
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

                public String getFCardID() {
                    return fCardID;
                }

                public void setFCardID(String fCardID) {
                    this.fCardID = fCardID;
                }

                public String getFGUID() {
                    return fGUID;
                }

                public void setFGUID(String fGUID) {
                    this.fGUID = fGUID;
                }

                public String getFDesc() {
                    return fDesc;
                }

                public void setFDesc(String fDesc) {
                    this.fDesc = fDesc;
                }
            }
        }
    }

    /**
     * Built from the fpPayResult object; the outer field is null when that key is missing, and any
     * key the object lacks leaves 0 or null. fCreateDateTime and fInvalidDateTime stay the raw
     * JSON strings, and nothing here parses or checks them.
     */
    public static class FpPayResultBean implements Serializable {

        private int fid;
        private int fUserID;
        private String fPlatFormID;
        private String fToken;
        private int fStatus;
        private String fCreateDateTime;
        private String fInvalidDateTime;
        private String fType;
        private String fRemark;

        public static FpPayResultBean objectFromData(String str) {

            return new Gson().fromJson(str, FpPayResultBean.class);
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

        public String getFPlatFormID() {
            return fPlatFormID;
        }

        public void setFPlatFormID(String fPlatFormID) {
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

        public String getFInvalidDateTime() {
            return fInvalidDateTime;
        }

        public void setFInvalidDateTime(String fInvalidDateTime) {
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
}
