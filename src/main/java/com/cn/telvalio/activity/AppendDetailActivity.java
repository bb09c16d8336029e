/*
 * Lets the user pick a parking lot, either from a grid of Guangzhou districts or by name search,
 * and submit a spot number for it. On start, initDate posts to GET_PARKS for the first district.
 * Tapping a district repeats that request for the chosen area, and Enter or the search image posts
 * a name search. Each successful response clears searchParks, inserts or updates each park in the
 * local ParkDao by PId, and refreshes the list. Tapping a park stores its id and opens the number
 * dialog, whose OK listener validates the number and posts REGISTER_PARK_DETAIL. A
 * credentials-error result from any request opens LoginActivity and closes this screen.
 */
package com.cn.telvalio.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.androidquery.AQuery;
import com.cn.telvalio.R;
import com.cn.telvalio.adapter.DistrictAdapter;
import com.cn.telvalio.adapter.SearchParkAdapter;
import com.cn.telvalio.dao.DaoSession;
import com.cn.telvalio.dao.Park;
import com.cn.telvalio.dao.ParkDao;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.framework.BaseActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cn.telvalio.network.Api;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.cn.telvalio.utils.ToastUtility;
import com.cn.telvalio.view.CarNumberDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;

/**
 * 功能描述：添加车位详情
 */
public class AppendDetailActivity extends BaseActivity implements View.OnClickListener {

    //获取到Aquery对象
    private AQuery aq;
    //获取到当前用户的手机号
    private String iphone;

    //定义InputMethodManager对象
    private InputMethodManager manager;
    //定义GridView
    private GridView districtGridView;
    //定义ListView
    private ListView SearchList;
    //定义Adapter
    private DistrictAdapter mAdapter;
    /**
     * searchAdapter is built over the same searchParks list that the response handlers clear and
     * refill in place, so the list object must not be replaced, or the adapter would keep showing
     * the old one.
     */
    private SearchParkAdapter searchAdapter;
    //定义字符串数组
    private String[] districts;
    //车位号码输入框
    private EditText datailNumber;
    //例如提示框
    private TextView detailHint;
    //车位号码对话框
    private CarNumberDialog dialog;
    //获取到对话框的view
    private View view;
    //获取到车位的ID
    private long iParkID;
    //获取到地区信息
    private String area;
    //定义停车场的list
    private List<Park> searchParks;
    //搜索编辑框
    private EditText searchEdit;

    //操作数据库
    private DaoSession session;

    /**
     * The dialog layout is inflated on its own, so datailNumber and detailHint come from that
     * view, not from the activity layout; the park list listener and the OK and cancel listeners
     * all share them through these fields.
     */
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_append_detail);
        ApplicationContext.getInstance().addActivity(this);
        districtGridView = (GridView) findViewById(R.id.district_gridView);
        SearchList = (ListView) findViewById(R.id.search_park_list);
        view = LayoutInflater.from(this).inflate(R.layout.dialog_car_number, null);
        datailNumber = (EditText) view.findViewById(R.id.edit_text);
        detailHint = (TextView) view.findViewById(R.id.edit_hint);
        dialog = new CarNumberDialog(this, view, new OkClickListener(), new cancelClickListener());
        // With outside touches ignored, the dialog closes only through the OK or cancel listeners,
        // which both clear the input.
        dialog.setCanceledOnTouchOutside(false);
        //搜索框
        searchEdit = (EditText) findViewById(R.id.search_edittext);
    }

    /**
     * Uses districtGridView, SearchList and the dialog views found in initUI, so initUI must have
     * run before this.
     */
    @Override
    protected void initDate() {
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        aq = new AQuery(this);
        session = ApplicationContext.getDaoSession(this);
        // These six names are both the grid labels and the strArea values sent to the server;
        // index 0 is the default district.
        districts = new String[]{"天河区", "白云区", "越秀区", "海珠区", "花都区", "荔湾区"};
        searchParks = new ArrayList<Park>();
        mAdapter = new DistrictAdapter(this, districts);
        districtGridView.setAdapter(mAdapter);
        searchAdapter = new SearchParkAdapter(this, searchParks);
        SearchList.setAdapter(searchAdapter);
        // Selecting 0 before reading getSeclection makes area equal to districts[0] for the first
        // request.
        mAdapter.setSeclection(0);
        aq.id(R.id.append_detail_back).clicked(this);
        aq.id(R.id.search_image).clicked(this);
        // The phone stored under "uPhone" is sent as the user name, and its MD5Utility.Encrypt
        // hash as the password, in every request on this screen.
        iphone = SharedPreferredUtility.get("uPhone");
        //默认情况下，获取天河区的停车场
        area = districts[mAdapter.getSeclection()];
        //获取广州地区伐的所有的停车场列表
        RequestParams params = new RequestParams();
        params.put("strUserName", iphone);
        params.put("strPassWord", MD5Utility.Encrypt(iphone));
        params.put("strProvince", "广东省");
        params.put("strCity", "广州市");
        params.put("strArea", area);
        // The post is asynchronous, so the list stays empty until onSuccess runs; province and
        // city are fixed, and only the area varies.
        ApplicationContext.getShareInstance().getAsyncHttpClient().post(Api.GET_PARKS, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The body is decoded as UTF-8; its "result" field holds either an error
                    // message or a JSON array of parks encoded as a string.
                    String result = JSON.parseObject(new String(responseBody, "UTF-8")).getString("result");
                    // A credentials error sends the user to LoginActivity and finishes this screen
                    // instead of parsing the result as an array.
                    if (result.equals("用户名或密码错误")) {
                        startActivity(new Intent(AppendDetailActivity.this, LoginActivity.class));
                        AppendDetailActivity.this.finish();
                    } else {
                        //获取到全部的停车场的JSON字符串
                        JSONArray data = JSONArray.parseArray(result);
                        //创建停车场数据访问对象
                        ParkDao pDao = session.getParkDao();
                        //清空列表
                        searchParks.clear();
                        // Each server object is copied field by field into a Park; fid and
                        // fParkNumber are read as integers, while latitude and longitude arrive as
                        // strings and are parsed with Double.valueOf.
                        for (int i = 0; i < data.size(); i++) {
                            JSONObject t = (JSONObject) data.get(i);
                            //创建实体类对象
                            Park park = new Park();
                            park.setPId(t.getInteger("fid"));
                            park.setPName(t.getString("fName"));
                            park.setPProvice(t.getString("fProvice"));
                            park.setPCity(t.getString("fCity"));
                            park.setPArea(t.getString("fArea"));
                            park.setPNumber(t.getInteger("fParkNumber"));
                            park.setPLatitude(Double.valueOf(t.getString("fLatitude")));
                            park.setPLongtitude(Double.valueOf(t.getString("fLongtitude")));
                            park.setPRemark(t.getString("fRemark"));
                            // Insert or update by PId keeps one local row per server park; for
                            // example, if fid 12 is already stored, loading it again updates that
                            // row with the latest fields instead of adding a second one.
                            if (pDao.queryBuilder().where(ParkDao.Properties.PId.eq(park.getPId())).list().isEmpty()) {
                                pDao.insert(park);
                            } else {
                                pDao.update(park);
                            }
                            //向数组中添加数据
                            searchParks.add(park);
                        }
                        // Because the list was cleared before the loop, the view shows only this
                        // response's parks.
                        searchAdapter.notifyDataSetChanged();
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so the list keeps whatever it showed before.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    @Override
    protected void initDom() {
        //GridView的点击事件
        districtGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //获取到所选择的地区信息
                area = (String) parent.getItemAtPosition(position);
                // Moving the adapter selection and notifying redraws the grid so that the tapped
                // district is shown as selected.
                mAdapter.setSeclection(position);
                mAdapter.notifyDataSetChanged();
                //条用网络请求方法，获取停车场信息
                RequestParams paramsGridView = new RequestParams();
                paramsGridView.put("strUserName", iphone);
                paramsGridView.put("strPassWord", MD5Utility.Encrypt(iphone));
                paramsGridView.put("strProvince", "广东省");
                paramsGridView.put("strCity", "广州市");
                paramsGridView.put("strArea", area);
                // Same request and response handling as the initial load in initDate, differing
                // only in the area taken from the tapped cell.
                ApplicationContext.getShareInstance().getAsyncHttpClient().post(Api.GET_PARKS, paramsGridView, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        try {
                            String result = JSON.parseObject(new String(responseBody, "UTF-8")).getString("result");
                            if (result.equals("用户名或密码错误")) {
                                startActivity(new Intent(AppendDetailActivity.this, LoginActivity.class));
                                AppendDetailActivity.this.finish();
                            } else {
                                //获取到全部的停车场的JSON字符串
                                JSONArray data = JSONArray.parseArray(result);
                                //创建停车场数据访问对象
                                ParkDao pDao = session.getParkDao();
                                //清空列表
                                searchParks.clear();
                                for (int i = 0; i < data.size(); i++) {
                                    JSONObject t = (JSONObject) data.get(i);
                                    //创建实体类对象
                                    Park park = new Park();
                                    park.setPId(t.getInteger("fid"));
                                    park.setPName(t.getString("fName"));
                                    park.setPProvice(t.getString("fProvice"));
                                    park.setPCity(t.getString("fCity"));
                                    park.setPArea(t.getString("fArea"));
                                    park.setPNumber(t.getInteger("fParkNumber"));
                                    park.setPLatitude(Double.valueOf(t.getString("fLatitude")));
                                    park.setPLongtitude(Double.valueOf(t.getString("fLongtitude")));
                                    park.setPRemark(t.getString("fRemark"));
                                    // Same insert-or-update by PId as the initial load, so
                                    // switching districts never duplicates parks that are already
                                    // stored.
                                    if (pDao.queryBuilder().where(ParkDao.Properties.PId.eq(park.getPId())).list().isEmpty()) {
                                        pDao.insert(park);
                                    } else {
                                        pDao.update(park);
                                    }
                                    //向数组中添加数据
                                    searchParks.add(park);
                                }
                                searchAdapter.notifyDataSetChanged();
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    }
                });
            }
        });

        //ListView的点击事件
        SearchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //获取到当前所选的停车场的Bean
                Park park = (Park) parent.getItemAtPosition(position);
                // The id is kept in a field because the OK listener reads it later; it always
                // refers to the last park tapped before the dialog was confirmed.
                iParkID = park.getPId();
                //设置提示信息
                detailHint.setText("例如：" + park.getPRemark());
                // The hint shows the chosen park's remark as a format example for the spot number
                // the user types.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });


        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of Enter searches, so one key press does not start two
                // searches; returning true consumes the event.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    getParkByName();
                    return true;
                }
                return false;
            }
        });

    }

    //按名称查停车场
    private void getParkByName() {
        //关闭系统自带虚拟键盘
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // The soft keyboard is hidden before the empty check, so it closes even when no search is
        // sent.
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        // The text is trimmed, so input of only spaces counts as empty and only shows the toast.
        String name = aq.id(R.id.search_edittext).getText().toString().trim();
        if (name.equals("")) {
            ToastUtility.show(">.<输入点东西再搜索吧");
        } else {
            RequestParams rp = new RequestParams();
            // The name search sends strName with the same credentials but no province, city or
            // area, so results may come from any region the server holds.
            rp.add("strUserName", iphone);
            rp.add("strPassWord", MD5Utility.Encrypt(iphone));
            rp.add("strName", name);
            ApplicationContext.getShareInstance().getAsyncHttpClient().post(Api.GET_PARKLIST_BYNAME, rp, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    try {
                        String str = new String(responseBody, "UTF-8");
                        JSONObject jo = JSONObject.parseObject(str);
                        if (jo.getString("result").equals("用户名或密码错误")) {
                            startActivity(new Intent(AppendDetailActivity.this, LoginActivity.class));
                            AppendDetailActivity.this.finish();
                        } else {
                            JSONArray ja = JSONArray.parseArray(jo.getString("result"));
                            // An empty array shows a toast without clearing searchParks, so the
                            // previous results stay visible.
                            if (ja.size() == 0) {
                                ToastUtility.show("抱歉，没有找到相关的停车场");
                            } else {
                                //创建停车场数据访问对象
                                ParkDao pDao = session.getParkDao();
                                //清空列表
                                searchParks.clear();
                                // Same field mapping and insert-or-update by PId as the district
                                // loads.
                                for (int i = 0; i < ja.size(); i++) {
                                    JSONObject t = (JSONObject) ja.get(i);
                                    //创建实体类对象
                                    Park park = new Park();
                                    park.setPId(t.getInteger("fid"));
                                    park.setPName(t.getString("fName"));
                                    park.setPProvice(t.getString("fProvice"));
                                    park.setPCity(t.getString("fCity"));
                                    park.setPArea(t.getString("fArea"));
                                    park.setPNumber(t.getInteger("fParkNumber"));
                                    park.setPLatitude(Double.valueOf(t.getString("fLatitude")));
                                    park.setPLongtitude(Double.valueOf(t.getString("fLongtitude")));
                                    park.setPRemark(t.getString("fRemark"));
                                    if (pDao.queryBuilder().where(ParkDao.Properties.PId.eq(park.getPId())).list().isEmpty()) {
                                        pDao.insert(park);
                                    } else {
                                        pDao.update(park);
                                    }
                                    //向数组中添加数据
                                    searchParks.add(park);
                                }
                                // Only reached for a non-empty result, after the list has been
                                // replaced with the matches.
                                searchAdapter.notifyDataSetChanged();
                            }

                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                }
            });
        }
    }


    /**
     * renderUI, refreshDate and onBindEvent are left empty; this screen does all its setup in
     * initUI, initDate and initDom.
     */
    @Override
    protected void renderUI() {

    }

    @Override
    protected void refreshDate() {

    }

    @Override
    protected void onBindEvent(boolean bind) {

    }


    /**
     * The back button returns the same RESULT_OK and "result" extra as the back key in onKeyDown,
     * and the search image runs the same search as Enter.
     */
    @Override
    public void onClick(View v) {
        //setResult(-1, intent);-1代表成功，0代表失败
        switch (v.getId()) {
            case R.id.append_detail_back:
                Intent intent = new Intent();
                intent.putExtra("result", "true");
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.search_image:
                getParkByName();
                break;
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page start and resume here are paired with page end and pause in onPause.
        MobclickAgent.onPageStart("AppendDetailActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AppendDetailActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch on the activity's own area hides the keyboard, but only when a focused view with
        // a window token exists, so there is no null dereference when nothing has focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and finishes with RESULT_OK plus "result" = "true", the same
        // result the back button and a successful submit return.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("result", "true");
            setResult(RESULT_OK, intent);
            this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /*
    以下是确定按钮的监听事件
     */
    private class OkClickListener implements View.OnClickListener {
        /**
         * Checks that the spot number is not blank and matches the pattern, posts it with iParkID
         * to REGISTER_PARK_DETAIL, and then clears the input.
         */
        @Override
        public void onClick(View view) {
            if (datailNumber.getText().toString().trim().equals("")) {
                ToastUtility.show("亲  新增分享的车位号码不能为空哦");
            } else {
                /*
                 * 验证车位号是否合法与合理
                 */
                Pattern p = Pattern.compile("^([a-z]|[A-Z])\\d{3}");//正则表达式
                // The pattern requires one ASCII letter followed by three digits at the start, and
                // find() ignores anything after them: "A123" and "b0427x" pass, while "1A23" and
                // "AB12" fail.
                Matcher m = p.matcher(datailNumber.getText().toString());//操作的字符串
                boolean isMatch = m.find();
                // On a mismatch the input is cleared and no request is sent; the dialog stays open
                // for another try.
                if (!isMatch) {
                    //车位号输入格式不对，清空输入框，提示重新输入
                    datailNumber.setText("");
                    ToastUtility.show("请按下面格式输入>.<");
                } else {
                    //车位号码合法和合理
                    //发起网络请求
                    RequestParams params = new RequestParams();
                    params.put("strUserName", iphone);
                    params.put("strPassWord", MD5Utility.Encrypt(iphone));
                    // iParkID is the id of the park tapped in the list, set before the dialog was
                    // shown.
                    params.put("iParkID", iParkID);
                    params.put("strParkNumber", datailNumber.getText().toString().trim());
                    ApplicationContext.getShareInstance().getAsyncHttpClient().post(Api.REGISTER_PARK_DETAIL, params, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            try {
                                JSONObject jo = JSON.parseObject(new String(responseBody, "UTF-8"));
                                String result = jo.getString("result");
                                // The branches are tested in order: credentials error, then a
                                // success substring ("成功"), then a missing-spot message ("不存在车位")
                                // shown as the server sent it, then a failure substring ("失败");
                                // any other text shows nothing.
                                if (result.equals("用户名或密码错误")) {
                                    startActivity(new Intent(AppendDetailActivity.this, LoginActivity.class));
                                    AppendDetailActivity.this.finish();
                                } else if (result.contains("成功")) {
                                    //车位添加成功
                                    dialog.cancel();
                                    ToastUtility.show("亲 新增分享车位成功 请耐心等待审核通过");
                                    Intent intent = new Intent();
                                    intent.putExtra("result", "true");
                                    setResult(RESULT_OK, intent);
                                    AppendDetailActivity.this.finish();
                                } else if (result.contains("不存在车位")) {
                                    ToastUtility.show(result);
                                } else if (result.contains("失败")) {
                                    //车位添加失败
                                    ToastUtility.show("亲 新增分享车位失败了哦");
                                }
                            } catch (Exception e) {
                                // Any exception while parsing the response, not only a decoding
                                // error, is caught here and only printed.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                        }
                    });
                }

                // The input is cleared right after the request is sent or rejected, before any
                // response arrives, so a failed submit also leaves the field empty.
                datailNumber.setText("");
            }
        }
    }

    /*
    以下是取消按钮的监听事件
     */
    private class cancelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Cancelling clears the typed number first, so the next park opens the dialog with an
            // empty field.
            datailNumber.setText("");
            dialog.cancel();
        }
    }
}
