/*
 * Shows four watch-face style buttons and keeps the device's current style highlighted. init asks
 * the device for its style and sets isGetWatchStyle, so only the first GetWatchFaceStyle reply
 * updates the selection. A tap highlights the button through viewList and writes a style code
 * whose numbering differs from the button numbering.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclife.R;

import java.util.List;
import java.util.Map;

public class WatchFaceStyleActivity extends BaseActivity {
    ImageView ivBack;
    Button btTitle;

	boolean isGetWatchStyle=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_watch_face_style);
		ButterKnife.bind(this);
		init();
	}

	private void init(){
		btTitle.setText(getString(R.string.watch_face_style));
		setTranslation(btTitle,"gui_hw_settings_device_watchface");
		isGetWatchStyle=true;
		writeData(SingleDealData.getWatchFaceStyle());
	}
	public void onViewClicked() {
		finish();
	}
	public void onViewClicked(View view) {
		// Button-to-code mapping: style0 sends 1, style1 sends 0, style2 sends 3 and style3 sends
		// 4.
		switch (view.getId()) {
			case R.id.button_style0:
				setSelected(view.getId());
				writeData(SingleDealData.setWatchFaceStyle(1));
				break;
			case R.id.button_style1:
				setSelected(view.getId());
				writeData(SingleDealData.setWatchFaceStyle(0));
					break;
			case R.id.button_style2:
				setSelected(view.getId());
				writeData(SingleDealData.setWatchFaceStyle(3));
					break;
			case R.id.button_style3:
				setSelected(view.getId());
				writeData(SingleDealData.setWatchFaceStyle(4));
					break;
		}
	}
	List<View> viewList;
	private void setSelected(int resibtBt) {
		for (View view : viewList) {
			view.setSelected(view.getId() == resibtBt);
		}
	}

	@Override
	public void dataCallback(Map<String, String> dataMap, SendCmdState cmdState) {
		super.dataCallback(dataMap, cmdState);
		switch (cmdState){
			case GetWatchFaceStyle:
				if(isGetWatchStyle){
					int watchFaceStyle=Integer.parseInt(dataMap.get("KGetWatchFaceStyle"));
					// Reverses the click mapping: 0 selects style1, 1 selects style0 and 3 selects
					// style2. Any other code falls through to style3, for example 4 or 2.
					int style=watchFaceStyle==0?R.id.button_style1:watchFaceStyle==1?R.id.button_style0:watchFaceStyle==3?R.id.button_style2:R.id.button_style3;
					setSelected(style);
					isGetWatchStyle=false;
				}
				break;
		}
	}
}
