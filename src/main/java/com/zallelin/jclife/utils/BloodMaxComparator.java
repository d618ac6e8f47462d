/*
 * Orders HealthData ascending by high blood pressure, breaking ties by low pressure; e.g. 120/80
 * sorts before 120/85 because 80 minus 85 gives -5.
 */
package com.zallelin.jclife.utils;

import com.zallelin.jclife.model.HealthData;

import java.util.Comparator;

public class BloodMaxComparator implements Comparator<HealthData> {
    @Override
    public int compare(HealthData healthData1, HealthData healthData2) {
        if(healthData1.getHighBloodPressure()-healthData2.getHighBloodPressure()>0){
            return 1;
        }else if((healthData1.getHighBloodPressure()-healthData2.getHighBloodPressure())==0){
            return healthData1.getLowBloodPressure()-healthData2.getLowBloodPressure();
        }
        return -1;
    }
}
