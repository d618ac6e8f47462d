package com.zallelin.jclife.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The exercise tab's list of workout modes; a row's position is the mode the tap starts.
 */
public class ExerciseModeAdapter extends RecyclerViewBaseAdapter<String> {

    public ExerciseModeAdapter(List<String> modeNames) {
        super(modeNames);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setPadding(32, 32, 32, 32);
        return new BaseViewHolder(textView);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        ((TextView) holder.getView()).setText(mDataList.get(position));
    }
}
