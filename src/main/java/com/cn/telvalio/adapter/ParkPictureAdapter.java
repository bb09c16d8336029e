/*
 * Feeds a Gallery with one full-size image per URL, loading each one through a single AQuery built
 * from the caller's context.
 */
package com.cn.telvalio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.androidquery.AQuery;

import java.util.List;

/**
 * 停车场实景图片轮播（MyGallery）的适配器，按 url 加载图片，共用调用者的 list
 */
@SuppressWarnings("deprecation")
public class ParkPictureAdapter extends BaseAdapter {
	private Context context;
	private List<String> urls;
	private AQuery aq;

	public ParkPictureAdapter(Context context, List<String> urls) {
		this.context = context;
		this.urls = urls;
		aq = new AQuery(context);
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public Object getItem(int position) {
		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is cast straight to ImageView because every view this adapter returns is
		// one.
		ImageView image = (ImageView) convertView;
		if (image == null) {
			image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			// Gallery.LayoutParams is used because the parent is a Gallery, and FIT_XY stretches
			// each picture to fill the item.
			image.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// The image is fetched with the memory cache off and the file cache on, so a reused view
		// shows the new URL's picture once it loads.
		aq.id(image).image(urls.get(position), false, true);
		return image;
	}
}
