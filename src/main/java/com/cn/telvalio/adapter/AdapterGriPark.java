/*
 * Feeds a fixed grid of six text cells whose backgrounds depend on both position and the current
 * selection. Each position has its own shape drawable, and the selected position shows the pressed
 * variant of it. setSelection only records the index; the cells change the next time the grid
 * rebinds them, for example after notifyDataSetChanged.
 */
package com.cn.telvalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.telvalio.R;

public class AdapterGriPark extends BaseAdapter{
	Context context;
	/**
	 * Placeholder array, replaced by the constructor's argument.
	 */
	String[] list=new String[6];
	/**
	 * -1 means nothing is selected, so every cell shows its normal background.
	 */
	private int selectposition=-1;
    private int selectbefore=-1;
    /**
     * The array must hold at least six entries, because getCount always reports six and getView
     * indexes it by position.
     */
    public AdapterGriPark(Context context,String[] list){
    	this.context=context;
    	this.list=list;
    }
	public void setSelection(int position){
		selectposition=position;
		
	}
	public int getSeclection(){
		return selectposition;
	}
	@Override
	public int getCount()
	{
		// Fixed at six, whatever the array length.
		return 6;
	}

	@Override
	public Object getItem(int arg0)
	{
		return list[arg0];
	}

	@Override
	public long getItemId(int arg0)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.adapter_grilist, null);
		}
		
	   // Positions 0, 2, 3 and 5 each have their own drawable pair, while 1 and 4 share the common
	   // pair. A recycled view may have been any cell, so the background is set on every bind.
	   switch(position){
	   case 0:
		   if(selectposition==0){
			   convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.left_top_preess));
		   }else{
			   convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.left_top_corner));
		   }
		   break;
	   case 1:
		   if(selectposition==1){
			   convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.common_preess));
		   }else{
			   convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.common_corner));
		   }
		   break; 
	   case 2:
		   if(selectposition==2){
			   convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.right_top_preess));
		   }else{
			   convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.right_top_corner));
		   }
		   break;
	   case 3:
		   if(selectposition==3){
			   convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.left_bottom_preess));  
		   }else{
			   convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.left_bottom_corner)); 
		   }
		   break;
	   case 4:
		   if(selectposition==4){
			   convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.common_preess)); 
		   }else{
			   convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.common_corner));
		   }
		   break;
	   case 5:
		   if(selectposition==5){
			   convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.right_bottom_preess)); 
		   }else{
			   convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.right_bottom_corner));
		   }
		   break;
	   }
		
	
		
		TextView  tetext=(TextView)convertView.findViewById(R.id.gri_te);
		
		
		// Text comes from list[position]; an array shorter than six throws here.
		tetext.setText(list[position]);


		
		return convertView;
	}

}
