/*
 * Turns a JSON string into a MessageBean holding an int "type" and a "result" array of ResultBean
 * records made of int, String and Object fields. Gson fills the fields by name through reflection,
 * so keys must match field names exactly, and omitted members stay null or 0.
 */
package com.cn.telvalio.Bean;

import com.google.gson.Gson;

import java.util.List;

public class MessageBean {

    private int type;
    /**
     * Null when "result" is missing or null in the JSON. An empty array gives an empty list. A
     * missing "type" reads as 0.
     */
    private List<ResultBean> result;

    public static MessageBean objectFromData(String str) {
        return new Gson().fromJson(str, MessageBean.class);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private int fCount;
        /**
         * fContent and fValidEndDateTime are Object, so Gson picks their runtime type from the
         * JSON: null stays null, a string stays a String, and a number becomes a Double. Callers
         * must test the type before casting.
         */
        private Object fContent;
        private String fCreateDateTime;
        /**
         * These are ints, so the JSON must give whole numbers here. A JSON true or false fails the
         * parse rather than becoming 1 or 0.
         */
        private int fHasRead;
        private int fIsDelete;
        private String fNoticeText;
        private String fTitle;
        private String fType;
        private Object fValidEndDateTime;
        private int fid;
        private String fUserID;

        /**
         * Parses one record object on its own, without the type/result wrapper that
         * MessageBean.objectFromData expects.
         */
        public static ResultBean objectFromData(String str) {
            return new Gson().fromJson(str, ResultBean.class);
        }

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public String getFUserID() {
            return fUserID;
        }

        public void setFUserID(String fUserID) {
            this.fUserID = fUserID;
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

        public Object getFValidEndDateTime() {
            return fValidEndDateTime;
        }

        public void setFValidEndDateTime(Object fValidEndDateTime) {
            this.fValidEndDateTime = fValidEndDateTime;
        }

        public int getFHasRead() {
            return fHasRead;
        }

        public void setFHasRead(int fHasRead) {
            this.fHasRead = fHasRead;
        }

        public int getFCount() {
            return fCount;
        }

        public void setFCount(int fCount) {
            this.fCount = fCount;
        }

        public String getFNoticeText() {
            return fNoticeText;
        }

        public void setFNoticeText(String fNoticeText) {
            this.fNoticeText = fNoticeText;
        }

        public Object getFContent() {
            return fContent;
        }

        public void setFContent(Object fContent) {
            this.fContent = fContent;
        }

        public String getFTitle() {
            return fTitle;
        }

        public void setFTitle(String fTitle) {
            this.fTitle = fTitle;
        }

        public int getFIsDelete() {
            return fIsDelete;
        }

        public void setFIsDelete(int fIsDelete) {
            this.fIsDelete = fIsDelete;
        }
    }
}
