// The watch's side of the protocol, played for the tests: a stand-in for the watch, not a part of
// the app. It answers each frame the app writes from the state it holds (the time and settings it
// was sent, battery, version, a few days of history made from a seed, and the resource, GPS and
// firmware files streamed to it), in the layouts com.zallelin.blesdk.Util.ResolveUtil parses.
// Frames it sends end with the sum of the bytes before them. Pure Java;
// the BLE plumbing of the tests carries its frames.
package com.zallelin.watch;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class WatchProtocol {
	/** Length of the live activity frame (0x09), as ResolveUtil.activityLength expects. */
	public int activityLength = 24;
	public int battery = 76;
	public String version = "1.0.3";

	private final Random random;
	private final Map<Integer, List<byte[]>> history = new HashMap<>();
	private final Map<Integer, List<byte[]>> pending = new HashMap<>();
	private final Map<Integer, Integer> sent = new HashMap<>();
	private final Map<Integer, byte[]> received = new HashMap<>();
	private final List<byte[]> alarms = new ArrayList<>();
	private final byte[] time = new byte[10];
	private final byte[] info = new byte[15];
	private final int[] mac;
	private byte[] autoHeart = {0x2B, 2, 0, 0, 0x23, 0x59, (byte) 0xff, 10, 0};
	private byte[] sleepMode = {0x50, (byte) 0x81, 0x22, 0, 0x07, 0, (byte) 0x80};
	private byte[] sedentary = {0x26, 0x09, 0, 0x18, 0, 0x7f, 60, 100, 0};
	private byte[] workoutReminder = {0x29, 0x19, 0, 3, 0x7f, 0, 30, 0};
	private byte[] person = {0x42, 1, 30, (byte) 175, 70, 75};
	private byte[] deviceId = "000001".getBytes(StandardCharsets.US_ASCII);
	private byte[] name = "Watch 1790".getBytes(StandardCharsets.US_ASCII);
	private List<Integer> workoutTypes = new ArrayList<>(Arrays.asList(0, 1, 5, 7, 9));
	private int goal = 10000, watchFace, exerciseSteps, exerciseSeconds, exerciseHeart, ecgPhase, otaLength, otaCrc;
	private Calendar exerciseStart;
	private final java.io.ByteArrayOutputStream stream = new java.io.ByteArrayOutputStream(), ota = new java.io.ByteArrayOutputStream();
	private final List<byte[]> frames = new ArrayList<>();
	/** The resource pack, GPS file and firmware the watch holds: what the app streamed whole. */
	public byte[] resource, gpsFile, firmware;

	public WatchProtocol(long seed) {
		random = new Random(seed);
		mac = new int[]{0xC8, 0x4F, 0x17, 0x90, random.nextInt(256), random.nextInt(256)};
		resetInfo();
		Calendar now = Calendar.getInstance();
		putTime(time, 1, now);
		makeHistory(now);
	}

	/** The reply frames to one frame the app wrote; none for writes the watch does not answer. */
	public List<byte[]> answer(byte[] v) {
		List<byte[]> out = new ArrayList<>();
		if (v == null || v.length == 0) {
			return out;
		}
		int code = v[0] & 0xff;
		received.put(code, v.clone());
		switch (code) {
			case 0x01: System.arraycopy(v, 1, time, 1, 9); out.add(frame(16, 0x01)); break;
			case 0x41: {
				byte[] f = frame(16, 0x41);
				System.arraycopy(time, 1, f, 1, 6);
				System.arraycopy(time, 1, f, 9, 3);
				f[8] = (byte) 200;
				f[13] = (byte) (((time[8] & 0xff) + ((time[9] & 0x7f) << 8)) / 60);
				out.add(crc(f));
				break;
			}
			case 0x02: System.arraycopy(v, 1, person, 1, 5); break;
			case 0x42: {
				byte[] f = copy(person, 16);
				System.arraycopy(deviceId, 0, f, 6, 6);
				out.add(crc(f));
				break;
			}
			case 0x03:
				for (int i = 1; i < 15; i++) {
					if ((v[i] & 0x80) != 0) {
						info[i] = (byte) (v[i] & 0x7f);
					}
				}
				break;
			case 0x04: out.add(crc(withCode(copy(info, 16), 0x04))); break;
			case 0x05: deviceId = Arrays.copyOfRange(v, 1, 7); break;
			case 0x09: if (v[1] == 1) out.add(activity()); break;
			case 0x0B: goal = le(v, 1, 4); break;
			case 0x4B: out.add(put(frame(16, 0x4B), 1, goal, 4)); break;
			case 0x12: resetInfo(); alarms.clear(); break;
			case 0x13: out.add(frame(16, 0x13, battery)); break;
			case 0x27: {
				String[] p = version.split("\\.");
				out.add(frame(16, 0x27, Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])));
				break;
			}
			case 0x22: out.add(frame(16, 0x22, mac)); break;
			case 0x62: {
				byte[] f = frame(16, 0x62);
				System.arraycopy("SN1790000042".getBytes(StandardCharsets.US_ASCII), 0, f, 1, 12);
				out.add(crc(f));
				break;
			}
			case 0x3D: name = Arrays.copyOfRange(v, 1, 15); break;
			case 0x3E: {
				byte[] f = frame(16, 0x3E);
				System.arraycopy(name, 0, f, 1, Math.min(14, name.length));
				out.add(crc(f));
				break;
			}
			case 0x14:
				workoutTypes.clear();
				for (int i = 1; i < 15 && v[i] != (byte) 0xff && !(i > 5 && v[i] == 0); i++) {
					workoutTypes.add(v[i] & 0xff);
				}
				out.add(frame(16, 0x14));
				break;
			case 0x44: {
				byte[] f = frame(16, 0x44);
				Arrays.fill(f, 1, 15, (byte) 0xff);
				for (int i = 0; i < workoutTypes.size(); i++) {
					f[i + 1] = (byte) (int) workoutTypes.get(i);
				}
				out.add(crc(f));
				break;
			}
			case 0x24:
				if (v[2] == 1) {
					out.add(frame(16, 0x24, watchFace));
				} else {
					watchFace = v[1];
				}
				break;
			case 0x25: sedentary = mirror(v, 0x26, 9); break;
			case 0x26: out.add(crc(copy(sedentary, 16))); break;
			case 0x28: workoutReminder = mirror(v, 0x29, 8); break;
			case 0x29: out.add(crc(copy(workoutReminder, 16))); break;
			case 0x2A: autoHeart = mirror(v, 0x2B, 9); break;
			case 0x2B: out.add(crc(copy(autoHeart, 16))); break;
			case 0x4F: sleepMode = mirror(v, 0x50, 7); out.add(frame(16, 0x4F)); break;
			case 0x50: out.add(crc(copy(sleepMode, 16))); break;
			case 0x19:
				if (v[1] == 1) {
					exerciseSteps = 0;
					exerciseSeconds = 0;
					exerciseHeart = 0;
					exerciseStart = Calendar.getInstance();
				} else if (v[1] == 4 && exerciseStart != null) {
					storeWorkout(v[2]);
				}
				out.add(frame(16, 0x19, v[1], v[2]));
				break;
			case 0x17: {
				exerciseSeconds++;
				exerciseSteps += 2;
				int heart = 90 + random.nextInt(40);
				exerciseHeart += heart;
				byte[] f = frame(16, 0x18, heart);
				put(f, 2, exerciseSteps, 2);
				put(f, 4, exerciseSeconds * 2, 2);
				out.add(crc(put(f, 6, exerciseSeconds, 2)));
				break;
			}
			case 0x34: out.add(frame(16, 0x34, v[1])); break;
			case 0x23: alarms(v, out); break;
			case 0x57:
				if (v[1] == (byte) 0x99) {
					alarms.clear();
				} else {
					for (byte[] a : alarms) {
						byte[] f = copy(a, 40);
						f[0] = 0x57;
						out.add(crc(f));
					}
					out.add(frame(16, 0x57, 0xff));
				}
				break;
			case 0x90: case 0x92: check(code, v, out); break;
			case 0x91: case 0x93: pack(code, v, out); break;
			case 0x47: ota(v, out); break;
			case 0x51: case 0x52: case 0x53: case 0x54: case 0x55: case 0x56: case 0x5A: case 0x5C:
				history(code, v, out);
				break;
			default:
				break;
		}
		return out;
	}

	/**
	 * Checks of the resource (0x90) and GPS (0x92) files. Resource: 90 01 len[4] md5[16] crc
	 * asks whether the watch needs the file (90 01 01) or holds it already (90 01 00); 90 02 with
	 * the same fields ends a transfer, answered 90 02 01 when what came matches, else 90 02 00.
	 * GPS: 92 01 len[4] crc starts a transfer (92 01), 92 02 len[4] crc ends it (92 02 01 or 00).
	 */
	private void check(int code, byte[] v, List<byte[]> out) {
		boolean gps = code == 0x92;
		byte[] got = stream.toByteArray();
		boolean whole = v.length > 8 && le(v, 2, 4) == got.length && le(v, gps ? 6 : 22, 2) == crc16(got, got.length)
				&& (gps || Arrays.equals(Arrays.copyOfRange(v, 6, 22), md5(got)));
		if (v[1] == 1 && !gps) {
			boolean held = resource != null && le(v, 2, 4) == resource.length
					&& le(v, 22, 2) == crc16(resource, resource.length) && Arrays.equals(Arrays.copyOfRange(v, 6, 22), md5(resource));
			out.add(frame(16, code, 1, held ? 0 : 1));
		} else if (v[1] == 1) {
			out.add(frame(16, code, 1));
		} else if (v[1] == 2) {
			if (whole) {
				if (gps) gpsFile = got; else resource = got;
			}
			out.add(frame(16, code, 2, whole ? 1 : 0));
		}
		if (v[1] == 1 || v[1] == 2) {
			stream.reset();
			frames.clear();
		}
	}

	/**
	 * Frames of one 4096-byte package: 91 pkg[2] n data (93 pkg n data), the last one with the
	 * package CRC before the frame's CRC16; the end frame 91 pkg[2] FF pkgCrc (93 pkg FF pkgCrc)
	 * is answered 01 when the frames' CRCs and the package CRC agree (the package is kept), else
	 * 00 (the app sends it again).
	 */
	private void pack(int code, byte[] v, List<byte[]> out) {
		int head = code == 0x91 ? 4 : 3;
		if (v.length != head + 4 || v[head - 1] != (byte) 0xff) {
			frames.add(v.clone());
			return;
		}
		int pkg = le(v, 1, head - 2), pkgCrc = le(v, head, 2);
		if (pkg == 0) {
			stream.reset();
		}
		java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
		boolean ok = !frames.isEmpty() && pkg * 4096 == stream.size();
		for (int i = 0; ok && i < frames.size(); i++) {
			byte[] f = frames.get(i);
			int end = f.length - (i == frames.size() - 1 ? 4 : 2);
			ok = end >= head && le(f, f.length - 2, 2) == crc16(f, f.length - 2);
			data.write(f, head, Math.max(0, end - head));
		}
		byte[] last = frames.isEmpty() ? null : frames.get(frames.size() - 1);
		ok = ok && le(last, last.length - 4, 2) == pkgCrc && crc16(data.toByteArray(), data.size()) == pkgCrc;
		if (ok) {
			stream.write(data.toByteArray(), 0, data.size());
		}
		frames.clear();
		out.add(frame(16, code, ok ? 1 : 0));
	}

	/**
	 * Firmware update, played plainly: 47 01 len[4] crc starts it, 47 02 data frames follow; the
	 * watch reports 47 02 percent as the file comes in and 47 03 01 once it is whole and its
	 * CRC16 agrees (47 03 00 if not).
	 */
	private void ota(byte[] v, List<byte[]> out) {
		if (v[1] == 1 && v.length == 10) {
			otaLength = le(v, 2, 4);
			otaCrc = le(v, 6, 2);
			ota.reset();
		} else if (v[1] == 2 && otaLength > 0) {
			int before = ota.size() * 100 / otaLength;
			ota.write(v, 2, v.length - 4);
			int percent = Math.min(100, ota.size() * 100 / otaLength);
			if (percent != before) {
				out.add(frame(16, 0x47, 2, percent));
			}
			if (ota.size() >= otaLength) {
				byte[] got = ota.toByteArray();
				boolean ok = got.length == otaLength && crc16(got, got.length) == otaCrc;
				firmware = ok ? got : firmware;
				otaLength = 0;
				out.add(frame(16, 0x47, 3, ok ? 1 : 0));
			}
		}
	}

	/** CRC-16/CCITT (start 0xFFFF, polynomial 0x1021), as the app's frames carry it. */
	private static int crc16(byte[] f, int n) {
		int crc = 0xFFFF;
		for (int i = 0; i < n; i++) {
			crc ^= (f[i] & 0xff) << 8;
			for (int j = 0; j < 8; j++) {
				crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
			}
		}
		return crc & 0xffff;
	}

	private static byte[] md5(byte[] f) {
		try {
			return java.security.MessageDigest.getInstance("MD5").digest(f);
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The last frame the app wrote with this code, or null. */
	public byte[] received(int code) {
		return received.get(code);
	}

	public byte[] findPhone() { return frame(16, 0x16, 1); }

	public byte[] rejectCall() { return frame(16, 0x16, 2); }

	public byte[] answerCall() { return frame(16, 0x16, 3); }

	public byte[] sos() { return frame(16, 0xFE); }

	public byte[] enterEcg() { return frame(16, 0x9E); }

	/** The watch ends the running exercise: heart rate 255. */
	public byte[] exerciseEnd() { return frame(16, 0x18, 255); }

	/** 0xAA raw ECG (or 0xAB PPG): nine big-endian signed 16-bit samples in 20 bytes. */
	public byte[] ecgFrame(boolean ppg) {
		byte[] f = frame(20, ppg ? 0xAB : 0xAA);
		for (int i = 0; i < 9; i++, ecgPhase++) {
			int s = (int) (Math.sin(ecgPhase / 8.0) * (ppg ? 3000 : 600)) + (ecgPhase % 40 == 0 ? 2000 : 0);
			f[i * 2 + 1] = (byte) (s >> 8);
			f[i * 2 + 2] = (byte) s;
		}
		return crc(f);
	}

	/** 0x9C code 3: HRV, SpO2, heart, stress, blood pressure, mood, breath, then the watch time. */
	public byte[] ecgResult() {
		byte[] f = frame(17, 0x9C, 3, 55, 98, 72, 30, 121, 79, 2, 16);
		putTime(f, 10, Calendar.getInstance());
		return crc(f);
	}

	private void alarms(byte[] v, List<byte[]> out) {
		for (int at = 0; at + 39 <= v.length && v[at] == 0x23; at += 39) {
			if (v[at + 2] == 0) {
				alarms.clear();
			}
			alarms.add(Arrays.copyOfRange(v, at, at + 39));
		}
		if (v.length >= 2 && v[v.length - 2] == 0x23 && v[v.length - 1] == (byte) 0xff) {
			if (v.length == 2) {
				alarms.clear();
			}
			out.add(frame(16, 0x23));
		}
	}

	/**
	 * History: the records after the time in the request ([4..9], date only for 0x51; zeros ask
	 * for all), or for 0x56/0x5C those not sent before. Detail, sleep and heart go 50 records at a
	 * time, the app asking "02" for more; the end frame "code FF" follows the last record.
	 */
	private void history(int code, byte[] v, List<byte[]> out) {
		List<byte[]> list = pending.get(code);
		if (v[1] != 2 || list == null) {
			list = new ArrayList<>();
			List<byte[]> all = history.get(code);
			int from = code == 0x56 || code == 0x5C ? sent.getOrDefault(code, 0) : 0;
			String after = code == 0x51 ? stamp(v, 4, 3) : stamp(v, 4, 6);
			for (byte[] r : all.subList(from, all.size())) {
				String at = stamp(r, 1, code == 0x51 ? 3 : 6);
				if (code == 0x51 ? at.compareTo(after) >= 0 : at.compareTo(after) > 0) {
					list.add(r);
				}
			}
			sent.put(code, all.size());
		}
		boolean paged = code >= 0x52 && code <= 0x55;
		int n = paged && list.size() > 49 ? 50 : list.size();
		out.addAll(list.subList(0, n));
		list = new ArrayList<>(list.subList(n, list.size()));
		pending.put(code, list);
		if (n < 50 || !paged) {
			out.add(frame(16, code, 0xff));
		}
	}

	private void makeHistory(Calendar now) {
		for (int code : new int[]{0x51, 0x52, 0x53, 0x54, 0x55, 0x56, 0x5A, 0x5C}) {
			history.put(code, new ArrayList<>());
		}
		for (int d = 3; d >= 0; d--) {
			Calendar day = (Calendar) now.clone();
			day.add(Calendar.DAY_OF_MONTH, -d);
			day.set(Calendar.HOUR_OF_DAY, 0);
			day.set(Calendar.MINUTE, 0);
			day.set(Calendar.SECOND, 0);
			day.set(Calendar.MILLISECOND, 0);
			for (int i = 0; i < 12; i++) {
				byte[] f = new byte[16];
				for (int j = 7; j < 15; j++) {
					f[j] = (byte) random.nextInt(i < 3 ? 4 : 25);
				}
				add(0x53, now, at(day, -1, i * 40), f);
			}
			int steps = 0, metres = 0, kcal = 0;
			for (int h = 16; h < 40; h++) {
				byte[] f = new byte[21];
				int s = 0;
				for (int j = 10; j < 20; j++) {
					int m = random.nextInt(110);
					f[j] = (byte) m;
					s += m;
				}
				put(f, 7, s * 7 / 10, 2);
				f[9] = (byte) (s / 25);
				if (add(0x52, now, at(day, h / 2, h % 2 * 30), f)) {
					steps += s;
					metres += s * 7 / 10;
					kcal += s / 25;
				}
			}
			for (int h = 9; h < 24; h += 2) {
				byte[] f = new byte[16];
				for (int j = 7; j < 15; j++) {
					f[j] = (byte) (62 + random.nextInt(35));
				}
				add(0x54, now, at(day, h, 0), f);
			}
			for (int h = 7; h < 24; h += 5) {
				add(0x55, now, at(day, h, 30), frame(16, 0, 0, 0, 0, 0, 0, 0, 58 + random.nextInt(30)));
			}
			add(0x56, now, at(day, 10, 0), frame(16, 0, 0, 0, 0, 0, 0, 0, 40 + random.nextInt(40),
					95 + random.nextInt(5), 60 + random.nextInt(25), 20 + random.nextInt(50),
					110 + random.nextInt(25), 70 + random.nextInt(15), 1 + random.nextInt(3), 12 + random.nextInt(8)));
			int seconds = 1800 + random.nextInt(1800), distance = 3000 + random.nextInt(4000);
			byte[] w = frame(20, 0, 0, 0, 0, 0, 0, 0, new int[]{0, 1, 9}[random.nextInt(3)], 110 + random.nextInt(40));
			put(w, 9, seconds, 2);
			put(w, 11, distance * 10 / 8, 2);
			put(w, 13, seconds * 1000 / distance, 2);
			put(w, 15, distance / 15, 2);
			put(w, 17, distance, 2);
			add(0x5C, now, at(day, 18, 0), w);
			sessionHeart(now, at(day, 18, 0), seconds, w[8]);
			byte[] total = new byte[16];
			putTime(total, 1, day);
			put(total, 4, steps, 3);
			put(total, 7, metres, 2);
			put(total, 9, kcal, 2);
			put(total, 11, steps / 90, 2);
			total[13] = (byte) Math.min(255, seconds / 60);
			total[14] = (byte) Math.min(255, steps * 100 / goal);
			history.get(0x51).add(crc(withCode(total, 0x51)));
		}
	}

	/**
	 * The session the app stopped becomes a 0x5C record, stamped at its start, that the next
	 * workout request returns: its seconds, steps and kcal as the live frames counted them,
	 * the mean of their heart rates, 0.7 m a step; the heart history gets its minutes at that mean.
	 */
	private void storeWorkout(int mode) {
		int metres = exerciseSteps * 7 / 10;
		byte[] w = frame(20, 0, 0, 0, 0, 0, 0, 0, mode, exerciseSeconds == 0 ? 0 : exerciseHeart / exerciseSeconds);
		put(w, 9, exerciseSeconds, 2);
		put(w, 11, exerciseSteps, 2);
		put(w, 13, metres == 0 ? 0 : exerciseSeconds * 1000 / metres, 2);
		put(w, 15, exerciseSeconds * 2 / 10, 2);
		put(w, 17, metres, 2);
		add(0x5C, exerciseStart, exerciseStart, w);
		sessionHeart(Calendar.getInstance(), exerciseStart, exerciseSeconds, w[8]);
		exerciseStart = null;
	}

	/** Heart history through a session: its mean rate each minute, eight minutes a record. */
	private void sessionHeart(Calendar now, Calendar start, int seconds, byte heart) {
		for (int m = 0; m * 60 < seconds; m += 8) {
			byte[] f = new byte[16];
			Arrays.fill(f, 7, 7 + Math.min(8, (seconds + 59) / 60 - m), heart);
			add(0x54, now, at(start, 0, m), f);
		}
	}

	/** Keeps a record stamped t if t is not later than now. */
	private boolean add(int code, Calendar now, Calendar t, byte[] f) {
		if (t.after(now)) {
			return false;
		}
		putTime(f, 1, t);
		history.get(code).add(crc(withCode(f, code)));
		return true;
	}

	private byte[] activity() {
		List<byte[]> days = history.get(0x51);
		byte[] today = days.get(days.size() - 1);
		byte[] f = new byte[activityLength];
		f[0] = 0x09;
		put(f, 1, le(today, 4, 3), 4);
		put(f, 5, le(today, 9, 2), 2);
		put(f, 7, le(today, 7, 2), 4);
		put(f, 11, le(today, 11, 2), 2);
		f[13] = (byte) (65 + random.nextInt(20));
		put(f, 14, today[13] & 0xff, 2);
		return crc(f);
	}

	/** Lift-to-wake on, wrist 1, motor level 3, sensitivity 2, screen on for 5 s. */
	private void resetInfo() {
		Arrays.fill(info, (byte) 0);
		info[3] = 1; info[4] = 1; info[5] = 3; info[13] = 2; info[14] = 5;
	}

	private static Calendar at(Calendar day, int hour, int minute) {
		Calendar c = (Calendar) day.clone();
		c.add(Calendar.MINUTE, hour * 60 + minute);
		return c;
	}

	private static void putTime(byte[] f, int at, Calendar c) {
		int[] t = {c.get(Calendar.YEAR) % 100, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
				c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
		for (int i = 0; i < 6 && at + i < f.length; i++) {
			f[at + i] = (byte) ((t[i] / 10 << 4) | t[i] % 10);
		}
	}

	/** BCD fields as a sortable string, e.g. "240105103000". */
	private static String stamp(byte[] f, int at, int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = at; i < at + n; i++) {
			sb.append(String.format("%02x", f[i] & 0xff));
		}
		return sb.toString();
	}

	private static byte[] mirror(byte[] v, int code, int n) {
		byte[] f = Arrays.copyOf(v, n);
		f[0] = (byte) code;
		return f;
	}

	private static byte[] withCode(byte[] f, int code) {
		f[0] = (byte) code;
		return f;
	}

	private static byte[] copy(byte[] v, int length) {
		return Arrays.copyOf(v, length);
	}

	private static byte[] frame(int length, int code, int... bytes) {
		byte[] f = new byte[length];
		f[0] = (byte) code;
		for (int i = 0; i < bytes.length; i++) {
			f[i + 1] = (byte) bytes[i];
		}
		return crc(f);
	}

	private static byte[] put(byte[] f, int at, int value, int n) {
		for (int i = 0; i < n; i++) {
			f[at + i] = (byte) (value >> (8 * i));
		}
		return crc(f);
	}

	private static int le(byte[] f, int at, int n) {
		int v = 0;
		for (int i = 0; i < n; i++) {
			v |= (f[at + i] & 0xff) << (8 * i);
		}
		return v;
	}

	private static byte[] crc(byte[] f) {
		int sum = 0;
		for (int i = 0; i < f.length - 1; i++) {
			sum += f[i];
		}
		f[f.length - 1] = (byte) sum;
		return f;
	}
}
