/*
 * Gson root model whose "resultSets" key parses into CountryResultSets, giving the path
 * resultSets, then elements, to the CountryResponse.
 */
package com.zallelin.jclife.model.transcountry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TranslationCountryResponse {
    @Expose
    @SerializedName("resultSets")
    CountryResultSets resultSets;

    public CountryResultSets getResultSet() {
        return resultSets;
    }

    public void setResultSet(CountryResultSets resultSet) {
        this.resultSets = resultSet;
    }
}
