/*
 * ResolveUtil.getGoal reads it back as four little-endian bytes.
 */
package com.zallelin.blesdk.model;

/** Daily step goal written with 0x0B. */
public class PersonalGoal implements SendData {
	private int stepGoal;

	public int getStepGoal() { return stepGoal; }
	public void setStepGoal(int stepGoal) { this.stepGoal = stepGoal; }
}
