/*
 * Shows help questions in an expandable list: HelpAdapter pairs each entry of help_titles with the
 * entry of help_texts at the same index, which is its answer.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.HelpAdapter;

/**
 * Help (from the about screen): the common questions, each opening to its answer.
 */
public class HelpActivity extends BaseActivity {

    Button btGoalBack;
    ImageView ivBack;
    ImageView ivShare;
    ExpandableListView elProblem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        // The two arrays must line up one to one, question and answer.
        elProblem.setAdapter(new HelpAdapter(this, getResources().getStringArray(R.array.help_titles),
                getResources().getStringArray(R.array.help_texts)));
    }

    public void onViewClicked() {
        finish();
    }
}
