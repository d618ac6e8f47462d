/*
 * Shows a vertical checklist of workout types and saves the user's choices. Row labels come from
 * TranslationUtils when it returns an array; otherwise the resource array bound by ButterKnife is
 * used. Tapping a row opens CheckInWorkOutTypeActivity for that position, and the list is redrawn
 * when that screen returns OK and again on resume. The back image joins the adapter's checked
 * values into a comma-separated string, stores it under "KEY_Exercise_Mode" and closes the screen
 * with RESULT_OK.
 */
package com.zallelin.jclife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.CheckInAdapter;
import com.zallelin.jclife.adapter.RecyclerViewBaseAdapter;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.TranslationUtils;

import java.util.Arrays;
import java.util.List;

public class ExerciseModeActivity extends BaseActivity implements RecyclerViewBaseAdapter.OnItemClickListener {
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.RecyclerView_exercise_mode)
    RecyclerView RecyclerViewExerciseMode;
    @BindView(R.id.tvCalendarDisplay)
    TextView tvCalendarDisplay;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * Created in init, which onCreate runs before the first onResume; onResume and
     * onActivityResult call notifyDataSetChanged on it and depend on that order.
     */
    private CheckInAdapter settingAdapter;
    @BindArray(R.array.mode_workOutType)
    String[] arraySetting;
    @BindArray(R.array.clock_mode_1810)
    String[] arrayMode1810;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_mode);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The third argument is the local string passed alongside the translation key; the
        // description view gets the key alone.
        setTranslation(btGoalBack, "gui_hw_workout_calendar", getString(R.string.Check_in));
        setTranslation(tvCalendarDisplay, "gui_hw_workout_calendar_desc");
        ScreenUtils.setTitleTypeface(btGoalBack);
        ivShare.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        String[] workOutTypesArraysTrans = TranslationUtils.getInstance().getWorkOutTypesArraysTrans();
        // A null result keeps the resource array bound by ButterKnife, so ButterKnife.bind must
        // run before init.
        if (workOutTypesArraysTrans != null) {
            arraySetting=workOutTypesArraysTrans;
        }
        // Arrays.asList wraps the array as a fixed-size list, so the adapter cannot add or remove
        // rows.
        settingAdapter = new CheckInAdapter(Arrays.asList(arraySetting));
        settingAdapter.setOnItemClickListener(this);
        RecyclerViewExerciseMode.setAdapter(settingAdapter);
        RecyclerViewExerciseMode.setLayoutManager(linearLayoutManager);

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Set before finish so the calling screen receives RESULT_OK.
        setResult(RESULT_OK);
        List<Integer> list = settingAdapter.getCheckedList();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            // The comma is skipped after the last entry: a checked list of [0, 2, 5] is stored as
            // "0,2,5", and an empty list is stored as "".
            stringBuffer.append(list.get(i)).append(i == list.size() - 1 ? "" : ",");
        }
        SharedPreferenceUtils.setSpString("KEY_Exercise_Mode", stringBuffer.toString());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws on every return to this screen, so check states changed elsewhere show up.
        settingAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result redraws the list, and the request code is not checked.
        if (resultCode == RESULT_OK) {
            settingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, CheckInWorkOutTypeActivity.class);
        intent.putExtra("WorkOutTypeBar", position);
        // The tapped row index is passed as "WorkOutTypeBar". Request code 10 brings the result
        // back to onActivityResult.
        startActivityForResult(intent, 10);

    }

}
