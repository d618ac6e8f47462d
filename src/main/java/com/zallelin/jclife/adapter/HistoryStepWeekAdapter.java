/*
 * Shows one row per StepData day, with a day label from DateUtil.getShowDay, the step count with a
 * unit word, a goal text and a progress bar. The unit word and the goal text can each be replaced
 * by values from TranslationUtils settings; otherwise they come from string resources. The bar's
 * progress and its drawable both come from the goal value, so the goal must be numeric.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.StepData;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.TranslationUtils;

import java.util.List;

public class HistoryStepWeekAdapter extends RecyclerViewBaseAdapter {

    public HistoryStepWeekAdapter(List<StepData> dataList) {
        super(dataList);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        HistoryStepWeekViewHolder historyStepWeekViewHolder = (HistoryStepWeekViewHolder) holder;
        StepData stepData = (StepData) mDataList.get(position);
        Context context = historyStepWeekViewHolder.itemView.getContext();
        historyStepWeekViewHolder.tvHistoryWeekDate.setText(DateUtil.getShowDay(context,stepData.getDate()));
        String step = stepData.getStep();
        // The unit is the translated setting when one exists, otherwise R.string.Step, and a
        // single space separates it from the step count.
        historyStepWeekViewHolder.tvHistoryWeekStep.setText(step+" "+ TranslationUtils.getInstance().getSettingValue("gui_hw_general_unit_data_step",context.getString(R.string.Step)));
        String homeSleepGoal = TranslationUtils.getInstance().getSettingValue("gui_hw_home_sleep_goal_android");
        String target = String.format(context.getString(R.string.Target_format), stepData.getGoal());
        // A non-empty translated label replaces the Target_format text entirely: a goal of 80 then
        // reads as that label, a space and "80%".
        if (!TextUtils.isEmpty(homeSleepGoal))
            target=homeSleepGoal+" "+stepData.getGoal()+"%";
        historyStepWeekViewHolder.tvHistoryWeekProgress.setText(target);
        // ProgressBar clamps values above its max, so a goal beyond the bar's max shows a full
        // bar.
        historyStepWeekViewHolder.progressBarHistoryWeek.setProgress(Integer.valueOf(stepData.getGoal()));
        // 100 is the switch point: a goal of 100 or more gets history_step_progressbar_goal, and
        // 99 or less gets history_step_progressbar.
        Drawable drawable = context.getResources().getDrawable(Integer.valueOf(stepData.getGoal()) >= 100 ? R.drawable.history_step_progressbar_goal : R.drawable.history_step_progressbar);
        historyStepWeekViewHolder.progressBarHistoryWeek.setProgressDrawable(drawable);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_history_step_bottom;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false) ;
        return new HistoryStepWeekViewHolder(inflate);
    }

    class HistoryStepWeekViewHolder extends BaseViewHolder {
        TextView tvHistoryWeekDate;
        TextView tvHistoryWeekStep;
        ProgressBar progressBarHistoryWeek;
        TextView tvHistoryWeekProgress;

        public HistoryStepWeekViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
