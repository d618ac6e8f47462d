/*
 * ResolveUtil builds one for every history frame. An end frame gives an empty list with finish
 * true, and any other frame a one-map list with finish false. getDataList returns the stored list
 * itself.
 */
package com.zallelin.blesdk.model;

import java.util.List;
import java.util.Map;

/**
 * One packet of history from the watch: the records it held (one map each) and whether it was
 * the last packet of the transfer.
 */
public class DeviceBean {
	private final List<Map<String, String>> dataList;
	private final boolean finish;

	public DeviceBean(List<Map<String, String>> dataList, boolean finish) {
		this.dataList = dataList;
		this.finish = finish;
	}

	public List<Map<String, String>> getDataList() {
		return dataList;
	}

	public boolean isFinish() {
		return finish;
	}
}
