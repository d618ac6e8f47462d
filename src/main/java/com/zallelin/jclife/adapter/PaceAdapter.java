/*
 * Each row takes its pace from PaceData, formats it through DateUtil and ResolveData, and draws a
 * bar scaled to max. The text is coloured only when the row's distance is finished and its pace
 * equals min or max exactly. max and min are passed in by the caller and never recomputed from the
 * list.
 */
package com.zallelin.jclife.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.PaceData;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ResolveData;

import java.util.List;

/**
 * A track's pace table: one row a distance unit, its number, a bar as long as its pace against
 * the slowest (max) and the pace; the fastest full unit (min) and the slowest are coloured.
 */
public class PaceAdapter extends RecyclerView.Adapter<PaceAdapter.PaceViewHolder> {
    private final List<PaceData> paceList;
    /**
     * Compared with == against row paces, so they must be the exact float values found in the
     * list.
     */
    private final float max;
    private final float min;

    public PaceAdapter(List<PaceData> paceList, float max, float min) {
        this.paceList = paceList;
        this.max = max;
        this.min = min;
    }

    @Override
    public PaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pace, parent, false));
    }

    @Override
    public void onBindViewHolder(PaceViewHolder holder, int position) {
        PaceData paceData = paceList.get(position);
        float pace = paceData.getPace();
        holder.tvPaceIndex.setText(String.valueOf(position + 1));
        // The pace is truncated to an int before formatting.
        holder.tvPace.setText(ResolveData.getShowPace(holder.itemView.getContext(), DateUtil.getPaceTime((int) pace)));
        // With max 360.7 the bar's maximum is 361, and a pace of 400 is capped to a progress of
        // 360, so no bar overflows.
        holder.progressBarPace.setMax((int) max + 1);
        holder.progressBarPace.setProgress((int) Math.min(pace, max));
        int color = R.color.text_primary;
        // min is tested first, so when min equals max a finished row takes heart_zone_2. A row
        // whose distance is not finished stays text_primary.
        if (paceData.isDistanceFinish() && pace == min) {
            color = R.color.heart_zone_2;
        } else if (paceData.isDistanceFinish() && pace == max) {
            color = R.color.heart_zone_4;
        }
        holder.tvPace.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), color));
    }

    @Override
    public int getItemCount() {
        return paceList.size();
    }

    /**
     * Finds the three views once per holder, so binding does no lookups.
     */
    static class PaceViewHolder extends RecyclerView.ViewHolder {
        TextView tvPaceIndex;
        ProgressBar progressBarPace;
        TextView tvPace;

        PaceViewHolder(View itemView) {
            super(itemView);
            tvPaceIndex = itemView.findViewById(R.id.tv_pace_index);
            progressBarPace = itemView.findViewById(R.id.progressBar_pace);
            tvPace = itemView.findViewById(R.id.tv_pace);
        }
    }
}
