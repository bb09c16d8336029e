/*
 * Holds a reply whose result object carries a code, a message and a boolean outcome, all parsed by
 * Gson from keys of the same name.
 */
package com.cn.telvalio.Bean;

import com.google.gson.Gson;

public class SelfMaintenanceResultBean {


    private ResultBean result;

    public static SelfMaintenanceResultBean objectFromData(String str) {

        return new Gson().fromJson(str, SelfMaintenanceResultBean.class);
    }
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private int Code;
        private String Message;
        /**
         * Stays false when the Result key is missing, the same as a reply that says false. Its
         * getter is isResult.
         */
        private boolean Result;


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

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public boolean isResult() {
            return Result;
        }

        public void setResult(boolean Result) {
            this.Result = Result;
        }


    }
}
