/*
 * Holds preference key names for settings such as distance unit, time mode, camera, find phone,
 * SOS, stopwatch and the default account.
 */
package com.zallelin.jclife.utils;

public class GlobalConst {

    /**
     * Same string as GlobalConast.KEY_isFirst.
     */
    public static final String KEY_isFirst="isFirst";
    public static final String KEY_DistanceUnit="DistanceUnit";//英里 千米
    public static final String KEY_TimeMode="TimeMode";//12 24
    public static final String KEY_Lift_the_wrist="Lift_the_wrist";//抬腕亮屏
    public static final String KEY_Camera="Camera";//相机
    public static final String KEY_DefaultAccount="default";
    public static final String KEY_DefaultName="";
    public static final String KEY_Find_Phone="KEY_Find_Phone";
    public static final String KEY_SOS="KEY_SOS";
    public static final String KEY_Chronograph="Chronograph";//秒表

}
