/*
 * Carries the two values of an exercise control write. getExerciseMode(int) maps a list position
 * to itself, so running at position 0 is number 0, and reordering the list would change every
 * number sent.
 */
package com.zallelin.blesdk.model;

/** Exercise control: status 1 start, 2 pause, 3 resume, 4 stop; mode is the watch's exercise number. */
public class ExerciseMode implements SendData {
	private int enableStatus, exerciseMode;

	public int getEnableStatus() { return enableStatus; }
	public void setEnableStatus(int enableStatus) { this.enableStatus = enableStatus; }
	public int getExerciseMode() { return exerciseMode; }
	public void setExerciseMode(int exerciseMode) { this.exerciseMode = exerciseMode; }

	/**
	 * Exercise number for a position of the exercise list. The list (running, cycling, badminton,
	 * football, tennis, yoga, breath, dancing, basketball, hiking, gym) is in the watch's order:
	 * yoga is 5, breath 6 and dancing 7 there too, so the position is the number.
	 */
	public int getExerciseMode(int position) { return position; }
}
