/*
 * A new instance asks from the start, since dataNum is 0.
 */
package com.zallelin.blesdk.model;

/** Record number for a history read; 0 asks from the start. */
public class GetData implements SendData {
	private int dataNum;

	public int getDataNum() { return dataNum; }
}
