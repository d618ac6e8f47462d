/*
 * Subclasses give a layout id and a bindData step. onBindViewHolder calls bindData, then attaches
 * a click listener that reports the bound position. The row count is the list size, or zero for a
 * null list.
 */
package com.zallelin.jclife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * Base of the app's list adapters: keeps the rows' data, inflates each row from the subclass's
 * layout and hands a tap on a row to the OnItemClickListener with its position.
 */
public abstract class RecyclerViewBaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Read directly by subclasses in bindData.
     */
    protected List<T> mDataList;

    private OnItemClickListener onItemClickListener;

    public RecyclerViewBaseAdapter(List<T> dataList) {
        mDataList = dataList;
    }

    /** For adapters built on one value (a user, an array, a width) that count their own rows. */
    public RecyclerViewBaseAdapter(T data) {
        // A one-element immutable list, so the count is 1 unless the subclass overrides
        // getItemCount.
        mDataList = Collections.singletonList(data);
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract void bindData(BaseViewHolder holder, int position);

    protected View getInflaterView(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so RecyclerView adds the row itself.
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        bindData(holder, position);
        // Only rows bound after a listener is set get a click handler; rows bound earlier keep
        // whatever they had until rebound.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the position captured at bind time, so it may go stale if items move
                    // without a rebind.
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
