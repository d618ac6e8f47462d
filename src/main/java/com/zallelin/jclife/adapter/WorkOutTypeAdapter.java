package com.zallelin.jclife.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclife.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The workout types the watch offers, four tiles a row: a tap adds the type to the selection or
 * takes it out; the selection (positions in mode_workOutType, the watch's type numbers) is what
 * WorkOutTypeActivity reads from and sends to the watch.
 */
public class WorkOutTypeAdapter extends RecyclerViewBaseAdapter<String> {

    private List<Integer> selectedList = new ArrayList<>();

    public WorkOutTypeAdapter(List<String> modeList) {
        super(modeList);
    }

    @Override
    protected void bindData(BaseViewHolder baseViewHolder, final int position) {
        Context context = baseViewHolder.itemView.getContext();
        WorkOutTypeViewHolder holder = (WorkOutTypeViewHolder) baseViewHolder;
        holder.btExerciseMode.setText(mDataList.get(position));
        // drawable names skip index 6 (breath, which is no watch type)
        int idMode = position < 6 ? position : position + 1;
        Drawable modeDrawable = context.getResources().getDrawable(context.getResources().getIdentifier("mode_" + idMode, "drawable", context.getPackageName()));
        modeDrawable.setBounds(0, 0, modeDrawable.getMinimumWidth(), modeDrawable.getMinimumHeight());
        holder.btExerciseMode.setCompoundDrawables(null, modeDrawable, null, null);
        ConstraintLayout tile = (ConstraintLayout) holder.btExerciseMode.getParent();
        if (tile.getLayoutParams() instanceof FlexboxLayoutManager.LayoutParams) {
            ((FlexboxLayoutManager.LayoutParams) tile.getLayoutParams()).setFlexBasisPercent(0.25f);
        }
        holder.ivSelectedWorkOutType.setVisibility(selectedList.contains(position) ? View.VISIBLE : View.INVISIBLE);
        tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selectedList.remove(Integer.valueOf(position))) {
                    selectedList.add(position);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new WorkOutTypeViewHolder(getInflaterView(viewGroup, i));
    }

    public List<Integer> getSelectedList() {
        return selectedList;
    }

    public void setSelectedList(List<Integer> selectedList) {
        this.selectedList = selectedList;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_checkinworkout_type;
    }

    class WorkOutTypeViewHolder extends BaseViewHolder {
        TextView btExerciseMode;
        ImageView ivSelectedWorkOutType;

        public WorkOutTypeViewHolder(View itemView) {
            super(itemView);
            btExerciseMode = itemView.findViewById(R.id.bt_exercise_mode);
            ivSelectedWorkOutType = itemView.findViewById(R.id.iv_selected_workOutType);
        }
    }
}
