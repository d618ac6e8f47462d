package com.zallelin.blesdk.model;

/** Notification layout of the 1755 models: Title and text in one "title:info" field. */
public class Notifier1755 extends NotifierType {
}
