/*
 * Fills the nested grid of one schedule day with up to three cells built from a Healydayqi.Data:
 * the general, watch and DNS values. uptadta sets that entry and refreshes the grid. getItemCount
 * decides how many cells exist. onBindViewHolder picks each cell's icon and text by position and,
 * on a tap, hands the value to DateUtil.goOtherApp.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.Healydayqi;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ImageUtils;

public class HealyitemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    Context context;
    Healydayqi.Data General;
    String data;

    public HealyitemAdapter(Context context) {
        this.context = context;
    }

    public void uptadta(Healydayqi.Data devices) {
        this.General = devices;
        notifyDataSetChanged();
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_healy_day, parent, false);

        return new HealyitemAdapter.DeviceListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        HealyitemAdapter.DeviceListViewHolder deviceHolder = (HealyitemAdapter.DeviceListViewHolder) holder;
        String appKey;
        String value="";
        // Guards a bind before uptadta; getItemCount already returns 0 in that case.
        if(General==null){
            return;
        }
        Drawable drawable = null;
        switch (position) {
            case 0:
                value =General.getGeneral();
                // Position 0 turns the value itself into a drawable through ImageUtils; positions
                // 1 and 2 use fixed resources.
                drawable = ImageUtils.StringtoDrawable(value);
                break;
            case 1:
                value =General.getWatch();
                drawable = context.getResources().getDrawable(R.drawable.watch);
                break;
            case 2:
                value =General.getDNS();
                // The value is non-null here, because a third cell exists only when getDNS() is
                // non-null. The icon depends on a case-insensitive "low" substring, e.g. "Low
                // Power" gives the low icon and any other text the high one.
                if (value.toLowerCase().contains("low")) {
                    drawable = context.getResources().getDrawable(R.drawable.digitalnutritonlow);
                } else {
                    drawable = context.getResources().getDrawable(R.drawable.digitalnutritionhigh);
                }
                break;
        }
        deviceHolder.img_value.setImageDrawable(drawable);
        deviceHolder.healy_value.setText(DateUtil.Vules(context, value));
        // An empty or null value hides the whole cell instead of showing a blank item.
        if (TextUtils.isEmpty(value)) {
            deviceHolder.healy_1.setVisibility(View.GONE);
        } else {
            deviceHolder.healy_1.setVisibility(View.VISIBLE);
            // The listener captures appKey, so each cell keeps the value it was bound with, even
            // after later binds.
            appKey = value;
            deviceHolder.healy_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap does nothing unless DateUtil.checkApkExist returns true.
                    if (DateUtil.checkApkExist(context)) {
                        DateUtil.goOtherApp(context, appKey);
                    } else {
                        return;
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        if(General==null){
            return 0;
        }else if(General.getDNS()==null||General.getGeneral()==null||General.getWatch()==null){
            return 2;
        }else {
            return 3;
        }

    }

    public static class DeviceListViewHolder extends BaseViewHolder {
        @BindView(R.id.img_value)
        ImageView img_value;
        @BindView(R.id.healy_value)
        TextView healy_value;
        @BindView(R.id.healy_1)
        RelativeLayout healy_1;

        public DeviceListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


}
