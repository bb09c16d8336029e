/*
 * Lists strings, each row with a button that switches to the 审核中 state when pressed. Pressed
 * positions are kept in the claimed set rather than in the row views. A recycled row is redrawn
 * from that set on every bind, so it keeps the right label and background.
 */
package com.cn.telvalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.telvalio.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppendLotList extends BaseAdapter {

	private List<String> list;
	private Context context;
	/** Positions whose claim button was pressed (审核中). */
	private Set<Integer> claimed = new HashSet<Integer>();
	public AppendLotList(Context context,List<String> list){
		this.list=list;
		this.context=context;
	}
	@Override
	public int getCount()
	{
		return list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View mainview, ViewGroup parent)
	{
		if(mainview==null){
			mainview=LayoutInflater.from(context).inflate(R.layout.adapter_appendloylist, null);
		}
			TextView text=(TextView)mainview.findViewById(R.id.adapter_appendtext);
			TextView button=(TextView)mainview.findViewById(R.id.adapter_appendbutton);
			text.setText(list.get(position));
			// Both label and background are reset on each bind, because a recycled view may carry
			// another row's claimed state.
			button.setText(claimed.contains(position) ? "审核中" : "申请认领");
			button.setBackgroundDrawable(context.getResources().getDrawable(claimed.contains(position) ? R.drawable.background_corners_red : R.color.top_bar));
			// A new listener on each bind captures the current position and replaces the one from
			// the row this view last showed.
			button.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View clickedView)
				{
					// Adding a position that is already claimed leaves the set unchanged.
					claimed.add(position);
					button.setText("审核中");
					button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_corners_red));
				}
			});
		
		return mainview;
	}
	public void claimDetailRequest(){
		
	}

}
