/*
 * getItemCount is the size given at construction, and setCheckPosition moves the selection by
 * rebinding every mark.
 */
package com.zallelin.jclife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zallelin.jclife.R;

/**
 * Page indicator under the day's ECG records: one mark per record, the one at checkPosition
 * shown selected.
 */
public class EcgShowAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Fixed at construction, so a different number of records needs a new adapter.
     */
    private int size;
    private int checkPosition = 0;

    public EcgShowAdapter(int size) {
        this.size = size;
    }

    /**
     * Rebinding all marks clears the previous selection as well. A position outside 0 to size-1
     * leaves no mark selected.
     */
    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_userinfo_show, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ImageView ivShow = holder.getView().findViewById(R.id.iv_ecgadapter_show);
        // The selected and normal marks differ only in their drawable.
        ivShow.setImageResource(position == checkPosition ? R.drawable.item_userinfo_show_selected : R.drawable.item_userinfo_show);
    }

    @Override
    public int getItemCount() {
        return size;
    }
}
