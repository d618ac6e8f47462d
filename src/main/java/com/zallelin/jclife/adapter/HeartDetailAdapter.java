/*
 * Shows heart-rate time per range as five rows. Each row has a progress bar for the current
 * period's time and a line comparing it with the previous period. The constructor takes per-range
 * totals for both periods and records the largest current total, which sets one common scale for
 * every bar. getItemViewType returns the content type for every position, so each row is built by
 * bindData. Both range arrays are indexed by row position and need at least five entries.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.SleepDetail;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.TranslationUtils;

import java.text.NumberFormat;
import java.util.List;

public class HeartDetailAdapter extends RecyclerView.Adapter {
    private static final String TAG = "MusicAdapter";
    private static final int VIEWTYPE_Content = 1;
    private static final int VIEWTYPE_Title = 0;
    public static final int DATA_WEEK = 0;
    public static final int DATA_MONTH = 1;
    public static final int DATA_YEAR = 2;
    /**
     * Largest entry of thisWeekRange, and never below 0 because it starts at 0; it sets the
     * maximum of every bar.
     */
    int maxHr;
    List<SleepDetail> sleepDetails;
    private boolean isNoData = true;
    /**
     * Current-period time per range, indexed by row position; it drives both the bar and the time
     * text.
     */
    int[] thisWeekRange;
    /**
     * Previous-period time per range, read only to work out the difference shown under each row.
     */
    int[] lastWeekRange;
    int dataType = DATA_WEEK;

    //构造函数
    public HeartDetailAdapter(int[] thisWeekRange, int[] lastWeekRange, int dataType) {
        // Taking the running max from 0 gives the highest current total; e.g. {3, 40, 12, 0, 5}
        // yields 40, and an empty array leaves 0.
        maxHr = 0;

        this.thisWeekRange = thisWeekRange;
        this.lastWeekRange = lastWeekRange;

        this.dataType = dataType;
        for (int index : thisWeekRange) {
            maxHr = Math.max(index, maxHr);
        }
    }

    //根据不同类型的布局文件生成不同的viewholer
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Content rows get item_heart_content and a ContentViewHolder; any other view type falls
        // back to the sleep-detail layout.
        if (viewType != VIEWTYPE_Content) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sleepdetail, parent, false);
            return new ViewHolder(rootView);
        }else {
            View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_heart_content, parent, false);
            return new ContentViewHolder(contentView);
        }

    }

    //绑定数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only content rows are filled; a row of another type would keep its inflated text.
        if (getItemViewType(position) == VIEWTYPE_Content) {
            bindData(holder, position);
        }

    }

    private void bindData(RecyclerView.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;

        // The progress drawable is looked up by name, e.g. row 2 uses heart_progressbar_2, so each
        // of the five rows needs one. A missing name gives id 0, and getDrawable then throws.
        int progressResId = context.getResources().getIdentifier("heart_progressbar_" + position, "drawable", context.getPackageName());
        Drawable progressDrawable = context.getResources().getDrawable(progressResId);
        // Range names default to the resource array and are replaced by the translation utility's
        // array when it returns one; either must cover every row.
        String[] strRangeName = context.getResources().getStringArray(R.array.heartRange_array);

        String[] str = TranslationUtils.getInstance().getHeartRangeArray(context);
        if (str != null) {
            strRangeName = str;
        }

        contentViewHolder.tvHeartName.setText(strRangeName[position]);
        int thisWeek = thisWeekRange[position];
        // Change from the previous period for this range; e.g. 30 now and 45 before gives -15.
        int disV = thisWeekRange[position] - lastWeekRange[position];

        int color1, color2;
        String heartRangeTime;
        Drawable carDrawableTop;
        // A drop is shown in grey with the down icon and its absolute size, so -15 is shown as the
        // time for 15. Zero or a rise uses the range color and the up icon.
        if (disV < 0) {
            color1 = Color.parseColor("#999999");
            color2 = Color.parseColor("#999999");
            heartRangeTime = String.valueOf(DateUtil.getHeartRangeTime(context, Math.abs(disV)));
            carDrawableTop = context.getResources().getDrawable(R.drawable.heart_dowm_o);
        } else {
            color1 = context.getResources().getColor(R.color.heart_range_color_2);
            color2 = context.getResources().getColor(R.color.heart_range_color_2);
            heartRangeTime = DateUtil.getHeartRangeTime(context, disV);
            carDrawableTop = context.getResources().getDrawable(R.drawable.heart_up_o);
        }

        // setCompoundDrawables draws only a drawable with bounds, so they are set to its minimum
        // size first.
        carDrawableTop.setBounds(0, 0, carDrawableTop.getMinimumWidth(), carDrawableTop.getMinimumHeight());

        contentViewHolder.progressBarHeartRange.setProgressDrawable(progressDrawable);
        // The bar maximum leaves room above the largest total. Under 10 it adds 2 (7 gives 9).
        // Otherwise it multiplies by 1.2 and truncates (40 gives 48). So even the longest bar
        // never fills the whole track.
        contentViewHolder.progressBarHeartRange.setMax(maxHr < 10 ? maxHr + 2 : (int) (maxHr * 1.2f));
        contentViewHolder.progressBarHeartRange.setProgress(thisWeek);
        // Puts the arrow to the left of the difference text.
        contentViewHolder.tvSleepDetialLimit.setCompoundDrawables(carDrawableTop, null, null, null);
        contentViewHolder.tvSleepDetialLimit.setText(heartRangeTime);
        contentViewHolder.tvHeartTime.setText(DateUtil.getHeartRangeTime(context, thisWeek));
    }

    /**
     * Builds a sleep-detail text by position. Position 0 is a fixed label, and 1 to 3 go through
     * DateUtil.getPointSleepTime. Position 4 formats a fraction as a percent, e.g. 0.85 gives 85%,
     * and 5 formats a plain number. Other positions give an empty string.
     */
    private String getContentString(int position, float value, Context context) {
        switch (position) {
            case 0:
                return context.getResources().getString(R.string.Value);
            case 1://sleep
                return DateUtil.getPointSleepTime(context, value);

            case 2://deep
                return DateUtil.getPointSleepTime(context, value);

            case 3://light
                return DateUtil.getPointSleepTime(context, value);

            case 4://sleep affect
                NumberFormat percent = NumberFormat.getPercentInstance();
                percent.setMinimumFractionDigits(0);
                return String.format(context.getString(R.string.format_sleepEfficiency), percent.format(value));

            case 5:
                NumberFormat num = NumberFormat.getNumberInstance();
                num.setMinimumFractionDigits(0);
                return String.format(context.getString(R.string.format_AverageHeartRate), num.format(value));


            default:
                return "";
        }
    }

    /**
     * Stores the list and redraws; the row count stays five whatever the list's size.
     */
    public void setData(List<SleepDetail> sleepDetails1) {
        sleepDetails = sleepDetails1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Fixed at five rows, one per heart-rate range; the name array must also have five
        // entries.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        return VIEWTYPE_Content;
    }


    /**
     * Checks that a value lies in a closed range chosen by position, with both bounds included;
     * e.g. position 2 accepts 60 to 150, so 150 passes and 151 fails. Position 0 and unknown
     * positions always pass.
     */
    private boolean isLimit(int position, float value) {
        switch (position) {
            case 0:
                return true;


            case 1://sleep
                return !(value < 330) && !(value > 540);

            case 2://deep
                return !(value < 60) && !(value > 150);

            case 3://light
                return !(value < 150) && !(value > 288);

            case 4://sleep affect
                return !(value < 0.75f) && !(value > 0.95f);

            case 5:
                return !(value < 55) && !(value > 80);
            default:
                return true;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sleepDetial_title)
        TextView tvSleepDetialTitle;
        @BindView(R.id.tv_sleepDetial_content)
        TextView tvSleepDetialContent;
        @BindView(R.id.tv_sleepDetial_limit)
        TextView tvSleepDetialLimit;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progressBar_heartRange)
        ProgressBar progressBarHeartRange;
        @BindView(R.id.tv_heart_time)
        TextView tvHeartTime;
        @BindView(R.id.tv_heart_name)
        TextView tvHeartName;
        @BindView(R.id.tv_sleepDetial_limit)
        TextView tvSleepDetialLimit;
        /**
         * Loaded from the same array resource that bindData reads as its default range names.
         */
        @BindArray(R.array.heartRange_array)
        String[] heartArray;

        public ContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
