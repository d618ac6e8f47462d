/*
 * Holds one flag, which is false on a new instance.
 */
package com.zallelin.blesdk.model;

/** Switches HRV measuring on the watch on or off. */
public class ControlHRV implements SendData {
	private boolean hrvState;

	public boolean isHrvState() { return hrvState; }
}
