/*
 * Parses a JSON reply shaped like HistoryTmpBean but with fewer top-level fields, and with a
 * result that is a list of lists of entries, so the JSON result must be an array of arrays. Each
 * class offers a static objectFromData that runs a new Gson over the string. Gson builds each
 * object through its no-argument constructor, so the -1 and empty-string initializers remain for
 * any key absent from the JSON. Unlike HistoryTmpBean, none of these classes implements
 * Serializable.
 */
package com.cn.telvalio.Bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Top-level fields have no initializers: type reads 0, isFPUser false, and message, fpPayResult
 * and result null when their keys are absent.
 */
public class MainTmpBean {

    private int type;
    private FpPayResultBean fpPayResult;
    private boolean isFPUser;
    private String message;
    /**
     * Gson follows the declared generic type, so each inner JSON array becomes a List of
     * ResultBean, and a flat array of objects here fails with JsonSyntaxException. For example,
     * [[]] gives one empty group, and a missing key leaves the field null.
     */
    private List<List<ResultBean>> result;

    /**
     * Returns null for a null str and throws JsonSyntaxException on malformed JSON or a value of
     * the wrong type; a fresh Gson is created on each call.
     */
    public static MainTmpBean objectFromData(String str) {

        return new Gson().fromJson(str, MainTmpBean.class);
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

    public boolean isIsFPUser() {
        return isFPUser;
    }

    public void setIsFPUser(boolean isFPUser) {
        this.isFPUser = isFPUser;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<List<ResultBean>> getResult() {
        return result;
    }

    public void setResult(List<List<ResultBean>> result) {
        this.result = result;
    }

    /**
     * Initializers give -1 for ints and an empty string for text, so an entry whose JSON omits a
     * key reads -1 or an empty string rather than 0 or null. A -1 actually sent in the JSON cannot
     * be told apart from an absent key.
     */
    public static class ResultBean {

        private int iParkID = -1;
        private String Plate = "";
        private String dtStart = "";
        private String picPath = "";
        private String ParkName = "";
        private int iParkingID = -1;
        private String Type = "";
        private String GateType = "";
        /**
         * The only entry field without an initializer, so it is null whenever the entry carries no
         * CostInfo key.
         */
        private CostInfoBean CostInfo;
        /**
         * Separate from CostInfo's own dPayTime; the two come from keys at different nesting
         * levels.
         */
        private String dPayTime = "";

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
         * No initializers here: dCount and dCost default to 0.0, iParkingID to 0, and dPayTime and
         * codes to null. A missing iParkingID therefore reads 0 at this level but -1 at the entry
         * level.
         */
        public static class CostInfoBean {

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
             * Takes a double, matching the field, so a fractional count such as 2.5 can be set
             * directly, unlike the int-taking setter in HistoryTmpBean.
             */
            public void setDCount(double dCount) {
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
             * Each int starts at -1 and each String at an empty string. Int values in the JSON
             * must be whole numbers within int range, or parsing of the whole reply fails.
             */
            public static class CodesBean {

                private int fid = -1;
                private int fParkingID = -1;
                private int fTimeSpan = -1;
                private int fMoney = -1;
                private String fDateTime = "";
                private String fMerchant = "";
                private String fCodeID = "";
                private String fStatus = "";
                private String fType = "";
                private String fRemark = "";
                private String fCardID = "";
                private String fGUID = "";
                private String fDesc = "";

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
     * These -1 and empty-string defaults apply only once a fpPayResult object exists in the JSON;
     * when that key is absent, the outer field stays null and none of these values can be reached.
     */
    public static class FpPayResultBean {

        private int fid = -1;
        private int fUserID = -1;
        private String fPlatFormID = "";
        private String fToken = "";
        /**
         * The -1 default lets a reply that omits fStatus be told apart from one that sends 0.
         */
        private int fStatus = -1;
        private String fCreateDateTime = "";
        private String fInvalidDateTime = "";
        private String fType = "";
        private String fRemark = "";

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
