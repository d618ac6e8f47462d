/*
 * Holds one action string, normally one of the constants below, each of which equals its own name;
 * setAction accepts any string, so match it with equals rather than ==.
 */
package com.zallelin.jclife.model;

public class ActionData {
    /**
     * Package-private and null until setAction is called.
     */
    String action;

    public final static String SyncGpsDataFinish = "SyncGpsDataFinish";
    public final static String NoticeFinish = "NoticeFinish";
    public final static String FinishFindPsd = "FinishFindPsd";
    public final static String FinishFeedBack = "FinishFeedBack";
    public final static String BreathTipsFinish = "BreathTipsFinish";
    public final static String FinishLoginIn = "FinishLoginIn";
    public final static String FinishSignIn = "FinishSignIn";
    public final static String ChangeDevice = "ChangeDevice";
    public final static String ActivateFinished = "ActivateFinished";
    public final static String ActivateUnFinished = "ActivateUnFinished";

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

}
