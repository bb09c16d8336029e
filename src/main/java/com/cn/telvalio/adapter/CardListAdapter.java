/*
 * Lists LuckyMoneyBean entries as cards showing the amount and the start and end dates, followed
 * by one extra row offering 不选择. getCount, getItem, getItemViewType and getView all treat position
 * beans.size() as that extra row. The row count only matches a list passed to setData once the
 * view rebinds.
 */
package com.cn.telvalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.telvalio.R;
import com.cn.telvalio.model.LuckyMoneyBean;
import com.cn.telvalio.utils.DateUtility;

import java.util.Date;
import java.util.LinkedList;

public class CardListAdapter extends BaseAdapter {

	LinkedList<LuckyMoneyBean> beans = new LinkedList<LuckyMoneyBean>();

	Context context;

	public CardListAdapter(Context context, LinkedList<LuckyMoneyBean> beans) {
		this.context = context;
		this.beans = beans;
	}

	/**
	 * Replaces the list reference only; the view updates on the next rebind, such as after
	 * notifyDataSetChanged.
	 */
	public void setData(LinkedList<LuckyMoneyBean> beans) {
		this.beans = beans;
	}

	@Override
	public int getCount() {
		// One more than the bean count, for the trailing 不选择 row; an empty list yields just that
		// row.
		return beans.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the string 不选择 for the extra row and a LuckyMoneyBean otherwise, so callers must
		// check the type.
		return (position == beans.size() ? "不选择" : beans.get(position));  
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/** The last row ("不选择") has its own layout, so a recycled view only comes back to a row of its kind. */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return position == beans.size() ? 1 : 0;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		// A recycled view for the extra row is returned unchanged, since its layout holds no data;
		// bean rows are always rebound.
		if (contentView == null || position < beans.size()) {
			if (position == beans.size()) {
				contentView = LayoutInflater.from(context).inflate(
						R.layout.adapter_cardtext, null);
			} else {
				LuckyMoneyBean bean = beans.get(position);

				System.out.println(beans.size());
				System.out.println(bean.getfNumber());

				if (contentView == null)
					contentView = LayoutInflater.from(context).inflate(
						R.layout.adapter_cardlist, null);
				TextView number = (TextView) contentView
						.findViewById(R.id.cardnumber);
				TextView starttime = (TextView) contentView
						.findViewById(R.id.cardstarttime);
				TextView endtime = (TextView) contentView
						.findViewById(R.id.cardendtime);

				number.setText("￥" + bean.getfNumber());

				// Dates arrive as /Date(ms)/ text; stripping the wrapper leaves the milliseconds,
				// so /Date(86400000)/ becomes 86400000.
				Date startDate = new Date(Long.parseLong(bean.getfStartDateTime()
						.replace("/Date(", "").replace(")/", "")));
				// Year, month and day are joined with dashes exactly as DateUtility returns them,
				// with no padding.
				starttime.setText(DateUtility.getYear(startDate) + "-"
						+ DateUtility.getMonth(startDate) + "-"
						+ DateUtility.getDay(startDate));
				Date endDate = new Date(Long.parseLong(bean.getfEndDateTime()
						.replace("/Date(", "").replace(")/", "")));
				endtime.setText(DateUtility.getYear(endDate) + "-"
						+ DateUtility.getMonth(endDate) + "-"
						+ DateUtility.getDay(endDate));
			}

		}
		return contentView;
	}

}
