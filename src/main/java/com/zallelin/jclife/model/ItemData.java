/*
 * One type serves both tree levels. Group rows use mDate and pathRecordList, record rows use
 * pathRecord, and treeDepth, children and expand decide how rows nest and whether a group's rows
 * show.
 */
package com.zallelin.jclife.model;

import java.util.List;

/**
 * One row of the expandable workout record list: a month group (type 0, mDate "yy.MM", its
 * records in pathRecordList) or, one level deeper, a record whose type picks the row layout.
 * Groups sort newest month first.
 */
public class ItemData implements Comparable<ItemData> {
    private int type;
    private String text;
    private String path;
    private String uuid;
    private int treeDepth;
    private List<ItemData> children;
    private boolean expand;
    private String mDate;
    private PathRecord pathRecord;
    private List<PathRecord> pathRecordList;

    public ItemData() {
    }

    /**
     * This constructor leaves expand false and mDate, pathRecord and pathRecordList null. The
     * children list is stored as given, not copied.
     */
    public ItemData(int type, String text, String path, String uuid, int treeDepth, List<ItemData> children) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.uuid = uuid;
        this.treeDepth = treeDepth;
        this.children = children;
    }

    /**
     * Compares the other item's mDate with this one, which reverses the order, so an ascending
     * sort puts later months first. For example, "24.03" sorts before "23.11". Both items need a
     * non-null mDate, or a NullPointerException is thrown.
     */
    @Override
    public int compareTo(ItemData other) {
        return other.mDate.compareTo(mDate);
    }

    public int getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getTreeDepth() {
        return treeDepth;
    }

    public List<ItemData> getChildren() {
        return children;
    }

    public void setChildren(List<ItemData> children) {
        this.children = children;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public String getmDate() {
        return mDate;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    public PathRecord getPathRecord() {
        return pathRecord;
    }

    public void setPathRecord(PathRecord pathRecord) {
        this.pathRecord = pathRecord;
    }

    public List<PathRecord> getPathRecordList() {
        return pathRecordList;
    }

    public void setPathRecordList(List<PathRecord> pathRecordList) {
        this.pathRecordList = pathRecordList;
    }
}
