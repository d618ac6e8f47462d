/*
 * An eagerly created singleton holds one list of map points by reference, so one screen can store
 * it with setData and another can read it with getData; until set, it is null.
 */
package com.zallelin.jclife.utils;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class WeakDataHolder {
    private static final WeakDataHolder ourInstance = new WeakDataHolder();
    public static WeakDataHolder getInstance() {
        return ourInstance;
    }

    private WeakDataHolder() {
    }
    List<LatLng> latLngList;
    public void  setData( List<LatLng> latLngList){
        this.latLngList=latLngList;
    }
    public  List<LatLng> getData( ){
        return latLngList;
    }
}
