/*
 * Shows a row of size indicator images in which only the one at checkPosition uses the selected
 * drawable. Callers move the highlight through setCheckPosition, which redraws every item.
 */
package com.zallelin.jclife.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;

public class UserInfoSettingAdapter extends RecyclerViewBaseAdapter {

    private int size;

    /**
     * The count is unboxed into size, so a null argument fails here.
     */
    public UserInfoSettingAdapter(Integer integer) {
        super(integer);
        this.size = integer;
    }

    /**
     * Starts at 0, so the first indicator is highlighted until a caller changes it.
     */
    int checkPosition = 0;

    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        UserInfoSettingAdapterHolder mHolder = (UserInfoSettingAdapterHolder) holder;
        // Each bind sets the image explicitly for both states, so recycled holders never keep a
        // stale highlight.
        mHolder.iv_show.setImageResource(position == checkPosition ? R.drawable.item_userinfo_show_selected : R.drawable.item_userinfo_show);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutId(i), viewGroup, false);
        return new UserInfoSettingAdapterHolder(view);
    }

    @Override
    public int getItemCount() {
        return size;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_userinfo_show;
    }

    public class UserInfoSettingAdapterHolder extends BaseViewHolder {

        @BindView(R.id.iv_ecgadapter_show)
        ImageView iv_show;

        public UserInfoSettingAdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
