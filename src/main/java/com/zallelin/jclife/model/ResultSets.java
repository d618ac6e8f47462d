/*
 * Gson model mapping the JSON key "elements" to hwResponse; @Expose includes it when Gson honours
 * that annotation.
 */
package com.zallelin.jclife.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultSets {
    @Expose
    @SerializedName("elements")
    HwResponse hwResponse;

    public HwResponse getHwResponse() {
        return hwResponse;
    }

    public void setHwResponse(HwResponse hwResponse) {
        this.hwResponse = hwResponse;
    }
}
