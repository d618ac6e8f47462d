package com.zallelin.jclife.model;

/**
 * Daily forecast answer of the weather service; nothing reads its content.
 */
public class WeatherMode {
}
