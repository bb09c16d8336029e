/*
 * Shows a list of parking-lot labels and highlights the row whose position equals the public
 * selectIndex, using larger white text on a green background. Callers assign selectIndex and
 * refresh the list. It starts at 0, so the first row is highlighted before any choice is made.
 */
package com.cn.telvalio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.telvalio.R;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter_Park extends BaseAdapter {
    List<String> parklot = new ArrayList<String>();
    public int selectIndex = 0 ;
    Context context;

	public ListAdapter_Park(Context context,List<String> parklot) {
		super();
		this.parklot=parklot;
		this.context=context;
	}

	public int getCount() {
		return this.parklot.size();
	}
	
	public Object getItem(int position) {
		return parklot.get(position);
	}
	
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
	            // Inflated with no parent, and both child views are looked up again on every call
	            // because no holder is cached.
	            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_listparklot, null);
	      
	     }
		RelativeLayout bj=(RelativeLayout)convertView.findViewById(R.id.parkchoosebj);
		TextView  parklot_num=(TextView)convertView.findViewById(R.id.parklot_num);
		// The height of 60 is in pixels; the text size of 20 is overwritten by whichever branch
		// runs below.
		parklot_num.setTextSize(20);
		parklot_num.setHeight(60);
		parklot_num.setText(parklot.get(position));
        
        // Both branches set size, colour and background, so a recycled row that was highlighted
        // goes back to black text on the plain border.
        if(selectIndex == position){
            parklot_num.setTextSize(25);
            parklot_num.setTextColor(Color.parseColor("#ffffff"));
			bj.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_rectangle_green));
        }else {
        	parklot_num.setTextSize(20);
            parklot_num.setTextColor(Color.parseColor("#000000"));
            bj.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.mapbiankuang));
        }
        
        return convertView;
    }

}
