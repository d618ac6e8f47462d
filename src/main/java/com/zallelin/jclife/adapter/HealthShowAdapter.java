/*
 * Shows one row per title string in mDataList. Each row pairs the title with the value at the same
 * index in a separate step list. setData and setStepData replace either list and redraw
 * everything. All rows share one layout, and the row at position 2 hides its horizontal line.
 */
package com.zallelin.jclife.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;

import java.util.ArrayList;
import java.util.List;

public class HealthShowAdapter extends RecyclerViewBaseAdapter<String> {
    /**
     * Matched to mDataList by index only. It may be shorter than the titles, and the extra rows
     * then stay blank.
     */
    List<String> stepData=new ArrayList<>();
    boolean showBottomView=true;
    public HealthShowAdapter(List<String> mDataList) {
        super(mDataList);
    }

    public void showBottomView(boolean show){
          showBottomView=show;
    }
    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
        // The row count comes from the base adapter's list. setData replaces that list, and
        // setStepData only changes the values.
        normalViewHolder.tvTitleHistoryDate.setText(mDataList.get(position));

        // The step list may be shorter than the titles; extra rows show no value text.
        normalViewHolder.tvDataHistoryDay.setText("");
        if(position<stepData.size()){
            String text=stepData.get(position);
            // Empty values are skipped, so the cell stays blank.
            if(!TextUtils.isEmpty(text)){
                normalViewHolder.tvDataHistoryDay.setText(text);
            }
        }
        // Only the horizontal line changes. The vertical line keeps whatever visibility the layout
        // gives it.
        int visibility=getVisibility(position);
        normalViewHolder.viewHorizontal.setVisibility(visibility);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v=LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType),parent,false);
        return new NormalViewHolder(v);
    }


    /**
     * Replaces the list reference itself, so later changes to the caller's list show up on the
     * next redraw.
     */
    public void setData(List<String> data){
        this.mDataList=data;
        notifyDataSetChanged();
    }

    public void setStepData(List<String> data){
        stepData=data;
        notifyDataSetChanged();
    }
    private int getVisibility(int position) {
        // Position 2 keeps its space but shows no horizontal line, since INVISIBLE does not
        // collapse the view the way GONE would.
        if (position == 2) {
            return View.INVISIBLE;
        } else return View.VISIBLE;
    }

    @Override
    protected int getLayoutId(int viewType) {
      return   R.layout.item_history_show;
    }



    public class NormalViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_data_history_day)
        TextView tvDataHistoryDay;
        @BindView(R.id.view_Horizontal)
        View viewHorizontal;
        @BindView(R.id.view_Vertical)
        View viewVertical;
        @BindView(R.id.tv_title_history_date)
        TextView tvTitleHistoryDate;
        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
