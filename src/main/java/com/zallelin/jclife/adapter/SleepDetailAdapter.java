/*
 * Lists sleep statistics in a RecyclerView, one SleepDetail per row, where the row position
 * decides how the content value is formatted and which normal range it is checked against.
 * Position 0 is a header showing a fixed string, positions 1 to 3 are sleep times, 4 is efficiency
 * as a percentage and 5 is average heart rate. Content text takes one colour when there is no data
 * or the value is in range, and a second colour otherwise. The no-data state comes from the value
 * at position 1.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.SleepDetail;
import com.zallelin.jclife.utils.DateUtil;

import java.text.NumberFormat;
import java.util.List;

public class SleepDetailAdapter extends RecyclerView.Adapter {

    private static final String TAG = "MusicAdapter";
    /**
     * Starts true and is only updated when position 1 is bound, so rows bound before it use the
     * earlier result.
     */
    private boolean isNoData = true;

    public SleepDetailAdapter(List<SleepDetail> sleepDetails) {
        this.sleepDetails = sleepDetails;
    }

    List<SleepDetail> sleepDetails;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sleepdetail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        SleepDetail en = sleepDetails.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        if (position == 1) {
            isNoData = en.getContent() == 0.0f;
        }
        viewHolder.tvSleepDetialContent.setText(getContentString(position, en.getContent(),holder.itemView.getContext()));
        viewHolder.tvSleepDetialTitle.setText(en.getTitle());
        viewHolder.tvSleepDetialLimit.setText(en.getLimit());
        // When position 1 had a value of 0, every row gets the first colour, even if its own value
        // is outside its range.
        if (isNoData||isLimit(position, en.getContent())) {
            viewHolder.tvSleepDetialContent.setTextColor(Color.parseColor("#415daa"));
        }else{
            viewHolder.tvSleepDetialContent.setTextColor(Color.parseColor("#fdbb30"));
        }
    }

    // true when the value lies within the normal range for this row
    private boolean isLimit(int position, float value) {
        // Bounds are inclusive, and position 0 or any position above 5 has no range, so it counts
        // as normal. For example, an efficiency of 0.82 at position 4 passes and 0.6 does not.
        switch (position){
            case 1:
                if (value < 330d||value > 540f) {
                    return false;
                }
                break;
            case 2:
                if (value < 60f||value > 150d) {
                    return false;
                }
                break;
            case 3:
                if (value < 150d||value > 288d) {
                    return false;
                }
                break;
            case 4:
                if (value < 0.75f||value > 0.95f) {
                    return false;
                }
                break;
            case 5:
                if (value < 55f||value > 80f) {
                    return false;
                }
                break;
         }
         return true;
    }

    private String getContentString(int position, float content, Context context) {
        String value = "";

        switch (position){
            case 0:
                return context.getResources().getString(R.string.Value);
            case 1:
                value = DateUtil.getPointSleepTime(context,content);
                break;
            case 2:
                value = DateUtil.getPointSleepTime(context,content);
                break;
            case 3:
                value = DateUtil.getPointSleepTime(context,content);
                break;
            case 4:
                // The percent format multiplies by 100, so an efficiency of 0.82 shows as 82% in
                // an English locale before it is put into the format string.
                NumberFormat percentFormat = NumberFormat.getPercentInstance();
                percentFormat.setMinimumFractionDigits( 0 );
                value = String.format(context.getString(R.string.format_sleepEfficiency),percentFormat.format(content));
                break;
            case 5:
                // An average heart rate of 64.0 prints as 64 and 64.5 prints as 64.5, since no
                // fraction digits are forced.
                NumberFormat nf = NumberFormat.getNumberInstance();
                nf.setMinimumFractionDigits( 0 );
                value = String.format(context.getString(R.string.format_AverageHeartRate), nf.format(content));
                break;
        }
        return value;
    }

    public void setData(List<SleepDetail> sleepDetails) {
        this.sleepDetails = sleepDetails;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return sleepDetails.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSleepDetialTitle;
        TextView tvSleepDetialContent;
        TextView tvSleepDetialLimit;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
