/*
 * Only a getter; ResolveUtil.getUserInfo reads the id back from bytes 6..11.
 */
package com.zallelin.blesdk.model;

/** Device id written with 0x05; its first six characters are sent. */
public class DeviceID implements SendData {
	private String deviceID;

	public String getDeviceID() { return deviceID; }
}
