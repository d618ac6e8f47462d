/*
 * Shows a fixed grid of yoga pose images with one of them highlighted. setSelected stores the
 * highlighted position and redraws. bindData picks each image by name from that position and
 * reports clicks on other items to the registered listener. A click by itself leaves the highlight
 * unchanged.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;

public class YogaAdapter extends RecyclerViewBaseAdapter {

    private static final String TAG = "YogaAdapter";
    private int selectedPosition = -1;
    ItemClickListener itemClickListener;
    int mRecyclerViewWidth;

    public YogaAdapter(int mRecyclerViewWidth) {
        super(Integer.valueOf(mRecyclerViewWidth));
        this.mRecyclerViewWidth = mRecyclerViewWidth;
    }

    @Override
    protected void bindData(BaseViewHolder baseViewHolder, final int position) {
        Log.i(TAG, "bindData: " + position);
        YogaViewHolder yogaViewHolder = (YogaViewHolder) baseViewHolder;
        Context context = baseViewHolder.itemView.getContext();
        // For example, position 3 loads yoga_3_selected while it is selected and yoga_3 otherwise.
        String resName = position == selectedPosition ? "yoga_" + position + "_selected" : "yoga_" + position;
        int resId = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
        yogaViewHolder.ivYoga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on the highlighted item, or clicks with no listener set, do nothing.
                if (itemClickListener != null && selectedPosition != position) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        yogaViewHolder.ivYoga.setImageResource(resId);

    }

    public void setSelected(int selectedPosition) {
        // Skipping an unchanged value avoids redrawing every item.
        if (this.selectedPosition == selectedPosition) {
            return;
        }
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new YogaViewHolder(getInflaterView(viewGroup, i));
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return 16;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_yoga;
    }

    class YogaViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_yoga)
        ImageView ivYoga;

        public YogaViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
