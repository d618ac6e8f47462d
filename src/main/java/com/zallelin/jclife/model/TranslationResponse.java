/*
 * Gson root model whose "resultSets" key parses into ResultSets, which in turn holds the
 * "elements" object; the accessors use singular names.
 */
package com.zallelin.jclife.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TranslationResponse {
    @Expose
    @SerializedName("resultSets")
    ResultSets resultSets;

    public ResultSets getResultSet() {
        return resultSets;
    }

    public void setResultSet(ResultSets resultSet) {
        this.resultSets = resultSet;
    }
}
