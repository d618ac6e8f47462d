/*
 * Adds one language's country-name map to the common translation-answer fields it inherits. It has
 * no setter and is read only through getCountries.
 */
package com.zallelin.jclife.model.transcountry;

import com.zallelin.jclife.model.GetTransModel;

import java.util.Map;

/**
 * The "elements" of a country translation answer (see CountryResultSets): the country names of one
 * language (the context) by their key of R.array.item_country_key, and the time the set was last
 * modified.
 */
public class CountryResponse extends GetTransModel {
    private Map<String, String> countries;

    public Map<String, String> getCountries() {
        return countries;
    }
}
