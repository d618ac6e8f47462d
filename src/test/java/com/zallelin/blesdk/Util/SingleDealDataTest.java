/*
 * Checks SingleDealData's parsing by feeding frames built by WatchProtocol into
 * receiveUpdateValue. A DataListener records each callback's state and payload in the list fields.
 * ask sends one request to the WatchProtocol, feeds every reply back, and returns the last map
 * delivered. JUnit creates a new instance for each test, so every test starts with empty lists.
 */
package com.zallelin.blesdk.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zallelin.blesdk.callback.DataListener;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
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
	/**
	 * Both overloads append to states, so states keeps the order of all callbacks while maps and
	 * beans each hold only their own kind.
	 */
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
		// Returns null when no reply produced a map; otherwise returns the newest, since one
		// request can bring several replies.
		return maps.isEmpty() ? null : maps.get(maps.size() - 1);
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
		// Index 5 is the sixth callback, the exerciseEnd frame's map.
		assertEquals("255", maps.get(5).get("KExerciseHeart"));

		// The breath start's replies are not fed to receive, so only the heart package's replies
		// count in ask below.
		watch.answer(SingleDealData.startBreath(60, 6));
		Map<String, String> exercise = ask(SingleDealData.sendHeartPackage(0, 0, 0));
		assertEquals("1", exercise.get("ExerciseTime"));
		assertEquals("2", exercise.get("KExerciseStep"));
		assertEquals("0.2", exercise.get("KExerciseCal"));
	}

	@Test
	public void framesTheCodeDoesNotTakeAreDropped() {
		byte[] gps = new byte[20];
		gps[0] = 0x34;
		gps[8] = 0x40;
		gps[9] = 0x42;
		gps[10] = 0x0F;
		// The same frame cut to 16 bytes produces no callback, while the full 20-byte frame
		// further down is parsed.
		receive(Arrays.copyOf(gps, 16));
		// A command byte the parser does not handle.
		receive(new byte[]{0x77, 1, 2});
		// Two bytes shorter than ResolveUtil.activityLength, so it is dropped as well.
		byte[] shortActivity = new byte[ResolveUtil.activityLength - 2];
		shortActivity[0] = 0x09;
		receive(shortActivity);
		assertTrue(states.isEmpty());
		receive(gps);
		// Only the full-length frame reached the listener, as the first state recorded.
		assertEquals(SendCmdState.ACTIVITY_GPS_DATA, states.get(0));
		assertEquals("1.000000", maps.get(0).get("ActivityLocationLatitude"));

		StepModel on = new StepModel();
		on.setStepState(true);
		// The first frame the watch answers with after step mode is switched on.
		byte[] live = watch.answer(SingleDealData.sendData(SendCmdState.SET_STEP_MODEL, on)).get(0);
		receive(live);
		assertEquals(SendCmdState.SET_STEP_MODEL, states.get(1));
		// The expected total is bytes 1 to 3 read little-endian as unsigned values; for example
		// 0x10, 0x27, 0x00 gives 10000.
		assertEquals(String.valueOf((live[1] & 0xff) | (live[2] & 0xff) << 8 | (live[3] & 0xff) << 16), maps.get(1).get("totalSteps"));
		// The heart value is byte 13 read as unsigned.
		assertEquals(String.valueOf(live[13] & 0xff), maps.get(1).get("heartValue"));
	}
}
