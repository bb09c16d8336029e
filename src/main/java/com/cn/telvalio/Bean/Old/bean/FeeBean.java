/*
 * Maps a three-level JSON reply onto nested classes. The outer object's result key fills
 * ResultBeanX, whose Code, Message and Result keys fill its fields, and that Result object fills
 * ResultBean with lot, park and price values. Gson builds the whole tree in one objectFromData
 * call on FeeBean. Each nested class's own objectFromData parses just its level, so the string
 * passed there must start at that level, not at the outer wrapper.
 */
package com.cn.telvalio.Bean.Old.bean;

import com.google.gson.Gson;

public class FeeBean {

    /**
     * This key is lower-case, while the Result key one level down is capitalised. Gson matches
     * names exactly, so the two cannot be swapped.
     */
    private ResultBeanX result;

    /**
     * Builds the outer wrapper from str through a new Gson's fromJson method. Each nested class also has its
     * own objectFromData for parsing just that level.
     */
    public static FeeBean objectFromData(String str) {

        return new Gson().fromJson(str, FeeBean.class);

    }

    public ResultBeanX getResult() {
        return result;
    }

    public void setResult(ResultBeanX result) {
        this.result = result;
    }

    public static class ResultBeanX {

        private int Code;
        private String Message;
        /**
         * Stays null when the reply has no Result key, so a chain like
         * getResult().getResult().getIParkID() needs a null check at each step.
         */
        private ResultBean Result;

        /**
         * Expects the object that sits under result, with Code at its top level.
         */
        public static ResultBeanX objectFromData(String str) {

            return new Gson().fromJson(str, ResultBeanX.class);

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

        public ResultBean getResult() {
            return Result;
        }

        public void setResult(ResultBean Result) {
            this.Result = Result;
        }

        public static class ResultBean {

            private int iLotID;
            private int iParkID;
            private String strParkName;
            private String strParkLotName;
            /**
             * Prices arrive as doubles; a missing key leaves 0.0.
             */
            private double dMonthlyPrice;
            private double dManagementPrice;
            /**
             * Stored as the string sent; nothing here parses it as a date.
             */
            private String dtValidEndDateTime;

            public static ResultBean objectFromData(String str) {

                return new Gson().fromJson(str, ResultBean.class);

            }

            public int getILotID() {
                return iLotID;
            }

            public void setILotID(int iLotID) {
                this.iLotID = iLotID;
            }

            public int getIParkID() {
                return iParkID;
            }

            public void setIParkID(int iParkID) {
                this.iParkID = iParkID;
            }

            public String getStrParkName() {
                return strParkName;
            }

            public void setStrParkName(String strParkName) {
                this.strParkName = strParkName;
            }

            public String getStrParkLotName() {
                return strParkLotName;
            }

            public void setStrParkLotName(String strParkLotName) {
                this.strParkLotName = strParkLotName;
            }

            public double getDMonthlyPrice() {
                return dMonthlyPrice;
            }

            public void setDMonthlyPrice(double dMonthlyPrice) {
                this.dMonthlyPrice = dMonthlyPrice;
            }

            public double getDManagementPrice() {
                return dManagementPrice;
            }

            public void setDManagementPrice(double dManagementPrice) {
                this.dManagementPrice = dManagementPrice;
            }

            public String getDtValidEndDateTime() {
                return dtValidEndDateTime;
            }

            public void setDtValidEndDateTime(String dtValidEndDateTime) {
                this.dtValidEndDateTime = dtValidEndDateTime;
            }
        }
    }
}
