/*
 * Only a getter; ResolveUtil.getDeviceName reads up to 14 characters back.
 */
package com.zallelin.blesdk.model;

/** Name written with 0x3D, at most 14 characters. */
public class DeviceName implements SendData {
	private String name;

	public String getName() { return name; }
}
