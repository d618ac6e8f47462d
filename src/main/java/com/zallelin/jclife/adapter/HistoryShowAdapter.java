/*
 * Lays out two to five history cells in a flexbox grid. Each cell has a title from the main data
 * list and a value from a separate stepData list at the same position. The number of titles
 * decides the grid: getPercent sets each cell's share of the row width, and getVisibility hides
 * the viewHorizontal view on the last cell of each row. setData and setStepData swap in new lists
 * by reference and redraw the list, while showBottomView and setDividerColor only store their
 * values.
 */
package com.zallelin.jclife.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclife.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryShowAdapter extends RecyclerViewBaseAdapter<String> {
    private static final String TAG = "HistoryShowAdapter";
    /**
     * Starts empty, so every cell shows a blank value until setStepData is called.
     */
    List<String> stepData=new ArrayList<>();
    boolean showBottomView=true;
    int dividerColor= Color.parseColor("#dfe2dc");
    public HistoryShowAdapter(List<String> dataList) {
        super(dataList);

    }

    /**
     * Stores the flag without calling notifyDataSetChanged, so rows already on screen are not
     * rebound.
     */
    public void showBottomView(boolean showBottomView) {
            this.showBottomView=showBottomView;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
        String s1 = mDataList.get(position);
        normalViewHolder.tvTitleHistoryDate.setText(s1);
        // stepData can be shorter than the titles; the cells beyond it are left blank.
        normalViewHolder.tvDataHistoryDay.setText("");
        if (position<stepData.size()) {
            String s = stepData.get(position);
            // Empty values are skipped too, so an empty entry leaves the cell blank.
            if (!TextUtils.isEmpty(s))
                normalViewHolder.tvDataHistoryDay.setText(s);
        }
        int visibility = getVisibility(position);
        Log.i(TAG, "bindData: "+position+" "+visibility);
        // The cell root is taken to be the parent of the value TextView; the width share only
        // applies when the layout manager is a FlexboxLayoutManager.
        RelativeLayout parent = (RelativeLayout) normalViewHolder.tvDataHistoryDay.getParent();
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
            ((FlexboxLayoutManager.LayoutParams)layoutParams).setFlexBasisPercent(getPercent(position));
        }
        normalViewHolder.viewHorizontal.setVisibility(visibility);
    }

    public void setDividerColor(int dividerColor) {
        // Stores the color without redrawing any row.
        this.dividerColor=dividerColor;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_history_show;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false) ;
        NormalViewHolder normalViewHolder = new NormalViewHolder(inflate);
        return normalViewHolder;
    }

    /**
     * Five titles give a row of three cells (positions 0 to 2, 0.333 each) and then a row of two
     * (positions 3 and 4, 0.5 each). Three titles give one row of thirds. Four or two titles give
     * rows of halves. Any other count gets 0.0f.
     */
    private float getPercent(int position) {
        float newPosition = 0.5f;
        if (mDataList.size()==5) {
            if (position < 3)
                newPosition = 0.333f;
        }else if (mDataList.size()==3) {
            newPosition=0.333f;
        }else if (mDataList.size()!=4&&mDataList.size()!=2) {
            newPosition= 0.0f;
        }
        return newPosition;
    }
    /**
     * Picks the last cell of each row that getPercent produces: positions 2 and 4 for five titles,
     * 1 and 3 for four, 2 for three and 1 for two. INVISIBLE keeps the view's space in the layout,
     * unlike GONE.
     */
    private int getVisibility( int position) {
        int newPosition = View.VISIBLE;
        if (mDataList.size()==5&&(position==2||position==4)  ) {
            newPosition = View.INVISIBLE;
        }else if (mDataList.size()==4&&(position==1||position==3)) {
            newPosition = View.INVISIBLE;
        }else if (mDataList.size()==3&&position==2) {
            newPosition = View.INVISIBLE;
        }else if (mDataList.size()==2&&position==1) {
            newPosition = View.INVISIBLE;
        }
        return newPosition;
    }

    public void setData(List<String> data) {
        // The list is kept as passed, not copied, and getPercent and getVisibility read its size
        // again on every bind.
        this.mDataList=data;
        notifyDataSetChanged();
    }

    public void setStepData(List<String>stepData) {
        this.stepData = stepData;
        notifyDataSetChanged();
    }


    public class NormalViewHolder extends BaseViewHolder {
        TextView tvDataHistoryDay;
        View viewHorizontal;
        View viewVertical;
        TextView tvTitleHistoryDate;
        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
