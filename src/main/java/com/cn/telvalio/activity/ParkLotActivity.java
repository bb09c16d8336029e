/*
 * Shows one parking space passed in as JSON by the previous screen, lets the user pick one of
 * their locally stored cars and a voucher fetched from the server, and books the space. initUI
 * binds the views, then initDate parses the intent extra, fills the labels, builds the car-number
 * list from the local database, restores the last-used car index and starts the voucher request.
 * Tapping confirm validates the car choice and opens a confirmation dialog whose OK button calls
 * bookPark. bookPark posts the booking; on success it stores a Parking row and opens the main
 * screen, and on code -4 it offers a top-up. The fields obj, shortSelect (an index into both cars
 * and list) and cardId carry the choices between these steps, and onActivityResult updates them
 * when a chooser screen returns.
 */
package com.cn.telvalio.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.telvalio.R;
import com.cn.telvalio.dao.Car;
import com.cn.telvalio.dao.DaoSession;
import com.cn.telvalio.dao.Parking;
import com.cn.telvalio.dao.ParkingDao;
import com.cn.telvalio.dao.User;
import com.cn.telvalio.dao.UserDao;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.framework.BaseActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cn.telvalio.utils.DateUtility;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.cn.telvalio.utils.ToastUtility;
import com.cn.telvalio.view.AppendDeletDialog;
import com.cn.telvalio.view.ReLoadDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;

public class ParkLotActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton back;
    private TextView parkLotAddress;
    private TextView parkLotEndTime;
    private TextView parkLotMoney;
    /**
     * Millisecond text taken from fParkingEndDateTime, forwarded unchanged to the recharge screen.
     */
    private String parkLotEndDateStr;
    private RelativeLayout parkLotCard;
    /**
     * Voucher array from the server, read by initCardTipText and handed to the voucher chooser as
     * JSON text.
     */
    private JSONArray cardListArray;
    /**
     * End time of the space; bookPark writes it into the stored Parking row.
     */
    Date parkLotEndDate;

    private TextView Ok;
    private TextView cardTip;
    private TextView cNumHint;
    String carNumberChoose;

    RelativeLayout parkLotAddCar;
    TextView parkLotText;
    TextView parkLotTip;
    private TextView parkLotNumber;
    RelativeLayout dialogViewTopUp;
    LinearLayout dialogViewConfirm;
    TextView textTopUp;
    TextView textConfirm;
    Button shareButton;
    AppendDeletDialog topUpDialog = null;
    AppendDeletDialog confirmDialog = null;

    InputMethodManager manager;

    /**
     * Parking-space JSON from the intent, read again by bookPark and the top-up listener for the
     * ids.
     */
    JSONObject obj;
    /**
     * Car numbers in the same order as cars, so one index addresses both lists.
     */
    List<String> list;
    List<Car> cars;
    int longSelect = -1;
    /**
     * Index of the chosen car in cars and list; after a successful booking it is saved as
     * lastParkLotUse.
     */
    int shortSelect = 0;
    /**
     * Voucher id sent as iCode; 0 means no voucher is used.
     */
    private long cardId = 0;
    private int cardNum =0;

    String usedCar;
    private String phone;
    User user;
    UserDao userDao;

    private DaoSession session;


    /**
     * Must run before initDate, which writes into the views looked up here.
     */
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_parklotdetail);
        ApplicationContext.getInstance().addActivity(this);

        Ok = (TextView) findViewById(R.id.lotbook_ok);
        list = new ArrayList<>();
        parkLotAddCar = (RelativeLayout) findViewById(R.id.parklotaddcar);
        parkLotText = (TextView) findViewById(R.id.parklot_add);
        parkLotTip = (TextView) findViewById(R.id.parkloy_addtext);
        parkLotNumber = (TextView)findViewById(R.id.parklot_add_text);
        parkLotAddress = (TextView) findViewById(R.id.parklot_name);
        parkLotEndTime = (TextView) findViewById(R.id.parklot_time);
        parkLotMoney = (TextView) findViewById(R.id.parklot_money);
        parkLotCard = (RelativeLayout) findViewById(R.id.parklotcard);
        cardTip = (TextView) findViewById(R.id.cardtiptext);
        cNumHint = (TextView) findViewById(R.id.cnum_view);
        back = (ImageButton) findViewById(R.id.ac_back4);
    }

    @Override
    protected void initDate() {
        // The phone number serves as the user name, and its MD5 hash as the password, in both
        // requests of this screen.
        phone = SharedPreferredUtility.get("uPhone");
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        //获得上个Activity传过来的停车库对象
        obj = JSONObject.parseObject(getIntent().getStringExtra("parklot"));
        System.out.println(obj.toString());
        SharedPreferredUtility.get("uPhone");
        //设置停车库名称和编号
        parkLotNumber.setText(obj.getString("fNumber"));
        parkLotAddress.setText(obj.getString("fname"));
        //设置停车的结束时间
        String showEndTime = obj.getString("fShowParkingEndDateTime");
        // Strips the wrapper from a value like "/Date(1500)/", leaving "1500" for Long.parseLong.
        parkLotEndDateStr = obj.getString("fParkingEndDateTime").replace("/Date(", "").replace(")/", "");
        // For "多于1天" the text is shown as is and the end date comes from the millisecond field;
        // otherwise the display string itself is parsed into the end date.
        if (showEndTime.equals("多于1天")) {
            parkLotEndTime.setText(showEndTime);
            parkLotEndDate = new Date(Long.parseLong(parkLotEndDateStr));
        } else {
            Date endDate = DateUtility.getDate(showEndTime);
            int nowDay = DateUtility.getDay(new Date());
            int nowMonth = DateUtility.getMonth(new Date());

            // Only day of month and month are compared with today, so every end date that does not
            // match both gets the 明天 label.
            if (nowDay == DateUtility.getDay(endDate) && nowMonth == DateUtility.getMonth(endDate)) {
                // substring(11, 16) takes the five characters from index 11, so showEndTime must
                // be at least 16 characters long or this throws.
                parkLotEndTime.setText("今天 " + showEndTime.substring(11, 16));
            } else {
                parkLotEndTime.setText("明天 " + showEndTime.substring(11, 16));
            }

            parkLotEndDate = endDate;
        }

        System.out.println(obj.toString());
        // With EachHourCost 5.0 and ParkingInterval 60 this reads "5.0元/60分钟".
        parkLotMoney.setText(obj.getDouble("EachHourCost") + "元" + "/" + obj.getInteger("ParkingInterval") + "分钟");

        // 遍历本地数据库来获取用户的车牌列表
        session = ApplicationContext.getDaoSession(this);
        userDao = session.getUserDao();
        // Requires a numeric uId in preferences whose user row exists in the local database.
        user = userDao.loadByRowId(Long.parseLong(SharedPreferredUtility.get("uId")));
        cars = user.getCarList();

        for (int i = 0; i < cars.size(); i++) {
            list.add(cars.get(i).getCNumber());
        }

        //上次一使用的车牌
        String usedParkLot = SharedPreferredUtility.get("lastParkLotUse");
        // lastParkLotUse holds a car index as text; an empty value, or an index not below
        // list.size(), falls back to the placeholder. For example, a stored "2" with two cars
        // shows the placeholder.
        if(!usedParkLot.equals("") && Integer.parseInt(usedParkLot) < list.size()) {
            shortSelect = Integer.parseInt(usedParkLot);
            usedCar = list.get(shortSelect);
            parkLotText.setText(usedCar);
            cNumHint.setText(usedCar);
            parkLotTip.setVisibility(View.VISIBLE);
        }else{
            // onClick compares the label with this exact placeholder text to block booking before
            // a car is picked.
            usedCar = "请点击选择车牌";
            parkLotText.setText(usedCar);
            cNumHint.setText("");
            parkLotTip.setVisibility(View.GONE);
        }
        // Asynchronous; the voucher label changes only when the response arrives.
        getCardList();
    }

    @Override
    protected void initDom() {
        // The voucher row gets its listener later, in initCardTipText, and only when vouchers
        // exist.
        Ok.setOnClickListener(this);
        parkLotAddCar.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    protected void onBindEvent(boolean tobind) {
    }

    @Override
    protected void renderUI() {

    }

    @Override
    protected void refreshDate() {

    }

    //二次确认
    private void confirmBook() {
        // The delete-item dialog layout is reused here with its text replaced by the booking
        // prompt.
        dialogViewConfirm = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_detele_item, null);
        textConfirm = (TextView) dialogViewConfirm.findViewById(R.id.dialog_text);
        textConfirm.setText("立即预定!");

        confirmDialog = new AppendDeletDialog(this, dialogViewConfirm, new ConfirmOKListener(), new ConfirmCancelListener());
        confirmDialog.show();
    }

    private class ConfirmCancelListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            confirmDialog.cancel();
        }
    }

    private class ConfirmOKListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // bookPark only starts the request, so the dialog closes at once and the outcome is
            // handled in the response callback.
            bookPark();
            confirmDialog.cancel();
        }
    }

    private void bookPark() {
        RequestParams request = new RequestParams();
        request.add("strUserName", phone);
        request.add("strPassWord", MD5Utility.Encrypt(phone));
        request.add("iParkID", "" + obj.getInteger("fParkID"));
        request.add("iParkDetailID", "" + obj.getInteger("fID"));
        String bookType = obj.getString("BookType");
        // strBookType is sent only when the space JSON carries a BookType.
        if(bookType != null)
        request.add("strBookType",bookType);
        // strDetailNumber is sent only when the space number contains "区".
        if(obj.getString("fNumber").contains("区"))
        request.add("strDetailNumber",obj.getString("fNumber"));

        // Taken before the request so the callback stores the id of the car that was actually
        // sent.
        final long carId = cars.get(shortSelect).getCId();
        request.add("iCarID", carId + "");

        request.add("iCode",cardId+"");
        ApplicationContext.getShareInstance().getAsyncHttpClient().post("http://203.0.113.10:3000/park/BookParking", request, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONObject resultObj = JSONObject.parseObject(new String(responseBody, "UTF-8"));

                    // The result field is either this error text or an integer code, so it is
                    // compared as text before getInteger is called.
                    if (resultObj.getString("result").equals("用户名或密码错误")) {
                        Intent intent = new Intent(ParkLotActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        System.out.println(resultObj);
                        // Negative values are failure codes; every other value is taken as the new
                        // booking id.
                        int result = resultObj.getInteger("result");
                        if (result == -5) {
                            ToastUtility.show("预定失败");
                        } else if(result == -6){
                                    ToastUtility.show("该车牌已经预定了车位");
                        } else if (result == -2) {
                            ToastUtility.show("预定失败");
                        } else if (result == -1) {
                            ToastUtility.show("预定失败");
                        } else if(result == -7){
                            ToastUtility.show("您已经租用了一个车位,不能同时租用两个车位");
                        } else if (result == -3) {
                            ToastUtility.show("本车位已被租用");
                        } else if (result == -4) {
                            // Code -4 means the balance is too low; the dialog's OK button leads
                            // to the recharge screen.
                            dialogViewTopUp = (RelativeLayout) LayoutInflater.from(ParkLotActivity.this).inflate(R.layout.dialog_listtopuptip, null);
                            textTopUp = (TextView) dialogViewTopUp.findViewById(R.id.topup_text);
                            textTopUp.setText("您的余额不足20元，请及时充值!");

                            topUpDialog = new AppendDeletDialog(ParkLotActivity.this, dialogViewTopUp, new TopUpOKListener(), new TopUpCancelListener());
                            topUpDialog.show();

                        } else {
                            //预定成功
                            ParkingDao parkingDao = session.getParkingDao();
                            Parking parking = new Parking();
                            parking.setGId(result);
                            parking.setGUId(Long.parseLong(SharedPreferredUtility.get("uId")));
                            parking.setGPId(obj.getLong("fParkID"));
                            parking.setGPdId(obj.getLong("fID"));
                            parking.setGCId(carId);
                            parking.setPgCNumber(list.get(shortSelect));
                            // bookDateTime uses the same "/Date(millis)/" wrapper as the end time.
                            String bookMillis = resultObj.getString("bookDateTime").replace("/Date(", "").replace(")/", "");
                            parking.setPgStartDateTime(new Date(Long.parseLong(bookMillis)));
                            // The end time comes from the parking space data, not from the
                            // response.
                            parking.setPgEndDateTime(parkLotEndDate);
                            parking.setPgStatus("已预定");
                            parking.setPgScore(0.0f);
                            parking.setPgPayment(0.0f);
                            parking.setPgRemark("");
                            parkingDao.insert(parking);

                            ToastUtility.show("预订成功");
                            // Saved as an index, so the next visit preselects whichever car sits
                            // at that position in the user's car list.
                            SharedPreferredUtility.put("lastParkLotUse",""+shortSelect);
                            Intent intent = new Intent(ParkLotActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            // A network failure leaves the screen unchanged and shows no message.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }

        });

    }

    //查询用户的卡券列表
    private void getCardList() {
        RequestParams param = new RequestParams();
        param.put("strUserName", phone);
        param.put("strPassWord", MD5Utility.Encrypt(phone));
        ApplicationContext.getShareInstance().getAsyncHttpClient().post("http://203.0.113.10:3000/card/GetUserCodeList", param, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONObject jsonObj = JSONObject.parseObject(new String(responseBody, "UTF-8"));
                    System.out.println(jsonObj.toString());
                    if (jsonObj.getString("result").equals("用户名或密码错误")) {
                        ReLoadDialog dia = new ReLoadDialog(ParkLotActivity.this);
                        dia.show();
                    } else {
                        cardListArray = JSONArray.parseArray(jsonObj.getString("result"));
                        initCardTipText();
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // Gives the same message as a network failure.
                    cardTip.setText("未查到您的卡券信息");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                cardTip.setText("未查到您的卡券信息");
            }

        });
    }

    //默认显示第一张卡券
    private void initCardTipText() {
        if (cardListArray.size() != 0) {
            cardTip.setText(cardListArray.getJSONObject(0).getIntValue("fNumber") + "￥" + "抵用券");
            cardId = cardListArray.getJSONObject(0).getLongValue("fid");
            parkLotCard.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ParkLotActivity.this, CardChooseActivity.class);
                    intent.putExtra("cardInfo", cardListArray.toString());
                    // The voucher chooser answers with result code 2, which onActivityResult
                    // handles.
                    startActivityForResult(intent, 1);
                }
            });
        } else {
            cardTip.setText("您暂无卡券可选");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ac_back4:
                ParkLotActivity.this.finish();
                break;
            case R.id.parklotaddcar:
                Intent intent = new Intent(ParkLotActivity.this, ParkLotChoose.class);
                // On RESULT_OK, onActivityResult rereads lastParkLotUse from preferences instead
                // of reading the returned intent.
                startActivityForResult(intent, 1);//1代表该Activity跳转到ParkLotChoose
                break;
            case R.id.lotbook_ok:
                // Checked before the label so that a user without cars gets the more specific
                // message.
                if (list.size() == 0) {
                    ToastUtility.show("您目前没有车牌录入，请认领车牌后再预定车位");
                    break;
                }

                //相当于if(usedCar == "请点击选择车牌")
                if (parkLotText.getText().toString().equals("请点击选择车牌")) {
                    ToastUtility.show("您还未选择选择车牌");
                    break;
                }

                //执行预定操作
                confirmBook();
                break;
            default:
                break;
        }
    }

    //充值列表
    private class TopUpOKListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Passes the booking details to the recharge screen in state 2 and closes this screen.
            Intent intent = new Intent(ParkLotActivity.this, WalletRechargeActivity.class);
            intent.putExtra("activityState", 2);
            intent.putExtra("iParkID", "" + obj.getInteger("fParkID"));
            intent.putExtra("iParkDetailID", "" + obj.getInteger("fID"));
            final long carId = cars.get(shortSelect).getCId();

            intent.putExtra("iCarID", carId + "");
            intent.putExtra("shortSelect", shortSelect);
            intent.putExtra("iCarNumber", list.get(shortSelect));
            intent.putExtra("parkLotEndDateStr", parkLotEndDateStr);
            startActivity(intent);
            finish();
        }
    }

    private class TopUpCancelListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            topUpDialog.cancel();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Rebuilds list from user.getCarList() together with cars so that the names and ids stay
        // aligned with the restored index.
        if (resultCode == RESULT_OK) {   //从选择车牌传过来的resultCode
            String usedParkLot = SharedPreferredUtility.get("lastParkLotUse");
            // The index is bounds-checked against the current car list; a missing or out-of-range
            // value resets the label to the placeholder.
            if(!usedParkLot.equals("") && Integer.parseInt(usedParkLot) < user.getCarList().size()) {
                shortSelect = Integer.parseInt(usedParkLot);
                System.out.println(shortSelect);

                cars = user.getCarList();
                list = new LinkedList<String>();
                for (int i = 0; i < cars.size(); i++) {
                    list.add(cars.get(i).getCNumber());
                }

                usedCar = list.get(shortSelect);
                parkLotText.setText(usedCar);
                cNumHint.setText(usedCar);
                parkLotTip.setVisibility(View.VISIBLE);
            }else{
                usedCar = "请点击选择车牌";
                parkLotText.setText(usedCar);
                cNumHint.setText("");
                parkLotTip.setVisibility(View.GONE);
            }
        }else if(resultCode == 2 ){ //从卡券选项传过来的resultCode
            cardId = data.getLongExtra("fid",0);
            // An fid of 0 means the user chose no voucher, and it is sent as iCode "0".
            if(cardId==0){
                cardTip.setText("暂不使用");
            }else {
                cardNum = data.getIntExtra("fNumber",0);
                cardTip.setText(cardNum + "元" + "抵用券");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause share the same page name, so the two calls must
        // stay paired.
        MobclickAgent.onPageStart("ParkLotActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ParkLotActivity");
        MobclickAgent.onPause(this);
    }

}
