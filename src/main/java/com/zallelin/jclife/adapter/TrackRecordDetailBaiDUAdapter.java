/*
 * Shows one exercise record as a single-row RecyclerView list whose layout depends on the record's
 * exercise mode. getItemViewType maps the mode to a view type, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder hands that holder to one bind method that
 * writes "value unit" lines with a label line under them into its buttons. Labels and units are
 * loaded once by init during construction. The heart rate shown comes from the adapter's own
 * field, not the record, and setHeart rebinds the row.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.zallelin.jclife.R;
import com.zallelin.jclife.model.PathRecord;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.TranslationUtils;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;

public class TrackRecordDetailBaiDUAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final static String TAG = "ExerciseRecordHistoryAd";
    private Context mContext;
    /**
     * The single record every bind method reads; getItemCount shows exactly one row for it.
     */
    PathRecord pathRecord;
    /**
     * Heart rate printed by every bind method; it is the value passed to the constructor or to
     * setHeart.
     */
    int heart;
    /**
     * Filled only by the first constructor; showModeInfo reads the same array again through the
     * holder's context.
     */
    private String[] modeArray;
    /**
     * These label and unit strings are filled by init and appended after the numbers; each label
     * is also the mark getSpannable searches for.
     */
    private String heartLabel;
    private String heartUnit;
    private String durationLabel;
    private String durationUnit;
    private String stepLabel;
    private String stepUnit;
    private String paceLabel;
    private String paceUnit;
    private String speedLabel;
    private String speedUnit;
    private String hzLabel;
    private String hzUnit;
    private String calLabel;
    private String calUnit;

    private String distanceLabel;
    private String distanceUnit;
    /**
     * Route points given to the second constructor; the first constructor leaves this null.
     */
    List<LatLng> mLatLngListGoogle;

    /**
     * The bind methods read heart at bind time, so notifyDataSetChanged is what makes the new
     * value appear.
     */
    public void setHeart(int heart) {
        this.heart = heart;
        notifyDataSetChanged();
    }

    /**
     * mContext must be set before init runs, since init reads every resource string through it.
     */
    public TrackRecordDetailBaiDUAdapter(Context mContext, PathRecord pathRecord, int heart) {

        this.mContext = mContext;
        this.pathRecord = pathRecord;
        this.heart = heart;
        modeArray = mContext.getResources().getStringArray(R.array.mode_name);
        TranslationUtils.getInstance().getWorkOutArraysTrans();
        init();
    }

    /**
     * Unlike the other constructor, this one leaves modeArray null and keeps the route points.
     */
    public TrackRecordDetailBaiDUAdapter(List<LatLng> mLatLngListGoogle, Context mContext, PathRecord pathRecord, int heart) {

        this.mContext = mContext;
        this.pathRecord = pathRecord;
        this.mLatLngListGoogle = mLatLngListGoogle;
        this.heart = heart;
        init();
    }

    /**
     * Loads each label and unit once: most come from TranslationUtils by key, with a string
     * resource as second argument, while the pace, speed and distance units come from ResolveData
     * for the context. Nothing calls this again, so these strings keep their values for the
     * adapter's lifetime.
     */
    private void init() {
        TranslationUtils trans = TranslationUtils.getInstance();
        heartLabel = trans.getSettingValue("gui_hw_health_hr_avg", mContext.getString(R.string.avg_hr_unit));
        heartUnit = trans.getSettingValue("gui_hw_general_unit_data_bpm", mContext.getString(R.string.hr_laber));
        durationLabel = trans.getSettingValue("gui_hw_home_dash_workoutmin", mContext.getString(R.string.Active_Minutes));
        stepLabel = trans.getSettingValue("gui_hw_general_unit_data_step", mContext.getString(R.string.Step));
        stepUnit = trans.getSettingValue("gui_hw_general_unit_data_step", mContext.getString(R.string.Steps_unit));
        paceLabel = trans.getSettingValue("", mContext.getString(R.string.Average_pace_content));
        paceUnit = ResolveData.getPaceLabel(mContext);
        speedLabel = trans.getSettingValue("gui_hw_general_unit_data_avgspeed", mContext.getString(R.string.Average_speed_content));
        speedUnit = ResolveData.getSpeedLabel(mContext);
        distanceLabel = trans.getSettingValue("gui_hw_general_unit_data_distance", mContext.getString(R.string.Distance));
        distanceUnit = ResolveData.getDistanceLabel(mContext);
        hzLabel = trans.getSettingValue("gui_hw_general_unit_data_cadence", mContext.getString(R.string.Average_Stride));
        hzUnit = mContext.getString(R.string.Stride_label);

        // Overwrites the value from the line above, so this lookup decides the cadence unit.
        hzUnit = trans.getSettingValue("gui_hw_general_unit_data_avgcadence", mContext.getString(R.string.Stride_label));
        calLabel = trans.getSettingValue("gui_hw_general_unit_data_calories", mContext.getString(R.string.cal_unit));
        calUnit = trans.getSettingValue("gui_hw_general_unit_data_kcal", mContext.getString(R.string.cal_laber));
    }

    /**
     * viewType is what getItemViewType returns: 1 gives the run layout with the eleven-view
     * holder, 2 the bike layout, 3 hiking, and 4 or any other value the other layout. The inflated
     * layout must contain every id its holder binds, or binding throws.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 1:
                View viewRun = LayoutInflater.from(mContext).inflate(R.layout.item_detail_run, viewGroup, false);
                return new ExerciseRecordHistoryViewHolder(viewRun);
            case 2:
                View viewBike = LayoutInflater.from(mContext).inflate(R.layout.item_detail_bike, viewGroup, false);
                return new ExerciseRecordBikingViewHolder(viewBike);
            case 3:
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_detail_hiking, viewGroup, false);
                return new ExerciseRecordHikingViewHolder(view);
            // Type 4 shares the default branch, so an unexpected type still gets the smallest
            // holder.
            case 4:
            default:
                View viewOther = LayoutInflater.from(mContext).inflate(R.layout.item_detail_other, viewGroup, false);
                return new ExerciseRecordOtherViewHolder(viewOther);
        }


    }

    /**
     * Uses the same mode mapping as onCreateViewHolder, so each bind method can cast the holder to
     * the class created for that type; getItemViewType returns only 1 to 4, so one branch always
     * runs.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                bindRun(baseViewHolder, position);
                break;
            case 2:
                bindBIKING(baseViewHolder, position);
                break;
            case 3:
                bindHiking(baseViewHolder, position);
                break;
            case 4:
                bindOther(baseViewHolder, position);
                break;
        }

    }

    /**
     * Position is ignored because there is one row. Mode 0 gives 1, mode 1 gives 2, mode 9 gives 3
     * and any other mode gives 4; for example mode 5 uses the other layout.
     */
    @Override
    public int getItemViewType(int position) {
        int exerciseMode = pathRecord.getExerciseMode();
        switch (exerciseMode) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 9:
                return 3;
            default:
                return 4;
        }

    }

    @Override
    public int getItemCount() {
        return 1;
    }


    /**
     * Colors the first occurrence of mark in str with a fixed color and leaves the rest in the
     * button's own color. For "120 bpm\nLabel" with mark "Label", start is 8 and end 13, so only
     * the label line changes. mark must occur in str: a missing mark gives start -1, which setSpan
     * rejects with an exception.
     */
    private Spannable getSpannable(String str, String mark) {
        int start = str.indexOf(mark);
        int end = start + mark.length();

        Spannable spannable = new SpannableString(str);
        setColorSpannable(spannable, start, end, Color.parseColor("#86878C"));
        return spannable;
    }

    /**
     * INCLUSIVE_INCLUSIVE makes text later inserted at either edge of the span take the same
     * color.
     */
    private void setColorSpannable(Spannable spannable, int begin, int end, final int color) {
        spannable.setSpan(new ForegroundColorSpan(color),
                begin, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }


    /**
     * Writes average speed and display distance into the two buttons. The record's distance is
     * parsed, passed through ResolveData.getShowDistance, and that shown text is parsed again, so
     * speed is computed from the same number the user sees. Speed is 3600 * distance / duration
     * with at most two decimals: distance 5.5 over duration 1700 gives 11.647..., shown as 11.65
     * where the locale uses a dot.
     */
    private void initGpsData(int duration, Button speedButton, Button distanceButton, PathRecord pathRecord) {
        String distanceStr = pathRecord.getMDistance();
        // getMDistance must return a numeric string, or parseFloat throws.
        float distance = Float.parseFloat(distanceStr);
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        String distanceFrontStr = ResolveData.getShowDistance(String.valueOf(distance));
        // getShowDistance must return text Float.valueOf can read, or this line throws.
        distance = Float.valueOf(distanceFrontStr);

        StringBuilder sbSpeed = new StringBuilder();
        sbSpeed.append(numberFormat.format(3600 * distance / duration));
        sbSpeed.append(" ");
        sbSpeed.append(speedUnit);
        sbSpeed.append("\n");
        sbSpeed.append(speedLabel);
        StringBuilder sbDistance = new StringBuilder();
        sbDistance.append(distanceFrontStr);
        sbDistance.append(" ");
        sbDistance.append(distanceUnit);
        sbDistance.append("\n");
        sbDistance.append(distanceLabel);
        // The distance text set here replaces any distance text a bind method wrote before calling
        // this.
        speedButton.setText(getSpannable(sbSpeed.toString(), speedLabel));
        distanceButton.setText(getSpannable(sbDistance.toString(), distanceLabel));
    }

    /**
     * Fills the other layout with calories, duration, heart rate and mode info; calories and heart
     * show a value and a label but no unit. The record's duration must parse as an int for
     * DateUtil.getSportTime.
     */
    private void bindOther(BaseViewHolder baseViewHolder, int position) {
        ExerciseRecordOtherViewHolder temp = (ExerciseRecordOtherViewHolder) baseViewHolder;
        PathRecord pathRecord = this.pathRecord;
        pathRecord.getHeart();
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);
        StringBuilder calorieBuilder = new StringBuilder();
        String calorieNum = pathRecord.getCalString();
        calorieBuilder.append(calorieNum);
        calorieBuilder.append("\n");
        calorieBuilder.append(calLabel);
        StringBuilder durationBuilder = new StringBuilder();

        String sportTimeStr = DateUtil.getSportTime(Integer.parseInt(pathRecord.getMDuration()));

        // Duration has no label line, so it is set as plain text without getSpannable.
        durationBuilder.append(sportTimeStr);

        StringBuilder heartBuilder = new StringBuilder();
        heartBuilder.append(this.heart);
        heartBuilder.append("\n");
        heartBuilder.append(heartLabel);
        temp.buttonExerciseCal.setText(getSpannable(calorieBuilder.toString(), calLabel));
        temp.buttonExerciseDurtuion.setText(durationBuilder.toString());
        temp.buttonHeart.setText(getSpannable(heartBuilder.toString(), heartLabel));
        // Mode icon, mode name and date are filled by the same call in every layout.
        showModeInfo(baseViewHolder.itemView.getContext(), temp.imageViewExerciseMode, temp.buttonExerciseMode, temp.textViewExerciseDate);
    }

    /**
     * Fills the hiking layout with steps, calories, duration, heart rate and distance. Distance is
     * first written from the raw record string; initGpsData then runs and replaces it with the
     * rounded value and sets speed, so it has to stay after the distance setText for the rounded
     * text to remain.
     */
    private void bindHiking(BaseViewHolder baseViewHolder, int position) {
        ExerciseRecordHikingViewHolder temp = (ExerciseRecordHikingViewHolder) baseViewHolder;

        PathRecord pathRecord = this.pathRecord;
        pathRecord.getHeart();
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        StringBuilder calorieBuilder = new StringBuilder();
        String distanceStr = pathRecord.getMDistance();

        String calorieNum = pathRecord.getCalString();
        calorieBuilder.append(calorieNum);
        calorieBuilder.append(" ");
        calorieBuilder.append(calUnit);
        calorieBuilder.append("\n");
        calorieBuilder.append(calLabel);
        StringBuilder durationBuilder = new StringBuilder();

        String sportTimeStr = DateUtil.getSportTime(Integer.parseInt(pathRecord.getMDuration()));

        durationBuilder.append(sportTimeStr);

        StringBuilder heartBuilder = new StringBuilder();
        heartBuilder.append(this.heart);
        heartBuilder.append(" ");
        heartBuilder.append(heartUnit);
        heartBuilder.append("\n");
        heartBuilder.append(heartLabel);

        StringBuilder distanceBuilder = new StringBuilder();
        distanceBuilder.append(distanceStr);
        distanceBuilder.append("\n");
        distanceBuilder.append(distanceLabel);
        StringBuilder step = new StringBuilder();
        step.append(pathRecord.getMStep());
        step.append(" ");
        step.append(stepUnit);
        step.append("\n");
        step.append(stepLabel);

        // Integer.valueOf throws NumberFormatException on a non-numeric duration, like the
        // parseInt above.
        int duration = Integer.valueOf(pathRecord.getMDuration());

        temp.buttonExerciseStep.setText(getSpannable(step.toString(), stepLabel));
        temp.buttonExerciseCal.setText(getSpannable(calorieBuilder.toString(), calLabel));
        temp.buttonExerciseDurtuion.setText(durationBuilder.toString());
        temp.buttonHeart.setText(getSpannable(heartBuilder.toString(), heartLabel));
        temp.buttonExerciseDistance.setText(getSpannable(distanceBuilder.toString(), distanceLabel));
        initGpsData(duration, temp.buttonExerciseSpeed, temp.buttonExerciseDistance, pathRecord);
        showModeInfo(baseViewHolder.itemView.getContext(), temp.imageViewExerciseMode, temp.buttonExerciseMode, temp.textViewExerciseDate);

    }

    /**
     * Fills the biking layout the same way as hiking but without steps. The record's distance is
     * first read with the locale's NumberFormat, which returns a Long for whole values, so "12.00"
     * prints as "12" where the locale uses a dot; initGpsData then replaces that distance text as
     * in bindHiking.
     */
    private void bindBIKING(BaseViewHolder baseViewHolder, int position) {
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        ExerciseRecordBikingViewHolder temp = (ExerciseRecordBikingViewHolder) baseViewHolder;
        PathRecord pathRecord = this.pathRecord;
        pathRecord.getHeart();

        String distanceStr = null;
        try {
            distanceStr = numberFormat.parse(pathRecord.getMDistance()).toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        StringBuilder calorieBuilder = new StringBuilder();
        String calorieNum = pathRecord.getCalString();
        calorieBuilder.append(calorieNum);
        calorieBuilder.append(" ");
        calorieBuilder.append(calUnit);
        calorieBuilder.append("\n");
        calorieBuilder.append(calLabel);

        StringBuilder durationBuilder = new StringBuilder();
        String sportTimeStr = DateUtil.getSportTime(Integer.parseInt(pathRecord.getMDuration()));

        durationBuilder.append(sportTimeStr);
        StringBuilder heartBuilder = new StringBuilder();
        heartBuilder.append(this.heart);
        heartBuilder.append(" ");
        heartBuilder.append(heartUnit);
        heartBuilder.append("\n");
        heartBuilder.append(heartLabel);
        StringBuilder distanceBuilder = new StringBuilder();
        distanceBuilder.append(distanceStr);
        distanceBuilder.append("\n");
        distanceBuilder.append(distanceLabel);

        // Same duration string as above, parsed again for the speed calculation.
        int duration = Integer.valueOf(pathRecord.getMDuration());

        temp.buttonExerciseCal.setText(getSpannable(calorieBuilder.toString(), calLabel));
        temp.buttonExerciseDurtuion.setText(durationBuilder.toString());
        temp.buttonHeart.setText(getSpannable(heartBuilder.toString(), heartLabel));
        temp.buttonExerciseDistance.setText(getSpannable(distanceBuilder.toString(), distanceLabel));
        initGpsData(duration, temp.buttonExerciseSpeed, temp.buttonExerciseDistance, pathRecord);
        showModeInfo(baseViewHolder.itemView.getContext(), temp.imageViewExerciseMode, temp.buttonExerciseMode, temp.textViewExerciseDate);

    }

    /**
     * Sets mode icon, mode name and date for any layout. The icon is the drawable named "mode_"
     * plus the exercise mode, so mode 9 looks up mode_9; the name is the mode_name entry at that
     * index, so the mode must be below the array's length. The date string must contain a space:
     * the part before the first space goes through DateUtil.getShowRecodeTime, and the part after
     * it follows two spaces.
     */
    private void showModeInfo(Context context, ImageView modeImage, Button mode, TextView date) {
        String[] modeStrArray = context.getResources().getStringArray(R.array.mode_name);
        String dateStr = pathRecord.getMDate();
        String[] strArray = dateStr.split(" ");
        int i = pathRecord.getExerciseMode();
        // getIdentifier returns 0 when no drawable has that name.
        modeImage.setImageResource(context.getResources().getIdentifier("mode_" + i, "drawable", context.getPackageName()));
        mode.setText(modeStrArray[i]);
        date.setText(DateUtil.getShowRecodeTime(context, strArray[0]) + "  " + strArray[1]);
    }

    /**
     * Fills the run layout, the only one with pace, steps and cadence. Pace text comes from
     * ResolveData.getShowPace on the record's average speed. Cadence is steps * 60 / duration
     * rounded with Math.rint: 1000 steps over 360 gives 166.67, shown as 167, and an exact .5
     * rounds to the even neighbour.
     */
    private void bindRun(BaseViewHolder baseViewHolder, int position) {
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        ExerciseRecordHistoryViewHolder temp = (ExerciseRecordHistoryViewHolder) baseViewHolder;
        PathRecord pathRecord = this.pathRecord;
        StringBuilder calorieBuilder = new StringBuilder();
        String calorieNum = pathRecord.getCalString();
        calorieBuilder.append(calorieNum);
        calorieBuilder.append(" ");
        calorieBuilder.append(calUnit);
        calorieBuilder.append("\n");
        calorieBuilder.append(calLabel);
        StringBuilder paceBuilder = new StringBuilder();

        String pceStr = ResolveData.getShowPace(mContext, pathRecord.getMAveragespeed());

        paceBuilder.append(pceStr);
        paceBuilder.append(" ");
        paceBuilder.append(paceUnit);
        paceBuilder.append("\n");
        paceBuilder.append(paceLabel);
        StringBuilder heartBuilder = new StringBuilder();
        heartBuilder.append(heart);
        heartBuilder.append(" ");
        heartBuilder.append(heartUnit);
        heartBuilder.append("\n");
        heartBuilder.append(heartLabel);

        int duration = Integer.valueOf(pathRecord.getMDuration());
        // steps per minute
        int hz = (int) Math.rint(Double.valueOf(pathRecord.getMStep()) * 60 / duration);
        // The same parsed duration feeds cadence, this duration text and the speed in initGpsData.
        String sportTimeStr = DateUtil.getSportTime(duration);

        StringBuilder hzBuilder = new StringBuilder();
        hzBuilder.append(hz);
        hzBuilder.append(" ");
        hzBuilder.append(hzUnit);
        hzBuilder.append("\n");
        hzBuilder.append(hzLabel);
        StringBuilder step = new StringBuilder();
        step.append(pathRecord.getMStep());
        step.append(" ");
        step.append(stepUnit);
        step.append("\n");
        step.append(stepLabel);


        temp.buttonExerciseStep.setText(getSpannable(step.toString(), stepLabel));
        temp.buttonExerciseCal.setText(getSpannable(calorieBuilder.toString(), calLabel));
        // Duration is plain text with no label line, so no span is applied.
        temp.buttonExerciseDurtuion.setText(sportTimeStr);
        temp.buttonHeart.setText(getSpannable(heartBuilder.toString(), heartLabel));
        temp.buttonExerciseSpace.setText(getSpannable(paceBuilder.toString(), paceLabel));
        temp.buttonExerciseStephz.setText(getSpannable(hzBuilder.toString(), hzLabel));

        // Run writes no distance text of its own; initGpsData sets both speed and distance here.
        initGpsData(duration, temp.buttonExerciseSpeed, temp.buttonExerciseDistance, pathRecord);
        showModeInfo(baseViewHolder.itemView.getContext(), temp.imageViewExerciseMode, temp.buttonExerciseMode, temp.textViewExerciseDate);
    }

    /**
     * Returns a route length: the record's distance when the list is null or empty, 0 for a single
     * point, and otherwise the sum of Location.distanceBetween over consecutive points divided by
     * 1000. distanceBetween puts meters in results[0], so legs of 400 and 600 meters give 1.0.
     */
    private float getDistanceGoogle(List<LatLng> mLatLngListGoogle, PathRecord pathRecord) {
        if (mLatLngListGoogle == null || mLatLngListGoogle.size() == 0) {
            // Record distance must parse as a float here, or this throws.
            return Float.valueOf(pathRecord.getMDistance());
        } else if (mLatLngListGoogle.size() == 1) {
            return 0;
        } else {
            double mLatitudeCache, mLongitudeCache, mLatitude, mLongitude;
            float distance = 0;
            for (int i = 0; i < mLatLngListGoogle.size() - 1; i++) {
                mLatitudeCache = mLatLngListGoogle.get(i).latitude;
                mLongitudeCache = mLatLngListGoogle.get(i).longitude;
                mLatitude = mLatLngListGoogle.get(i + 1).latitude;
                mLongitude = mLatLngListGoogle.get(i + 1).longitude;
                // distanceBetween writes the distance to results[0] and the bearings to the
                // further slots when the array is long enough.
                float[] results = new float[3];
                Location.distanceBetween(mLatitudeCache, mLongitudeCache, mLatitude, mLongitude, results);
                float radioLatitude = (float) results[0];
                distance = (float) (distance + radioLatitude);
            }
            distance = distance / 1000;
            return distance;
        }
    }

    public class ExerciseRecordHistoryViewHolder extends BaseViewHolder {
        @BindView(R.id.imageView_exercise_mode)
        ImageView imageViewExerciseMode;
        @BindView(R.id.button_exercise_mode)
        Button buttonExerciseMode;
        @BindView(R.id.textView_exercise_date)
        TextView textViewExerciseDate;

        @BindView(R.id.button_exercise_durtuion)
        Button buttonExerciseDurtuion;
        @BindView(R.id.button_exercise_cal)
        Button buttonExerciseCal;
        @BindView(R.id.button_exercise_distance)
        Button buttonExerciseDistance;
        @BindView(R.id.button_exercise_speed)
        Button buttonExerciseSpeed;
        @BindView(R.id.button_exercise_space)
        Button buttonExerciseSpace;
        @BindView(R.id.button_exercise_step)
        Button buttonExerciseStep;
        @BindView(R.id.button_exercise_stephz)
        Button buttonExerciseStephz;
        @BindView(R.id.button_heart)
        Button buttonHeart;

        public ExerciseRecordHistoryViewHolder(View root) {
            super(root);
            // Binding in the constructor sets every field before onBindViewHolder first reads
            // them.
            ButterKnife.bind(this, root);
        }
    }

    /**
     * Holder for the other layout: six views, with no distance, speed or step buttons, so
     * bindOther writes only these.
     */
    public class ExerciseRecordOtherViewHolder extends BaseViewHolder {
        @BindView(R.id.imageView_exercise_mode)
        ImageView imageViewExerciseMode;
        @BindView(R.id.button_exercise_mode)
        Button buttonExerciseMode;
        @BindView(R.id.textView_exercise_date)
        TextView textViewExerciseDate;

        @BindView(R.id.button_exercise_durtuion)
        Button buttonExerciseDurtuion;
        @BindView(R.id.button_exercise_cal)
        Button buttonExerciseCal;
        @BindView(R.id.button_heart)
        Button buttonHeart;

        public ExerciseRecordOtherViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }

    /**
     * Holder for the hiking layout: nine views, adding distance, speed and steps to the other set
     * but no pace or cadence.
     */
    public class ExerciseRecordHikingViewHolder extends BaseViewHolder {
        @BindView(R.id.imageView_exercise_mode)
        ImageView imageViewExerciseMode;
        @BindView(R.id.button_exercise_mode)
        Button buttonExerciseMode;
        @BindView(R.id.textView_exercise_date)
        TextView textViewExerciseDate;

        @BindView(R.id.button_exercise_durtuion)
        Button buttonExerciseDurtuion;
        @BindView(R.id.button_exercise_cal)
        Button buttonExerciseCal;
        @BindView(R.id.button_exercise_distance)
        Button buttonExerciseDistance;
        @BindView(R.id.button_exercise_speed)
        Button buttonExerciseSpeed;

        @BindView(R.id.button_exercise_step)
        Button buttonExerciseStep;

        @BindView(R.id.button_heart)
        Button buttonHeart;

        public ExerciseRecordHikingViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }

    /**
     * Holder for the biking layout: eight views, with distance and speed but no step, pace or
     * cadence buttons.
     */
    public class ExerciseRecordBikingViewHolder extends BaseViewHolder {
        @BindView(R.id.imageView_exercise_mode)
        ImageView imageViewExerciseMode;
        @BindView(R.id.button_exercise_mode)
        Button buttonExerciseMode;
        @BindView(R.id.textView_exercise_date)
        TextView textViewExerciseDate;

        @BindView(R.id.button_exercise_durtuion)
        Button buttonExerciseDurtuion;
        @BindView(R.id.button_exercise_cal)
        Button buttonExerciseCal;
        @BindView(R.id.button_exercise_distance)
        Button buttonExerciseDistance;
        @BindView(R.id.button_exercise_speed)
        Button buttonExerciseSpeed;

        @BindView(R.id.button_heart)
        Button buttonHeart;

        public ExerciseRecordBikingViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }


}
