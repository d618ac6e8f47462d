/*
 * Shows one tile per workout type name and keeps the selected positions in a list that taps toggle
 * and that the getter and setter expose. A tap adds or removes that tile's position and redraws
 * only that tile. getSelectedList always returns the positions in ascending order, whatever order
 * they were tapped in. setSelectedList replaces the whole selection and redraws every tile.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallelin.jclife.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The workout types the watch offers, one tile per type; a tap adds the type to the selection or
 * takes it out. A type is its position in the list.
 */
public class WorkOutTypeAdapter extends RecyclerViewBaseAdapter<String> {

    /**
     * Holds positions in the order they were tapped, not sorted; getSelectedList does the sorting.
     */
    private final List<Integer> selectedList = new ArrayList<>();

    public WorkOutTypeAdapter(List<String> modeList) {
        super(modeList);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        ((TextView) holder.itemView.findViewById(R.id.bt_exercise_mode)).setText(mDataList.get(position));
        // The check mark is visible only when this position is in the selection. INVISIBLE, rather
        // than GONE, keeps the tile's layout the same whether or not it is checked.
        holder.itemView.findViewById(R.id.iv_selected_workOutType)
                .setVisibility(selectedList.contains(position) ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.valueOf makes this call remove(Object) and not remove(int index). remove
                // returns false when the position is absent, and the position is then added.
                // Example: with the selection [2], a tap on 2 empties it and a tap on 5 gives [2,
                // 5].
                if (!selectedList.remove(Integer.valueOf(position))) {
                    selectedList.add(position);
                }
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(getInflaterView(parent, viewType));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_checkinworkout_type;
    }

    /** The selected types in list order. */
    public List<Integer> getSelectedList() {
        List<Integer> sorted = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            // Scans 0 up to the item count, so the taps 4 then 1 come out as [1, 4]. Positions at
            // or beyond the item count are left out.
            if (selectedList.contains(i)) sorted.add(i);
        }
        return sorted;
    }

    public void setSelectedList(List<Integer> list) {
        // Clears the old selection before copying in the new one, so the result is exactly the
        // given list.
        selectedList.clear();
        selectedList.addAll(list);
        notifyDataSetChanged();
    }
}
