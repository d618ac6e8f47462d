/*
 * Shows exercise history in a RecyclerView as one flat list in which type 0 rows summarize a group
 * of PathRecords and types 1 to 4 show single records. Tapping a summary row expands it by
 * creating child ItemData from its PathRecord list and inserting them right after it, or collapses
 * it by removing them; rows are found by UUID because positions shift. Each record row is filled
 * first from its PathRecord and then, through initGpsData, from GPS and heart data loaded with
 * RxJava, with results dropped if the holder was rebound meanwhile. Labels and mode names are read
 * once in the constructor and reused by every bind.
 */
package com.zallelin.jclife.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.zallelin.jclife.R;
import com.zallelin.jclife.daoManager.GpsDataDaoManager;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.minterface.ItemDataClickListener;
import com.zallelin.jclife.minterface.OnScrollToListener;
import com.zallelin.jclife.model.GpsData;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.ItemData;
import com.zallelin.jclife.model.PathRecord;
import com.zallelin.jclife.utils.CoordinateUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.MapUtil;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.SchedulersTransformer;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.TranslationUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * getItemViewType returns the type stored on each ItemData, so the type set on an item decides
 * both its layout and its bind method.
 */
public class TrackRecordAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context mContext;
    /**
     * Flat list behind every position; an expanded summary item is followed directly by its
     * children, which removeAll and delete rely on.
     */
    private List<ItemData> mDataSet;
    /**
     * Indexed directly with a PathRecord's exercise mode in the bind methods, so it must have an
     * entry for every mode that reaches them.
     */
    String[] modeArray;
    /**
     * Read at click time, so setting it after rows are bound still takes effect; while null,
     * record taps do nothing.
     */
    onMapItemClickListener clickListener;
    private static final String TAG = "ExerciseRecordHistoryAd";
    private String heartLabel;
    private String durationLabel;
    private String stepLabel;
    private String stepUnit;
    private String paceLabel;
    private String paceUnit;
    private String speedLabel;
    private String speedUnit;
    private String distanceLabel;
    private String distanceUnit;
    private String hzLabel;
    private String hzUnit;
    private String calLabel;
    private String calUnit;
    private String durationUnit;
    private String heartUnit;
    /**
     * Asked to scroll to a summary row after it expands or collapses; may be null.
     */
    private OnScrollToListener onScrollToListener;

    public void setOnScrollToListener(OnScrollToListener onScrollToListener) {
        this.onScrollToListener = onScrollToListener;
    }

    public TrackRecordAdapter(Context context) {
        mContext = context;
        // Resource names are the default; a non-null translated array from TranslationUtils
        // replaces them entirely.
        modeArray = mContext.getResources().getStringArray(R.array.mode_name);
        String[] workOutArraysTrans = TranslationUtils.getInstance().getWorkOutArraysTrans();
        if (workOutArraysTrans != null) {
            modeArray = workOutArraysTrans;
        }


        TranslationUtils translationUtils = TranslationUtils.getInstance();
        // Each label passes a translation key plus a string resource as the second argument of
        // getSettingValue; the results are kept for the adapter's lifetime and never reread.
        heartLabel = translationUtils.getSettingValue("gui_hw_health_hr_avg", mContext.getString(R.string.avg_hr_unit));
        durationLabel = translationUtils.getSettingValue("gui_hw_home_dash_workoutmin", mContext.getString(R.string.Active_Minutes));
        stepLabel = translationUtils.getSettingValue("gui_hw_general_unit_data_step", mContext.getString(R.string.Step));
        stepUnit = translationUtils.getSettingValue("gui_hw_general_unit_data_step", mContext.getString(R.string.Steps_unit));
        paceLabel = translationUtils.getSettingValue("", mContext.getString(R.string.Average_pace_content));
        paceUnit = ResolveData.getPaceLabel(mContext);
        speedLabel = translationUtils.getSettingValue("gui_hw_general_unit_data_avgspeed", mContext.getString(R.string.Average_speed_content));
        speedUnit = ResolveData.getSpeedLabel(mContext);
        distanceLabel = translationUtils.getSettingValue("gui_hw_general_unit_data_distance", mContext.getString(R.string.Distance));
        distanceUnit = ResolveData.getDistanceLabel(mContext);
        hzLabel = translationUtils.getSettingValue("gui_hw_general_unit_data_cadence", mContext.getString(R.string.Average_Stride));
        hzUnit = translationUtils.getSettingValue("gui_hw_general_unit_data_avgcadence", mContext.getString(R.string.Stride_label));

        calLabel = translationUtils.getSettingValue("gui_hw_general_unit_data_calories", mContext.getString(R.string.cal_unit));
        calUnit = translationUtils.getSettingValue("gui_hw_general_unit_data_kcal", mContext.getString(R.string.cal_laber));
        // Starts empty; rows arrive through add or addAll.
        mDataSet = new ArrayList<>();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type gets its own layout and holder class; onBindViewHolder casts the holder
        // back by the same type, so the two switches must stay in step.
        switch (viewType) {
            case 0:
                View parentView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_parent, parent, false);
                return new ParentViewHolder(parentView);
            case 1:
                View runView = LayoutInflater.from(mContext).inflate(R.layout.item_history_exercise, parent, false);
                return new ExerciseRecordHistoryViewHolder(runView);
            case 2:
                View bikeView = LayoutInflater.from(mContext).inflate(R.layout.item_exercisemode_bike, parent, false);
                return new ExerciseRecordBikingViewHolder(bikeView);
            case 3:
                View hikingView = LayoutInflater.from(mContext).inflate(R.layout.item_exercisemode_hiking, parent, false);
                return new ExerciseRecordHikingViewHolder(hikingView);
            case 4:
                View otherView = LayoutInflater.from(mContext).inflate(R.layout.item_exercisemode_other, parent, false);
                return new ExerciseRecordOtherViewHolder(otherView);
        }
        // Unknown types fall back to a summary layout, but onBindViewHolder has no matching case,
        // so such a row is shown as inflated.
        View defaultView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_parent, parent, false);
        return new ParentViewHolder(defaultView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                ParentViewHolder parentViewHolder = (ParentViewHolder) holder;
                // Summary rows share the adapter's single imageClickListener, which expands or
                // collapses them.
                parentViewHolder.bindView(mDataSet.get(position), position, imageClickListener);
                break;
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
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * Handles expand and collapse for summary rows: it edits mDataSet and sends the insert or
     * remove notifications itself, while ParentViewHolder flips the expand flag and turns the
     * arrow afterwards.
     */
    private ItemDataClickListener imageClickListener = new ItemDataClickListener() {
        @Override
        public void onExpandChildren(ItemData pItemData) {
            // The position is looked up by UUID rather than taken from the bind call, because
            // earlier expansions or deletions may have shifted the row since it was bound.
            int position = getCurrentPosition(pItemData.getUuid());
            List<PathRecord> pathRecordList = pItemData.getPathRecordList();
            int depth = pItemData.getTreeDepth();

            // Children are one tree level deeper than the summary item and are built fresh on
            // every expansion, each with a new UUID.
            List<ItemData> children = getChildrenByPath(pathRecordList, depth);


            if (children == null) {
                return;
            }
            // Inserting at position + 1 places the records directly under their summary row; with
            // a summary at 3 and two records, they land at 4 and 5.
            addAll(children, position + 1);
            // Stored so that onHideChildren can later count exactly how many rows to remove.
            pItemData.setChildren(children);
            if (onScrollToListener != null) {
                onScrollToListener.scrollTo(position);
            }
        }

        @Override
        public void onHideChildren(ItemData pItemData) {
            int position = getCurrentPosition(pItemData.getUuid());
            // Nothing is removed when no children were recorded for this item.
            if (pItemData.getChildren() == null) {
                return;
            }
            // getChildrenCount includes the item itself, hence the minus one: a summary with 3
            // childless records counts 4 and removes rows position + 1 through position + 3.
            removeAll(position + 1, getChildrenCount(pItemData) - 1);
            if (onScrollToListener != null) {
                onScrollToListener.scrollTo(position);
            }
            // Cleared only after the removal, because the count above reads these children.
            pItemData.setChildren(null);
        }
    };

    /**
     * Counts the item plus all of its descendants by collecting them into a throwaway list.
     */
    private int getChildrenCount(ItemData pItemData) {
        List<ItemData> templist = new ArrayList<>();
        printChild(pItemData, templist);
        return templist.size();
    }

    /**
     * Pre-order walk: adds the node, then recurses into each child in order; a node with null
     * children adds just itself.
     */
    private void printChild(ItemData pItemData, List<ItemData> templist) {
        templist.add(pItemData);
        List<ItemData> mChildren = pItemData.getChildren();
        if (mChildren != null) {
            for (int i = 0; i < pItemData.getChildren().size(); i++) {
                printChild(pItemData.getChildren().get(i), templist);
            }
        }
    }

    /**
     * Turns each PathRecord into a child ItemData whose type comes from getExerciseMode, keeping
     * the record on the item for the bind methods to read; an empty record list gives an empty
     * child list.
     */
    public List<ItemData> getChildrenByPath(List<PathRecord> pathRecordList, int depth) {
        List<ItemData> children = new ArrayList<>();
        depth += 1;
        for (PathRecord pathRecord : pathRecordList) {
            // Random UUIDs keep children distinguishable for getCurrentPosition; their own
            // children start as null.
            ItemData temp = new ItemData(getExerciseMode(pathRecord), "", "", UUID.randomUUID().toString(), depth, null);
            temp.setPathRecord(pathRecord);
            children.add(temp);
        }
        return children;
    }

    // maps the record's exercise mode to a child item view type
    private int getExerciseMode(PathRecord pathRecord) {
        // Any mode other than 0, 1 and 9 falls through to 4, the other-record layout; mode 9 gets
        // the hiking layout, type 3.
        int mExerciseMode = 4;
        switch (pathRecord.getExerciseMode()) {
            case 0:
                mExerciseMode = 1;
                break;
            case 1:
                mExerciseMode = 2;
                break;
            case 9:
                mExerciseMode = 3;
                break;

        }
        return mExerciseMode;
    }


    protected void removeAll(int index, int itemsCount) {
        // Removing at the same index each time works because later items shift left: index 5 with
        // 3 items drops what was at 5, 6 and 7.
        for (int i = 0; i < itemsCount; i++)
            mDataSet.remove(index);
        // One range notification after all removals covers exactly the items taken out.
        notifyItemRangeRemoved(index, itemsCount);
    }

    //find item's position by uuid
    protected int getCurrentPosition(String uuid) {
        for (int i = 0; i < mDataSet.size(); i++) {
            // Compares case-insensitively with the argument as receiver, so uuid must be non-null;
            // the first match wins, and -1 means no item carries it.
            if (uuid.equalsIgnoreCase(mDataSet.get(i).getUuid())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        return mDataSet.get(position).getType();
    }

    /**
     * Inserts one item and notifies just that slot; position may equal the size to append.
     */
    public void add(ItemData item, int position) {
        mDataSet.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * The whole list goes in at index, and one range notification covers list.size() rows starting
     * there.
     */
    public void addAll(List<ItemData> list, int index) {
        mDataSet.addAll(index, list);

        notifyItemRangeInserted(index, list.size());
    }

    public void delete(int position) {
        // Positions outside the list are ignored.
        if (position < 0 || position >= mDataSet.size()) return;
        //if the item is an expanded parent, delete its children too
        if (mDataSet.get(position).getType() == 0 && mDataSet.get(position).isExpand()) {
            // Only direct children are counted, which matches getChildrenByPath creating children
            // with none of their own; an expanded summary with 2 records removes 3 rows starting
            // at position.
            int count = mDataSet.get(position).getChildren().size() + 1;
            for (int i = 0; i < count; i++) {
                mDataSet.remove(position);
            }
            notifyItemRangeRemoved(position, count);
        } else {
            mDataSet.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Returns content with the first occurrence of keyWord colored white; callers build content as
     * value, newline, label, so "5.20\nDistance" with keyword "Distance" colors indexes 5 to 13.
     */
    private Spannable getSpannable(String content, String keyWord) {


        int firstPostion = 0;
        firstPostion = content.indexOf(keyWord);

        int lastPosition = firstPostion + keyWord.length();

        SpannableString spannableString = new SpannableString(content);

        setColorSpannable(spannableString, firstPostion, lastPosition, Color
                .WHITE);


        return spannableString;
    }

    /**
     * SPAN_INCLUSIVE_INCLUSIVE lets text inserted at either edge of the range take the color too;
     * for these fixed texts only the range itself matters.
     */
    private void setColorSpannable(Spannable spannable, int firstPosition, int lastPositon, int color) {
        spannable.setSpan(new ForegroundColorSpan(color), firstPosition, lastPositon,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

    }


    /**
     * Summary row holder; it finds its views by id directly instead of through ButterKnife, so it
     * needs no ViewBinding class.
     */
    public class ParentViewHolder extends BaseViewHolder {
        public ImageView expand;
        public TextView textMonthDate;
        public TextView textTotalTime;
        TextView tvTotalTimeTitle;
        public TextView textRunDistance;
        public TextView textBikeDistance;
        public ConstraintLayout relativeLayout;
        TextView tvTotalRun;
        TextView tvTotalBike;
        /**
         * Pixel indent applied once per tree depth to the expand arrow.
         */
        private int itemMargin;

        public ParentViewHolder(View itemView) {
            super(itemView);
            expand = (ImageView) itemView.findViewById(R.id.expand);
            textMonthDate = (TextView) itemView.findViewById(R.id.tv_record_parent_time);
            textTotalTime = (TextView) itemView.findViewById(R.id.tv_month_time);
            tvTotalTimeTitle = (TextView) itemView.findViewById(R.id.tv_total_totalTime);
            textRunDistance = (TextView) itemView.findViewById(R.id.tv_run_value);
            textBikeDistance = (TextView) itemView.findViewById(R.id.tv_bike_value);
            relativeLayout = (ConstraintLayout) itemView.findViewById(R.id.container);
            tvTotalRun = (TextView) itemView.findViewById(R.id.tv_total_run);
            tvTotalBike = (TextView) itemView.findViewById(R.id.tv_total_bike);
            itemMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.item_margin);
        }

        public void bindView(final ItemData itemData, int position, final ItemDataClickListener listener) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) expand.getLayoutParams();
            // Depth 0 gives no margin, depth 1 one item_margin, and so on.
            layoutParams.leftMargin = itemData.getTreeDepth() * itemMargin;
            expand.setLayoutParams(layoutParams);
            Context context = itemView.getContext();
            textMonthDate.setText(DateUtil.getShowRecodeDate(context, itemData.getmDate()));
            int exerciseTotalTime = 0;
            float runExerciseTotalDistance = 0;
            float bikeExrciseTotalDistance = 0;
            List<PathRecord> pathRecordList = itemData.getPathRecordList();
            // Totals cover every PathRecord in the group: all durations add to the time, but only
            // mode 0 distances count as running and mode 1 as cycling, so other modes add time
            // only. Durations and distances are parsed from strings, so a non-numeric value throws
            // NumberFormatException during bind.
            for (PathRecord pathRecord : pathRecordList) {
                int duration = Integer.valueOf(pathRecord.getMDuration());
                exerciseTotalTime = exerciseTotalTime + duration;
                int mode = pathRecord.getExerciseMode();
                float distance = Float.valueOf(pathRecord.getMDistance());
                if (mode == 0) {
                    // Running distances are summed through BigDecimal, cycling ones with plain
                    // float addition.
                    runExerciseTotalDistance = add(runExerciseTotalDistance, distance);
                } else if (mode == 1) {
                    bikeExrciseTotalDistance = bikeExrciseTotalDistance + distance;
                }
            }
            // The fallback titles are resource formats filled with the distance unit resolved in
            // the constructor.
            String runTitle = TranslationUtils.getInstance().getSettingValue("gui_hw_workout_running", String.format(context.getResources().getString(R.string.total_run_title), distanceUnit));
            String bikeTitle = TranslationUtils.getInstance().getSettingValue("gui_hw_workout_cycling", String.format(context.getResources().getString(R.string.total_bike_title), distanceUnit));
            // This key has no fallback; an empty result leaves the title set by the layout.
            String totalTimeTitle = TranslationUtils.getInstance().getSettingValue("gui_hw_home_workoutmin_totaltime");
            if (!TextUtils.isEmpty(totalTimeTitle)) {
                tvTotalTimeTitle.setText(totalTimeTitle);
            }
            tvTotalRun.setText(runTitle);
            tvTotalBike.setText(bikeTitle);
            textTotalTime.setText(DateUtil.getExerciseListTotalTime(exerciseTotalTime));
            textRunDistance.setText(ResolveData.getShowDistance(String.valueOf(runExerciseTotalDistance)));
            textBikeDistance.setText(ResolveData.getShowDistance(String.valueOf(bikeExrciseTotalDistance)));
            // Rotation is set on every bind because holders are reused and may still show another
            // row's arrow.
            if (itemData.isExpand()) {
                expand.setRotation(180f);
                itemData.getChildren();
            } else {
                expand.setRotation(0f);
            }

            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the tap changes nothing, neither the flag nor the arrow.
                    if (listener != null) {
                        if (itemData.isExpand()) {
                            // onHideChildren runs before the flag flips; it relies on the stored
                            // children, not on isExpand.
                            listener.onHideChildren(itemData);
                            itemData.setExpand(false);
                            rotationExpandIcon(180f, 0f);
                        } else {
                            // Children are inserted first, then the flag is set and the arrow
                            // turns from 0 to 180 degrees.
                            listener.onExpandChildren(itemData);
                            itemData.setExpand(true);
                            rotationExpandIcon(0f, 180f);
                            itemData.getChildren();
                        }
                    }
                }
            });
        }

        /**
         * Converts each float through its shortest decimal string, adds exactly and rounds once
         * back to float: 0.1f and 0.2f become "0.1" plus "0.2", then 0.3, then 0.3f.
         */
        public float add(float v1, float v2) {
            BigDecimal b1 = new BigDecimal(Float.toString(v1));
            BigDecimal b2 = new BigDecimal(Float.toString(v2));
            return b1.add(b2).floatValue();
        }

        private void rotationExpandIcon(float from, float to) {
            // Below Honeycomb no animation runs, and the arrow keeps its rotation until the next
            // bind sets it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
                // Runs 150 ms from the start angle to the end angle, slowing down, with each
                // animated value written to the arrow.
                valueAnimator.setDuration(150);
                valueAnimator.setInterpolator(new DecelerateInterpolator());
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        expand.setRotation((Float) animation.getAnimatedValue());

                    }
                });
                valueAnimator.start();
            }
        }
    }

    /**
     * Fills the heart, speed and distance buttons, the map arrow on mapTrack and the row click
     * handler after loading the record's GPS track and heart readings. The two lists are created
     * per call, filled inside subscribe and read in onComplete, the only callback that updates
     * views.
     */
    private void initGpsData(final Button buttonHeart, final Button btSpeed, final Button btDistance, final Button mapTrack, final BaseViewHolder holder, final PathRecord pathRecord) {
        final List<LatLng> mOriginLatLngList = new ArrayList<>();
        final List<HeartData> mHeartDataList = new ArrayList<>();
        // Duration is in seconds, as the end-time computation below shows, and is parsed before
        // any loading starts.
        final int time = Integer.valueOf(pathRecord.getMDuration());
        // Nothing is emitted; completion alone signals that both lists are ready. onComplete
        // writes to views, so the applied schedulers must deliver it on the UI thread.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                String date = pathRecord.getMDate();
                String duration = pathRecord.getMDuration();
                // The query window runs from the record's start to start plus duration; a duration
                // of 1800 adds 1,800,000 ms.
                long endDateLong = DateUtil.getGpsDateLong(date) + Integer.valueOf(duration) * 1000;
                String endTime = DateUtil.getFormatTimeString(endDateLong);

                List<GpsData> gpsDatas = GpsDataDaoManager.getPathRecord(date, endTime);
                List<HeartData> heartDatas = HeartDataDaoManager.queryGpsData(date, endTime);
                // Heart readings are kept even when there is no GPS data, so the average heart
                // value still appears.
                mHeartDataList.addAll(heartDatas);
                // Without GPS rows the track stays empty: no map arrow, and taps pass a null
                // center.
                if (gpsDatas == null || gpsDatas.size() == 0) {
                    e.onComplete();
                    return;
                }
                // Only the first GPS row in the window is used.
                GpsData gpsData = gpsDatas.get(0);
                // A stored path line string takes precedence; otherwise the latitude and longitude
                // lists are split on commas and paired by index, so the longitude list needs at
                // least as many entries as the latitude list.
                if (!TextUtils.isEmpty(gpsData.getPathLineString())) {
                    String[] arrayList = MapUtil.parseLocations(gpsData.getPathLineString());
                    List<LatLng> latLngs = MapUtil.parseLatLngList(arrayList);
                    mOriginLatLngList.addAll(latLngs);
                } else {
                    String latString = gpsData.getLatitudeString();
                    String lngString = gpsData.getLongitudeString();
                    String[] latArray = latString.split(",");
                    String[] lngArray = lngString.split(",");
                    for (int j = 0; j < latArray.length; j++) {
                        LatLng latLng = new LatLng(Double.valueOf(latArray[j]), Double.valueOf(lngArray[j]));
                        // Only points from the separate lists pass through
                        // CoordinateUtil.transformFromWGSToGCJ; path line points are added as
                        // MapUtil parsed them.
                        latLng = CoordinateUtil.transformFromWGSToGCJ(latLng);
                        mOriginLatLngList.add(latLng);
                    }
                }
                e.onComplete();
            }
        }).compose(SchedulersTransformer.<Integer>applySchedulers()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer integer) {

            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; the buttons and click handler keep whatever they showed
                // before.
                e.printStackTrace();
                Log.i(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onComplete() {
                // The holder may have been recycled for another row while loading, so results are
                // dropped unless its current position still holds this same PathRecord object.
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION || current >= mDataSet.size()
                        || mDataSet.get(current).getPathRecord() != pathRecord) {
                    return;
                }
                // The click handler is set only after loading, so it can pass the first track
                // point as the map center, or null when the track is empty.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onClick(pathRecord, mOriginLatLngList.size() == 0 ? null : mOriginLatLngList.get(0));
                        }
                    }
                });
                // Average of the nonzero readings, with the label on its own line and colored
                // white.
                String heart = initAvgHeart(mHeartDataList) + "\n" + heartLabel;

                buttonHeart.setText(getSpannable(heart, heartLabel));
                // The shown distance is parsed back to a float, so getShowDistance must return a
                // plain number here.
                String distance = ResolveData.getShowDistance(String.valueOf(Float.valueOf(pathRecord.getMDistance())));
                // Distance per hour: 5 over 1800 seconds gives 5 * 3600 / 1800 = 10. This is float
                // division, so a zero duration yields a non-finite value rather than an exception.
                float speedF = Float.valueOf(distance) * (float) 3600 / time;
                // At most two fraction digits, in the default locale's format.
                NumberFormat nf = NumberFormat.getNumberInstance();
                nf.setMaximumFractionDigits(2);
                String speed = nf.format(speedF) + "\n" + speedLabel;
                distance = distance + "\n" + distanceLabel;
                btSpeed.setText(getSpannable(speed, speedLabel));
                btDistance.setText(getSpannable(distance, distanceLabel));
                // setCompoundDrawables uses the drawable's own bounds, hence setBounds first; the
                // arrow appears only when the track has points.
                Drawable map_right = holder.itemView.getContext().getResources().getDrawable(R.drawable.map_right);
                map_right.setBounds(0, 0, map_right.getMinimumWidth(), map_right.getMinimumHeight());
                mapTrack.setCompoundDrawables(null, null, mOriginLatLngList.size() == 0 ? null : map_right, null);
            }
        });
    }


    /**
     * Averages only the nonzero readings and rounds with Math.rint, which sends halves to the even
     * neighbor: readings 0, 120 and 121 give 241 / 2 = 120.5 and then 120. An empty list or all
     * zeros gives 0.
     */
    private int initAvgHeart(List<HeartData> list) {
        float sum = 0;
        int size = 0;
        for (int i = 0; i < list.size(); i++) {
            float data = list.get(i).getHeart();
            if (data != 0f) {
                size++;
            }
            sum += data;
        }
        return size == 0 ? 0 : (int) (Math.rint(sum / size));
    }

    /**
     * Covers every point of the track; a null list builds with nothing included.
     */
    private LatLngBounds getBounds(List<LatLng> pointList) {
        //通过builder构造出LatLngBounds
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (pointList == null) {
            return builder.build();
        }
        for (int i = 0; i < pointList.size(); i++) {
            //把所有点都include进去（LatLng类型）
            builder.include(pointList.get(i));
        }
        return builder.build();
    }

    /**
     * center is the first track point, or null for rows without a loaded track and for type 4
     * rows.
     */
    public interface onMapItemClickListener {
        void onClick(PathRecord pathRecord, LatLng center);
    }

    public void setMapClickListener(onMapItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Holder for type 4 rows; ButterKnife.bind fills its fields through the matching ViewBinding
     * class, so they must not be private.
     */
    public class ExerciseRecordOtherViewHolder extends BaseViewHolder {

        ImageView imageViewExerciseMode;
        Button buttonExerciseMode;
        TextView textViewExerciseDate;
        Button buttonExerciseDurtuion;
        Button buttonExerciseCal;
        Button buttonHeart;

        public ExerciseRecordOtherViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 3, which getExerciseMode gives to mode 9; bindHiking fills it.
     */
    public class ExerciseRecordHikingViewHolder extends BaseViewHolder {

        ImageView imageViewExerciseMode;
        Button buttonExerciseMode;
        TextView textViewExerciseDate;
        Button buttonExerciseDurtuion;
        Button buttonExerciseCal;
        Button buttonExerciseDistance;
        Button buttonExerciseSpeed;
        Button buttonExerciseStep;

        Button buttonHeart;

        public ExerciseRecordHikingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 1, which getExerciseMode gives to mode 0; bindRun fills it.
     */
    public class ExerciseRecordHistoryViewHolder extends BaseViewHolder {
        // imageView_exercise_mode 运动模式图标
        ImageView imageViewExerciseMode;
        // button_exercise_mode 运动模式
        Button buttonExerciseMode;
        // textView_exercise_date 运动时日期
        TextView textViewExerciseDate;
        // button_exercise_durtuion 运动时长
        Button buttonExerciseDurtuion;
        // button_exercise_cal 运动消耗的热量
        Button buttonExerciseCal;
        /**
         * Not set by bindRun; initGpsData fills it once data has loaded.
         */
        Button buttonExerciseDistance;
        // button_exercise_speed 运动速度
        Button buttonExerciseSpeed;
        // button_exercise_space 运动配速
        Button buttonExerciseSpace;
        // button_exercise_step 运动步数
        Button buttonExerciseStep;
        // button_exercise_stephz 运动步频
        Button buttonExerciseStephz;
        // button_heart 运动时平均心率
        Button buttonHeart;

        public ExerciseRecordHistoryViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 2, which getExerciseMode gives to mode 1; bindBIKING fills it.
     */
    public class ExerciseRecordBikingViewHolder extends BaseViewHolder {
        // imageView_exercise_mode 运动模式图标
        ImageView imageViewExerciseMode;
        // button_exercise_mode 运动模式
        Button buttonExerciseMode;
        // textView_exercise_date 运动时日期
        TextView textViewExerciseDate;
        // button_exercise_durtuion 运动时长
        Button buttonExerciseDurtuion;
        // button_exercise_cal 运动消耗的热量
        Button buttonExerciseCal;
        /**
         * bindBIKING sets the record's distance here, and initGpsData later replaces it with the
         * display value.
         */
        Button buttonExerciseDistance;
        // button_exercise_speed 运动速度
        Button buttonExerciseSpeed;
        // button_heart 运动时平均心率
        Button buttonHeart;

        public ExerciseRecordBikingViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    /**
     * Fills a type 4 row from the PathRecord alone, with no GPS or heart loading; the heart text
     * is the record's stored value.
     */
    private void bindOther(BaseViewHolder holder, int position) {

        ExerciseRecordOtherViewHolder exerciseRecordOtherViewHolder = (ExerciseRecordOtherViewHolder) holder;
        final PathRecord pathRecord = mDataSet.get(position).getPathRecord();
        int exerciseMode = pathRecord.getExerciseMode();
        String mHeart = pathRecord.getHeart();
        Context context = exerciseRecordOtherViewHolder.itemView.getContext();
        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        numberInstance.setMaximumFractionDigits(2);
        numberInstance.setMinimumFractionDigits(2);
        // Modes above 10 share the icon mode_10 and modeArray[10]; mode 15, for example, shows as
        // 10.
        if (exerciseMode > 10) {
            exerciseMode = 10;
        }
        // The drawable is looked up by name, mode_ plus the mode number, in this app's package.
        int identifier = context.getResources().getIdentifier("mode_" + exerciseMode,
                "drawable", context.getPackageName());
        exerciseRecordOtherViewHolder.imageViewExerciseMode.setImageResource(identifier);
        ScreenUtils.setTitleTypeface(exerciseRecordOtherViewHolder.buttonExerciseMode);
        exerciseRecordOtherViewHolder.buttonExerciseMode.setText(modeArray[exerciseMode]);

        // MDate must hold a date and a time separated by a space; the date part is reformatted and
        // the time part shown after two spaces.
        String[] split = pathRecord.getMDate().split(" ");
        exerciseRecordOtherViewHolder.textViewExerciseDate.setText(DateUtil.getShowRecodeTime(context, split[0]) + "  " + split[1]);

        String cal = pathRecord.getCalString();
        String time = DateUtil.getSportTime(Integer.parseInt(pathRecord.getMDuration()));
        cal = cal +"\n"+calLabel;
        mHeart = mHeart+"\n"+heartLabel;
        exerciseRecordOtherViewHolder.buttonExerciseCal.setText(getSpannable(cal, calLabel));
        exerciseRecordOtherViewHolder.buttonExerciseDurtuion.setText(time);
        exerciseRecordOtherViewHolder.buttonHeart.setText(getSpannable(mHeart, heartLabel));
        // Rows of this type pass no map center.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(pathRecord, null);
                }
            }
        });
    }

    /**
     * 绑定徒步view
     *
     * @param holder
     * @param position
     */
    private void bindHiking(BaseViewHolder holder, int position) {


        // Fills a type 3 row: distance, steps, calories and duration come from the record, and
        // initGpsData then adds heart and speed and replaces the distance.
        ExerciseRecordHikingViewHolder exerciseRecordHikingViewHolder = (ExerciseRecordHikingViewHolder) holder;
        final PathRecord pathRecord = mDataSet.get(position).getPathRecord();
        int exerciseMode = pathRecord.getExerciseMode();
        pathRecord.getHeart();
        Context context = exerciseRecordHikingViewHolder.itemView.getContext();
        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        numberInstance.setMaximumFractionDigits(2);
        String mDistance = pathRecord.getMDistance();
        int identifier = context.getResources().getIdentifier("mode_" + exerciseMode,
                "drawable", context.getPackageName());
        exerciseRecordHikingViewHolder.imageViewExerciseMode.setImageResource(identifier);

        // The mode is not capped here, so modeArray must cover it.
        exerciseRecordHikingViewHolder.buttonExerciseMode.setText(modeArray[exerciseMode]);

        String[] split = pathRecord.getMDate().split(" ");
        exerciseRecordHikingViewHolder.textViewExerciseDate.setText(DateUtil.getShowRecodeTime(context, split[0]) + "  " + split[1]);

        ScreenUtils.setTitleTypeface(exerciseRecordHikingViewHolder.buttonExerciseMode);
        String cal = pathRecord.getCalString();
        String time = DateUtil.getSportTime(Integer.parseInt(pathRecord.getMDuration()));
        mDistance = mDistance+"\n"+distanceLabel;
        // This step text has a space before the newline.
        String step = pathRecord.getMStep()+" \n"+stepLabel;
        exerciseRecordHikingViewHolder.buttonExerciseStep.setText(getSpannable(step, stepLabel));
        cal = cal+"\n"+calLabel;
        exerciseRecordHikingViewHolder.buttonExerciseCal.setText(getSpannable(cal, calLabel));
        exerciseRecordHikingViewHolder.buttonExerciseDurtuion.setText(time);
        exerciseRecordHikingViewHolder.buttonExerciseDistance.setText(getSpannable(mDistance, distanceLabel));
        // buttonExerciseMode is passed as mapTrack, so the map arrow appears beside the mode name.
        initGpsData(exerciseRecordHikingViewHolder.buttonHeart, exerciseRecordHikingViewHolder.buttonExerciseSpeed, exerciseRecordHikingViewHolder.buttonExerciseDistance, exerciseRecordHikingViewHolder.buttonExerciseMode, holder, pathRecord);
    }

    /**
     * Fills a type 2 row the same way as bindHiking, but without steps.
     */
    private void bindBIKING(BaseViewHolder holder, int position) {
        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        numberInstance.setMaximumFractionDigits(2);
        ExerciseRecordBikingViewHolder viewHolder = (ExerciseRecordBikingViewHolder) holder;
        final PathRecord pathRecord = mDataSet.get(position).getPathRecord();
        pathRecord.getHeart();
        int exerciseMode = pathRecord.getExerciseMode();

        Context context = viewHolder.itemView.getContext();
        String mDistance = null;
        try {
            // The distance is parsed with the default locale's NumberFormat and printed with
            // Number.toString, so "12.50" becomes 12.5 and then "12.5" where the dot is the
            // decimal separator; the fraction limit above affects formatting, not parsing.
            mDistance = numberInstance.parse(pathRecord.getMDistance()).toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int identifier = context.getResources().getIdentifier("mode_" + exerciseMode,
                "drawable", context.getPackageName());
        viewHolder.imageViewExerciseMode.setImageResource(identifier);

        viewHolder.buttonExerciseMode.setText(modeArray[exerciseMode]);

        String[] split = pathRecord.getMDate().split(" ");
        viewHolder.textViewExerciseDate.setText(DateUtil.getShowRecodeTime(context, split[0]) + "  " + split[1]);
        String cal = pathRecord.getCalString();
        String time = DateUtil.getSportTime(Integer.parseInt(pathRecord.getMDuration()));
        cal = cal+"\n"+calLabel;
        mDistance = mDistance+"\n"+distanceLabel;
        ScreenUtils.setTitleTypeface(viewHolder.buttonExerciseMode);
        viewHolder.buttonExerciseCal.setText(getSpannable(cal, calLabel));
        viewHolder.buttonExerciseDurtuion.setText((time));
        viewHolder.buttonExerciseDistance.setText(getSpannable(mDistance, distanceLabel));
        // initGpsData overwrites the distance set above and fills heart and speed.
        initGpsData(viewHolder.buttonHeart, viewHolder.buttonExerciseSpeed, viewHolder.buttonExerciseDistance, viewHolder.buttonExerciseMode, holder, pathRecord);
    }


    /**
     * Fills a type 1 row: pace and cadence are computed here, while distance, speed and heart are
     * left to initGpsData.
     */
    private void bindRun(BaseViewHolder holder, final int position) {
        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        numberInstance.setMaximumFractionDigits(2);
        ExerciseRecordHistoryViewHolder exerciseRecordRunViewHolder = (ExerciseRecordHistoryViewHolder) holder;
        final PathRecord pathRecord = mDataSet.get(position).getPathRecord();
        int exerciseMode = pathRecord.getExerciseMode();
        pathRecord.getHeart();
        Context context = exerciseRecordRunViewHolder.itemView.getContext();
        int identifier = context.getResources().getIdentifier("mode_" + exerciseMode,
                "drawable", context.getPackageName());
        ScreenUtils.setTitleTypeface(exerciseRecordRunViewHolder.buttonExerciseMode);
        String[] date = pathRecord.getMDate().split(" ");
        String cal = pathRecord.getCalString();

        // The pace text comes from the record's average speed via ResolveData and is labelled with
        // paceLabel.
        String space = ResolveData.getShowPace(mContext, pathRecord.getMAveragespeed());
        cal = cal+"\n"+calLabel;
        space = space+"\n"+paceLabel;
        int duration = Integer.valueOf(pathRecord.getMDuration());
        String step = pathRecord.getMStep();
        // Cadence in steps per minute: 3000 steps over 1800 seconds gives 3000 * 60 / 1800 = 100,
        // rounded with Math.rint. The division is on doubles, so a zero duration gives infinity,
        // which the int cast turns into Integer.MAX_VALUE.
        int stephz = (int) Math.rint(Double.valueOf(step) * 60 / duration);
        String time = DateUtil.getSportTime(duration);

        String stephzString = stephz+"\n"+hzLabel;
        step = step+"\n"+stepLabel;
        exerciseRecordRunViewHolder.buttonExerciseStep.setText(getSpannable(step, stepLabel));
        exerciseRecordRunViewHolder.buttonExerciseCal.setText(getSpannable(cal, calLabel));
        exerciseRecordRunViewHolder.buttonExerciseDurtuion.setText(time);

        exerciseRecordRunViewHolder.imageViewExerciseMode.setImageResource(identifier);
        exerciseRecordRunViewHolder.buttonExerciseMode.setText(modeArray[exerciseMode]);
        exerciseRecordRunViewHolder.textViewExerciseDate.setText(DateUtil.getShowRecodeTime(context, date[0]) + "  " + date[1]);
        exerciseRecordRunViewHolder.buttonExerciseSpace.setText(getSpannable(space, paceLabel));
        exerciseRecordRunViewHolder.buttonExerciseStephz.setText(getSpannable(stephzString, hzLabel));
        initGpsData(exerciseRecordRunViewHolder.buttonHeart, exerciseRecordRunViewHolder.buttonExerciseSpeed, exerciseRecordRunViewHolder.buttonExerciseDistance, exerciseRecordRunViewHolder.buttonExerciseMode, exerciseRecordRunViewHolder, pathRecord);
    }


    /**
     * Sums straight-line distances between consecutive points and divides by 1000, so segments of
     * 600 and 900 give 1.5. A single point leaves the loop unrun and returns 0.
     */
    private float getDistance(List<LatLng> pointList) {
        if (pointList == null || pointList.size() == 0) {
            return 0f;
        }
        float distance = 0;
        for (int i = 0; i < pointList.size() - 1; i++) {
            LatLng startPoint = pointList.get(i);
            LatLng endPoint = pointList.get(i + 1);
            double line = AMapUtils.calculateLineDistance(startPoint, endPoint);
            distance += line;
        }
        distance = distance / 1000;
        return distance;
    }
}
