/*
 * Holds a plate-list reply parsed by Gson: a top-level result object carrying a code, a message, a
 * count and a list of plate records. objectFromData on the outer class parses the whole reply, and
 * Gson fills ResultBean and each ListBean from keys of the same name. The nested objectFromData
 * methods parse a single fragment on its own. Nothing here checks that Count matches the list size
 * or interprets Code.
 */
package com.cn.telvalio.Bean;

import com.google.gson.Gson;

import java.util.List;

public class SelfMaintenancePlateListBean {

    private ResultBean result;

    /**
     * Returns null for a null or empty string and throws JsonSyntaxException for malformed JSON.
     */
    public static SelfMaintenancePlateListBean objectFromData(String str) {

        return new Gson().fromJson(str, SelfMaintenancePlateListBean.class);
    }
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * The capitalised names are the JSON keys Code, Message, Count and List. Gson matches them
         * case-sensitively, so a reply that spells code in lower case leaves Code at 0.
         */
        private int Code;
        private String Message;
        private int Count;
        /**
         * A field named List of type List compiles because Java keeps type and variable names
         * apart. Inside this class, though, a bare List in an expression means this field, not the
         * interface.
         */
        private List<ListBean> List;

        public static ResultBean objectFromData(String str) {

            return new Gson().fromJson(str, ResultBean.class);
        }
        public int getCode() {
            return Code;
        }

        public void setCode(int code) {
            Code = code;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }

        /**
         * Returns null when the reply has no List key, so iterating without a check throws
         * NullPointerException.
         */
        public List<ListBean> getList() {
            return List;
        }

        public void setList(List<ListBean> List) {
            this.List = List;
        }

        /**
         * One plate record. fid, fParkID, fLotID and iParkID are ints that read 0 when absent.
         */
        public static class ListBean {

            private int fid;
            private String fPlate;
            private int fParkID;
            private int fLotID;
            private String fType;
            private String fStatus;
            private String fValid;
            /**
             * Validity and creation times stay as raw strings. Nothing here parses or compares
             * them, so whatever date format the reply uses passes through unchanged.
             */
            private String fValidStartDateTime;
            private String fValidEndDateTime;
            private String fRecognition;
            private String fCreateDateTime;
            private String fRemark;
            /**
             * iParkID is a separate key from fParkID, and the two are filled independently of each
             * other.
             */
            private int iParkID;
            /**
             * Typed Object, so the value follows the JSON. Null stays null, a number becomes a
             * Double (5.0 for 5), a string stays a String, and a JSON object becomes a map.
             */
            private Object fDetailNumber;
            private Object strOperatorToken;

            public static ListBean objectFromData(String str) {

                return new Gson().fromJson(str, ListBean.class);
            }
            public int getFid() {
                return fid;
            }

            public void setFid(int fid) {
                this.fid = fid;
            }

            public String getFPlate() {
                return fPlate;
            }

            public void setFPlate(String fPlate) {
                this.fPlate = fPlate;
            }

            public int getFParkID() {
                return fParkID;
            }

            public void setFParkID(int fParkID) {
                this.fParkID = fParkID;
            }

            public int getFLotID() {
                return fLotID;
            }

            public void setFLotID(int fLotID) {
                this.fLotID = fLotID;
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

            public String getFValid() {
                return fValid;
            }

            public void setFValid(String fValid) {
                this.fValid = fValid;
            }

            public String getFValidStartDateTime() {
                return fValidStartDateTime;
            }

            public void setFValidStartDateTime(String fValidStartDateTime) {
                this.fValidStartDateTime = fValidStartDateTime;
            }

            public String getFValidEndDateTime() {
                return fValidEndDateTime;
            }

            public void setFValidEndDateTime(String fValidEndDateTime) {
                this.fValidEndDateTime = fValidEndDateTime;
            }

            public String getFRecognition() {
                return fRecognition;
            }

            public void setFRecognition(String fRecognition) {
                this.fRecognition = fRecognition;
            }

            public String getFCreateDateTime() {
                return fCreateDateTime;
            }

            public void setFCreateDateTime(String fCreateDateTime) {
                this.fCreateDateTime = fCreateDateTime;
            }

            public String getFRemark() {
                return fRemark;
            }

            public void setFRemark(String fRemark) {
                this.fRemark = fRemark;
            }

            public int getIParkID() {
                return iParkID;
            }

            public void setIParkID(int iParkID) {
                this.iParkID = iParkID;
            }

            public Object getFDetailNumber() {
                return fDetailNumber;
            }

            public void setFDetailNumber(Object fDetailNumber) {
                this.fDetailNumber = fDetailNumber;
            }

            public Object getStrOperatorToken() {
                return strOperatorToken;
            }

            public void setStrOperatorToken(Object strOperatorToken) {
                this.strOperatorToken = strOperatorToken;
            }
        }
    }
}
