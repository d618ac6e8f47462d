/*
 * Exports stored health records to two CSV files in ImageUtils.mapPath, both built the same way.
 * Each export first fills a HashMap keyed by slot index with one row per time slot: the first cell
 * holds that slot's time text from DateUtil and the other cells hold "--". It then converts each
 * queried record's time to a slot index with DateUtil and overwrites cells of that row. Last, it
 * writes a quoted header and every row in GB2312. The activity export has 2880 slots of heart
 * rate, calories, distance and steps; the sleep export has 576 slots of sleep state plus sleep
 * start and end marks from getSleepTime.
 */
package com.zallelin.jclife.utils;

import android.util.Log;

import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.SleepDataDaoManager;
import com.zallelin.jclife.daoManager.StepDetailDataDaoManager;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.SleepData;
import com.zallelin.jclife.model.StepDetailData;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CsvUtils {
    private static final String TAG="CsvUtils";
    /**
     * Covers records from 19.07.06 to 19.07.07, with slot indices counted from 19.07.06 00:00:00;
     * IO errors are printed and swallowed, so callers get no sign of failure.
     */
    public static void createCsvFile(){
        File csvFile = null;
        String path= ImageUtils.mapPath+"test.csv";
        csvFile = new File(path);
        File parent = csvFile.getParentFile();    //判断文件是否存在 不存在的话先创建路径
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        BufferedWriter csvWtriter = null;
        try {
            csvFile.createNewFile();
            // GB2312 is the charset the Chinese header and cells are written in; 1024 is the
            // writer's buffer size in chars.
            csvWtriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(csvFile), "GB2312"), 1024);
            List<String> head = Arrays.asList("日期", "心率", "卡路里", "距离", "总步数");
            List<String[]> list = new ArrayList<>();
            HashMap<Integer,String[]> stringHashMap=new HashMap<>();
            initData(stringHashMap);
            List<StepDetailData> stepDetailDataList=StepDetailDataDaoManager.queryData("19.07.06","19.07.07");
            List<HeartData> heartDataList=HeartDataDaoManager.queryData("19.07.06","19.07.07");
            // Each heart record's index must be a key initData created (0 to 2879), or temp is
            // null and the next line throws; a later record for the same slot overwrites an
            // earlier one.
            for(HeartData heartData:heartDataList){
                String hearttime=heartData.getTime();
                int index=DateUtil.get1MIndex(hearttime,"19.07.06 00:00:00");
                int heart=heartData.getHeart();
                String[] temp=stringHashMap.get(index);
                temp[1]=String.valueOf(heart);
            }
            for (StepDetailData stepDetailData:stepDetailDataList){
                String time=stepDetailData.getDate();
                int index=DateUtil.get1MIndex(time,"19.07.06 00:00:00");
                String cal=stepDetailData.getCal();
                String distance=stepDetailData.getDistance();
                // getMinterStep holds space-separated counts for consecutive slots starting at the
                // record's own slot: "3 0 5" at index 10 puts 3, 0 and 5 in column 4 of slots 10,
                // 11 and 12.
                String[] stepCount=stepDetailData.getMinterStep().split(" ");
                for (int stepCountIndex=0;stepCountIndex<stepCount.length;stepCountIndex++){
                    String[] temp=stringHashMap.get(index+stepCountIndex);
                    // Calories and distance are not split per slot; each covered slot gets the
                    // record's time followed by its total value.
                    temp[2]=time+" "+cal;
                    temp[3]=time+" "+distance;
                    temp[4]=stepCount[stepCountIndex];
                }
            }
            writeRow(head, csvWtriter);
            for (Map.Entry<Integer, String[]> next : stringHashMap.entrySet()) {
                String[] content=  next.getValue();
                writeRowContent(content,csvWtriter);
            }
            csvWtriter.flush();
            csvWtriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Covers records from 19.07.07 to 19.07.09 in slots counted by DateUtil.get5MIndex from
     * 19.07.07 12:00:00.
     */
    public static void createSleepCsvFile(){
        File csvFile = null;
        String path= ImageUtils.mapPath+"testSleep.csv";
        csvFile = new File(path);
        File parent = csvFile.getParentFile();    //判断文件是否存在 不存在的话先创建路径
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        BufferedWriter csvWtriter = null;
        try {
            csvFile.createNewFile();
            csvWtriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(csvFile), "GB2312"), 1024);
            List<String> head = Arrays.asList("日期", "睡眠质量", "备注");
            HashMap<Integer,String[]> stringHashMap=new HashMap<>();
            initSleepData(stringHashMap);
            // One entry per sleep row; -1 marks a slot with no record, which getSleepTime treats
            // as awake.
            int[] sleepStateArray=new int[576];
            for(int i=0;i<sleepStateArray.length;i++){
                sleepStateArray[i]=-1;
            }
            List<SleepData> sleepDataList=SleepDataDaoManager.queryData("19.07.07","19.07.09");
            for (SleepData SleepData:sleepDataList){
                String time=SleepData.getTime();
                String sleepState=SleepData.getDateString();
                int index=DateUtil.get5MIndex(time,"19.07.07 12:00:00");
                String[] temp=stringHashMap.get(index);
                // Records whose index has no row, such as those past slot 575, are skipped.
                if(temp==null){
                    continue;
                }
                Log.i(TAG, "createSleepCsvFile: "+time+" "+index);
                temp[1]=sleepState;
                // A state of 0 becomes a random whole number from 1 to 7, so the slot still counts
                // as asleep while the CSV cell keeps the raw 0; a non-numeric state makes
                // Integer.valueOf throw NumberFormatException, which the IOException handler does
                // not catch.
                if( Integer.valueOf(sleepState)==0){
                    sleepStateArray[index]=(int) (Math.random()*7+1);
                }else{
                    sleepStateArray[index]=Integer.valueOf(sleepState);
                }
            }
            List<Integer> sleepList= getSleepTime(sleepStateArray);
            // getSleepTime always closes an open episode at the last slot, so its list has even
            // length and entries 2i and 2i+1 are one episode's start and end.
            for(int i=0;i<sleepList.size()/2;i++) {
                int startTimeIndex = sleepList.get(i*2);
                int endTimeIndex = sleepList.get(i*2+1);
                // When one slot is both a start and an end, the end label written second wins.
                stringHashMap.get(startTimeIndex)[2]="入睡";
                stringHashMap.get(endTimeIndex)[2]="起床";
            }
            writeRow(head, csvWtriter);
            for (Map.Entry<Integer, String[]> next : stringHashMap.entrySet()) {
                String[] content=  next.getValue();
                writeRowContent(content,csvWtriter);
            }
            csvWtriter.flush();
            csvWtriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every cell is quoted and followed by a comma, the last one included, so each line ends with
     * a trailing comma.
     */
    private static void writeRow(List<String> row, BufferedWriter csvWriter) throws IOException {
        for (Object data : row) {
            csvWriter.write(new StringBuffer().append("\"").append(data).append("\",").toString());
        }
        csvWriter.newLine();
    }
    private static void writeRowContent(String[] row, BufferedWriter csvWriter) throws IOException {
        for (String data : row) {
            csvWriter.write(new StringBuffer().append("\"").append(data).append("\",").toString());
        }
        csvWriter.newLine();
    }

    /**
     * Creates 2880 rows (24*2*60) of five cells keyed 0 to 2879, timed by DateUtil.getCountTime
     * from 19.07.06 00:00:00; slots that get no data export as "--".
     */
    private static void initData(HashMap<Integer,String[]> stringHashMap) throws IOException {
        for(int i=0;i<24*2*60;i++){
            String[] row=new String[5];
            StringBuffer tempCardCalories=new StringBuffer();
            for (int j = 0; j < 5; j++) {
                if(j==0){
                    String Date=DateUtil.getCountTime(i,"19.07.06 00:00:00");
                    row[j]=Date;
                }
                else{
                    row[j]= "--";
                }
            }
            stringHashMap.put(i,row);
        }
    }
    /**
     * Creates 576 rows (24*2*60/5) of three cells keyed 0 to 575, matching the length of
     * sleepStateArray.
     */
    private static void initSleepData(HashMap<Integer,String[]> stringHashMap) throws IOException {
        for(int i=0;i<24*2*60/5;i++){
            String[] row=new String[3];
            for (int j = 0; j < 3; j++) {
                if(j==0){
                    String Date=DateUtil.getSleepCountTime(i,"19.07.07 12:00:00");
                    row[j]=Date;
                }
                else{
                    row[j]= "--";
                }
            }
            stringHashMap.put(i,row);
        }
    }
    /**
     * Returns alternating start and end indices of sleep episodes. An episode begins at the first
     * slot that is not -1 and ends once six -1 slots follow in a row; a shorter gap is absorbed
     * because any filled slot resets noSleep.
     */
    private static List<Integer> getSleepTime(int[] stringList) {
        List<Integer> sleepList = new ArrayList<>();
        int noSleep = 0;
        int start=-1;
        for (int i = 0; i < stringList.length; i++) {
            //非未睡眠状态
            if (stringList[i] != -1) {
                if(start==-1){
                    sleepList.add(i);
                    start=i;//开始时间
                }
                //连续值 清0
                noSleep = 0;
            } else {
                noSleep++;
                //30min未睡眠
                if (noSleep == 6) {
                    // With data in slots 0 to 3 and none in 4 to 9, noSleep reaches 6 at i = 9 and
                    // the end is 9 - 6 + 1 = 4, the first empty slot of the run.
                    if(start!=-1){
                        //结束时间
                        sleepList.add(i-noSleep+1);
                        start=-1;
                        noSleep=0;
                    }
                }

            }
            //判断特殊情况 正在睡眠 end没赋值
            if(i==stringList.length-1){
                //结束时间
                if(start!=-1){
                    // An episode still open at the end closes at the last slot even with trailing
                    // empty slots: data up to 572 gives end 575, and a start at the last slot
                    // gives start and end equal.
                    sleepList.add(i);
                }
            }
        }
        return sleepList;
    }
}
