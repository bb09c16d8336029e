/*
 * Lets the user pick, add or delete the car plates of the logged-in account for one parking lot,
 * shown in a pull-to-refresh list. Each network call reads the stored user name and password from
 * preferences, runs on an io thread and handles its JSON reply on the main thread, where an
 * auth-error reply opens the login screen and closes this one. Add and delete both end by
 * reloading the list through refreshPlates, which filters the plates and refills carPlateList in
 * place. Tapping a row posts a CarPlateEvent on the default EventBus and closes the screen, and
 * long-pressing a row asks whether to delete that plate.
 */
package com.cn.telvalio.Old.noreservation;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.cn.telvalio.activity.LoginActivity;
import com.cn.telvalio.Bean.Old.model.CarPlateFromParkLotBean;
import com.cn.telvalio.Old.noreservation.adapter.CarPlateAdapter;
import com.cn.telvalio.Old.noreservation.event.CarPlateEvent;
import com.cn.telvalio.R;
import com.cn.telvalio.View.LoadingDialog;
import com.cn.telvalio.View.dialog.InputDialog;
import com.cn.telvalio.network.api.ParkingApi;
import com.cn.telvalio.preference.PreferenceUtils;
import com.cn.telvalio.preference.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CarPlateChooseForNoBookActivity extends AppCompatActivity {

    private static final String TAG = CarPlateChooseForNoBookActivity.class.getSimpleName();

    private InputDialog inputDialog;
    private LoadingDialog loadingDialog;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private CarPlateAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private Button addPlateButton;

    /**
     * The adapter holds this same instance, and refreshPlates clears and refills it, so the
     * adapter sees new rows without being rebuilt.
     */
    private ArrayList<CarPlateFromParkLotBean.ResultBean> carPlateList=new ArrayList<>();

    // 停车场ID
    private int parkId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_plate_choose_for_no_book);
        // initViews must run first, because initData uses loadingDialog and swipeRefreshLayout,
        // which are only assigned there.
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
    public boolean onSupportNavigateUp() {
        this.finish();
        return super.onSupportNavigateUp();
    }

    private void initViews()
    {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);       // 显示返回按钮

        // 使电池栏和Toolbar融为一体
        getSupportActionBar().setElevation(0);

        inputDialog = new InputDialog(CarPlateChooseForNoBookActivity.this);
        addPlateButton = (Button) findViewById(R.id.add_plate_btn);
        loadingDialog = new LoadingDialog(CarPlateChooseForNoBookActivity.this);

        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.plate_choose_no_book_swiperefreshlayout);
        recyclerView=(RecyclerView)findViewById(R.id.plate_choose_no_book_recyclerview);

        adapter = new CarPlateAdapter(carPlateList, this);
        layoutManager = new LinearLayoutManager(CarPlateChooseForNoBookActivity.this,LinearLayoutManager.VERTICAL,false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // 下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh()
            {
                refreshPlates();
            }
        });

        // 点击事件
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(CarPlateChooseForNoBookActivity.this, new RecyclerItemClickListener.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // Values are read back from the tapped row's own TextViews, not from carPlateList,
                // so they depend on what the adapter binds into car_plate_status, car_plate_id and
                // car_plate_num.
                String carPlateStatus=((TextView)view.findViewById(R.id.car_plate_status)).getText().toString();
                String carPlateID=((TextView)view.findViewById(R.id.car_plate_id)).getText().toString();
                String carPlateNum=((TextView)view.findViewById(R.id.car_plate_num)).getText().toString();

                int carId=Integer.parseInt(carPlateID);
                // Any non-empty status text marks the plate as enabled, so a row whose status view
                // is blank posts enable = false.
                boolean enable=carPlateStatus.length()!=0;
                // The plate text, enabled flag and numeric id go to whichever subscriber is on the
                // default bus. The screen then closes, so this event is the only way the choice is
                // handed back.
                EventBus.getDefault().post(new CarPlateEvent(carPlateNum,enable,carId));

                CarPlateChooseForNoBookActivity.this.finish();
            }

            @Override
            public void onItemLongClick(View view, int position)
            {
                String carPlateNum=((TextView)view.findViewById(R.id.car_plate_num)).getText().toString();
                String carPlateID=((TextView)view.findViewById(R.id.car_plate_id)).getText().toString();

                try
                {
                    // A non-numeric id throws here and is caught below, which shows an error toast
                    // instead of the confirmation dialog.
                    int realCarPlateID = Integer.valueOf(carPlateID);
                    showDeleteConfirm(carPlateNum, realCarPlateID);
                }
                catch (Throwable e)
                {
                    ToastUtils.show(CarPlateChooseForNoBookActivity.this,"数据异常，无法删除");
                }
            }
        }));

        // 添加车牌
        addPlateButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                inputDialog.show();
                inputDialog.setOnInputListener(new InputDialog.OnInputListener()
                {
                    @Override
                    public void onConfirm()
                    {
                        // The input is upper-cased before both the length check and the request.
                        String newPlate = inputDialog.getInputText().toUpperCase();

                        // Fewer than 7 characters, such as a 6-character entry, only shows a toast
                        // and sends nothing. With 7 or more, the loading dialog is shown and
                        // addPlate is called. The input dialog is dismissed in both cases.
                        if (newPlate.length() < 7)
                        {
                            ToastUtils.show(CarPlateChooseForNoBookActivity.this, "车牌号码过短");
                        }
                        else
                        {
                            loadingDialog.show();
                            addPlate(newPlate);
                        }

                        inputDialog.dismiss();
                    }

                    @Override
                    public void onCancel()
                    {
                        inputDialog.dismiss();
                    }
                });
            }
        });
    }

    private void initData()
    {
        // Both indicators are turned on for the first load, and handleResponse or onError in
        // refreshPlates turns both off.
        loadingDialog.show();
        swipeRefreshLayout.setRefreshing(true);

        // When the caller passes no ParkID, -1 is sent to the server unchanged.
        parkId=getIntent().getIntExtra("ParkID",-1);

        refreshPlates();
    }

    /**
     * Reloads the plates for parkId. It runs on the first load, on pull-to-refresh and after each
     * add or delete, and every reply or error it gets stops the swipe spinner and hides the
     * loading dialog.
     */
    private void refreshPlates()
    {
        // Credentials are read from preferences on every call and default to empty strings when
        // none are stored.
        final String userName = (String)PreferenceUtils.get(CarPlateChooseForNoBookActivity.this, "User_Name", "");
        final String pwd = (String)PreferenceUtils.get(CarPlateChooseForNoBookActivity.this, "User_Password", "");

        // subscribeOn moves the request to an io thread, and observeOn brings onNext and onError
        // back to the main thread, where views and dialogs may be touched.
        ParkingApi.getParkCarPlates("kp_app_a", userName, pwd, parkId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {

                    }

                    @Override
                    public void onNext(JsonObject response)
                    {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        ToastUtils.show(CarPlateChooseForNoBookActivity.this, "网络异常,请稍后重试");
                        // Both indicators are cleared here as well, because a failed load never
                        // reaches handleResponse.
                        loadingDialog.dismiss();
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete()
                    {

                    }

                    private void handleResponse(JsonObject response)
                    {
                        // The whole JSON text is the fallback. When result is missing (get returns
                        // null) or is not a single primitive, such as a JSON array of plates, the
                        // lookup below throws, and the string checks then run on this full text.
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
                        if (responseStr.contains("用户名或密码错误"))
                        {
                            ToastUtils.show(CarPlateChooseForNoBookActivity.this, "用户名或密码错误,请重新登录");

                            Intent intent = new Intent(CarPlateChooseForNoBookActivity.this, LoginActivity.class);
                            startActivity(intent);

                            CarPlateChooseForNoBookActivity.this.finish();
                        }
                        else if (!responseStr.equals(""))
                        {
                            // 系统异常
                            if (responseStr.contains("系统异常"))
                            {
                                ToastUtils.show(CarPlateChooseForNoBookActivity.this, "系统异常,请稍后重试");
                            }
                            else
                            {
                                // 解析
                                Gson gson = new Gson();
                                // The full response object is parsed into the bean, because
                                // responseStr only serves the error checks above.
                                CarPlateFromParkLotBean carPlateFromParkLotBean = gson.fromJson(response.toString(),CarPlateFromParkLotBean.class);

                                // 筛除带有持有人手机号的车牌
                                ArrayList<CarPlateFromParkLotBean.ResultBean> newList=new ArrayList<>();

                                // Only plates whose holder mobile is null or empty are kept. For
                                // example, out of three plates where one has a holder mobile, two
                                // are listed.
                                for (CarPlateFromParkLotBean.ResultBean tempCarPlate:carPlateFromParkLotBean.getResult())
                                {
                                    if (tempCarPlate.getFHolderMobile()==null||tempCarPlate.getFHolderMobile().length()<=0)
                                    {
                                        newList.add(tempCarPlate);
                                    }
                                }

                                // The shared list is cleared and refilled rather than replaced
                                // with a new one, so the adapter keeps pointing at the data it
                                // displays.
                                CarPlateChooseForNoBookActivity.this.carPlateList.clear();
                                CarPlateChooseForNoBookActivity.this.carPlateList.addAll(newList);

                                adapter.notifyDataSetChanged();
                            }

                        }

                        // This runs on every path, including the login redirect and the
                        // system-error toast, so neither indicator stays on after a reply.
                        loadingDialog.dismiss();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Sends newPlate to the server and reloads the list after the reply. The caller shows the
     * loading dialog before this runs, and it is hidden here on a reply or an error.
     */
    private void addPlate(final String newPlate)
    {
        final String userName = (String)PreferenceUtils.get(CarPlateChooseForNoBookActivity.this, "User_Name", "");
        final String pwd = (String)PreferenceUtils.get(CarPlateChooseForNoBookActivity.this, "User_Password", "");

        ParkingApi.addCarPlate("kp_app_a", userName, pwd, newPlate, "", "", "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {

                    }

                    @Override
                    public void onNext(JsonObject response)
                    {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        ToastUtils.show(CarPlateChooseForNoBookActivity.this, "网络异常,请稍后重试");
                        // On a network failure the list is not reloaded and the swipe spinner is
                        // left as it was; only the loading dialog is hidden.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete()
                    {

                    }

                    private void handleResponse(JsonObject response)
                    {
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
                        if (responseStr.contains("用户名或密码错误"))
                        {
                            ToastUtils.show(CarPlateChooseForNoBookActivity.this, "用户名或密码错误,请重新登录");

                            Intent intent = new Intent(CarPlateChooseForNoBookActivity.this, LoginActivity.class);
                            startActivity(intent);

                            CarPlateChooseForNoBookActivity.this.finish();
                        }
                        else if (!responseStr.equals(""))
                        {
                            // Codes are matched as substrings in this order and the first match
                            // wins. Any non-empty reply that matches none of -99, -1, -4 or -3
                            // counts as success, and an empty reply shows no toast at all.
                            if (responseStr.contains("-99"))
                            {
                                ToastUtils.show(CarPlateChooseForNoBookActivity.this,"用户名或者密码不对");
                            }
                            else if (responseStr.contains("-1"))
                            {
                                ToastUtils.show(CarPlateChooseForNoBookActivity.this,"服务器貌似又调皮了,暂时新增不了");
                            }
                            else if (responseStr.contains("-4"))
                            {
                                ToastUtils.show(CarPlateChooseForNoBookActivity.this,"插入的车牌已经启用");
                            }
                            else if (responseStr.contains("-3"))
                            {
                                ToastUtils.show(CarPlateChooseForNoBookActivity.this,"服务器貌似又调皮了,暂时新增不了");
                            }
                            else
                            {
                                ToastUtils.show(CarPlateChooseForNoBookActivity.this,"新增车牌成功");
                            }

                        }

                        // The list is reloaded whatever the outcome, with the spinner turned on
                        // first so that the handlers in refreshPlates can turn it off.
                        swipeRefreshLayout.setRefreshing(true);
                        refreshPlates();

                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Deletes one plate by its text and id, then reloads the list. If the deleted plate is the
     * favorite saved in preferences, the stored favorite details are cleared as well.
     */
    private void deletePlate(final String carPlate, final int carPlateId)
    {
        final String userName = (String)PreferenceUtils.get(CarPlateChooseForNoBookActivity.this, "User_Name", "");
        final String pwd = (String)PreferenceUtils.get(CarPlateChooseForNoBookActivity.this, "User_Password", "");

        ParkingApi.deleteCarPlate("kp_app_a", userName, pwd, carPlate,carPlateId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {

                    }

                    @Override
                    public void onNext(JsonObject response)
                    {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        ToastUtils.show(CarPlateChooseForNoBookActivity.this, "网络异常,请稍后重试");
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete()
                    {

                    }

                    private void handleResponse(JsonObject response)
                    {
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
                        if (responseStr.contains("用户名或密码错误"))
                        {
                            ToastUtils.show(CarPlateChooseForNoBookActivity.this, "用户名或密码错误,请重新登录");

                            Intent intent = new Intent(CarPlateChooseForNoBookActivity.this, LoginActivity.class);
                            startActivity(intent);

                            CarPlateChooseForNoBookActivity.this.finish();
                        }
                        else if (!responseStr.equals(""))
                        {
                            // The result field is read again, this time as a boolean. Gson's
                            // getAsBoolean on a string primitive is true only for text equal to
                            // true, ignoring case.
                            if (response.get("result").getAsBoolean())
                            {
                                ToastUtils.show(CarPlateChooseForNoBookActivity.this, "车牌删除成功");

                                // 删除的是常用车牌时清空常用车牌信息
                                if (carPlate.equals(PreferenceUtils.get(CarPlateChooseForNoBookActivity.this, "favorCarPlate", "")))
                                {
                                    PreferenceUtils.put(CarPlateChooseForNoBookActivity.this, "favorCarPlate", "");
                                    PreferenceUtils.put(CarPlateChooseForNoBookActivity.this, "favorCarPlateID", 0);
                                    PreferenceUtils.put(CarPlateChooseForNoBookActivity.this, "favorHolderNAME", "");
                                    PreferenceUtils.put(CarPlateChooseForNoBookActivity.this, "favorHolderPhone", "");
                                }
                            }
                            else
                            {
                                ToastUtils.show(CarPlateChooseForNoBookActivity.this, "车牌删除失败");
                            }
                        }

                        // The loading dialog is hidden before the reload starts, and the list is
                        // reloaded after every reply, whatever its outcome.
                        loadingDialog.dismiss();
                        swipeRefreshLayout.setRefreshing(true);
                        refreshPlates();
                    }
                });
    }

    /**
     * 删除确认对话框
     * @param carPlate
     * @param carPlateID
     */
    private void showDeleteConfirm(final String carPlate, final int carPlateID)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(CarPlateChooseForNoBookActivity.this);
        // The dialog is not cancelable, so it closes only through Confirm or Cancel.
        builder.setCancelable(false)
                .setTitle(getString(R.string.KindlyReminder))
                .setMessage("确定删除车牌 " + carPlate + " ?")
                .setPositiveButton(getString(R.string.Confirm), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        deletePlate(carPlate, carPlateID);
                        // The loading dialog can be shown after the request starts because the
                        // reply is delivered on the main thread. That thread cannot run it until
                        // this click handler returns, so dismiss comes after show.
                        loadingDialog.show();
                    }
                })
                .setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.dismiss();
                    }
                });

        builder.show();
    }
}
