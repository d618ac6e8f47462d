package com.zallelin.jclife.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Position dots under the ECG records pager; the dot of the page shown is marked.
 */
public class EcgShowAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final int size;
    private int checkPosition;

    public EcgShowAdapter(int size) {
        this.size = size;
    }

    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TextView dot = (TextView) holder.getView();
        dot.setText("\u25CF");
        dot.setTextColor(position == checkPosition ? Color.DKGRAY : Color.LTGRAY);
    }

    @Override
    public int getItemCount() {
        return size;
    }
}
