/*
 * Lets the user choose a parking lot either by typing a name or by paging through six district
 * tabs, then returns the chosen lot's coordinates and id to the caller. initUI wires the views and
 * builds a six-page ViewPager. Each page's ListView has its own adapter, which getParkByArea fills
 * when the pager instantiates that page, using areaNames[position] through the shared LocalArea
 * field. Typing in the edit field swaps the tab area for the name-result list and calls
 * getParkByName on each change. Tapping a row in either list sets RESULT_OK and finishes, while a
 * history pick opens ParkDetailActivity instead.
 */
package com.cn.telvalio.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.telvalio.R;
import com.cn.telvalio.adapter.ViewPagerListAdapter;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.framework.BaseActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cn.telvalio.model.ParkAdapterBean;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.cn.telvalio.utils.ToastUtility;
import com.cn.telvalio.view.HistoryUsedDialog;
import com.cn.telvalio.view.ProDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;

/**
 * 列表查找停车场功能
 */
public class ListParkInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Container of the district tabs and pager; shown only while the search text is empty, and
     * toggled against searchByWord.
     */
    View searchByArea;
    /**
     * List of name-search results, bound to adapterWord; made visible once any text is typed.
     */
    ListView searchByWord;
    /**
     * District names indexed by pager position 0 to 5; instantiateItem reads this array with the
     * pager position, so it must have one entry per page.
     */
    String[] areaNames = {"天河区", "番禺区", "越秀区", "海珠区", "黄埔区", "荔湾区"};
    /**
     * District sent as strArea by getParkByArea; instantiateItem sets it just before each request.
     */
    private String LocalArea = "";
    /**
     * Created on the first tap of historyUsed and reused afterwards; CancelHistory reads its
     * resultArray.
     */
    private HistoryUsedDialog dialog;
    private TextView historyUsed;
    /**
     * Shared progress dialog; every path cancels it only if it is showing, so double cancels are
     * avoided.
     */
    private ProDialog proDialog;
    private EditText edit;
    private ImageView editButton;
    /**
     * Phone number read from shared preferences; both requests send it as the user name and,
     * through MD5Utility, as the password.
     */
    private String phone;

    /**
     * Last name-search result; each successful parse replaces it before it is bound into
     * adapterWord.
     */
    private LinkedList<ParkAdapterBean> wordBeans = new LinkedList<>();
    /**
     * Last district result; whichever district request finishes last overwrites it, but each reply
     * is handed to the adapter of its own position first.
     */
    private LinkedList<ParkAdapterBean> areaBeans = new LinkedList<>();
    ViewPagerListAdapter adapterWord;

    TextView ac_back_list;

    /**
     * ViewPage
     **/

    // Tab栏的Item标题
    private TextView pageTitle1;
    private TextView pageTitle2;
    private TextView pageTitle3;
    private TextView pageTitle4;
    private TextView pageTitle5;
    private TextView pageTitle6;

    // 指示的游标
    private ImageView cursor;
    /**
     * Left margin in pixels that centres the cursor bitmap inside the first of six equal tab
     * slots; InitImageView computes it.
     */
    private int offset = 0;
    /**
     * Pixel width of the cursor bitmap, used with offset to derive the slot width.
     */
    private int bmpW;
    /**
     * Index of the page now shown; ViewPagerItemClick uses it to pick an adapter, and
     * MyOnPageChangeListener uses it as the slot the cursor animates from.
     */
    private int currIndex = 0;

    // Tab栏
    private ViewPager mPager;
    /**
     * The six inflated page views in tab order; MyPagerAdapter adds and removes them by position.
     */
    private List<View> listViews;

    // 每个ListView列表的Adapter
    ViewPagerListAdapter adapterPage1;
    ViewPagerListAdapter adapterPage2;
    ViewPagerListAdapter adapterPage3;
    ViewPagerListAdapter adapterPage4;
    ViewPagerListAdapter adapterPage5;
    ViewPagerListAdapter adapterPage6;

    ListView listPage1;
    ListView listPage2;
    ListView listPage3;
    ListView listPage4;
    ListView listPage5;
    ListView listPage6;
    private LinearLayout parkList;

    @Override
    protected void initUI() {
        setContentView(R.layout.fragment_list_search);
        ApplicationContext.getInstance().addActivity(this);
        proDialog = new ProDialog(this, "Loading...");
        historyUsed = (TextView) findViewById(R.id.history_used);
        historyUsed.setOnClickListener(new HistoryUsed());

        // 查询停车场
        searchByWord = (ListView) findViewById(R.id.listsearchbyword);
        searchByArea = findViewById(R.id.listsearchbyarea);
        // 输入框
        edit = (EditText) findViewById(R.id.edit_list);
        editButton = (ImageView) findViewById(R.id.listconfirmbutton);
        editButton.setOnClickListener(new EditButtonClick());// 确认搜索点击事件
        phone = SharedPreferredUtility.get("uPhone");

        ac_back_list = (TextView) findViewById(R.id.ac_back_list);
        ac_back_list.setOnClickListener(this);

        /**
         * 按地点搜停车场相关信息初始化
         */
        InitImageView();// ImageView的初始化
        InitTextView();// 标题响应栏初始化
        // InitViewPager must follow InitImageView, because MyOnPageChangeListener, created inside
        // it, copies offset and bmpW into its step fields when constructed; with both still zero
        // every step would be zero.
        InitViewPager();// ViewPageList初始化
    }

    @Override
    protected void initDate() {
        // 根据文字搜索停车场的停车场Adapter
        adapterWord = new ViewPagerListAdapter(this);
        // adapterWord is the adapter that getParkByName fills and that AreaSearchItemClick reads
        // rows from.
        searchByWord.setAdapter(adapterWord);
    }

    @Override
    protected void initDom() {
        // Every text change, including clearing the field, leads to getParkByName.
        edit.addTextChangedListener(new EditTextChangeListener());
        searchByWord.setOnItemClickListener(new AreaSearchItemClick());
    }

    @Override
    protected void onBindEvent(boolean tobind) {
    }

    @Override
    protected void refreshDate() {

    }

    @Override
    protected void renderUI() {

    }

    /**
     * Hides the keyboard, shows the progress dialog and posts a district query with a fixed
     * province and city plus LocalArea. On success the "result" value is either the credential
     * error text, which sends the user to LoginActivity and finishes, or a JSON array that Gson
     * maps to ParkAdapterBean objects for the page at position.
     */
    private void getParkByArea(final int position) {
        // 输入法隐藏
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        if (!proDialog.isShowing()) {
            proDialog.show();
        }

        final RequestParams request = new RequestParams();
        request.add("strUserName", phone);
        request.add("strPassWord", MD5Utility.Encrypt(phone));
        request.add("strProvince", "广东省");
        request.add("strCity", "广州市");
        // LocalArea is read synchronously here, so each request carries the district set for it
        // even though the field is shared across pages.
        request.add("strArea", LocalArea);
        ApplicationContext.getShareInstance().getAsyncHttpClient()
                .post("http://203.0.113.10:3000/park/GetParkList", request, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, final byte[] responseBody) {
                        try {
                            final JSONObject resultJson = JSONObject
                                    .parseObject(new String(responseBody, "UTF-8"));
                            if (resultJson.getString("result").equals("用户名或密码错误")) {
                                //让用户重新登录
                                startActivity(new Intent(ListParkInfoActivity.this, LoginActivity.class));
                                finish();
                            } else {
                                // The same "result" key carries either the error text or a JSON
                                // array string, so it is parsed twice: first compared as text,
                                // then parsed as an array.
                                final JSONArray resultJsonArray = JSONArray.parseArray(resultJson.getString("result"));
                                System.out.println(resultJsonArray);
                                Gson gson = new Gson();
                                areaBeans = gson.fromJson(resultJsonArray.toString(), new TypeToken<LinkedList<ParkAdapterBean>>() {
                                }.getType());
                                // position is captured as a final parameter, so each reply fills
                                // the page that asked for it even when replies arrive out of
                                // order. Values 0 to 5 map to adapterPage1 to adapterPage6; any
                                // other value only updates areaBeans.
                                switch (position) {
                                    case 0:
                                        adapterPage1.setData(areaBeans);
                                        adapterPage1.notifyDataSetInvalidated();
                                        break;
                                    case 1:
                                        adapterPage2.setData(areaBeans);
                                        adapterPage2.notifyDataSetInvalidated();
                                        break;
                                    case 2:
                                        adapterPage3.setData(areaBeans);
                                        adapterPage3.notifyDataSetInvalidated();
                                        break;
                                    case 3:
                                        adapterPage4.setData(areaBeans);
                                        adapterPage4.notifyDataSetInvalidated();
                                        break;
                                    case 4:
                                        adapterPage5.setData(areaBeans);
                                        adapterPage5.notifyDataSetInvalidated();
                                        break;
                                    case 5:
                                        adapterPage6.setData(areaBeans);
                                        adapterPage6.notifyDataSetInvalidated();
                                        break;
                                }
                                // An empty array has already been set into the page above, which
                                // clears that list before the toast appears.
                                if (resultJsonArray.size() == 0) {
                                    ToastUtility.show("抱歉，没有找到相关的停车场");
                                }
                            }
                            // 取消进度条显示
                            if (proDialog.isShowing()) {
                                proDialog.cancel();
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            if (proDialog.isShowing()) {
                                proDialog.cancel();
                            }
                        }
                    }

                    // On a network or HTTP error only the dialog is dismissed; the page keeps
                    // whatever rows it had.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // 取消进度条显示
                        if (proDialog.isShowing()) {
                            proDialog.cancel();
                        }
                    }
                });
    }

    /**
     * Sends the edit text as strName and binds the parsed list to adapterWord. Empty text sends
     * nothing and leaves adapterWord unchanged. Replies are applied in arrival order, so with one
     * request per keystroke the last reply to arrive decides the list. This path never shows
     * proDialog itself.
     */
    private void getParkByName() {
        String keyword = edit.getText().toString();
        System.out.println(keyword);
        if (keyword.length() != 0) {
            final RequestParams request = new RequestParams();
            request.add("strUserName", phone);
            request.add("strPassWord", MD5Utility.Encrypt(phone));
            request.add("strName", keyword);
            ApplicationContext.getShareInstance().getAsyncHttpClient()
                    .post("http://203.0.113.10:3000/park/GetParkListByName", request, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, final byte[] responseBody) {
                            try {
                                final JSONObject resultJson = JSONObject.parseObject(new String(responseBody, "UTF-8"));
                                if (resultJson.getString("result").equals("用户名或密码错误")) {
                                    //让用户重新登录
                                    startActivity(new Intent(ListParkInfoActivity.this, LoginActivity.class));
                                    finish();
                                } else {
                                    final JSONArray resultJsonArray = JSONArray.parseArray(resultJson
                                            .getString("result"));
                                    System.out.println(resultJsonArray.toString());
                                    Gson gson = new Gson();
                                    wordBeans = gson.fromJson(resultJsonArray.toString(),
                                            new TypeToken<LinkedList<ParkAdapterBean>>() {
                                            }.getType());
                                }
                                // Runs after either branch, so on the login branch adapterWord is
                                // rebound with the previous wordBeans while the activity finishes.
                                adapterWord.setData(wordBeans);
                                adapterWord.notifyDataSetInvalidated();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                                if (proDialog.isShowing()) {
                                    proDialog.cancel();
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            // 取消进度条显示
                            if (proDialog.isShowing()) {
                                proDialog.cancel();
                            }
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        // Page tracking start and end are paired in onResume and onPause under the same page name.
        super.onResume();
        // 友盟分析 本页面开始记录
        MobclickAgent.onPageStart("ListSearchFragment"); // 统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟分析 本页面结束记录
        MobclickAgent.onPageEnd("ListSearchFragment");
    }

    @Override
    public void onStart() {
        // Saves the list-based search as the stored search habit each time the activity becomes
        // visible, before the superclass runs.
        SharedPreferredUtility.put("searchHabit", "byList");

        super.onStart();
    }

    @Override
    public void onClick(View view) {
        // Only the back label is routed here; it finishes with no result set.
        switch (view.getId()) {
            case R.id.ac_back_list:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 根据地名显示停车点的相关信息 页面卡片的监听事件 上方状态栏的监听事件
     */

    public static JSONObject nowPark;

    /**
     * Handles taps in the name-search list: the row index points into adapterWord, and the lot's
     * latitude, longitude and fid go back to the caller as RESULT_OK extras.
     */
    private class AreaSearchItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ParkAdapterBean bean = adapterWord.getData(position);
            Intent intent = new Intent();
            intent.putExtra("latitudeClick", bean.getfLatitude());
            intent.putExtra("longitudeClick", bean.getfLongtitude());
            intent.putExtra("parkId", bean.getFid());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Builds the history dialog once, passing CancelHistory as its row listener, and shows it on
     * each tap.
     */
    private class HistoryUsed implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (dialog == null) {
                dialog = new HistoryUsedDialog(ListParkInfoActivity.this, new CancelHistory());
            }
            dialog.show();
        }
    }

    /**
     * Closes the history dialog and opens ParkDetailActivity with the tapped record as a JSON
     * string and activityState 1. Unlike the list pickers, it sets no result and does not finish
     * this activity.
     */
    private class CancelHistory implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            dialog.cancel();
            // The same record is also stored in the static nowPark before the detail screen
            // starts.
            nowPark = dialog.resultArray.getJSONObject(position);
            Intent intent = new Intent(ListParkInfoActivity.this, ParkDetailActivity.class);
            intent.putExtra("parkinfo", dialog.resultArray.getJSONObject(position).toString());
            intent.putExtra("activityState", 1);
            startActivity(intent);
        }
    }

    private class EditButtonClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The button runs the same query as typing, and also runs it for unchanged text.
            getParkByName();
        }
    }

    private class EditTextChangeListener implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text brings back the district tabs and hides the keyboard. Any other text
            // shows the name-result list instead.
            if (edit.getText().toString().equals("")) {
                searchByArea.setVisibility(View.VISIBLE);
                searchByWord.setVisibility(View.GONE);
                // 输入法隐藏
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
            } else {
                searchByArea.setVisibility(View.GONE);
                searchByWord.setVisibility(View.VISIBLE);
            }
            // Called in both branches; for empty text getParkByName returns at its length check,
            // so the previous name results stay in adapterWord.
            getParkByName();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * One instance is set on each of the six page lists. currIndex chooses the adapter, which
     * matches the tapped list because only the shown page's list can receive taps. If currIndex is
     * out of 0 to 5, a blank ParkAdapterBean is returned instead.
     */
    private class ViewPagerItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ParkAdapterBean bean = new ParkAdapterBean();
            if (currIndex == 0) {
                bean = adapterPage1.getData(position);
            } else if (currIndex == 1) {
                bean = adapterPage2.getData(position);
            } else if (currIndex == 2) {
                bean = adapterPage3.getData(position);
            } else if (currIndex == 3) {
                bean = adapterPage4.getData(position);
            } else if (currIndex == 4) {
                bean = adapterPage5.getData(position);
            } else if (currIndex == 5) {
                bean = adapterPage6.getData(position);
            }
            Intent intent = new Intent();
            intent.putExtra("latitudeClick", bean.getfLatitude());
            intent.putExtra("longitudeClick", bean.getfLongtitude());
            intent.putExtra("parkId", bean.getFid());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 初始化停车场根据地理位置进行条目展示的InitTextView()、InitViewPager()、InitImageView()
     */
    private void InitTextView() {
        // All six title ids are expected in the layout; each title gets a listener bound to its
        // own page index.
        pageTitle1 = (TextView) findViewById(R.id.text1);
        pageTitle2 = (TextView) findViewById(R.id.text2);
        pageTitle3 = (TextView) findViewById(R.id.text3);
        pageTitle4 = (TextView) findViewById(R.id.text4);
        pageTitle5 = (TextView) findViewById(R.id.text5);
        pageTitle6 = (TextView) findViewById(R.id.text6);

        pageTitle1.setOnClickListener(new MyOnClickListener(0));
        pageTitle2.setOnClickListener(new MyOnClickListener(1));
        pageTitle3.setOnClickListener(new MyOnClickListener(2));
        pageTitle4.setOnClickListener(new MyOnClickListener(3));
        pageTitle5.setOnClickListener(new MyOnClickListener(4));
        pageTitle6.setOnClickListener(new MyOnClickListener(5));
    }

    /**
     * 初始化列表分页展示的页数
     */
    private void InitViewPager() {
        // Inflates the same layout six times, so every page has a list with the same id but its
        // own adapter and item listener; the pages are added to listViews in tab order.
        mPager = (ViewPager) findViewById(R.id.vPager);
        listViews = new ArrayList<View>();
        getLayoutInflater();

        View view1 = LayoutInflater.from(this).inflate(R.layout.listview_viewpager, null);
        listPage1 = (ListView) view1.findViewById(R.id.viewpagelist1);
        adapterPage1 = new ViewPagerListAdapter(this);
        listPage1.setAdapter(adapterPage1);
        listPage1.setOnItemClickListener(new ViewPagerItemClick());
        listViews.add(view1);

        View view2 = LayoutInflater.from(this).inflate(R.layout.listview_viewpager, null);
        listPage2 = (ListView) view2.findViewById(R.id.viewpagelist1);
        adapterPage2 = new ViewPagerListAdapter(this);
        listPage2.setAdapter(adapterPage2);
        listPage2.setOnItemClickListener(new ViewPagerItemClick());
        listViews.add(view2);

        View view3 = LayoutInflater.from(this).inflate(R.layout.listview_viewpager, null);
        listPage3 = (ListView) view3.findViewById(R.id.viewpagelist1);
        adapterPage3 = new ViewPagerListAdapter(this);
        listPage3.setAdapter(adapterPage3);
        listPage3.setOnItemClickListener(new ViewPagerItemClick());
        listViews.add(view3);

        View view4 = LayoutInflater.from(this).inflate(R.layout.listview_viewpager, null);
        listPage4 = (ListView) view4.findViewById(R.id.viewpagelist1);
        adapterPage4 = new ViewPagerListAdapter(this);
        listPage4.setAdapter(adapterPage4);
        listPage4.setOnItemClickListener(new ViewPagerItemClick());
        listViews.add(view4);

        View view5 = LayoutInflater.from(this).inflate(R.layout.listview_viewpager, null);
        listPage5 = (ListView) view5.findViewById(R.id.viewpagelist1);
        adapterPage5 = new ViewPagerListAdapter(this);
        listPage5.setAdapter(adapterPage5);
        listPage5.setOnItemClickListener(new ViewPagerItemClick());
        listViews.add(view5);

        View view6 = LayoutInflater.from(this).inflate(R.layout.listview_viewpager, null);
        listPage6 = (ListView) view6.findViewById(R.id.viewpagelist1);
        adapterPage6 = new ViewPagerListAdapter(this);
        listPage6.setAdapter(adapterPage6);
        listPage6.setOnItemClickListener(new ViewPagerItemClick());
        listViews.add(view6);

        // When the pager lays out, it instantiates pages through MyPagerAdapter, and that is what
        // starts the district requests.
        mPager.setAdapter(new MyPagerAdapter(listViews));
        mPager.setCurrentItem(0);
        // The listener is built here, after InitImageView has set offset and bmpW, which its step
        // fields depend on.
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * 初始化ImageView
     */
    private void InitImageView() {
        cursor = (ImageView) findViewById(R.id.cursor);
        // The cursor's width comes from the decoded icon bitmap, not from the ImageView's measured
        // size.
        bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.listsearchicon).getWidth();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // Integer arithmetic: with a 1080-pixel screen and a 60-pixel bitmap, the slot is 1080/6 =
        // 180 and offset = (180 - 60)/2 = 60, so the cursor sits centred in slot 0.
        offset = (screenW / 6 - bmpW) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        cursor.setImageMatrix(matrix);
    }

    // 点击标题栏切换到对应的页卡
    public class MyOnClickListener implements View.OnClickListener {
        /**
         * Pager index, 0 to 5, that this title switches to; fixed at construction.
         */
        private int index = 0;

        public MyOnClickListener(int pageIndex) {
            index = pageIndex;
        }

        // 获取页码对应的ViewPage页面，进行相应的跳转
        @Override
        public void onClick(View v) {
            // Switching the pager leads to onPageSelected, which recolours the titles and moves
            // the cursor, so the title click itself changes no styling.
            mPager.setCurrentItem(index);
        }
    }

    // 当ViewPager中内容发生改变时响应的监听事件
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Width of one tab slot, derived as two margins plus the bitmap. With offset 60 and bmpW
         * 60 it is 180, and two to five are 360, 540, 720 and 900. These initializers run when the
         * listener is constructed, so later changes to offset or bmpW are not seen.
         */
        int one = offset * 2 + bmpW;
        int two = one * 2;
        int three = one * 3;
        int four = one * 4;
        int five = one * 5;

        @Override
        public void onPageSelected(int index) {
            // Each case animates from the previous slot, currIndex times one, to the new slot. It
            // greys the previous title with #515151 and then highlights the new one with #06c1ae.
            Animation animation = null;
            switch (index) {
                case 0:
                    if (currIndex == 1) {
                        animation = new TranslateAnimation(one, 0, 0, 0);
                        pageTitle2.setTextColor(Color.parseColor("#515151"));
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(two, 0, 0, 0);
                        pageTitle3.setTextColor(Color.parseColor("#515151"));
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(three, 0, 0, 0);
                        pageTitle4.setTextColor(Color.parseColor("#515151"));
                    } else if (currIndex == 4) {
                        animation = new TranslateAnimation(four, 0, 0, 0);
                        pageTitle5.setTextColor(Color.parseColor("#515151"));
                    } else if (currIndex == 5) {
                        animation = new TranslateAnimation(five, 0, 0, 0);
                        pageTitle6.setTextColor(Color.parseColor("#515151"));
                    }
                    pageTitle1.setTextColor(Color.parseColor("#06c1ae"));
                    break;
                case 1:
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(0, one, 0, 0);
                        pageTitle1.setTextColor(Color.parseColor("#515151"));
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(two, one, 0, 0);
                        pageTitle3.setTextColor(Color.parseColor("#515151"));
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(three, one, 0, 0);
                        pageTitle4.setTextColor(Color.parseColor("#515151"));
                    } else if (currIndex == 4) {
                        animation = new TranslateAnimation(four, one, 0, 0);
                        pageTitle5.setTextColor(Color.parseColor("#515151"));
                    } else if (currIndex == 5) {
                        animation = new TranslateAnimation(five, one, 0, 0);
                        pageTitle6.setTextColor(Color.parseColor("#515151"));
                    }
                    pageTitle2.setTextColor(Color.parseColor("#06c1ae"));
                    break;
                case 2:
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(0, two, 0, 0);
                        pageTitle1.setTextColor(Color.parseColor("#515151"));
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(one, two, 0, 0);
                        pageTitle2.setTextColor(Color.parseColor("#515151"));
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(three, two, 0, 0);
                        pageTitle4.setTextColor(Color.parseColor("#515151"));
                    } else if (currIndex == 4) {
                        animation = new TranslateAnimation(four, two, 0, 0);
                        pageTitle5.setTextColor(Color.parseColor("#515151"));
                    } else if (currIndex == 5) {
                        animation = new TranslateAnimation(five, two, 0, 0);
                        pageTitle6.setTextColor(Color.parseColor("#515151"));
                    }
                    pageTitle3.setTextColor(Color.parseColor("#06c1ae"));
                    break;
                case 3:
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(0, three, 0, 0);
                        pageTitle1.setTextColor(Color.parseColor("#515151"));
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(one, three, 0, 0);
                        pageTitle2.setTextColor(Color.parseColor("#515151"));
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(two, three, 0, 0);
                        pageTitle3.setTextColor(Color.parseColor("#515151"));
                    } else if (currIndex == 4) {
                        animation = new TranslateAnimation(four, three, 0, 0);
                        pageTitle5.setTextColor(Color.parseColor("#515151"));
                    } else if (currIndex == 5) {
                        animation = new TranslateAnimation(five, three, 0, 0);
                        pageTitle6.setTextColor(Color.parseColor("#515151"));
                    }
                    pageTitle4.setTextColor(Color.parseColor("#06c1ae"));
                    break;
                case 4:
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(0, four, 0, 0);
                        pageTitle1.setTextColor(Color.parseColor("#515151"));
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(one, four, 0, 0);
                        pageTitle2.setTextColor(Color.parseColor("#515151"));
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(three, four, 0, 0);
                        pageTitle4.setTextColor(Color.parseColor("#515151"));
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(two, four, 0, 0);
                        pageTitle3.setTextColor(Color.parseColor("#515151"));
                    } else if (currIndex == 5) {
                        animation = new TranslateAnimation(five, four, 0, 0);
                        pageTitle6.setTextColor(Color.parseColor("#515151"));
                    }
                    pageTitle5.setTextColor(Color.parseColor("#06c1ae"));
                    break;
                case 5:
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(0, five, 0, 0);
                        pageTitle1.setTextColor(Color.parseColor("#515151"));
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(one, five, 0, 0);
                        pageTitle2.setTextColor(Color.parseColor("#515151"));
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(two, five, 0, 0);
                        pageTitle3.setTextColor(Color.parseColor("#515151"));
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(three, five, 0, 0);
                        pageTitle4.setTextColor(Color.parseColor("#515151"));
                    } else if (currIndex == 4) {
                        animation = new TranslateAnimation(four, five, 0, 0);
                        pageTitle5.setTextColor(Color.parseColor("#515151"));
                    }
                    pageTitle6.setTextColor(Color.parseColor("#06c1ae"));
                    break;
            }
            // currIndex is updated before the animation starts, so ViewPagerItemClick and the next
            // page change both see the new page.
            currIndex = index;
            // TranslateAnimation values are offsets from the image's laid-out position, so from
            // and to are absolute slot offsets. fillAfter keeps the cursor at the target after the
            // 300 ms run.
            animation.setFillAfter(true);
            animation.setDuration(300);
            cursor.startAnimation(animation);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    /**
     * Serves the prebuilt page views by position. Views are removed on destroy and re-added on
     * instantiate, and because instantiateItem also starts a request, a page re-created after
     * being destroyed fetches its district again.
     */
    public class MyPagerAdapter extends PagerAdapter {
        public List<View> mListViews;

        public MyPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        // 销毁position位置的界面
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mListViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        // 返回要滑动的VIew的个数
        @Override
        public int getCount() {
            // Equals listViews.size(), six as built by InitViewPager; areaNames must have at least
            // as many entries.
            return mListViews.size();
        }

        // 实例化一个page
        @Override
        public Object instantiateItem(View container, int position) {
            // LocalArea only needs to hold this value across the next call, since getParkByArea
            // copies it into the request before returning.
            LocalArea = areaNames[position];
            getParkByArea(position);
            ((ViewPager) container).addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its own view, which instantiateItem returns as the key.
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, and restoreState ignores whatever it is given.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

}
