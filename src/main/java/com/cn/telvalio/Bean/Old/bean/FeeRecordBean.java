/*
 * Maps a paged list reply onto nested classes. The outer result key fills ResultBean, which
 * carries Code, Message, a Count and a List array, and Gson turns each element of that array into
 * a ListBean record. One objectFromData call on FeeRecordBean builds the whole tree, reading the
 * element type from the field's declared List<ListBean>. The nested objectFromData methods each
 * parse a single level. Getters and setters only read and write fields, with no checks or totals
 * computed.
 */
package com.cn.telvalio.Bean.Old.bean;

import com.google.gson.Gson;

import java.util.List;

public class FeeRecordBean {

    /**
     * Null when the outer JSON lacks a result key, so callers must check it before reading Code or
     * List.
     */
    private ResultBean result;

    public static FeeRecordBean objectFromData(String str) {

        // Keys that match no field are skipped, so extra keys in the reply do not fail the parse.
        return new Gson().fromJson(str, FeeRecordBean.class);

    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Capitalised to match the keys Code, Message, Count and List exactly, since Gson pairs
         * fields with keys by name.
         */
        private int Code;
        private String Message;
        /**
         * Taken as sent; nothing compares it with the size of List, so the two can differ, for
         * example Count 40 with a List of 10.
         */
        private int Count;
        /**
         * A missing or null List key leaves null rather than an empty list, so loops over getList
         * need a null check.
         */
        private List<ListBean> List;

        public static ResultBean objectFromData(String str) {

            // Expects the object found under result, not the outer wrapper.
            return new Gson().fromJson(str, ResultBean.class);

        }

        public int getCode() {
            return Code;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }

        /**
         * Returns the stored list itself, so adding or removing elements through it changes this
         * bean.
         */
        public List<ListBean> getList() {
            return List;
        }

        public void setList(List<ListBean> List) {
            this.List = List;
        }

        /**
         * One record per array element, filled field by field from keys of the same name.
         */
        public static class ListBean {

            private String fParkName;
            /**
             * Int ids default to 0 when their key is absent, which a caller cannot tell from a
             * real 0.
             */
            private int fid;
            private int fParkID;
            private int fLotID;
            /**
             * The amount fields arrive in three types: fMoney as a double, fMoneyCash and
             * fMoneyPOS as Object, and fMoneyOnline as a String. Adding them up needs a conversion
             * for each.
             */
            private double fMoney;
            private String fType;
            /**
             * Gson puts a Double here for a JSON number, a String for text, or null, so test the
             * type before casting.
             */
            private Object fMoneyCash;
            private Object fMoneyPOS;
            private String fMoneyOnline;
            private String fMoneyOnlineStatus;
            /**
             * Date-time fields such as this one stay as the strings sent, with no parsing and no
             * ordering check between start and end.
             */
            private String fDateTime;
            private String fName;
            private String fIDCard;
            private String fAddress;
            private String fMobile;
            private String fValidStartDateTime;
            private String fValidEndDateTime;
            private String fRemark;
            private String fNumber;
            private String fHolderName;
            private String fHolderMobile;
            private String fHolderRoom;
            private String fStatus;
            /**
             * The lot end date is a String, while the lot start below is an Object, so only the
             * end is sure to be text when present.
             */
            private String fLotValidEndDateTime;
            private Object fLotValidStartDateTime;

            /**
             * Parses a single record from str on its own, through a new Gson's fromJson method.
             */
            public static ListBean objectFromData(String str) {

                // Returns null for a null or empty str, and throws JsonSyntaxException on
                // malformed JSON.
                return new Gson().fromJson(str, ListBean.class);

            }

            public String getFParkName() {
                return fParkName;
            }

            public void setFParkName(String fParkName) {
                this.fParkName = fParkName;
            }

            public int getFid() {
                return fid;
            }

            public void setFid(int fid) {
                this.fid = fid;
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

            public double getFMoney() {
                return fMoney;
            }

            public void setFMoney(double fMoney) {
                this.fMoney = fMoney;
            }

            public String getFType() {
                return fType;
            }

            public void setFType(String fType) {
                this.fType = fType;
            }

            public Object getFMoneyCash() {
                return fMoneyCash;
            }

            public void setFMoneyCash(Object fMoneyCash) {
                this.fMoneyCash = fMoneyCash;
            }

            public Object getFMoneyPOS() {
                return fMoneyPOS;
            }

            public void setFMoneyPOS(Object fMoneyPOS) {
                this.fMoneyPOS = fMoneyPOS;
            }

            public String getFMoneyOnline() {
                return fMoneyOnline;
            }

            public void setFMoneyOnline(String fMoneyOnline) {
                this.fMoneyOnline = fMoneyOnline;
            }

            public String getFMoneyOnlineStatus() {
                return fMoneyOnlineStatus;
            }

            public void setFMoneyOnlineStatus(String fMoneyOnlineStatus) {
                this.fMoneyOnlineStatus = fMoneyOnlineStatus;
            }

            public String getFDateTime() {
                return fDateTime;
            }

            public void setFDateTime(String fDateTime) {
                this.fDateTime = fDateTime;
            }

            public String getFName() {
                return fName;
            }

            public void setFName(String fName) {
                this.fName = fName;
            }

            public String getFIDCard() {
                return fIDCard;
            }

            public void setFIDCard(String fIDCard) {
                this.fIDCard = fIDCard;
            }

            public String getFAddress() {
                return fAddress;
            }

            public void setFAddress(String fAddress) {
                this.fAddress = fAddress;
            }

            public String getFMobile() {
                return fMobile;
            }

            public void setFMobile(String fMobile) {
                this.fMobile = fMobile;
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

            public String getFRemark() {
                return fRemark;
            }

            public void setFRemark(String fRemark) {
                this.fRemark = fRemark;
            }

            public String getFNumber() {
                return fNumber;
            }

            public void setFNumber(String fNumber) {
                this.fNumber = fNumber;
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

            public String getFHolderRoom() {
                return fHolderRoom;
            }

            public void setFHolderRoom(String fHolderRoom) {
                this.fHolderRoom = fHolderRoom;
            }

            public String getFStatus() {
                return fStatus;
            }

            public void setFStatus(String fStatus) {
                this.fStatus = fStatus;
            }

            public String getFLotValidEndDateTime() {
                return fLotValidEndDateTime;
            }

            public void setFLotValidEndDateTime(String fLotValidEndDateTime) {
                this.fLotValidEndDateTime = fLotValidEndDateTime;
            }

            public Object getFLotValidStartDateTime() {
                return fLotValidStartDateTime;
            }

            public void setFLotValidStartDateTime(Object fLotValidStartDateTime) {
                this.fLotValidStartDateTime = fLotValidStartDateTime;
            }
        }
    }
}
