/*
 * Parses, with Gson, a reply holding an int result1 and a list of records. Each record carries
 * ids, a type, two amounts, a time and a remark, read from keys of the same name. objectFromData
 * returns null for a null or empty string and throws JsonSyntaxException on malformed JSON.
 */
package com.cn.telvalio.Bean;

import com.google.gson.Gson;

import java.util.List;

public class TransactionsBean {


    /**
     * Reads 0 when the key is missing. Because it is an int, a fractional JSON value such as 2.5
     * makes Gson throw rather than round.
     */
    private int result1;
    /**
     * Null when the key is missing, and nothing here compares its size with result1.
     */
    private List<ResultBean> result;

    public static TransactionsBean objectFromData(String str) {

        return new Gson().fromJson(str, TransactionsBean.class);
    }

    public int getResult1() {
        return result1;
    }

    public void setResult1(int result1) {
        this.result1 = result1;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private int fid;
        private int fUserID;
        private int fAppID;
        private String fType;
        /**
         * fMoney and fScore are doubles taken straight from the reply and read 0.0 when absent. No
         * rounding or sign check happens here.
         */
        private double fMoney;
        private double fScore;
        /**
         * The time is kept as the raw string from the reply, unparsed.
         */
        private String fDateTime;
        private String fRemark;

        public static ResultBean objectFromData(String str) {

            return new Gson().fromJson(str, ResultBean.class);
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

        public int getFAppID() {
            return fAppID;
        }

        public void setFAppID(int fAppID) {
            this.fAppID = fAppID;
        }

        public String getFType() {
            return fType;
        }

        public void setFType(String fType) {
            this.fType = fType;
        }

        public double getFMoney() {
            return fMoney;
        }

        public void setFMoney(double fMoney) {
            this.fMoney = fMoney;
        }

        public double getFScore() {
            return fScore;
        }

        public void setFScore(double fScore) {
            this.fScore = fScore;
        }

        public String getFDateTime() {
            return fDateTime;
        }

        public void setFDateTime(String fDateTime) {
            this.fDateTime = fDateTime;
        }

        public String getFRemark() {
            return fRemark;
        }

        public void setFRemark(String fRemark) {
            this.fRemark = fRemark;
        }


    }
}
