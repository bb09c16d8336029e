/*
 * Lets a merchant withdraw wallet money to an account they type in, after masking their stored
 * phone number and showing the saved balance. The amount comes either from one of four preset
 * buttons or from a free-text field, and is kept as a string in topUp. The submit button checks
 * the amount and the account fields, then opens a confirm dialog. Its OK listener posts the
 * request on a worker thread, which reports the result to a main-thread Handler by message code.
 * The Handler then closes the screen on success or re-enables the button on failure.
 */
package com.cn.telvalio.activity;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.telvalio.R;
import com.cn.telvalio.framework.ApplicationContext;
import com.cn.telvalio.framework.BaseActivity;
import com.cn.telvalio.network.Api;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.cn.telvalio.utils.ToastUtility;
import com.cn.telvalio.view.AppendDeletDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * All screen setup and every listener are wired in initUI, which BaseActivity is expected to call;
 * the other BaseActivity hooks are left empty.
 */
public class WalletWithDrawActivity extends BaseActivity {// 商家提现
	
	/**
	 * 控件
	 */
	private RadioGroup radioGroup;
	private ImageView alipayRadioButton;//选择变成绿色的圆点
	private ImageView backImageView;//后退
	private RadioButton fiftyButton;//50
	private RadioButton hundredButton;//100
	private RadioButton twoHundredButton;//200
	private RadioButton fiveHundredButton;
	private LinearLayout otherBankLayout;//其他银行布局
	private RelativeLayout alipayLayout;//支付宝布局
	private EditText accountNum;//提现帐号
	private EditText trueName;//提现账号姓名
	private TextView accountText;//提现帐号
	private TextView moneyText;//总金额
	private EditText mySelfEditText;//自定义提现金额
	private Button withDrawButton;
	private DisplayMetrics displayMetrics;
	private InputMethodManager manager;
	private View view;
	private AppendDeletDialog drawDialog;
	
	private ImageView otherBankRadioButton;
	/**
	 * 监听
	 */

	private int beginLayoutClick=0;  //三个布局的点击 
	/**
	 * Stored phone number from preferences, sent as the user name and, hashed, as the password
	 * field of the withdraw request.
	 */
	private String accountName="";   //帐号
	
	/**
	 * Captured from the text fields at submit time and read later by the worker thread in
	 * OkDrawMoneyListener.
	 */
	private String acount="";     //提现账号
	private String acountTrueName="";
	/**
	 * Amount as a string; "" means nothing chosen yet. The preset buttons set it, typed text
	 * replaces it at submit, and focusing the custom field resets it to "".
	 */
	private String topUp="";       //提现金额
	
	/**
	 * 网络方面
	 */
	private String pushIdString = "";
	
	/**
	 * 其他
	 */
	private Dialog dialog = null;
	
	@Override
	protected void initUI() {
		
		//初始化屏幕分辨率             
		displayMetrics = new DisplayMetrics();
		// The screen size in pixels drives the bar, button and submit-button dimensions below.
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int screenWidthDip = displayMetrics.widthPixels; 
		int screenHeightDip = displayMetrics.heightPixels;
		setContentView(R.layout.activity_mywallet_withdraw);
		ApplicationContext.getInstance().addActivity(this);
		
		//整体控件的初始化
		RelativeLayout rLBar = (RelativeLayout) findViewById(R.id.mywallet_withdrawbarrelative);
		// The title bar is one twelfth of the screen height, so a 1080x1920 screen gives a
		// 1080x160 bar.
		RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(screenWidthDip,screenHeightDip/12);
		rLBar.setLayoutParams(barParams);
		
		// The confirm dialog is built once and reused; its OK listener sends the request and its
		// cancel listener only closes it.
		view = LayoutInflater.from(WalletWithDrawActivity.this).inflate(R.layout.dialog_mywallet_withdraw, null);
		drawDialog = new AppendDeletDialog(WalletWithDrawActivity.this, view, new OkDrawMoneyListener(), new CancelDrawListener());
		radioGroup =(RadioGroup)findViewById(R.id.mywallet_withdraw_radiogroup2);
		fiftyButton = (RadioButton)findViewById(R.id.mywallet_withdraw_rg2_fifty);
		hundredButton = (RadioButton)findViewById(R.id.mywallet_withdraw_rg2_hundred);
		twoHundredButton = (RadioButton)findViewById(R.id.mywallet_withdraw_rg2_twohundred);
		fiveHundredButton = (RadioButton)findViewById(R.id.mywallet_withdraw_rg2_threehundred);
		alipayRadioButton = (ImageView)findViewById(R.id.mywallet_withdraw_rg1_alipay);
		withDrawButton = (Button)findViewById(R.id.withdraw_button);
		backImageView = (ImageView)findViewById(R.id.mywallet_settingbutton);
		mySelfEditText = (EditText)findViewById(R.id.mywallet_withdraw_relative3edittext);
		accountText = (TextView)findViewById(R.id.mywallet_withdraw_relative1text2);
		moneyText = (TextView)findViewById(R.id.mywallet_withdraw_money2);
		accountNum = (EditText)findViewById(R.id.mywallet_withdraw_account);
		trueName = (EditText)findViewById(R.id.mywallet_withdraw_account_name);
		alipayLayout = (RelativeLayout)findViewById(R.id.wallet_withdraw_linearalipay);
		// Each preset button takes a quarter of the screen width, e.g. 1080 / 4 = 270 pixels.
		fiftyButton.setWidth(screenWidthDip/4);
		hundredButton.setWidth(screenWidthDip/4);
		twoHundredButton.setWidth(screenWidthDip/4);
		fiveHundredButton.setWidth(screenWidthDip/4);
		withDrawButton.setHeight(screenHeightDip/12);
		manager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		
		//shardpreferred中获取保存的信息，并显示
		accountName = SharedPreferredUtility.get("uPhone");
		// Shows only the first three and last four characters, e.g. 13812345678 becomes
		// 138****5678.
		accountText.setText(accountName.substring(0, 3)+"****"+accountName.substring(accountName.length()-4, accountName.length()));
		pushIdString = SharedPreferredUtility.get("pushId");
		// If no balance is stored, "wait" is shown instead.
		if(SharedPreferredUtility.get("walletMoney")!=null){
			moneyText.setText(SharedPreferredUtility.get("walletMoney"));
			System.out.println("SharedPreferredUtility.get(Constants.WALLET_ACCOUNT_MONEY) == "+SharedPreferredUtility.get("walletMoney"));
		}else{
			moneyText.setText("wait");
		}
		
		// Only swaps the icon to its selected image; no payment-method state is recorded.
		alipayLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				alipayRadioButton.setImageResource(R.drawable.recharge_btn_clicked);
			}
		});
		
		// Each preset listener sets topUp and turns its own button deep green and the other three
		// white, so exactly one preset looks selected.
		fiftyButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				topUp = "50";
				fiftyButton.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.mywallet_deepgreen));
				hundredButton.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.mywallet_white));
				twoHundredButton.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.mywallet_white));
				fiveHundredButton.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.mywallet_white));
			}
		});
		
		hundredButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				topUp = "100";
				hundredButton.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.mywallet_deepgreen));
				twoHundredButton.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.mywallet_white));
				fiftyButton.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.mywallet_white));
				fiveHundredButton.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.mywallet_white));
			}
		});
		
		twoHundredButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				topUp = "200";
				twoHundredButton.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.mywallet_deepgreen));
				hundredButton.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.mywallet_white));
				fiftyButton.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.mywallet_white));
				fiveHundredButton.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.mywallet_white));
			}
		});
		
		fiveHundredButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				topUp = "500";
				fiveHundredButton.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.mywallet_deepgreen));
				hundredButton.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.mywallet_white));
				twoHundredButton.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.mywallet_white));
				fiftyButton.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.mywallet_white));
			}
		});
		
		backImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		withDrawButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Typed text overrides any preset, so a chosen 100 with "150" typed submits 150.
				if(!mySelfEditText.getText().toString().equals(""))
				{
					topUp = mySelfEditText.getText().toString();
				}
				//提现金额须为50元整数倍
				if(topUp.equals(""))
				{
					Toast.makeText(getApplicationContext(), "请选择或者自定义提现金额", Toast.LENGTH_SHORT).show();
				}
				else if(Double.valueOf(topUp)%50!=0){
					ToastUtility.showLong("请输入50元整数倍的提现金额");
				}
				else if(Double.valueOf(topUp)<=0){
					ToastUtility.showLong("输入的提现金额只能大于0");
				}else {
					
					acount = accountNum.getText().toString();
					acountTrueName = trueName.getText().toString();
					//提现账号和姓名都不为空
					if(!acount.equals("")&&!acountTrueName.equals("")){
						if(Double.valueOf(topUp)>=0.01){
							drawDialog.show();
						}else {
							mySelfEditText.setFocusable(true);
							mySelfEditText.setFocusableInTouchMode(true);
							mySelfEditText.requestFocus(); 
							try {
								InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);  
								// Toggling the soft input here brings up the keyboard for the
								// field that just took focus.
								inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); 
							} catch (Exception e) {
								System.out.println("提现开软键盘出错"); 
							}
							
						}
					}else if (acount.equals("")) {
						accountNum.setFocusable(true);
						accountNum.setFocusableInTouchMode(true);
						accountNum.requestFocus(); 
						try {
							InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);  
							inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); 
							Toast.makeText(getApplicationContext(), "请输入提款账号", Toast.LENGTH_LONG).show();
						} catch (Exception e) {
							System.out.println("提现开软键盘出错"); 
						}
						
					}else if(acountTrueName.equals("")){
						trueName.setFocusable(true);
						trueName.setFocusableInTouchMode(true);
						trueName.requestFocus(); 
						try {
							InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);  
							inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
							Toast.makeText(getApplicationContext(), "请输入提款账户对应的真实姓名", Toast.LENGTH_LONG).show();
						} catch (Exception e) {
							System.out.println("提现开软键盘出错");
						}
					
					}
				}
			}
		});
		
		//点击自定义金额，取消Radiogroup中的勾选
		mySelfEditText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Typing a custom amount clears any preset: the highlights go white and topUp is
				// emptied. The presets stay unclickable until a touch outside re-enables them in
				// onTouchEvent.
				radioGroup.clearCheck();
				radioGroup.setClickable(false);
				fiftyButton.setClickable(false);
				hundredButton.setClickable(false);
				twoHundredButton.setClickable(false);
				fiveHundredButton.setClickable(false);
				beginLayoutClick = 1;
				topUp="";
				fiveHundredButton.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.mywallet_white));
				hundredButton.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.mywallet_white));
				twoHundredButton.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.mywallet_white));
				fiftyButton.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.mywallet_white));
			}
		});
		
		
		// 自定义金额输入框获得焦点
		mySelfEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() { 

			// Repeats the click reset when focus arrives by other means, so a preset never stays
			// active alongside the custom field.
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					radioGroup.clearCheck();
					radioGroup.setClickable(false);
					fiftyButton.setClickable(false);
					hundredButton.setClickable(false);
					twoHundredButton.setClickable(false);
					fiveHundredButton.setClickable(false);
					topUp="";
					beginLayoutClick = 1;
					fiveHundredButton.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.mywallet_white));
					hundredButton.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.mywallet_white));
					twoHundredButton.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.mywallet_white));
					fiftyButton.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.mywallet_white));
				}  
			}
		});
				
	}
	
	  /**
	   * Created during construction on the main thread, so handleMessage runs there and may touch
	   * views that the worker thread must not.
	   */
	  private Handler handler = new Handler()
	    {

			@Override
			public void handleMessage(Message msg) {
				// Success code posted by the worker thread: it restores the button label and
				// clickability, then closes the screen.
				if (msg.what == 1118754) {
					//布局恢复出厂设置
					withDrawButton.setText("立即提现");
					withDrawButton.setClickable(true);
					finish();	
				}else if (msg.what == 2236689) {
					Toast.makeText(getApplicationContext(), "提现失败", Toast.LENGTH_LONG).show();
					withDrawButton.setText("立即提现");
					withDrawButton.setClickable(true);
				}
			}
	    };

	@Override
	protected void initDom() {
		
	}

	@Override
	protected void initDate() {
		
	}

	@Override
	protected void renderUI() {
		
	}

	@Override
	protected void refreshDate() {
		
	}
	
	@Override
	protected void onBindEvent(final boolean bByUser) {
		
	}
	
	  
    /**
     * Only touches that no child view consumes reach here; they hide the keyboard and make the
     * presets clickable again.
     */
    public boolean onTouchEvent(MotionEvent event) {
    	if (event.getAction() == MotionEvent.ACTION_DOWN) {
    		if (getCurrentFocus() != null)
    		{
    			if (getCurrentFocus().getWindowToken() != null) { 
    				manager.hideSoftInputFromWindow( 
    						getCurrentFocus().getWindowToken(), 
    						InputMethodManager.HIDE_NOT_ALWAYS); 
    				radioGroup.setClickable(true);
    				fiftyButton.setClickable(true);
    				hundredButton.setClickable(true);
    				twoHundredButton.setClickable(true);
    				fiveHundredButton.setClickable(true);
    			}
    		}
    	}

    	return super.onTouchEvent(event); 
    }
    
    private class OkDrawMoneyListener implements View.OnClickListener
	{

		@Override
		public void onClick(View arg0) {
			// Blocks repeat submissions while the request runs; the Handler re-enables the button
			// on failure.
			withDrawButton.setClickable(false);
			new Thread(){

				@Override
				public void run() {
					// The request runs off the main thread because Android forbids network calls
					// on it.
					HttpPost mHttpPost=new HttpPost(ApplicationContext.serverUrl(Api.WALLET_CASH_OUT));
					List<NameValuePair> params=new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("strUserName",accountName));
					// The password field is MD5Utility.Encrypt applied to the phone number, not
					// anything the user typed.
					params.add(new BasicNameValuePair("strPassWord",MD5Utility.Encrypt(accountName)));
					params.add(new BasicNameValuePair("dMoney",topUp));
					params.add(new BasicNameValuePair("strName",acountTrueName));
					params.add(new BasicNameValuePair("strAccount",acount));

					try {
						mHttpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
						HttpResponse r=new DefaultHttpClient().execute(mHttpPost);

						// Success needs both status 200 and the substring "true" anywhere in the
						// body.
						if(r.getStatusLine().getStatusCode()==200){
							final String result=EntityUtils.toString(r.getEntity());
							System.out.println("result:"+result);
							if (result.contains("true")) {
								Message msg = new Message();
								msg.what = 1118754;
								handler.sendMessage(msg);
								return;
							}
						}
						// Reached for any non-200 status or a 200 body without "true".
						handler.sendEmptyMessage(2236689);
					} catch (ClientProtocolException e) {
						Message msg = new Message();
						msg.what = 2236689;
						handler.sendMessage(msg);
						
					} catch (IOException e) {
						Message msg = new Message();
						msg.what = 2236689;
						handler.sendMessage(msg);
					}
				}
			}.start();
		}
		
	}
	
	private class CancelDrawListener implements View.OnClickListener {
		@Override
		public void onClick(View arg0) {
			// Cancelling only closes the dialog; the amount and account fields keep their values.
			drawDialog.cancel();
		}
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Umeng page statistics: onPageStart and onResume here are paired with onPageEnd and
		// onPause below.
		MobclickAgent.onPageStart("WalletWithDrawActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("WalletWithDrawActivity");
		MobclickAgent.onPause(this);
	}
}
