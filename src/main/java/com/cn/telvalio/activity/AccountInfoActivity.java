/*
 * Shows the signed-in user's account screen: a masked phone number, balance, scores and avatar,
 * the user's plates and parking spaces, and a sliding side menu that opens other screens. On start
 * it posts the stored phone number, with its MD5 as the password field, to the server. It inserts
 * or updates the returned user, park details, cars and parking schedules in the local DAO session,
 * then rebuilds the lists from the user row in refreshDate and fills in the text in renderUI.
 * Adding or deleting a car or park detail, and uploading a new avatar, each post to the server; on
 * success the change is applied to the adapter lists and to the local database. A response whose
 * result equals the wrong-credentials message opens LoginActivity and finishes this screen, and
 * fields such as carNumber, deleteCar, carId, deletPark and detailId carry state from the moment a
 * dialog opens until its confirm handler runs.
 */
package com.cn.telvalio.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.androidquery.AQuery;
import com.cn.telvalio.R;
import com.cn.telvalio.adapter.AccountParkDetailAdapter;
import com.cn.telvalio.adapter.CarListAdapter;
import com.cn.telvalio.dao.Car;
import com.cn.telvalio.dao.CarDao;
import com.cn.telvalio.dao.DaoSession;
import com.cn.telvalio.dao.ParkDetail;
import com.cn.telvalio.dao.ParkDetailDao;
import com.cn.telvalio.dao.ParkingSchedule;
import com.cn.telvalio.dao.ParkingScheduleDao;
import com.cn.telvalio.dao.User;
import com.cn.telvalio.dao.UserDao;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.framework.BaseActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import android.util.Base64;
import com.loopj.android.http.RequestParams;
import com.cn.telvalio.network.Api;
import com.cn.telvalio.utils.BitmapUtil;
import com.cn.telvalio.utils.LayoutUtil;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.cn.telvalio.utils.StringUtil;
import com.cn.telvalio.utils.ToastUtility;
import com.cn.telvalio.view.AppendCarDialog;
import com.cn.telvalio.view.AppendDeletDialog;
import com.cn.telvalio.view.CircleImageView;
import com.cn.telvalio.view.SpinnerSelectDialog;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;

/**
 * The activity is its own click listener and its own touch listener. onClick switches on the view
 * id for the menu toggle, wallet, score, append and popup views, and onTouch switches on the id
 * for the twelve side-menu rows and icons.
 */
public class AccountInfoActivity extends BaseActivity implements OnClickListener, OnTouchListener {
	public final String TAG = "AccountInfoActivity";
	
	private ImageButton topLeftBtn;	
	private View topView;
	private EditText edit;
	private TextView spinNumber;
	private TextView spinProvince;
	private RelativeLayout firstLayout; //主页
	private RelativeLayout secondLayout; // 我的账户
	private RelativeLayout thirdLayout; // 历史记录
	private RelativeLayout forthLayout; // 我的钱包
	private RelativeLayout fifthLayout; // 关于我们
	private RelativeLayout sixthLayout; // 设置
	private ImageButton aboutUsBtn;
	private ImageButton settingBtn;
	private ImageButton homeBtn;
	private ImageButton myAccountBtn;
	private ImageButton historyBtn;
	private ImageButton myWalletBtn;
	/**
	 * carList and parkDetails are the same list objects handed to the adapters in initDate. They
	 * are cleared and refilled in place, never reassigned, so the adapters keep seeing every
	 * change.
	 */
	private List<Car> carList;
	private List<ParkDetail> parkDetails;
	private String phone;
	
	/**
	 * Copied from the user row in refreshDate and printed by renderUI. Until the first refresh
	 * both are null, and String.valueOf then prints the text "null".
	 */
	private Float balance;
	private Float scores;

	private CarListAdapter carListAdapter;
	private AccountParkDetailAdapter detailAdapter;	
	private DaoSession session;
	
	/**
	 * Created on the first spinner tap and reused after that. SpinnerClickListener reconfigures it
	 * for province or letter before each show.
	 */
	private SpinnerSelectDialog spinDialog;
	/**
	 * The add-plate dialog, built in initUI around the inflated view. Its cancel listener, set in
	 * initDom, clears the plate field every time it is cancelled.
	 */
	private AppendCarDialog dialog;
	/**
	 * Confirms deleting a car. It is built at the end of initDom, and only the car list's
	 * long-click listener shows it.
	 */
	private AppendDeletDialog dialog2;	
	private AppendDeletDialog dialog3;	
	/**
	 * Confirms deleting a park detail. It is built lazily on the first eligible long-click and
	 * reused after that.
	 */
	private AppendDeletDialog dialog4;
	
	private SlidingMenu slidingMenu;
	private Context context;
	/**
	 * Used by textChangeListener to hide the keyboard once five plate characters have been typed.
	 */
	InputMethodManager manager;
	private RelativeLayout content1;
	private TextView userName;
	private View menu;
	
	private RelativeLayout popupRelativeLayout;
	private ImageView popupImg;
	private ImageView popupImg1;
	private PopupWindow popup;
	
	private LinearLayout account_layout_two;
	private RelativeLayout account_layout_one;
	private ScrollView scroll;
	private CircleImageView accountIcon;
	private int screenWidth;
	private int screenHeight;
	private ImageView wallet;
	private TextView balanceT;
    private TextView balanceN;
    private LinearLayout myWallet;
	private View view;
	private boolean isClicked;
	private View append_car;
	private View append_park_detail;
	private ListView detailView;
	private ListView carView;
	private View view1;
	private View view2;
	private View view3;
	private AQuery aq;
	private View lineDetail;
	private View lineCar;
	/**
	 * Collects the plate number in OkClickListener from the province text, the letter and the
	 * typed characters. Each exit path resets it to "" (validation failure, cancel, server reply,
	 * network failure) so the next confirm does not start from a stale prefix.
	 */
	private String carNumber="";
	/**
	 * The resized bitmap from the last camera or gallery pick. refreshDate shows it instead of the
	 * stored icon URL once isUpload is true.
	 */
	private Bitmap iconBitmap;
	private boolean isUpload = false;
	/**
	 * List index of the car chosen by long-click, and -1 until one is chosen. okDeletCar removes
	 * this position from carList after the server confirms the deletion.
	 */
	private int deleteCar = -1;
	/**
	 * Plate text sent to the server as strCarNumber when deleting. carId is the local key removed
	 * from CarDao after the delete succeeds.
	 */
	private String itemCarNumber;
	private long carId;
	/**
	 * detailId is the server id sent as iParkDetailID and then deleted from ParkDetailDao.
	 * deletPark is the list index removed from parkDetails; it starts at -1 until a long-click
	 * sets it.
	 */
	private long detailId;
	private int deletPark = -1;
	
	/**
	 * Adds nothing beyond the superclass call. The screen is built in the overridden initUI,
	 * initDate, initDom and onBindEvent hooks below.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initUI() {
		setContentView(R.layout.activity_account_info);
		ApplicationContext.getInstance().addActivity(this);
		scroll = (ScrollView) findViewById(R.id.scroll_account);
		
		// 一开始就把scroll 往上滑动
        scroll.post(new Runnable() {
                @Override
                public void run() {
                	scroll.fullScroll(ScrollView.FOCUS_UP);
                }
        });
		
         // configure the SlidingMenu
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(SlidingMenu.LEFT);
        slidingMenu.setBehindWidthRes(R.dimen.sliding);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        slidingMenu.setMenu(R.layout.menu);

        myWallet = (LinearLayout) findViewById(R.id.account_wallet);
        
		userName = (TextView) findViewById(R.id.name);
		phone = SharedPreferredUtility.get("uPhone");
		// Masks the middle of the number: "12345678901" becomes "123****8901". Both substring
		// calls need the stored phone to have at least 7 characters.
		userName.setText(phone.substring(0, 3) + "****"
				+ phone.substring(7, phone.length()));
		
		account_layout_two = (LinearLayout) findViewById(R.id.account_layout_two);
		account_layout_one = (RelativeLayout) findViewById(R.id.account_layout_one);

		topLeftBtn = (ImageButton) findViewById(R.id.top_left_btn);
		
		append_car = findViewById(R.id.layout_append_car);
		append_park_detail = findViewById(R.id.layout_account_detail);
		detailView = (ListView) findViewById(R.id.park_detail_list);
		carView = (ListView) findViewById(R.id.plate_number_list);
		lineDetail = findViewById(R.id.line1);
		lineCar = findViewById(R.id.line3);
		
		// view holds the add-plate form. view1 and view3 are two separate inflations of the same
		// delete layout, so the car-delete and park-delete dialogs each own their text views.
		view = LayoutInflater.from(this).inflate(R.layout.dialog_parklot, null);
		view1 = LayoutInflater.from(this).inflate(R.layout.dialog_detele_item, null);
		view3 = LayoutInflater.from(this).inflate(R.layout.dialog_detele_item, null);
		spinProvince = (TextView) view.findViewById(R.id.parklotda_spin1);
		spinNumber = (TextView) view.findViewById(R.id.parklotda_spin2);
		
		// The menu rows and icons are looked up on slidingMenu, not on the activity, because
		// setMenu inflated R.layout.menu into the menu. These lookups must therefore come after
		// setMenu.
		firstLayout = (RelativeLayout) slidingMenu.findViewById(R.id.menu_first_layout);
		secondLayout = (RelativeLayout) slidingMenu.findViewById(R.id.menu_second_layout);
		thirdLayout = (RelativeLayout) slidingMenu.findViewById(R.id.menu_third_layout);
		forthLayout = (RelativeLayout) slidingMenu.findViewById(R.id.menu_forth_layout);
		fifthLayout = (RelativeLayout) slidingMenu.findViewById(R.id.menu_fifth_layout);
		sixthLayout = (RelativeLayout) slidingMenu.findViewById(R.id.menu_sixth_layout);
		
		aboutUsBtn = (ImageButton) slidingMenu.findViewById(R.id.menu_fifth_img);
		settingBtn = (ImageButton) slidingMenu.findViewById(R.id.menu_sixth_img);
		homeBtn = (ImageButton) slidingMenu.findViewById(R.id.menu_first_img);
		myAccountBtn = (ImageButton) slidingMenu.findViewById(R.id.menu_second_img);
		historyBtn = (ImageButton) slidingMenu.findViewById(R.id.menu_third_img);
		myWalletBtn = (ImageButton) slidingMenu.findViewById(R.id.menu_forth_img);
		
		// These defaults are what the two spinners show before the user picks anything.
		// OkClickListener later reads them as the plate prefix.
		spinProvince.setText("粤");
		spinNumber.setText("A");
		dialog = new AppendCarDialog(AccountInfoActivity.this, view,
				new OkClickListener(), new cancelClickListener());
		edit = (EditText) view.findViewById(R.id.parklotda_te1);
		// 防止点击外部取消 dialog，当dialog消失的时候会重置 edittext 的text
		dialog.setCanceledOnTouchOutside(false);
		
 		accountIcon = (CircleImageView) findViewById(R.id.account_info_ico);
		//获得屏幕高度
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
	    // Screen size in pixels. It sizes both the avatar and the full-screen popup below.
	    getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
	    int tempwidth = mDisplayMetrics.widthPixels;
	    int tempheight = mDisplayMetrics.heightPixels;
	    //根据屏幕分辨率大小将按钮设为正方形
        ViewGroup.LayoutParams params = accountIcon.getLayoutParams();  
        // The avatar becomes a square 11/40 of the screen width, using integer division: a width
        // of 1080 gives 1080*11/40 = 297 px, and 720 gives 198 px.
        params.height = tempwidth * 11 / 40;  
        params.width  = tempwidth * 11 / 40;
        accountIcon.setLayoutParams(params);
	    
        content1 = (RelativeLayout) findViewById(R.id.content1);

        menu = findViewById(R.id.menu);
        
        LayoutInflater inflater = getLayoutInflater();
        View popupView = inflater.inflate(R.layout.popup_layout, null);
        // The popup's outer layout and both images dismiss the popup when clicked, through
        // onClick. popupImg gets its listener later, in onBindEvent.
        popupRelativeLayout = (RelativeLayout) popupView.findViewById(R.id.popupRelativeLayout);
        popupImg = (ImageView) popupView.findViewById(R.id.popup_img);
        popupImg1 = (ImageView) popupView.findViewById(R.id.popup_img2);
        popupImg1.setOnClickListener(this);
        popupRelativeLayout.setOnClickListener(this);
        // Sized to the full display width and height, so the popup covers the screen.
        // imageButtonClick shows it and onClick dismisses it.
        popup = new PopupWindow(popupView, tempwidth, tempheight);
        
        wallet = (ImageView) findViewById(R.id.account_wallet_image);
        balanceT = (TextView) findViewById(R.id.account_wallet_text);
        balanceN = (TextView) findViewById(R.id.account_balance);
	}

	@Override
	protected void initDate() {
		context = this;
		WindowManager computeManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		screenWidth = computeManager.getDefaultDisplay().getWidth();
		screenHeight = computeManager.getDefaultDisplay().getHeight();
		
		// Forces content1 to the full display width measured just above.
		content1.getLayoutParams().width = screenWidth;
		
		manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		aq = new AQuery(AccountInfoActivity.this);
		// Both lists start empty and are passed directly to the adapters. Later refreshes mutate
		// them in place.
		parkDetails = new ArrayList<ParkDetail>();
		carList = new ArrayList<Car>();
		
		detailAdapter = new AccountParkDetailAdapter(this, parkDetails);
        carListAdapter = new CarListAdapter(this, carList);
        
        detailView.setAdapter(detailAdapter);
        carView.setAdapter(carListAdapter);
        
        // The lists are still empty here, so both divider lines start invisible. The same check is
        // repeated after every change to the lists in this class.
        if(parkDetails.size() != 0) {
        	lineDetail.setVisibility(View.VISIBLE);
        } else {
        	lineDetail.setVisibility(View.INVISIBLE);
        }
        
        if(carList.size() != 0) {
        	lineCar.setVisibility(View.VISIBLE);
        } else {
        	lineCar.setVisibility(View.INVISIBLE);
        }
        
        // Recomputed after every change to either list in this class, so the list heights follow
        // the current row count inside the scroll view.
        LayoutUtil.setListViewHeightBasedOnChildren(detailView);
        LayoutUtil.setListViewHeightBasedOnChildren(carView);
        
        scroll.fullScroll(ScrollView.FOCUS_UP);
        
        // Each of these views routes its clicks to this activity's onClick, where the view id
        // chooses the action.
        aq.id(R.id.park_detail_append).clicked(this);
        aq.id(R.id.account_menu).clicked(this);
        aq.id(R.id.plate_number_append).clicked(this);
        aq.id(wallet).clicked(this);
        aq.id(balanceN).clicked(this);
        aq.id(balanceT).clicked(this);
        aq.id(R.id.account_score_layout).clicked(this);
        aq.id(R.id.account_score).clicked(this);
        aq.id(R.id.account_score_image).clicked(this);
        aq.id(R.id.account_score_text).clicked(this);
        
        session = ApplicationContext.getDaoSession(this);
        
        // Shared by the two requests below. The password field is the MD5 of the phone number, not
        // anything the user typed.
        RequestParams params = new RequestParams();
        params.put("strUserName", phone);
        params.put("strPassWord", MD5Utility.Encrypt(phone));


        // Fetches the user, parking spaces and cars in one response. Each part is stored locally,
        // and then the screen is rebuilt from the database.
        ApplicationContext.getShareInstance().getAsyncHttpClient().post(Api.GET_USER_ALL_INFO, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				Log.i(TAG, " " + statusCode);
				try {
					JSONObject resultJson = JSON.parseObject(new String(responseBody, "UTF-8"));
					// Each of the three results is a nested JSON string that is parsed again
					// below. The user part is parsed only when it is non-empty.
					String userResult = resultJson.getString("userResult");
					
					String parkResult = resultJson.getString("parkResult");
					
					String carResult = resultJson.getString("carResult");
					
					if(!userResult.equals("")){
						JSONObject userJson = JSON.parseObject(userResult);
						
						User user = new User();
						user.setUId(userJson.getInteger("fid"));
						user.setUName(userJson.getString("fName"));
						user.setUMobile(userJson.getString("fMobile"));
						user.setUPassword(userJson.getString("fPassword"));
						user.setUType(userJson.getString("fType"));
						user.setUStatus(userJson.getString("fStatus"));
						user.setUBalance(userJson.getFloat("fBalance"));
						user.setUScores(userJson.getFloat("fScores"));
						user.setUIcon(userJson.getString("fIcon"));
						user.setULevel(userJson.getString("fLevel"));
						
						UserDao userDao = session.getUserDao();
			            // Insert or update keyed on the server id: query by UId, insert if no row
			            // exists, otherwise update. Park details, cars and schedules use the same
			            // pattern with their own ids.
			            if(userDao.queryBuilder().where(UserDao.Properties.UId.eq(user.getUId())).list().isEmpty()) {
			            	userDao.insert(user);
			            } else {
			            	userDao.update(user);
			            }
			            
			            // refreshDate loads the user with this value as the row id. If the user
			            // part is empty this line is skipped, and refreshDate relies on a uId
			            // stored by an earlier run.
			            SharedPreferredUtility.put("uId", String.valueOf(user.getUId()));
			            
					}
					
		            // Null or empty park and car results skip their loops. Existing local rows are
		            // then left as they are.
		            if(parkResult != null && !parkResult.equals("")) {
		            	ParkDetailDao detailDao = session.getParkDetailDao();
		            	
		            	JSONArray dataArray = JSONArray.parseArray(parkResult);
						
						for(int i=0; i<dataArray.size(); i++){
							ParkDetail parkDetail = new ParkDetail();
							
							JSONObject detailJson = (JSONObject) dataArray.get(i);
							
							parkDetail.setPdId(detailJson.getInteger("fID"));
							parkDetail.setDPId(detailJson.getInteger("fParkID"));
							parkDetail.setDUId(detailJson.getInteger("fUserID"));
							parkDetail.setPdNumber(detailJson.getString("fNumber"));
							parkDetail.setPdCost(detailJson.getString("fCost"));
							parkDetail.setPdDetail(detailJson.getString("fname"));
							parkDetail.setPdStatus(detailJson.getString("fType"));
							
				            if(detailDao.queryBuilder().where(ParkDetailDao.Properties.PdId.eq(parkDetail.getPdId())).list().isEmpty()) {
				            	detailDao.insert(parkDetail);
				            } else {
				            	detailDao.update(parkDetail);
				            }
						}
		            }
					
		            if(carResult != null && !carResult.equals("")) {
		            	CarDao carDao = session.getCarDao();
				        
				        JSONArray data = JSONArray.parseArray(carResult);
						
						for(int i=0; i<data.size(); i++){
							Car car = new Car();
							
							JSONObject carJson = (JSONObject) data.get(i);
							
							car.setCId(carJson.getInteger("fid"));
							car.setCUId(carJson.getInteger("fUserID"));
							car.setCNumber(carJson.getString("fCarNumber"));
							car.setCLabelCarTyper(carJson.getString("fLabelCarType"));
							car.setCRemark(carJson.getString("fRemark"));
							
				            if(carDao.queryBuilder().where(CarDao.Properties.CId.eq(car.getCId())).list().isEmpty()) {
				            	carDao.insert(car);
				            } else {
				            	carDao.update(car);
				            }
						}
		            	
		            }
		            // refreshDate must run first, because renderUI prints the balance, scores and
		            // phone that refreshDate reads.
		            refreshDate();
		            renderUI();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

			// On failure nothing is stored or refreshed, so the lists keep the empty state set
			// above.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				
			}
        });
        
        // Sent at the same time as the request above, with no ordering between the two replies. It
        // stores the parking schedules for this user.
        ApplicationContext.getShareInstance().getAsyncHttpClient().post(Api.GET_PARk_SHARE_TIME, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				try {
					JSONObject jsonObject = JSON.parseObject(new String(responseBody, "UTF-8"));
					// A result equal to the wrong-credentials message sends the user to
					// LoginActivity and ends this screen. Any other result is parsed as a JSON
					// array of schedules.
					if(jsonObject.getString("result").equals("用户名或密码错误")) {
	        			Intent i = new Intent(AccountInfoActivity.this, LoginActivity.class);
						startActivity(i);
						finish();
	        		} else {
	        			JSONArray result = JSONArray.parseArray(jsonObject.getString("result"));
						
						for(int i=0; i<result.size(); i++) {
							JSONObject scheduleJson = (JSONObject) result.get(i);
							
							ParkingSchedule schedule = new ParkingSchedule();
							schedule.setSId(scheduleJson.getInteger("fid"));
							schedule.setSPdId(scheduleJson.getInteger("fParkDetailID"));
							schedule.setSUId(scheduleJson.getInteger("fUserID"));
							schedule.setPsType(scheduleJson.getString("fType"));
							schedule.setPsWeek(scheduleJson.getString("fWeek"));
							
							String startTimeString = scheduleJson.getString("fStartDateTime");
							// Strips the "/Date(...)/" wrapper to leave epoch milliseconds:
							// "/Date(86400000)/" becomes "86400000", which is one day after the
							// epoch once parsed into a Date.
							startTimeString = startTimeString.replace("/Date(", "");
							startTimeString = startTimeString.replace(")/", "");
							schedule.setPsStartDateTime(new Date(Long.parseLong(startTimeString)));
							
							String endTimeString = scheduleJson.getString("fEndDateTime");
							endTimeString = endTimeString.replace("/Date(", "");
							endTimeString = endTimeString.replace(")/", "");
							schedule.setPsEndDateTime(new Date(Long.parseLong(endTimeString)));
							
							schedule.setPsStatus(scheduleJson.getString("fStatus"));
							schedule.setPsCost(scheduleJson.getString("fCost"));
							schedule.setPsRemark(scheduleJson.getString("fRemark"));
							
							ParkingScheduleDao scheduleDao = session.getParkingScheduleDao();
							
							if(scheduleDao.queryBuilder().where(ParkingScheduleDao.Properties.SId.eq(schedule.getSId())).list().isEmpty()) {
				            	scheduleDao.insert(schedule);
				            } else {
				            	scheduleDao.update(schedule);
				            }
						}
						detailAdapter.notifyDataSetChanged();
	        		}
	        		
					
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
			}
        });
	}

	@Override
	protected void initDom() {
		// The argument selects the spinner's role: 1 picks the province and 2 picks the letter.
		// SpinnerSelectDialog and CarItemClickListener branch on that same value.
		spinProvince.setOnClickListener(new SpinnerClickListener(1));
		spinNumber.setOnClickListener(new SpinnerClickListener(2));
		
		myWallet.setOnClickListener(this);
		
		accountIcon.setOnClickListener(this);
		
		carView.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Saves the position, key and plate of the chosen car before showing the dialog,
				// because okDeletCar reads these fields when the user confirms.
				deleteCar = position;
				Car car = (Car) parent.getItemAtPosition(position);
				carId = car.getCId(); 
				itemCarNumber = car.getCNumber();
				
				// dialog2 is assigned later in this method. The listener only fires on a user
				// gesture after initDom has returned, so dialog2 is set by then.
				dialog2.setCanceledOnTouchOutside(false);//防止点击外边的消息框取消弹窗
				dialog2.show();
				return true;
			}
			
		});
		
		detailView.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				ParkDetail parkDetail = (ParkDetail) parent.getItemAtPosition(position);
				// Only park details whose status equals "待分享" can be deleted. Any other status
				// only shows a toast and leaves the selection fields unchanged.
				if(!parkDetail.getPdStatus().equals("待分享")) {
					ToastUtility.show("亲，只有待分享的车位才能删除哦");
				} else {
					deletPark = position;
					detailId = parkDetail.getPdId();
					((TextView)view3.findViewById(R.id.dialog_text))
					.setText("删除后此车位的历史停车记录将不能查询，请确认删除");
					// Built once and reused. The message text on view3 is set again on each long
					// press.
					if(dialog4==null){
						dialog4 = new AppendDeletDialog(AccountInfoActivity.this, view3 ,
						new okDeletDetail(),new cancelDeletDetail());
					}
					dialog4.setCanceledOnTouchOutside(false);//防止点击外边的消息框取消弹窗
					dialog4.show();
				}
				return true;
			}
			
		});
		
		detailView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				ParkDetail parkDetail = (ParkDetail) parent.getItemAtPosition(position);
				// A status of "审核中" blocks opening the detail. Any other status starts
				// TimeSettingActivity with the detail's id as "detailId".
				if(parkDetail.getPdStatus().equals("审核中")) {
					ToastUtility.show("请耐心等待车位通过审核");
				} else {
					//如果停车位已经过审核
					Intent intent = new Intent(AccountInfoActivity.this, TimeSettingActivity.class);
					Bundle bundle = new Bundle();
					bundle.putLong("detailId", parkDetail.getPdId());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
			
		});
		
		dialog2 = new AppendDeletDialog(AccountInfoActivity.this, view1,
				new okDeletCar(), new cancelDeletCar());
		
		// Cancelling clears the plate field. SpinnerClickListener and cancelClickListener both
		// call dialog.cancel, so opening a spinner also clears whatever was typed.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				edit.setText("");
			}
		});
		
		// Index 1 selects the plate-field behaviour in textChangeListener: hide the keyboard and
		// uppercase the text at five characters.
		edit.addTextChangedListener(new textChangeListener(1));
	}

	@Override
	protected void onBindEvent(boolean tobind) {
        menu.setLongClickable(true);
        content1.setLongClickable(true);
        account_layout_one.setLongClickable(true);
        
        popupImg.setOnClickListener(this);
        
        aboutUsBtn.setOnTouchListener(this);
        settingBtn.setOnTouchListener(this);
        homeBtn.setOnTouchListener(this);
        myAccountBtn.setOnTouchListener(this);
        historyBtn.setOnTouchListener(this);
        myWalletBtn.setOnTouchListener(this);
        
        firstLayout.setOnTouchListener(this);
        secondLayout.setOnTouchListener(this);
        thirdLayout.setOnTouchListener(this);
        forthLayout.setOnTouchListener(this);
        fifthLayout.setOnTouchListener(this);
        sixthLayout.setOnTouchListener(this);

	}

	@Override
	protected void refreshDate() {
		UserDao userDao = session.getUserDao();
		User user = userDao.loadByRowId(Long.parseLong(SharedPreferredUtility.get("uId")));
		
		phone = SharedPreferredUtility.get("uPhone");
		balance = user.getUBalance();
		scores = user.getUScores();
		
		// A null relation leaves the matching list and its divider line as they were. A non-null
		// relation replaces the list's contents entirely.
		if(user.getParkDetailList() != null) {
			parkDetails.clear();
			parkDetails.addAll(user.getParkDetailList());
			detailAdapter.notifyDataSetChanged();
			LayoutUtil.setListViewHeightBasedOnChildren(detailView);
			if(parkDetails.size() != 0) {
	        	lineDetail.setVisibility(View.VISIBLE);
	        } else {
	        	lineDetail.setVisibility(View.INVISIBLE);
	        }
		}
		
		if(user.getCarList() != null) {
			carList.clear();
			carList.addAll(user.getCarList());
			carListAdapter.notifyDataSetChanged();
			LayoutUtil.setListViewHeightBasedOnChildren(carView);
			if(carList.size() != 0) {
	        	lineCar.setVisibility(View.VISIBLE);
	        } else {
	        	lineCar.setVisibility(View.INVISIBLE);
	        }
		}
		
		// After a local pick, the picked bitmap takes priority over the stored icon URL for the
		// rest of this activity's life. This covers the time before the upload has changed the
		// user row.
		if(isUpload) {
			aq.id(accountIcon).image(iconBitmap);
			aq.id(R.id.touxiang).image(iconBitmap);
		} else {
			// The URL load uses no memory cache but uses the file cache, with no target width, and
			// falls back to the touxiang drawable when the URL is missing or fails.
			aq.id(accountIcon).image(user.getUIcon(), false, true, 0, R.drawable.touxiang);
			aq.id(R.id.touxiang).image(user.getUIcon(), false, true, 0, R.drawable.touxiang);
		}
		
	}

	@Override
	protected void renderUI() {
		aq.id(R.id.account_balance).text(String.valueOf(balance));
		aq.id(R.id.account_score).text(String.valueOf(scores));
		
		// An empty phone skips the masked number. Any non-empty phone still needs at least 7
		// characters for the substrings.
		if(!phone.equals(""))
		aq.id(R.id.account_iphone).text(phone.substring(0, 3) + "xxxx" + phone.substring(7, phone.length()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.account_menu:
			slidingMenu.toggle(true);
			break;
			
		case R.id.account_info_ico:
			// Offers camera or gallery. Item 0 starts the capture with request code 0 and item 1
			// starts the pick with request code 1, both handled in onActivityResult.
			new AlertDialog.Builder(this)
			.setTitle("选择相片")
			.setIcon(android.R.drawable.ic_menu_camera)
		    .setItems(new String[] { "拍照获取", "图库获取" },
		      new DialogInterface.OnClickListener()
		      {
		        public void onClick(DialogInterface dialog, int which)
		        {
		          switch (which) {
		          case 0:
		            
		            getPicFromCapture();
		            
		            break;
		          case 1:
		            
		        	  getPicFromContent();
		            
		            break;
		          }
		        }
		        
		      })
		       .setNegativeButton("取消", null).show();
			break;
			
		case R.id.account_wallet_image:
			Intent i = new Intent(AccountInfoActivity.this,WalletActivity.class);
			startActivity(i);
			break;
			
		case R.id.account_wallet_text:
			Intent i2 = new Intent(AccountInfoActivity.this,WalletActivity.class);
			startActivity(i2);
			break;
			
		case R.id.account_balance:
			Intent i3 = new Intent(AccountInfoActivity.this,WalletActivity.class);
			startActivity(i3);
			break;
			
		case R.id.account_wallet:
			Intent i5 = new Intent(AccountInfoActivity.this,WalletActivity.class);
			startActivity(i5);
			break;
			
		case R.id.account_score_layout:
			ToastUtility.show("卡币暂未开放");
			break;
			
		case R.id.account_score_image:
			ToastUtility.show("卡币暂未开放");
			break;
			
		case R.id.account_score_text:
			ToastUtility.show("卡币暂未开放");
			break;
			
		case R.id.account_score:
			ToastUtility.show("卡币暂未开放");
			break;
			
		case R.id.plate_number_append:
			// Gives the plate field focus as soon as the add dialog appears, so typed characters
			// go into it.
			dialog.show();
			edit.setFocusable(true);
			edit.setFocusableInTouchMode(true);
			edit.requestFocus();
			
			break;
			
		case R.id.park_detail_append:
			Intent intent = new Intent(AccountInfoActivity.this, AppendDetailActivity.class);
			// Request code 3 makes onActivityResult fetch the park-detail list again once
			// AppendDetailActivity returns RESULT_OK.
			startActivityForResult(intent, 3);
			break;
			
		case R.id.popupRelativeLayout:
			popup.dismiss();
			break;
			
		case R.id.popup_img2:
			popup.dismiss();
			break;
			
		case R.id.popup_img:
			popup.dismiss();
			break;
		
		default:
			break;
		}
	}
	
	private void getPicFromCapture()
	{
	    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
	    {
	      Intent localIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	      localIntent.putExtra("android.intent.extra.album", true);
	      startActivityForResult(localIntent, 0);
	      
	    }
	    else {
	    	ToastUtility.show("拍照失败");
	    }
	  }
	
	private void getPicFromContent()
	  {
	    Intent localIntent = new Intent();
	    localIntent.setType("image/*");
	    localIntent.setAction(Intent.ACTION_PICK);
	    startActivityForResult(localIntent, 1);
	  }
	
	 @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	  {
	    if (resultCode == Activity.RESULT_OK) {
	      switch (requestCode)
	      {
	    case 0:
	    	// The camera result is the bitmap in the "data" extra.
	    	Bitmap image = (Bitmap) data.getExtras().get("data");
	    	
	    	// Resizes the image, shows it at once, keeps it for refreshDate through iconBitmap and
	    	// isUpload, then uploads it. The gallery branch below does the same.
	    	Bitmap resizeBmp = BitmapUtil.getCompressBitmapIcon(image);
	    	aq.id(accountIcon).image(resizeBmp);
	    	iconBitmap = resizeBmp;
	    	isUpload = true;
	    	upLoadIcon(resizeBmp);
	    	
	        break;
	        
	      case 1:
	        Uri originalUri = data.getData();
	        Bitmap photo;
	        // Any failure while loading or resizing the gallery image only shows a toast. No icon
	        // is shown or uploaded in that case.
	        try {
	              ContentResolver resolver = getContentResolver();
	              photo = MediaStore.Images.Media.getBitmap(resolver,originalUri);

	              Bitmap resizePhoto  = BitmapUtil.getCompressBitmapIcon(photo);
	              
	              aq.id(accountIcon).image(resizePhoto);
	              iconBitmap = resizePhoto;
	              isUpload = true;
	              upLoadIcon(resizePhoto);
	              
	            } catch (Exception e) {
	              ToastUtility.show("获取系统照片失败");
	            }
	        break;
	        
	      case 3:
	    	 // Fetches the whole park-detail list again and rebuilds parkDetails from the
	    	 // response, not from the database, and also stores each row locally.
	    	 RequestParams params = new RequestParams();
	         params.put("strUserName", phone);
	         params.put("strPassWord", MD5Utility.Encrypt(phone));
	         
	         ApplicationContext.getShareInstance().getAsyncHttpClient().post(Api.GET_PARK_DETAIL, params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					try {
						JSONObject jsonObject = JSON.parseObject(new String(responseBody, "UTF-8"));
						
						String parkResult = jsonObject.getString("result");
						
						if (parkResult.equals("用户名或密码错误")) {
							Intent i5 = new Intent(AccountInfoActivity.this, LoginActivity.class);
							startActivity(i5);
							finish();
						} else {
							// An empty result leaves the current list untouched. Otherwise the
							// list is cleared first and refilled from the array.
							if(!parkResult.equals("")) {
								parkDetails.clear();
				            	ParkDetailDao detailDao = session.getParkDetailDao();
				            	
				            	JSONArray dataArray = JSONArray.parseArray(parkResult);
								
								for(int i=0; i<dataArray.size(); i++){
									ParkDetail parkDetail = new ParkDetail();
									
									JSONObject detailJson = (JSONObject) dataArray.get(i);
									
									parkDetail.setPdId(detailJson.getInteger("fID"));
									parkDetail.setDPId(detailJson.getInteger("fParkID"));
									parkDetail.setDUId(detailJson.getInteger("fUserID"));
									parkDetail.setPdNumber(detailJson.getString("fNumber"));
									parkDetail.setPdCost(detailJson.getString("fCost"));
									parkDetail.setPdDetail(detailJson.getString("fname"));
									// Unlike the first load in initDate, this load also stores the
									// remark field.
									parkDetail.setPdRemark(detailJson.getString("fRemark"));
									parkDetail.setPdStatus(detailJson.getString("fType"));
									
						            if(detailDao.queryBuilder().where(ParkDetailDao.Properties.PdId.eq(parkDetail.getPdId())).list().isEmpty()) {
						            	detailDao.insert(parkDetail);
						            } else {
						            	detailDao.update(parkDetail);
						            }
						            
						            // "uId" is overwritten with each row's user id, which
						            // refreshDate later uses to load the user row.
						            SharedPreferredUtility.put("uId", String.valueOf(parkDetail.getDUId()));
							
									parkDetails.add(parkDetail);
					            	}
					            
					            	detailAdapter.notifyDataSetChanged();
						            LayoutUtil.setListViewHeightBasedOnChildren(detailView);
						        	if(parkDetails.size() != 0) {
						        	lineDetail.setVisibility(View.VISIBLE);
							        } else {
							        lineDetail.setVisibility(View.INVISIBLE);
							        }
				            }
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					
				}
	        });
	        
	        
	    default:
	    break;
	      
	    }
	    }
	  }
	 
	 
	 /**
	  * Encodes the bitmap as quality-100 JPEG, then Base64 with default flags, and posts it with
	  * the credentials. A reply containing "http:" is saved as the user's icon URL. Any other
	  * reply text is shown as a toast.
	  */
	 public void upLoadIcon(Bitmap resizeBmp) {
		 try {
			 ByteArrayOutputStream baos = new ByteArrayOutputStream();
			 resizeBmp.compress(CompressFormat.JPEG, 100, baos);
			 
			 // close has no effect on a ByteArrayOutputStream, and toByteArray still returns the
			 // written bytes. The IOException catch exists because close declares it.
			 baos.close();
			 byte[] buffer = baos.toByteArray();
	         String strIcon = Base64.encodeToString(buffer, 0, buffer.length, Base64.DEFAULT);
			  
		     RequestParams params = new RequestParams("strIcon", strIcon);
	         params.put("strUserName", phone);
	         params.put("strPassWord", MD5Utility.Encrypt(phone));	         
	         ApplicationContext.getShareInstance().getAsyncHttpClient().post(Api.UPLOAD_USER_ICON, params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					try {
						JSONObject jsonObject = JSON.parseObject(new String(responseBody, "UTF-8"));
						
						String result = jsonObject.getString("result");
						
						if (result.equals("用户名或密码错误")) {
							Intent i5 = new Intent(AccountInfoActivity.this, LoginActivity.class);
							startActivity(i5);
							finish();
						} else {
							if (result.contains("http:")) {
								UserDao userDao = session.getUserDao();
								// Finds the local user by the phone number. get(0) requires that
								// row to exist, which the first load in initDate provides.
								User user = userDao.queryBuilder().where(UserDao.Properties.UMobile.eq(phone)).list().get(0);
								user.setUIcon(result);
								userDao.update(user);
							} else {
								ToastUtility.show(result);
							}
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
				}
	         });
		 } catch (IOException e) {
		     e.printStackTrace();
		 }
	 }

	
	/**
	 * Solution is 1 for the province spinner and 2 for the letter spinner. The add-plate dialog is
	 * cancelled before the spinner shows, and CarItemClickListener or CarCancelListener reopens
	 * it.
	 */
	private class SpinnerClickListener implements OnClickListener {
		int Solution = 1;

		public SpinnerClickListener(int i) {
			Solution = i;
		}

		@Override
		public void onClick(View v) {
			// On later taps the dialog is reused: its solution, title and list data are reset
			// before showing so it matches the tapped spinner.
			if (spinDialog != null) {
				dialog.cancel();
				spinDialog.setSolution(Solution);
				spinDialog.setTitle();
				spinDialog.setListData();
				spinDialog.show();
			} else {
				dialog.cancel();
				spinDialog = new SpinnerSelectDialog(AccountInfoActivity.this, Solution,
						new CarItemClickListener(),
						new CarCancelListener());
				spinDialog.show();
			}

		}
	}

	/**
	 * Handles a pick in the spinner dialog. It closes the spinner, passes the chosen text to the
	 * add-plate dialog according to the solution, and shows the add-plate dialog again.
	 */
	private class CarItemClickListener implements
			AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			TextView text = (TextView) view.findViewById(R.id.spintext);

			spinDialog.cancel();

			if (spinDialog.getSolution() == 1) {
				dialog.setTextForSpin(text.getText().toString());
				// Changing the province clears the typed characters. The "其他" choice hides the
				// letter spinner completely (GONE), and any other choice shows it again.
				edit.setText("");
				if (text.getText().toString().equals("其他")) {
					spinNumber.setVisibility(View.GONE);
				} else {
					spinNumber.setVisibility(View.VISIBLE);
				}
			} else {
				dialog.setTextForPro(text.getText().toString());
			}
			dialog.show();
		}
	}

	/**
	 * Backing out of the spinner reopens the add-plate dialog. The earlier cancel has already
	 * cleared the plate field.
	 */
	private class CarCancelListener implements OnClickListener {

		@Override
		public void onClick(View view) {
			spinDialog.cancel();
			dialog.show();
		}
	}

	private class OkClickListener implements OnClickListener {

		public OkClickListener() {

		}

		@Override
		public void onClick(View view) {
			boolean carNumberCurrent = true;
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(spinProvince.getWindowToken(), 0);
			// Any province other than "其他" gets the prefix and validation: "粤", "A" and "12345"
			// give "粤A 12345". The typed part must pass StringUtil.StringTest and be exactly 5
			// characters long.
			if (!spinProvince.getText().equals("其他")) {
				
				carNumber += spinProvince.getText();
				carNumber += spinNumber.getText();

				String number = edit.getText().toString();
				if (StringUtil.StringTest(number)) {
					ToastUtility.show("抱歉，车牌号码不能包含IOio");
					carNumberCurrent = false;

				} else if (number.length() != 5) {
					ToastUtility.show("车牌号码的位数不正确");
					carNumberCurrent = false;
				} else if (number.equals("")) {
					ToastUtility.show("车牌号码不能为空");
					carNumberCurrent = false;
				} else
				{
					carNumber += " ";
					carNumber += number;
				}
			} else {
				// With "其他" there is no prefix, space or validation. The typed text is only
				// uppercased, so "ab123" becomes "AB123".
				carNumber += edit.getText().toString().toUpperCase(Locale.getDefault());
			}

			if(carNumberCurrent) {
				RequestParams params = new RequestParams();
		        params.put("strUserName", phone);
		        params.put("strPassWord", MD5Utility.Encrypt(phone));
		        params.put("strCarNumber", carNumber);
		        params.put("strCarLabel", "");
		
		        // Sends the plate with an empty label. The reply is either a negative error code
		        // or the new car's server id.
		        ApplicationContext.getShareInstance().getAsyncHttpClient().post(Api.ADD_CAR, params, new AsyncHttpResponseHandler(){
							
							@Override
							public void onSuccess(int statusCode, Header[] headers,
									byte[] responseBody) {
								try{
									//解析JSON
									JSONObject resultJson = JSON.parseObject(new String(responseBody, "UTF-8"));
									System.out.println(resultJson);
									
									String result = resultJson.getString("result");
									
									if (result.equals("用户名或密码错误")) {
										Intent i5 = new Intent(AccountInfoActivity.this, LoginActivity.class);
										startActivity(i5);
										finish();
									} else {
										// Each negative code listed here only shows its toast, and
										// no car is stored.
										if(result.equals("-99"))
										{
											ToastUtility.show("用户名或者密码不对");
										}
										else if (result.equals("-1"))
										{
											ToastUtility.show("服务器貌似又调皮了,暂时新增不了");
										}
										else if(result.equals("-4"))
										{
											ToastUtility.show("插入的车牌已经启用");
										}
										else if(result.equals("-3"))
										{
											ToastUtility.show("服务器貌似又调皮了,暂时新增不了");
										}
										else{
											// Any other result is parsed as the new car's server
											// id. The owner is the stored "uId", and the label and
											// remark are empty.
											Car car = new Car(Long.parseLong(result), Long.parseLong(SharedPreferredUtility.get("uId")),
													carNumber, "", "");
				        	                CarDao carDao = session.getCarDao();
				        	                carDao.insert(car);
				        	                // After the insert, the owning user's cached car list
				        	                // is reset, and the new car is also appended to the
				        	                // adapter list directly.
				        	                session.getUserDao().load(car.getCUId()).resetCarList();
				        	                carList.add(car);
				        	                carListAdapter.notifyDataSetChanged();
				        	                LayoutUtil.setListViewHeightBasedOnChildren(carView);
				        	                
				        	                if(carList.size() != 0) {
				        	                	lineCar.setVisibility(View.VISIBLE);
				        	                } else {
				        	                	lineCar.setVisibility(View.INVISIBLE);
				        	                }
										ToastUtility.show("新增车牌成功");
										}
										// Cleared after every handled reply except the credentials
										// redirect, so the next confirm starts from an empty
										// plate.
										carNumber = "";
									}
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
							}
							
							@Override
							public void onFailure(int statusCode, Header[] headers,
									byte[] responseBody, Throwable error) {
								// A network failure also clears the accumulator, so the next
								// attempt does not repeat the prefix.
								carNumber = "";
							}
						});
			} else {
				// 校验失败时清空已拼接的前缀，避免下次提交时重复
				carNumber = "";
			}
		}
	}
	
	private class cancelClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Cancel clears the accumulator, hides the keyboard and cancels the dialog. The
			// dialog's cancel listener then clears the plate field.
			carNumber = "";
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(spinProvince.getWindowToken(), 0);
			dialog.cancel();
		}
	}
	
	private class okDeletCar implements OnClickListener {

		@Override
		public void onClick(View view) {
			// Sends the plate text captured on long press, not the key. The local delete
			// afterwards uses carId.
			RequestParams params = new RequestParams();
	        params.put("strUserName", phone);
			params.put("strPassWord", MD5Utility.Encrypt(phone));
			params.put("strCarNumber", itemCarNumber);
			
			ApplicationContext.getShareInstance().getAsyncHttpClient().post(Api.DELET_CAR, params, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					try {
						JSONObject resultJson = JSON.parseObject(new String(responseBody, "UTF-8"));
						
						String result = resultJson.getString("result");
						
						if(result.equals("用户名或密码错误")) {
							Intent i = new Intent(AccountInfoActivity.this, LoginActivity.class);
							startActivity(i);
							finish();
						} else {
							// The same "result" field is read a second time as a boolean. Only
							// true removes the car locally and from the list.
							boolean deleted = resultJson.getBoolean("result");
							if(deleted) {
								// deleteCar is an int, so List.remove(int) removes by position,
								// namely the row that was long-pressed.
								carList.remove(deleteCar);
								carListAdapter.notifyDataSetChanged();
								LayoutUtil.setListViewHeightBasedOnChildren(carView);
								if(carList.size() != 0) {
				        			lineCar.setVisibility(View.VISIBLE);
				        	    } else {
				        			lineCar.setVisibility(View.INVISIBLE);
				        		}
								CarDao carDao = session.getCarDao();
				            	carDao.deleteByKey(carId);
				            	session.getUserDao().load(Long.parseLong(SharedPreferredUtility.get("uId"))).resetCarList();
				            	// "lastParkLotUse" becomes "" when no cars remain, otherwise "0".
				            	SharedPreferredUtility.put("lastParkLotUse", carList.isEmpty() ? "" : "0");
				            	ToastUtility.show("车牌删除成功");
							} else {
								ToastUtility.show("车牌删除失败");
							}
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
				}
				
			});
		}
	}
	
	private class cancelDeletCar implements OnClickListener {
		@Override
		public void onClick(View v) {
			dialog2.dismiss();
		}
	}
	
	private class cancelDeletDetail implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Only dismisses dialog4. detailId and deletPark keep their values until the next long
			// press overwrites them.
			dialog4.dismiss();
		}
	}

	
	private class okDeletDetail implements OnClickListener {

		@Override
		public void onClick(View view) {
			// Sends the detail id captured on long press. On a true result, the row at deletPark
			// is removed from the list and detailId from ParkDetailDao.
			RequestParams params = new RequestParams();
			params.put("strUserName", phone);
			params.put("strPassWord", MD5Utility.Encrypt(phone));
			params.put("iParkDetailID", detailId);
			
			ApplicationContext.getShareInstance().getAsyncHttpClient().post(Api.DELET_DETAIL, params, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					try {
						JSONObject resultJson = JSON.parseObject(new String(responseBody, "UTF-8"));
						
						String result = resultJson.getString("result");
						
						if(result.equals("用户名或密码错误")) {
							Intent i = new Intent(AccountInfoActivity.this, LoginActivity.class);
							startActivity(i);
							finish();
						} else {
							System.out.println("删除删除" + resultJson);
							boolean deleted = resultJson.getBoolean("result");
							if(deleted) {
								// deletPark is an int, so this is List.remove(int) by position,
								// the same as the car delete.
								parkDetails.remove(deletPark);
								detailAdapter.notifyDataSetChanged();
								LayoutUtil.setListViewHeightBasedOnChildren(detailView);
								if(parkDetails.size() != 0) {
				        			lineDetail.setVisibility(View.VISIBLE);
				        	    } else {
				        			lineDetail.setVisibility(View.INVISIBLE);
				        		}
								ParkDetailDao detailDao = session.getParkDetailDao();
				            	detailDao.deleteByKey(detailId);
				            	ToastUtility.show("车位删除成功");
							} else {
								ToastUtility.show("车位删除失败");
							}
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
				}
				
			});
		}
	}
	
	private class textChangeListener implements TextWatcher {
		int index;
		
		public textChangeListener(int index) {
			this.index = index;
		}
		
		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int beforecount,
				int aftercount) {
			
			if(index == 1) {
				if (!spinProvince.getText().toString().equals("其他") && start+aftercount == 5 && beforecount != 5) {
					manager.hideSoftInputFromWindow(spinProvince.getWindowToken(), 0);
					edit.setText(edit.getText().toString().toUpperCase());
				}
			}
		}
	}
	
	public boolean isNumeric(String str){
		   // The pattern is "[0-9]*", so "123" returns true, "12a" returns false, and the empty
		   // string also returns true.
		   Pattern pattern = Pattern.compile("[0-9]*"); 
		   Matcher isNum = pattern.matcher(str);
		   return isNum.matches();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	    // Page start and session resume are reported here, and onPause reports the matching end
	    // and pause, so each visit is recorded as one page view.
	    MobclickAgent.onPageStart("AccountInfoActivity");
	    MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AccountInfoActivity");
	    MobclickAgent.onPause(this);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
	        //This will be called if phone is rotated into horizontal mode
	    }
		if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
	       //This will be called if phone is rotated into vertical mode
	    }
	}
	
	@SuppressWarnings("deprecation")
	public void imageButtonClick(View v){
		// Background alpha 50 out of 255 makes the popup's backdrop mostly transparent before it
		// is shown centred over the erweima view, offset by 20 px on each axis.
		popupRelativeLayout.getBackground().setAlpha(50);
		popup.showAtLocation((View) findViewById(R.id.erweima), Gravity.CENTER, 20, 20);
	}
	

    private static byte[] bitmapToBytes(Bitmap bitmap) {
        // Null in gives null out. Otherwise the bitmap is encoded as quality-100 JPEG.
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(CompressFormat.JPEG, 100, os);
        return os.toByteArray();
    }

    private void getQRcode()
    {
    	// Posts the credentials with a fixed parking id. The reply's "result" is Base64 image
    	// data, which is decoded into popupImg.
    	RequestParams params = new RequestParams();
        params.put("strUserName", phone);
        params.put("strPassWord", MD5Utility.Encrypt(phone));
        params.put("iParkingID", "123456");
        
    	ApplicationContext.getShareInstance().getAsyncHttpClient().post(Api.GET_QR_CODE, params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				try{
	        		JSONObject jsonObject = JSON.parseObject(new String(responseBody, "UTF-8"));
	        		String response = jsonObject.getString("result");
	        		if(response.equals("用户名或密码错误")){
	        			Intent i = new Intent(AccountInfoActivity.this, LoginActivity.class);
						startActivity(i);
						finish();
	        		}else{
	        			// Base64 text to bytes to Bitmap. The broad catch below also covers JSON
	        			// parse and decode failures, which leave the image unchanged.
	        			byte[] beforeDecoded = response.getBytes("UTF-8");
	        			byte[] afterDecoded = it.sauronsoftware.base64.Base64.decode(beforeDecoded);
	        			//读取图片
	        			Bitmap bitmap = BitmapFactory.decodeByteArray(afterDecoded, 0,
	        					afterDecoded.length);
	        			//获得Bitmap 转换成Drawable
	        			BitmapDrawable bd = new BitmapDrawable(bitmap);
	        			
	        			//设置image
	        			popupImg.setImageDrawable(bd);
	        		}
	        	} catch (Exception e) {
	        		e.printStackTrace();
	        	}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				
			}
    	});
    }
    
    private void getCode39()
    {
    	// Same flow as getQRcode, but it calls the Code39 endpoint and puts the decoded image into
    	// popupImg1.
    	RequestParams params = new RequestParams();
        params.put("strUserName", phone);
        params.put("strPassWord", MD5Utility.Encrypt(phone));
        params.put("iParkingID", "123456");
        
    	ApplicationContext.getShareInstance().getAsyncHttpClient().post(Api.GET_CODE39, params, new AsyncHttpResponseHandler() {
    		
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				try {
	        		JSONObject jsonObject = JSON.parseObject(new String(responseBody, "UTF-8"));
	        		String response = jsonObject.getString("result");
	        		if(response.equals("用户名或密码错误")){
	        			Intent i = new Intent(AccountInfoActivity.this, LoginActivity.class);
						startActivity(i);
						finish();
	        		}else{
		                byte[] beforeDecoded = response.getBytes("UTF-8");
		                byte[] afterDecoded = it.sauronsoftware.base64.Base64.decode(beforeDecoded);
		                //读取图片
	                    Bitmap bitmap = BitmapFactory.decodeByteArray(afterDecoded, 0,
	                                    afterDecoded.length);
	                    //获得Bitmap 转换成Drawable
	                    BitmapDrawable bd = new BitmapDrawable(bitmap);
	                    
	                    //设置image
	                    popupImg1.setImageDrawable(bd);
	        		}
	        	} catch (Exception e) {
	        		e.printStackTrace();
	        	}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				
			}

    	});
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
        //Action按下
        case MotionEvent.ACTION_DOWN:
            switch (v.getId()) {
                case R.id.menu_first_layout:
                	homeBtn.setImageResource(R.drawable.zhuye_a);
                	break;
                case R.id.menu_first_img:
                	homeBtn.setImageResource(R.drawable.zhuye_a);
                	break;
                case R.id.menu_second_layout:
                	myAccountBtn.setImageResource(R.drawable.my_account_a);
                	break;
                case R.id.menu_second_img:
                	myAccountBtn.setImageResource(R.drawable.my_account_a); 
                	break;
                case R.id.menu_third_layout:
                	historyBtn.setImageResource(R.drawable.history_a);
                	break;
                case R.id.menu_third_img:
                	historyBtn.setImageResource(R.drawable.history_a);
                	break;
                case R.id.menu_forth_layout:
                	myWalletBtn.setImageResource(R.drawable.my_cash_a);
                	break;
                case R.id.menu_forth_img:
                	myWalletBtn.setImageResource(R.drawable.my_cash_a);
                	break;
                case R.id.menu_fifth_layout:
                	aboutUsBtn.setImageResource(R.drawable.about_us_a);
                	break;
                case R.id.menu_fifth_img:
                	aboutUsBtn.setImageResource(R.drawable.about_us_a);
                	break;
                case R.id.menu_sixth_layout:
                	settingBtn.setImageResource(R.drawable.setting_a);
                	break;
                case R.id.menu_sixth_img:
                	settingBtn.setImageResource(R.drawable.setting_a);
                	break;
          
            }
            break;
            //Action释放
            case MotionEvent.ACTION_UP:
                switch (v.getId()) {
                case R.id.menu_first_layout:
                	homeBtn.setImageResource(R.drawable.zhuye);
            		Intent i = new Intent(this, MainActivity.class);
            		startActivity(i);
            		finish();
            		break;
                case R.id.menu_first_img:
                	homeBtn.setImageResource(R.drawable.zhuye);
            		Intent i1 = new Intent(this, MainActivity.class);
            		startActivity(i1);
            		finish();
            		break;
                case R.id.menu_second_layout:
                	myAccountBtn.setImageResource(R.drawable.my_account);
                	// The second entry starts a new instance of this same activity and finishes
                	// the current one, so the account data is loaded again.
                	Intent i2 = new Intent(this, AccountInfoActivity.class);
            		startActivity(i2);
            		finish();
            		break;
                case R.id.menu_second_img:
                	myAccountBtn.setImageResource(R.drawable.my_account);
                	Intent i3 = new Intent(this, AccountInfoActivity.class);
            		startActivity(i3);
            		finish();
            		break;
                case R.id.menu_third_layout:
                	historyBtn.setImageResource(R.drawable.history);
                	Intent i4 = new Intent(this, HistoryRecordActivity.class);
            		startActivity(i4);
            		finish();
                    break;
                case R.id.menu_third_img:
                	historyBtn.setImageResource(R.drawable.history);
                	Intent i5 = new Intent(this, HistoryRecordActivity.class);
            		startActivity(i5);
            		finish();
                    break;
                case R.id.menu_forth_layout:
                	myWalletBtn.setImageResource(R.drawable.my_cash);
                	Intent i6 = new Intent(this, WalletActivity.class);
            		startActivity(i6);
            		finish();
                    break;
                case R.id.menu_forth_img:
                	myWalletBtn.setImageResource(R.drawable.my_cash); 
                	Intent i7 = new Intent(this, WalletActivity.class);
            		startActivity(i7);
            		finish();
                    break;
                case R.id.menu_fifth_layout:
                	aboutUsBtn.setImageResource(R.drawable.about_us);
                	Intent i8 = new Intent(this, AboutUsActivity.class);
            		startActivity(i8);
            		finish();
                    break;
                case R.id.menu_fifth_img:
                	aboutUsBtn.setImageResource(R.drawable.about_us);
                	Intent i9 = new Intent(this, AboutUsActivity.class);
            		startActivity(i9);
            		finish();
                    break;
                case R.id.menu_sixth_layout:
                	settingBtn.setImageResource(R.drawable.setting);
                	Intent i10 = new Intent(this, SettingActivity.class);
            		startActivity(i10);
            		finish();
                    break;
                case R.id.menu_sixth_img:
                	settingBtn.setImageResource(R.drawable.setting); 
                	Intent i11 = new Intent(this, SettingActivity.class);
            		startActivity(i11);
            		finish();
                    break;
                }
                break;
                //Action取消
                case MotionEvent.ACTION_CANCEL:
                    switch (v.getId()) {
                    case R.id.menu_first_layout:
                    	homeBtn.setImageResource(R.drawable.zhuye);
                    	break;
                    case R.id.menu_first_img:  
                    	homeBtn.setImageResource(R.drawable.zhuye); 
                    	break;
                    case R.id.menu_second_layout:
                    	myAccountBtn.setImageResource(R.drawable.my_account); 
                    	break;
                    case R.id.menu_second_img:
                    	myAccountBtn.setImageResource(R.drawable.my_account); 
                    	break;
                    case R.id.menu_third_layout:
                    	historyBtn.setImageResource(R.drawable.history);
                    	break;
                    case R.id.menu_third_img:
                    	historyBtn.setImageResource(R.drawable.history);
                    	break;
                    case R.id.menu_forth_layout:
                    	myWalletBtn.setImageResource(R.drawable.my_cash); 
                    	break;
                    case R.id.menu_forth_img:
                    	myWalletBtn.setImageResource(R.drawable.my_cash); 
                    	break;
                    case R.id.menu_fifth_layout:
                    	aboutUsBtn.setImageResource(R.drawable.about_us); 
                    	break;
                    case R.id.menu_fifth_img:
                    	aboutUsBtn.setImageResource(R.drawable.about_us); 
                    	break;
                    case R.id.menu_sixth_layout:
                    	settingBtn.setImageResource(R.drawable.setting);
                    	break;
                    case R.id.menu_sixth_img:
                    	settingBtn.setImageResource(R.drawable.setting);
                    	break;
                    }
                    break;

            default:
                break;
         }
		return false;
	}

}
