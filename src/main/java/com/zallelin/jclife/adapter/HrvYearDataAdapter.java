/*
 * Lists HealthShowData summaries, one row per entry, each showing its time text, a min-max range
 * and a content text. Rows are inflated from one year layout. bindData shows the values from the
 * data objects as they are, with no formatting or level lookup.
 */
package com.zallelin.jclife.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.HealthShowData;

import java.util.List;

public class HrvYearDataAdapter extends RecyclerViewBaseAdapter {
    int dataType;

    public HrvYearDataAdapter(List<HealthShowData> list, int dataType) {
        super(list);
        this.dataType = dataType;
    }

    public HrvYearDataAdapter(List<HealthShowData> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View view = layoutInflater.inflate(getLayoutId(viewType), parent, false);
        return new HrvViewHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder aviewHolder, int position) {
        HealthShowData healthData = (HealthShowData) mDataList.get(position);
        HrvViewHolder viewHolder = (HrvViewHolder) aviewHolder;
        String time = healthData.getTime();
        // The range is joined with a plain hyphen, so a minimum of 35 and a maximum of 62 show as
        // "35-62".
        String value = healthData.getMinValue() + "-" + healthData.getMaxValue();
        viewHolder.tvHrvdataDate.setText(time);
        // The level column shows the entry's own content text.
        viewHolder.tvHrvLevel.setText(healthData.getContent());
        viewHolder.tvHrvValue.setText(value);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_hrvdata_year;
    }

    public class HrvViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_hrvdata_date)
        TextView tvHrvdataDate;

        @BindView(R.id.tv_hrv_value)
        TextView tvHrvValue;

        @BindView(R.id.tv_hrv_level)
        TextView tvHrvLevel;

        /**
         * These are filled from string array resources by the view binding that ButterKnife.bind
         * runs in the constructor below.
         */
        String[] arrayHrvString;
        String[] arrayBp;
        String[] arrayStressString;

        public HrvViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
