/*
 * Shows a parking-lot search screen with two modes that swap on the text box. An empty box shows a
 * six-tab ViewPager of district lists, and typed text shows a single keyword result list. Each
 * district page fetches its lots by POST when the pager instantiates it, and each keyword edit or
 * button press posts the keyword. Each response is a JSON object whose "result" field is either
 * the bad-login message, which sends the user to LoginActivity, or a JSON array that Gson turns
 * into ParkAdapterBean lists for the list adapters. Tapping a list row writes that lot's
 * coordinates and id into the host RentParkActivity and switches it to the map tab. currIndex,
 * shared by the page listener and the row click handler, records which district page is showing.
 */
package com.cn.telvalio.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.cn.telvalio.activity.ParkDetailActivity;
import com.cn.telvalio.activity.RentParkActivity;
import com.cn.telvalio.adapter.ViewPagerListAdapter;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.framework.BaseFragment;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cn.telvalio.model.ParkAdapterBean;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.cn.telvalio.utils.ToastUtility;
import com.cn.telvalio.view.HistoryUsedDialog;
import com.cn.telvalio.activity.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;

/**
 * Implements OnClickListener only for the back button; the other views get their own inner
 * listener classes.
 */
public class ListSearchFragment extends BaseFragment implements View.OnClickListener {
	TextView back;
	View rootView;
	ListView searchByWord;
	View searchByArea;
	/**
	 * adapterWord backs the keyword list; adapterPage1 to adapterPage6 back the six district pages
	 * in tab order, and a page index chooses among them in both the response handler and the row
	 * click handler.
	 */
	ViewPagerListAdapter adapterWord, adapterPage1, adapterPage2,
			adapterPage3, adapterPage4, adapterPage5, adapterPage6;
	private EditText edit;
	private String phone;
	/**
	 * Holds the array parsed by whichever search response arrived last; both success callbacks
	 * overwrite it.
	 */
	JSONArray resultJsonArray;
	private ImageView editButton;

	private ViewPager mPager;// 页卡内容
	private List<View> listViews; // Tab页面列表
	private ImageView cursor;// 动画图片
	private TextView pageTitle1, pageTitle2, pageTitle3, pageTitle4,
			pageTitle5, pageTitle6;// 页卡头标
	/**
	 * Set by InitImageView and read when MyOnPageChangeListener is constructed, so it must be
	 * computed before the pager is built.
	 */
	private int offset = 0;// 动画图片偏移量
	/**
	 * Updated only at the end of onPageSelected, so inside that method it still names the page
	 * being left.
	 */
	private int currIndex = 0;// 当前页卡编号
	private int bmpW;// 动画图片宽度
	private LinearLayout parkList;
	ListView listPage1, listPage2, listPage3, listPage4, listPage5, listPage6;
	/**
	 * Indexed by pager position: instantiateItem copies areaNames[position] into LocalArea, so the
	 * array length must match the six pages.
	 */
	String[] areaNames = { "天河区", "番禺区", "越秀区", "海珠区", "黄埔区", "荔湾区" };
	/**
	 * Read synchronously by getParkByArea while it builds its request, so the value set just
	 * before the call is the one sent.
	 */
	private String LocalArea = "";
	/**
	 * Replaced wholesale by each successful parse rather than appended to; these initial empty
	 * lists are what the adapters hold before any response.
	 */
	private LinkedList<ParkAdapterBean> wordBeans = new LinkedList<ParkAdapterBean>();
	private LinkedList<ParkAdapterBean> areaBeans = new LinkedList<ParkAdapterBean>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching to the container; child views are looked up later in
		// onActivityCreated through rootView.
		rootView = inflater.inflate(R.layout.fragment_list_search, container,
				false);
		mFragmentManager = getActivity().getSupportFragmentManager();
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		historyUsed = (TextView) rootView.findViewById(R.id.history_used);
		historyUsed.setOnClickListener(new HistoryUsed());
		searchByWord = (ListView) rootView.findViewById(R.id.listsearchbyword);
		searchByArea = rootView
				.findViewById(R.id.listsearchbyarea);
		edit = (EditText) rootView.findViewById(R.id.edit_list);
		editButton = (ImageView) rootView.findViewById(R.id.listconfirmbutton);
		editButton.setOnClickListener(new EditButtonClick());
		// The stored phone is sent as the user name, and MD5Utility's result for the same value as
		// the password, in both search requests.
		phone = SharedPreferredUtility.get("uPhone");
		back = (TextView) rootView.findViewById(R.id.ac_back_list);
		back.setOnClickListener(this);
		adapterWord = new ViewPagerListAdapter(getActivity());
		searchByWord.setAdapter(adapterWord);
		edit.addTextChangedListener(new EditTextChangeListener());
		searchByWord.setOnItemClickListener(new WordSearchItemClick());
		// InitImageView must run before InitViewPager, because the page change listener created
		// there reads offset and bmpW when it is constructed and would otherwise see zeros.
		InitImageView();
		InitTextView();
		InitViewPager();
	}

	//按区域搜索请求
	private void getParkByArea(final int position) {
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
		RequestParams request = new RequestParams();
		request.add("strUserName", phone);
		request.add("strPassWord", MD5Utility.Encrypt(phone));
		// Province and city are fixed; only strArea varies, taken from LocalArea as set by
		// instantiateItem.
		request.add("strProvince", "广东省");
		request.add("strCity", "广州市");
		request.add("strArea", LocalArea);
		ApplicationContext
				.getShareInstance()
				.getAsyncHttpClient()
				.post("http://203.0.113.10:3000/park/GetParkList", request,
						new AsyncHttpResponseHandler() {

							@Override
							public void onSuccess(int arg0, Header[] arg1,
									byte[] arg2) {
								try {
									// The body is decoded as UTF-8, which Java always supports, so
									// the checked UnsupportedEncodingException is caught only
									// because the compiler requires it.
									JSONObject resultJson = JSONObject
											.parseObject(new String(arg2,
													"UTF-8"));
									// The server signals a bad login by putting that message
									// string in result; any other value is parsed as a JSON array
									// of parks.
									if (resultJson.getString("result").equals(
											"用户名或密码错误")) {
										startActivity(new Intent(getActivity(),
												LoginActivity.class));
										getActivity().finish();
									} else {
										// result holds the array as a string, so it is parsed a
										// second time from that text.
										resultJsonArray = JSONArray
												.parseArray(resultJson
														.getString("result"));
										System.out.println(resultJsonArray);
										Gson gson = new Gson();
										// Gson maps the array into a fresh LinkedList of
										// ParkAdapterBean; the fastjson array goes through
										// toString because this fromJson call takes JSON text.
										areaBeans = gson
												.fromJson(
														resultJsonArray
																.toString(),
														new TypeToken<LinkedList<ParkAdapterBean>>() {
														}.getType());
										// position is captured from the pager call, so each
										// response fills the page that asked for it even if the
										// user has moved on, and indexes outside 0 to 5 update
										// nothing; for example, the response to instantiateItem(2)
										// goes to adapterPage3.
										if (position == 0) {
											adapterPage1.setData(areaBeans);
											// Invalidated rather than merely changed, so the list
											// rebuilds its rows from the new data.
											adapterPage1.notifyDataSetInvalidated();
										} else if (position == 1) {
											adapterPage2.setData(areaBeans);
											adapterPage2.notifyDataSetInvalidated();
										} else if (position == 2) {
											adapterPage3.setData(areaBeans);
											adapterPage3.notifyDataSetInvalidated();
										} else if (position == 3) {
											adapterPage4.setData(areaBeans);
											adapterPage4.notifyDataSetInvalidated();
										} else if (position == 4) {
											adapterPage5.setData(areaBeans);
											adapterPage5.notifyDataSetInvalidated();
										} else if (position == 5) {
											adapterPage6.setData(areaBeans);
											adapterPage6.notifyDataSetInvalidated();
										}
										// An empty array still replaces the page's rows, then
										// shows a no-parks toast.
										if (resultJsonArray.size() == 0) {
											ToastUtility.show("抱歉，没有找到相关的停车场");
										}
									}
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}

							}

							// A failed request leaves the page's current list as it was.
							@Override
							public void onFailure(int arg0, Header[] arg1,
									byte[] arg2, Throwable arg3) {
							}
						});
	}

	//关键字搜索请求
	private void getParkByName() {
		String keyword = edit.getText().toString();
		System.out.println(keyword);
		// Empty text sends nothing, so clearing the box leaves the previous keyword results in
		// adapterWord while the district pager is shown.
		if (keyword.length() != 0) {
			RequestParams request = new RequestParams();
			request.add("strUserName", phone);
			request.add("strPassWord", MD5Utility.Encrypt(phone));
			request.add("strName", keyword);
			ApplicationContext
					.getShareInstance()
					.getAsyncHttpClient()
					.post("http://203.0.113.10:3000/park/GetParkListByName", request,
							new AsyncHttpResponseHandler() {

								@Override
								public void onSuccess(int arg0, Header[] arg1,
										byte[] arg2) {
									try {
										JSONObject resultJson = JSONObject
												.parseObject(new String(arg2,
														"UTF-8"));
										if (resultJson.getString("result")
												.equals("用户名或密码错误")) {
											startActivity(new Intent(
													getActivity(),
													LoginActivity.class));
											getActivity().finish();
										} else {
											resultJsonArray = JSONArray
													.parseArray(resultJson
															.getString("result"));
											System.out
													.println(resultJsonArray.toString());
											Gson gson = new Gson();
											wordBeans = gson
													.fromJson(
															resultJsonArray
																	.toString(),
															new TypeToken<LinkedList<ParkAdapterBean>>() {
															}.getType());
										}
										// Runs after either branch, so on the login branch the
										// adapter is reloaded with the previous wordBeans.
										adapterWord.setData(wordBeans);
										adapterWord.notifyDataSetInvalidated();
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
								}

								@Override
								public void onFailure(int arg0, Header[] arg1,
										byte[] arg2, Throwable arg3) {
								}
							});
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Pairs with onPageEnd in onPause so Umeng analytics records time spent on this page.
		MobclickAgent.onPageStart("ListSearchFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ListSearchFragment");
	}

	@Override
	public void onStart() {
		// Stores searchHabit as byList each time the fragment starts, before the base class start
		// logic runs.
		SharedPreferredUtility.put("searchHabit", "byList");
		super.onStart();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_back_list:
			// Assumes the host is RentParkActivity, since the cast throws for any other activity;
			// selecting the map tab returns the user to map search.
			RentParkActivity activity = (RentParkActivity) getActivity();
			activity.setTabSelection(getString(R.string.search_bymap));
			break;
		}
	}
	/**
	 * Search button handler; it sends the same keyword request as typing does, so an empty box
	 * sends nothing.
	 */
	private class EditButtonClick implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			getParkByName();
			
		}}

	private class EditTextChangeListener implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Empty text switches back to the district pager and closes the soft keyboard; any
			// text shows the keyword list instead.
			if (edit.getText().toString().equals("")) {
				searchByArea.setVisibility(View.VISIBLE);
				searchByWord.setVisibility(View.GONE);
				// 隐藏软键盘
				InputMethodManager imm = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
			} else {
				searchByArea.setVisibility(View.GONE);
				searchByWord.setVisibility(View.VISIBLE);
			}
			// Called on every text change, so each keystroke posts a new request, and whichever
			// response arrives last fills the list.
			getParkByName();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}

	/**
	 * Title n is bound to page n - 1, so tapping a title moves the pager to that page, and the
	 * page change listener then slides the cursor.
	 */
	private void InitTextView() {
		pageTitle1 = (TextView) rootView.findViewById(R.id.text1);
		pageTitle2 = (TextView) rootView.findViewById(R.id.text2);
		pageTitle3 = (TextView) rootView.findViewById(R.id.text3);
		pageTitle4 = (TextView) rootView.findViewById(R.id.text4);
		pageTitle5 = (TextView) rootView.findViewById(R.id.text5);
		pageTitle6 = (TextView) rootView.findViewById(R.id.text6);

		pageTitle1.setOnClickListener(new MyOnClickListener(0));
		pageTitle2.setOnClickListener(new MyOnClickListener(1));
		pageTitle3.setOnClickListener(new MyOnClickListener(2));
		pageTitle4.setOnClickListener(new MyOnClickListener(3));
		pageTitle5.setOnClickListener(new MyOnClickListener(4));
		pageTitle6.setOnClickListener(new MyOnClickListener(5));
	}

	/**
	 * Builds six identical pages from one layout, each with its own ListView and adapter; they
	 * share the ViewPagerItemClick logic, which finds the page through currIndex.
	 */
	private void InitViewPager() {
		mPager = (ViewPager) rootView.findViewById(R.id.vPager);
		listViews = new ArrayList<View>();

		View view1 = LayoutInflater.from(getActivity()).inflate(
				R.layout.listview_viewpager, null);
		listPage1 = (ListView) view1.findViewById(R.id.viewpagelist1);
		adapterPage1 = new ViewPagerListAdapter(getActivity());
		listPage1.setAdapter(adapterPage1);
		listPage1.setOnItemClickListener(new ViewPagerItemClick());
		listViews.add(view1);

		View view2 = LayoutInflater.from(getActivity()).inflate(
				R.layout.listview_viewpager, null);
		listPage2 = (ListView) view2.findViewById(R.id.viewpagelist1);
		adapterPage2 = new ViewPagerListAdapter(getActivity());
		listPage2.setAdapter(adapterPage2);
		listPage2.setOnItemClickListener(new ViewPagerItemClick());
		listViews.add(view2);

		View view3 = LayoutInflater.from(getActivity()).inflate(
				R.layout.listview_viewpager, null);
		listPage3 = (ListView) view3.findViewById(R.id.viewpagelist1);
		adapterPage3 = new ViewPagerListAdapter(getActivity());
		listPage3.setAdapter(adapterPage3);
		listPage3.setOnItemClickListener(new ViewPagerItemClick());
		listViews.add(view3);

		View view4 = LayoutInflater.from(getActivity()).inflate(
				R.layout.listview_viewpager, null);
		listPage4 = (ListView) view4.findViewById(R.id.viewpagelist1);
		adapterPage4 = new ViewPagerListAdapter(getActivity());
		listPage4.setAdapter(adapterPage4);
		listPage4.setOnItemClickListener(new ViewPagerItemClick());
		listViews.add(view4);

		View view5 = LayoutInflater.from(getActivity()).inflate(
				R.layout.listview_viewpager, null);
		listPage5 = (ListView) view5.findViewById(R.id.viewpagelist1);
		adapterPage5 = new ViewPagerListAdapter(getActivity());
		listPage5.setAdapter(adapterPage5);
		listPage5.setOnItemClickListener(new ViewPagerItemClick());
		listViews.add(view5);

		View view6 = LayoutInflater.from(getActivity()).inflate(
				R.layout.listview_viewpager, null);
		listPage6 = (ListView) view6.findViewById(R.id.viewpagelist1);
		adapterPage6 = new ViewPagerListAdapter(getActivity());
		listPage6.setAdapter(adapterPage6);
		listPage6.setOnItemClickListener(new ViewPagerItemClick());
		listViews.add(view6);

		// The listener is attached after setCurrentItem(0), so no animation runs for the initial
		// page, and currIndex already starts at 0 to match.
		mPager.setAdapter(new MyPagerAdapter(listViews));
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * 初始化动画
	 */
	private void InitImageView() {
		cursor = (ImageView) rootView.findViewById(R.id.cursor);
		bmpW = BitmapFactory.decodeResource(getResources(),
				R.drawable.listsearchicon).getWidth();// 获取图片宽度
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// Centres the cursor in the first of six equal slots; for a 1080 px screen and a 60 px
		// image, 1080 / 6 = 180, 180 - 60 = 120 and 120 / 2 = 60 px from the left edge, using
		// integer division.
		offset = (screenW / 6 - bmpW) / 2;// 计算偏移量
		Matrix matrix = new Matrix();
		// Only the starting position is set through the matrix; later moves are
		// TranslateAnimations measured from it.
		matrix.postTranslate(offset, 0);
		// 将动画图片滚动到初始位置
		cursor.setImageMatrix(matrix);
	}

	/**
	 * 页卡切换监听
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Computed once when the listener is created, from the offset and bmpW of that moment; one
		 * equals a full slot width, so with offset 60 and bmpW 60, one = 180, two = 360 and five =
		 * 900, and slot n sits n * one from the start.
		 */
		int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
		int two = one * 2;// 页卡1 -> 页卡3 偏移量
		int three = one * 3, four = one * 4, five = one * 5;

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// Each case animates from the old slot's x to the new slot's x and resets the old
			// title to the normal colour while giving the new title the highlight colour; with one
			// = 180, moving from page 1 to page 3 builds TranslateAnimation(180, 540, 0, 0).
			Animation animation = null;
			switch (arg0) {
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
			// Stored only after the switch, because each case needs the previous index to choose
			// where the animation starts.
			currIndex = arg0;
			// Without fill-after the cursor would snap back to its matrix position when the 300 ms
			// animation ends, since the animation does not move the view itself.
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(300);
			cursor.startAnimation(animation);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	/**
	 * Binds one title to the page index given at construction.
	 */
	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			mPager.setCurrentItem(index);
		}
	}

	/**
	 * Serves the six prebuilt page views from the list; it never creates views, only attaches and
	 * detaches them.
	 */
	public class MyPagerAdapter extends PagerAdapter {
		public List<View> mListViews;

		public MyPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}

		/**
		 * Detaches the view but keeps it in mListViews, so instantiateItem can reattach the same
		 * page with its adapter and rows intact.
		 */
		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(mListViews.get(arg1));
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			// Every instantiation, including re-creation after destroyItem, sets the district and
			// starts a new request, so pages reload whenever they come back into the pager's
			// range.
			LocalArea = areaNames[arg1];
			getParkByArea(arg1);
			((ViewPager) arg0).addView(mListViews.get(arg1), 0);
			return mListViews.get(arg1);
		}

		/**
		 * instantiateItem returns the page view itself as the key, so an identity comparison is
		 * enough.
		 */
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public void startUpdate(View arg0) {
		}
	}

	private class ViewPagerItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The placeholder bean is replaced by the current page's row; the tap position is
			// resolved against the page named by currIndex, so this relies on the tapped list
			// being the selected page.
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
			RentParkActivity activity = (RentParkActivity) getActivity();
			// The fields on the host are set before switching tabs, so they are already in place
			// when the map tab is selected.
			activity.latitudeClick = bean.getfLatitude();
			activity.longitudeClick = bean.getfLongtitude();
			activity.parkId = bean.getFid();
			activity.ifOpenLayout = true;
			activity.setTabSelection(getString(R.string.search_bymap));
		}
	}

	/**
	 * Same hand-off to the host as ViewPagerItemClick, but the row always comes from adapterWord.
	 */
	private class WordSearchItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			ParkAdapterBean bean = adapterWord.getData(position);
			RentParkActivity activity = (RentParkActivity) getActivity();
			activity.latitudeClick = bean.getfLatitude();
			activity.longitudeClick = bean.getfLongtitude();
			activity.parkId = bean.getFid();
			activity.ifOpenLayout = true;
			activity.setTabSelection(getString(R.string.search_bymap));
		}
	}

	private TextView historyUsed;
	HistoryUsedDialog dialog;
	/**
	 * Static, so the last park picked from history stays readable from other classes after this
	 * fragment is gone.
	 */
	public static JSONObject nowPark;

	private class HistoryUsed implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The dialog is built on the first tap and reused on later taps, with the same
			// CancelHistory listener.
			if (dialog == null) {
				dialog = new HistoryUsedDialog(getActivity(), new CancelHistory());
			}
			dialog.show();
		}
	}

	private class CancelHistory implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Closes the dialog first, then reads the chosen row from its resultArray; the same
			// JSON object goes both into nowPark and, as text, into the parkinfo extra.
			dialog.cancel();
			nowPark = dialog.resultArray.getJSONObject(position);
			Intent intent = new Intent(getActivity(), ParkDetailActivity.class);
			intent.putExtra("parkinfo", dialog.resultArray
					.getJSONObject(position).toString());
			intent.putExtra("activityState", 1);
			startActivity(intent);
		}

	}

}
