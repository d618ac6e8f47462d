/*
 * Shows the workout types in a flexbox-laid-out list, loads from the device which types are
 * enabled and sends the user's choice back on confirm. The type names come from the translation
 * array when one exists; otherwise they come from modeName, which the binding fills from a string
 * array resource. Device replies arrive in dataCallback. A GetWorkOutType reply, a comma-separated
 * list of integers, becomes the adapter's selection. A SetWorkOutType reply shows a success hint
 * on the confirm button.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.WorkOutTypeAdapter;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.TranslationUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class WorkOutTypeActivity extends BaseActivity  {

    Button btTitle;
    ImageView ivBack;
    TextView tvWorkTypeTips;
    RecyclerView RecyclerViewWorkOutTypes;
    Button btWorkoutTypeConfim;
    /**
     * Filled by the view binding during ButterKnife.bind. init replaces it with the translated
     * names when they are available.
     */
    String[] modeName;
    private WorkOutTypeAdapter workOutTypeAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_out_type);
        // Must run before init, because it fills modeName. Arrays.asList in init needs a non-null
        // array.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        String[] translationArray = TranslationUtils.getInstance().getWorkOutTypesArraysTrans();
        // A null translation keeps the resource array that the binding loaded.
        if(translationArray!=null) modeName = translationArray;
        workOutTypeAdapter=new WorkOutTypeAdapter(Arrays.asList(modeName));
        RecyclerViewWorkOutTypes.setLayoutManager(flexboxLayoutManager);
        RecyclerViewWorkOutTypes.setAdapter(workOutTypeAdapter);

        // The query is sent after the adapter is attached, so the GetWorkOutType reply in
        // dataCallback has an adapter to update.
        writeData(SingleDealData.getWorkOutType());
        btTitle.setText(getString(R.string.work_out_types));

        setTranslation(btTitle, "gui_hw_settings_device_function_workout",getString(R.string.work_out_types));
        setTranslation(tvWorkTypeTips, "gui_hw_settings_device_function_workout_desc");
        setTranslation(btWorkoutTypeConfim, "gui_hw_general_syst_confirm");
    }



    /**
     * The binding routes both the back image and the confirm button here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_workoutType_confim:
                setWorkOutTypes();
                break;
        }
    }

    private void setWorkOutTypes() {
        List<Integer> selectedList =workOutTypeAdapter.getSelectedList();
        // An empty selection sends nothing, so confirming with no types chosen leaves the device
        // unchanged and shows no success hint.
        if(selectedList.size()==0){
            return;
        }
        writeData(SingleDealData.setWorkOutType(selectedList));
    }

    @Override
    public void dataCallback(Map<String, String> map, SendCmdState state) {
        super.dataCallback(map, state);
        switch (state){
            case GetWorkOutType:
                // For example, "1,3,5" becomes [1, 3, 5]. A piece that is not numeric makes
                // Integer.valueOf throw NumberFormatException.
                String[] calls = map.get("KGetWorkOutType").split(",");
                List<Integer> selectedList = new ArrayList<>();
                for (String call:calls ){
                    selectedList.add(Integer.valueOf(call));
                }
                workOutTypeAdapter.setSelectedList(selectedList);
                break;
            case SetWorkOutType:
                ScreenUtils.showSetSuccessFul(btWorkoutTypeConfim);
                break;
        }
    }
}
