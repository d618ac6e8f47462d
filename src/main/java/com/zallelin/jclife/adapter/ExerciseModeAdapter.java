/*
 * Binds each mode name to a tile that looks up its icon by the row position. Under a
 * FlexboxLayoutManager each tile takes a quarter of the line, and taps reach the base class's
 * position listener.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclife.R;

import java.util.List;

/**
 * The exercise tab's grid of workout modes, four a row, each with its mode_<position> icon; a
 * tile's position is the exercise mode its tap starts.
 */
public class ExerciseModeAdapter extends RecyclerViewBaseAdapter<String> {

    public ExerciseModeAdapter(List<String> modeNames) {
        super(modeNames);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        TextView btExerciseMode = holder.itemView.findViewById(R.id.bt_exercise_mode);
        btExerciseMode.setText(mDataList.get(position));
        // Position 3 looks up a drawable named mode_3. If none exists, getIdentifier returns 0,
        // and 0 in the call below means no top icon.
        int resId = context.getResources().getIdentifier("mode_" + position, "drawable", context.getPackageName());
        // The icon sits above the label, at its own intrinsic size.
        btExerciseMode.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // A basis of 0.25 gives each tile a quarter of the line width, so four fit a row. Other
        // layout managers keep the tile's own size.
        if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
            ((FlexboxLayoutManager.LayoutParams) layoutParams).setFlexBasisPercent(0.25f);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout comes from getLayoutId through the base class's inflater.
        return new BaseViewHolder(getInflaterView(parent, viewType));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_exercise_mode;
    }
}
