/*
 * Shows the signed-in user's saved plates as a list, lets them pick one, add one through a dialog,
 * or delete one with a long press. initDate loads the user row for the stored uId and copies each
 * car's plate into list, the list object the adapter was built on. It then restores the
 * highlighted row from the lastParkLotUse preference. Adding builds a plate from the province and
 * letter pickers plus a five-character field and posts it. Deleting posts the plate and rebuilds
 * the local rows on a true result. cars and list stay index-aligned because deletion reads both at
 * longSelect.
 */
package com.cn.telvalio.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cn.telvalio.R;
import com.cn.telvalio.adapter.ListAdapter_Park;
import com.cn.telvalio.dao.Car;
import com.cn.telvalio.dao.CarDao;
import com.cn.telvalio.dao.DaoSession;
import com.cn.telvalio.dao.User;
import com.cn.telvalio.dao.UserDao;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.framework.BaseActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cn.telvalio.utils.LayoutUtil;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.cn.telvalio.utils.StringUtil;
import com.cn.telvalio.utils.ToastUtility;
import com.cn.telvalio.view.AppendCarDialog;
import com.cn.telvalio.view.AppendDeletDialog;
import com.cn.telvalio.view.SpinnerSelectDialog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;

public class ParkLotChoose extends BaseActivity implements View.OnClickListener {
	
	RelativeLayout addParkCar;     //添加车牌号
	ImageButton back;              //界面返回键
	
	ListView parklot_list;   //用户车牌列表
	ListAdapter_Park adapter;
	AppendDeletDialog deleteDialog= null;      //删除车牌的dialog
	LinearLayout dialogView;
	
	TextView dialogText;
	String carNumber = "";            //新加入的车牌号
	
	private DaoSession session;
	UserDao userDao;
	User user;
	/**
	 * Car rows of the user; element i matches plate i in list, which OkDeleteClick relies on.
	 */
	List<Car> cars = new ArrayList<Car>();
	/**
	 * Backing list of the adapter, so it is changed in place and followed by notifyDataSetChanged
	 * rather than replaced.
	 */
	List<String> list = new ArrayList<String>();
	
	InputMethodManager manager;
	private String phone;

	/**
	 * Set by a long press and read by OkDeleteClick; stays -1 until a row has been long-pressed.
	 */
	int longSelect = -1;               //目前最后一次点击删除项的position
	int shortSelect = 0;               //上次已选择车牌的position
	int carNumSelect = 0;              //车牌第一位汉字的选择索引
	int carProSelect = 0;              //车牌第二位字母的选择索引
	
	SpinnerSelectDialog spinDialog ;  //车牌输入时汉字选择dialog
	TextView spinProvince;           //车牌输入时汉字选择点击事件textview
	TextView spinNumber;             //车牌输入时字母选择点击事件textview
	EditText te1; //车牌中间5个数字的输入框
	
	// dialogs
	AppendCarDialog dialog = null;
	
	@Override
	protected void initUI() {
		setContentView(R.layout.activity_parklotchoose);
		addParkCar=(RelativeLayout) findViewById(R.id.addparkcar);
		parklot_list=(ListView)findViewById(R.id.parkchoose_list);
		adapter=new ListAdapter_Park(ParkLotChoose.this,list);
		
		
		// The delete dialog is built once here and reused for every long press.
		dialogView=(LinearLayout)LayoutInflater.from(this).inflate(R.layout.dialog_detele_item, null);
		deleteDialog = new AppendDeletDialog(ParkLotChoose.this, dialogView,new OkDeleteClick(),new cancelDeleteClick());
		
		
		// The add-car dialog view is inflated once, so the province, letter and number fields keep
		// their values between openings.
		View dalogView = LayoutInflater.from(ParkLotChoose.this).inflate(R.layout.dialog_parklot, null);

		spinProvince = (TextView) dalogView.findViewById(R.id.parklotda_spin1);		
		spinProvince.setText("粤");
		spinProvince.setOnClickListener(new SpinnerClickListener(1));

		spinNumber = (TextView) dalogView.findViewById(R.id.parklotda_spin2);		
		spinNumber.setText("A");
		spinNumber.setOnClickListener(new SpinnerClickListener(2));
		te1 = (EditText) dalogView.findViewById(R.id.parklotda_te1);

		dialog = new AppendCarDialog(this, dalogView, new OkClickListener(), new cancelClickListener());
		back=(ImageButton)findViewById(R.id.ac_back5);

	}

	@Override
	protected void initDate() {
		manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		phone = SharedPreferredUtility.get("uPhone");
		session = ApplicationContext.getDaoSession(this);
		userDao = session.getUserDao();
		// Long.parseLong throws NumberFormatException if the uId preference is not a parseable
		// number.
		user = userDao.loadByRowId(Long.parseLong(SharedPreferredUtility.get("uId")));
		cars = user.getCarList();
		
		for(int i=0;i<cars.size();i++){
			list.add(cars.get(i).getCNumber());
		}
		parklot_list.setAdapter(adapter);
		// Re-run after each add and delete as well, since the row count changes.
		LayoutUtil.setListViewHeightBasedOnChildren(parklot_list);
		String usedParkLot = SharedPreferredUtility.get("lastParkLotUse", "0");
		// A missing value defaults to "0", and the empty value written after the last car is
		// deleted also maps to 0. A stored "2" highlights the third plate.
		adapter.selectIndex = usedParkLot.equals("") ? 0 : Integer.parseInt(usedParkLot);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void initDom() {
		parklot_list.setOnItemClickListener(new ListViewClickListener());
		parklot_list.setOnItemLongClickListener(new ListViewLongClickListener());
		te1.addTextChangedListener(new textChangeListener(1));
		addParkCar.setOnClickListener(this);
		back.setOnClickListener(this);
	
	}

	@Override
	protected void refreshDate() {
		
	}

	@Override
	protected void renderUI() {
		
	}
	
	@Override
	protected void onBindEvent(boolean arg0) {
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.addparkcar:
			dialog.show();
			te1.setFocusable(true);
			te1.setFocusableInTouchMode(true);
			// Focus is requested after show so typing goes to the number field.
			te1.requestFocus();
			break;
		case R.id.ac_back5:
			onBackPressed();
			break;
		}
	}
	

	/**
	 * Solution 1 opens the province picker and 2 the letter picker; both use the one
	 * SpinnerSelectDialog.
	 */
	private class SpinnerClickListener implements View.OnClickListener {
		int Solution = 1;

		public SpinnerClickListener(int solution) {
			this.Solution = solution;
		}

		@Override
		public void onClick(View v) {
			// The picker is created on first use and later only gets a new mode, title and data.
			// The add dialog is closed while picking and reopened by CarItemClickListener or
			// CarCancelListener.
			if (spinDialog != null) {
				dialog.cancel();
				spinDialog.setSolution(Solution);
				spinDialog.setTitle();
				spinDialog.setListData();
				spinDialog.show();
			}

			else {
				dialog.cancel();
				spinDialog = new SpinnerSelectDialog(ParkLotChoose.this, Solution, new CarItemClickListener(), new CarCancelListener());
				spinDialog.show();
			}
		}
	}

	// 输入完车牌号码事件
	private class OkClickListener implements View.OnClickListener {
		@Override
		public void onClick(View arg0) {
			InputMethodManager imm = (InputMethodManager) ParkLotChoose.this.getSystemService(Context.INPUT_METHOD_SERVICE);

			// spinProvince sits inside the add dialog's view, so its window token is the one
			// holding the keyboard.
			imm.hideSoftInputFromWindow(spinProvince.getWindowToken(), 0);

			dialog.cancel();
			AddParkLot();
		}
	}

	// 取消输入车牌事件
	private class cancelClickListener implements View.OnClickListener {
		@Override
		public void onClick(View arg0) {
			InputMethodManager imm = (InputMethodManager) ParkLotChoose.this.getSystemService(Context.INPUT_METHOD_SERVICE);

			imm.hideSoftInputFromWindow(spinProvince.getWindowToken(), 0);

			dialog.cancel();
		}
	}

	// listView点击事件
	private class ListViewClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			// selectIndex drives the highlight. The saved preference is read back by initDate on
			// the next opening, and onBackPressed then returns RESULT_OK.
			adapter.selectIndex = arg2;
			adapter.notifyDataSetChanged();

			shortSelect = arg2;
			parklot_list.setItemChecked(arg2, true);
			
			
			SharedPreferredUtility.put("lastParkLotUse", shortSelect+"");
			onBackPressed();
		}
	}

	// listView长按事件
	private class ListViewLongClickListener implements AdapterView.OnItemLongClickListener {
		@Override
		public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			deleteDialog.show();
			longSelect = arg2;
			// Returning true consumes the long press, so the short-click listener does not also
			// select and close.
			return true;
		}
	}

	// 新增车牌网络请求

	private void AddParkLot() {

		// For a province other than "其他" the plate is province, letter, a space, then five
		// characters. For example "粤", "A " and "12345" give "粤A 12345".
		StringBuilder builder = new StringBuilder();
		boolean isSuicess = true;
		if (!spinProvince.getText().equals("其他")) {
			builder.append(spinProvince.getText());
			builder.append(spinNumber.getText() + " ");
			String textOfTe1 = (te1.getText().toString());
			// Any length other than exactly five is rejected; the text is rejected as well when
			// StringUtil.StringTest returns true.
			if (textOfTe1.length() != 5) {
				ToastUtility.show("车牌号码的位数不对");
				isSuicess = false;
			} else if (textOfTe1.equals("")) {
				ToastUtility.show("车牌号码不能为空");
				isSuicess = false;
			}

			else if (StringUtil.StringTest(textOfTe1)) {
				ToastUtility.show("抱歉，车牌号码不能包含IOio");
				isSuicess = false;
			}

			else {
				builder.append(te1.getText().toString());
				carNumber = builder.toString();
			}

		}

		// 未得到监听事件里面的转换
		else {
			// With "其他" the typed text is used as the whole plate, upper-cased with the default
			// locale, without the length or character checks.
			carNumber = te1.getText().toString().toUpperCase(Locale.getDefault());
		}

		// carNumber is kept in a field so the response handler below can read the plate it sent.
		if (isSuicess) {
			RequestParams params = new RequestParams();
			params.put("strUserName", phone);
			// The password field is the phone number passed through MD5Utility.Encrypt.
			params.put("strPassWord", MD5Utility.Encrypt(phone));
			params.put("strCarNumber", carNumber);
			params.put("strCarLabel", "");
			ApplicationContext.getShareInstance().getAsyncHttpClient().post("http://203.0.113.10:3000/car/AddCar", params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

					try {

						// The reply's result is either the login-error text, which reopens
						// LoginActivity and closes this screen, or one of -99, -1, -4, -3 (a toast
						// each), or otherwise the new car's id.
						String result = JSON.parseObject(new String(responseBody, "UTF-8")).getString("result");
						if (result.equals("用户名或密码错误")) {
							startActivity(new Intent(ParkLotChoose.this, LoginActivity.class));
							finish();
						} else if (result.equals("-99")) {
							ToastUtility.show("用户名或者密码不对");
						}
						
						else if(result.equals("-1")){
							ToastUtility.show("服务器貌似又调皮了,暂时新增不了");
						}
						
						else if(result.equals("-4")){
							ToastUtility.show("新增的车牌已经启用");
						}

						else if (result.equals("-3")) {
							ToastUtility.show("服务器貌似又调皮了,暂时新增不了");
						}

						else {
							// Long.parseLong throws if the result is not numeric. The car is
							// inserted locally and appended to both cars and list, keeping their
							// indices aligned, and the new last row becomes highlighted.
							Car car = new Car(Long.parseLong(result), Long.parseLong(SharedPreferredUtility.get("uId")), carNumber, "", "");
							CarDao carDao = session.getCarDao();
							carDao.insert(car);

							cars.add(car);
							list.add(carNumber);
							shortSelect = list.size() - 1;
							adapter.selectIndex = list.size() - 1;
							adapter.notifyDataSetChanged();
							LayoutUtil.setListViewHeightBasedOnChildren(parklot_list);
							// Cleared so a later add starts from an empty plate.
							carNumber = "";
							ToastUtility.show("新增车牌成功");
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					carNumber = "";

				}

			});
		}
	}

	@Override
	public void onBackPressed() {
		// Every exit, whether by selection, the back button or the back key, reports RESULT_OK.
		setResult(RESULT_OK);
		finish();
	}

	private class textChangeListener implements TextWatcher {
		int index;

		public textChangeListener(int i) {
			index = i;
		}

		@SuppressLint("DefaultLocale")
		@Override
		public void onTextChanged(CharSequence s, int start, int beforecount, int aftercount) {
			Log.v("start", start + "");
			Log.v("beforecount", beforecount + "");
			Log.v("aftercount", aftercount + "");
			if (index == 1) {
				// This fires when an edit brings the text to five characters, for example typing
				// the fifth one gives start 4 and aftercount 1. The setText below re-enters with
				// start 0, beforecount 5 and aftercount 5, and the beforecount check stops it from
				// repeating.
				if (!spinProvince.getText().toString().equals("其他") && start + aftercount == 5 && beforecount != 5) {
					manager.hideSoftInputFromWindow(spinProvince.getWindowToken(), 0);
					te1.setText(te1.getText().toString().toUpperCase());

				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}

	private class cancelDeleteClick implements android.view.View.OnClickListener {
		@Override
		public void onClick(View arg0) {
			deleteDialog.cancel();
		}
	}

	private class OkDeleteClick implements android.view.View.OnClickListener {
		@Override
		public void onClick(View arg0) {
			// The id and plate are read from the two aligned lists at the long-pressed position
			// and captured as finals for the callback.
			final long carID = cars.get(longSelect).getCId();
			final String carNumber = list.get(longSelect).toString();
			RequestParams params = new RequestParams();
			params.add("strUserName", phone);
			params.add("strPassWord", MD5Utility.Encrypt(phone));
			params.add("strCarNumber", carNumber);

			ApplicationContext.getShareInstance().getAsyncHttpClient().post("http://203.0.113.10:3000/car/DeleteCar", params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					try {
						JSONObject resultObj = JSONObject.parseObject(new String(responseBody, "UTF-8"));
						System.out.println(resultObj.toString());
						// result holds either the login-error text or a boolean telling whether
						// the server deleted the plate.
						if (resultObj.getString("result").equals("用户名或密码错误")) {
							startActivity(new Intent(ParkLotChoose.this, LoginActivity.class));
							finish();
						} else {
							Boolean result = resultObj.getBoolean("result");
							if (result) {
								CarDao cardao = session.getCarDao();
								cardao.deleteByKey(carID);

								// The user is reloaded and its cached car list reset, so
								// getCarList re-reads the rows without the deleted car; list loses
								// the same index to stay aligned.
								user = userDao.loadByRowId(Long.parseLong(SharedPreferredUtility.get("uId")));
								user.resetCarList();
								cars = user.getCarList();
								list.remove(longSelect);

								adapter.selectIndex = 0;
								shortSelect = 0;
								// The selection falls back to the first row. An empty list stores
								// "", which initDate maps to 0.
								SharedPreferredUtility.put("lastParkLotUse", list.isEmpty() ? "" : "0");
								parklot_list.setItemChecked(0, true);
								adapter.notifyDataSetChanged();
								LayoutUtil.setListViewHeightBasedOnChildren(parklot_list);
							} else {
								ToastUtility.show("车牌删除失败");
							}
						}

					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

				}

			});
		}
	}

	private class CarItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// The picked label is read from the row view, not from the picker's data.
			TextView text = (TextView) view.findViewById(R.id.spintext);
			carNumSelect = position;
			spinDialog.cancel();

			// 选择车牌省份
			if (spinDialog.getSolution() == 1) {
				dialog.setTextForSpin(text.getText().toString());
				te1.setText("");
				if (text.getText().toString().equals("其他")) {
					spinNumber.setVisibility(View.GONE);
				}

				else {
					spinNumber.setVisibility(View.VISIBLE);
				}
			}
			else
				dialog.setTextForPro(text.getText().toString());

			// The add dialog was cancelled when the picker opened, so it is shown again here.
			dialog.show();

		}
	}


	
private class CarCancelListener implements android.view.View.OnClickListener {
		
		@Override
		public void onClick(View v) {
			spinDialog.cancel();
			// Cancelling the picker also returns to the add dialog.
			dialog.show();
		}
	}
}
