/*
 * Feeds ResolveData the values on either side of each band edge and compares the levels returned,
 * so a shifted boundary fails with both arrays shown. It also checks the blood pressure string and
 * the km and mile display with the pace converted. Last, it checks the CRC routine against the
 * standard check input.
 */
package com.zallelin.jclife.utils;

import static org.junit.Assert.assertEquals;

import com.zallelin.jclife.model.HealthData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Levels and zones at the edges of their bands, and the units shown for a chosen unit. */
@RunWith(RobolectricTestRunner.class)
public class ResolveDataTest {

    private static void assertLevels(int[] expected, int[] actual) {
        // Compared as strings, so a failure prints both arrays whole.
        assertEquals(java.util.Arrays.toString(expected), java.util.Arrays.toString(actual));
    }

    @Test
    public void heartZonesArePercentBandsOfMaxHrWithNoneBelowHalf() {
        // With a maximum of 200: 99 is under half and gives -1, and 100 starts zone 0. 120 (60%)
        // starts zone 1 and 180 (90%) zone 4, and 250, above the maximum, stays at 4.
        float[] hearts = {99, 100, 119, 120, 179, 180, 250};
        int[] zones = new int[hearts.length];
        for (int i = 0; i < hearts.length; i++) {
            zones[i] = ResolveData.getHeartRange(hearts[i], 200);
        }
        assertLevels(new int[]{-1, 0, 0, 1, 3, 4, 4}, zones);
    }

    @Test
    public void healthLevelsChangeAtTheirBandEdges() {
        int[] hrv = {0, 29, 30, 59, 60, 99, 100};
        int[] stress = {0, 40, 41, 60, 61, 80, 81};
        int[] hrvLevels = new int[7];
        int[] stressLevels = new int[7];
        for (int i = 0; i < 7; i++) {
            hrvLevels[i] = ResolveData.getHrvLevel(hrv[i]);
            stressLevels[i] = ResolveData.getStressLevel(stress[i]);
        }
        // HRV levels fall as the value rises, with edges at 30, 60 and 100; stress levels rise,
        // with edges at 41, 61 and 81.
        assertLevels(new int[]{3, 3, 2, 2, 1, 1, 0}, hrvLevels);
        assertLevels(new int[]{0, 0, 1, 1, 2, 2, 3}, stressLevels);
        assertLevels(new int[]{0, 2, 2, 1, 1, 3}, new int[]{ResolveData.getBPStatus(140, 90), ResolveData.getBPStatus(141, 80),
                ResolveData.getBPStatus(120, 91), ResolveData.getBPStatus(89, 70), ResolveData.getBPStatus(100, 59),
                ResolveData.getBPStatus(80, 80)});
        HealthData data = new HealthData();
        data.setHighBloodPressure(118);
        data.setLowBloodPressure(76);
        // Type 1 formats blood pressure as high over low.
        assertEquals("118/76", ResolveData.getLastDataString(data, 1));
    }

    @Test
    public void sleepGradesAndQuality() {
        assertLevels(new int[]{0, 1, 1, 2, 2}, new int[]{ResolveData.getSleepLevel(20), ResolveData.getSleepLevel(21),
                ResolveData.getSleepLevel(60), ResolveData.getSleepLevel(61), ResolveData.getSleepLevel(500)});
        // getSleepLeveler takes the same minutes in five-minute units, so 20/5 = 4.0 and 21/5 =
        // 4.2 fall on either side of the same edge.
        assertLevels(new int[]{0, 1, 2}, new int[]{ResolveData.getSleepLeveler(20 / 5F), ResolveData.getSleepLeveler(21 / 5F),
                ResolveData.getSleepLeveler(61 / 5F)});
        assertLevels(new int[]{0, 1, 2, 4}, new int[]{ResolveData.getSleepQualityLevel(0, 0), ResolveData.getSleepQualityLevel(9, 91),
                ResolveData.getSleepQualityLevel(10, 90), ResolveData.getSleepQualityLevel(60, 40)});
    }

    @Test
    public void distancesAndPacesFollowTheUnitSetting() {
        SharedPreferenceUtils.init(RuntimeEnvironment.getApplication());
        // Kilometres are rounded to two places, 1.609 to 1.61, and the pace is passed through
        // unchanged.
        assertEquals("1.61 km 5'00\"", ResolveData.getShowDistance("1.609") + " " + ResolveData.getDistanceLabel() + " " + ResolveData.getShowPace(null, "5'00\""));
        SharedPreferenceUtils.setSpBoolean("DistanceUnit", true);
        // With miles on, 1.609344 km shows as 1.00 mi and the pace becomes per mile: 300 s ×
        // 1.609344 = 482.8 s, shown as 8'03".
        assertEquals("1.00 mi 8'03\"", ResolveData.getShowDistance("1.609344") + " " + ResolveData.getDistanceLabel() + " " + ResolveData.getShowPace(null, "5'00\""));
    }

    @Test
    public void crc16IsTheCcittVariant() {
        // Only the first 9 bytes are read, so the trailing xx must not count. 0x29B1 is the
        // standard check value of CRC-16/CCITT-FALSE for "123456789".
        assertEquals(0x29B1, ResolveData.CalcCRC16("123456789xx".getBytes(), 9));
    }
}
