/*
 * Shows a dialog as wide as the screen and pinned to the bottom, with one list row per string in
 * array_topic. Tapping a row passes its position to sendData and then closes the dialog. The list,
 * the click handling, the width and the gravity are all set up in the overridden setContentView
 * hook.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;

/**
 * Feedback topic picker: lists array_topic and hands the chosen position to the listener.
 */
public class FeedBackDialog extends ZallelinDialog {

    public FeedBackDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void setContentView() {
        ListView listView = new ListView(getContext());
        // Rows use the platform's one-line text layout, so a row's position is also its index in
        // array_topic.
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1,
                getContext().getResources().getStringArray(R.array.array_topic)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sendData(position);
                dismiss();
            }
        });
        setContentView(listView);
        initWidth(ScreenUtils.getScreenWidth(getContext()));
        initGravity(Gravity.BOTTOM);
    }
}
