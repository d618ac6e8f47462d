/*
 * Holds one recorded route: a list of location fixes that grows through addPoint, plus the route's
 * summary values and per-series data kept as strings, an exercise mode and a nullable Long id. The
 * full constructor sets every value except the point list, which always starts empty. The no-arg
 * constructor leaves all strings and mId null and exerciseMode 0 until setters fill them. Apart
 * from getMDistance, which rewrites decimal commas, every accessor stores and returns values
 * unchanged.
 */
package com.zallelin.jclife.model;

import com.amap.api.location.AMapLocation;

import java.util.ArrayList;
import java.util.List;

public class PathRecord {
    /**
     * Created per instance and returned directly by getmPathLinePoints, so callers that modify the
     * returned list change this record; setmPathLinePoints replaces it with the caller's list by
     * reference.
     */
    private List<AMapLocation> mPathLinePoints = new ArrayList<AMapLocation>();
    private String mDistance;
    private String mDuration;
    String mStep;
    private String mAveragespeed;
    private String mDate;
    String pathline;
    String stratpoint;
    String endpoint;
    String calString;
    String speedListString;
    String heartListString;
    String distanceBeat;
    String stepListString;
    String paceListString;
    String heart;
    String address;
    int exerciseMode;


    /**
     * Boxed so it can stay null when no id has been assigned, unlike exerciseMode, which defaults
     * to 0.
     */
    Long mId;

    public PathRecord() {
    }

    /**
     * Many adjacent String parameters share one type, so a swapped pair still compiles; callers
     * must follow this exact order.
     */
    public PathRecord(String mDistance, String mDuration, String mStep, String mAveragespeed, String mDate,
                      String pathline, String stratpoint, String endpoint, String calString,
                      String speedListString, String heartListString, String distanceBeat, String stepListString, String paceListString, String heart, String address, int exerciseMode,Long mId) {
        this.mDistance = mDistance;
        this.mDuration = mDuration;
        this.mStep = mStep;
        this.mAveragespeed = mAveragespeed;
        this.mDate = mDate;
        this.pathline = pathline;
        this.stratpoint = stratpoint;
        this.endpoint = endpoint;
        this.calString = calString;
        this.speedListString = speedListString;
        this.heartListString = heartListString;
        this.distanceBeat = distanceBeat;
        this.stepListString = stepListString;
        this.paceListString = paceListString;
        this.heart = heart;
        this.address = address;
        this.exerciseMode = exerciseMode;
        this.mId = mId;
    }

    public String getHeart() {
        return heart;
    }

    public void setHeart(String heart) {
        this.heart = heart;
    }

    /**
     * Turns decimal commas into dots, e.g. a stored "3,25" comes back as "3.25", so code expecting
     * a dot can parse it; the field must be set first because replace is called on it directly.
     */
    public String getMDistance() {
        return mDistance.replace(",",".");
    }

    public void setMDistance(String mDistance) {
        this.mDistance = mDistance;
    }

    public String getMDuration() {
        return mDuration;
    }

    public void setMDuration(String mDuration) {
        this.mDuration = mDuration;
    }

    public String getMAveragespeed() {
        return mAveragespeed;
    }

    public void setMAveragespeed(String mAveragespeed) {
        this.mAveragespeed = mAveragespeed;
    }

    public String getMDate() {
        return mDate;
    }

    public void setMDate(String mDate) {
        this.mDate = mDate;
    }

    public String getPathline() {
        return pathline;
    }

    public void setPathline(String pathline) {
        this.pathline = pathline;
    }

    public String getStratpoint() {
        return stratpoint;
    }

    public void setStratpoint(String stratpoint) {
        this.stratpoint = stratpoint;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public Long getMId() {
        return mId;
    }

    public void setMId(Long mId) {
        this.mId = mId;
    }

    public List<AMapLocation> getmPathLinePoints() {
        return mPathLinePoints;
    }

    public void setmPathLinePoints(List<AMapLocation> mPathLinePoints) {
        this.mPathLinePoints = mPathLinePoints;
    }

    /**
     * Appends in call order, so the list keeps the order fixes were added, duplicates included.
     */
    public void addPoint(AMapLocation loc) {
        mPathLinePoints.add(loc);
    }

    public String getCalString() {
        return calString;
    }

    public void setCalString(String calString) {
        this.calString = calString;
    }

    public String getSpeedListString() {
        return speedListString;
    }

    public void setSpeedListString(String speedListString) {
        this.speedListString = speedListString;
    }

    public String getHeartListString() {
        return heartListString;
    }

    public void setHeartListString(String heartListString) {
        this.heartListString = heartListString;
    }

	public String getDistanceBeat() {
		return distanceBeat;
	}

	public void setDistanceBeat(String distanceBeat) {
		this.distanceBeat = distanceBeat;
	}

	public String getStepListString() {
		return stepListString;
	}

	public void setStepListString(String stepListString) {
		this.stepListString = stepListString;
	}

	public String getMStep() {
		return mStep;
	}

	public void setMStep(String mStep) {
		this.mStep = mStep;
	}

    public String getPaceListString() {
        return paceListString;
    }

    public void setPaceListString(String paceListString) {
        this.paceListString = paceListString;
    }

    public int getExerciseMode() {
        return exerciseMode;
    }

    public void setExerciseMode(int exerciseMode) {
        this.exerciseMode = exerciseMode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
