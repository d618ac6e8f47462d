/*
 * Lists the HealthData readings of one day, one row each, showing date, time, a value and a level
 * text. setDataType picks the reading every row shows: 0 for HRV, 1 for blood pressure, 2 for
 * stress. Level names come from string array resources. The constructor then overrides individual
 * entries with translations from TranslationUtils where a non-empty one exists.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.HealthDataUtils;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.TranslationUtils;

import java.util.List;

public class HrvDataAdapter extends RecyclerViewBaseAdapter {
    String[] arrayHrvString;
    String[] arrayBp;
    String[] arrayStressString;
    /**
     * Defaults to 0, so rows show HRV until setDataType is called. Any other value than 0, 1 or 2
     * leaves both value and level empty.
     */
    int dataType = 0;

    public HrvDataAdapter(List<HealthData> list, Context context) {
        super(list);
        arrayHrvString = context.getResources().getStringArray(R.array.string_hrv_array);
        arrayBp = context.getResources().getStringArray(R.array.string_bp_array);
        arrayStressString = context.getResources().getStringArray(R.array.string_pressure_array);

        // These overrides write indices 0 to 3, so each array needs at least four entries whenever
        // a translation is returned.
        changeArrayData("gui_hw_general_data_excel", arrayHrvString, 0);
        changeArrayData("gui_hw_general_data_good", arrayHrvString, 1);
        changeArrayData("gui_hw_general_data_average", arrayHrvString, 2);
        changeArrayData("gui_hw_general_data_poor", arrayHrvString, 3);

        changeArrayData("", arrayBp, 0);
        changeArrayData("", arrayBp, 1);
        changeArrayData("", arrayBp, 2);
        changeArrayData("", arrayBp, 3);

        changeArrayData("gui_hw_health_stress_calm", arrayStressString, 0);
        changeArrayData("gui_hw_health_stress_rest", arrayStressString, 1);
        changeArrayData("gui_hw_health_stress_tension", arrayStressString, 2);
        changeArrayData("gui_hw_health_stress_anxiety", arrayStressString, 3);
    }


    /**
     * Does not notify the adapter, so rows already on screen keep the old type until they are
     * rebound.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View view = layoutInflater.inflate(getLayoutId(viewType), parent, false);
        return new HrvViewHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder aviewHolder, int position) {
        HealthData healthData = (HealthData) mDataList.get(position);
        HrvViewHolder viewHolder = (HrvViewHolder) aviewHolder;
        // The time text is split on spaces: index 0 is passed on as the date part and index 1 as
        // the time part. A value without a space has no index 1, so binding that row throws.
        String[] hrvdataDate = healthData.getTime().split(" ");
        String valueString = "";
        String level = "";
        Context context = viewHolder.itemView.getContext();

        if (dataType == 2) {
            valueString = String.valueOf(healthData.getPressure());
            // The level index from the helper selects an entry of the level array, so it has to
            // lie within that array's bounds.
            int levelType = ResolveData.getStressLevel(healthData.getPressure());
            level = arrayStressString[levelType];
        } else if (dataType == 0) {
            int levelType = HealthDataUtils.getHrvLevel(healthData.getHrv());
            valueString = String.valueOf(healthData.getHrv());
            level = arrayHrvString[levelType];
        } else if (dataType == 1) {
            int highBloodPressure = healthData.getHighBloodPressure();
            int lowBloodPressure = healthData.getLowBloodPressure();
            // Blood pressure rows show the high value over the low value, for example "120/80".
            // The level is one fixed string rather than a graded one.
            valueString = String.valueOf(highBloodPressure) + "/" + String.valueOf(lowBloodPressure);
            level = viewHolder.itemView.getContext().getString(R.string.bp_day_level);
        }

        viewHolder.tvHrvValue.setText(valueString);
        viewHolder.tvHrvLevel.setText(level);
        viewHolder.tvHrvdataDate.setText(DateUtil.getShowDay(context, hrvdataDate[0]));
        viewHolder.tvHrvdataTime.setText(DateUtil.getHealthFormatTimeDisplay(hrvdataDate[1]));
    }

    /**
     * Writes the translation for key into array[position], or returns early and keeps the resource
     * string when the lookup gives null or an empty string.
     */
    protected void changeArrayData(String key, String[] array, int position) {
        String string = TranslationUtils.getInstance().getSettingValue(key);
        if (TextUtils.isEmpty(string)) {
            return;
        }
        array[position] = string;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_hrvdata_day;
    }

    public class HrvViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_hrvdata_date)
        TextView tvHrvdataDate;
        @BindView(R.id.tv_hrvdata_time)
        TextView tvHrvdataTime;
        @BindView(R.id.tv_hrv_value)
        TextView tvHrvValue;
        @BindView(R.id.tv_hrv_level)
        TextView tvHrvLevel;

        public HrvViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
