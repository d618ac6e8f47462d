/*
 * Write-only request body with setters but no getters, so its three fields are read only by
 * whatever serializes it; all three start null.
 */
package com.zallelin.jclife.model;

/**
 * Body of uploadAppVersion: the installed version of the app for an account (token is the phone).
 */
public class AppVersion {
    private String osType;
    private String token;
    private String version;

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
