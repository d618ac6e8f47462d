/*
 * Shows three fixed rows for one date's record in a Healydayqi object. The user's stored type
 * string picks one of four record lists. uptadta supplies the object and redraws. getItemCount
 * reports 3 only when that object and the chosen list exist. onBindViewHolder relies on this,
 * since it reads the lists without null checks. In each row, position picks the label, value and
 * image. A non-empty value makes the row clickable, which can open another app with that value.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.Healydayqi;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.TranslationUtils;

public class HealyFragmentAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    Context context;
    /**
     * Stays null until uptadta runs, and getItemCount returns 0 until then.
     */
    Healydayqi devices;
    /**
     * The date string that every row's record must equal through getDate().
     */
    String data;

    public HealyFragmentAdapter(Context context, String data) {
        this.context = context;
        this.data = data;
    }
    public void uptadta(Healydayqi devices){

        this.devices = devices;
        notifyDataSetChanged();
    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragmenthealy, parent, false);
        return new DeviceListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        DeviceListViewHolder viewHolder = (DeviceListViewHolder) holder;
        // The key is the current user's id followed by "type". The stored value must be one of the
        // four case labels, or no record is chosen.
        String spString = SharedPreferenceUtils.getSpString(UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getUserId() + "type");
        Healydayqi.Data data1 = null;
        switch (spString) {
            case "Gold":

                // The loop runs to the end, so if several entries share the date, the last one
                // wins.
                for (int i = 0; i < devices.getGeneral().size(); i++) {
                    if (data.equals(devices.getGeneral().get(i).getDate())) {
                        data1=devices.getGeneral().get(i);
                    }
                }
                break;

            case "Holistic Health":
                for (int i = 0; i < devices.getHolisticHealth().size(); i++) {
                    if (data.equals(devices.getHolisticHealth().get(i).getDate())) {
                        data1=devices.getHolisticHealth().get(i);
                    }
                }
                break;


            case "Holistic Health Plus":

                for (int i = 0; i < devices.getHolisticHealthPlus().size(); i++) {
                    if (data.equals(devices.getHolisticHealthPlus().get(i).getDate())) {
                        data1=devices.getHolisticHealthPlus().get(i);
                    }
                }
                break;


            case "Resonance":
                for (int i = 0; i < devices.getResonance().size(); i++) {
                    if (data.equals(devices.getResonance().get(i).getDate())) {
                        data1=devices.getResonance().get(i);
                    }
                }
                break;

        }
        // Leaves the row unchanged when the type is not recognized or no entry has the date.
        if(data1==null)return;
        String name = "";
        String appkey = "";
        Drawable dr=null;

        // Row 0 shows the general value with an image built from that string. Row 1 shows the
        // watch value with a fixed watch image. Row 2 shows the DNS value.
        switch (position) {
            case 0:
                name = TranslationUtils.getInstance().getSettingValue("gui_hw_health_connect_general", context.getString(R.string.GENERAL));
                appkey = data1.getGeneral();
                dr= ImageUtils.StringtoDrawable(appkey);
                break;

            case 1:
                name = TranslationUtils.getInstance().getSettingValue("gui_hw_health_connect_watch", context.getString(R.string.Healy_Watch_ecghis));
                appkey =data1.getWatch();
                dr= context.getResources().getDrawable(R.drawable.watch);
                break;

            case 2:
                name =TranslationUtils.getInstance().getSettingValue("gui_hw_health_connect_dn", context.getString(R.string.Healy_Watch_ecghis));
                appkey = data1.getDNS();

                // Chooses between the two nutrition drawables by whether the value contains "low",
                // ignoring case. A null value takes the else branch.
                if (appkey != null && appkey.toLowerCase().contains("low")){
                    dr= context.getResources().getDrawable(R.drawable.digitalnutritionhigh);
                }else {

                    dr= context.getResources().getDrawable(R.drawable.digitalnutritonlow);
                }

                break;
        }
        viewHolder.healy_name.setText(name);
        viewHolder.healy_img.setImageDrawable(dr);
        // The raw value is formatted before display, and that formatted text is what the user
        // sees.
        viewHolder.healy_value.setText(DateUtil.Vules(context,appkey));
        // An empty or null value hides the whole row container, so it cannot be clicked.
        if(TextUtils.isEmpty(appkey)){
            viewHolder.healy_rt.setVisibility(View.GONE);
        }else{
            viewHolder.healy_rt.setVisibility(View.VISIBLE);
            // appkey is assigned in several branches, so it is not effectively final. The
            // anonymous listener needs this final copy.
            final String clickKey = appkey;
            viewHolder.healy_rt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the other app only when checkApkExist passes. Otherwise the click does
                // nothing.
                if (DateUtil.checkApkExist(context)) {
                    DateUtil.goOtherApp(context, clickKey);
                }
            }
        });
        }
    }


    @Override
    public int getItemCount() {

        // Same user-type lookup as onBindViewHolder. The count and the binding must agree on which
        // list is used.
        String spString = SharedPreferenceUtils.getSpString(UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getUserId() + "type");
        // Stays 0 for an unknown type or a missing list. Otherwise it becomes 3, one row per
        // position case above, whatever the list's length.
        int get = 0;
        switch (spString) {
            case "Gold":
                if(devices==null|| devices.getGeneral()==null)return get;
                get=3;
                break;
            case "Holistic Health":
                if(devices==null|| devices.getHolisticHealth()==null)return get;
                get=3;
                break;
            case "Holistic Health Plus":
                if(devices==null|| devices.getHolisticHealthPlus()==null)return get;
                get=3;
                break;
            case "Resonance":
                if(devices==null|| devices.getResonance()==null)return get;
                get=3;
                break;

        }
        return get;
    }

    public static class DeviceListViewHolder extends BaseViewHolder {
        @BindView(R.id.healy_name)
        TextView healy_name;
        @BindView(R.id.genary_img)
        ImageView healy_img;
        @BindView(R.id.healy_value)
        TextView healy_value;
        @BindView(R.id.healy_ll)
        RelativeLayout healy_rt;

        public DeviceListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
