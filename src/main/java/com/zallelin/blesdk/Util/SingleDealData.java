/*
 * Encodes commands for a device as byte frames and decodes the device's reply frames into string
 * maps. Each frame builder puts a command byte at index 0 and its parameters after it. The fixed
 * 16-byte builders finish with crcValue, which writes a checksum into the last byte. Clock,
 * notification and weather frames are longer and carry no checksum. The two sendData overloads
 * pick a builder from a SendCmdState, with or without a SendData payload. receiveUpdateValue
 * switches on the first byte of an incoming frame, parses it mostly through ResolveUtil, and hands
 * a map plus the matching SendCmdState to a DataListener.
 */
package com.zallelin.blesdk.Util;

import android.text.TextUtils;
import android.util.Log;

import com.zallelin.blesdk.callback.DataListener;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.AutomicHeart;
import com.zallelin.blesdk.model.Clock;
import com.zallelin.blesdk.model.ControlHRV;
import com.zallelin.blesdk.model.DeviceBaseParameter;
import com.zallelin.blesdk.model.DeviceID;
import com.zallelin.blesdk.model.DeviceName;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zallelin.blesdk.model.GetData;
import com.zallelin.blesdk.model.MotSign;
import com.zallelin.blesdk.model.Notifier;
import com.zallelin.blesdk.model.Notifier1790;
import com.zallelin.blesdk.model.PersonalGoal;
import com.zallelin.blesdk.model.SendData;
import com.zallelin.blesdk.model.SetPersonalInfo;
import com.zallelin.blesdk.model.SetTime;
import com.zallelin.blesdk.model.SportPeriod;
import com.zallelin.blesdk.model.StepModel;
import com.zallelin.blesdk.model.WeatherData;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static and nothing is kept between calls; each builder allocates a fresh array,
 * so frames from separate calls never share storage.
 */
public class SingleDealData {
	private static final String TAG = "SingleDealData";
	
	/**
	 * Casts data to the model type its case expects, so a mismatched payload throws
	 * ClassCastException. The exceptions are setDeviceTime, setDeviceInfo and setInfo, which test
	 * the type themselves. Any state without a case here returns null, and callers must check for
	 * that before writing.
	 */
	public static byte[] sendData(SendCmdState cmdState, SendData data) {
		byte[] value = null;
		switch (cmdState) {
		case SEND_DEVICE_Time:
			value = setDeviceTime(data);
			break;
		case GET_DEVICE_Time:
			value = getDeviceTime();
			break;
		case GET_SPORTMODEL_DATA:
			value = GetSportData((GetData) data);
			break;
		case GET_GPS_DATA:
			value = GetGpsData((GetData) data);
			break;
		case SET_DEVICE_INFO:
			value = setDeviceInfo(data);
			break;
		case GET_DEVICE_INFO:
			value = getDeviceInfo();
			break;
		case Disable_Ancs:
			value = disableAncs();
			break;
		case SET_DEVICE_ID:
			value = setDeviceId((DeviceID) data);
			break;
		case SET_STEP_MODEL:
			value = setStepModel((StepModel) data);
			break;
		case SET_GOAL:
			value = SetGoal((PersonalGoal) data);
			break;
		case GET_GOAL:
			value = GetGoal();
			break;
		case SET_PERSONAL_INFO:
			value = setInfo(data);
			break;
		case GET_PERSONAL_INFO:
			value = getInfo();
			break;
		case READ_DEVICE_BATTERY:
			value = GetBatteryLevel();
			break;
		case READ_MAC_ADDRESS:
			value = GetMacAddress();
			break;
		case READ_VERSION:
			value = getVersion();
			break;
		case SET_FACTORY:
			value = reset();
			break;
		case SET_MCU_MODEL:
			value = MCUReset();
			break;
		case SET_DEVICE_NAME:
			value = SetDeviceName((DeviceName) data);
			break;
		case GET_DEVICE_NAME:
			value = GetDeviceName();
			break;
		case SET_AUTOMIC_HEART:
			value = SetAutoHeartZone((AutomicHeart) data);
			break;
		case GET_AUTOMIC_HEART:
			value = GetAutoHeartZone();
			break;
		case GET_ONCE_HEARTDATA:
			value = GetOnceHeartRateData((GetData) data);
			break;
			case GET_HRV_DATA:
				value=GetHRVTestData((GetData) data);
			break;
		case GET_HEART_DATA:
			value = GetHeartRateData((GetData) data);
			break;
		case SET_ALARM:
			value = setClock((Clock) data);
			break;
		case GET_ALARM:
			value = readClock((GetData) data);
			break;
		case SET_NOTIFIER:
			value = setNotifyData((Notifier) data);
			break;
		case SET_MOT_SIGN:
			value = setMotSign((MotSign) data);
			break;
		case GET_STEP_DATA:
			value = getTotalDataWithDay((GetData) data);
			break;
		case GET_STEP_DETAIL:
			value = getDetailDataWithDay((GetData) data);
			break;
		case GET_SLEEP_DETAIL:
			value = getSleepData((GetData) data);
			break;
			
		case SET_SPORT_PERIOD:
			value = setActivityAlarm((SportPeriod) data);
			break;
		case READ_SPORT_PERIOD:
			value = getActivityAlarm();
			break;
		case SET_WORKOUT_PERIOD:
			value = setWorkOutReminder((SportPeriod) data);
			break;
		case GET_WORKOUT_PERIOD:
			value = getWorkOutReminder();
			break;
		case HRV_CONTROL_MODEL:
			value = HRVData((ControlHRV) data);
			break;
		case Set_EXERCISE_MODE:
			value = setExerciseMode((ExerciseMode) data);
			break;
			case ENABLE_ECGPPG:
				// This path always sends 4 in byte 1; no other value reaches enableEcgPPg from the
				// dispatchers.
				value=enableEcgPPg(4);
			break;
			case STOP_ECGPPG:
				value=stopEcgPPg();
			break;

		}
		return value;
	}

	/**
	 * Only byte 0 is set, so with bytes 1..14 zero the checksum byte equals 0x98.
	 */
	private static byte[] stopEcgPPg() {
		byte[] value=new byte[16];
		value[0]=(byte) 0x98;
		crcValue(value);
		return value;
	}

	private static byte[] enableEcgPPg(int status) {
		byte[] value=new byte[16];
		value[0]=(byte) 0x99;
		value[1]=(byte) status;
		crcValue(value);
		return value;
	}

	/**
	 * Uses readClock's command byte 0x57 with 0x99 in byte 1, where readClock puts a record
	 * number. The checksum is 0x57 + 0x99 = 0xF0 after wrapping to 8 bits.
	 */
	public static byte[] deleteAllClock(){
		byte[] value=new byte[16];
		value[0]=(byte) 0x57;
		value[1]=(byte) 0x99;
		crcValue(value);
		return value;
	}
	/**
	 * The device's 0x50 reply is parsed by ResolveUtil.getSleepMode and reported as GetSleepMode.
	 */
	public static byte[] getSleepMode() {
		byte[] value=new byte[16];
		value[0]=0x50;
		crcValue(value);
		return value;
	}
	/**
	 * Byte 1 is fixed at 0x81. The start and end times pass through ResolveUtil.getTimeValue into
	 * bytes 2..5, and byte 6 is 0x81 when enabled or 0x80 when not. A 0x4f reply is reported with
	 * an empty map as SetSleepMode.
	 */
	public static byte[] setSleepMode(boolean isEnbale, int kSleepStartHour,int kSleepStartMin,int kSleepEndHour,int kSleepEndMin) {
		byte[] value=new byte[16];
		value[0]=0x4f;
		value[1]=(byte) 0x81;

		value[2]=ResolveUtil.getTimeValue(kSleepStartHour);
		value[3]=ResolveUtil.getTimeValue(kSleepStartMin);
		value[4]=ResolveUtil.getTimeValue(kSleepEndHour);
		value[5]=ResolveUtil.getTimeValue(kSleepEndMin);
		value[6]=(byte)(isEnbale?0x81:0x80);
		crcValue(value);
		return value;
	}

	/**
	 * Packs every clock into one 39-byte record, followed by a 2-byte trailer of 0x23, 0xFF, and
	 * adds no checksum. Two clocks give 2*39+2 = 80 bytes, with records at 0 and 39 and the
	 * trailer at 78 and 79. An empty list yields just the 2-byte trailer.
	 */
	public static byte[] setClockData(List<Clock> clockList) {
		
		byte[] value = new byte[39*clockList.size()+2];

		for (int i = 0; i < clockList.size(); i++) {
			Clock clock = clockList.get(i);
			byte[] clockSingle=new byte[39];
			byte[] infoValue = getInfoValue(clock.getContent(), 30);
			clockSingle[0]=0x23;
			// Every record repeats the total count and its own index, so each record can be placed
			// within the batch on its own.
			clockSingle[1]=(byte) clockList.size();
			clockSingle[2]=(byte) i;
			clockSingle[3]=(byte) (clock.isEnable() ? 1 : 0);
			clockSingle[4]=(byte) clock.getType();
			clockSingle[5]=ResolveUtil.getTimeValue(clock.getHour());

			clockSingle[6]=ResolveUtil.getTimeValue(clock.getMinute());

			clockSingle[7]=(byte) clock.getWeek();
			// Content longer than 30 UTF-8 bytes is cut by getInfoValue. Empty content still
			// reports length 1, and the zero already in byte 9 serves as that one byte.
			clockSingle[8]=(byte) (infoValue.length == 0 ? 1 : infoValue.length);
			System.arraycopy(infoValue, 0, clockSingle, 9, infoValue.length);
			System.arraycopy(clockSingle, 0, value, i*39, clockSingle.length);
		}
		Log.i(TAG,"setClockData: "+value.length);
		// The trailer goes in the two bytes after the last record, which the loop never touches.
		value[value.length-2]=0x23;
		value[value.length-1]=(byte) 0xff;

		return value;
	}
	/**
	 * Byte 1 carries the enable status and byte 2 the mode. The 0x19 reply is reported with byte 1
	 * under KEnable_exercise.
	 */
	private static byte[] setExerciseMode(ExerciseMode exerciseMode) {
		byte[] value = new byte[16];
		value[0] = 0x19;
		value[1] = (byte) exerciseMode.getEnableStatus();
		value[2] = (byte) exerciseMode.getExerciseMode();
		crcValue(value);
		return value;
	}

	/**
	 * Covers states whose frames need no caller data. ENTER_CAMERA, ENTER_HOME, GetSerialNumber,
	 * START_OTA and the two GPS states are handled only here. Any state not listed returns null.
	 */
	public static byte[] sendData(SendCmdState cmdState) {
		byte[] value = null;
		switch (cmdState) {
		case GET_DEVICE_Time:
			value = getDeviceTime();
			break;

		case GET_DEVICE_INFO:
			value = getDeviceInfo();
			break;
		case Disable_Ancs:
			value = disableAncs();
			break;
		case GET_GOAL:
			value = GetGoal();
			break;
		case GET_PERSONAL_INFO:
			value = getInfo();
			break;
		case READ_DEVICE_BATTERY:
			value = GetBatteryLevel();
			break;
		case READ_MAC_ADDRESS:
			value = GetMacAddress();
			break;
		case READ_VERSION:
			value = getVersion();
			break;
		case SET_FACTORY:
			value = reset();
			break;
		case SET_MCU_MODEL:
			value = MCUReset();
			break;
		case GET_DEVICE_NAME:
			value = GetDeviceName();
			break;
		case GET_AUTOMIC_HEART:
			value = GetAutoHeartZone();
			break;
		case READ_SPORT_PERIOD:
			value = getActivityAlarm();
			break;
		case GET_WORKOUT_PERIOD:
			value = getWorkOutReminder();
			break;
			case ENABLE_ECGPPG:
				value=enableEcgPPg(4);
				break;
			case STOP_ECGPPG:
				value=stopEcgPPg();
				break;
			case ENTER_CAMERA:
				value=enterCarmera();
				break;
			case ENTER_HOME:
				value=getHome();
				break;
		case GetSerialNumber:
			value=getSerialNumber();
            break;
		case START_OTA:
			value = startOTA();
			break;
		case ENABLE_GPSSTATE:
			value = enableGps();
			break;
		case DISABLE_GPSSTATE:
			value = disableGps();
			break;
		}
		return value;
	}

	/**
	 * An empty sourceByte throws on the index-0 read. A first byte with no case produces no
	 * callback at all. The data map is new for each call, and several cases deliver it empty as a
	 * bare acknowledgement.
	 */
	public static void receiveUpdateValue(byte[] sourceByte,DataListener dataListener) {
		Map<String, String> data = new HashMap<>();

		// Cases above 0x7F need the (byte) cast because Java bytes are signed, so a received 0x90
		// compares as -112.
		switch (sourceByte[0]) {
		case (byte) 0x01:
			dataListener.dataCallback(ResolveUtil.setTimeSuccessful(sourceByte), SendCmdState.SEND_DEVICE_Time);
			break;
		case (byte) 0x41:
			data.put("deviceTime", ResolveUtil.getDeviceTime(sourceByte));
			data.put("KGpsTime", ResolveUtil.getGpsTime(sourceByte));

			data.put("KPhoneDataLength", ResolveUtil.getValue(sourceByte[8],0)+"");
			data.put("KTimeZone", ResolveUtil.getValue(sourceByte[13],0)+"");
			Log.i(TAG,"receiveUpdateValue: "+ResolveUtil.getValue(sourceByte[13],0));
			dataListener.dataCallback(data, SendCmdState.GET_DEVICE_Time);
			break;
		case 0x50:
			dataListener.dataCallback(ResolveUtil.getSleepMode(sourceByte), SendCmdState.GetSleepMode);
			break;
		case 0x4f:
			dataListener.dataCallback(data, SendCmdState.SetSleepMode);
			break;
		case (byte) 0x9E:
			dataListener.dataCallback(data, SendCmdState.EnterEcg);
			break;
		case 0x23:
			dataListener.dataCallback(ResolveUtil.updateClockSuccessful(sourceByte), SendCmdState.SET_ALARM);
			break;
		case (byte) 0x18:
			dataListener.dataCallback(ResolveUtil.getActivityExerciseData(sourceByte),
					SendCmdState.ACTIVITY_EXERCISE_DATA);
			break;
		case (byte) 0x34:
			// A 16-byte 0x34 frame returns without a callback, and only frames of other lengths go
			// to getActivityGpsData. enableGps and disableGps send 0x34 in 16-byte frames.
			if (sourceByte.length == 16) {
				return;
			}
			dataListener.dataCallback(ResolveUtil.getActivityGpsData(sourceByte), SendCmdState.ACTIVITY_GPS_DATA);
			break;
		case 0x5A:
			dataListener.dataCallback(ResolveUtil.getHistoryGpsData(sourceByte), SendCmdState.GET_GPS_DATA);
			break;
		case 0x5C:
			dataListener.dataCallback(ResolveUtil.getExerciseData(sourceByte), SendCmdState.GET_SPORTMODEL_DATA);
			break;
		case 0x51:
			dataListener.dataCallback(ResolveUtil.getTotalStepData(sourceByte), SendCmdState.GET_STEP_DATA);
			break;
		case 0x52:
			dataListener.dataCallback(ResolveUtil.getDetailData(sourceByte), SendCmdState.GET_STEP_DETAIL);
			break;
		case 0x53:
			dataListener.dataCallback(ResolveUtil.getSleepData(sourceByte), SendCmdState.GET_SLEEP_DETAIL);
			break;
		case (byte) 0x54:
			dataListener.dataCallback(ResolveUtil.getHeartData(sourceByte), SendCmdState.GET_HEART_DATA);
			break;

		case (byte) 0x55:
			dataListener.dataCallback(ResolveUtil.getOnceHeartData(sourceByte), SendCmdState.GET_ONCE_HEARTDATA);
			break;
		case (byte) 0x56:
			dataListener.dataCallback(ResolveUtil.getHrvTestData(sourceByte), SendCmdState.GET_HRV_DATA);
			break;
		case (byte) 0x57:
			dataListener.dataCallback(ResolveUtil.getClockData(sourceByte), SendCmdState.GET_ALARM);
			break;
		case (byte) 0x90:
			data.put("KGpsResCheck0", ResolveUtil.getValue(sourceByte[1],0)+"");
			data.put("KGpsResCheck1", ResolveUtil.getValue(sourceByte[2],0)+"");
			dataListener.dataCallback(data, SendCmdState.CHECK_RESUPDATE);
			break;
		// The payload after byte 0 is walked segment by segment, and each segment's values are
		// added to the one map. For example, with bytes 0x88, 0x05, 0x01, 0x07, the segment at
		// index 1 has type 0x05 and length byte 1. That gives individualLength 3, disturbState is
		// read from index 3, and the next segment starts at index 4.
		case (byte) 0x88:
			int lenth = sourceByte.length;
			int currentDeal=1;
			// the payload is a sequence of segments: [type][length][length bytes of data]
			while (currentDeal + 1 < lenth) {
				// The +2 counts the type and length bytes, so individualLength covers the whole
				// segment. A length byte of 5 gives 7, the minimum segment 0x01 needs to read
				// offsets 2..6.
				int individualLength = (sourceByte[currentDeal + 1] & 0xff) + 2;
				// A segment running past the array ends the walk, but the values already placed in
				// data are still delivered below.
				if (currentDeal + individualLength > lenth) {
					break;
				}

				switch (sourceByte[currentDeal]) {
				case 0x01:
					// Each known type requires individualLength to exceed the largest offset it
					// reads, for example 11 for type 0x04, which reads up to offset 10. A short
					// segment is skipped and the walk continues with the next one.
					if (individualLength < 7) {
						break;
					}
					int bloodTestProgress = ResolveUtil.getValue(sourceByte[currentDeal + 2],0);
					int bloodTestValue = ResolveUtil.getValue(sourceByte[currentDeal + 3],0)+ResolveUtil.getValue(sourceByte[currentDeal + 4],1);
					int bloodTestCurve = ResolveUtil.getValue(sourceByte[currentDeal + 5],0)+ResolveUtil.getValue(sourceByte[currentDeal + 6],1);
					data.put("bloodTestProgress", String.valueOf(bloodTestProgress));
					data.put("bloodTestValue", String.valueOf(bloodTestValue));
					data.put("bloodTestCurve", String.valueOf(bloodTestCurve));
					break;
				case 0x02:
					if (individualLength < 8) {
						break;
					}
					int bloodPercent = ResolveUtil.getValue(sourceByte[currentDeal + 2],0);
					int bloodRebound = ResolveUtil.getValue(sourceByte[currentDeal + 3],0)+ResolveUtil.getValue(sourceByte[currentDeal + 4],1);
					int bloodResultMax = ResolveUtil.getValue(sourceByte[currentDeal + 5],0)+ResolveUtil.getValue(sourceByte[currentDeal + 6],1);
					int bloodResultRank = ResolveUtil.getValue(sourceByte[currentDeal + 7],0);
					data.put("bloodPercent", String.valueOf(bloodPercent));
					data.put("bloodRebound", String.valueOf(bloodRebound));
					data.put("bloodResultMax", String.valueOf(bloodResultMax));
					data.put("bloodResultRank", String.valueOf(bloodResultRank));
					break;
				case 0x03:
					if (individualLength < 6) {
						break;
					}
					int hrvTestProgress = ResolveUtil.getValue(sourceByte[currentDeal + 2],0);
					int hrvTestWidth = ResolveUtil.getValue(sourceByte[currentDeal + 3],0)+ResolveUtil.getValue(sourceByte[currentDeal + 4],1);
					int hrvTestValue = ResolveUtil.getValue(sourceByte[currentDeal + 5],0);
					data.put("hrvTestProgress", String.valueOf(hrvTestProgress));
					data.put("hrvTestWidth", String.valueOf(hrvTestWidth));
					data.put("hrvTestValue", String.valueOf(hrvTestValue));
					break;
				case 0x04:
					if (individualLength < 11) {
						break;
					}
					int hrvResultState = ResolveUtil.getValue(sourceByte[currentDeal + 2],0)+ResolveUtil.getValue(sourceByte[currentDeal + 3],1);
					int hrvResultAvg = ResolveUtil.getValue(sourceByte[currentDeal + 4],0)+ResolveUtil.getValue(sourceByte[currentDeal + 5],1);
					int hrvResultTotal = ResolveUtil.getValue(sourceByte[currentDeal + 6],0)+ResolveUtil.getValue(sourceByte[currentDeal + 7],1);
					int hrvResultCount = ResolveUtil.getValue(sourceByte[currentDeal + 8],0);
					int hrvResultTired = ResolveUtil.getValue(sourceByte[currentDeal + 9],0);
					int hrvResultValue = ResolveUtil.getValue(sourceByte[currentDeal + 10],0);
					data.put("hrvResultState", String.valueOf(hrvResultState));
					data.put("hrvResultAvg", String.valueOf(hrvResultAvg));
					data.put("hrvResultTotal", String.valueOf(hrvResultTotal));
					data.put("hrvResultCount", String.valueOf(hrvResultCount));
					data.put("hrvResultTired", String.valueOf(hrvResultTired));
					data.put("hrvResultValue", String.valueOf(hrvResultValue));
					break;
				case 0x05:
					if (individualLength < 3) {
						break;
					}
					int disturbState = ResolveUtil.getValue(sourceByte[currentDeal + 2],0);
					data.put("disturbState", String.valueOf(disturbState));
					break;
				case 0x06:
					if (individualLength < 3) {
						break;
					}
					int slipHand = ResolveUtil.getValue(sourceByte[currentDeal + 2],0);
					data.put("slipHand", String.valueOf(slipHand));
					break;
				// Type 0x0a has no minimum length. Its individualLength - 2 payload bytes are read
				// in pairs, and a trailing odd byte is ignored. A 4-byte payload gives two
				// numbers, stored as "a,b".
				case 0x0a:
					StringBuffer sb=new StringBuffer();
					for (int i = 0; i + 1 < individualLength-2; i+=2) {
						int data1 = ResolveUtil.getValue(sourceByte[currentDeal + 2 + i],0)+ResolveUtil.getValue(sourceByte[currentDeal + 3 + i],1);
						// Treats the pair as a signed 16-bit reading: a sum of 65535 becomes -1
						// and 40000 becomes -25536.
						if(data1>32768){
							data1=data1-65536;
						}
						sb.append(data1);
						sb.append(",");
					}
					String result = sb.toString();
					// Strips the trailing comma. The guard matters because an empty payload leaves
					// result empty, and substring with an end index of -1 would throw.
					if (result.length() > 0) {
						data.put("ppgData", result.substring(0,result.length()-1));
					}
					break;
				}
				// Stepping by the whole segment keeps the next type byte aligned. A type that
				// appears twice overwrites the keys written by its earlier segment.
				currentDeal += individualLength;
			}
			// Fires even when no segment was parsed, and then the map is empty.
			dataListener.dataCallback(data, SendCmdState.GET_HRV_TESTDATA);
			break;
		case 0x16:
			dataListener.dataCallback(ResolveUtil.function(sourceByte), SendCmdState.Function);
			break;
		case 0x4B:
			data.put("stepGoal", ResolveUtil.getGoal(sourceByte));
			dataListener.dataCallback(data, SendCmdState.GET_GOAL);
			break;
		case 0x04:
			// Entries 0..10 are copied by position, so the array from ResolveUtil.getDeviceInfo
			// must have at least 11 entries.
			String[] deviceInfo = ResolveUtil.getDeviceInfo(sourceByte);
			data.put("distanceUnit", deviceInfo[0]);
			data.put("hourState", deviceInfo[1]);
			data.put("handleEnable", deviceInfo[2]);
			data.put("handleSign", deviceInfo[3]);
			data.put("KMotorLevel", deviceInfo[4]);
			data.put("ancsEnable", deviceInfo[5]);
			data.put("baseHeart", deviceInfo[6]);
			data.put("KBrightnessLevel", deviceInfo[7]);
			data.put("SosState", deviceInfo[8]);
			data.put("KSensitivity", deviceInfo[9]);
			data.put("KScreenOnTime", deviceInfo[10]);
			dataListener.dataCallback(data, SendCmdState.GET_DEVICE_INFO);
			break;
		case (byte) 0xFE:
			// No bytes past the command byte are read. A fresh empty map is passed, which matches
			// what data holds at this point.
			dataListener.dataCallback(new HashMap<String, String>(), SendCmdState.Sos);
			break;
		case (byte) 0x22:
			data.put("macAddress", ResolveUtil.getDeviceAddress(sourceByte));
			dataListener.dataCallback(data, SendCmdState.READ_MAC_ADDRESS);
			break;
		case (byte) 0x13:
			data.put("battery", ResolveUtil.getDeviceBattery(sourceByte));
			dataListener.dataCallback(data, SendCmdState.READ_DEVICE_BATTERY);
			break;
		case (byte) 0x14:
			dataListener.dataCallback(new HashMap<String, String>(), SendCmdState.SetWorkOutType);
			break;
		case (byte) 0x19:
			data.put("KEnable_exercise", ResolveUtil.getValue(sourceByte[1],0)+"");
			dataListener.dataCallback(data, SendCmdState.Set_EXERCISE_MODE);
			break;
		case (byte) 0x3E:
			data.put("deviceName", ResolveUtil.getDeviceName(sourceByte));
			dataListener.dataCallback(data, SendCmdState.GET_DEVICE_NAME);
			break;
		case (byte) 0x27:
			data.put("Version", ResolveUtil.getDeviceVersion(sourceByte));
			dataListener.dataCallback(data, SendCmdState.READ_VERSION);
			break;
		case (byte) 0x2b:
			String[] heartInfo = ResolveUtil.getAutoHeart(sourceByte);
			data.put("workModel", heartInfo[0]);
			data.put("heartStartHour", heartInfo[1]);
			data.put("heartStartMinter", heartInfo[2]);
			data.put("heartEndHour", heartInfo[3]);
			data.put("heartEndMinter", heartInfo[4]);
			data.put("heartWeek", heartInfo[5]);
			data.put("workTime", heartInfo[6]);
			dataListener.dataCallback(data, SendCmdState.GET_AUTOMIC_HEART);
			break;
		case (byte) 0x26:
			String[] alarmInfo = ResolveUtil.getActivityAlarm(sourceByte);
			data.put("sportStartHour", alarmInfo[0]);
			data.put("sportStartMinter", alarmInfo[1]);
			data.put("sportEndHour", alarmInfo[2]);
			data.put("sportEndMinter", alarmInfo[3]);
			data.put("sportWeek", alarmInfo[4]);
			data.put("sportNotifier", alarmInfo[5]);
			data.put("sportMinStep", alarmInfo[6]);
			dataListener.dataCallback(data, SendCmdState.READ_SPORT_PERIOD);
			break;
		case (byte) 0x29:
			String[] workOutReminderInfo = ResolveUtil.getWorkOutReminder(sourceByte);
			data.put("sportStartHour", workOutReminderInfo[0]);
			data.put("sportStartMinter", workOutReminderInfo[1]);
			data.put("KWorkOutDays", workOutReminderInfo[2]);
			data.put("sportWeek", workOutReminderInfo[3]);
			data.put("KWorkOutReminderEnable", workOutReminderInfo[4]);
			data.put("getKWorkOutReminderTimer", workOutReminderInfo[5]);
			dataListener.dataCallback(data, SendCmdState.GET_WORKOUT_PERIOD);
			break;
		case 0x09:
			// Only frames whose length equals ResolveUtil.activityLength are parsed; any other
			// length returns without a callback. The result is reported as SET_STEP_MODEL, the
			// state whose builders send command 9.
			if (sourceByte.length != ResolveUtil.activityLength) {
				return;
			}
			String[] activity = ResolveUtil.getActivityData(sourceByte);
			data.put("totalSteps", activity[0]);
			data.put("calories", activity[1]);
			data.put("distance", activity[2]);
			data.put("time", activity[3]);
			data.put("heartValue", activity[4]);
			data.put("ExerciseTime", activity[5]);
			dataListener.dataCallback(data, SendCmdState.SET_STEP_MODEL);
			break;
		case (byte) 0x42:
			// The six user-info entries map by position, so getUserInfo must return at least six.
			String[] userInfo = ResolveUtil.getUserInfo(sourceByte);
			data.put("Sex", userInfo[0]);
			data.put("Age", userInfo[1]);
			data.put("Height", userInfo[2]);
			data.put("Weight", userInfo[3]);
			data.put("stepLength", userInfo[4]);
			data.put("deviceId", userInfo[5]);
			dataListener.dataCallback(data, SendCmdState.GET_PERSONAL_INFO);
			break;
		case 0x44:
			dataListener.dataCallback(ResolveUtil.getWorkOutType(sourceByte), SendCmdState.GetWorkOutType);
            break;
		case 0x24:
			dataListener.dataCallback(ResolveUtil.getWatchFaceStyle(sourceByte), SendCmdState.GetWatchFaceStyle);
			break;
		case (byte) 0x62:
			dataListener.dataCallback(ResolveUtil.getSerialNumber(sourceByte), SendCmdState.GetSerialNumber);
			break;
		default:
			break;
		}
	}

	/**
	 * This is the pattern the history readers follow: a command byte plus GetData.getDataNum in
	 * byte 1. The number is truncated to 8 bits, so 256 is sent as 0. The reply uses the same
	 * command byte, here 0x53, and is routed to GET_SLEEP_DETAIL.
	 */
	private static byte[] getSleepData(GetData data) {
		byte[] value = new byte[16];
		value[0] = 0x53;
		value[1] = (byte) data.getDataNum();
		crcValue(value);
		return value;
	}


	/**
	 * The motor value goes in byte 1 and is cut to 8 bits like every single-byte parameter here.
	 */
	private static byte[] setMotSign(MotSign motSign) {
		byte[] value = new byte[16];
		value[0] = 0x36;
		value[1] = (byte) motSign.getMotValue();
		crcValue(value);
		return value;
	}

	/**
	 * Both branches send command 9, with byte 1 set to 1 when the step state is on and 0 when it
	 * is off.
	 */
	private static byte[] setStepModel(StepModel stepModel) {
		boolean isOpen = stepModel.isStepState();
		if (isOpen) {
			return startGo();
		} else {
			return stopGo();
		}
	}

	private static byte[] startGo() {
		byte[] value = new byte[16];
		value[0] = 9;
		value[1] = 1;
		crcValue(value);
		return value;
	}

	private static byte[] stopGo() {
		byte[] value = new byte[16];
		value[0] = 9;
		value[1] = 0;
		crcValue(value);
		return value;
	}

	/**
	 * Byte 1 is 0x01 here and 0x00 in disableGps; the rest of the frame is zero apart from the
	 * checksum.
	 */
	private static byte[] enableGps() {
		byte[] value=new byte[16];
		value[0]=0x34;
		value[1]=0x01;
		crcValue(value);
		return value;
	}
	private static byte[] disableGps() {
		byte[] value=new byte[16];
		value[0]=0x34;
		value[1]=0x00;
		crcValue(value);
		return value;
	}
	/**
	 * Sex, age, height, weight and step length go in bytes 1..5, each cut to 8 bits, so a weight
	 * of 300 is sent as 44. For any other SendData type the method returns 16 zero bytes with no
	 * command byte and no checksum.
	 */
	private static byte[] setInfo(SendData data) {
		byte[] value = new byte[16];
		if(data instanceof SetPersonalInfo) {
			SetPersonalInfo personalInfo = (SetPersonalInfo) data;
			int sex = personalInfo.getSex();
			int age = personalInfo.getAge();
			int height = personalInfo.getHeight();
			int weight = personalInfo.getWeight();
			int stepLength = personalInfo.getStepLength();

			value[0] = 0x02;
			value[1] = (byte) sex;
			value[2] = (byte) age;
			value[3] = (byte) height;
			value[4] = (byte) weight;
			value[5] = (byte) stepLength;
			
			crcValue(value);
		}
		return value;
	}

	private static byte[] getInfo() {
		byte[] value = new byte[16];
		value[0] = 0x42;
		crcValue(value);
		return value;
	}

	/**
	 * Converts the zone from ResolveUtil.getCurrentTimeZone by multiplying by 60 and cutting to
	 * int, then stores it as magnitude plus sign flag. The date and time fields go through
	 * ResolveUtil.getTimeValue into bytes 1..6.
	 */
	private static byte[] setDeviceTime(SendData data) {
		byte[] value = new byte[16];

		int zone = (int) (ResolveUtil.getCurrentTimeZone()*60);

		// time zone offset in minutes; the top bit of byte 9 marks a positive offset
		value[9]=(byte) ((Math.abs(zone)>>8)&0xff) ;
		// For zone 480 (0x01E0), byte 8 is 0xE0 and byte 9 is 0x01. The positive-zone step then
		// makes byte 9 0x81. A negative zone keeps the top bit clear, and zero is treated as
		// negative.
		value[8]=(byte) ((Math.abs(zone))&0xff) ;

		if(zone>0) {
			value[9]+=128;
		}
		// When data is not a SetTime, only the zone bytes are filled; byte 0 stays zero and no
		// checksum is written.
		if (data instanceof SetTime) {
			SetTime setTime = (SetTime) data;

			int year = setTime.getYear();
			int month = setTime.getMonth();
			int day = setTime.getDay();
			int hour = setTime.getHour();
			int minute = setTime.getMinute();
			int second = setTime.getSecond();


			value[0]=0x01;
			value[1]=ResolveUtil.getTimeValue(year);
			value[2]=ResolveUtil.getTimeValue(month);
			value[3]=ResolveUtil.getTimeValue(day);
			value[4]=ResolveUtil.getTimeValue(hour);
			value[5]=ResolveUtil.getTimeValue(minute);
			value[6]=ResolveUtil.getTimeValue(second);
			
			

			crcValue(value);

		}
		return value;
	}

	private static byte[] getDeviceTime() {
		byte[] value = new byte[16];
		value[0] = 0x41;
		crcValue(value);
		return value;
	}

	private static byte[] getDetailDataWithDay(GetData data) {
		byte[] value = new byte[16];
		value[0] = 0x52;
		value[1] = (byte) data.getDataNum();
		crcValue(value);
		return value;
	}

	/**
	 * Gives the same frame that getTotalDataWithDate builds when its date is empty.
	 */
	private static byte[] getTotalDataWithDay(GetData data) {
		byte[] value = new byte[16];
		value[0] = 0x51;
		value[1] = (byte) data.getDataNum();
		crcValue(value);
		return value;
	}

	/**
	 * A bare command frame: byte 0 is 0x47 and the checksum is therefore 0x47 too.
	 */
	private static byte[] startOTA() {
		byte[] value = new byte[16];
		value[0] = 0x47;
		crcValue(value);
		return value;
	}

	private static byte[] getVersion() {
		byte[] value = new byte[16];
		value[0] = 0x27;
		crcValue(value);
		return value;
	}

	/**
	 * Byte 1 selects which clock record to read. The 0x57 reply goes to ResolveUtil.getClockData
	 * as GET_ALARM.
	 */
	private static byte[] readClock(GetData data) {
		byte[] value = new byte[16];
		value[0] = 0x57;
		value[1] = (byte) data.getDataNum();
		crcValue(value);
		return value;
	}

	/**
	 * Builds a 37-byte frame: a 7-byte header, then up to 30 content bytes at 7..36. Unlike a
	 * setClockData record, it has no enable, total or index bytes and no checksum. Empty content
	 * reports length 0.
	 */
	private static byte[] setClock(Clock clock) {
		byte[] value = new byte[37];
		byte[] infoValue = getInfoValue(clock.getContent(), 30);

		value[0] = 0x23;
		value[1] = (byte) clock.getNumber();
		value[2] = (byte) clock.getType();
		value[3] = ResolveUtil.getTimeValue(clock.getHour());
		value[4] = ResolveUtil.getTimeValue(clock.getMinute());
		value[5] = (byte) clock.getWeek();
		value[6] = (byte) infoValue.length;

		System.arraycopy(infoValue, 0, value, 7, infoValue.length);

		return value;
	}

	/**
	 * Byte 6 holds the interval and byte 7 only the low 8 bits of the minimum step count, so 300
	 * steps is sent as 44. Byte 8 is 1 when enabled and 0 when not.
	 */
	private static byte[] setActivityAlarm(SportPeriod period) {

		byte[] value = new byte[16];
		int start_hour = period.getStartHour();
		int start_minute = period.getStartMinute();
		int end_hour = period.getEndHour();
		int end_minute = period.getEndMinute();
		int leastStep = period.getLeastStep();
		int intervalTime = period.getIntervalTime();
		boolean enable = period.isEnable();

		value[0] = 0x25;
		value[1] = ResolveUtil.getTimeValue(start_hour);
		value[2] = ResolveUtil.getTimeValue(start_minute);
		value[3] = ResolveUtil.getTimeValue(end_hour);
		value[4] = ResolveUtil.getTimeValue(end_minute);
		value[5] = (byte) period.getWeek();
		value[6] = (byte) intervalTime;
		value[7] = (byte) (leastStep &0xff);
		value[8] = (byte) (enable ? 1 : 0);
		crcValue(value);
		return value;
	}

	private static byte[] getActivityAlarm() {
		byte[] value = new byte[16];
		value[0] = 0x26;
		crcValue(value);
		return value;
	}

	private static byte[] getWorkOutReminder() {
		byte[] value = new byte[16];
		value[0] = 0x29;
		crcValue(value);
		return value;
	}

	/**
	 * The interval is split little-endian into bytes 6 and 7. For example, 300 gives 0x2C then
	 * 0x01. Byte 3 carries the day count and byte 5 the enable flag.
	 */
	private static byte[] setWorkOutReminder(SportPeriod period) {

		byte[] value = new byte[16];
		int start_hour = period.getStartHour();
		int start_minute = period.getStartMinute();
		int days = period.getDays();
		int intervalTime = period.getIntervalTime();
		boolean enable = period.isEnable();
		byte intervalTimeMSB = (byte) (intervalTime >> 8);
		byte intervalTimeLSB = (byte) (intervalTime & 0xFF);

		value[0] = 0x28;
		value[1] = ResolveUtil.getTimeValue(start_hour);
		value[2] = ResolveUtil.getTimeValue(start_minute);
		value[3] = (byte) days;
		value[4] = (byte) period.getWeek();
		value[5] = (byte) (enable ? 1 : 0);
		value[6] = intervalTimeLSB;
		value[7] = intervalTimeMSB;
		crcValue(value);
		return value;
	}

	/**
	 * A bare 0x12 command frame; the device's reply, if any, is not matched by any case in
	 * receiveUpdateValue.
	 */
	private static byte[] reset() {
		byte[] value = new byte[16];
		value[0] = 0x12;
		crcValue(value);
		return value;
	}

	private static byte[] GetMacAddress() {
		byte[] value = new byte[16];
		value[0] = 0x22;
		crcValue(value);
		return value;
	}

	private static byte[] GetBatteryLevel() {
		byte[] value = new byte[16];
		value[0] = 0x13;
		crcValue(value);
		return value;
	}

	/**
	 * Decimal 46 is 0x2E; the frame carries only this command byte and the checksum.
	 */
	private static byte[] MCUReset() {
		byte[] value = new byte[16];
		value[0] = 46;
		crcValue(value);
		return value;
	}

	/**
	 * Copies up to 14 characters into bytes 1..14, stopping before the checksum byte, and casts
	 * each char to its low 8 bits. Names longer than 14 characters are cut and shorter ones are
	 * zero-padded.
	 */
	private static byte[] SetDeviceName(DeviceName data) {
		byte[] value = new byte[16];
		String name=data.getName();
		value[0] = (byte) 0x3D;
		int index=1;
		int maxLenth=name.length()>14?14:name.length();
		for(int i=0;i<maxLenth;i++) {
			value[index++]=(byte)name.charAt(i);
		}
		crcValue(value);
		return value;
	}

	private static byte[] GetDeviceName() {
		byte[] value = new byte[16];
		value[0] = 0x3E;
		crcValue(value);
		return value;
	}

	private static byte[] SetDistanceUnit(int unit) {
		byte[] value = new byte[16];
		value[0] = 0x0F;
		value[1] = (byte) unit;
		crcValue(value);
		return value;
	}

	private static byte[] GetDistanceUnit() {
		byte[] value = new byte[16];
		value[0] = 0x4F;
		crcValue(value);
		return value;
	}

	private static byte[] HRVData(ControlHRV data) {
		byte[] value = new byte[16];
		boolean state = data.isHrvState();
		value[0] = 0x28;
		value[1] = (byte) (state ? 1 : 0);
		crcValue(value);
		return value;
	}

	private static byte[] BloodData(int mode) {
		byte[] value = new byte[16];
		value[0] = 0x53;
		value[1] = (byte) mode;
		crcValue(value);
		return value;
	}

	private static byte[] PPGWave(int mode) {
		byte[] value = new byte[16];
		value[0] = 0x33;
		value[1] = (byte) mode;
		crcValue(value);
		return value;
	}

	private static byte[] GetHeartAndBloodPressureHistoryData() {
		byte[] value = new byte[16];
		value[0] = 0x76;
		crcValue(value);
		return value;
	}

	private static byte[] GetHRVTestData(GetData data) {
		byte[] value = new byte[16];
		value[0] = 0x56;
		value[1] = (byte) data.getDataNum();
		crcValue(value);
		return value;
	}

	private static byte[] GetBloodHistoryData() {
		byte[] value = new byte[16];
		value[0] = 0x78;
		crcValue(value);
		return value;
	}

	private static byte[] DeleteHistoryDataWithDay(int day) {
		byte[] value = new byte[16];
		value[0] = 0x04;
		value[1] = (byte) day;
		crcValue(value);
		return value;
	}

	private static byte[] SetBaseHeartRate(int baseHeart) {
		byte[] value = new byte[16];
		value[0] = 0x6C;
		value[1] = (byte) baseHeart;
		crcValue(value);
		return value;
	}

	private static byte[] GetBaseHeartRate() {
		byte[] value = new byte[16];
		value[0] = 0x6D;
		crcValue(value);
		return value;
	}

	/**
	 * Byte 1 holds the on/off value and bytes 2..5 the window, each time through getTimeValue.
	 * Byte 6 holds the week value. The 16-bit time is written little-endian into bytes 7 and 8, so
	 * 600 gives 0x58, 0x02.
	 */
	private static byte[] SetAutoHeartZone(AutomicHeart data) {
		byte[] value = new byte[16];
		int automicHeart = data.getTime();
		value[0] = 0x2A;
		value[1] = (byte) data.getOpen();
		value[2] = ResolveUtil.getTimeValue(data.getStartHour());
		value[3] = ResolveUtil.getTimeValue(data.getStartMinute());
		value[4] = ResolveUtil.getTimeValue(data.getEndHour());

		value[5] = ResolveUtil.getTimeValue(data.getEndMinute());
		value[6] = (byte) data.getWeek();

		value[7] = (byte) (automicHeart &0xff);
		value[8] = (byte) ((automicHeart >> 8 )& 0xff);
		crcValue(value);
		return value;
	}

	private static byte[] GetAutoHeartZone() {
		byte[] value = new byte[16];
		value[0] = 0x2B;
		crcValue(value);
		return value;
	}

	private static byte[] StartHeartRateMode() {
		byte[] value = new byte[16];
		value[0] = 0x2c;
		value[1] = 0x01;
		crcValue(value);
		return value;
	}

	private static byte[] StopHeartRateMode() {
		byte[] value = new byte[16];
		value[0] = 0x2c;
		value[1] = 0x00;
		crcValue(value);
		return value;
	}

	private static byte[] SetHeartRateDataMode(int mode) {
		byte[] value = new byte[16];
		value[0] = 0x19;
		value[1] = (byte) mode;
		crcValue(value);
		return value;
	}

	private static byte[] GetHeartRateData(GetData data) {
		byte[] value = new byte[16];
		value[0] = 0x54;
		value[1] = (byte) data.getDataNum();
		crcValue(value);
		return value;
	}

	private static byte[] GetGpsData(GetData data) {
		byte[] value = new byte[16];
		value[0] = 0x5A;
		value[1] = (byte) data.getDataNum();
		crcValue(value);
		return value;
	}

	private static byte[] GetSportData(GetData data) {
		byte[] value = new byte[16];
		value[0] = 0x5C;
		value[1] = (byte) data.getDataNum();
		crcValue(value);
		return value;
	}

	private static byte[] GetOnceHeartRateData(GetData data) {
		byte[] value = new byte[16];
		value[0] = 0x55;
		value[1] = (byte) data.getDataNum();
		crcValue(value);
		return value;
	}

	private static byte[] ReadHistoryHeartRateWithNumber(int number) {
		byte[] value = new byte[16];
		value[0] = 0x2f;
		value[1] = (byte) number;
		crcValue(value);
		return value;
	}

	/**
	 * The step goal is written little-endian into bytes 1..4. For example, 10000 (0x2710) gives
	 * 0x10, 0x27, 0x00, 0x00.
	 */
	private static byte[] SetGoal(PersonalGoal data) {
		byte[] value = new byte[16];
		int goal = data.getStepGoal();
		value[0] = 0x0B;
		value[4] = (byte) ((goal >> 24) & 0xff);
		value[3] = (byte) ((goal >> 16) & 0xff);
		value[2] = (byte) ((goal >> 8) & 0xff);
		value[1] = (byte) (goal & 0xff);
		
		crcValue(value);
		return value;
	}

	private static byte[] GetGoal() {
		byte[] value = new byte[16];
		value[0] = 0x4b;
		crcValue(value);
		return value;
	}

	/**
	 * Sends the first six characters of the ID's string form as single bytes in 1..6. An ID whose
	 * string form is shorter than six characters throws StringIndexOutOfBoundsException.
	 */
	private static byte[] setDeviceId(DeviceID device) {
		byte[] value = new byte[16];
		value[0] = 0x05;
		String deviceId=String.valueOf(device.getDeviceID());
		int index=1;
		for(int i=0;i<6;i++) {
			value[index++]=(byte)deviceId.charAt(i);
		}
		crcValue(value);
		return value;
	}

	/**
	 * Fills bytes 1..5, 9 and 11..14 from the parameter object and leaves 6, 7, 8 and 10 zero. For
	 * other SendData types it returns 16 zero bytes with no checksum.
	 */
	private static byte[] setDeviceInfo(SendData data) {
		byte[] value = new byte[16];
		if(data instanceof DeviceBaseParameter){
			DeviceBaseParameter parameter = (DeviceBaseParameter) data;
			value[0] = 0x03;
			value[1] = (byte) parameter.isDistanceUnit();
			value[2] = (byte) parameter.isShowHour();
			value[3] = (byte) parameter.isRainHandEnable();
			value[4] = (byte) parameter.getWearingWrist();
			value[5] = (byte) parameter.getVibrationLevel();
			value[9] = (byte) parameter.getBaseHeart();
			value[11] = (byte) parameter.getBrightnessLevel();
			value[12] = (byte) parameter.isSosEnable();
			value[13] = (byte) parameter.getWristOnSensitivity();
			value[14] = (byte) (parameter.getScreenOnTime() != 0 ? parameter.getScreenOnTime() : 0);
			crcValue(value);
		}
		return value;
	}

	/**
	 * Shares command 0x03 with setDeviceInfo. Byte 6 is 0x80 and every other parameter byte is
	 * zero, so the fields setDeviceInfo fills are sent as zero here.
	 */
	private static byte[] disableAncs() {
		byte[] value = new byte[16];
		value[0] = 0x03;
		value[6] = (byte) 0x80;
		crcValue(value);
		return value;
	}

	/**
	 * The 0x62 reply is parsed by ResolveUtil.getSerialNumber and reported as GetSerialNumber.
	 */
	public static byte[] getSerialNumber() {
		byte[] value = new byte[16];
		value[0] = 0x62;
		crcValue(value);
		return value;
	}

	private static byte[] getDeviceInfo() {
		byte[] value = new byte[16];
		value[0] = 0x04;
		crcValue(value);
		return value;
	}

	private static byte[] getHome() {
		byte[] value = new byte[16];
		value[0] = 0x10;
		crcValue(value);
		return value;
	}
	/**
	 * A Notifier1790 gets a 124-byte frame with no checksum. Info goes at 3..62 with its length in
	 * byte 2, and the title at 64..123 with its length in byte 63. Each text is cut to 60 UTF-8
	 * bytes, and an empty text becomes one zero byte of length 1.
	 */
	private static byte[] setNotifyData(Notifier notifier) {
		if (notifier.getNotifierType() instanceof Notifier1790) {
			String info = notifier.getInfo();
			String title = notifier.getTitle();
			byte[] infoValue = TextUtils.isEmpty(info) ? new byte[1] : getInfoValue(info, 60);
			byte[] infotitleValue = TextUtils.isEmpty(title) ? new byte[1] : getInfoValue(title, 60);
			byte[] value = new byte[124];
			value[0] = 0x4D;
			value[1] = (byte) notifier.getType();
			value[2] = (byte) infoValue.length;
			System.arraycopy(infoValue, 0, value, 3, infoValue.length);
			value[63] = (byte) (infotitleValue.length);
			System.arraycopy(infotitleValue, 0, value, 64, infotitleValue.length);
			return value;
		} else {
			return setNotifyData1810(notifier);
		}
	}

	/**
	 * Joins title and info as "title:info" and cuts the result to 60 bytes. For example, "Mail"
	 * and "Hi" give 7 bytes, so byte 2 is 7. The join is sent only when info is non-empty;
	 * otherwise a single zero byte is sent, whatever the title.
	 */
	private static byte[] setNotifyData1810(Notifier notifier) {
		String info = TextUtils.isEmpty(notifier.getInfo()) ? "" : notifier.getInfo();
		String title = TextUtils.isEmpty(notifier.getTitle()) ? "" : notifier.getTitle();
		String detail = title + ":" + info;
		byte[] infoValue = TextUtils.isEmpty(info) ? new byte[1] : getInfoValue(detail, 60);
		byte[] value = new byte[124];
		value[0] = 0x4D;
		value[1] = (byte) notifier.getType();
		value[2] = (byte) infoValue.length;
		System.arraycopy(infoValue, 0, value, 3, infoValue.length);
		return value;
	}

	/**
	 * Each temperature is sent as a sign byte (1 for negative) followed by its magnitude, so -5
	 * becomes 1, 5. The city name, cut to 30 UTF-8 bytes, fills from byte 8 in the 38-byte frame,
	 * and there is no checksum.
	 */
	public static byte[] setWeather(WeatherData data) {
		byte[] value = new byte[8 + 30];
		value[0] = 0x15;
		value[1] = (byte) data.getWeatherId();

		value[2] = (byte) (data.getTempNow() < 0 ? 1 : 0);
		value[3] = (byte) Math.abs(data.getTempNow());
		value[4] = (byte) (data.getTempLow() < 0 ? 1 : 0);
		value[5] = (byte) Math.abs(data.getTempLow());
		value[6] = (byte) (data.getTempHigh() < 0 ? 1 : 0);
		value[7] = (byte) Math.abs(data.getTempHigh());
		byte[] infoValue = getInfoValue(data.getCityName(), 30);
		System.arraycopy(infoValue, 0, value, 8, infoValue.length);
		return value;
	}

	/**
	 * Sent for ENTER_CAMERA. Only byte 0 is set, so the checksum equals 0x20.
	 */
	private static byte[] enterCarmera() {
		byte[] value = new byte[16];
		value[0] = 0x20;
		crcValue(value);
		return value;
	}


	/**
	 * Shares command 0x24 with getWatchFaceStyle. Byte 2 set to 0 marks a set, and 1 marks a read.
	 * A 0x24 reply is reported as GetWatchFaceStyle.
	 */
	public static byte[] setWatchFaceStyle(int watchIndex) {
		byte[] value = new byte[16];
		value[0] = 0x24;
		value[1] = (byte) watchIndex;
        value[2] = 0x00;
		crcValue(value);
		return value;
	}

    public static byte[] getWatchFaceStyle() {
        byte[] value = new byte[16];
        value[0] = 0x24;
        value[2] = 0x01;
        crcValue(value);
        return value;
    }

	/**
	 * Bytes 1..5 start at 0xFF and are overwritten in list order. Any type of 6 or more is raised
	 * by one, so the list [2, 6] sends 2, 7, 0xFF, 0xFF, 0xFF.
	 */
	public static byte[] setWorkOutType(List<Integer> types) {
		byte[] value = new byte[16];
		value[0] = 0x14;
		for (int i = 0; i < 5; i++) {
			value[i + 1] = (byte) 0xff;
		}

		int currentIndex = 1;
		for (int it : types) {
			int num = it >= 6 ? it + 1 : it;
			value[currentIndex++] = (byte) num;
		}
		crcValue(value);
		return value;
	}

	public static byte[] getWorkOutType() {
		byte[] value = new byte[16];
		value[0] = 0x44;
		crcValue(value);
		return value;
	}

	/**
	 * Sends command 0x16 with 3 and 4. A 0x16 reply goes to ResolveUtil.function and is reported
	 * as Function.
	 */
	public static byte[] enableMusic() {
		byte[] value = new byte[16];
		value[0] = 0x16;
		value[1] = 0x3;
		value[2] = 0x4;
		crcValue(value);
		return value;
	}

	/**
	 * Shares command 0x19 with setExerciseMode, with byte 1 = 1 and byte 2 = 6. The time and count
	 * each go in one byte. stopBreath sends 4 in byte 1 instead.
	 */
	public static byte[] startBreath(int time,int number) {
		byte[] value = new byte[16];
		value[0] = 0x19;
		value[1] = 0x1;
		value[2] = 0x6;
		value[3] = (byte) time;
		value[4] = (byte) number;
		crcValue(value);
		return value;
	}
	public static byte[] stopBreath() {
		byte[] value = new byte[16];
		value[0] = 0x19;
		value[1] = 0x4;
		value[2] = 0x6;
		crcValue(value);
		return value;
	}

	/**
	 * Unlike the other dated readers, this one uses insertDateValueNoH, so only the date is
	 * written into bytes 4..6.
	 */
	public static byte[] getTotalDataWithDate(int dataNum, String date) {
		byte[] value = new byte[16];
		value[0] = 0x51;
		value[1] = (byte) dataNum;
		insertDateValueNoH(value, date);
		crcValue(value);
		return value;
	}
	/**
	 * The dated readers reuse the history command bytes and add the date and time in bytes 4..9.
	 * With an empty date they match the undated frames.
	 */
	public static byte[] getDetailDataWithDate(int dataNum, String date) {
		byte[] value = new byte[16];
		value[0] = 0x52;
		value[1] = (byte) dataNum;
		insertDateValue(value, date);
		crcValue(value);
		return value;
	}
	public static byte[] getSleepDataWithDate(int dataNum, String date) {
		byte[] value = new byte[16];
		value[0] = 0x53;
		value[1] = (byte) dataNum;
		insertDateValue(value, date);
		crcValue(value);
		return value;
	}
	
	public static byte[] getStaticHeartDataWithDate(int dataNum, String date) {
		byte[] value = new byte[16];
		value[0] = 0x55;
		value[1] = (byte) dataNum;
		insertDateValue(value, date);
		crcValue(value);
		return value;
	}

	public static byte[] getHeartDataWithDate(int dataNum, String date) {
		byte[] value = new byte[16];
		value[0] = 0x54;
		value[1] = (byte) dataNum;
		insertDateValue(value, date);
		crcValue(value);
		return value;
	}

	public static byte[] GetSportDataWithDate(int dataNum, String date) {
		byte[] value = new byte[16];
		value[0] = 0x5C;
		value[1] = (byte) dataNum;
		insertDateValue(value, date);
		crcValue(value);
		return value;
	}
	
	/**
	 * Expects "Y.M.D h:m:s", split at the first space and then on '.' and ':'. An empty or null
	 * date leaves bytes 4..9 zero. A string without the time part throws
	 * ArrayIndexOutOfBoundsException, and non-numeric fields throw NumberFormatException.
	 */
	public static void insertDateValue(byte[] value,String date) {
		if(TextUtils.isEmpty(date) ){
			return;
		}
		String[] dates = date.split(" ");
		String day = dates[0];
		String time = dates[1];
		int year = Integer.parseInt(day.split("\\.")[0]);
		int month = Integer.parseInt(day.split("\\.")[1]);
		int dayOfMounth = Integer.parseInt(day.split("\\.")[2]);
		int hour = Integer.parseInt(time.split(":")[0]);
		int minute = Integer.parseInt(time.split(":")[1]);
		int second = Integer.parseInt(time.split(":")[2]);
		value[4]=ResolveUtil.getTimeValue(year);
		value[5]=ResolveUtil.getTimeValue(month);
		value[6]=ResolveUtil.getTimeValue(dayOfMounth);

		value[7]=ResolveUtil.getTimeValue(hour);
		value[8]=ResolveUtil.getTimeValue(minute);
		value[9]=ResolveUtil.getTimeValue(second);
	}
	/**
	 * Reads only the date before the first space, so a trailing time part is allowed but ignored.
	 * Bytes 7..9 are left untouched.
	 */
	public static void insertDateValueNoH(byte[] value,String date) {
		if(TextUtils.isEmpty(date) ){
			return;
		}
		String[] dates = date.split(" ");
		String day = dates[0];

		int year = Integer.parseInt(day.split("\\.")[0]);
		int month = Integer.parseInt(day.split("\\.")[1]);
		int dayOfMounth = Integer.parseInt(day.split("\\.")[2]);

		value[4]=ResolveUtil.getTimeValue(year);
		value[5]=ResolveUtil.getTimeValue(month);
		value[6]=ResolveUtil.getTimeValue(dayOfMounth);

	}



	
	/**
	 * None of the three arguments is written. Bytes 1..4 are copied from getByteArray(0), which is
	 * all zero, and the checksum comes from ResolveUtil.crcValue, not the local crcValue.
	 */
	public static byte[] sendHeartPackage(float speed, int heartState, int sportState) {
		byte[] value = new byte[16];
		byte[] speedByte = getByteArray(0);
		value[0] = 0x17;
		System.arraycopy(speedByte, 0, value, 1, speedByte.length);
		ResolveUtil.crcValue(value);
		return value;
	}
	
	/**
	 * Returns the UTF-8 bytes of the string, limited to length and never splitting a character.
	 * Text that fits is returned at its own size, not padded, so callers can use the array length
	 * as the text length. For length 30, 29 ASCII characters plus one 3-byte character stop at 29
	 * bytes, and the 30th byte stays zero.
	 */
	public static byte[] getInfoValue(String infoString, int length) {
		byte[] infoValue = new byte[length];
		byte[] content = null;
		try {
			content = infoString.getBytes("UTF-8");
			if (content.length >= length) {
				// cut on a character boundary so no UTF-8 sequence is split
				char[] contentC = infoString.toCharArray();
				int currentLength = 0x00;
				for (int j = 0x00; j < contentC.length; j++) {
					byte[] cByte = String.valueOf(contentC[j]).getBytes("UTF-8");
					// An exact fit copies the full length. A character that would overflow is
					// dropped along with everything after it.
					if (cByte.length + currentLength == length) {
						System.arraycopy(content, 0, infoValue, 0, length);
						return infoValue;
					} else if (cByte.length + currentLength > length) {
						System.arraycopy(content, 0, infoValue, 0, currentLength);
						return infoValue;
					} else {
						currentLength += cByte.length;
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Reached when the text fit, or when the per-character walk ended without meeting the
		// limit; in the second case the first length bytes are copied directly.
		if (content.length >= length) {
			System.arraycopy(content, 0, infoValue, 0, length);
			return infoValue;
		} else {
			return content;
		}

	}
	
	/**
	 * Adds every byte except the last in a byte variable, so the sum wraps modulo 256, and stores
	 * it in the last slot. For example, 0x57 + 0x99 gives 0xF0. The frame must be fully written
	 * before this call, or the stored sum goes stale.
	 */
	public static void crcValue(byte[] value) {
		byte crc = 0;
		for (int i = 0; i < value.length - 1; i++) {
			crc += value[i];
		}
		value[value.length - 1] = (byte) (crc & 0xff);
	}
	
	/**
	 * Little-endian: byte 0 is the lowest 8 bits. For example, 0x12345678 gives 0x78, 0x56, 0x34,
	 * 0x12.
	 */
	public static byte[] getByteArray(int value) {
		byte[] byteGet = new byte[4];
		byteGet[3] = (byte) ((value & 0xff000000) >> 24);
		byteGet[2] = (byte) ((value & 0x00ff0000) >> 16);
		byteGet[1] = (byte) ((value & 0x0000ff00) >> 8);
		byteGet[0] = (byte) (value & 0x000000ff);
		return byteGet;
	}

}
