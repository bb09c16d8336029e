/*
 * Shows a grid of pictures, each cell a caption plus an image that AQuery loads from the item's
 * URL.
 */
package com.cn.telvalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.cn.telvalio.R;
import com.cn.telvalio.model.GriViewPicture;

import java.util.List;

public class AdapterGriIma  extends BaseAdapter
{
	Context context;
	private List<GriViewPicture> imgSources;
    AQuery aq;
	public AdapterGriIma(Context context,List<GriViewPicture>imgSources){
		this.context=context;
		this.imgSources=imgSources;
		// One AQuery instance per adapter, reused for every cell's image load.
		aq=new AQuery(context);
	}
	@Override
	public int getCount()
	{
		return imgSources.size();
	}

	@Override
	public Object getItem(int position)
	{
		return imgSources.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if(convertView==null){
			// Only new cells are inflated; recycled cells get their caption and image replaced
			// below.
			convertView=LayoutInflater.from(context).inflate(R.layout.adapter_griima, null);
		}
			TextView te=(TextView) convertView.findViewById(R.id.griimate);
			te.setText(imgSources.get(position).getImgText());
			ImageView im=(ImageView)convertView.findViewById(R.id.griimasource);
            String url=imgSources.get(position).getUrl();
            // AQuery arguments: no memory cache, file cache on, target width 0 (no downsampling),
            // and R.drawable.wa4_02 as the fallback image when loading fails.
            aq.id(im).image(url, false, true, 0, R.drawable.wa4_02);
		
		return convertView;
	}

}
