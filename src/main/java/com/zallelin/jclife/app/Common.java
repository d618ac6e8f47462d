/*
 * Static values shared across the app: a query date string and grouped lists of sleep data.
 */
package com.zallelin.jclife.app;

import com.zallelin.jclife.model.SleepForData;

import java.util.List;

public class Common {
    public static String queryDate;
    public static List<List<SleepForData>> allData;

}
