/*
 * One flag for on or off; the frames it governs are read by ResolveUtil.getActivityData.
 */
package com.zallelin.blesdk.model;

/** Turns the watch's live activity frames (0x09) on or off. */
public class StepModel implements SendData {
	private boolean stepState;

	public boolean isStepState() { return stepState; }
	public void setStepState(boolean stepState) { this.stepState = stepState; }
}
