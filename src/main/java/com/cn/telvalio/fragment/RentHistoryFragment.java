/*
 * Shows the user's completed parking records in a pull-to-refresh list that also has a load-more
 * footer. onCreateView finds the list and reads the stored phone number, then initData builds the
 * shared record list, the adapter and the listeners before page 1 is requested. Three paths post
 * to the same endpoint with the phone as user name and its MD5 digest as password: the initial
 * load, a pull-down refresh and a tap on the footer. Each one reads the "result" field. A
 * credential error opens LoginActivity, failure text shows a toast, and any other result is
 * decoded as a JSON array of RentHistory and filtered into the shared list. That list and the page
 * counter are the state all three callbacks share.
 */
package com.cn.telvalio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cn.telvalio.R;
import com.cn.telvalio.adapter.RentHitoryAdapter;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.framework.BaseFragment;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cn.telvalio.model.RentHistory;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.cn.telvalio.utils.ToastUtility;
import com.cn.telvalio.view.DropDownListView;
import com.cn.telvalio.activity.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

/**
 * 停车记录
 */
public class RentHistoryFragment extends BaseFragment {
    /**
     * Holds the page most recently asked for by load-more. A refresh sets it back to 1, and it is
     * stepped back when a load-more request fails, so the next tap asks for the same page again.
     */
    private int count = 1;
    private RentHitoryAdapter rentHistoryAdapter;
    private DropDownListView mDropDownListView;

    private String phone;

    /**
     * The adapter holds this same list instance, so the callbacks always clear and add in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<RentHistory> histories;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View shareLayout = inflater.inflate(R.layout.fragment_rent_history,
                container, false);
        // 这是查询列表
        mDropDownListView = (DropDownListView) shareLayout
                .findViewById(R.id.rent_history_list);
        // The stored phone number serves as the user name for every request, and its MD5 digest
        // serves as the password.
        phone = SharedPreferredUtility.get("uPhone");
        // This has to run after mDropDownListView is assigned, because it sets the adapter on it,
        // and before the request below, because the success callback uses histories and
        // rentHistoryAdapter.
        initData();
        RequestParams params = new RequestParams();
        params.put("strUserName", phone);
        params.put("strPassWord", MD5Utility.Encrypt(phone));
        // The first screen always asks for page 1, which matches the starting value of count.
        params.put("iPage", 1);
        ApplicationContext.getShareInstance().getAsyncHttpClient()
                .post("http://203.0.113.10:3000/user/QueryMyAllParkingEx", params,
                        new AsyncHttpResponseHandler() {

                            @Override
                            public void onSuccess(int statusCode,
                                                  Header[] headers, byte[] responseBody) {
                                try {
                                    // The body is decoded as UTF-8 and parsed with fastjson only
                                    // as an envelope; its "result" field holds either a message
                                    // string or the text of a JSON array.
                                    String jsonObjectString = new String(
                                            responseBody, "UTF-8");
                                    JSONObject jsonObject = JSON
                                            .parseObject(jsonObjectString);
                                    System.out.println(jsonObject.toString());

                                    String json = jsonObject.getString("result");
                                    // Only an exact match on the credential-error text sends the
                                    // user to LoginActivity and closes the host activity; the
                                    // return skips the list update.
                                    if (json.equals("用户名或密码错误")) {
                                        startActivity(new Intent(getActivity(),
                                                LoginActivity.class));
                                        getActivity().finish();
                                        return;
                                    }
                                    // Any result containing the failure or system-error words is
                                    // treated as an error, and anything else is assumed to be a
                                    // record array.
                                    if (json.contains("失败")
                                            || json.contains("系统异常")) {
                                        ToastUtility.showLong("请求服务器异常，请稍后再试");
                                    } else {
                                        Gson gson = new Gson();
                                        List<RentHistory> data = new ArrayList<RentHistory>();
                                        // Gson decodes the result text through a TypeToken, so the
                                        // generic element type RentHistory is kept; the empty list
                                        // allocated just above is replaced.
                                        data = gson
                                                .fromJson(json,
                                                        new TypeToken<List<RentHistory>>() {
                                                        }.getType());
                                        // The initial load keeps every record whose status equals
                                        // the completed text and applies no payment check, unlike
                                        // the refresh and load-more paths.
                                        histories.clear();
                                        for (RentHistory rentHistory : data) {
                                            if (rentHistory.getfStatus().equals("完成")) {
                                                histories.add(rentHistory);
                                            }
                                        }
                                        rentHistoryAdapter
                                                .notifyDataSetChanged();
                                    }
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                    ToastUtility.showLong("请求服务器异常，请稍后再试");
                                }

                            }

                            @Override
                            public void onFailure(int statusCode,
                                                  Header[] headers, byte[] responseBody,
                                                  Throwable error) {
                                ToastUtility.showLong("请求服务器异常，请稍后再试");
                            }
                        });
        return shareLayout;
    }

    public void initData() {
        histories=new ArrayList<RentHistory>();
        // The adapter is built on the same list object that the network callbacks later fill.
        rentHistoryAdapter = new RentHitoryAdapter(getActivity(), histories);
        mDropDownListView.setAdapter(rentHistoryAdapter);
        mDropDownListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // List positions run one ahead of the adapter's selected index. For
                        // example, with nothing selected (-1), tapping position 3 selects index 2;
                        // tapping position 3 again finds 2 + 1 == 3 and clears the selection to
                        // -1; tapping position 5 instead moves it to index 4.
                        int selectedPosition = rentHistoryAdapter
                                .getSelectedPosition();
                        if ((selectedPosition == -1)
                                || (selectedPosition + 1 != position)) {
                            selectedPosition = position - 1;
                            rentHistoryAdapter.setSelectedPosition(selectedPosition);
                        } else if (selectedPosition + 1 == position) {
                            selectedPosition = -1;
                            rentHistoryAdapter.setSelectedPosition(selectedPosition);
                        }
                        // The redraw lets the adapter show the new expanded or collapsed state of
                        // the rows.
                        rentHistoryAdapter.notifyDataSetChanged();
                    }
                });

        // A pull-down refresh always asks for page 1 again and replaces the list contents instead
        // of appending to them.
        mDropDownListView.setOnDropDownListener(new DropDownListView.OnDropDownListener() {

            @Override
            public void onDropDown() {
                // 开始更新
                RequestParams params = new RequestParams();
                params.put("strUserName", phone);
                params.put("strPassWord", MD5Utility.Encrypt(phone));
                params.put("iPage", 1);
                ApplicationContext
                        .getShareInstance()
                        .getAsyncHttpClient()
                        .post("http://203.0.113.10:3000/user/QueryMyAllParkingEx", params,
                                new AsyncHttpResponseHandler() {

                                    @Override
                                    public void onSuccess(int statusCode,
                                                          Header[] headers, byte[] responseBody) {
                                        try {
                                            String jsonObjectString = new String(
                                                    responseBody, "UTF-8");
                                            JSONObject jsonObject = JSON
                                                    .parseObject(jsonObjectString);
                                            System.out.println(jsonObject
                                                    .toString());
                                            String json = jsonObject
                                                    .getString("result");

                                            if (json.equals("用户名或密码错误")) {
                                                startActivity(new Intent(
                                                        getActivity(),
                                                        LoginActivity.class));
                                                getActivity().finish();
                                                return;
                                            }
                                            if (json.contains("失败")
                                                    || json.contains("系统异常")) {
                                                ToastUtility.showLong("请求服务器异常，请稍后再试");
                                                // The refresh indicator is ended on each failure
                                                // path (error text, encoding exception, network
                                                // failure) so the header does not stay in its
                                                // loading state.
                                                mDropDownListView.onDropDownComplete();
                                            } else {
                                                Gson gson = new Gson();
                                                List<RentHistory> data = new ArrayList<RentHistory>();
                                                data = gson
                                                        .fromJson(json,
                                                                new TypeToken<List<RentHistory>>() {
                                                                }.getType());
                                                histories.clear();
                                                // A successful refresh turns the footer back on and
                                                // resets count, so the next footer tap asks for page
                                                // 2.
                                                mDropDownListView.setHasMore(true);
                                                mDropDownListView
                                                        .setOnBottomStyle(true);
                                                count = 1;
                                                for (RentHistory rentHistory : data) {
                                                    if (rentHistory
                                                            .getfStatus()
                                                            .equals("完成")) {
                                                        // Here a completed record is kept only when the text
                                                        // form of its payment contains a minus sign; among
                                                        // those, a payment above zero is first halved and
                                                        // cut.
                                                        if (String.valueOf(rentHistory.getfPayment()).contains("-")) {
                                                            if (rentHistory.getfPayment() > 0) {
                                                                //租金
                                                                double v = rentHistory.getfPayment() * 0.5;
                                                                String v1 = String.valueOf(v);
                                                                // Cutting at one digit after the decimal point
                                                                // truncates rather than rounds: 6.175 becomes the
                                                                // text "6.175", indexOf(".") is 1, substring(0, 3)
                                                                // gives "6.1", and the payment is set to 6.1.
                                                                v = Double.parseDouble(v1.substring(0, v1.indexOf(".") + 2));
                                                                rentHistory.setfPayment(v);
                                                            }
                                                            histories.add(rentHistory);
                                                        }
                                                    }
                                                }
                                                rentHistoryAdapter
                                                        .notifyDataSetChanged();

                                                SimpleDateFormat df = new SimpleDateFormat(
                                                        "MM-dd HH:mm:ss");// 设置日期格式
                                                // Ends the refresh and shows the update time
                                                // formatted as month-day hour:minute:second.
                                                mDropDownListView
                                                        .onDropDownComplete("更新于"
                                                                + df.format(new Date()));
                                                // Posting the scroll queues it on the list's UI
                                                // thread behind the current work, so it runs after
                                                // the refresh completion and the data change have
                                                // been handled.
                                                mDropDownListView
                                                        .post(new Runnable() {

                                                            @Override
                                                            public void run() {
                                                                mDropDownListView
                                                                        .scrollBy(
                                                                                0,
                                                                                -30);
                                                                // 将listview向上滚动30个像素
                                                            }
                                                        });
                                            }
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                            mDropDownListView
                                                    .onDropDownComplete();
                                            ToastUtility.showLong("请求服务器异常，请稍后再试");
                                        }
                                    }

                                    @Override
                                    public void onFailure(int statusCode,
                                                          Header[] headers, byte[] responseBody,
                                                          Throwable error) {
                                        mDropDownListView.onDropDownComplete();
                                        ToastUtility.showLong("请求服务器异常，请稍后再试");
                                    }
                                });
            }
        });

        // The counter is advanced before the request, and upData's error-text and network-failure
        // paths step it back.
        mDropDownListView.setOnBottomListener(new View.OnClickListener() {

            public void onClick(View v) {
                count++;
                upData(count);
            }
        });
    }

    /**
     * Fetches the given page and appends the filtered records without clearing the list; the
     * parameter shadows the field, so the field is reached as RentHistoryFragment.this.count.
     */
    public void upData(int count) {
        // 开始更新
        RequestParams params = new RequestParams();
        params.put("strUserName", phone);
        params.put("strPassWord", MD5Utility.Encrypt(phone));
        params.put("iPage", count);
        ApplicationContext.getShareInstance().getAsyncHttpClient()
                .post("http://203.0.113.10:3000/user/QueryMyAllParkingEx", params,
                        new AsyncHttpResponseHandler() {

                            @Override
                            public void onSuccess(int statusCode,
                                                  Header[] headers, byte[] responseBody) {
                                try {
                                    String jsonObjectString = new String(
                                            responseBody, "UTF-8");
                                    JSONObject jsonObject = JSON
                                            .parseObject(jsonObjectString);
                                    System.out
                                            .println(jsonObject.toString());
                                    String json = jsonObject.getString("result");

                                    if (json.equals("用户名或密码错误")) {
                                        startActivity(new Intent(getActivity(),
                                                LoginActivity.class));
                                        getActivity().finish();
                                        return;
                                    }
                                    if (json.contains("失败")
                                            || json.contains("系统异常")) {
                                        ToastUtility.showLong("请求服务器异常，请稍后再试");
                                        // Rolls the page back so the next footer tap asks for the
                                        // same page again.
                                        RentHistoryFragment.this.count--;
                                        mDropDownListView.onBottomComplete();
                                    } else {
                                        Gson gson = new Gson();
                                        List<RentHistory> data = new ArrayList<RentHistory>();
                                        data = gson
                                                .fromJson(json,
                                                        new TypeToken<List<RentHistory>>() {
                                                        }.getType());
                                        // Uses the same completed-status, minus-sign and halving
                                        // rules as the refresh path.
                                        for (RentHistory rentHistory : data) {
                                            if (rentHistory.getfStatus().equals("完成")) {
                                                if (String.valueOf(rentHistory.getfPayment()).contains("-")) {
                                                    if (rentHistory.getfPayment() > 0) {
                                                        //租金
                                                        double v = rentHistory.getfPayment() * 0.5;
                                                        String v1 = String.valueOf(v);
                                                        v = Double.parseDouble(v1.substring(0, v1.indexOf(".") + 2));
                                                        rentHistory.setfPayment(v);
                                                    }
                                                    histories.add(rentHistory);
                                                }
                                            }
                                        }
                                        // The end is detected on the unfiltered page, so a page
                                        // whose records are all filtered out still leaves
                                        // load-more enabled; only an empty page disables it.
                                        if (data.isEmpty()) {
                                            mDropDownListView.setHasMore(false);
                                        }
                                        rentHistoryAdapter.notifyDataSetChanged();
                                        // The footer's loading state is ended on this path and on
                                        // the exception path below.
                                        mDropDownListView.onBottomComplete();
                                    }
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                    ToastUtility.showLong("请求服务器异常，请稍后再试");
                                    mDropDownListView.onBottomComplete();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode,
                                                  Header[] headers, byte[] responseBody,
                                                  Throwable error) {
                                // A network failure rolls the page back as well, so a retry asks
                                // for the page that failed.
                                RentHistoryFragment.this.count--;
                                mDropDownListView.onBottomComplete();
                                ToastUtility.showLong("请求服务器异常，请稍后再试");
                            }
                        });
    }

}
