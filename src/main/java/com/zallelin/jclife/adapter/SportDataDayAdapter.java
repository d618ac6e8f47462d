/*
 * Shows a day's sport figures as tiles, each with a value from datas and a title from mDataList at
 * the same position. Position 1 is the distance tile, whose value and label go through ResolveData
 * instead. Under a FlexboxLayoutManager the first three tiles each take a third of the width and
 * later ones half, so positions 0 to 2 fill one line and 3 and 4 the next.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ResolveData;

import java.util.List;

public class SportDataDayAdapter extends RecyclerViewBaseAdapter<String> {

   /**
    * Five placeholders shown until setDatas; bindData indexes this array by position, so it needs
    * at least as many entries as there are rows.
    */
   String[] datas={"0","0","0","00:00","0"};

    public SportDataDayAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
        Context context = historyViewHolder.itemView.getContext();

        if(position == 1){
            historyViewHolder.tvDataHistoryDay.setText(ResolveData.getShowDistance(datas[position]));
            historyViewHolder.tvTitleHistoryDate.setText(ResolveData.getDistanceLabel(context));
        }else{
            historyViewHolder.tvDataHistoryDay.setText(datas[position]);
            historyViewHolder.tvTitleHistoryDate.setText(mDataList.get(position));
        }
        // The horizontal divider is hidden at 2 and 4, the last tile of each line.
        historyViewHolder.viewHorizontal.setVisibility(position == 4||position == 2 ? View.INVISIBLE : View.VISIBLE);

        RelativeLayout parent = (RelativeLayout) historyViewHolder.tvDataHistoryDay.getParent();
        ViewGroup.LayoutParams params = parent.getLayoutParams();
        // Widths change only when the layout params come from FlexboxLayoutManager; under other
        // layout managers they are left as they are.
        if(params instanceof FlexboxLayoutManager.LayoutParams){
            FlexboxLayoutManager.LayoutParams layoutParams = (FlexboxLayoutManager.LayoutParams) params;
            layoutParams.setFlexBasisPercent(position < 3 ? 0.333f : 1/2f);
        }

    }

    /**
     * Replaces the values array and redraws every tile.
     */
    public void setDatas(String[] data) {
        this.datas = data;
        notifyDataSetChanged();
    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View normalView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new HistoryViewHolder(normalView);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_histroy_data;
    }

    public class HistoryViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_data_history_day)
        TextView tvDataHistoryDay;
        @BindView(R.id.view_Horizontal)
        View viewHorizontal;
        @BindView(R.id.view_Vertical)

        View viewVertical;
        @BindView(R.id.tv_title_history_date)
        TextView tvTitleHistoryDate;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
