/*
 * Shows the parks passed in the starting Intent and, when one is selected through a
 * ParkSelectEvent, submits an application for the car id also passed in that Intent. The activity
 * is registered on the default EventBus from onCreate to onDestroy, and each event it receives
 * runs applyForPark. applyForPark sets the start time to now and the end time to five years later,
 * then sends both with the car id, park id and park name using the stored credentials. A success
 * reply closes the screen.
 */
package com.cn.telvalio.Old.noreservation;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.cn.telvalio.activity.LoginActivity;
import com.cn.telvalio.Bean.Old.model.AbleNoBookParkBean;
import com.cn.telvalio.Old.noreservation.adapter.NoBookParkAdapter;
import com.cn.telvalio.Old.noreservation.event.ParkSelectEvent;
import com.cn.telvalio.R;
import com.cn.telvalio.View.LoadingDialog;
import com.cn.telvalio.network.api.ParkingApi;
import com.cn.telvalio.preference.PreferenceUtils;
import com.cn.telvalio.preference.ToastUtils;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarPlateNoBookParkManagerActivity extends AppCompatActivity {

    private static final String TAG = CarPlateNoBookParkManagerActivity.class.getSimpleName();

    /**
     * The car the application is for, or -1 when the Intent carries no carID.
     */
    private int carId;
    /**
     * startTime and endTime are set by updateTimes just before each submission, in yyyy-MM-dd
     * HH:mm:ss form.
     */
    private String startTime;
    private String endTime;

    private LoadingDialog loadingDialog;
    private ArrayList<AbleNoBookParkBean.ResultBean> parkList = new ArrayList<>();
    private RecyclerView recyclerView;
    private NoBookParkAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_plate_no_book_park_manager);
        // This registration pairs with the unregister call in onDestroy, so regPark receives
        // events for the whole life of the activity.
        EventBus.getDefault().register(this);

        initViews();
        initData();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        this.finish();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initViews()
    {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);       // 显示返回按钮
        actionBar.setTitle("免预约车场列表");

        // 使电池栏和Toolbar融为一体
        getSupportActionBar().setElevation(0);

        loadingDialog = new LoadingDialog(CarPlateNoBookParkManagerActivity.this);

        recyclerView = (RecyclerView)findViewById(R.id.carplate_nobook_manager_recyclerview);
        adapter =new NoBookParkAdapter(parkList, CarPlateNoBookParkManagerActivity.this);
        layoutManager = new LinearLayoutManager(getBaseContext(),LinearLayoutManager.VERTICAL,false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initData()
    {
        ArrayList<AbleNoBookParkBean.ResultBean> ableParks
                = (ArrayList<AbleNoBookParkBean.ResultBean>) getIntent().getSerializableExtra("NoBookList");
        // The NoBookList extra is copied into parkList, the instance the adapter already holds,
        // and notifyDataSetChanged then shows the rows.
        parkList.addAll(ableParks);
        carId = getIntent().getIntExtra("carID",-1);

        adapter.notifyDataSetChanged();
    }

    /**
     * 申请免预约
     * @param selectedParkId
     * @param selectedParkName
     */
    private void applyForPark(int selectedParkId, String selectedParkName)
    {
        loadingDialog.show();
        // The times must be fixed before submitApply runs, because it reads the startTime and
        // endTime fields.
        updateTimes();

        submitApply(selectedParkId,selectedParkName);
    }

    private void submitApply(int parkId, String parkName)
    {
        final String userName = (String)PreferenceUtils.get(CarPlateNoBookParkManagerActivity.this, "User_Name", "");
        final String pwd = (String)PreferenceUtils.get(CarPlateNoBookParkManagerActivity.this, "User_Password", "");

        // The request runs on an io thread, and its reply or error is handled on the main thread.
        ParkingApi.applyNoBookPark("kp_app_a",userName,pwd,carId,parkId,parkName,startTime,endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>()
                {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(CarPlateNoBookParkManagerActivity.this, "网络异常,请稍后重试");
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete()
                    {

                    }

                    private void handleResponse(JsonObject response)
                    {
                        // Falls back to the full JSON text when result is absent or is not a
                        // single primitive, because the lookup below then throws.
                        String responseStr = response.toString();

                        try
                        {
                            responseStr = response.get("result").getAsString();
                        }
                        catch (Throwable e)
                        {
                            e.printStackTrace();
                        }

                        // 用户名或密码错误
                        if (responseStr.equals("用户名或密码错误"))
                        {
                            ToastUtils.show(CarPlateNoBookParkManagerActivity.this, "用户名或密码错误,请重新登录");

                            Intent intent = new Intent(CarPlateNoBookParkManagerActivity.this, LoginActivity.class);
                            startActivity(intent);

                            CarPlateNoBookParkManagerActivity.this.finish();
                        }
                        else if (!responseStr.equals("") && responseStr.contains("true"))
                        {
                            ToastUtils.show(CarPlateNoBookParkManagerActivity.this, "申请成功");
                            CarPlateNoBookParkManagerActivity.this.finish();
                        }
                        else
                        {
                            ToastUtils.show(CarPlateNoBookParkManagerActivity.this, "申请失败,请稍后再试");
                        }

                        // This runs on every reply path, even after finish, so the loading dialog
                        // is not left showing.
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Both values come from one Date, so the end time is the start time moved five calendar years
     * ahead with the same month, day and clock time.
     */
    private void updateTimes()
    {
        // 生效时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date nowDate = new Date();
        startTime = sdf.format(nowDate);

        // 失效时间
        Calendar afterTime = Calendar.getInstance();
        afterTime.setTime(nowDate);
        afterTime.add(Calendar.YEAR, 5);
        endTime = sdf.format(afterTime.getTime());
    }

    /**
     * POSTING runs this on the thread that posted the event. Each event leads to one applyForPark
     * call with the event's park id and name and the current carId.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void regPark(ParkSelectEvent event)
    {
        applyForPark(event.getParkId(), event.getParkName());
    }
}
