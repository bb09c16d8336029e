/*
 * Shows one car plate's details and lets the user change its holder phone, delete the plate, or
 * cancel its exemption at a linked park. Each onResume shows the loading dialog and runs a fixed
 * chain: loadCarPlateInfo resets the screen from the intent extras, loadAbleNoBookParks fetches
 * the exemption-capable parks, and only on success loadCarPlateInfos fetches the parks linked to
 * this plate, draws them and subtracts them from the first list. The three lists are shared
 * instance state that each reload clears first. Every request reads the stored login from
 * preferences, runs on an io thread, is observed on the main thread, and sends the user to
 * LoginActivity when the reply reports bad credentials.
 */
package com.cn.telvalio.Old.noreservation;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.cn.telvalio.activity.LoginActivity;
import com.cn.telvalio.Bean.Old.DetailTypeOneBean;
import com.cn.telvalio.Bean.Old.DetailTypeTwoBean;
import com.cn.telvalio.Bean.Old.model.AbleNoBookParkBean;
import com.cn.telvalio.Bean.Old.model.CarPlateInfoBean;
import com.cn.telvalio.R;
import com.cn.telvalio.View.LoadingDialog;
import com.cn.telvalio.network.api.ParkingApi;
import com.cn.telvalio.preference.date.DateUtils;
import com.cn.telvalio.preference.PhoneUtil;
import com.cn.telvalio.preference.PreferenceUtils;
import com.cn.telvalio.preference.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CarPlateInfoActivity extends AppCompatActivity {

    private static final String TAG = "CarPlateInfoActivity";

    private TextView carNumTv;
    private TextView addParkinglotTv;
    private LinearLayout parklotList; //停车场列表，用于动态添加

    private Button deleteCarPlateBtn;
    private Button ensureCarPlateBtn; //确认车牌信息

    /**
     * Plate text and id are re-read from the intent extras iCarNum and iCarID on every reload;
     * carId is -1 when the extra is absent, and the field is also what loadParkRule sends.
     */
    private String carNum;
    private int carId;

    /**
     * Every park returned by the exemption-list request; filled once per reload and never trimmed
     * afterwards.
     */
    private ArrayList<AbleNoBookParkBean.ResultBean> ableParkList = new ArrayList<>();
    /**
     * Parks already linked to this plate, as parsed from the getCarPlateInfo reply; each entry
     * becomes one row in parklotList.
     */
    private ArrayList<CarPlateInfoBean.ResultBean> carPlateList = new ArrayList<>();
    /**
     * Starts as a copy of the full park list and is reduced by removeBookedParks, so it only holds
     * the unlinked parks after both requests of the chain have succeeded.
     */
    private ArrayList<AbleNoBookParkBean.ResultBean> noBookList = new ArrayList<>(); //尚未关联该车牌的免预约停车场

    private TextView holderHint;
    private LinearLayout holderLayout;
    private EditText holderPhoneInput;
    /**
     * Holder phone from the intent; a non-empty value refills holderPhoneInput and hides
     * nobookLayout on each reload.
     */
    private String holderPhone;
    private LinearLayout nobookLayout; //是否显示免预约停车场

    /**
     * Shown in onResume and after each confirm dialog; dismissed by the error handlers, after the
     * linked-park rows are drawn, and at the end of the write replies.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_plate_info);

        // Only views are bound here; data loading lives in onResume so it repeats whenever the
        // screen comes back to the front.
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the JPush SDK informed of this activity's lifecycle, paired with the call in
        // onResume.
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);

        // For the load chain, the dialog stays up until addCarPlateItems or an onError handler
        // dismisses it.
        loadingDialog.show();

        // Reloading on every resume rebuilds the screen after returning from any activity it
        // started, such as CarPlateNoBookParkManagerActivity.
        loadCarPlateInfo();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing here makes the up arrow close this screen.
        this.finish();
        return super.onSupportNavigateUp();
    }

    private void initViews() {
        ActionBar aBar = getSupportActionBar();
        aBar.setHomeButtonEnabled(true);
        aBar.setDisplayHomeAsUpEnabled(true);
        aBar.setTitle("车牌管理");
        // Zero elevation removes the action bar's shadow.
        getSupportActionBar().setElevation(0);

        //---------

        holderPhoneInput = findViewById(R.id.holder_phone);
        holderHint = findViewById(R.id.holder_hint);
        holderLayout = findViewById(R.id.holder_layout);
        nobookLayout = findViewById(R.id.nobook_layout);

        // Created once here; onResume and every request callback rely on it already existing.
        loadingDialog = new LoadingDialog(CarPlateInfoActivity.this);

        carNumTv = findViewById(R.id.car_num_tv);
        addParkinglotTv = findViewById(R.id.add_parkinglot_tv);
        parklotList = findViewById(R.id.parklot_list); //停车场列表，用于动态添加

        deleteCarPlateBtn = findViewById(R.id.delete_car_plate);
        ensureCarPlateBtn = findViewById(R.id.ensure_car_plate); //确认车牌信息

        addParkinglotTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden by loadCarPlateInfo and only shown by removeBookedParks, so
                // the list passed here has already had the linked parks removed.
                Intent intent = new Intent(CarPlateInfoActivity.this, CarPlateNoBookParkManagerActivity.class);
                intent.putExtra("NoBookList", noBookList);
                intent.putExtra("carID", carId);
                startActivity(intent);
            }
        });

        deleteCarPlateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses carNum and carId as set by the latest loadCarPlateInfo.
                showDeletePlateDialog(carNum, carId);
            }
        });

        ensureCarPlateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone skips validation and still reaches the confirm dialog, so the
                // holder phone can be cleared, which the hint text describes as a self-use plate.
                if(holderPhoneInput.getText().toString().length()==0){ //holder电话不填写
                    showModifyPhoneDialog(carNum, holderPhoneInput.getText().toString());
                }else if(PhoneUtil.isValidPhone(holderPhoneInput.getText().toString())){
                    showModifyPhoneDialog(carNum, holderPhoneInput.getText().toString());
                }else{
                    // Any other text is flagged on the field and no request is sent.
                    holderPhoneInput.setError("联系电话不正确");
                }
            }
        });
    }

    private void loadCarPlateInfo(){
        carId = getIntent().getIntExtra("iCarID", -1);
        carNum = getIntent().getStringExtra("iCarNum");
        holderPhone = getIntent().getStringExtra("holderPhone");

        // The input is refilled on every resume, so text typed before the screen was paused is
        // replaced by the extra.
        if(holderPhone!=null && holderPhone.length()>0){
            holderPhoneInput.setText(holderPhone);
            nobookLayout.setVisibility(View.GONE);
            holderHint.setText("好友信息");
        }else{
            holderHint.setText("好友信息（如不填则为自用车牌）");
        }

        carNumTv.setText(carNum);

        // Clearing views and all three lists first keeps repeated resumes from stacking duplicate
        // rows or parks.
        parklotList.removeAllViews();
        ableParkList.clear();
        carPlateList.clear();
        noBookList.clear();

        // Stays hidden unless removeBookedParks finds at least one park still unlinked.
        addParkinglotTv.setVisibility(View.GONE);

        // Starts the request chain; the linked-park request runs only from this request's success
        // path.
        loadAbleNoBookParks();
    }

    //加载免预约停车场(所有)
    private void loadAbleNoBookParks(){
        // The stored login is fetched at each call with an empty string as the fallback value.
        String username = (String) PreferenceUtils.get(CarPlateInfoActivity.this, "User_Name", "");
        String password = (String) PreferenceUtils.get(CarPlateInfoActivity.this, "User_Password", "");
        ParkingApi.getAbleNoBookParks("kp_app_a", username, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        hanldeResponse(jsonObject);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request toasts and dismisses the dialog, ending the chain with
                        // the lists left as cleared.
                        ToastUtils.show(CarPlateInfoActivity.this, "网络异常,请稍后重试");
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void hanldeResponse(JsonObject jsonObject){
                        // result starts as the whole reply text; if the result field is missing or
                        // not a primitive, the lookup throws, the catch keeps the whole text, and
                        // the credential check then searches the full JSON.
                        String result = jsonObject.toString();
                        try{
                            result = jsonObject.get("result").getAsString();
                        }catch (Throwable e){
                            e.printStackTrace();
                        }
                        // Bad credentials open LoginActivity and close this screen, ending the
                        // chain.
                        if(result.contains("用户名或密码错误")){
                            ToastUtils.show(CarPlateInfoActivity.this, "用户名或密码错误,请重新登录");
                            startActivity(new Intent(CarPlateInfoActivity.this, LoginActivity.class));
                            CarPlateInfoActivity.this.finish();
                        }else if(!result.equals("")){
                            Gson gson = new Gson();
                            // The whole reply, not just its result field, is parsed into the bean.
                            AbleNoBookParkBean bean = gson.fromJson(jsonObject.toString(), AbleNoBookParkBean.class);
                            // Only type 1 counts as success; any other value toasts and stops the
                            // chain, so the linked parks are never fetched.
                            if(bean.getType()!=1){
                                ToastUtils.show(CarPlateInfoActivity.this, "系统异常");
                            }else{
                                List<AbleNoBookParkBean.ResultBean> list = bean.getResult();
                                noBookList.addAll(list); //后面removeBookedParks会减去该车牌已经关联的停车场
                                ableParkList.addAll(list);

                                // Chaining here guarantees noBookList is filled before
                                // removeBookedParks subtracts from it.
                                loadCarPlateInfos(carId);
                            }
                        }
                    }
                });
    }

    //加载车牌信息(审批通过关联)
    private void loadCarPlateInfos(int carId){
        String username = (String) PreferenceUtils.get(CarPlateInfoActivity.this, "User_Name", "");
        String password = (String) PreferenceUtils.get(CarPlateInfoActivity.this, "User_Password", "");
        // The parameter shadows the carId field, but the only caller passes the field itself.
        ParkingApi.getCarPlateInfo("kp_app_a", username, password, carId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        hanldeResponse(jsonObject);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(CarPlateInfoActivity.this, "网络异常,请稍后重试");
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void hanldeResponse(JsonObject jsonObject){
                        String result = jsonObject.toString();
                        try{
                            result = jsonObject.get("result").getAsString();
                        }catch (Throwable e){
                            e.printStackTrace();
                        }
                        if(result.contains("用户名或密码错误")){
                            ToastUtils.show(CarPlateInfoActivity.this, "用户名或密码错误,请重新登录");
                            startActivity(new Intent(CarPlateInfoActivity.this, LoginActivity.class));
                            CarPlateInfoActivity.this.finish();
                        }else if(!result.equals("")){
                            Gson gson = new Gson();
                            // Parsed the same way as the park list: the whole reply goes through
                            // Gson and type must be 1.
                            CarPlateInfoBean bean = gson.fromJson(jsonObject.toString(), CarPlateInfoBean.class);
                            if(bean.getType()!=1){
                                ToastUtils.show(CarPlateInfoActivity.this, "系统异常");
                            }else{
                                List<CarPlateInfoBean.ResultBean> list = bean.getResult();
                                // carPlateList was cleared in loadCarPlateInfo, so after this it
                                // holds only this reply's parks.
                                carPlateList.addAll(list);
                                addCarPlateItems(carPlateList);

                                // Must follow the addAll above, since the subtraction matches
                                // against carPlateList.
                                removeBookedParks();
                            }
                        }
                    }
                });
    }

    //显示车牌关联的免预约停车场
    private void addCarPlateItems(List<CarPlateInfoBean.ResultBean> list){
        LayoutInflater mInflater=LayoutInflater.from(CarPlateInfoActivity.this);
        for(int i=0;i<list.size();i++){
            final CarPlateInfoBean.ResultBean plate = list.get(i);
            // Inflating with attachToRoot false and then calling addView gives the row
            // parklotList's layout params while adding it exactly once.
            View view = mInflater.inflate(R.layout.item_car_plate_info_item, parklotList, false);

            TextView parkName = view.findViewById(R.id.id_parkname); //车场名字
            TextView isWaiting = view.findViewById(R.id.id_iswaiting); //等待审批
            TextView isDone = view.findViewById(R.id.id_isdone); //已过审
            LinearLayout isDoneLayout = view.findViewById(R.id.id_isdone_layout);
            TextView deleteBtn = view.findViewById(R.id.id_delete); //删除免预约车场

            parkName.setText(plate.getFParkName());

            // Only the exact status 已过审 shows the approved layout; any other status shows the
            // waiting label instead.
            if(plate.getFType().equals("已过审")){
                isDoneLayout.setVisibility(View.VISIBLE);
            }else{
                isWaiting.setVisibility(View.VISIBLE);
            }

            // The ids are copied into finals so each row's listener keeps its own plate and park
            // ids.
            final int fCarId = plate.getFCarID();
            final int fParkId = plate.getFParkID();

            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCancelExemptDialog(plate.getFParkName(), fCarId, fParkId);
                }
            });

            parklotList.addView(view);
        }

        // Dismissed even when the list is empty, which ends the loading started in onResume.
        loadingDialog.dismiss();
    }

    //加载停车场的收费规则
    private void loadParkRule(int parkId, final int index, final RelativeLayout arrangeList
    ){
        // Fetches the fee rule for the given park using the carId field, then fills the table
        // cells found inside arrangeList.
        String username = (String) PreferenceUtils.get(CarPlateInfoActivity.this, "User_Name", "");
        String password = (String) PreferenceUtils.get(CarPlateInfoActivity.this, "User_Password", "");
        ParkingApi.getParkRule("kp_app_a", username, password, carId, parkId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        hanldeResponse(jsonObject);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(CarPlateInfoActivity.this, "网络异常,请稍后重试");
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void hanldeResponse(JsonObject jsonObject){
                        String result = jsonObject.toString();
                        try{
                            result = jsonObject.get("result").getAsString();
                        }catch (Throwable e){
                            e.printStackTrace();
                        }
                        if(result.contains("用户名或密码错误")){
                            ToastUtils.show(CarPlateInfoActivity.this, "用户名或密码错误,请重新登录");
                            startActivity(new Intent(CarPlateInfoActivity.this, LoginActivity.class));
                            CarPlateInfoActivity.this.finish();

                        }else if(!result.equals("") && !jsonObject.get("result1").isJsonNull()){
                            // Cells are filled only when result is non-empty and result1 is not
                            // JSON null; otherwise the table keeps its previous content.
                            TextView idTableUpLeft = arrangeList.findViewById(R.id.id_table_up_left);
                            TextView idTableUpMid = arrangeList.findViewById(R.id.id_table_up_mid);
                            TextView idTableUpRight = arrangeList.findViewById(R.id.id_table_up_right);
                            TextView idTableDownLeft = arrangeList.findViewById(R.id.id_table_down_left);
                            TextView idTableDownMid = arrangeList.findViewById(R.id.id_table_down_mid);
                            TextView idTableDownRight = arrangeList.findViewById(R.id.id_table_down_right);
                            TextView idFlag= arrangeList.findViewById(R.id.id_flag);

                            fillRuleViews(jsonObject.get("result1"), idTableUpLeft, idTableUpMid, idTableUpRight, idTableDownLeft, idTableDownMid, idTableDownRight);
                        }
                    }
                });
    }

    /**
     * The fName value split on | picks the layout: one part means a structured rule read through
     * DetailTypeOneBean, while 4, 8 or 9 parts are read straight from the pieces; any other count
     * leaves every cell untouched.
     */
    private void fillRuleViews(JsonElement result1Item,
                               TextView idTableUpLeft, TextView idTableUpMid, TextView idTableUpRight,
                               TextView idTableDownLeft, TextView idTableDownMid, TextView idTableDownRight){
        String[] type = ((JsonObject)result1Item).get("fName").getAsString().split("\\|");
        Gson gson = new Gson();

        if(type.length==1){
            DetailTypeOneBean detailTypeOneBean = gson.fromJson(result1Item.toString(), DetailTypeOneBean.class);

            SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm");
            // Each timestamp has its /Date( and )/ wrapper stripped before DateUtils.toCalendar
            // gets it, e.g. /Date(1500)/ becomes 1500.
            Calendar dayStart = DateUtils.toCalendar(detailTypeOneBean.getFDayStartDateTime().replace("/Date(", "").replace(")/", ""));
            Calendar dayEnd = DateUtils.toCalendar(detailTypeOneBean.getFDayEndDateTime().replace("/Date(", "").replace(")/", ""));
            Calendar nightStart = DateUtils.toCalendar(detailTypeOneBean.getFNightStartDateTime().replace("/Date(", "").replace(")/", ""));
            Calendar nightEnd = DateUtils.toCalendar(detailTypeOneBean.getFNightEndDateTime().replace("/Date(", "").replace(")/", ""));

            String dayStartStr = dateFormat.format(dayStart.getTime());
            String dayEndStr = dateFormat.format(dayEnd.getTime());
            String nightStartStr = dateFormat.format(nightStart.getTime());
            String nightEndStr = dateFormat.format(nightEnd.getTime());

            // Integer division by 60 then 15: 1800 gives 30 then 2, so mins is 2 and the label is
            // 30分钟; 3600 gives 60 then 4, so 15*4/60 is 1 and the label is 1小时.
            int mins = Integer.valueOf(detailTypeOneBean.getFRechareType())/60/15;
            String minsShow;
            if(mins < 4){
                minsShow = trimDecimal(String.valueOf(15*mins)) + "分钟";
            }else{
                minsShow = trimDecimal(String.valueOf(15*mins/60)) + "小时";
            }

            idTableUpLeft.setText("时间");
            idTableUpMid.setText(dayStartStr + " - " + dayEndStr);
            idTableUpRight.setText(nightStartStr + " - " + nightEndStr + " 次日");

            idTableDownLeft.setText("收费标准");
            // A day cost limit of zero or more adds a second line; a negative limit shows only the
            // per-interval price. The night cell below is gated by the same day limit.
            if(detailTypeOneBean.getFDayCostLimit()>=0){
                // The price is the quarter cost times mins, e.g. a quarter cost of 2 with mins 2
                // reads 4元/30分钟; trimDecimal drops any fractional part.
                idTableDownMid.setText(trimDecimal(String.valueOf(detailTypeOneBean.getFDayQuarterCost()*mins))+"元/"+minsShow+"\n"+
                        trimDecimal(String.valueOf(detailTypeOneBean.getFDayQuarterCost()))+"元封顶");
            }else{
                idTableDownMid.setText(trimDecimal(String.valueOf(detailTypeOneBean.getFDayQuarterCost()*mins))+"元/"+minsShow);
            }

            if(detailTypeOneBean.getFDayCostLimit()>=0) {
                idTableDownRight.setText(trimDecimal(String.valueOf(detailTypeOneBean.getFNightQuarterCost()*mins))+"元/"+minsShow+"\n"+
                        trimDecimal(String.valueOf(detailTypeOneBean.getFNightQuarterCost()))+"元封顶");
            }else{
                idTableDownRight.setText(trimDecimal(String.valueOf(detailTypeOneBean.getFNightQuarterCost()*mins))+"元/"+minsShow);
            }

            idTableUpLeft.setVisibility(View.VISIBLE);
            idTableUpMid.setVisibility(View.VISIBLE);
            idTableUpRight.setVisibility(View.VISIBLE);
            idTableDownLeft.setVisibility(View.VISIBLE);
            idTableDownMid.setVisibility(View.VISIBLE);
            idTableDownRight.setVisibility(View.VISIBLE);

        }else{
            DetailTypeTwoBean detailTypeTwoBean = gson.fromJson(result1Item.toString(), DetailTypeTwoBean.class);

            // Four parts read as price|minutes|hours|cap: 5|120|24|30 gives hour 2 and shows
            // 5元/2小时 24小时内30元封顶, while 5|30|24|30 gives hour 0 and keeps 30分钟.
            if(type.length==4){
                int hour = Integer.valueOf(type[1])/60;
                String timeRule;
                if(hour>0){
                    timeRule = hour+"小时";
                }else{
                    timeRule = type[1]+"分钟";
                }

                idTableUpLeft.setText("收费标准");
                idTableUpMid.setText(type[0]+"元/"+timeRule+" "+type[2]+"小时内"+type[3]+"元封顶");

                idTableUpLeft.setVisibility(View.VISIBLE);
                idTableUpMid.setVisibility(View.VISIBLE);
                // Weight 2 lets the middle cell take the room of the right cell, which this
                // single-row form leaves as it was.
                idTableUpMid.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2.0f));
            }

            // Eight parts read as
            // dayStart|dayPrice|dayMinutes|dayCap|nightStart|nightPrice|nightMinutes|nightCap; the
            // night range runs from the night start to the day start of the next day.
            if(type.length==8){
                int hour = Integer.valueOf(type[2])/60;
                String timeRule1, timeRule2;
                if(hour>0){
                    timeRule1 = hour+"小时";
                }else{
                    timeRule1 = type[2]+"分钟";
                }

                // hour is reused for the night interval, with the same 60-minute threshold.
                hour = Integer.valueOf(type[6])/60;
                if(hour>0){
                    timeRule2 = hour+"小时";
                }else{
                    timeRule2 = type[6]+"分钟";
                }

                idTableUpLeft.setText("时间");
                idTableUpMid.setText(type[0] + " - " + type[4]);
                idTableUpRight.setText(type[4] + " - " + type[0] + " 次日");

                idTableDownLeft.setText("收费标准");
                idTableDownMid.setText(type[1]+"元/"+timeRule1+"\n"+type[3]+"元封顶");
                idTableDownRight.setText(type[5]+"元/"+timeRule2+"\n"+type[7]+"元封顶");

                idTableUpLeft.setVisibility(View.VISIBLE);
                idTableUpMid.setVisibility(View.VISIBLE);
                idTableUpRight.setVisibility(View.VISIBLE);
                idTableDownLeft.setVisibility(View.VISIBLE);
                idTableDownMid.setVisibility(View.VISIBLE);
                idTableDownRight.setVisibility(View.VISIBLE);
            }

            // Nine parts use the same positions as eight but show no caps; the ninth part is never
            // read.
            if(type.length==9){
                int hour = Integer.valueOf(type[2])/60;
                String timeRule1, timeRule2;
                if(hour>0){
                    timeRule1 = hour+"小时";
                }else{
                    timeRule1 = type[2]+"分钟";
                }

                hour = Integer.valueOf(type[6])/60;
                if(hour>0){
                    timeRule2 = hour+"小时";
                }else{
                    timeRule2 = type[6]+"分钟";
                }

                idTableUpLeft.setText("时间");
                idTableUpMid.setText(type[0] + " - " + type[4]);
                idTableUpRight.setText(type[4] + " - " + type[0] + " 次日");

                idTableDownLeft.setText("收费标准");
                idTableDownMid.setText(type[1]+"元/"+timeRule1);
                idTableDownRight.setText(type[5]+"元/"+timeRule2);

                idTableUpLeft.setVisibility(View.VISIBLE);
                idTableUpMid.setVisibility(View.VISIBLE);
                idTableUpRight.setVisibility(View.VISIBLE);
                idTableDownLeft.setVisibility(View.VISIBLE);
                idTableDownMid.setVisibility(View.VISIBLE);
                idTableDownRight.setVisibility(View.VISIBLE);
            }

        }
    }

    //从noBookList中，去除已经开通免预约的停车场
    private void removeBookedParks(){
        for(int i=0;i<carPlateList.size();i++){
            // Matching is by park id; j runs backwards so a removal never shifts an entry not yet
            // checked, and every entry with a linked id is removed, duplicates included.
            for(int j=noBookList.size()-1;j>=0;j--){
                if(carPlateList.get(i).getFParkID()==noBookList.get(j).getFid()){
                    noBookList.remove(j);
                }
            }
        }

        // The add button appears only when at least one park is left to link.
        if(noBookList.size()>0){
            addParkinglotTv.setVisibility(View.VISIBLE);
        }
    }

    //去除小数点后面的数字
    private String trimDecimal(String str){
        // Cuts at the first dot without rounding: 4.0 becomes 4 and 7.5 becomes 7; a string with
        // no dot is returned unchanged.
        if(str.indexOf(".")!=-1){
            return str.substring(0, str.indexOf("."));
        }else{
            return str;
        }
    }

    private void showDeletePlateDialog(final String carNum, final int carID){
        AlertDialog.Builder builder = new AlertDialog.Builder(CarPlateInfoActivity.this);
        builder.setTitle("温馨提示");
        builder.setMessage("确定删除车牌 " + carNum + " ?");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // The reply is observed on the main thread and so runs later than this show,
                // letting its dismiss close this dialog.
                deleteCarPlate(carNum, carID);
                loadingDialog.show();
            }
        });
        builder.show();
    }
    private void deleteCarPlate(final String carNum, int carID){
        String username = (String) PreferenceUtils.get(CarPlateInfoActivity.this, "User_Name", "");
        String password = (String) PreferenceUtils.get(CarPlateInfoActivity.this, "User_Password", "");

        ParkingApi.deleteCarPlate("kp_app_a", username, password, carNum, carID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        hanldeResponse(jsonObject);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(CarPlateInfoActivity.this, "网络异常,请稍后重试");
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void hanldeResponse(JsonObject jsonObject){
                        String result = jsonObject.toString();
                        try{
                            result = jsonObject.get("result").getAsString();
                        }catch (Throwable e){
                            e.printStackTrace();
                        }
                        if(result.contains("用户名或密码错误")){
                            ToastUtils.show(CarPlateInfoActivity.this, "用户名或密码错误,请重新登录");
                            startActivity(new Intent(CarPlateInfoActivity.this, LoginActivity.class));
                            CarPlateInfoActivity.this.finish();

                        }else if(!result.equals("")){
                            // Success is any result containing true; the screen then stays open
                            // and is not reloaded.
                            if(result.contains("true")){ //删除车牌成功
                                ToastUtils.show(CarPlateInfoActivity.this, getString(R.string.DeleteSucceed));
                                // Only a saved favourite equal to this plate is reset, with its id
                                // set to 0 and holder name and phone emptied.
                                if(carNum.equals(PreferenceUtils.get(CarPlateInfoActivity.this, "favorCarPlate", ""))){
                                    PreferenceUtils.put(CarPlateInfoActivity.this, "favorCarPlate", "");
                                    PreferenceUtils.put(CarPlateInfoActivity.this, "favorCarPlateID", 0);
                                    PreferenceUtils.put(CarPlateInfoActivity.this, "favorHolderNAME", "");
                                    PreferenceUtils.put(CarPlateInfoActivity.this, "favorHolderPhone", "");
                                }
                            }else{
                                ToastUtils.show(CarPlateInfoActivity.this, getString(R.string.DeleteFail));
                            }
                        }
                        // Runs for every reply path, including the login redirect and an empty
                        // result.
                        loadingDialog.dismiss();
                    }
                });
    }

    private void showModifyPhoneDialog(final String carNum, final String phoneNum){
        AlertDialog.Builder builder = new AlertDialog.Builder(CarPlateInfoActivity.this);
        builder.setTitle("温馨提示");
        builder.setMessage("确定修改联系电话为 " + phoneNum + " ?");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                updateCarPlate(carNum, phoneNum);

                dialog.dismiss();
                loadingDialog.show();
            }
        });
        builder.show();
    }
    private void updateCarPlate(final String carNum, String phoneNum){
        String username = (String) PreferenceUtils.get(CarPlateInfoActivity.this, "User_Name", "");
        String password = (String) PreferenceUtils.get(CarPlateInfoActivity.this, "User_Password", "");
        // The phone is sent together with carNum; an empty phone from the confirm button is sent
        // as is.
        ParkingApi.updateCarPlate("kp_app_a", username, password, carNum, "Android端添加", "", phoneNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        hanldeResponse(jsonObject);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(CarPlateInfoActivity.this, "网络异常,请稍后重试");
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void hanldeResponse(JsonObject jsonObject){
                        String result = jsonObject.toString();
                        try{
                            result = jsonObject.get("result").getAsString();
                        }catch (Throwable e){
                            e.printStackTrace();
                        }
                        if(result.contains("用户名或密码错误")){
                            ToastUtils.show(CarPlateInfoActivity.this, "用户名或密码错误,请重新登录");
                            startActivity(new Intent(CarPlateInfoActivity.this, LoginActivity.class));
                            CarPlateInfoActivity.this.finish();

                        }else if(!result.equals("")){
                            // Codes are tested in the order written, all with contains except -5,
                            // which needs an exact match; a result matching none counts as
                            // success, which toasts and closes the screen.
                            if(result.contains("-99")){
                                ToastUtils.show(CarPlateInfoActivity.this, "用户名或者密码不对");
                            }else if(result.contains("-1")){
                                ToastUtils.show(CarPlateInfoActivity.this, "服务器貌似又调皮了,暂时新增不了");
                            }else if(result.contains("-4")){
                                ToastUtils.show(CarPlateInfoActivity.this, "插入的车牌已经启用");
                            }else if(result.contains("-3")){
                                ToastUtils.show(CarPlateInfoActivity.this, "服务器貌似又调皮了,暂时新增不了");
                            }else if(result.equals("-5")){
                                ToastUtils.show(CarPlateInfoActivity.this, "好友电话和当前当前账号使用电话相同，无法添加");
                            }else{
                                ToastUtils.show(CarPlateInfoActivity.this, "修改车牌信息成功");
                                finish();
                            }
                        }

                        loadingDialog.dismiss();
                    }
                });
    }

    //取消关联该车场的免预约开通
    private void showCancelExemptDialog(final String parkName, final int carPlateID, final int parkID){
        AlertDialog.Builder builder = new AlertDialog.Builder(CarPlateInfoActivity.this);
        builder.setTitle("温馨提示");
        builder.setMessage("确定删除于车场'" + parkName + "'开通的免预约?\n(如需再次开通，需要再一次通过审核)");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                cancelExempt(carPlateID, parkID);
                loadingDialog.show();
            }
        });
        builder.show();
    }
    private void cancelExempt(int carPlateID, int parkID){
        String username = (String) PreferenceUtils.get(CarPlateInfoActivity.this, "User_Name", "");
        String password = (String) PreferenceUtils.get(CarPlateInfoActivity.this, "User_Password", "");
        // Sends the plate and park ids captured by the tapped row.
        ParkingApi.deleteNoBookPark("kp_app_a", username, password, carPlateID, parkID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        hanldeResponse(jsonObject);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(CarPlateInfoActivity.this, "网络异常,请稍后重试");
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void hanldeResponse(JsonObject jsonObject){
                        String result = jsonObject.toString();
                        try{
                            result = jsonObject.get("result").getAsString();
                        }catch (Throwable e){
                            e.printStackTrace();
                        }
                        if(result.contains("用户名或密码错误")){
                            ToastUtils.show(CarPlateInfoActivity.this, "用户名或密码错误,请重新登录");
                            startActivity(new Intent(CarPlateInfoActivity.this, LoginActivity.class));
                            CarPlateInfoActivity.this.finish();

                        }else if(!result.equals("")){
                            // Only an exact true counts as success here, unlike deleteCarPlate,
                            // which accepts any result containing true; success rebuilds rows and
                            // noBookList from fresh replies through loadCarPlateInfo.
                            if(result.equals("true")){ //取消免预约成功
                                ToastUtils.show(CarPlateInfoActivity.this, "删除成功");
                                loadCarPlateInfo();
                            }else{
                                ToastUtils.show(CarPlateInfoActivity.this, "删除失败");
                            }
                        }
                        loadingDialog.dismiss();
                    }
                });
    }

}
