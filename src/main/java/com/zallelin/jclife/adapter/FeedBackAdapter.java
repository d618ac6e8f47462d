/*
 * Shows a list of feedback option strings as buttons. Positions 0, 13 and 25 use a separate plain
 * row type, and every other position is a toggleable option. Clicking an option adds or removes
 * its position in checkedList, then redraws the whole list so each row shows or hides its check
 * icon. getCheckedInfo later turns the checked positions back into their strings.
 */
package com.zallelin.jclife.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;

import java.util.ArrayList;
import java.util.List;

public class FeedBackAdapter extends RecyclerViewBaseAdapter<String> {
    public final int ITEM_NORMAL=0;
    public final int ITEM_OTHER=1;
    public FeedBackAdapter(List<String> mDataList) {
        super(mDataList);
    }
    /**
     * Holds positions into mDataList, not the strings, in the order they were first checked. Each
     * position appears at most once because a click either removes it or adds it.
     */
    List<Integer> checkedList = new ArrayList<>();

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        int itemType=getItemViewType(position);
        switch (itemType){
            case ITEM_NORMAL:
              bindNormal(position,holder);
                break;
            case ITEM_OTHER:
                bindOther(position,holder);
                break;
        }
    }

    private void bindOther(int position, BaseViewHolder holder) {
        FeedBackOtherViewHolder normalViewHolder = (FeedBackOtherViewHolder) holder;
        normalViewHolder.btClockModeName.setText(mDataList.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       switch (viewType){
           case ITEM_NORMAL:
               return new ClockModeViewHolder(getInflaterView(parent, viewType));
           case ITEM_OTHER:
               return new FeedBackOtherViewHolder(getInflaterView(parent, viewType));
           default:
               return new ClockModeViewHolder(getInflaterView(parent, viewType));
       }
    }

    private void bindNormal(final int position, BaseViewHolder holder) {
        final ClockModeViewHolder normalViewHolder = (ClockModeViewHolder) holder;
        normalViewHolder.btClockModeName.setText(mDataList.get(position));
        normalViewHolder.btClockModeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // List<Integer>.remove(int) removes by index, so the position's value is first
                // turned into its index in checkedList. For example, with checkedList [5, 2],
                // clicking position 2 removes index 1 and leaves [5].
                if(checkedList.contains(position)){
                    checkedList.remove(checkedList.indexOf(position));
                }else{
                    checkedList.add(position);
                }
                // The whole list is redrawn because only setDrawable, run again during binding,
                // updates the check icon.
                notifyDataSetChanged();
            }
        });
        normalViewHolder.btClockModeName.setTextColor(Color.parseColor("#171817"));
        setDrawable(normalViewHolder, position);

    }

    private void setDrawable(ClockModeViewHolder normalViewHolder, int position) {
        Drawable drawable = normalViewHolder.itemView.getContext().getResources().getDrawable(R.drawable.clock_mode_checked);
        // setCompoundDrawables draws a drawable using its own bounds, so the bounds are set to the
        // icon's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The icon sits at the end (right) of the button text and is shown only while this
        // position is in checkedList.
        normalViewHolder.btClockModeName.setCompoundDrawables(null, null, (checkedList.contains(position)) ? drawable : null, null);
    }


    @Override
    protected int getLayoutId(int viewType) {
        int id=R.layout.item_feedback;
        switch (viewType){
            case ITEM_OTHER:
                id=R.layout.item_feedback_other;
                break;
        }
        return id;
    }
    /**
     * Joins the checked strings with ";" in check order and drops the final separator. For
     * example, checkedList [3, 1] gives "item3;item1", and no checks give "".
     */
    public String getCheckedInfo(){
        String check="";
        for (Integer di:checkedList){
            check+=mDataList.get(di)+";";
        }
        if (!TextUtils.isEmpty(check)){
            check=check.substring(0,check.length()-1);
        }
        return check;
    }

    public class FeedBackOtherViewHolder extends BaseViewHolder {
        @BindView(R.id.bt_feedback)
        Button btClockModeName;

        public FeedBackOtherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public class ClockModeViewHolder extends BaseViewHolder {
        @BindView(R.id.bt_feedback)
        Button btClockModeName;
        @BindView(R.id.view_space)
        View viewSpace;

        public ClockModeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // These three fixed positions get the plain row type and the item_feedback_other layout.
        // They have no click handler and cannot be checked.
        if(position==0||position==13||position==25){
            return ITEM_OTHER;
        }
        return ITEM_NORMAL;
    }
}
