/*
 * Read-only, with no setters, so unset fields read null or 0. expires_in is a long, so a seconds
 * count beyond int range still fits.
 */
package com.zallelin.jclife.model;

/**
 * Answer of the token refresh; expires_in is in seconds. Field names match the answer's keys.
 */
public class HealyResultData {
    private String access_token;
    private long expires_in;
    private String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
