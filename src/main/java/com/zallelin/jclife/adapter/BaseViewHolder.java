/*
 * Base view holder that keeps its item view and returns it from getView, the same view it passes
 * to RecyclerView.ViewHolder.
 */
package com.zallelin.jclife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public View getView() {
        return mView;
    }

    private View mView;

    public BaseViewHolder(View view) {
        super(view);
        mView = view;
    }
}
