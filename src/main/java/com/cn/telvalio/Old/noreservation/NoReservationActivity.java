/*
 * Lets the user confirm a car plate and apply for no-reservation access at a park. The park id and
 * an initial plate come from the launching intent. The plate can be replaced at any time by a
 * CarPlateEvent on the default EventBus; the activity registers for these in onCreate and
 * unregisters in onDestroy. The confirm button opens a dialog. Confirming fills the start and end
 * times, sends the application through ParkingApi, and shows a loading dialog. handleResult then
 * either sends the user to login, shows the review dialog, shows a toast, or closes the screen.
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
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.cn.telvalio.Activity.DensePaymentActivity;
import com.cn.telvalio.activity.LoginActivity;
import com.cn.telvalio.Old.noreservation.event.CarPlateEvent;
import com.cn.telvalio.R;
import com.cn.telvalio.View.LoadingDialog;
import com.cn.telvalio.network.api.ParkingApi;
import com.cn.telvalio.preference.PreferenceUtils;
import com.cn.telvalio.preference.ToastUtils;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoReservationActivity extends AppCompatActivity {
    private TextView carPlateText;
    private String carPlate;
    /**
     * Stays -1 until a CarPlateEvent supplies an id; submitApplication sends whatever value is
     * current, so a plate taken only from the intent goes out with -1.
     */
    private int carId = -1;
    private int parkId;

    private Button confirmButton;
    private RelativeLayout addCarLayout;
    private LoadingDialog loadingDialog;
    private String startTime,endTime;
    private static final String TAG = "NoBookActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_reservation);
        // Registered before the views exist. refreshCarPlate writes to carPlateText and
        // confirmButton, so an event must not reach it before initViews has run.
        EventBus.getDefault().register(this);
        initViews();
        initData();
    }
    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }


    private void initViews() {
        //toolbar
        ActionBar bar = getSupportActionBar();
        bar.setHomeButtonEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setTitle("申请免预约");
        getSupportActionBar().setElevation(0);
        carPlateText = (TextView) findViewById(R.id.parklot_add);
        confirmButton = (Button) findViewById(R.id.lotreg_ok);
        addCarLayout = (RelativeLayout) findViewById(R.id.parklotaddcar);
        addCarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // parkId is read from the intent later in onCreate, in initData; it is always
                    // set by the time a click can happen.
                    Intent intent = new Intent(NoReservationActivity.this, CarPlateChooseForNoBookActivity.class);
                    intent.putExtra("ParkID", parkId);
                    startActivity(intent);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the current carPlate field: the intent's value, or the plate from the
                // latest event if one has arrived.
                showConfirmDialog(carPlate);
            }
        });
    }

    private void initData() {
        loadingDialog=new LoadingDialog(this);
        // Falls back to -1 when the launching intent has no "ParkID" extra, and that -1 is
        // forwarded unchanged to the chooser and to the request.
        parkId = getIntent().getIntExtra("ParkID", -1);
        carPlate = getIntent().getStringExtra("carPlate");
        // An empty plate leaves whatever text the layout gave carPlateText.
        if (!carPlate.equals("")) {
            carPlateText.setText(carPlate);
        }

    }

    /**
     * POSTING runs this on the thread that posted the event, and the method touches views
     * directly, so posters must be on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void refreshCarPlate(CarPlateEvent event) {
        // The event decides whether confirming is offered at all: a hidden flag removes the button
        // entirely (GONE), not just disables it.
        if (!event.isConfirmHidden()) {
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            confirmButton.setVisibility(View.GONE);
        }
        carPlate = event.getCarPlate();
        carPlateText.setText(carPlate);
        carId = event.getCarId();
    }


    /**
     * Sends stored credentials together with carId, parkId, carPlate and the startTime/endTime
     * fields, so computeTimes must have run first; showConfirmDialog keeps that order.
     */
    private void submitApplication() {
        String username = (String) PreferenceUtils.get(this, "User_Name", "");
        String password = (String) PreferenceUtils.get(this, "User_Password", "");
        // The request runs on the io scheduler and results come back on the main thread, so
        // handleResult and the dialogs can touch views.
        ParkingApi.applyNoReservation("YOUR_APP_ID",username,password,carId,parkId,carPlate,startTime,endTime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleResult((JsonObject) o);
            }

            @Override
            public void onError(Throwable e) {
                // Also dismisses the loading dialog that the confirm click showed; otherwise it
                // would stay up after a failed request.
                ToastUtils.show(NoReservationActivity.this,e.getMessage());
                loadingDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
            // Starts from the whole JSON text, so if "result" is missing or cannot be read as a
            // string the failure is caught and logged. That leftover text matches none of the
            // expected values, so the user gets the failure toast.
            public void handleResult(JsonObject resultBody){
                String result=resultBody.toString();
                try {
                    result=resultBody.get("result").getAsString();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if(result.equals("用户名或密码错误")){
                    ToastUtils.show(NoReservationActivity.this,"用户名或密码错误,请重新登录");
                    startActivity(new Intent(NoReservationActivity.this, LoginActivity.class));
                    finish();
                }else if(!result.equals("")){
                    if(result.equals("true")){
                        // An empty "noPasswordType" preference leads to the review dialog; any
                        // stored value means the application is treated as done right away.
                        if(PreferenceUtils.get(NoReservationActivity.this, "noPasswordType", "").equals("")){
                            showReviewDialog();
                        }else{
                            ToastUtils.show(NoReservationActivity.this, "申请成功");
                            finish();
                        }
                    }else{
                        ToastUtils.show(NoReservationActivity.this, "申请失败");
                    }
                }
                // Runs on every branch, including an empty result, which shows nothing else.
                loadingDialog.dismiss();
            }
        });
    }
    /**
     * Both times use the same pattern: start is now, end is the same wall-clock time five calendar
     * years later.
     */
    private void computeTimes(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        startTime =simpleDateFormat.format(new Date());
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.YEAR, 5);
        endTime =simpleDateFormat.format(c.getTime());
    }

    private void showConfirmDialog(String carPlate) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.KindlyReminder)).setCancelable(false).setMessage("确定添加免预约车牌 " + carPlate + " ?")
                .setPositiveButton(getString(R.string.Confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // computeTimes must come before submitApplication, since the request reads
                        // the two time fields. The response is delivered through the main-thread
                        // scheduler after this handler returns, so showing the loading dialog last
                        // still happens before any dismiss.
                        dialog.dismiss();
                        computeTimes();
                        submitApplication();
                        loadingDialog.show();
                    }
                }).setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Both buttons close this screen; only the positive one opens DensePaymentActivity first. The
     * dialog cannot be cancelled, so the user must pick one.
     */
    private void showReviewDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.KindlyReminder)).setCancelable(false).setMessage("您的车牌已火速审核，请耐心等待!")
                .setPositiveButton(getString(R.string.Confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(NoReservationActivity.this, DensePaymentActivity.class);
                        startActivity(intent);
                        finish();
                        dialog.dismiss();
                    }
                }).setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
