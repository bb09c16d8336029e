/*
 * Turns a JSON string into a nested result: an outer object whose "result" member is a ResultBean
 * carrying a Code, a Message, a Count and a List of ListBean records. Gson fills every level
 * through reflection by matching JSON member names to field names exactly. It skips unknown
 * members and leaves omitted ones null or 0. Each class has its own objectFromData, so a caller
 * can parse the whole reply or only one level of it, with a fresh Gson each time. The getters and
 * setters take no part in parsing.
 */
package com.cn.telvalio.Bean;

import com.google.gson.Gson;

import java.util.List;

public class MonthlySearchResultBean {

    /**
     * A single object, not a list. A JSON array under "result" makes fromJson throw
     * JsonSyntaxException.
     */
    private ResultBean result;

    public static MonthlySearchResultBean objectFromData(String str) {
        return new Gson().fromJson(str, MonthlySearchResultBean.class);
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * These fields start with capitals, so the JSON keys must be "Code", "Message", "Count"
         * and "List" exactly. A lowercase "code" is ignored and Code stays 0.
         */
        private int Code;
        private String Message;
        /**
         * Read on its own from the JSON. Nothing here checks that it equals the size of List.
         */
        private int Count;
        /**
         * Named List like its type. Java still reads List<ListBean> as the type because a type is
         * expected there, and the setter's List = list assigns this field.
         */
        private List<ListBean> List;

        /**
         * Parses the inner Code/Message/Count/List object directly, for text that lacks the outer
         * "result" wrapper.
         */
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

        public void setCount(int count) {
            Count = count;
        }

        public List<ListBean> getList() {
            return List;
        }

        public void setList(List<ListBean> list) {
            List = list;
        }

        /**
         * One record per element of the "List" array. Every field is private and set only by Gson
         * or the setters.
         */
        public static class ListBean {

            private int fid;
            private int fParkID;
            private String fNumber;
            private String fLotType;
            private String fType;
            private String fStatus;
            private String fCardID;
            /**
             * fValidStartDateTime and fCreateDateTime are Object while fValidEndDateTime is
             * String. For the Object fields, Gson keeps a JSON string as a String and turns a
             * number into a Double. The String field takes a JSON number as its text, so 20
             * becomes "20".
             */
            private Object fValidStartDateTime;
            private String fValidEndDateTime;
            private String fHolderName;
            private String fHolderMobile;
            private String fHolderRoom;
            private Object fCreateDateTime;
            private String fRemark;
            private String fParkingStatus;
            private String fParkingPlate;
            private String fValid;
            private String fRecognition;
            private String fShareTime;
            private String fPlate;
            /**
             * Held as a String, so whatever the JSON gives is kept as text: a JSON true arrives as
             * "true", and callers compare it as text.
             */
            private String fIsMonthlyFee;
            private String fName;

            /**
             * Passes the string and this nested class to a new Gson's fromJson method, and returns
             * that result as is.
             */
            public static ListBean objectFromData(String str) {
                return new Gson().fromJson(str, ListBean.class);
            }

            /**
             * As in the outer classes, renaming this getter does not change parsing. Only renaming
             * the fid field changes the expected key.
             */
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

            public String getFNumber() {
                return fNumber;
            }

            public void setFNumber(String fNumber) {
                this.fNumber = fNumber;
            }

            public String getFLotType() {
                return fLotType;
            }

            public void setFLotType(String fLotType) {
                this.fLotType = fLotType;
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

            public String getFCardID() {
                return fCardID;
            }

            public void setFCardID(String fCardID) {
                this.fCardID = fCardID;
            }

            public Object getFValidStartDateTime() {
                return fValidStartDateTime;
            }

            public void setFValidStartDateTime(Object fValidStartDateTime) {
                this.fValidStartDateTime = fValidStartDateTime;
            }

            public String getFValidEndDateTime() {
                return fValidEndDateTime;
            }

            public void setFValidEndDateTime(String fValidEndDateTime) {
                this.fValidEndDateTime = fValidEndDateTime;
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

            public Object getFCreateDateTime() {
                return fCreateDateTime;
            }

            public void setFCreateDateTime(Object fCreateDateTime) {
                this.fCreateDateTime = fCreateDateTime;
            }

            public String getFRemark() {
                return fRemark;
            }

            public void setFRemark(String fRemark) {
                this.fRemark = fRemark;
            }

            public String getFParkingStatus() {
                return fParkingStatus;
            }

            public void setFParkingStatus(String fParkingStatus) {
                this.fParkingStatus = fParkingStatus;
            }

            public String getFParkingPlate() {
                return fParkingPlate;
            }

            public void setFParkingPlate(String fParkingPlate) {
                this.fParkingPlate = fParkingPlate;
            }

            public String getFValid() {
                return fValid;
            }

            public void setFValid(String fValid) {
                this.fValid = fValid;
            }

            public String getFRecognition() {
                return fRecognition;
            }

            public void setFRecognition(String fRecognition) {
                this.fRecognition = fRecognition;
            }

            public String getFShareTime() {
                return fShareTime;
            }

            public void setFShareTime(String fShareTime) {
                this.fShareTime = fShareTime;
            }

            public String getFPlate() {
                return fPlate;
            }

            public void setFPlate(String fPlate) {
                this.fPlate = fPlate;
            }

            public String getFIsMonthlyFee() {
                return fIsMonthlyFee;
            }

            public void setFIsMonthlyFee(String fIsMonthlyFee) {
                this.fIsMonthlyFee = fIsMonthlyFee;
            }

            public String getFName() {
                return fName;
            }

            public void setFName(String fName) {
                this.fName = fName;
            }
        }
    }
}
