/*
 * Lets the user search for a place by keyword and returns the chosen place's latitude and
 * longitude to the calling screen. When the keyword box is empty, the list shows the location
 * history stored through the greenDAO table. When it has text, the history list is emptied and
 * each edit starts an asynchronous AMap POI search in the saved current city. `historyList` and
 * `searchResultList` are shared by reference with `PositionListAdapter`, so every change is made
 * in place and followed by `notifyDataSetChanged()`. Picking a search result stores it in the
 * history table unless a row with the same specific location already exists, then finishes with
 * result code 222.
 */
package com.cn.telvalio.Old.friend.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.cn.kapark.greendao.gen.PositionHistoryBeanDao;
import com.cn.telvalio.Application.MyApplication;
import com.cn.telvalio.Bean.Old.bean.PositionHistoryBean;
import com.cn.telvalio.R;
import com.cn.telvalio.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class PositionSearchActivity extends AppCompatActivity {
    private PositionHistoryBeanDao positionHistoryDao;
    /**
     * Both are replaced on every call to `searchPoi`, so they always refer to the latest search
     * only.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    /**
     * The adapter keeps these same two list objects, so they are cleared and refilled in place and
     * never reassigned.
     */
    private ArrayList<PositionHistoryBean> historyList = new ArrayList<>();
    private ArrayList<PositionHistoryBean> searchResultList = new ArrayList<>();
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private PositionListAdapter adapter;
    private EditText positionEdit;
    private TextView searchTextView;

    /**
     * `getItemViewType` below returns these values according to a position and the current sizes
     * of the two lists.
     */
    public static final int VIEW_TYPE_HISTORY = 0;
    public static final int VIEW_TYPE_SEARCH = 1;
    public static final int VIEW_TYPE_HEADER = 2;
    public static final int VIEW_TYPE_FOOTER = 3;
    public static final int REQUEST_CODE_PICK_POSITION = 153;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_search);
        //通过findViewById找出Toolbar
        Toolbar mToolbar = (Toolbar) findViewById(R.id.id_toolbar);
        //setSupportActionBar使支持ActionBar
        setSupportActionBar(mToolbar);
        //显示返回按钮
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // `initViews` must run first because `initRecyclerView` uses `recyclerView`. The text
        // watcher set up in `initViews` relies on `positionHistoryDao` and `adapter`, which exist
        // only after `initRecyclerView`, but it fires only on later edits.
        initViews();
        initRecyclerView();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the activity's resume and pause to the JPush library so that it can track the
        // screen's lifecycle.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        // Hides the soft keyboard before closing so that it does not stay open over the previous
        // screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                finish();
            }
        });
        positionEdit = (EditText) findViewById(R.id.position_et);
        searchTextView = (TextView) findViewById(R.id.position_tv);
        positionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //不需要做任何事
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box switches back to history mode. The search button is disabled and
                // dimmed, stale results are dropped, and the history is reloaded from the table so
                // that earlier inserts or deletes show up.
                if (s.length() == 0) {
                    searchTextView.setEnabled(false);
                    searchTextView.setTextColor(ContextCompat.getColor(PositionSearchActivity.this, R.color.colorPrimaryDark));
                    searchResultList.clear();//清空搜索结果
                    historyList.clear();//清空历史记录
                    List<PositionHistoryBean> list = positionHistoryDao.loadAll();
                    historyList.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    // Typing switches to search mode. History rows are hidden, and a new POI
                    // search starts on every change, so a fast typist can start several
                    // overlapping searches.
                    searchTextView.setEnabled(true);
                    searchTextView.setTextColor(ContextCompat.getColor(PositionSearchActivity.this, R.color.colorWhite));
                    historyList.clear();
                    adapter.notifyDataSetChanged();
                    //进行搜索
                    searchPoi(s.toString());
                }
            }
        });
        //点击完成查询
        positionEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key runs a query. Whitespace-only input counts as
                // empty and shows an error instead.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        if (positionEdit.getText().toString().trim().length() == 0) {
                            positionEdit.setError("请输入关键字");
                            positionEdit.requestFocus();
                        } else {
                            //隐藏键盘
                            hideKeyboard();
                            searchPoi(positionEdit.getText().toString().trim());
                        }
                        break;
                }
                // Returning true consumes every editor action, including ones that are not search.
                return true;
            }
        });
        searchTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works the same as the keyboard search action. The search runs on the trimmed
                // text, while the watcher passes the raw text.
                if (positionEdit.getText().toString().trim().length() == 0) {
                    positionEdit.setError("请输入关键字");
                    positionEdit.requestFocus();
                } else {
                    //隐藏键盘
                    hideKeyboard();
                    searchPoi(positionEdit.getText().toString().trim());
                }
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.position_rv);
    }

    private void initRecyclerView() {
        //实例化历史记录表
        positionHistoryDao = MyApplication.getDaoSession().getPositionHistoryBeanDao();
        // Fills the initial history before the adapter is created, so the first layout already
        // shows the stored entries.
        List<PositionHistoryBean> list = positionHistoryDao.loadAll();
        historyList.addAll(list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // The adapter receives the two live lists. Every listener below reads row indexes from the
        // view tag `R.id.tag_postion` and turns them back into list indexes.
        adapter = new PositionListAdapter(PositionSearchActivity.this, historyList, searchResultList);
        adapter.setOnHistoryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag(R.id.tag_postion);
            }
        });
        //删除历史记录
        adapter.setOnDeleteHistoryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer position = (Integer) v.getTag(R.id.tag_postion);
                // Subtracting 1 skips one leading row ahead of the history entries. For example,
                // tag 1 maps to `historyList.get(0)`.
                PositionHistoryBean positionHistoryBean = historyList.get(position - 1);
                // Rows are matched by specific location, not by id. If there are duplicates, only
                // the first match is deleted, and then the list is reloaded from the table.
                List<PositionHistoryBean> beans = positionHistoryDao.queryBuilder().where(PositionHistoryBeanDao.Properties.specificLocation.eq(positionHistoryBean.getSpecific_location())).list();
                if (!beans.isEmpty()) {
                    positionHistoryDao.delete(beans.get(0));
                    List<PositionHistoryBean> list = positionHistoryDao.loadAll();
                    historyList.clear();
                    historyList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        //选择历史记录
        adapter.setOnHistoryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer position = (Integer) v.getTag(R.id.tag_postion);
                // Uses the same `position - 1` offset as the delete listener.
                PositionHistoryBean positionHistoryBean = historyList.get(position - 1);
                Intent intent = new Intent();
                intent.putExtra("latitude", positionHistoryBean.getLatitude());
                intent.putExtra("longitude", positionHistoryBean.getLongitude());
                //隐藏键盘
                hideKeyboard();
                // The caller reads the `latitude` and `longitude` extras together with result code
                // 222.
                setResult(222, intent);
                finish();
            }
        });
        //选择搜索结果
        adapter.setOnSearchResultClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer position = (Integer) v.getTag(R.id.tag_postion);
                PositionHistoryBean positionHistoryBean;
                // With no history, results start after one leading row. With history, two extra
                // rows plus the history entries come first. For example, 3 history entries and tag
                // 6 give `6 - 2 - 3 = 1`, so the second result is chosen.
                if (historyList.size() == 0) {
                    positionHistoryBean = searchResultList.get(position - 1);
                } else {
                    positionHistoryBean = searchResultList.get(position - 2 - historyList.size());
                }
                // The location text is the duplicate key. A result is inserted into history only
                // when no row with the same specific location exists yet; it is returned either way.
                List<PositionHistoryBean> beans = positionHistoryDao.queryBuilder().where(PositionHistoryBeanDao.Properties.specificLocation.eq(positionHistoryBean.getSpecific_location())).list();
                if (beans.isEmpty()) {
                    positionHistoryDao.insert(positionHistoryBean);
                }
                    Intent intent = new Intent();
                    intent.putExtra("latitude", positionHistoryBean.getLatitude());
                    intent.putExtra("longitude", positionHistoryBean.getLongitude());
                    //隐藏键盘
                    hideKeyboard();
                    setResult(222, intent);
                    finish();
            }
        });
        //清空历史记录
        adapter.setOnClearHistoryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloading after `deleteAll` keeps `historyList` matched to whatever the table
                // now holds.
                positionHistoryDao.deleteAll();
                List<PositionHistoryBean> list = positionHistoryDao.loadAll();
                historyList.clear();
                historyList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // The window token of the keyword box identifies which window's keyboard to hide.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(positionEdit.getWindowToken(), 0);
    }


    private void searchPoi(String cs) {
        /**
         * 第一个参数表示搜索字符串，第二个参数表示POI搜索类型，
         *第三个参数表示POI搜索区域（空字符串代表全国）
         */
        query = new PoiSearch.Query(cs, "", (String) PreferenceUtils.get(this, "currentCity", "广州市"));
        // Only the first page of 10 results is requested, so at most 10 rows appear. The city
        // comes from preferences and falls back to a fixed default when none is saved.
        query.setPageSize(10);
        query.setPageNum(1);
        poiSearch = new PoiSearch(this, query);
        // The search runs in the background, and results arrive through the listener set just
        // below.
        poiSearch.searchPOIAsyn();
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // 1000: the search succeeded; a failed one brings no result, and the list stays as it is.
                if (i != 1000) {
                    return;
                }
                // Each POI becomes a bean with the title as location and the snippet as specific
                // location. That snippet is what later acts as the history duplicate key.
                ArrayList<PoiItem> poiItems = poiResult.getPois();
                searchResultList.clear();
                for (PoiItem poiItem : poiItems) {
                    LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                    PositionHistoryBean positionHistoryBean = new PositionHistoryBean();
                    positionHistoryBean.setLocation(poiItem.getTitle());
                    positionHistoryBean.setSpecific_location(poiItem.getSnippet());
                    positionHistoryBean.setLatitude(latLonPoint.getLatitude());
                    positionHistoryBean.setLongitude(latLonPoint.getLongitude());
                    searchResultList.add(positionHistoryBean);
                }
                // If the box was cleared while the search was running, the late results are thrown
                // away so they do not mix with the history view.
                if (positionEdit.getText().toString().isEmpty()) {
                    searchResultList.clear();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
    }

    /**
     * 获取数据类型
     *
     * @return 数据类型
     */
    public int getItemViewType(int position) {
        // Traced cases: with both lists empty, the result is `VIEW_TYPE_HISTORY`. With only
        // results, position 0 gives `VIEW_TYPE_HEADER` and the rest give `VIEW_TYPE_FOOTER`. With
        // only history, position 0 gives `VIEW_TYPE_HISTORY` and the rest give `VIEW_TYPE_SEARCH`.
        int type = VIEW_TYPE_HISTORY;
        int historySize = historyList.size();
        int resultSize = searchResultList.size();
        int totalSize = historySize + resultSize;
        if (totalSize > 0) {
            if (historySize == 0) {
                type = isSearchHeaderPosition(position) ? VIEW_TYPE_HEADER : VIEW_TYPE_FOOTER;
            } else {
                if (resultSize == 0) {
                    type = isHistoryHeaderPosition(position) ? VIEW_TYPE_HISTORY : VIEW_TYPE_SEARCH;
                } else {
                    // With 2 history entries and some results, positions 0 to 2 fall in this
                    // branch: 0 gives `VIEW_TYPE_HISTORY`, and 1 and 2 give `VIEW_TYPE_SEARCH`.
                    // Position 3 gives `VIEW_TYPE_HEADER`, and anything higher gives
                    // `VIEW_TYPE_FOOTER`.
                    if (position <= historyList.size()) {
                        type = isFirstHistoryPosition(position) ? VIEW_TYPE_HISTORY : VIEW_TYPE_SEARCH;
                    } else {
                        type = isFirstSearchPosition(position) ? VIEW_TYPE_HEADER : VIEW_TYPE_FOOTER;
                    }
                }
            }
        }
        return type;
    }

    private boolean isSearchHeaderPosition(int position) {
        return position == 0;
    }

    private boolean isHistoryHeaderPosition(int position) {
        return position == 0;
    }

    private boolean isFirstHistoryPosition(int position) {
        return position == 0;
    }

    private boolean isFirstSearchPosition(int position) {
        // This is the row just after the history entries and their leading row, for example
        // position 3 when there are 2 history entries.
        return position == historyList.size() + 1;
    }
}
