package com.zallelin.blesdk.model;

/**
 * Marks the parameter objects SingleDealData.sendData encodes into a command frame.
 */
public interface SendData {
}
