/*
 * Shows a list of sleep periods, one row per SleepForData, with the fall-asleep and wake-up times
 * formatted through DateUtil. Taps on a row's edit button are reported to a registered listener
 * along with that row's position. getView inflates a row and its ViewHolder once, keeps the holder
 * as the row's tag and reuses it for recycled rows. renderData then fills the holder for the
 * current position.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.SleepForData;
import com.zallelin.jclife.utils.DateUtil;

import java.util.List;

public class SleepBlockAdapter extends ArrayAdapter<SleepForData>{

	SleepBlockListViewOnclickListener onClickListener;
	public interface SleepBlockListViewOnclickListener{
		void onClick(int position);
	}
	public void setOnClickListener(SleepBlockListViewOnclickListener onClickListener) {
		this.onClickListener = onClickListener;
	}
	
	public SleepBlockAdapter(Context context,int resource) {
		super(context, resource);
	}
	
	public SleepBlockAdapter(Context context,int resource,int textViewResourceId) {
		super(context, resource, textViewResourceId);
	}

	public SleepBlockAdapter(Context context, int resource,List<SleepForData> objects) {
		super(context, resource, objects);
	}

	/**
	 * 1.创建加载布局文件
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A new row gets its holder built here. The holder's constructor stores itself as the view
		// tag, which the reuse branch below reads back.
		if(convertView == null){
			View  view = LayoutInflater.from(getContext()).inflate(R.layout.lv_sleep_block_item, parent,false);
			ViewHolder holder = new ViewHolder(view);
			renderData(holder, position);
			return view;
		}else{
			ViewHolder holder = (ViewHolder) convertView.getTag();
			renderData(holder, position);
			return convertView;
		}
	}
	
	/**
	 * 2.把数据设置给组件，界面上进行显示
	 */
	private void renderData(ViewHolder holder,int position){
		
		SleepForData sleepBlock = super.getItem(position);
		String sleepFall = sleepBlock.getBeginTime();
		String wokeUp = sleepBlock.getEndTime();
		
		//显示数据
		String[] sleepFalls = sleepFall.split(":");
		// Begin and end times are expected as "hour:minute"; for "23:05" the parts parse to 23 and
		// 5. A value without a colon, or with non-numeric parts, throws.
		holder.tv_sleep_fallSleep.setText(DateUtil.getFormatTimeDisplay(getContext(), Integer.parseInt(sleepFalls[0]), Integer.parseInt(sleepFalls[1])).toUpperCase());
		String[] wokeUps = wokeUp.split(":");
		holder.tv_sleep_wakeUp.setText(DateUtil.getFormatTimeDisplay(getContext(), Integer.parseInt(wokeUps[0]), Integer.parseInt(wokeUps[1])).toUpperCase());
		//position保存
		holder.ib_edit.setTag(position);	
	}
	class ViewHolder{
		TextView tv_sleep_fallSleep;
		TextView tv_sleep_wakeUp;
		ImageButton ib_edit;

		public ViewHolder(View view){
			tv_sleep_fallSleep = 	(TextView)view.findViewById(R.id.lv_sleep_tv_fallSleep);
			tv_sleep_wakeUp = 	(TextView)view.findViewById(R.id.lv_sleep_tv_wokeUp);
			ib_edit = 	(ImageButton)view.findViewById(R.id.lv_sleep_ib_edit);
			// The listener is attached once per holder, so it reads the position from the button's
			// tag, which renderData overwrites on every bind. The listener field is checked at
			// click time, so it can be set after the rows exist.
			ib_edit.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(onClickListener != null)
						onClickListener.onClick((Integer) v.getTag());
					
				}
			});
			//打包
			view.setTag(this);
		}
	}
}
