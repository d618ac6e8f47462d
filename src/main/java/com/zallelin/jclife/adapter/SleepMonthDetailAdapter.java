/*
 * Fills rows of sleep averages, each pairing a description from mDataList with an optional
 * formatted time from stepData at the same index and an icon chosen by row index. setData and
 * setStepData replace either list and redraw every row, so the two can arrive in either order. All
 * rows share one holder type and one layout; only the dividers and the icon differ by position.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.TypeFaceUtils;

import java.util.ArrayList;
import java.util.List;

public class SleepMonthDetailAdapter extends RecyclerViewBaseAdapter<String> {
  /**
   * Values matched to mDataList by index; an empty list until setStepData is called, so rows show
   * no time before then.
   */
  List<String> stepData =  new ArrayList<>();

  public SleepMonthDetailAdapter(List<String> datas) {
    super(datas);
  }

  @Override
  protected void bindData(BaseViewHolder view, int position) {
    NormalViewHolder viewHolderNormal = (NormalViewHolder) view;

    viewHolderNormal.tvSleepDescription.setText(mDataList.get(position));
    Context context = viewHolderNormal.itemView.getContext();
    // stepData may be shorter than mDataList, so the time text is cleared first and rows without a
    // matching value show none.
    viewHolderNormal.tvSleepTime.setText("");
    if(position<stepData.size()){
      String value =stepData.get(position);
      if(!TextUtils.isEmpty(value)){
        // The value is styled at size 14 in the colour parsed from the hex string before it is
        // shown.
        SpannableStringBuilder builder = TypeFaceUtils.getSleepItemSpannable(value, context, 14, Color.parseColor("#717570"));
        viewHolderNormal.tvSleepTime.setText(builder);
      }
    }
    viewHolderNormal.viewHorizontal.setVisibility(getVisibility(position));
    // The vertical divider shows only for positions 0 and 1; from position 2 on it is hidden.
    viewHolderNormal.viewVertical.setVisibility(position>1?View.INVISIBLE:View.VISIBLE);
    Drawable drawable = getTextColor(position,context);
    //添加颜色选项，区分DeepSleep和LightSleep
    viewHolderNormal.tvSleepTime.setCompoundDrawables(drawable, null, null, null);
  }

  /**
   * Returns the row's icon drawable rather than a colour: positions 0 to 3 map to the total-time,
   * awake, light and deep icons.
   */
  private Drawable getTextColor(int position, Context context) {
    Drawable drawable;
    int drawDrableId=0;
    switch (position) {

      case 0:
        drawDrableId =R.drawable.sleep_avg_totaltime;
        break;
      case 1:
        drawDrableId = R.drawable.sleep_avg_awake;
        break;
      case 2:
        drawDrableId = R.drawable.sleep_avg_light;
        break;
      case 3:
        drawDrableId =R.drawable.sleep_avg_deep;
        break;
    }

    drawable = context.getResources().getDrawable(drawDrableId);
    // Bounds must be set because setCompoundDrawables draws a drawable at its own bounds; here
    // they are its minimum size.
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

    return drawable;
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder = null;
    switch (viewType){
      default:
        View normalView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        viewHolder = new NormalViewHolder(normalView);
        break;
    }

    return (BaseViewHolder) viewHolder;
  }

  @Override
  protected int getLayoutId(int viewType) {
    return R.layout.item_sleep_avg;
  }


  /**
   * Even positions keep the horizontal divider and odd ones hide it, e.g. position 2 is visible
   * and position 3 invisible.
   */
  private int getVisibility(int position){
    if (position % 2 == 0){
      return View.VISIBLE;
    }else{
      return View.INVISIBLE;
    }
  }
  public class NormalViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_sleepTime)
     TextView tvSleepTime;
    @BindView(R.id.tv_sleepDescription)
     TextView tvSleepDescription;
    @BindView(R.id.view_Horizontal)
     View viewHorizontal;
    @BindView(R.id.view_Vertical)
     View viewVertical;

    public NormalViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this,itemView);

    }


  }
  /**
   * Keeps the caller's list itself rather than a copy, then redraws all rows.
   */
  public void setData(List<String> data) {
    this.mDataList = data;
    notifyDataSetChanged();
  }

  /**
   * Same as setData but for the time values that bindData reads by position.
   */
  public void setStepData(List<String> data) {
    this.stepData = data;
    notifyDataSetChanged();
  }

}
