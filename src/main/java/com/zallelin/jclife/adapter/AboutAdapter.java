/*
 * Lists the About-screen rows from a string list, one button per string. getItemViewType always
 * returns the normal type, so every row is created as a NormalViewHolder and bound by bindNormal.
 * The first row also shows the app version and has no arrow drawable. Row data is read from
 * mDataList, which the base adapter holds.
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

public class AboutAdapter extends RecyclerViewBaseAdapter<String> {
    final int VIEWTYPE_NORMAL = 0;
    final int VIEWTYPE_OTHER = 1;

    public AboutAdapter(List<String> dataList) {
        super(dataList);
    }

    @Override
    protected void bindData(BaseViewHolder viewHolder, int position) {
        // Because the view type is always normal, this branch runs for every row.
        if (getItemViewType(position) == VIEWTYPE_NORMAL) {
            bindNormal(viewHolder, position);
        }
    }

    private void bindOther(BaseViewHolder viewHolder){
        OtherViewHolder otherViewHolder=(OtherViewHolder)viewHolder;
        Context context=otherViewHolder.itemView.getContext();
        otherViewHolder.textItemOther.setText(context.getString(R.string.About));
    }

    private void bindNormal(BaseViewHolder holder, int position) {
        NormalViewHolder viewHolder=(NormalViewHolder) holder;
        Context context = viewHolder.itemView.getContext();
        viewHolder.btSettingPosition.setText(mDataList.get(position));
        // The drawable is loaded on each bind. setBounds is required because setCompoundDrawables,
        // unlike the intrinsic-bounds variant, draws using the drawable's existing bounds.
        Drawable mDrawable = context.getResources().getDrawable(R.drawable.arrow_left);
        if (mDrawable != null) {
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
            // Row 0 gets no right drawable, and every other row shows the arrow on its right side.
            viewHolder.btSettingPosition.setCompoundDrawables(null, null, position == 0 ? null : mDrawable, null);
        }
        // The version text is set on every row, but only row 0 keeps it visible. The other rows
        // use GONE, so the view takes no space.
        viewHolder.tvItemAbout.setText(getAppVersion(context));
        viewHolder.tvItemAbout.setVisibility(position != 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Asks PackageManager about this app's own package. If the lookup fails, the stack trace is
     * printed and only the "V " prefix is returned, with no name after it.
     */
    public String getAppVersion(Context context) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = "";
        if (info != null) {
            versionName = info.versionName;
        }
        return  "V " + versionName;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Only the normal type is handled, and the layout comes from getLayoutId, which returns
        // the same layout for any type.
        switch (viewType) {
            case VIEWTYPE_NORMAL:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutId(viewType), viewGroup, false);
                return new NormalViewHolder(view);
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return VIEWTYPE_NORMAL;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_about_us;
    }

    public class NormalViewHolder extends BaseViewHolder {
        @BindView(R.id.bt_setting_position)
        Button btSettingPosition;
        @BindView(R.id.tv_item_about)
        TextView tvItemAbout;


        public NormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class OtherViewHolder extends BaseViewHolder {
        @BindView(R.id.text_item_other)
        TextView textItemOther;

        public OtherViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
