package com.zallelin.blesdk.model;

/** Notification layout of the 1790 models: Title and text in separate fields of the 0x4D frame. */
public class Notifier1790 extends NotifierType {
}
