/*
 * Plain holder for a GPS record whose date, coordinates, path line and address are all kept as
 * strings; nothing parses or checks them, so any format set is read back unchanged.
 */
package com.zallelin.jclife.model;

public class GpsData {


    String date;
    String LatitudeString;
    String LongitudeString;
    String address;
    String pathLineString;

    public String getPathLineString() {
        return pathLineString;
    }

    public void setPathLineString(String pathLineString) {
        this.pathLineString = pathLineString;
    }

    /**
     * Argument order differs from field order: address comes last after pathLineString, and since
     * every parameter is a String a swapped argument compiles silently.
     */
    public GpsData(String date, String latitudeString, String longitudeString, String pathLineString,String address) {
        this.date = date;
        LatitudeString = latitudeString;
        LongitudeString = longitudeString;
        this.pathLineString = pathLineString;
        this.address = address;
    }

    /**
     * Leaves every field null for setter-based filling.
     */
    public GpsData() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLatitudeString() {
        return LatitudeString;
    }

    public void setLatitudeString(String latitudeString) {
        LatitudeString = latitudeString;
    }

    public String getLongitudeString() {
        return LongitudeString;
    }

    public void setLongitudeString(String longitudeString) {
        LongitudeString = longitudeString;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
