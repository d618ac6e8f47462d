/*
 * Plain holder of one row of translated text: the language, the key and its value. It can be built
 * through the no-argument constructor and setters or through the full constructor. No field is
 * checked, so any of them may be null.
 */
package com.zallelin.jclife.model;

/**
 * One translated text: textValue of textKey in language langCode.
 */
public class TranslationEntry {

    private String langCode;
    private String textKey;
    private String textValue;

    public TranslationEntry() {
    }

    public TranslationEntry(String langCode, String textKey, String textValue) {
        this.langCode = langCode;
        this.textKey = textKey;
        this.textValue = textValue;
    }

    public String getLangCode() {
        return langCode;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public String getTextKey() {
        return textKey;
    }

    public void setTextKey(String textKey) {
        this.textKey = textKey;
    }

    public String getTextValue() {
        return textValue;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }

}
