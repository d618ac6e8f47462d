/*
 * Shows the feedback subjects from a string array in a vertical list and returns the one the
 * adapter reports as checked. Confirming puts it under the InFo key with RESULT_OK. The back view
 * finishes without a result, which FeedBackActivity ignores.
 */
package com.zallelin.jclife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.FeedBackAdapter;
import com.zallelin.jclife.utils.ScreenUtils;

import java.util.Arrays;

public class FeedbackListActivity extends BaseActivity {

    Button btGoalBack;
    ImageView ivBack;
    Button ivShare;
    RecyclerView recyclerViewFeedback;
    private FeedBackAdapter feedBackAdapter;


    /**
     * Extra key that FeedBackActivity.onActivityResult reads to get the chosen subject.
     */
    public static final String InFo = "info";
    String[] feedBackArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_list);
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        setTranslation(ivShare,"gui_hw_general_syst_confirm",FeedbackListActivity.this.getString(R.string.Confirm));
        setTranslation(btGoalBack,"gui_hw_settings_feedback_subject",FeedbackListActivity.this.getString(R.string.Feedback_Type));
        ScreenUtils.setTitleTypeface(btGoalBack);

        // feedBackArray is filled during ButterKnife.bind in onCreate, so init must run after
        // binding.
        feedBackAdapter = new FeedBackAdapter(Arrays.asList(feedBackArray));
        recyclerViewFeedback.setAdapter(feedBackAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewFeedback.setLayoutManager(layoutManager);

    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // Whatever the adapter reports is returned as is; FeedBackActivity keeps its old
                // label if the value is empty.
                String checkedInfo = feedBackAdapter.getCheckedInfo();

                Intent intent = new Intent();
                intent.putExtra(InFo,checkedInfo);
                setResult(RESULT_OK,intent);

                finish();
                break;
        }
    }
}
