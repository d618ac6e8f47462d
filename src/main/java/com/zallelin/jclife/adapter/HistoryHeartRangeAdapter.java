/*
 * Lists five heart-rate zones, one per row. Each row shows a zone name, a time label made from the
 * zone's value, and a progress bar that measures that value against heartRangeMax plus 10. Zone
 * names come from TranslationUtils when it returns an array; otherwise they come from the
 * heartRange_array resource loaded by the three-argument constructor. Each row's bar drawable is
 * looked up by a name built from its position. The row count is fixed at five, so data must hold
 * at least five values.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.TranslationUtils;

public class HistoryHeartRangeAdapter extends RecyclerViewBaseAdapter {
    private int totalWidth;
    private int[] data;
    private float max;
    String[] heartArray;
    /**
     * This constructor leaves max at 0, so bars get a max of 10, and it leaves heartArray unset,
     * so names can come only from the translation lookup.
     */
    public HistoryHeartRangeAdapter(int[] data) {
        super(data);
        this.data = data;
    }

    public HistoryHeartRangeAdapter(Context context,int[] data,int heartRangeMax) {
        super(data);
        this.max = heartRangeMax;
        this.data = data;
        totalWidth = ScreenUtils.dip2px(context, 180);
        heartArray=context.getResources().getStringArray(R.array.heartRange_array);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        HeartRangeViewHolder heartRangeViewHolder = (HeartRangeViewHolder) holder;
        Context context = heartRangeViewHolder.itemView.getContext();
        // Resolves heart_progressbar_0 through heart_progressbar_4 by position. getIdentifier
        // returns 0 for a missing name, and getDrawable(0) then throws
        // Resources.NotFoundException.
        int id = context.getResources().getIdentifier("heart_progressbar_" + (position), "drawable", context.getPackageName());
        int value = data[position];
        String[] heartRangeArray = TranslationUtils.getInstance().getHeartRangeArray(context);
        if (heartRangeArray!=null){
            // A translated array replaces heartArray and stays in the field for the rows bound
            // after it.
            heartArray=heartRangeArray;
        }
        heartRangeViewHolder.tvHeartName.setText(heartArray[position]);
        heartRangeViewHolder.tvHeartTime.setText(DateUtil.getSportAxieTime(value));
        heartRangeViewHolder.progressBarHeartRange.setProgressDrawable(context.getResources().getDrawable(id));
        // The extra 10 keeps a value equal to heartRangeMax short of a full bar: with
        // heartRangeMax 50 the bar max is 60, so a value of 50 fills 50/60, about 83%.
        heartRangeViewHolder.progressBarHeartRange.setMax((int) (max + 10));
        heartRangeViewHolder.progressBarHeartRange.setProgress(data[position]);
        heartRangeViewHolder.progressBarHeartRange.setProgressDrawable(context.getResources().getDrawable(id));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_heartrange;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getInflaterView(parent, viewType);
        return new HeartRangeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return 5;
    }


    class HeartRangeViewHolder extends BaseViewHolder {
        ConstraintLayout ConstraintLayoutHeartRange;
        ProgressBar progressBarHeartRange;
        TextView tvHeartTime;
        TextView tvHeartName;
        public HeartRangeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
