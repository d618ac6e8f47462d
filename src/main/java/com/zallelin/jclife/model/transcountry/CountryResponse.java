package com.zallelin.jclife.model.transcountry;

/**
 * The "elements" of a country translation answer (see CountryResultSets); nothing reads its content.
 */
public class CountryResponse {
}
