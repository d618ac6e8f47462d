/*
 * Feeds an expandable list with help topics: each title in arrayTitle becomes one group, and each
 * group has exactly one child, which shows the text at the same index of arrayText. Group and
 * child rows are inflated from item_helpparent and item_helpchild. Recycled views are reused
 * through a holder kept in each view's tag. setCheckItem stores a position and asks the list to
 * redraw. The two arrays are read by the same index, so arrayText must be at least as long as
 * arrayTitle.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zallelin.jclife.R;

public class HelpAdapter extends BaseExpandableListAdapter {
    private String[] arrayText;//输入的数据格式，可以替换
    private String[] arrayTitle;
    private LayoutInflater inflater;
    /**
     * Starts at -1, outside every valid position, until setCheckItem stores one.
     */
    private int checkedItem = -1;


    public HelpAdapter(Context context, String[] arrayTitle, String[]arrayText) {
        this.arrayText = arrayText;
        this.arrayTitle = arrayTitle;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getGroupCount() {
        // The group count comes from the title array alone; the length of arrayText is not checked
        // here.
        return arrayTitle.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
            return 1;
    }

    @Override
    public String getGroup(int groupPosition) {
        return arrayTitle[groupPosition];
    }

    public void setCheckItem(int position) {
        checkedItem=position;
        notifyDataSetChanged();
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        return arrayText[childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they shift whenever the arrays change; returning false tells
        // the list not to rely on them across data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        ParentViewHolder viewHolder = null;
        // A null view means there is nothing to recycle: inflate the row, look up the TextView
        // once and keep it in the tag so later binds skip findViewById.
        if (view == null) {
            view = inflater.inflate(R.layout.item_helpparent, null);
            viewHolder = new ParentViewHolder();
            viewHolder.tv_parent = (TextView) view.findViewById(R.id.tv_item_helpparent);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ParentViewHolder) view.getTag();
        }
        viewHolder.tv_parent.setText(arrayTitle[groupPosition]);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {
        ChildViewHolder viewHolder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_helpchild, null);
            viewHolder = new ChildViewHolder();
            viewHolder.tv_child = (TextView) view.findViewById(R.id.tv_item_helpchild);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) view.getTag();
        }
            // The child text is chosen by groupPosition, so group i always shows arrayText[i].
            viewHolder.tv_child.setText(arrayText[groupPosition]);

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }


    /**
     * Holds the group row's TextView so that a recycled view does not need another lookup.
     */
    public class ParentViewHolder{
        public TextView tv_parent;
    }
    public class ChildViewHolder{
        public TextView tv_child;
    }

}
