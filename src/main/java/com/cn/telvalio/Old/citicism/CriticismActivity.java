/*
 * Lets the user rate a parking order with one to five stars, pick tags offered for that rating,
 * type a comment and submit it. On creation it reads the parking id from the intent and starts two
 * independent RxJava requests: one fills the parking-lot name and date, the other downloads all
 * tags and sorts them into per-star lists. Star clicks redraw the stars, store starRating and
 * usually refill the four tag slots from the matching list. Tag clicks flip per-slot selection
 * flags. Submitting joins the selected slot texts with commas and posts them with the rating and
 * comment, each request sending the user name and password from preferences.
 */
package com.cn.telvalio.Old.citicism;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.cn.telvalio.activity.LoginActivity;
import com.cn.telvalio.Bean.Old.TagsBean;
import com.cn.telvalio.R;
import com.cn.telvalio.View.LoadingDialog;
import com.cn.telvalio.network.api.ParkingApi;
import com.cn.telvalio.preference.PreferenceUtils;
import com.cn.telvalio.preference.ToastUtils;
import com.cn.telvalio.preference.date.DateUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CriticismActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent key under which the caller puts the parking id as an int; loadData reads it with a
     * default of -1.
     */
    public static String PARKING_ID_EXTRA = "parkingID";

    /**
     * Stays true until one of stars one to four is clicked. While it is true, a fifth-star click
     * leaves the tag slots as loadTags filled them, which is the five-star list.
     */
    private boolean isFirstRating = true;
    private LoadingDialog loadingDialog;


    private ImageView firstStar;
    private ImageView secondStar;
    private ImageView thirdStar;
    private ImageView fourthStar;
    private ImageView fifthStar;
    private TextView tagOne;
    private TextView tagTwo;
    private TextView tagThree;
    private TextView tagFour;
    private TextView parkingLotView;
    private TextView dateView;

    /**
     * True means the slot is not selected. toggleTag flips these and resetTags sets all four back
     * to true; submission includes only slots whose flag is false.
     */
    private boolean tagOneDeselected = true;
    private boolean tagTwoDeselected = true;
    private boolean tagThreeDeselected = true;
    private boolean tagFourDeselected = true;

    /**
     * Text currently shown in each tag slot, kept so submission need not read it back from the
     * TextViews. It is empty when the slot has no tag.
     */
    private String tagOneText = "";
    private String tagTwoText = "";
    private String tagThreeText = "";
    private String tagFourText = "";

    private TextView commitButton;
    private EditText commentInput;


    /**
     * Tags from loadTags, split by their star value; a tag with any other star value is not kept.
     * The lists stay empty until that response arrives, so a star clicked earlier shows four blank
     * slots.
     */
    private ArrayList<TagsBean.ResultBean> oneStarTags = new ArrayList<>();
    private ArrayList<TagsBean.ResultBean> twoStarTags = new ArrayList<>();
    private ArrayList<TagsBean.ResultBean> threeStarTags = new ArrayList<>();
    private ArrayList<TagsBean.ResultBean> fourStarTags = new ArrayList<>();
    private ArrayList<TagsBean.ResultBean> fiveStarTags = new ArrayList<>();

    /**
     * 0 means no star chosen yet and blocks submission; setStars sets it to the clicked value, 1
     * to 5.
     */
    private int starRating = 0;
    private int parkingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_criticism);
        // initViews must run before loadData because the network callbacks write into the views it
        // looks up.
        initViews();
        loadData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume and pause to the JPush SDK, paired with the onPause call below.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation simply closes this screen.
        finish();
        return super.onSupportNavigateUp();
    }

    private void initViews() {
        ActionBar bar = getSupportActionBar();
        bar.setHomeButtonEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0.0f);
        loadingDialog = new LoadingDialog(this);
        firstStar = findViewById(R.id.first_star);
        secondStar = findViewById(R.id.second_star);
        thirdStar = findViewById(R.id.third_star);
        fourthStar = findViewById(R.id.forth_star);
        fifthStar = findViewById(R.id.fifth_star);
        tagOne  = findViewById(R.id.tag_one);
        tagTwo = findViewById(R.id.tag_two);
        tagThree = findViewById(R.id.tag_three);
        tagFour  = findViewById(R.id.tag_four);
        commitButton = findViewById(R.id.commit_comment);
        commentInput = findViewById(R.id.comment_tag);
        parkingLotView = findViewById(R.id.tv_parkinglot);
        dateView = findViewById(R.id.tv_date);
        // All ten clickable views share this activity as listener, and onClick tells them apart by
        // view id.
        firstStar.setOnClickListener(this);
        secondStar.setOnClickListener(this);
        thirdStar.setOnClickListener(this);
        fourthStar.setOnClickListener(this);
        fifthStar.setOnClickListener(this);
        tagOne.setOnClickListener(this);
        tagTwo.setOnClickListener(this);
        tagThree.setOnClickListener(this);
        tagFour.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    private void loadData() {
        Intent intent = getIntent();
        // The value, including the -1 fallback, is used as is for both the detail request and the
        // later submission.
        parkingId = intent.getIntExtra(PARKING_ID_EXTRA, -1);
        loadParkingDetail(parkingId);
        // Both calls only start asynchronous requests and return at once, so their responses may
        // arrive in either order.
        loadTags();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.first_star:
                // Choosing any of stars one to four ends the first-rating phase, so later
                // fifth-star clicks reload the five-star tags.
                isFirstRating = false;
                showTags(1);
                setStars(1);
                break;
            case R.id.second_star:
                isFirstRating = false;
                showTags(2);
                setStars(2);
                break;
            case R.id.third_star:
                isFirstRating = false;
                showTags(3);
                setStars(3);
                break;
            case R.id.forth_star:
                isFirstRating = false;
                showTags(4);
                setStars(4);
                break;
            case R.id.fifth_star:
                // During the first-rating phase the slots already show the five-star tags from
                // loadTags, so only the stars are redrawn and any tag selections are kept.
                // Afterwards showTags(5) reloads the slots and clears selections.
                if (isFirstRating) {
                    setStars(5);
                } else {
                    setStars(5);
                    showTags(5);
                }
                break;
            case R.id.tag_one:
                toggleTag(1);
                break;
            case R.id.tag_two:
                toggleTag(2);
                break;
            case R.id.tag_three:
                toggleTag(3);
                break;
            case R.id.tag_four:
                toggleTag(4);
                break;
            case R.id.commit_comment:
                if (starRating == 0) {
                    ToastUtils.show(this, "要填写综合评论才可以提交~！");
                }else {
                    // Example: with slots one and three selected and texts "A" and "C", this
                    // builds "A,C," and then trims it to "A,C". With no selection the string stays
                    // empty.
                    String tagText = "";
                    if (!tagOneDeselected) {
                        tagText += tagOneText + ",";
                    }
                    if (!tagTwoDeselected) {
                        tagText += tagTwoText + ",";
                    }
                    if (!tagThreeDeselected) {
                        tagText += tagThreeText + ",";
                    }
                    if (!tagFourDeselected) {
                        tagText += tagFourText + ",";
                    }

                    if (tagText.length() > 0) {
                        // 截取掉最后一个逗号并赋值
                        tagText = tagText.substring(0, tagText.length() - 1);
                    }

                    String comment = commentInput.getText().toString();

                    // The loading dialog is shown only here; every handler of the submit request
                    // dismisses it.
                    loadingDialog.show();
                    submitComment(parkingId, comment, starRating, tagText);
                }
                break;
        }
    }

    /**
     * Flips one slot between selected (green background, primary text colour) and unselected (gray
     * background, hint colour). Positions outside 1 to 4 do nothing, and the slot's text is left
     * untouched.
     */
    private void toggleTag(int position) {
        switch (position) {
            case 1:
                if (tagOneDeselected) {
                    tagOneDeselected = false;
                    tagOne.setBackground(ContextCompat.getDrawable(this, R.drawable.tag_green));
                    tagOne.setTextColor(ContextCompat.getColor(this, R.color.colorTextPrimary));
                } else {
                    tagOneDeselected = true;
                    tagOne.setBackground(ContextCompat.getDrawable(this, R.drawable.tag_gray));
                    tagOne.setTextColor(ContextCompat.getColor(this, R.color.colorTextHint));
                }
                break;
            case 2:
                if (tagTwoDeselected) {
                    tagTwoDeselected = false;
                    tagTwo.setBackground(ContextCompat.getDrawable(this, R.drawable.tag_green));
                    tagTwo.setTextColor(ContextCompat.getColor(this, R.color.colorTextPrimary));
                } else {
                    tagTwoDeselected = true;
                    tagTwo.setBackground(ContextCompat.getDrawable(this, R.drawable.tag_gray));
                    tagTwo.setTextColor(ContextCompat.getColor(this, R.color.colorTextHint));
                }
                break;
            case 3:
                if (tagThreeDeselected) {
                    tagThreeDeselected = false;
                    tagThree.setBackground(ContextCompat.getDrawable(this, R.drawable.tag_green));
                    tagThree.setTextColor(ContextCompat.getColor(this, R.color.colorTextPrimary));
                } else {
                    tagThreeDeselected = true;
                    tagThree.setBackground(ContextCompat.getDrawable(this, R.drawable.tag_gray));
                    tagThree.setTextColor(ContextCompat.getColor(this, R.color.colorTextHint));
                }
                break;
            case 4:
                if (tagFourDeselected) {
                    tagFourDeselected = false;
                    tagFour.setBackground(ContextCompat.getDrawable(this, R.drawable.tag_green));
                    tagFour.setTextColor(ContextCompat.getColor(this, R.color.colorTextPrimary));
                } else {
                    tagFourDeselected = true;
                    tagFour.setBackground(ContextCompat.getDrawable(this, R.drawable.tag_gray));
                    tagFour.setTextColor(ContextCompat.getColor(this, R.color.colorTextHint));
                }
                break;
        }
    }


    /**
     * Fills the four tag slots from the list for the given star count after resetTags has blanked
     * and deselected all of them, so changing the rating drops earlier tag choices. Star 0, or any
     * value outside 1 to 5, selects the five-star list, which is how loadTags sets up the initial
     * slots.
     */
    private void showTags(int star) {
        ArrayList<TagsBean.ResultBean> tags = new ArrayList<>();
        switch (star) {
            case 1:
                tags = oneStarTags;
                break;
            case 2:
                tags = twoStarTags;
                break;
            case 3:
                tags = threeStarTags;
                break;
            case 4:
                tags = fourStarTags;
                break;
            case 5:
                tags = fiveStarTags;
                break;
            default:
                tags = fiveStarTags;
                break;
        }
        final int N = tags.size();
        String tagName;
        resetTags();
        for (int i = 0; i < N; i++) {
            // Stops after four entries because there are four slots; e.g. six three-star tags show
            // only the first four.
            if (i > 3) {
                break;
            }
            switch (i) {
                case 0:
                    // A null entry leaves its slot as resetTags left it: blank and unselected.
                    if (tags.get(0) != null) {
                        tagName = tags.get(0).getFTags();
                        tagOneText = tagName;
                        tagOne.setText(tagName);
                    }
                    break;
                case 1:
                    if (tags.get(1) != null) {
                        tagName = tags.get(1).getFTags();
                        tagTwoText = tagName;
                        tagTwo.setText(tagName);
                    }
                    break;
                case 2:
                    if (tags.get(2) != null) {
                        tagName = tags.get(2).getFTags();
                        tagThreeText = tagName;
                        tagThree.setText(tagName);
                    }
                    break;
                case 3:
                    if (tags.get(3) != null) {
                        tagName = tags.get(3).getFTags();
                        tagFourText = tagName;
                        tagFour.setText(tagName);
                    }
                    break;
            }
        }
    }

    /**
     * Resets the view text, the stored text and the selection state together so the three stay
     * consistent.
     */
    private void resetTags() {
        tagOneText = "";
        tagOne.setText(tagOneText);
        tagTwoText = "";
        tagTwo.setText(tagTwoText);
        tagThreeText = "";
        tagThree.setText(tagThreeText);
        tagFourText = "";
        tagFour.setText(tagFourText);
        tagOneDeselected = true;
        tagOne.setBackground(ContextCompat.getDrawable(this, R.drawable.tag_gray));
        tagOne.setTextColor(ContextCompat.getColor(this, R.color.colorTextHint));
        tagTwoDeselected = true;
        tagTwo.setBackground(ContextCompat.getDrawable(this, R.drawable.tag_gray));
        tagTwo.setTextColor(ContextCompat.getColor(this, R.color.colorTextHint));
        tagThreeDeselected = true;
        tagThree.setBackground(ContextCompat.getDrawable(this, R.drawable.tag_gray));
        tagThree.setTextColor(ContextCompat.getColor(this, R.color.colorTextHint));
        tagFourDeselected = true;
        tagFour.setBackground(ContextCompat.getDrawable(this, R.drawable.tag_gray));
        tagFour.setTextColor(ContextCompat.getColor(this, R.color.colorTextHint));
    }

    /**
     * Greys all five stars, records the rating, then colours the first number stars yellow; e.g. 3
     * leaves stars one to three yellow and four and five grey. number must be 0 to 5 because
     * allStars holds five views, and the star clicks pass 1 to 5.
     */
    private void setStars(int number) {
        firstStar.setImageDrawable(getResources().getDrawable(R.drawable.star_gray));
        secondStar.setImageDrawable(getResources().getDrawable(R.drawable.star_gray));
        thirdStar.setImageDrawable(getResources().getDrawable(R.drawable.star_gray));
        fourthStar.setImageDrawable(getResources().getDrawable(R.drawable.star_gray));
        fifthStar.setImageDrawable(getResources().getDrawable(R.drawable.star_gray));
        starRating = number;

        ArrayList<ImageView> allStars = new ArrayList<>();
        allStars.add(firstStar);
        allStars.add(secondStar);
        allStars.add(thirdStar);
        allStars.add(fourthStar);
        allStars.add(fifthStar);
        ArrayList<ImageView> starsToSet = new ArrayList<>();
        for (int i = 0; i < number; i++) {
            starsToSet.add(allStars.get(i));
        }
        for (ImageView starView: starsToSet) {
            starView.setImageDrawable(getResources().getDrawable(R.drawable.star_yellow));
        }
    }


    /**
     * Runs the request on an IO thread and handles the reply on the main thread, since the handler
     * updates views. User name and password default to empty strings when not stored.
     */
    private void loadParkingDetail(int parkingId){
        String name = (String) PreferenceUtils.get(this, "User_Name", "");
        String password = (String) PreferenceUtils.get(this, "User_Password", "");

        ParkingApi
                .getParkingDetail("kp_app_a", name, password, parkingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(CriticismActivity.this, "网络异常,请稍后重试");
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(JsonObject response) {
                        try {
                            // A negative type marks an error whose message is in result, and -2
                            // additionally sends the user to login.
                            String result = response.get("result").toString();
                            int type = response.get("type").getAsInt();
                            if (type < 0) {
                                if (type == -2) {
                                    ToastUtils.show(CriticismActivity.this, result);
                                    // Sets needLogin, starts LoginActivity in a fresh task that
                                    // clears the existing back stack, then closes this screen.
                                    PreferenceUtils.put(CriticismActivity.this, "needLogin", true);
                                    Intent login = new Intent(CriticismActivity.this, LoginActivity.class);
                                    login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(login);
                                    finish();
                                }else {
                                    ToastUtils.show(CriticismActivity.this, result);
                                }
                            }else {
                                try {
                                    // On success result1 carries the lot name and result the date.
                                    // A missing or non-string field lands in the catch below,
                                    // which shows result as a toast.
                                    String parkingName = response.get("result1").getAsString();
                                    parkingLotView.setText(parkingName);
                                    String date = response.get("result").getAsString();
                                    try {
                                        // 转换为时间戳
                                        date = date.replace("/Date(", "");
                                        date = date.replace(")/", "");
                                        // 调用DateUtils将时间格式化
                                        Calendar cal = DateUtils.toCalendar(date);
                                        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd hh:mm");
                                        date = sdf.format(cal.getTime());
                                    } catch (Throwable t) {
                                        // After a parse failure the date view still gets the
                                        // stripped string, because date was already rewritten.
                                        ToastUtils.show(CriticismActivity.this, "时间参数错误");
                                    }
                                    dateView.setText(date);
                                } catch (Exception e) {
                                    ToastUtils.show(CriticismActivity.this, result);
                                }
                            }
                        } catch (Exception e) {
                            // Any other failure, such as a missing type field, shows the
                            // exception's message.
                            String result = e.getMessage();
                            ToastUtils.show(CriticismActivity.this, result);
                        }
                        loadingDialog.dismiss();
                    }
                });

    }


    /**
     * Downloads all comment tags in one request and sorts them into the five per-star lists.
     */
    private void loadTags() {
        String name = (String) PreferenceUtils.get(this, "User_Name", "");
        String password = (String) PreferenceUtils.get(this, "User_Password", "");

        ParkingApi
                .getCommentTags("kp_app_a", name, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject values) {
                        handleResponse(values);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(CriticismActivity.this, "网络异常,请稍后重试");
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(JsonObject response) {
                        // ret starts as the whole response text. Because result is a tag array
                        // here, getAsString throws and ret keeps that non-empty text, so parsing
                        // goes ahead; only a plain string result replaces it.
                        String ret = response.toString();
                        try {
                            ret = response.get("result").getAsString();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // A result containing the wrong-credentials message opens LoginActivity
                        // without clearing the task, unlike the detail request, and closes this
                        // screen.
                        if (ret.contains("用户名或密码错误")) {
                            ToastUtils.show(CriticismActivity.this, "用户名或密码错误,请重新登录");
                            startActivity(new Intent(CriticismActivity.this, LoginActivity.class));
                            finish();
                        } else {
                            // An empty result string means nothing to parse, and the per-star
                            // lists stay empty.
                            if (!ret.equals("")) {
                                Gson gson = new Gson();
                                // The full response is parsed again with Gson into TagsBean, whose
                                // result list holds the tags.
                                TagsBean tagsBean = gson.fromJson(response.toString(), TagsBean.class);
                                List<TagsBean.ResultBean> tags = tagsBean.getResult();

                                // Example: a tag with FStar 3 goes to threeStarTags, while one
                                // with FStar 0 or 6 matches no branch and is not kept.
                                for (TagsBean.ResultBean tag: tags) { // 整理标签
                                    int star = tag.getFStar();
                                    if (star == 1) {
                                        oneStarTags.add(tag);
                                    }
                                    if (star == 2) {
                                        twoStarTags.add(tag);
                                    }
                                    if (star == 3) {
                                        threeStarTags.add(tag);
                                    }
                                    if (star == 4) {
                                        fourStarTags.add(tag);
                                    }
                                    if (star == 5) {
                                        fiveStarTags.add(tag);
                                    }
                                }

                                // 0 falls to the default branch of showTags, so the slots start
                                // with the five-star tags, matching how the fifth star behaves
                                // before any other star is chosen.
                                showTags(0);
                            }
                        }
                        loadingDialog.dismiss();
                    }
                });
    }


    /**
     * Posts the rating, the comment and the comma-joined tag text for the parking id; on success
     * the screen closes.
     */
    private void submitComment(int parkingId, String description, int rate, String tags) {
        String name = (String) PreferenceUtils.get(this, "User_Name", "");
        String password = (String) PreferenceUtils.get(this, "User_Password", "");

        ParkingApi
                .commentOrder("kp_app_a", name, password, parkingId, rate, description, tags)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject values) {
                        handleResponse(values);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures keep the screen open with the dialog dismissed, so the
                        // user can submit again.
                        ToastUtils.show(CriticismActivity.this, "网络异常,请稍后重试");
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(JsonObject response) {
                        // Same result extraction as loadTags: ret is the result string, or the
                        // whole response text if that field is missing or not a string.
                        String ret = response.toString();
                        try {
                            ret = response.get("result").getAsString();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        if (ret.contains("用户名或密码错误")) {
                            ToastUtils.show(CriticismActivity.this, "用户名或密码错误,请重新登录");
                            startActivity(new Intent(CriticismActivity.this, LoginActivity.class));
                            finish();
                        } else {
                            // Only the literal result "true" counts as success. Any other
                            // non-empty result is shown to the user, and an empty one shows
                            // nothing but still dismisses the dialog.
                            if (ret.equals("true")) {
                                ToastUtils.show(CriticismActivity.this, "订单评论成功");
                                finish();
                            } else if (!ret.equals("")) {
                                ToastUtils.show(CriticismActivity.this, ret);
                            }
                        }
                        loadingDialog.dismiss();
                    }
                });

    }

}
