/*
 * Shows each park's name and address from the caller's list. On a row tap, it posts a
 * ParkSelectEvent with that park's id and name to EventBus's default bus, and every subscriber
 * registered there for that event receives it.
 */
package com.cn.telvalio.Old.noreservation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.telvalio.Bean.Old.model.AbleNoBookParkBean;
import com.cn.telvalio.Old.noreservation.event.ParkSelectEvent;
import com.cn.telvalio.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/** Parks a plate may apply to enter without booking; tapping one posts a ParkSelectEvent. */
public class NoBookParkAdapter extends RecyclerView.Adapter<NoBookParkAdapter.Holder> {
    private final ArrayList<AbleNoBookParkBean.ResultBean> parks;
    private final Context context;

    public NoBookParkAdapter(ArrayList<AbleNoBookParkBean.ResultBean> parks, Context context) {
        this.parks = parks;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_no_book_park, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final AbleNoBookParkBean.ResultBean park = parks.get(position);
        holder.name.setText(park.getFName());
        holder.address.setText(park.getFAddress());
        // A new listener is set on every bind because holders are reused; the captured final park
        // makes each listener post the park bound at that time, not the one the holder showed
        // first.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted on the default bus, so subscribers must register with
                // EventBus.getDefault() to receive it.
                EventBus.getDefault().post(new ParkSelectEvent(park.getFid(), park.getFName()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return parks.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.park_name);
            address = (TextView) itemView.findViewById(R.id.park_address);
        }
    }
}
