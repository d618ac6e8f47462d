/*
 * Shows history rows that pair a date label from mDataList with the value at the same index in
 * stepData. The two lists are replaced independently through setData and setStepData, and each
 * call rebinds every row. The value list may lag behind or be shorter than the date list.
 */
package com.zallelin.jclife.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallelin.jclife.R;

import java.util.ArrayList;
import java.util.List;

public class BpHistoryShowAdapter extends RecyclerViewBaseAdapter<String> {
    private static final String TAG ="HistoryShowAdapter" ;
    /**
     * Starts empty, so until setStepData is called every row shows only its date.
     */
    List<String> stepData=new ArrayList<>();
    public BpHistoryShowAdapter(List<String> mDataList) {
        super(mDataList);

    }
    @Override
    protected void bindData(BaseViewHolder holder, int position) {

        NormalViewHolder mHolder = (NormalViewHolder) holder;
        mHolder.tvTitleHistoryDate.setText(mDataList.get(position));
        // The value list may be shorter than the date list. Rows past its end, or with an empty
        // value, show no value text.
        mHolder.tvDataHistoryDay.setText("");
        if(position<stepData.size()){
            String  step=stepData.get(position);
            if(!TextUtils.isEmpty(step)){
                mHolder.tvDataHistoryDay.setText(step);
            }

        }

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        NormalViewHolder holder = new NormalViewHolder(rootView);
        return holder;
    }
    /**
     * Replaces the date list and rebinds; stepData is kept and paired by index with the new dates.
     */
    public void setData(List<String> datas){
        this.mDataList=datas;
        notifyDataSetChanged();
    }
    /**
     * Replaces the value list and rebinds; for example, three dates with two values leave the
     * third row's value blank.
     */
    public void setStepData(List<String> stepData){
        this.stepData=stepData;
        notifyDataSetChanged();
    }
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_history_bp_show;
    }



    public class NormalViewHolder extends BaseViewHolder {
        TextView tvDataHistoryDay;
        TextView tvTitleHistoryDate;


        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
