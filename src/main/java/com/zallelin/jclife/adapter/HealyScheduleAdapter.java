/*
 * Shows a seven-day schedule as a vertical list of day rows, each holding its own three-column
 * grid of items. uptadta(Healydayqi) stores the data and refreshes the list. onBindViewHolder
 * labels the row and gives it a highlight style when its date is today. It then builds a new
 * HealyitemAdapter for the nested grid and passes it that day's entry. The entry comes from the
 * list chosen by the user's stored plan type. devices and its general list must be set, with seven
 * entries, before the list draws, because every row reads them by position.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.Healydayqi;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.TranslationUtils;

import java.util.Date;

public class HealyScheduleAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    Context context;
    /**
     * Day data shared by all rows; row n reads index n of whichever list it uses.
     */
    Healydayqi devices;
    /**
     * Holds only the adapter made by the most recent bind; each bind replaces it, so it does not
     * belong to any one row.
     */
    HealyitemAdapter healyitemAdapter;

    public HealyScheduleAdapter(Context context) {
        this.context = context;
    }

    public void uptadta(Healydayqi devices) {
        this.devices = devices;
        notifyDataSetChanged();
    }

    /**
     * Redraws every row from the data already held, without replacing it.
     */
    public void uptadta() {
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_schedule, parent, false);
        return new HealyScheduleAdapter.DeviceListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        HealyScheduleAdapter.DeviceListViewHolder deviceHolder = (HealyScheduleAdapter.DeviceListViewHolder) holder;
        // Read before any null check, so devices and getGeneral() must hold an entry for each of
        // the seven positions.
        Healydayqi.Data data = devices.getGeneral().get(position);
        // The default label fills the format string with a 1-based day number, e.g. position 0
        // gives 1. A day-name array from the translation utility replaces it, and that array then
        // needs seven entries.
        String day = String.format(context.getString(R.string.format_healy_schedule), position + 1);

        String str[] = TranslationUtils.getInstance().getDayTextArray();
        if (str != null) {
            day = str[position];
        }

        deviceHolder.day_vue.setText(day);
        String dateString = data.getDate();
        deviceHolder.day_time.setText(DateUtil.getShowWeekDate(deviceHolder.itemView.getContext(), dateString));


        // A fresh grid and adapter are made on every bind, so a recycled row never shows the
        // previous day's items.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        deviceHolder.day_RecyclerView.setLayoutManager(gridLayoutManager);
        healyitemAdapter = new HealyitemAdapter(context);
        deviceHolder.day_RecyclerView.setAdapter(healyitemAdapter);
        // Today is formatted as yyyy.MM.dd and compared as text, so the data's dates must use the
        // same pattern for today's row to be highlighted.
        String currentT = DateUtil.getFormatTimeString(new Date(System.currentTimeMillis()).getTime(), "yyyy.MM.dd");
        if (currentT.equals(data.getDate())) {
            deviceHolder.day_vue.setTextColor(Color.parseColor("#0038ac"));
            deviceHolder.day_vue.setTextSize(18f);
            deviceHolder.day_vue.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            deviceHolder.day_time.setTextColor(Color.parseColor("#0038ac"));
            deviceHolder.line_view.setBackgroundColor(Color.parseColor("#0038ac"));
            deviceHolder.bottom_view.setBackground(context.getResources().getDrawable(R.drawable.bg_line));
            deviceHolder.bottom_view.setVisibility(View.VISIBLE);
        } else {
            // Resets the text size, typeface and colors that the today branch sets, so a recycled
            // row does not carry the highlight to another date.
            deviceHolder.day_vue.setTextSize(14f);
            deviceHolder.day_vue.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            deviceHolder.day_vue.setTextColor(Color.parseColor("#474A46"));
            deviceHolder.day_time.setTextColor(Color.parseColor("#474A46"));
            deviceHolder.line_view.setBackgroundColor(Color.parseColor("#f4f5f3"));
            // This branch hides bottom_view and the other shows it, so a recycled row takes the
            // state of its own date.
            deviceHolder.bottom_view.setVisibility(View.GONE);
        }
         // The plan type is read from shared preferences under the current user's id followed by
         // "type"; the user lookup must return a user for getUserId() to be called.
         String  type= SharedPreferenceUtils.getSpString(UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getUserId() + "type");
        // A type other than the four cases leaves the nested adapter without data, so its grid has
        // no items. A null type throws, as a switch on a String does.
        switch (type){
            case "Gold":
                if (devices != null) {
                    if(devices.getGeneral()!=null)
                    healyitemAdapter.uptadta(devices.getGeneral().get(position));
                }
                break;
            case "Holistic Health":
                if (devices != null) {
                    if(devices.getHolisticHealth()!=null)
                    healyitemAdapter.uptadta(devices.getHolisticHealth().get(position));
                }
                break;
            case "Holistic Health Plus":
                if (devices != null) {
                    if(devices.getHolisticHealthPlus()!=null)
                    healyitemAdapter.uptadta(devices.getHolisticHealthPlus().get(position));

                }
                break;
            case "Resonance":
                if (devices != null) {
                    if(devices.getResonance()!=null)
                    healyitemAdapter.uptadta(devices.getResonance().get(position));
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Always seven rows, one per day, whatever the size of the data lists.
        return 7;
    }

    public static class DeviceListViewHolder extends BaseViewHolder {
        @BindView(R.id.day_vue)
        TextView day_vue;
        @BindView(R.id.day_time)
        TextView day_time;
        @BindView(R.id.day_RecyclerView)
        RecyclerView day_RecyclerView;
        @BindView(R.id.line_view)
        View line_view;
        @BindView(R.id.bottom_view)
        View bottom_view;

        public DeviceListViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching _ViewBinding class, which writes
            // them directly, so they must not be private.
            ButterKnife.bind(this, itemView);

        }
    }


}
