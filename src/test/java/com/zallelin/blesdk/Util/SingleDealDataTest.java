package com.zallelin.blesdk.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zallelin.blesdk.callback.DataListener;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.AutomicHeart;
import com.zallelin.blesdk.model.Clock;
import com.zallelin.blesdk.model.DeviceBaseParameter;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.blesdk.model.GetData;
import com.zallelin.blesdk.model.SetPersonalInfo;
import com.zallelin.blesdk.model.SetTime;
import com.zallelin.blesdk.model.StepModel;
import com.zallelin.watch.WatchProtocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The app's encoders against the watch stand-in, and the watch's replies through receiveUpdateValue. */
@RunWith(RobolectricTestRunner.class)
public class SingleDealDataTest {
	private final WatchProtocol watch = new WatchProtocol(7);
	private final List<SendCmdState> states = new ArrayList<>();
	private final List<Map<String, String>> maps = new ArrayList<>();
	private final List<DeviceBean> beans = new ArrayList<>();
	private final DataListener listener = new DataListener() {
		public void dataCallback(Map<String, String> data, SendCmdState state) {
			states.add(state);
			maps.add(data);
		}

		public void dataCallback(DeviceBean bean, SendCmdState state) {
			states.add(state);
			beans.add(bean);
		}
	};

	private void receive(byte[] frame) {
		SingleDealData.receiveUpdateValue(frame, listener);
	}

	private Map<String, String> ask(byte[] request) {
		maps.clear();
		for (byte[] reply : watch.answer(request)) {
			receive(reply);
		}
		return maps.isEmpty() ? null : maps.get(maps.size() - 1);
	}

	/** All records of one history stage, asking "02" after every 50 packets as MainActivity does. */
	private List<Map<String, String>> history(byte[] request, SendCmdState state, String... keys) {
		beans.clear();
		states.clear();
		ask(request);
		while (!beans.get(beans.size() - 1).isFinish()) {
			assertEquals(0, beans.size() % 50);
			request[1] = 2;
			ask(request);
		}
		List<Map<String, String>> records = new ArrayList<>();
		for (DeviceBean bean : beans) {
			records.addAll(bean.getDataList());
		}
		for (Map<String, String> record : records) {
			assertEquals(record.toString(), keys.length, record.size());
			for (String key : keys) {
				assertTrue(key, record.get(key).matches("\\d\\d\\.\\d\\d\\.\\d\\d( \\d\\d:\\d\\d:\\d\\d)?|[\\d. ']+\"?"));
			}
		}
		assertEquals(state, states.get(0));
		assertEquals(1, beans.stream().filter(DeviceBean::isFinish).count());
		return records;
	}

	@Test
	public void historyRecordsComeBackInTheLayoutTheParsersRead() {
		List<Map<String, String>> days = history(SingleDealData.getTotalDataWithDate(0, ""), SendCmdState.GET_STEP_DATA,
				"historyDate", "historyTime", "historySteps", "historyDistance", "historyCalories", "historyGoal",
				"KHistoryExerciseTime");
		assertEquals(4, days.size());
		String lastDay = days.get(3).get("historyDate");
		assertEquals(1, history(SingleDealData.getTotalDataWithDate(0, lastDay + " 00:00:00"),
				SendCmdState.GET_STEP_DATA, days.get(0).keySet().toArray(new String[0])).size());

		List<Map<String, String>> detail = history(SingleDealData.getDetailDataWithDate(0, ""), SendCmdState.GET_STEP_DETAIL,
				"detailDate", "detailSteps", "detailDistance", "detailCalories", "detailMinterStep");
		assertTrue(detail.size() > 50);
		String[] minutes = detail.get(0).get("detailMinterStep").split(" ");
		assertEquals(10, minutes.length);
		assertEquals(detail.get(0).get("detailSteps"),
				String.valueOf(Arrays.stream(minutes).mapToInt(Integer::parseInt).sum()));
		String from = detail.get(detail.size() - 3).get("detailDate");
		assertEquals(2, history(SingleDealData.getDetailDataWithDate(0, from), SendCmdState.GET_STEP_DETAIL,
				detail.get(0).keySet().toArray(new String[0])).size());

		assertEquals(8, history(SingleDealData.getSleepDataWithDate(0, ""), SendCmdState.GET_SLEEP_DETAIL,
				"sleepDate", "sleepQuantity").get(0).get("sleepQuantity").split(" ").length);
		assertEquals(8, history(SingleDealData.getHeartDataWithDate(0, ""), SendCmdState.GET_HEART_DATA,
				"heartDate", "heartData").get(0).get("heartData").split(" ").length);
		history(SingleDealData.getStaticHeartDataWithDate(0, ""), SendCmdState.GET_ONCE_HEARTDATA,
				"onceHeartDate", "onceHeartValue");
		byte[] hrv = SingleDealData.sendData(SendCmdState.GET_HRV_DATA, new GetData());
		assertFalse(history(hrv, SendCmdState.GET_HRV_DATA, "hrvDate", "hrvValue", "hrvBloodValue", "hrvHeartValue",
				"hrvTired", "KHrvBloodHighPressure", "KHrvBloodLowPressure", "KHrvMoodValue", "KHrvBreathRate").isEmpty());
		// what was sent once is not sent again
		assertTrue(history(hrv, SendCmdState.GET_HRV_DATA).isEmpty());
		Map<String, String> workout = history(SingleDealData.sendData(SendCmdState.GET_SPORTMODEL_DATA, new GetData()),
				SendCmdState.GET_SPORTMODEL_DATA, "sportModelDate", "sportModel", "sportModelHeart", "sportModelTime",
				"sportModelSteps", "sportModelSpeed", "KSportSpeedSeconds", "sportModelCalories", "sportModelDistance").get(0);
		int pace = Integer.parseInt(workout.get("KSportSpeedSeconds"));
		assertEquals(String.format("%02d'%02d\"", pace / 60, pace % 60), workout.get("sportModelSpeed"));
	}

	@Test
	public void timeAndSettingsWrittenAreReadBack() {
		SetTime time = new SetTime();
		assertTrue(ask(SingleDealData.sendData(SendCmdState.SEND_DEVICE_Time, time)).isEmpty());
		assertEquals(SendCmdState.SEND_DEVICE_Time, states.get(0));
		Map<String, String> read = ask(SingleDealData.sendData(SendCmdState.GET_DEVICE_Time));
		assertEquals(String.format("%02d.%02d.%02d %02d:%02d:%02d", time.getYear(), time.getMonth(), time.getDay(),
				time.getHour(), time.getMinute(), time.getSecond()), read.get("deviceTime"));
		assertEquals("200", read.get("KPhoneDataLength"));

		DeviceBaseParameter parameter = new DeviceBaseParameter();
		parameter.setScreenOnTime(8 + 0x80);
		parameter.setVibrationLevel(5 + 0x80);
		ask(SingleDealData.sendData(SendCmdState.SET_DEVICE_INFO, parameter));
		read = ask(SingleDealData.sendData(SendCmdState.GET_DEVICE_INFO));
		assertEquals(Arrays.asList("8", "5", "2", "1"), Arrays.asList(read.get("KScreenOnTime"),
				read.get("KMotorLevel"), read.get("KSensitivity"), read.get("handleEnable")));

		AutomicHeart heart = new AutomicHeart();
		heart.setOpen(2);
		heart.setStartHour(8);
		heart.setStartMinute(30);
		heart.setEndHour(22);
		heart.setEndMinute(15);
		heart.setWeek(127);
		heart.setTime(15);
		ask(SingleDealData.sendData(SendCmdState.SET_AUTOMIC_HEART, heart));
		read = ask(SingleDealData.sendData(SendCmdState.GET_AUTOMIC_HEART));
		assertEquals("2 8 30 22 15 127 15", String.join(" ", read.get("workModel"), read.get("heartStartHour"),
				read.get("heartStartMinter"), read.get("heartEndHour"), read.get("heartEndMinter"),
				read.get("heartWeek"), read.get("workTime")));

		ask(SingleDealData.setSleepMode(true, 23, 15, 6, 45));
		read = ask(SingleDealData.getSleepMode());
		assertEquals("23 15 6 45 1", String.join(" ", read.get("StartHour"), read.get("StartMinter"),
				read.get("EndHour"), read.get("EndMinter"), read.get("KSleepModeEnable")));
		ask(SingleDealData.setWorkOutType(Arrays.asList(0, 3, 6, 9)));
		assertEquals("0,3,6,9", ask(SingleDealData.getWorkOutType()).get("KGetWorkOutType"));
		ask(SingleDealData.setWatchFaceStyle(3));
		assertEquals("3", ask(SingleDealData.getWatchFaceStyle()).get("KGetWatchFaceStyle"));
		assertEquals(Arrays.asList(SendCmdState.SEND_DEVICE_Time, SendCmdState.GET_DEVICE_Time,
				SendCmdState.GET_DEVICE_INFO, SendCmdState.GET_AUTOMIC_HEART, SendCmdState.SetSleepMode,
				SendCmdState.GetSleepMode, SendCmdState.SetWorkOutType, SendCmdState.GetWorkOutType,
				SendCmdState.GetWatchFaceStyle), states);

		SetPersonalInfo info = new SetPersonalInfo();
		info.setSex(0);
		info.setAge(41);
		info.setHeight(168);
		info.setWeight(59);
		ask(SingleDealData.sendData(SendCmdState.SET_PERSONAL_INFO, info));
		read = ask(SingleDealData.sendData(SendCmdState.GET_PERSONAL_INFO));
		assertEquals("0 41 168 59", String.join(" ", read.get("Sex"), read.get("Age"), read.get("Height"), read.get("Weight")));
		assertEquals("10000", ask(SingleDealData.sendData(SendCmdState.GET_GOAL)).get("stepGoal"));
		assertTrue(ask(SingleDealData.sendData(SendCmdState.READ_VERSION)).get("Version").matches("\\d+\\.\\d+\\.\\d+"));
		Integer.parseInt(ask(SingleDealData.sendData(SendCmdState.READ_DEVICE_BATTERY)).get("battery"));

		Clock clock = new Clock();
		clock.setHour(7);
		clock.setMinute(5);
		clock.setWeek((byte) 0x83);
		ask(SingleDealData.setClockData(Arrays.asList(new Clock(), clock)));
		beans.clear();
		ask(SingleDealData.sendData(SendCmdState.GET_ALARM, new GetData()));
		assertEquals(3, beans.size());
		assertEquals("1 7 5 131", String.join(" ", beans.get(1).getDataList().get(0).get("clockNumber"),
				beans.get(1).getDataList().get(0).get("clockHour"), beans.get(1).getDataList().get(0).get("clockMinute"),
				beans.get(1).getDataList().get(0).get("clockWeek")));
		assertTrue(beans.get(2).isFinish());
	}

	@Test
	public void framesTheWatchSendsByItselfReachTheListener() {
		receive(watch.findPhone());
		receive(watch.rejectCall());
		receive(watch.answerCall());
		receive(watch.sos());
		receive(watch.enterEcg());
		receive(watch.exerciseEnd());
		assertEquals(Arrays.asList(SendCmdState.Function, SendCmdState.Function, SendCmdState.Function,
				SendCmdState.Sos, SendCmdState.EnterEcg, SendCmdState.ACTIVITY_EXERCISE_DATA), states);
		assertEquals(Arrays.asList("KFunction_FindPhone", "KFunction_reject_tel", "KFunction_tel"),
				Arrays.asList(maps.get(0).keySet().iterator().next(), maps.get(1).keySet().iterator().next(),
						maps.get(2).keySet().iterator().next()));
		assertEquals("255", maps.get(5).get("KExerciseHeart"));

		watch.answer(SingleDealData.startBreath(60, 6));
		Map<String, String> exercise = ask(SingleDealData.sendHeartPackage(0, 0, 0));
		assertEquals("1", exercise.get("ExerciseTime"));
		Float.parseFloat(exercise.get("KExerciseCal"));
	}

	@Test
	public void framesTheCodeDoesNotTakeAreDropped() {
		byte[] gps = new byte[20];
		gps[0] = 0x34;
		gps[8] = 0x40;
		gps[9] = 0x42;
		gps[10] = 0x0F;
		receive(Arrays.copyOf(gps, 16));
		receive(new byte[]{0x77, 1, 2});
		byte[] shortActivity = new byte[ResolveUtil.activityLength - 2];
		shortActivity[0] = 0x09;
		receive(shortActivity);
		assertTrue(states.isEmpty());
		receive(gps);
		assertEquals(SendCmdState.ACTIVITY_GPS_DATA, states.get(0));
		assertEquals("1.000000", maps.get(0).get("ActivityLocationLatitude"));

		StepModel on = new StepModel();
		on.setStepState(true);
		Map<String, String> activity = ask(SingleDealData.sendData(SendCmdState.SET_STEP_MODEL, on));
		assertEquals(SendCmdState.SET_STEP_MODEL, states.get(1));
		Integer.parseInt(activity.get("totalSteps"));
		Float.parseFloat(activity.get("distance"));
	}
}
