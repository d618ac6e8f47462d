/*
 * Shows one exercise record as a single RecyclerView item, using one of four layouts chosen by the
 * record's exercise mode. getItemViewType maps the mode to a view type, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder passes the holder to the bind
 * method for that type, which casts it back to the same holder class. The bind methods build
 * two-line texts of value, unit and label from the PathRecord, the heart field and the strings
 * init loads once, colour the label line through getSpannable, and fill the shared header through
 * showModeInfo. The run, biking and hiking paths end with initGpsData, which writes the speed and
 * distance buttons last.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.zallelin.jclife.R;
import com.zallelin.jclife.model.PathRecord;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.TranslationUtils;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;

/**
 * Typed on BaseViewHolder so one adapter can hand out four unrelated holder classes. Each bind
 * method downcasts to the concrete holder it needs.
 */
public class TrackRecordDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final String TAG="ExerciseRecordHistoryAd";

    private Context mContext;
    /**
     * These label and unit strings are set once by init in the constructor, and the bind methods
     * only read them.
     */
    private String caloriesLabel;
    private String stepsLabel;

    private String stepUnit;

    private String  speedLabel;
    private String  paceLabel;
    private String  heartLabel;
    private String  durationLabel;
    private String  distanceLabel;

    private String  hzLabel;

    private String speedUnit;
    private String paceUnit;
    private String heartUnit;
    private String calUnit ;
    private String distanceUnit;
    private String hzUnit;

    /**
     * The single record this adapter shows. Its exercise mode decides the view type, the header
     * icon and the mode name.
     */
    PathRecord pathRecord;
    List<LatLng> mLatLngList;
    List<com.google.android.gms.maps.model.LatLng> mLatLngListGoogle;
    /**
     * Heart value that every bind method prints. setHeart replaces it and requests a rebind.
     */
    int heart;

    /**
     * init runs last because it reads mContext, so mContext must already be assigned.
     */
    public TrackRecordDetailAdapter(Context mContext,PathRecord pathRecord,List<LatLng> mLatLngList,int heart) {
        this.mContext=mContext;
        this.pathRecord=pathRecord;
        this.mLatLngList=mLatLngList;
        this.heart=heart;
        init();
    }

    /**
     * The parameter order differs from the other constructor because both list parameters erase to
     * List. Two constructors with the same erased signature would not compile.
     */
    public TrackRecordDetailAdapter(List<com.google.android.gms.maps.model.LatLng> mLatLngListGoogle,Context mContext,PathRecord pathRecord,int heart) {
        this.mContext=mContext;
        this.pathRecord=pathRecord;
        this.mLatLngListGoogle=mLatLngListGoogle;
        this.heart=heart;

        init();
    }

    /**
     * Each label is fetched from TranslationUtils.getSettingValue by key, with a string resource
     * passed as the second argument. The pace, speed and distance units come from ResolveData,
     * using the context.
     */
    private void init() {
        TranslationUtils translationUtils = TranslationUtils.getInstance();
        heartLabel = translationUtils.getSettingValue("gui_hw_health_hr_avg",mContext.getString(R.string.avg_hr_unit));
        heartUnit = translationUtils.getSettingValue("gui_hw_general_unit_data_bpm",mContext.getString(R.string.hr_laber));
        durationLabel = translationUtils.getSettingValue("gui_hw_home_dash_workoutmin",mContext.getString(R.string.Active_Minutes));

        stepsLabel = translationUtils.getSettingValue("gui_hw_general_unit_data_step",mContext.getString(R.string.Step));
        stepUnit = translationUtils.getSettingValue("gui_hw_general_unit_data_step",mContext.getString(R.string.Steps_unit));

        paceLabel = translationUtils.getSettingValue("",mContext.getString(R.string.Average_pace_content));
        paceUnit = ResolveData.getPaceLabel(mContext);

        speedLabel = translationUtils.getSettingValue("gui_hw_general_unit_data_avgspeed",mContext.getString(R.string.Average_speed_content));
        speedUnit = ResolveData.getSpeedLabel(mContext);

        distanceLabel = translationUtils.getSettingValue("gui_hw_general_unit_data_distance",mContext.getString(R.string.Distance));
        distanceUnit = ResolveData.getDistanceLabel(mContext);


        hzLabel = translationUtils.getSettingValue("gui_hw_general_unit_data_cadence",mContext.getString(R.string.Average_Stride));
        hzUnit = mContext.getString(R.string.Stride_label);
        hzUnit =  translationUtils.getSettingValue("gui_hw_general_unit_data_avgcadence",mContext.getString(R.string.Stride_label));

        caloriesLabel = translationUtils.getSettingValue("gui_hw_general_unit_data_calories",mContext.getString(R.string.cal_unit));
        calUnit = translationUtils.getSettingValue("gui_hw_general_unit_data_kcal",mContext.getString(R.string.cal_laber));

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View itemView1 = LayoutInflater.from(mContext).inflate(R.layout.item_detail_run, parent, false);
                return new ExerciseRecordHistoryViewHolder(itemView1);
            case 2:
                View itemView2 = LayoutInflater.from(mContext).inflate(R.layout.item_detail_bike, parent, false);
                return new ExerciseRecordBikingViewHolder(itemView2);
            case 3:
                View itemView3 = LayoutInflater.from(mContext).inflate(R.layout.item_detail_hiking, parent, false);
                return new ExerciseRecordHikingViewHolder(itemView3);
            case 4:
                View itemView4 = LayoutInflater.from(mContext).inflate(R.layout.item_detail_other, parent, false);
                return new ExerciseRecordOtherViewHolder(itemView4);
            default:
                View itemView5 = LayoutInflater.from(mContext).inflate(R.layout.item_detail_other, parent, false);
                return new ExerciseRecordOtherViewHolder(itemView5);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // Each case must match the holder class that onCreateViewHolder made for the same type,
        // because the bind method casts to that class. Changing one mapping without the other
        // causes a ClassCastException. getItemViewType returns only values 1 to 4.
        switch (getItemViewType(position)) {
            case 1:
                bindRun(holder, position);
                break;
            case 2:
                bindBIKING(holder, position);
                break;
            case 3:
                bindHiking(holder, position);
                break;
            case 4:
                bindOther(holder, position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position is ignored, and the type depends only on the record. For example, mode 9
        // gives 3, and an unlisted mode such as 5 keeps the default 4.
        int exerciseMode = pathRecord.getExerciseMode();
        // 1 = run, 2 = biking, 3 = hiking, 4 = other
        int viewType = 4;
        switch (exerciseMode){
            case 0:
                viewType=1;
                break;
            case 1:
                viewType=2;
                break;
            case 9:
                viewType=3;
                break;
        }
        return  viewType;
    }

    @Override
    public int getItemCount() {
        // There is exactly one item, so position is always 0, and none of the bind methods use it.
        return 1;
    }

    private Spannable getSpannable(String str,String label){
        // Colours the first occurrence of label in str. The label must occur in str, because an
        // indexOf result of -1 would give a negative span start. In a value-unit-label text, the
        // match is the label line unless the same text also appears earlier in the value or the
        // unit.
        int start = str.indexOf(label);
        int end = start + label.length();
        Spannable span = new SpannableString(str);
        setColorSpannable(span, start, end, Color.parseColor("#86878C"));
        return span;
    }

    private void setColorSpannable(Spannable span, int start, int end, int color) {
        // SPAN_INCLUSIVE_INCLUSIVE makes text inserted later at either end of the range take the
        // colour as well.
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * Writes the speed and distance buttons from the record's stored distance and the seconds
     * passed in. Any distance text a caller set earlier is replaced here.
     */
    private void initGpsData(int total_second, Button tv_exercise_speed, Button tv_exercise_distance, PathRecord item) {
        // Float.parseFloat throws NumberFormatException for a non-numeric distance string and
        // NullPointerException for null.
        float mDistance = Float.parseFloat(item.getMDistance());
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        String km = ResolveData.getShowDistance(String.valueOf(mDistance));
        // Speed is the display distance per hour. For example, 5 over 1800 s gives 5*3600/1800 =
        // 10, formatted with at most two fraction digits. Float division does not throw, so
        // total_second 0 gives Infinity, or NaN when the distance is also 0.
        String speed =numberFormat.format((Float.valueOf(km))*3600/(total_second))+" "+speedUnit+"\n"+speedLabel;
        String distance = km+" "+distanceUnit+"\n"+distanceLabel;

        tv_exercise_speed.setText(getSpannable(speed,speedLabel));
        tv_exercise_distance.setText(getSpannable(distance,distanceLabel));
    }
    /**
     * Fills the "other" layout, which has only duration, calories, heart and the header. This path
     * calls no initGpsData.
     */
    private  void bindOther(BaseViewHolder holder,int position){
        ExerciseRecordOtherViewHolder viewHolder= (ExerciseRecordOtherViewHolder) holder;
        PathRecord item=pathRecord;
        item.getHeart();
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);

        // Unlike the other bind methods, this calories text has no calUnit.
        String cal = item.getCalString()+"\n"+caloriesLabel;
        // Integer.parseInt throws NumberFormatException unless the duration string is a plain
        // integer.
        int mDuration = Integer.parseInt(item.getMDuration());
        String  duration = DateUtil.getSportTime(mDuration);

        String ahr = this.heart +"\n"+heartLabel;
        viewHolder.buttonExerciseCal.setText(getSpannable(cal,caloriesLabel));
        viewHolder.buttonExerciseDurtuion.setText(duration);
        viewHolder.buttonHeart.setText(getSpannable(ahr,heartLabel));

        showModeInfo(holder.itemView.getContext(),viewHolder.imageViewExerciseMode,viewHolder.buttonExerciseMode,viewHolder.textViewExerciseDate);
    }

    /**
     * Fills the header that all four layouts share: the mode icon, the mode name and the record
     * time.
     */
    private void showModeInfo(Context context, ImageView imageViewExerciseMode, Button buttonExerciseMode, TextView textViewExerciseDate) {
        String[] strings = context.getResources().getStringArray(R.array.mode_name);
        // getMDate must contain at least two space-separated parts. The first goes through
        // DateUtil.getShowRecodeTime, and the second is appended after two spaces. With no space,
        // date[1] throws ArrayIndexOutOfBoundsException.
        String date[] = pathRecord.getMDate().split(" ");
        int exerciseMode = pathRecord.getExerciseMode();
        // The icon is looked up by name as mode_ followed by the mode number. getIdentifier
        // returns 0 when no drawable with that name exists.
        imageViewExerciseMode.setImageResource(context.getResources().getIdentifier("mode_"+exerciseMode,"drawable",context.getPackageName()));
        // The mode is also used as an index into mode_name, so it must lie within that array's
        // bounds.
        buttonExerciseMode.setText(strings[exerciseMode]);
        textViewExerciseDate.setText(DateUtil.getShowRecodeTime(context,date[0])+"  "+date[1]);
    }


    /**
     * Hiking shows steps, calories, duration, heart and the header. Speed and distance then come
     * from initGpsData.
     */
    private void bindHiking(BaseViewHolder holder, int position) {

        ExerciseRecordHikingViewHolder viewHolder= (ExerciseRecordHikingViewHolder) holder;
        PathRecord item=pathRecord;
        item.getHeart();
        NumberFormat.getNumberInstance().setMaximumFractionDigits(2);

        String distance =item.getMDistance();

        String cal = item.getCalString()+" "+calUnit+"\n"+caloriesLabel;
        int mDuration = Integer.parseInt(item.getMDuration());
        String  duration = DateUtil.getSportTime(mDuration);

        String ahr = this.heart+" "+heartUnit+"\n"+heartLabel;
        // The stored distance is shown as is, with no unit, until initGpsData replaces this
        // button's text.
        String distanceStr = distance+"\n"+distanceLabel;
        String stepStr = item.getMStep()+" "+stepUnit+"\n"+stepsLabel;

        // mStep holds the parsed duration, not a step count, and initGpsData takes it as the total
        // seconds.
        int mStep = Integer.valueOf(item.getMDuration());
        viewHolder.buttonExerciseStep.setText(getSpannable(stepStr,stepsLabel));
        viewHolder.buttonExerciseCal.setText(getSpannable(cal,caloriesLabel));
        viewHolder.buttonExerciseDurtuion.setText(duration);
        viewHolder.buttonHeart.setText(getSpannable(ahr,heartLabel));
        viewHolder.buttonExerciseDistance.setText(getSpannable(distanceStr,distanceLabel));

        showModeInfo(holder.itemView.getContext(),viewHolder.imageViewExerciseMode,viewHolder.buttonExerciseMode,viewHolder.textViewExerciseDate);
        // This runs after the distance button was set above, so the distance text from initGpsData
        // is the one that stays.
        initGpsData(mStep,
                viewHolder.buttonExerciseSpeed, viewHolder.buttonExerciseDistance, pathRecord);
    }

    /**
     * Biking is the hiking set without a step button. The record's distance is first reparsed with
     * the default-locale NumberFormat.
     */
    private void bindBIKING(BaseViewHolder holder, int position) {

        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        ExerciseRecordBikingViewHolder viewHolder= (ExerciseRecordBikingViewHolder) holder;
        PathRecord item=pathRecord;
        item.getHeart();

        String distance = null;
        try {
            // NumberFormat.parse returns a Long or a Double, and its toString drops grouping. For
            // example, "1,234.5" becomes 1234.5 in a locale where a comma groups digits and a dot
            // marks decimals. It throws ParseException only when no number starts the string.
            distance=numberFormat.parse(item.getMDistance()).toString();
        } catch (ParseException e) {
            // On ParseException, distance stays null, and the string concatenation below renders
            // it as "null".
            e.printStackTrace();
        }

        String cal = item.getCalString()+" "+calUnit+"\n"+caloriesLabel;
        int mDuration = Integer.parseInt(item.getMDuration());
        String  duration = DateUtil.getSportTime(mDuration);

        String ahr = this.heart+" "+heartUnit+"\n"+heartLabel;
        String distanceStr = distance+"\n"+distanceLabel;

        // As in bindHiking, the duration is parsed again and passed to initGpsData as the seconds.
        int mStep = Integer.valueOf(item.getMDuration());
        viewHolder.buttonExerciseCal.setText(getSpannable(cal,caloriesLabel));
        viewHolder.buttonExerciseDurtuion.setText(duration);
        viewHolder.buttonHeart.setText(getSpannable(ahr,heartLabel));
        viewHolder.buttonExerciseDistance.setText(getSpannable(distanceStr,distanceLabel));
        showModeInfo(holder.itemView.getContext(),viewHolder.imageViewExerciseMode,viewHolder.buttonExerciseMode,viewHolder.textViewExerciseDate);
        initGpsData(mStep,
                viewHolder.buttonExerciseSpeed, viewHolder.buttonExerciseDistance, pathRecord);
    }

    /**
     * notifyDataSetChanged rebinds the single item, so the heart text in whichever layout is
     * showing gets the new value.
     */
    public void setHeart(int heart) {
        this.heart = heart;
        notifyDataSetChanged();
    }

    /**
     * Run shows the most fields: steps, cadence, pace, calories, duration, heart and the header.
     * Speed and distance then come from initGpsData.
     */
    private void bindRun(BaseViewHolder holder, int position) {

        NumberFormat.getNumberInstance().setMaximumFractionDigits(2);

        ExerciseRecordHistoryViewHolder viewHolder= (ExerciseRecordHistoryViewHolder) holder;
        PathRecord item=pathRecord;
        String cal = item.getCalString()+" "+calUnit+"\n"+caloriesLabel;
        String pace = ResolveData.getShowPace(mContext,item.getMAveragespeed())+" "+paceUnit+"\n"+paceLabel;
        String ahr = this.heart+" "+heartUnit+"\n"+heartLabel;
        int mDuration = Integer.parseInt(item.getMDuration());

        String mSteps = item.getMStep();
        // Double.valueOf throws NumberFormatException for a non-numeric step string and
        // NullPointerException for null.
        double steps= Double.valueOf(mSteps);
        // Using a double keeps the cadence division in floating point. For example, 3000 steps
        // over 1200 s gives 3000*60/1200 = 150, and Math.rint rounds a half to the even neighbour,
        // so 150.5 becomes 150. A zero duration gives Infinity, which the int cast turns into
        // Integer.MAX_VALUE. If the steps are also zero the result is NaN, which becomes 0.
        double seconds= 1.0 * mDuration;

        // steps per minute, rounded to the nearest integer
        int mhz= (int) Math.rint((steps*60/seconds));
        String stepHz = mhz+" "+hzUnit+"\n"+hzLabel;
        String duration = DateUtil.getSportTime(mDuration);

        String stepStr = mSteps+" "+stepUnit+"\n"+stepsLabel;
        viewHolder.buttonExerciseStep.setText(getSpannable(stepStr,stepsLabel));
        viewHolder.buttonExerciseCal.setText(getSpannable(cal,caloriesLabel));
        viewHolder.buttonExerciseDurtuion.setText(duration);
        viewHolder.buttonHeart.setText(getSpannable(ahr,heartLabel));
        viewHolder.buttonExerciseSpace.setText(getSpannable(pace,paceLabel));
        viewHolder.buttonExerciseStephz.setText(getSpannable(stepHz,hzLabel));
        showModeInfo(holder.itemView.getContext(),viewHolder.imageViewExerciseMode,viewHolder.buttonExerciseMode,viewHolder.textViewExerciseDate);
        // Here the parsed duration itself goes to initGpsData as the seconds used for speed.
        initGpsData(mDuration,
                viewHolder.buttonExerciseSpeed, viewHolder.buttonExerciseDistance, pathRecord);

    }

    /**
     * Sums the straight-line lengths between consecutive points using Location.distanceBetween and
     * returns kilometres. A null or empty list falls back to the record's stored distance, parsed
     * as it is.
     */
    private float getDistanceGoogle(List<com.google.android.gms.maps.model.LatLng> list,PathRecord item) {
        if (list==null||list.size()==0){
            return   Float.valueOf(item.getMDistance());
        }
        float distance=0.0f;
        // The loop stops one short of the end so that i+1 stays in range. A single point forms no
        // pairs, so the result is 0.
        for (int i=0;i<list.size()-1;i++){
            com.google.android.gms.maps.model.LatLng latLng1=list.get(i);
            com.google.android.gms.maps.model.LatLng latLng2=list.get(i+1);
            // distanceBetween writes the distance in metres into results[0]. Three slots leave
            // room for the bearings it can also write.
            float[] results=new float[3];

            Location.distanceBetween(latLng1.latitude,latLng1.longitude,latLng2.latitude, latLng2.longitude, results);

            distance+=results[0];

        }
        // Converts metres to kilometres. For example, segments of 400 m and 600 m give 1000/1000 =
        // 1.0.
        return distance/1000;
    }

    /**
     * Holder for the run layout. Its fields are package-private so the binding class in the same
     * package can assign them.
     */
    public class ExerciseRecordHistoryViewHolder extends BaseViewHolder{
        ImageView imageViewExerciseMode;
        Button buttonExerciseMode;
        TextView textViewExerciseDate;
        Button buttonExerciseDurtuion;
        Button buttonExerciseCal;
        Button buttonExerciseDistance;
        Button buttonExerciseSpeed;
        Button buttonExerciseSpace;
        Button buttonExerciseStep;
        Button buttonExerciseStephz;
        Button buttonHeart;
        public ExerciseRecordHistoryViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds the binding class named after this holder and fills the
            // fields from itemView.
            ButterKnife.bind(this,itemView);

        }
    }
    /**
     * Holder for the bike layout. It has no step, pace or cadence buttons.
     */
    public class ExerciseRecordBikingViewHolder extends BaseViewHolder{
        ImageView imageViewExerciseMode;
        Button buttonExerciseMode;
        TextView textViewExerciseDate;
        Button buttonExerciseDurtuion;
        Button buttonExerciseCal;

        Button buttonExerciseDistance;
        Button buttonExerciseSpeed;

        Button buttonHeart;
        public ExerciseRecordBikingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Holder for the hiking layout. It adds a step button to the biking set.
     */
    public class ExerciseRecordHikingViewHolder extends BaseViewHolder{
        ImageView imageViewExerciseMode;
        Button buttonExerciseMode;
        TextView textViewExerciseDate;
        Button buttonExerciseDurtuion;
        Button buttonExerciseCal;

        Button buttonExerciseDistance;
        Button buttonExerciseSpeed;

        Button buttonExerciseStep;
        Button buttonHeart;
        public ExerciseRecordHikingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Holder for the "other" layout, also used for the fallback view type. It has only the header,
     * duration, calories and heart.
     */
    public class ExerciseRecordOtherViewHolder extends BaseViewHolder{
        ImageView imageViewExerciseMode;
        Button buttonExerciseMode;
        TextView textViewExerciseDate;
        Button buttonExerciseDurtuion;
        Button buttonExerciseCal;
        Button buttonHeart;
        public ExerciseRecordOtherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
