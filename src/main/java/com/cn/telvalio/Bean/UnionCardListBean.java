/*
 * Turns a JSON reply into a type code, a result string and a list of card records by letting Gson
 * fill the private fields by reflection. The accessors only read and write those fields, and
 * either class can be parsed alone through its own objectFromData.
 */
package com.cn.telvalio.Bean;

import com.google.gson.Gson;

import java.util.List;

public class UnionCardListBean {

    private int type;
    private String result;
    /**
     * Stays null when the reply has no cardResult key, so callers must check before iterating.
     */
    private List<CardResultBean> cardResult;

    /**
     * Builds a fresh Gson per call; JSON keys must equal field names exactly, absent keys leave 0
     * or null, null or empty input returns null, and malformed text throws JsonSyntaxException.
     */
    public static UnionCardListBean objectFromData(String str) {

        return new Gson().fromJson(str, UnionCardListBean.class);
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

    public List<CardResultBean> getCardResult() {
        return cardResult;
    }

    public void setCardResult(List<CardResultBean> cardResult) {
        this.cardResult = cardResult;
    }

    /**
     * Static with no declared constructor, so Gson can create it without an outer instance; keys
     * match the fields fAccNo, fUserID and fMobile, not the getter names.
     */
    public static class CardResultBean {

        private int fid;
        private String fAccNo;
        private String fUserID;
        private String fMobile;

        public static CardResultBean objectFromData(String str) {

            return new Gson().fromJson(str, CardResultBean.class);
        }

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public String getFAccNo() {
            return fAccNo;
        }

        public void setFAccNo(String fAccNo) {
            this.fAccNo = fAccNo;
        }

        public String getFUserID() {
            return fUserID;
        }

        public void setFUserID(String fUserID) {
            this.fUserID = fUserID;
        }

        public String getFMobile() {
            return fMobile;
        }

        public void setFMobile(String fMobile) {
            this.fMobile = fMobile;
        }
    }
}
