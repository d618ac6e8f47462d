package com.zallelin.blesdk.model;

/** Notification layout of the 1810 models: Title and text in one "title:info" field. */
public class Notifier1810 extends NotifierType {
}
