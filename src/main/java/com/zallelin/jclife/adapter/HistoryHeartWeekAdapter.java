/*
 * Fills a list of item_history_year rows from StepData objects. One button shows the entry's date
 * and the other shows its step value followed by its label. Rows are created in onCreateViewHolder
 * and filled by bindData at the same position, so mDataList must hold StepData entries or the cast
 * fails.
 */
package com.zallelin.jclife.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.StepData;

import java.util.List;

public class HistoryHeartWeekAdapter extends RecyclerViewBaseAdapter {
    public HistoryHeartWeekAdapter(List<StepData> dataList) {
        super(dataList);
    }
    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        HistoryStepYearViewHolder historyStepYearViewHolder = (HistoryStepYearViewHolder) holder;
        StepData stepData = (StepData) mDataList.get(position);
        historyStepYearViewHolder.buttonHistoryYear.setText( stepData.getDate());
       // The step string and the label are joined with no separator, so any spacing between them
       // has to come from the label itself.
       historyStepYearViewHolder.buttonHistoryYearData.setText(stepData.getStep()+stepData.getShowLabel());
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_history_year;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView add the row itself, while the
        // parent still supplies the layout params.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false) ;
        return new HistoryStepYearViewHolder(inflate);
    }
    class HistoryStepYearViewHolder extends  BaseViewHolder{

        Button buttonHistoryYear;
        Button buttonHistoryYearData;
        public HistoryStepYearViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
