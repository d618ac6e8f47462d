/*
 * Shows one week as seven cells in a flexbox row. Each cell has a weekday label from the
 * week_chart string array and a date string from the data list. setData replaces the dates and
 * setSelected marks one cell, and both redraw the whole list. The selected cell is drawn in
 * bt_color and the others in white. The item count is fixed at seven, so the date list and
 * week_chart must each hold at least seven entries.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclife.R;

import java.util.Arrays;
import java.util.List;

public class HistoryDateAdapter extends RecyclerViewBaseAdapter<String> {
    private static final String TAG = "HistoryDateAdapter";
    /**
     * Defaults to 0, so the first cell is highlighted until setSelected is called.
     */
    int selectedPosition;
    public HistoryDateAdapter(List dataList) {
        super(dataList);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        DateViewHolder dateViewHolder = (DateViewHolder) holder;
        LinearLayout parent = (LinearLayout) dateViewHolder.tvHistoryWeek.getParent();
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
            ((FlexboxLayoutManager.LayoutParams)layoutParams).setFlexBasisPercent(1/7f);
        }
        Context context = holder.itemView.getContext();
        String[] strings = context.getResources().getStringArray(R.array.week_chart);
        dateViewHolder.tvHistoryWeek.setText(strings[position]);
        // substring(3) drops the first three characters of each date string; an entry shorter than
        // three characters throws StringIndexOutOfBoundsException.
        dateViewHolder.tvHistoryDate.setText(mDataList.get(position).substring(3));
        dateViewHolder.tvHistoryDate.setTextColor(
                position==selectedPosition?context.getResources().getColor(R.color.bt_color):-1);
        dateViewHolder.tvHistoryWeek.setTextColor(position==selectedPosition?context.getResources().getColor(R.color.bt_color):-1);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_history_date;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false) ;
        return new DateViewHolder(inflate);
    }

    public void setSelected(int position) {
        this.selectedPosition= position;
        notifyDataSetChanged();
    }

    public void setData(String[] selDates) {
        // Arrays.asList wraps selDates without copying it, so later writes to that array appear on
        // the next bind.
        this.mDataList = Arrays.asList(selDates);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return 7;
    }

    public class DateViewHolder extends BaseViewHolder {
        TextView tvHistoryDate;
        TextView tvHistoryWeek;
        public DateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
