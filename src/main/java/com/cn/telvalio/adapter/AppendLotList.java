package com.cn.telvalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.telvalio.R;

import java.util.List;

public class AppendLotList extends BaseAdapter {

	private List<String> list;
	private Context context;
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
			TextView text=(TextView)mainview.findViewById(R.id.adapter_appendtext);
			TextView button=(TextView)mainview.findViewById(R.id.adapter_appendbutton);
			text.setText(list.get(position));
			button.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View clickedView)
				{
					button.setText("审核中");
					button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_corners_red));
				}
			});
		}
		
		return mainview;
	}
	public void claimDetailRequest(){
		
	}

}
