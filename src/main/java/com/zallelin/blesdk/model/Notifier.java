/*
 * Holds one notification. notifierType picks the model's layout, which decides whether title and
 * info travel in one "title:info" field or apart, while type tells a call from an SMS.
 */
package com.zallelin.blesdk.model;

/** A phone notification for the watch: type 0 incoming call, 0xFF other call state, 1 SMS. */
public class Notifier implements SendData {
	private NotifierType notifierType;
	private String title, info;
	private int type;

	public NotifierType getNotifierType() { return notifierType; }
	public void setNotifierType(NotifierType notifierType) { this.notifierType = notifierType; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getInfo() { return info; }
	public void setInfo(String info) { this.info = info; }
	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
}
