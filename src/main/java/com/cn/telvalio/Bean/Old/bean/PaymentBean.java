/*
 * Reads a JSON reply whose result object carries Code, Message and Result, parsed through Gson
 * either from the wrapper or from the inner object alone.
 */
package com.cn.telvalio.Bean.Old.bean;

import com.google.gson.Gson;

public class PaymentBean {

    private ResultBean result;

    public static PaymentBean objectFromData(String str) {

        return new Gson().fromJson(str, PaymentBean.class);
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * The capitalised field names mean the JSON keys must be "Code", "Message" and "Result".
         */
        private int Code;
        private String Message;
        /**
         * This key is capitalised and sits one level inside the lower-case "result" object, so the
         * two do not clash.
         */
        private int Result;

        public static ResultBean objectFromData(String str) {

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

        public int getResult() {
            return Result;
        }

        public void setResult(int Result) {
            this.Result = Result;
        }
    }
}
