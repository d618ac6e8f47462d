/*
 * Holds the wearer's values as plain ints that ResolveUtil.getUserInfo reads back in this order.
 * stepLength has only a getter, so a new instance holds 0 for it.
 */
package com.zallelin.blesdk.model;

/** Wearer data written with 0x02: sex (1 male), age, height cm, weight kg, step length cm. */
public class SetPersonalInfo implements SendData {
	private int sex, age, height, weight, stepLength;

	public int getSex() { return sex; }
	public void setSex(int sex) { this.sex = sex; }
	public int getAge() { return age; }
	public void setAge(int age) { this.age = age; }
	public int getHeight() { return height; }
	public void setHeight(int height) { this.height = height; }
	public int getWeight() { return weight; }
	public void setWeight(int weight) { this.weight = weight; }
	public int getStepLength() { return stepLength; }
}
