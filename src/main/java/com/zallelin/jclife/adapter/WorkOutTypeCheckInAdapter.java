/*
 * Shows a grid of work-out modes where one mode can be picked for each bar. setSelectedList sets
 * the current pick and the bar, and setAllSelectedList supplies the positions already taken.
 * bindData draws each row with its icon and check mark and handles clicks. A click on a free
 * position makes it the selection, saves it under a per-bar preference key and redraws the list,
 * while a click on a taken position only shows a notice.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.TranslationUtils;

import java.util.List;

public class WorkOutTypeCheckInAdapter extends RecyclerViewBaseAdapter<String> {

    /**
     * Position that shows the check mark; -1 means none, so no row matches.
     */
    int selectedPosition = -1;

    /**
     * Index of the bar whose choice is being edited; it forms the suffix of the preference key.
     */
    int barPosition;

    /**
     * Positions that clicks may not select; clicking one shows a notice instead.
     */
    List<Integer> list;

    public WorkOutTypeCheckInAdapter(List<String> modeList) {
        super(modeList);

    }

    @Override
    protected void bindData(BaseViewHolder baseViewHolder, final int position) {
        final Context context = baseViewHolder.itemView.getContext();
        final WorkOutTypeViewHolder workOutTypeViewHolder = (WorkOutTypeViewHolder) baseViewHolder;
        workOutTypeViewHolder.btExerciseMode.setText(mDataList.get(position));
        // drawable names skip index 6
        int idMode = position < 6 ? position : position + 1;
        // For example, position 5 loads mode_5 and position 6 loads mode_7.
        int resId = context.getResources().getIdentifier("mode_" + idMode, "drawable", context.getPackageName());
        Drawable modeDrawable = context.getResources().getDrawable(resId);
        if (modeDrawable != null) {
            modeDrawable.setBounds(0, 0, modeDrawable.getMinimumWidth(), modeDrawable.getMinimumHeight());
            workOutTypeViewHolder.btExerciseMode.setCompoundDrawables(null, modeDrawable, null, null);
        }
        final ViewGroup.LayoutParams layoutParams = ((ConstraintLayout) workOutTypeViewHolder.btExerciseMode.getParent()).getLayoutParams();
        if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams flexLayoutParams = (FlexboxLayoutManager.LayoutParams) layoutParams;
            // A flex basis of a quarter of the line width puts four modes on each flex line.
            flexLayoutParams.setFlexBasisPercent(0.25f);
        }
        workOutTypeViewHolder.ivSelectedWorkOutType.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        ((ConstraintLayout) workOutTypeViewHolder.btExerciseMode.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!list.contains(position)) {
                    selectedPosition = position;
                    // For example, bar 2 with position 3 stores 3 under WorkOutTypeBar_2.
                    SharedPreferenceUtils.setSpInteger("WorkOutTypeBar_" + barPosition, selectedPosition);
                    // Rebinding every row moves the check mark to the new position.
                    notifyDataSetChanged();
                } else {
                    String mode_has_selected = TranslationUtils.getInstance().getSettingValue("gui_hw_workout_type_selected");
                    // The translated text wins; a null or empty value falls back to the bundled
                    // string.
                    if (TextUtils.isEmpty(mode_has_selected)) {
                        mode_has_selected = context.getString(R.string.mode_has_selected);
                    }
                    ScreenUtils.showSetSuccessFul(workOutTypeViewHolder.ivSelectedWorkOutType, mode_has_selected);
                }
            }
        });
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new WorkOutTypeViewHolder(getInflaterView(viewGroup, i));
    }

    public int getSelectedList() {
        return selectedPosition;
    }

    /**
     * Clicks save under the bar given here; before any call it is 0.
     */
    public void setSelectedList(int selectedPosition, int barPosition) {
        this.selectedPosition = selectedPosition;
        this.barPosition = barPosition;
        notifyDataSetChanged();
    }

    public void setAllSelectedList(List<Integer> list) {
        this.list = list;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_checkinworkout_type;
    }

    class WorkOutTypeViewHolder extends BaseViewHolder {

        @BindView(R.id.bt_exercise_mode)
        TextView btExerciseMode;
        @BindView(R.id.iv_selected_workOutType)
        ImageView ivSelectedWorkOutType;

        public WorkOutTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
