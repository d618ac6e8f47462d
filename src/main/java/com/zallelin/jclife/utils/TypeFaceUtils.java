/*
 * Loads the app's bundled font resources, applies them to text views, and builds styled spans for
 * sleep, ECG and heart-rate readouts. The span helpers find unit text inside the given string and
 * restyle it. Most units are looked up through TranslationUtils with a string-resource default, so
 * TranslationUtils.init must have run before those helpers are called.
 */
package com.zallelin.jclife.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.v4.content.res.ResourcesCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.zallelin.jclife.R;

public class TypeFaceUtils {
    /**
     * Font file names; the getters below load fonts by resource ID and do not read these fields.
     */
    public static String  DefaultFontPath = "AvenirNext-Medium.ttf";
    public static String  BoldFontPath = "AvenirNext-Bold.ttf";
    public static String  RegularFontPath = "AvenirNext-Regular.ttf";
    public static String  DemiBoldFontPath = "AvenirNext-DemiBold.ttf";

    /**
     * Each getter loads one R.font resource through ResourcesCompat for the given context.
     */
    public static Typeface getBoldFont(Context context){

        Typeface font = ResourcesCompat.getFont(context, R.font.avenirnext_bold);
        return font;
    }

    public static Typeface getDefaultFont(Context context){
        Typeface font = ResourcesCompat.getFont(context, R.font.avenirnext_medium);
        return font;
    }

    public static Typeface getRegularFont(Context context){
        Typeface font = ResourcesCompat.getFont(context, R.font.avenirnext_regular);
        return font;
    }

    public static Typeface getDemiBoldFont(Context context){
        Typeface font = ResourcesCompat.getFont(context, R.font.avenirnext_demibold);
        return font;
    }

    /**
     * Titles use the bold face.
     */
    public static void setTitleTypeface(TextView textView){
        Typeface boldFont = getBoldFont(textView.getContext());
        textView.setTypeface(boldFont);

    }
    public static void setDemiBoldFont(TextView textView){
        Typeface font = getDemiBoldFont(textView.getContext());
        textView.setTypeface(font);
    }
    public static void setRegularFont(TextView textView){
        Typeface font = getRegularFont(textView.getContext());
        textView.setTypeface(font);
    }

    /**
     * Restyles the hour and minute unit labels inside text with the given colour, size in dp
     * and the regular font. In "7h30m" that is "h" at 1..2 and "m" at 4..5. Both units must
     * appear, otherwise indexOf gives -1 and setSpan throws. Only the first occurrence of each
     * unit is styled.
     */
    public static SpannableStringBuilder getSleepItemSpannable(String text, Context context, int textSize, int textColor) {
       SpannableStringBuilder s = new SpannableStringBuilder(text);
        Resources resources = context.getResources();
        Typeface font = getRegularFont(context);
        String defaultM = resources.getString(R.string.time_format_top_m);
        String defaultH = resources.getString(R.string.time_format_top_h);
        // The unit labels come from translations with resource defaults, so the text must be built
        // with the same translated units for indexOf to find them.
        String h = TranslationUtils.getInstance().getSettingValue("gui_hw_general_unit_time_h",defaultH);
        String m = TranslationUtils.getInstance().getSettingValue("gui_hw_general_unit_time_m",defaultM);
        int indexOf = text.indexOf(h);
        int endIndex = indexOf+h.length();
        int m1 = text.indexOf(m);
        int end2 = m1+m.length();
        s.setSpan(new ForegroundColorSpan(textColor), indexOf, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        s.setSpan(new AbsoluteSizeSpan(textSize,true), indexOf, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        s.setSpan(new MyTypefaceSpan(font), indexOf, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        s.setSpan(new ForegroundColorSpan(textColor), m1, end2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        s.setSpan(new AbsoluteSizeSpan(textSize,true), m1, end2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        s.setSpan(new MyTypefaceSpan(font), m1, end2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return s;
    }

    /**
     * text must contain "("; everything from there to the end is coloured, e.g. "Normal
     * (60-100)" colours "(60-100)".
     */
    public static SpannableStringBuilder getEcgReportSpannable(String text, int textColor) {
        SpannableStringBuilder s = new SpannableStringBuilder(text);
        int index = text.indexOf("(");
        int endIndex = text.length();
        s.setSpan(new ForegroundColorSpan(textColor), index, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return s;
    }

    /**
     * Restyles the text from the first occurrence of the minute unit to the end, at 14dp in the
     * medium font.
     */
    public static SpannableStringBuilder getEcgTimeSpannable(String text, Context context) {
        SpannableStringBuilder s = new SpannableStringBuilder(text);
        Typeface font = getDefaultFont(context);
        String min = TranslationUtils.getInstance().getSettingValue("gui_hw_general_unit_time_min",context.getString(R.string.min_label));
        // The text must contain the unit, otherwise indexOf gives -1 and setSpan throws. With "32
        // min" the index is 3, so "min" is restyled.
        int index = text.indexOf(min);
        int endIndex = text.length();
        s.setSpan(new AbsoluteSizeSpan(14,true), index, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        s.setSpan(new MyTypefaceSpan(font), index, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return s;
    }

    /**
     * Restyles the text from "bpm" to the end, at 14dp in the medium font.
     */
    public static SpannableStringBuilder getEcgHrSpannable(String text, Context context) {
        SpannableStringBuilder s = new SpannableStringBuilder(text);
        Typeface font = getDefaultFont(context);
        // A literal that is not translated, so text must contain lowercase "bpm".
        String min = "bpm";
        // In "72 bpm" the index is 3, so only "bpm" changes.
        int index = text.indexOf(min);
        int endIndex = text.length();
        s.setSpan(new AbsoluteSizeSpan(14,true), index, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        s.setSpan(new MyTypefaceSpan(font), index, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return s;
    }
}
