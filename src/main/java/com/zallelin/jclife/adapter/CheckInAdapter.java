/*
 * Always shows four workout bar rows. Each row gets a background chosen by position, a label with
 * its 1-based number, a text color from the bar_colors array, and an icon for the workout type
 * stored under "WorkOutTypeBar_<position>". The label uses the translated setting
 * "gui_hw_workout_bar" when present and the work_out_bar_format string otherwise. The checked list
 * given to the constructor is only handed back by getCheckedList and never affects binding.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.TranslationUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckInAdapter extends RecyclerViewBaseAdapter<String> {
    /**
     * Kept for callers of getCheckedList; bindData never reads it.
     */
    List<Integer> checkedList= new ArrayList<>();

    public CheckInAdapter(List<String> mDataList) {
        super(mDataList);

    }

    public CheckInAdapter(List<String> mDataList,List<Integer> checkedList) {
        super(mDataList);
        this.checkedList=checkedList;
    }


    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        ClockModeViewHolder mHolder = (ClockModeViewHolder) holder;
        Context context = mHolder.itemView.getContext();

        setImageResource(mHolder, position);

        String string= TranslationUtils.getInstance().getSettingValue("gui_hw_workout_bar");
        if(TextUtils.isEmpty(string)){
            // The number shown is 1-based, so position 0 is labelled as bar 1.
            mHolder.btClockModeName.setText(String.format(context.getString(R.string.work_out_bar_format),position+1));
        }else{
            mHolder.btClockModeName.setText(string+" "+(position+1));
        }

        // Indexing by position needs at least four colors in bar_colors, one per row.
        mHolder.btClockModeName.setTextColor(mHolder.colors[position]);

        // The -1 default marks a bar with no stored type; its icon is then not set here.
        int type=SharedPreferenceUtils.getInteger("WorkOutTypeBar_"+position,-1);
        if(type!=-1){
            setDrawable(mHolder,type);
        }

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View rootView = getInflaterView(parent, viewType);
        ClockModeViewHolder holder = new ClockModeViewHolder(rootView);
        return holder;
    }


    private void setDrawable(ClockModeViewHolder mHolder,int mode) {
        Context context = mHolder.itemView.getContext();
        // drawable names skip "mode_6", so modes from 6 on are shifted by one
        if(mode>=6){
            mode+=1;
        }
        // For example, mode 5 looks up "mode_5" and mode 6 looks up "mode_7". getIdentifier
        // returns 0 when no drawable has that name.
        int resId=context.getResources().getIdentifier("mode_"+mode,"drawable",context.getPackageName());
        mHolder.btWorkOutType.setImageResource(resId);

    }

    /**
     * Positions 0 to 3 map to bg_bar1 through bg_bar4; any other position leaves resid at 0.
     */
    private void setImageResource(ClockModeViewHolder mHolder, int position) {
        int resid=0;

        switch (position) {
            case 0:
                resid = R.drawable.bg_bar1;
                break;
            case 1:
                resid = R.drawable.bg_bar2;
                break;
            case 2:
                resid = R.drawable.bg_bar3;
                break;
            case 3:
                resid = R.drawable.bg_bar4;
                break;
        }

        mHolder.ivClockMode.setImageResource(resid);

    }


    public List<Integer> getCheckedList(){
        return checkedList;

    }

    @Override
    public int getItemCount() {
        // The count is fixed at four, regardless of mDataList, to match the four backgrounds and
        // the four per-bar preferences.
        return 4;
    }


    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_clock_mode;
    }


    public class ClockModeViewHolder extends BaseViewHolder {
        ImageView ivClockMode;
        Button btClockModeName;
        ImageView btWorkOutType;
        int[] colors;
        public ClockModeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


}
