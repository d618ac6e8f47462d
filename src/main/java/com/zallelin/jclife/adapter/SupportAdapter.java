/*
 * Builds a support list whose row 0 is a title and whose later rows are buttons labelled from
 * mDataList. getItemViewType picks the type from the position alone, and onCreateViewHolder,
 * getLayoutId and bindData all switch on that type, so the holder each bind method casts to is the
 * one created for that row. The title text comes from a string resource, so entry 0 of the list is
 * never shown.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;

import java.util.List;

public class SupportAdapter extends RecyclerViewBaseAdapter<String> {
    /**
     * Row types returned by getItemViewType: NORMAL for button rows, OTHER for the title row.
     */
    final int VIEWTYPE_NORMAL = 0;
    final int  VIEWTYPE_OTHER = 1;

    public SupportAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {

        // Recomputing the type from the position matches it to the holder made for this row, so
        // the casts in bindNormal and bindOther hold.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case VIEWTYPE_NORMAL:
                bindNormal(holder, position);

                break;
            case VIEWTYPE_OTHER:
                bindOther(holder);

                break;
        }

    }

    private void bindOther(BaseViewHolder holder) {
        OtherViewHolder otherViewHolder = (OtherViewHolder) holder;
        Context context = otherViewHolder.itemView.getContext();
        otherViewHolder.tvSupport.setText(context.getString(R.string.fomofit_support));

    }

    private void bindNormal(BaseViewHolder holder, int position) {
        NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
        Context context = normalViewHolder.itemView.getContext();
        // Data index equals adapter position, so the label for row 3 is mDataList.get(3).
        normalViewHolder.btSettingPosition.setText(mDataList.get(position));
        Drawable drawable = context.getResources().getDrawable(R.drawable.user_right);

        // Bounds are set because setCompoundDrawables draws at the drawable's own bounds; the icon
        // goes at the button's right end.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置图片大小
            normalViewHolder.btSettingPosition.setCompoundDrawables(null, null, drawable, null);
        }
        // The about text is hidden on every button row.
        normalViewHolder.tvItemAbout.setVisibility(View.GONE);


    }

    /**
     * Returns the app's versionName from the package manager, or an empty string when the lookup
     * throws NameNotFoundException.
     */
    public String getAppVersion(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        // Only the two types from getItemViewType reach this switch.
        switch (viewType) {
            case VIEWTYPE_NORMAL:
                View normalView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
                viewHolder = new NormalViewHolder(normalView);
                break;
            case VIEWTYPE_OTHER:
                View secondView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
                viewHolder = new OtherViewHolder(secondView);
                break;
        }
        return viewHolder;

    }

    @Override
    public int getItemViewType(int position) {
        // E.g. position 0 gives the title type and positions 1, 2 and onward give the button type.
        return position == 0 ? VIEWTYPE_OTHER : VIEWTYPE_NORMAL;
    }

    @Override
    protected int getLayoutId(int viewType) {
        switch (viewType) {
            case VIEWTYPE_NORMAL:
                return R.layout.item_about_us;
            case VIEWTYPE_OTHER:
                return R.layout.item_support_title;
            // Unknown types fall back to the button row layout.
            default:
                return R.layout.item_about_us;
        }

    }

    public class OtherViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_support)
        TextView tvSupport;
        public OtherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class NormalViewHolder extends BaseViewHolder {

        @BindView(R.id.bt_setting_position)
        Button btSettingPosition;
        @BindView(R.id.tv_item_about)
        TextView tvItemAbout;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
