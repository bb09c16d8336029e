/*
 * Shows a list of parking coupons passed in as JSON and returns the chosen one to the calling
 * activity. initDate parses the "cardInfo" extra with Gson into beans and hands the list to
 * CardListAdapter. A tap returns result code 2 with the coupon's fid and fNumber, or 0 for both on
 * the row after the last coupon. request() can reload beans from GET_USER_CODE_LIST with the
 * user's phone and its MD5 hash.
 */
package com.cn.telvalio.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.cn.telvalio.R;
import com.cn.telvalio.adapter.CardListAdapter;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.framework.BaseActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cn.telvalio.model.LuckyMoneyBean;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.cn.telvalio.network.Api;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;

import org.apache.http.Header;

/**
 * 功能描述：选择停车卷
 */
public class CardChooseActivity extends BaseActivity implements View.OnClickListener {

    //获取到当前用户的手机号
    private String phone;
    /**
     * Raw JSON array text taken from the "cardInfo" intent extra; it is parsed into beans in
     * initDate.
     */
    private String cardInfo;

    private ListView cardListView;
    /**
     * Starts empty and is replaced by the Gson result in initDate and request; the click listener
     * reads this field, so it must stay the list the adapter shows.
     */
    private LinkedList<LuckyMoneyBean> beans = new LinkedList<LuckyMoneyBean>();
    private CardListAdapter cardAdapter;
    private ImageButton back;


    @Override
    protected void initUI() {
        setContentView(R.layout.activity_cardchoose);
        ApplicationContext.getInstance().addActivity(this);
        cardListView = (ListView)findViewById(R.id.cardchoose_list);
        back = (ImageButton)findViewById(R.id.ac_back6);
    }

    @Override
    protected void initDate() {
        phone = SharedPreferredUtility.get("uPhone");
        // getExtras() is read without a null check, so the caller must start this activity with
        // extras that include "cardInfo".
        cardInfo = this.getIntent().getExtras().getString("cardInfo");
        System.out.println(cardInfo);
        Gson gson = new Gson();
        // The anonymous TypeToken keeps the LinkedList<LuckyMoneyBean> element type at runtime, so
        // Gson builds beans instead of generic maps.
        beans = gson.fromJson(cardInfo,new TypeToken<LinkedList<LuckyMoneyBean>>(){}.getType());
        cardAdapter = new CardListAdapter(this,beans);
        cardListView.setAdapter(cardAdapter);
    }

    @Override
    protected void initDom() {
        cardListView.setOnItemClickListener(new CardItemClickListener());
        back.setOnClickListener(this);
    }


    private class CardItemClickListener implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            Intent intent = new Intent();
            // 列表末尾的一项表示不使用停车劵
            if(position == beans.size()){
                intent.putExtra("fid",0);
                intent.putExtra("fNumber",0);
            }else{
                LuckyMoneyBean bean = beans.get(position);
                intent.putExtra("fid",bean.getFid());
                intent.putExtra("fNumber", bean.getfNumber());
            }
            // The result code is 2, not RESULT_OK, so the caller has to check for 2 to read fid
            // and fNumber.
            setResult(2,intent);
            finish();
        }
    }


    /**
     * Posts the user's credentials, parses "result" into a new list, and gives it to the adapter
     * through setData.
     */
    private void request(){
        RequestParams param = new RequestParams();
        param.put("strUserName",phone);
        param.put("strPassWord", MD5Utility.Encrypt(phone));
        ApplicationContext.getShareInstance().getAsyncHttpClient().post(Api.GET_USER_CODE_LIST, param, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONObject jsonObj = JSONObject.parseObject(new String(responseBody, "UTF-8"));
                    System.out.println(jsonObj.toString());
                    String result = jsonObj.getString("result");

                    Gson gson = new Gson();
                    // beans is reassigned as well as passed to the adapter, so the size check in
                    // the click listener matches the rows shown.
                    beans = gson.fromJson(result,new TypeToken<LinkedList<LuckyMoneyBean>>(){}.getType());
                    cardAdapter.setData(beans);
                    cardAdapter.notifyDataSetChanged();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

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
     * The back button finishes without setting a result, so the caller gets no fid or fNumber.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case  R.id.ac_back6:
                finish();
                break;
        }
    }
}
