/*
 * Holds one int, which is 0 on a new instance.
 */
package com.zallelin.blesdk.model;

/** Motor signal value written with 0x36. */
public class MotSign implements SendData {
	private int motValue;

	public int getMotValue() { return motValue; }
}
