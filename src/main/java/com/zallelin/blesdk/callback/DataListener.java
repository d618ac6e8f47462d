/*
 * A listener implements both overloads, because map replies and history packets arrive through
 * different methods, each with a SendCmdState.
 */
package com.zallelin.blesdk.callback;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;

import java.util.Map;

/**
 * Receives what SingleDealData.receiveUpdateValue parsed from one frame of the watch. Single
 * replies come as a map of named values, history records as a DeviceBean (one packet each).
 */
public interface DataListener {
	void dataCallback(Map<String, String> data, SendCmdState state);

	void dataCallback(DeviceBean bean, SendCmdState state);
}
