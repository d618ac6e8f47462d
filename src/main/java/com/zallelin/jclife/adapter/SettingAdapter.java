/*
 * Drives a fixed-layout settings list in a RecyclerView. getItemViewType assigns each adapter
 * position a row kind, getLayoutId and onCreateViewHolder inflate the matching layout and holder,
 * and bindData dispatches to a bind method for that kind. Position 0 shows the current user's head
 * picture and name, and positions 6 and 9 get their own layouts. Every other position is a normal
 * row whose label comes from the string list and whose left icon is chosen from its position. The
 * battery and update-flag setters store a value and then redraw all rows through
 * notifyDataSetChanged.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.view.HeadCircleView;

import java.util.List;

public class SettingAdapter extends RecyclerViewBaseAdapter<String> {
    private String battery;
    /**
     * The four view type codes are matched in getItemViewType, getLayoutId, onCreateViewHolder and
     * bindData. These four must agree for a row to get the right layout, holder and binding.
     */
    final int VIEWTYPE_NORMAL = 0;
    final int VIEWTYPE_OTHER = 1;
    final int VIEWTYPE_ICON = 2;
    final int VIEWTYPE_exit = 3;

    public SettingAdapter(List<String> dataList) {
        super(dataList);
    }

    public void setActivate(boolean activate) {
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view;
        switch (viewType) {
            case VIEWTYPE_ICON:
                view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
                holder = new IconViewHolder(view);
                break;
            case VIEWTYPE_OTHER:
                view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
                holder = new OtherViewHolder(view);
                break;
            case VIEWTYPE_exit:
                view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
                holder = new ExitViewHolder(view);
                break;
            case VIEWTYPE_NORMAL:
                view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
                holder = new NormalViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        int type = VIEWTYPE_NORMAL;
        switch (position) {
            case 0:
                type = VIEWTYPE_ICON;
                break;
            case 6:
                type = VIEWTYPE_OTHER;
                break;
            case 9:
                type = VIEWTYPE_exit;
                break;
            default:
                type = VIEWTYPE_NORMAL;
                break;
        }
        return type;
    }

    @Override
    protected int getLayoutId(int viewType) {
        int layoutId = R.layout.item_setting;
        switch (viewType) {
            case VIEWTYPE_NORMAL:
                layoutId = R.layout.item_setting;
                break;
            case VIEWTYPE_OTHER:
                layoutId = R.layout.item_other;
                break;
            case VIEWTYPE_ICON:
                layoutId = R.layout.item_setting_icon;
                break;
            case VIEWTYPE_exit:
                layoutId = R.layout.item_exit_login;
                break;
        }
        return layoutId;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEWTYPE_NORMAL:
                bindNormal(holder, position);
                break;
            case VIEWTYPE_ICON:
                bindIcon(holder);
                break;
            case VIEWTYPE_exit:
                bindExit(holder);
                break;
        }
    }

    private void bindExit(BaseViewHolder holder) {
    }

    private void bindIcon(BaseViewHolder holder) {
        IconViewHolder iconViewHolder = (IconViewHolder) holder;
        Context context = iconViewHolder.itemView.getContext();
        String userId = NetWorkUtil.getUserId();
        UserInfo user = UserInfoDaoManager.getUserByUid(userId);
        // With no stored user for the current id the method returns early, leaving the icon and
        // name as they were in the inflated or recycled row.
        if (user == null) {
            return;
        }
        Uri photoUri = ImageUtils.getIconUri(context, user.getUserId());
        String userName = user.getName();
        // When no saved head picture is found, the bundled user_icon resource is decoded instead,
        // so a default picture is shown.
        Bitmap bitmap = ImageUtils.findHeadBitmap(context, photoUri);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.user_icon);
        }
        HeadCircleView headCircleView = new HeadCircleView(bitmap);
        iconViewHolder.iv_icon.setImageDrawable(headCircleView);
        iconViewHolder.btSettingRight.setText(TextUtils.isEmpty(userName) ? "" : userName);
    }

    private void bindNormal(BaseViewHolder holder, int position) {
        NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
        normalViewHolder.btSettingPosition.setText(mDataList.get(position));
        // Positions 5 and 8 are the rows just before the other row (6) and the exit row (9). Their
        // spacer is hidden but still takes up its space.
        if (position == 5 || position == 8) {
            normalViewHolder.viewSpace.setVisibility(View.INVISIBLE);
        } else {
            normalViewHolder.viewSpace.setVisibility(View.VISIBLE);
        }
        // Each bind resets the right button's text, visibility and colour, because a recycled
        // holder may still carry the state of another position. Only position 1 shows the button.
        normalViewHolder.btSettingRight.setText("");
        if (position == 1) {
            normalViewHolder.btSettingRight.setVisibility(View.VISIBLE);
        } else {
            normalViewHolder.btSettingRight.setVisibility(View.INVISIBLE);
        }
        Context context = normalViewHolder.itemView.getContext();
        normalViewHolder.btSettingRight.setTextColor(context.getResources().getColor(R.color.style_text_color));
        // The bottom divider appears only under the last entry of the data list and is removed
        // from layout (GONE) everywhere else.
        normalViewHolder.viewBottom.setVisibility(position == mDataList.size() - 1 ? View.VISIBLE : View.GONE);
        // Subtracting one maps the first normal row (position 1) to icon index 0. For example,
        // position 8 becomes index 7 and gets the feedback icon.
        setDrawable(holder.itemView.getContext(), position - 1, normalViewHolder.btSettingPosition);
    }

    /**
     * 设置drawableLeft
     */
    private void setDrawable(Context context, int drawableId, Button button) {
        // Index 6 (position 7) keeps this default about icon. Index 5 would be position 6, which
        // is the other row and is never bound through bindNormal.
        int iconId = R.drawable.settings_about;
        switch (drawableId) {
            case 0:
                iconId = R.drawable.settings_personal;
                break;
            case 1:
                iconId = R.drawable.settings_pair;
                break;
            case 2:
                iconId = R.drawable.settings_device;
                break;
            case 3:
                iconId = R.drawable.icon_data_share;
                break;
            case 4:
                iconId = R.drawable.settings_reset;
                break;
            case 5:
            case 6:
                break;
            case 7:
                iconId = R.drawable.settings_feedback;
                break;
            default:
                iconId = 0;
                break;
        }
        Drawable drawableLeft = context.getResources().getDrawable(iconId);
        Drawable drawableRight = context.getResources().getDrawable(R.drawable.user_right);

        // Both drawables are sized to the left icon's minimum size so the arrow matches it. Index
        // 1 (position 2) gets no right arrow.
        if (drawableLeft != null) {
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            drawableRight.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            button.setCompoundDrawables(drawableLeft, null, drawableId == 1 ? null : drawableRight, null);
        }
    }

    public void setBattery(String battery) {
        this.battery = battery;
        notifyDataSetChanged();
    }

    /**
     * Reads the leading number of a string such as "85 %": split on "%" gives "85 ", which is
     * trimmed and parsed to 85. Null or empty returns 0, and a non-numeric prefix makes
     * Integer.valueOf throw NumberFormatException.
     */
    public int getBattery() {
        if (!TextUtils.isEmpty(battery)) {
            String[] split = battery.split("%");
            return Integer.valueOf(split[0].trim());
        } else {
            return 0;
        }
    }

    private boolean needUpdate;

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
        notifyDataSetChanged();
    }

    public class NormalViewHolder extends BaseViewHolder {
        Button btSettingPosition;
        View viewSpace;
        Button btSettingRight;
        View viewBottom;

        public NormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class OtherViewHolder extends BaseViewHolder {
        public OtherViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class IconViewHolder extends BaseViewHolder {
        ImageView iv_icon;
        Button btSettingRight;

        public IconViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ExitViewHolder extends BaseViewHolder {
        Button exit;

        public ExitViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
