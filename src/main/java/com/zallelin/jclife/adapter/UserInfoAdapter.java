/*
 * Renders a fixed seven-row user profile list: row 0 shows the avatar and its title, and rows 1 to
 * 6 show a translated title beside the name, gender, height, weight, birthday or BMI. The
 * constructor builds the value lists and unit labels once. Binding reads the current userInfo
 * field and the stored unit preferences each time, so setUserInfo, or any rebind, is what
 * refreshes the rows. Height and weight from UserInfo are used as indexes into those lists, not as
 * raw measurements, and getBmi converts the selected entries back to centimetres and kilograms.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.TranslationUtils;
import com.zallelin.jclife.view.HeadCircleView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class UserInfoAdapter extends RecyclerViewBaseAdapter<UserInfo> {
    private static final String TAG = "UserInfoAdapter";
    /**
     * Only NORMAL and OTHER are returned by getItemViewType; VIEWTYPE_unit appears only in
     * getLayoutId.
     */
    final int VIEWTYPE_NORMAL = 0;
    final int VIEWTYPE_OTHER = 1;
    final int VIEWTYPE_unit = 2;
    UserInfo userInfo;
    private List<String> heightList;
    private List<String> heightEnList;
    private List<String> weightList;
    private List<String> weightEnList;
    String[] weightLabel;
    String[] heightLabel;
    /**
     * Translation keys indexed by row position; titleRes supplies the fallback text at the same
     * index, so both arrays need at least seven entries.
     */
    String[] titles={"gui_hw_general_personal_profile","gui_hw_general_personal_name","gui_hw_general_personal_gender","gui_hw_general_personal_height","gui_hw_general_personal_weight",
            "gui_hw_general_personal_birth","gui_hw_general_personal_bmi"};
    String[] titleRes;
    public UserInfoAdapter(UserInfo userInfo,Context context) {
        super(userInfo);
        this.userInfo = userInfo;
        // Metric heights in cm: entries "30" to "241", so index i means 30 + i, e.g. index 140
        // shows "170".
        heightList = getListData(30, 242);
        // Imperial heights: 84 feet/inch entries, where index (feet - 1) * 12 + inches, e.g. 57
        // gives " 5' 9".
        heightEnList = getEnListData();
        // Kilograms "05" to "255" (251 entries), index i meaning 5 + i.
        weightList = getListData(5, 256);
        // Pounds "10" to "562", index i meaning 10 + i.
        weightEnList=getListData(10, 563);
        weightLabel = context.getResources().getStringArray(R.array.weight_labels);
        heightLabel = context.getResources().getStringArray(R.array.height_labels);

        // A translated unit pair such as "a/b" replaces both height labels only when it splits
        // into exactly two parts; otherwise the resource labels stay.
        String heightValue = TranslationUtils.getInstance().getSettingValue("gui_hw_general_unit_data_height");
        if (!TextUtils.isEmpty(heightValue)) {
            String[] heightValueStrings = heightValue.split("/");
            if(heightValueStrings.length==2){
                heightLabel[0] = heightValueStrings[0];
                heightLabel[1] = heightValueStrings[1];
            }
        }
        String[] weightValueStrings = TranslationUtils.getInstance().getSplitArray("gui_hw_general_unit_data_weight", "/");
        if(weightValueStrings!=null&&weightValueStrings.length==2){
            weightLabel[0] = weightValueStrings[0];
            weightLabel[1] = weightValueStrings[1];
        }
        // Fallback row titles, read by position in both bind paths.
        titleRes = context.getResources().getStringArray(R.array.userinfo_title);
    }

    /**
     * Swaps the whole profile and redraws every row; the bind methods read this field at bind
     * time.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Stays null for any view type other than the two handled, but getItemViewType produces
        // only those two.
        BaseViewHolder mHolder = null;
        switch (viewType) {
            case VIEWTYPE_NORMAL:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutId(viewType), viewGroup, false);
                mHolder = new NormalViewHolder(view);
                break;
            case VIEWTYPE_OTHER:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutId(viewType), viewGroup, false);
                mHolder = new IconViewHolder(view);
                break;

        }
        return mHolder;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEWTYPE_NORMAL:
                bindNormal(holder, position);
                break;
            case VIEWTYPE_OTHER:
                bindIcon(holder, position);
                break;
        }
    }

    private void bindIcon(BaseViewHolder holder, int position) {
        IconViewHolder iconHolder = (IconViewHolder) holder;
        // The title is set before the null check, so the avatar row still shows its heading when
        // no profile is loaded.
        String iconTitle = TranslationUtils.getInstance().getSettingValue(titles[position],titleRes[position]);
        iconHolder.btSettingRight.setText(iconTitle);
        Context context = iconHolder.itemView.getContext();
        if(userInfo==null){
            return;
        }
        // Falls back to the bundled user_icon drawable when no stored head image is found for this
        // user id.
        Bitmap iconBitmap = ImageUtils.findHeadBitmap(context, ImageUtils.getIconUri(context,userInfo.getUserId()));
        if (iconBitmap == null) {
            iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.user_icon);
        }
        HeadCircleView circleView = new HeadCircleView(iconBitmap);
        iconHolder.iv_icon.setImageDrawable(circleView);
    }

    private void bindNormal(BaseViewHolder holder, int position) {
        NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
        setUserInfo(position, normalViewHolder);
    }

    /**
     * Fills one normal row; position 0 never reaches here because that row uses the icon view
     * type.
     */
    private void setUserInfo(int position, NormalViewHolder normalViewHolder) {
        if(userInfo==null){
            return;
        }
        String title=titles[position];
        String value = "";
        Context context =  normalViewHolder.itemView.getContext();
        // A fresh formatter per bind, so the one-decimal setting that getBmi applies does not leak
        // to other rows.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setGroupingUsed(false);
        switch (position) {
            case 1: //name
                String name = userInfo.getName();
                // An empty or null name shows the fixed default text instead.
                value = TextUtils.isEmpty(name) ? "Healy Watch" : name;
                break;
            case 2: //gender
                int gendor = userInfo.getGender();
                // Gender 0 maps to the male label; every other value maps to female.
                value = gendor == 0 ? TranslationUtils.getInstance().getSettingValue("gui_hw_general_personal_male",context.getString(R.string.male)) :  TranslationUtils.getInstance().getSettingValue("gui_hw_general_personal_female",context.getString(R.string.female));
                break;
            case 3: //height
                // Unit preference 0 selects the metric list and heightLabel[0], and 1 selects the
                // feet/inch list and heightLabel[1].
                int heightUnit = SharedPreferenceUtils.getInteger("KEY_UNIT_HEIGHT_NEW", 0);
                int height = userInfo.getHeight();
                List<String> heightList = heightUnit == 1 ? this.heightEnList : this.heightList;
                // An index at or past the end of the chosen list falls back to entry 0, e.g. index
                // 300 in the metric list shows "30".
                height = height >= heightList.size() ? 0 : height;
                value =heightList.get(height) + " " + heightLabel[heightUnit];
                break;
            case 4: //weight
                int weightUnit = SharedPreferenceUtils.getInteger("KEY_UNIT_WEIGHT_NEW", 0);
                int weight = userInfo.getWeight();
                List<String> weightList = weightUnit == 1 ? this.weightEnList : this.weightList;
                // Same clamp as height, against whichever weight list the unit selects.
                weight = weight >= weightList.size() ? 0 : weight;
                value =weightList.get(weight) + " " + weightLabel[weightUnit];
                break;
            case 5: //birthday
                String birthday = userInfo.getBirthday();
                value = birthday;
                break;
            case 6: //bmi
                value = getBmi(nf);
                break;
        }
        // The title is re-read by position after the switch, so the earlier assignment from titles
        // is only a default.
        title = TranslationUtils.getInstance().getSettingValue(titles[position],titleRes[position]);
        normalViewHolder.btSettingPosition.setText(title);
        // Hides the spacer on the last row (position 6, BMI) only.
        normalViewHolder.viewSpace.setVisibility(position==6?View.GONE:View.VISIBLE);
        normalViewHolder.btSettingRight.setText(value);
        normalViewHolder.btSettingRight.setVisibility(View.VISIBLE);
    }

    /**
     * Resolves the stored indexes to list text, converts it to kg and cm, and returns weight /
     * (height in m)^2 with at most one decimal. Metric example: weight index 65 gives "70", height
     * index 145 gives "175", so 70 / 1.75^2 = 22.857, formatted as "22.9".
     */
    private String getBmi(NumberFormat nf) {
        int weightPosition = userInfo.getWeight();
        int heitghtPosition = userInfo.getHeight();
        int weightUnit = SharedPreferenceUtils.getInteger("KEY_UNIT_WEIGHT_NEW", 0);
        int heightUnit = SharedPreferenceUtils.getInteger("KEY_UNIT_HEIGHT_NEW", 0);
        List<String> heightList = heightUnit == 1 ? this.heightEnList : this.heightList;
        List<String> weightList = weightUnit == 1 ? this.weightEnList : this.weightList;

        // Uses the same fall-back-to-entry-0 rule as setUserInfo, so the BMI matches the displayed
        // values.
        String weight = weightPosition >= weightList.size() ? weightList.get(0) : weightList.get(weightPosition);
        String height = heitghtPosition >= heightList.size() ? heightList.get(0) : heightList.get(heitghtPosition);

        float weightValue = Integer.valueOf(weight);
        // Example: 154 lb becomes 0.454 * 154 = 69.916 kg.
        weightValue = weightUnit == 1 ? 0.454f * weightValue : weightValue;    //磅转公斤

        float heightValue = 0f;
        if (heightUnit == 1) {
            // Each entry in the feet/inch list contains an apostrophe; " 5' 9" splits into " 5"
            // and " 9", and after trimming gives 5 * 30.48 + 9 * 2.54 = 175.26 cm.
            if (height.contains("'")) {
                String[] split = height.split("'");
                float h = Integer.valueOf(split[0].trim()) * 30.48f;
                float h1 = Integer.valueOf(split[1].trim()) * 2.54f;
                heightValue = h + h1;
            }
        } else {
            // Integer.valueOf accepts the zero-padded metric text, e.g. "05" becomes 5.
            heightValue = Integer.valueOf(height);
        }
        double bmi = weightValue / Math.pow(heightValue / 100, 2);
        nf.setMaximumFractionDigits(1);
        return nf.format(bmi);
    }


    /**
     * Produces the zero-padded strings for every integer from x inclusive to y exclusive; for
     * example, getListData(5, 8) gives "05", "06", "07".
     */
    private List<String> getListData(int x, int y) {
        List<String> data = new ArrayList<>();
        for (int i = x; i < y; i++) {
            String e = String.format("%02d", i);
            data.add(e);
        }
        return data;
    }

    /**
     * Feet 1 to 7 with inches 0 to 11, each padded to width 2, e.g. " 1' 0" up to " 7'11".
     */
    private List<String> getEnListData() {
        List<String> data = new ArrayList<>();
        for (int i = 1; i < 8; i++) {
            for (int j = 0; j < 12; j++) {
                data.add(String.format("%1$2d'%2$2d", i, j));
            }
        }
        return data;
    }


    @Override
    public int getItemCount() {
        // The row count is fixed at seven to match titles and the position switch in setUserInfo,
        // whatever the profile holds.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEWTYPE_OTHER : VIEWTYPE_NORMAL;
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Defaults to the normal row layout for any view type not listed.
        int layoutId = R.layout.item_userinfo;
        switch (viewType) {
            case VIEWTYPE_NORMAL:
                layoutId = R.layout.item_userinfo;
                break;
            case VIEWTYPE_OTHER:
                layoutId = R.layout.item_userinfo_icon;
                break;
            case VIEWTYPE_unit:
                layoutId = R.layout.item_userinfo_unit;
                break;
        }
        return layoutId;
    }

    public class IconViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_user)
        ImageView iv_icon;
        @BindView(R.id.bt_icon_right)
        Button btSettingRight;

        public IconViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class NormalViewHolder extends BaseViewHolder {

        @BindView(R.id.bt_setting_position)
        Button btSettingPosition;
        @BindView(R.id.view_space)
        View viewSpace;
        @BindView(R.id.bt_setting_right)
        Button btSettingRight;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
