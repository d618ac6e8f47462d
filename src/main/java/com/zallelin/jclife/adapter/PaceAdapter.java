package com.zallelin.jclife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallelin.jclife.model.PaceData;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ResolveData;

import java.util.List;

/**
 * Pace table of a track: one row a split, its number and pace; the fastest split (min) and the
 * slowest (max) of the full splits are marked.
 */
public class PaceAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final List<PaceData> paceList;
    private final float max;
    private final float min;

    public PaceAdapter(List<PaceData> paceList, float max, float min) {
        this.paceList = paceList;
        this.max = max;
        this.min = min;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        PaceData paceData = paceList.get(position);
        String mark = !paceData.isDistanceFinish() ? "" : paceData.getPace() == min ? " +" : paceData.getPace() == max ? " -" : "";
        ((TextView) holder.getView()).setText((position + 1) + "  "
                + ResolveData.getShowPace(holder.getView().getContext(), DateUtil.getPaceTime((int) paceData.getPace())) + mark);
    }

    @Override
    public int getItemCount() {
        return paceList.size();
    }
}
