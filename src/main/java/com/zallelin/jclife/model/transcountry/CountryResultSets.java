/*
 * Gson model mapping the JSON key "elements" to a CountryResponse; it has the same shape as
 * ResultSets with a different element type.
 */
package com.zallelin.jclife.model.transcountry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountryResultSets {
    @Expose
    @SerializedName("elements")
    CountryResponse hwResponse;

    public CountryResponse getHwResponse() {
        return hwResponse;
    }

    public void setHwResponse(CountryResponse hwResponse) {
        this.hwResponse = hwResponse;
    }
}
