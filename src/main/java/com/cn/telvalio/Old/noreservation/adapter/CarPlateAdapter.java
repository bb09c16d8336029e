/*
 * Binds one item_car_plate_no_book row per entry of the caller's plate list, setting the plate
 * number, the status text and the id text. It keeps the list reference it is given, so once the
 * caller notifies the adapter, the rows reflect later changes to that list.
 */
package com.cn.telvalio.Old.noreservation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.telvalio.Bean.Old.model.CarPlateFromParkLotBean;
import com.cn.telvalio.R;

import java.util.ArrayList;

/** A park's plates: the number, its no-booking state at the park (empty when none) and, hidden, its id. */
public class CarPlateAdapter extends RecyclerView.Adapter<CarPlateAdapter.Holder> {
    private final ArrayList<CarPlateFromParkLotBean.ResultBean> plates;
    private final Context context;

    public CarPlateAdapter(ArrayList<CarPlateFromParkLotBean.ResultBean> plates, Context context) {
        this.plates = plates;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_car_plate_no_book, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CarPlateFromParkLotBean.ResultBean plate = plates.get(position);
        holder.num.setText(plate.getFCarNumber());
        holder.status.setText(plate.getFStatus());
        // String.valueOf is needed because setText with an int would be taken as a string resource
        // id.
        holder.id.setText(String.valueOf(plate.getFid()));
    }

    @Override
    public int getItemCount() {
        return plates.size();
    }

    /**
     * Looks up the three TextViews once per holder, so binding does not search the view tree each
     * time.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView num;
        final TextView status;
        final TextView id;

        Holder(View itemView) {
            super(itemView);
            num = (TextView) itemView.findViewById(R.id.car_plate_num);
            status = (TextView) itemView.findViewById(R.id.car_plate_status);
            id = (TextView) itemView.findViewById(R.id.car_plate_id);
        }
    }
}
