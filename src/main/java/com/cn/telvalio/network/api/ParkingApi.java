/*
 * Turns each server endpoint into a cold Observable: nothing is sent until it is subscribed, and
 * the request then runs on the subscribing thread or scheduler. Public methods supply a path and
 * their fields; the private post builds a url-encoded form, writes it and parses the reply into a
 * JsonObject, and the typed overload then maps that object onto a given class with Gson. Any
 * exception along the way, network or parsing, reaches the subscriber through onError.
 */
package com.cn.telvalio.network.api;

import com.cn.telvalio.Bean.Old.bean.FeeBean;
import com.cn.telvalio.Bean.Old.bean.FeeRecordBean;
import com.cn.telvalio.Bean.Old.bean.PaymentBean;
import com.cn.telvalio.Bean.SelfMaintenancePlateListBean;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.network.Api;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import io.reactivex.Observable;

/**
 * The other version's server calls. Each is a form POST (app id, user name and password first) to
 * Api.HOST, whose scheme, host and port ApplicationContext.serverUrl may swap; the reply is a Gson JsonObject.
 */
public class ParkingApi {

    public static Observable<JsonObject> getParkingDetail(String appId, String userName, String password, int parkingId) {
        return post("/comment/GetParkingDetail", appId, userName, password, "iParkingID", parkingId);
    }

    public static Observable<JsonObject> getCommentTags(String appId, String userName, String password) {
        return post("/comment/GetCommentTags", appId, userName, password);
    }

    public static Observable<JsonObject> commentOrder(String appId, String userName, String password, int parkingId, int rate, String description, String tags) {
        return post("/comment/CommentOrder", appId, userName, password, "iParkingID", parkingId, "iRate", rate, "strDescription", description, "strTags", tags);
    }

    /**
     * Both this and applyNoBookPark post to /car/ApplyNoBookPark; this one sends strCarNumber
     * where the other sends strParkName, and all other fields match.
     */
    public static Observable<JsonObject> applyNoReservation(String appId, String userName, String password, int carId, int parkId, String carNumber, String startTime, String endTime) {
        return post("/car/ApplyNoBookPark", appId, userName, password, "iCarID", carId, "iParkID", parkId, "strCarNumber", carNumber, "strStartTime", startTime, "strEndTime", endTime);
    }

    public static Observable<JsonObject> applyNoBookPark(String appId, String userName, String password, int carId, int parkId, String parkName, String startTime, String endTime) {
        return post("/car/ApplyNoBookPark", appId, userName, password, "iCarID", carId, "iParkID", parkId, "strParkName", parkName, "strStartTime", startTime, "strEndTime", endTime);
    }

    public static Observable<JsonObject> getParkCarPlates(String appId, String userName, String password, int parkId) {
        return post("/car/GetParkCarPlates", appId, userName, password, "iParkID", parkId);
    }

    /**
     * Add and update send the same four fields and differ only in path.
     */
    public static Observable<JsonObject> addCarPlate(String appId, String userName, String password, String carNumber, String remark, String holderName, String holderMobile) {
        return post("/car/AddCarPlate", appId, userName, password, "strCarNumber", carNumber, "strRemark", remark, "strHolderName", holderName, "strHolderMobile", holderMobile);
    }

    public static Observable<JsonObject> updateCarPlate(String appId, String userName, String password, String carNumber, String remark, String holderName, String holderMobile) {
        return post("/car/UpdateCarPlate", appId, userName, password, "strCarNumber", carNumber, "strRemark", remark, "strHolderName", holderName, "strHolderMobile", holderMobile);
    }

    public static Observable<JsonObject> deleteCarPlate(String appId, String userName, String password, String carNumber, int carId) {
        return post("/car/DeleteCarPlate", appId, userName, password, "strCarNumber", carNumber, "iCarID", carId);
    }

    public static Observable<JsonObject> getAbleNoBookParks(String appId, String userName, String password) {
        return post("/car/GetAbleNoBookParks", appId, userName, password);
    }

    public static Observable<JsonObject> getCarPlateInfo(String appId, String userName, String password, int carId) {
        return post("/car/GetCarPlateInfo", appId, userName, password, "iCarID", carId);
    }

    public static Observable<JsonObject> getParkRule(String appId, String userName, String password, int carId, int parkId) {
        return post("/car/GetParkRule", appId, userName, password, "iCarID", carId, "iParkID", parkId);
    }

    public static Observable<JsonObject> deleteNoBookPark(String appId, String userName, String password, int carId, int parkId) {
        return post("/car/DeleteNoBookPark", appId, userName, password, "iCarID", carId, "iParkID", parkId);
    }

    public static Observable<JsonObject> stopShare(String appId, String userName, String password, int parkDetailId) {
        return post("/park/StopShare", appId, userName, password, "iParkDetailID", parkDetailId);
    }

    /**
     * The typed form: the JsonObject reply is mapped onto FeeBean, and Gson ignores keys that
     * FeeBean lacks.
     */
    public static Observable<FeeBean> getManagementFee(String appId, String userName, String password, int lotId) {
        return post(FeeBean.class, "/fee/GetManagementFee", appId, userName, password, "iLotID", lotId);
    }

    /** Asked without the user's name, as the fee screen asks it. */
    public static Observable<PaymentBean> getPaymentAmount(int lotId, String startTime, String endTime) {
        // The three credential slots are filled with empty strings, so the form carries the three
        // credential keys with no value.
        return post(PaymentBean.class, "/fee/GetPaymentAmount", "", "", "", "iLotID", lotId, "strStartTime", startTime, "strEndTime", endTime);
    }

    public static Observable<JsonObject> payManagementFee(String appId, String userName, String password, int lotId, String startTime, String endTime) {
        return post("/fee/WXPayManagementFee", appId, userName, password, "iLotID", lotId, "strStartTime", startTime, "strEndTime", endTime);
    }

    public static Observable<FeeRecordBean> getFeeRecords(String appId, String userName, String password, int lotId) {
        return post(FeeRecordBean.class, "/fee/GetFeeRecords", appId, userName, password, "iLotID", lotId);
    }

    public static Observable<SelfMaintenancePlateListBean> getLotPlates(String appId, String userName, String password, int parkId, int lotId) {
        return post(SelfMaintenancePlateListBean.class, "/fee/GetLotPlates", appId, userName, password, "iParkID", parkId, "iLotID", lotId);
    }

    /**
     * Mapping runs after the reply arrives, so a type mismatch such as text in a numeric field
     * also ends in onError; a new Gson is built for each reply.
     */
    private static <T> Observable<T> post(final Class<T> type, String path, Object... fields) {
        return post(path, fields).map(o -> new Gson().fromJson(o, type));
    }

    /**
     * fields must hold the three credential values first, then name, value pairs; an unpaired
     * trailing name reads past the array end and the Observable errors.
     */
    private static Observable<JsonObject> post(final String path, final Object... fields) {
        return Observable.fromCallable(() -> {
            StringBuilder form = new StringBuilder();
            String[] names = { "strAppID", "strUserName", "strPassWord" };
            for (int i = 0; i < fields.length; i++) {
                // Below 3 the fixed key names are used; from 3 on, fields[i++] takes the name and
                // moves i to its value, and the loop's own i++ then moves to the next name. For
                // getParkingDetail(a, u, p, 7): strAppID=a&strUserName=u&strPassWord=p, then i=3
                // gives name iParkingID and i=4 value 7, appending &iParkingID=7.
                String name = i < 3 ? names[i] : String.valueOf(fields[i++]);
                // Only values are URL-encoded, names go in as written; values pass through
                // String.valueOf first, so an int becomes its digits and a null becomes the text
                // null.
                form.append(form.length() == 0 ? "" : "&").append(name).append('=').append(URLEncoder.encode(String.valueOf(fields[i]), "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(ApplicationContext.serverUrl(Api.HOST + path)).openConnection();
            // setDoOutput(true) turns the default GET into a POST; without it getOutputStream
            // throws.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.toString().getBytes("UTF-8"));
            // getInputStream throws IOException on an HTTP error status, which fromCallable passes
            // to onError; try-with-resources closes the reader.
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), "UTF-8")) {
                // A reply that is JSON but not an object, such as an array, makes getAsJsonObject
                // throw, which also ends in onError.
                return JsonParser.parseReader(in).getAsJsonObject();
            }
        });
    }
}
