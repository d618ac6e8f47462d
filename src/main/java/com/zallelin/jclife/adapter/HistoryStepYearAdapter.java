/*
 * Shows one row per StepData in a yearly history list, with the date on one button and the
 * formatted step value plus its label on the other. The constructor prepares one NumberFormat, and
 * bindData reuses it for every row. onCreateViewHolder inflates the single row layout, and the
 * holder wires its two buttons through ButterKnife.
 */
package com.zallelin.jclife.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.StepData;

import java.text.NumberFormat;
import java.util.List;

public  class HistoryStepYearAdapter extends  RecyclerViewBaseAdapter  {

	NumberFormat format;
	public HistoryStepYearAdapter(List<StepData> dataList) {
		super(dataList);
	    // Default-locale number format capped at one fraction digit and without grouping
	    // separators, so in an English locale 12345.67 is shown as 12345.7 rather than 12,345.7.
	    format=NumberFormat.getNumberInstance();
		format.setMaximumFractionDigits(1);
		format.setGroupingUsed(false);
	}

	@Override
	protected void bindData(BaseViewHolder viewHolder,  int position) {


		HistoryStepYearViewHolder holder=(HistoryStepYearViewHolder)viewHolder;
	    
		StepData stepModel= (StepData) mDataList.get(position);
		holder.buttonHistoryYear.setText(stepModel.getDate());
		
		 // The step goes through Float.valueOf so the shared format can round it. The label is
		 // appended with no space between, so 1234.56 with a label of "km" is shown as "1234.6km".
		 float fValue=Float.valueOf(stepModel.getStep());
	     String value = format.format(fValue)+stepModel.getShowLabel();

		holder.buttonHistoryYearData.setText(value);
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		 LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		 
	     View view = inflater.inflate(getLayoutId(viewType), parent, false);
	      
	     return new HistoryStepYearViewHolder(view); 
	}

	@Override
	protected int getLayoutId(int viewType) {
		 return R.layout.item_history_year;
	}
	 class HistoryStepYearViewHolder extends BaseViewHolder{


		@BindView(R.id.button_history_year)
		Button buttonHistoryYear;
		@BindView(R.id.button_history_year_data)
		Button buttonHistoryYearData;
		 
		 public HistoryStepYearViewHolder(View view){
			super(view);
			ButterKnife.bind(this,view);
		 }
	}
}
