/*
 * Shows blood pressure ranges with one row per consecutive pair of BpValue entries: the even index
 * holds the maximum and the odd index the minimum. Each row shows a date, the text "min～max" and a
 * fixed tip string. The date is printed raw in year mode and formatted through DateUtil.getShowDay
 * otherwise.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.DateUtil;

import java.text.NumberFormat;
import java.util.List;

import lecho.lib.hellocharts.model.BpValue;

public class BpWeekAdapter extends RecyclerViewBaseAdapter<BpValue> {
    /**
     * Mode values for setDataType; only BPYEAR changes how the date is shown.
     */
    public final static int dataType_BPnormal =0;
    public final static int dataType_BPYEAR =1;
    int dataType=dataType_BPnormal;
    NumberFormat format;
    public BpWeekAdapter(List<BpValue> mDataList) {
        super(mDataList);
        format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(1);

    }
    /**
     * Only stores the mode; rows already on screen keep their date format until the next rebind.
     */
    public void setDataType(int type){
        dataType=type;
    }


    @Override
    protected void bindData(BaseViewHolder holder, int position) {

        BpWeekAdapter.HistoryBpYearViewHolder mHolder = (BpWeekAdapter.HistoryBpYearViewHolder) holder;
        String BpValue;
            // Row n reads entries 2n and 2n+1; for example, row 1 uses indexes 2 and 3.
            BpValue maxHRVdata = mDataList.get(position * 2);
            BpValue minHRVdata = mDataList.get(position * 2 + 1);
            // For example, a minimum showing "80" and a maximum showing "120" give "80～120".
            BpValue = minHRVdata.getShowValue() + "～" + maxHRVdata.getShowValue();

        Context context = mHolder.itemView.getContext();
        mHolder.tvHrvdataDate.setText(dataType==dataType_BPYEAR? maxHRVdata.getDate() :DateUtil.getShowDay(context, maxHRVdata.getDate()));
        mHolder.tvHrvValue.setText(BpValue);
        mHolder.tvHrvLevel.setText(R.string.bp_tips);


    }
    @Override
    public int getItemCount() {
        // Integer division halves the count, so a list of 5 gives 2 rows and the unpaired last
        // entry is never shown.
        return mDataList.size() / 2;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        BpWeekAdapter.HistoryBpYearViewHolder holder = new BpWeekAdapter.HistoryBpYearViewHolder(rootView);
        return holder;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_hrvdata_year;
    }

    class HistoryBpYearViewHolder extends BaseViewHolder {
        TextView tvHrvdataDate;
        TextView tvHrvValue;
        TextView tvHrvLevel;

        public HistoryBpYearViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
