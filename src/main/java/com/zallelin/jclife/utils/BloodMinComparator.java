/*
 * Orders HealthData ascending by low blood pressure only; when low values are equal the returned
 * difference is 0, so high values do not affect the order.
 */
package com.zallelin.jclife.utils;

import com.zallelin.jclife.model.HealthData;

import java.util.Comparator;

public class BloodMinComparator implements Comparator<HealthData> {
    @Override
    public int compare(HealthData healthData1, HealthData healthData2) {
        if(healthData1.getLowBloodPressure()-healthData2.getLowBloodPressure()>0){
            return 1;
        }else if((healthData1.getLowBloodPressure()-healthData2.getLowBloodPressure())==0){
            return healthData1.getLowBloodPressure()-healthData2.getLowBloodPressure();
        }
        return -1;
    }
}
