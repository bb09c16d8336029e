/*
 * Loads the user's past entries from the server and lists them in a dialog. onCreate reads the
 * stored phone number, shows a progress dialog and posts the phone number and its MD5Utility
 * digest to the history endpoint. The response handler either opens ReLoadDialog when the
 * credential-error message comes back, or fills the list with each entry's "fName" and attaches
 * the caller's item listener. The progress dialog is closed after a parsed response, after an
 * encoding error and after an HTTP failure. The cancel button only closes this dialog.
 */
package com.cn.telvalio.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.telvalio.R;
import com.cn.telvalio.framework.ApplicationContext;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cn.telvalio.utils.MD5Utility;
import com.cn.telvalio.utils.SharedPreferredUtility;
import com.cn.telvalio.network.Api;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class HistoryUsedDialog extends Dialog {
	String phone;
	Context context;
    /**
     * It is public so that code outside the dialog can read the full entries. Each entry adds
     * exactly one row, so row positions match array indices.
     */
    public JSONArray resultArray;
	List<String> list;
	ProDialog proDialog;
	ListView listview;
	Button cancel;
	AdapterView.OnItemClickListener cancelListener;
	public HistoryUsedDialog(Context context,AdapterView.OnItemClickListener cancel) {
		super(context, R.style.myDialog);
		this.context=context;
		// If the listener is null the field stays null, and rows later get no click handling.
		if(cancel!=null)this.cancelListener=cancel;
	}
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_history_used);
		// A new list is created on each onCreate, so rows from an earlier creation are not carried
		// over.
		list=new ArrayList<String>();
		phone=SharedPreferredUtility.get("uPhone");
		cancel=(Button)findViewById(R.id.cancelhistory);
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				HistoryUsedDialog.this.cancel();
			}
		});
		listview=(ListView)findViewById(R.id.history_listview);
		
		getWindow().setGravity(Gravity.CENTER);
		// The request goes out from onCreate, so the rows appear only when the asynchronous
		// response arrives.
		fillListView();
	}
	/*
	 * 填充历史车牌数据
	 */
	private void fillListView() {
		 
		proDialog=new ProDialog(context,"旋转旋转。。");
		proDialog.show();
		RequestParams params=new RequestParams();
		params.add("strUserName", phone);
		// The password field carries the MD5Utility digest of the phone number, so no separately
		// stored password is read here.
		params.add("strPassWord", MD5Utility.Encrypt(phone));
		ApplicationContext.getShareInstance()
		.getAsyncHttpClient()
		.post(Api.GET_PARK_HISTORY, params, new AsyncHttpResponseHandler(){

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] resultData) {
				JSONObject resultObj;
				try {
					 
					resultObj = JSONObject.parseObject(new String(resultData,"UTF-8"));
					System.out.println(resultObj.toString());
					// An empty JSON object skips both branches but still falls through to closing
					// the progress dialog.
					if (!resultObj.toString().equals("{}")) {
						// The server reports bad credentials as this text in "result". The user is
						// then sent to the re-login dialog and the list stays empty.
						if ("用户名或密码错误".equals(resultObj.getString("result"))) {
                            ReLoadDialog dia=new ReLoadDialog(context);
                            dia.show();
						} else if(resultObj.getString("result") != null){
							
							// Otherwise the "result" string is parsed as a JSON array. For
							// example, [{"fName":"A1"},{"fName":"B2"}] produces the two rows "A1"
							// and "B2".
							resultArray = JSONArray.parseArray(resultObj
									.getString("result"));
							for (int n=0;n<resultArray.size();n++) {
								System.out.println(resultArray.getJSONObject(n).toString());
								list.add(resultArray.getJSONObject(n).getString("fName"));
 							}
							// The adapter and the item listener are attached only here, so the
							// list has no rows or click handling until a successful result
							// arrives.
							listview.setAdapter(new HistoryList(context,list));
							listview.setOnItemClickListener(cancelListener);
						} 
					}
					
					// This runs after either branch, so the spinner is dismissed whether rows were
					// filled or re-login was shown.
					if(proDialog.isShowing()){
						proDialog.cancel();	
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					if(proDialog.isShowing()){
						proDialog.cancel();	
					}
				}

			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				// On HTTP failure only the spinner is closed, and the list stays empty with no
				// message.
				if(proDialog.isShowing()){
					proDialog.cancel();	
				}
			}});
	}
}
