/*
 * Reuses the history-list layout as a pick list. When Solution is 1 it shows province
 * abbreviations, and for any other value it shows the letters A to Z. The caller's item listener
 * receives row clicks, and the caller's cancel listener handles the cancel button. setSolution
 * changes only the field, so a caller switching lists must also call setListData and setTitle.
 * Both of those need onCreate to have run, because they use the adapter and the title view.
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
import android.widget.TextView;

import com.cn.telvalio.R;
import com.cn.telvalio.utils.SharedPreferredUtility;

import java.util.Arrays;
import java.util.List;

public class SpinnerSelectDialog extends Dialog {
    /**
     * Twenty-six entries, one per letter, each used as a list row.
     */
    String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",  "W", "X", "Y", "Z" };
    /**
     * Thirty-five entries; the last is the catch-all row.
     */
    String[] provinces ={"粤","京","沪","津","冀","晋","辽","吉","黑","苏","浙","皖","闽","赣","鲁","豫","鄂","湘","桂","琼","渝","川/蜀","黔/贵","云/滇","藏","陕/秦","甘/陇","内蒙古","青","宁","新","港","澳","台","其他"};
	ListView listview;
	Context context;
	Button cancel;
	AdapterView.OnItemClickListener itemListener;
	View.OnClickListener cancelListener;
	List<String> list,li;
	TextView title;
	String phone;
	ProDialog proDialog;
	HistoryList adapter;
	/**
	 * The constructor always overwrites this default.
	 */
	int Solution=1;
	public SpinnerSelectDialog(Context context,int Solution,AdapterView.OnItemClickListener itemListener,View.OnClickListener cancelClick) {
		super(context, R.style.myDialog);
		this.context=context;
		if(itemListener!=null)this.itemListener=itemListener;
		if(cancelClick!=null)this.cancelListener=cancelClick;
		this.Solution=Solution;
	}
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_history_used);
		phone=SharedPreferredUtility.get("uPhone");
		title=(TextView)findViewById(R.id.dialog_title);
		cancel=(Button)findViewById(R.id.cancelhistory);
		// The button gets only the caller's listener. Unlike HistoryUsedDialog, it does not cancel
		// the dialog itself, and with a null listener it does nothing.
		cancel.setOnClickListener(cancelListener);
		listview=(ListView)findViewById(R.id.history_listview);
		
		getWindow().setGravity(Gravity.CENTER);
		listview.setOnItemClickListener(itemListener);
		
		if(Solution==1){
			// Arrays.asList returns a fixed-size view of the array, so the adapter's list cannot
			// be added to or removed from.
			list=Arrays.asList(provinces);
		}else{
			list=Arrays.asList(letters);
		}
		adapter=new HistoryList(context,list);
		listview.setAdapter(adapter);
		setTitle();
	}
 
	/**
	 * Worked example: setSolution(2), then setListData(), then setTitle() switches the shown rows
	 * to the 26 letters and sets the letter prompt as the title.
	 */
	public void setListData(){
		if(Solution==1){
			li=Arrays.asList(provinces);
		}else{
			li=Arrays.asList(letters);
		}
		adapter.setList(li);
		// notifyDataSetInvalidated makes the ListView drop its current rows and rebuild them from
		// the new list.
		adapter.notifyDataSetInvalidated();
		
	}
	public void setSolution(int i){
		this.Solution=i;
	}
	public int getSolution(){
		return Solution;
	}
	/**
	 * A no-argument overload that sits alongside Dialog's setTitle methods. It chooses the prompt
	 * from the current Solution value.
	 */
	public void setTitle(){
		if(Solution==1){
			title.setText("请选择车牌的归属地");
		}else{
			title.setText("请选择车牌首个字母");
		}
	}
}
