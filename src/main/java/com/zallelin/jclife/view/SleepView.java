/*
 * Draws a sleep chart from groups of SleepForData records as coloured rounded bars in four
 * horizontal bands, one band per sleep type, with a legend across the top. setDataSource stores
 * the groups and starts a 600 ms animator whose value scales the pixels-per-count width, so the
 * bars grow in from the left. Each onDraw first lays out every record, writing its start and stop
 * x and y back into the record, then draws connector lines, the selection marker and the bars.
 * With no data it draws grid lines and a no-data message instead. onTouchEvent moves the marker on
 * mostly horizontal drags and reports the record under the finger to the static Xylistener; touch
 * tests read the coordinates stored by the last layout pass.
 */
package com.zallelin.jclife.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.SleepForData;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.TranslationUtils;
import com.zallelin.jclife.utils.TypeFaceUtils;

import java.util.ArrayList;
import java.util.List;

public class SleepView extends View {
	/**
	 * Sleep-type codes compared with getSleepType(); each picks a band from top to bottom: 清醒 band
	 * 0, REM band 1, 浅睡 band 2, 深睡 band 3. Any other code keeps the band of the previous record.
	 */
	public static final int 深睡 = 0, 浅睡 = 1, 清醒 = 2, REM = 3;
	private static final String TAG = "SleepView";
	private Paint textPaint;
	private Paint linePaint;
	private int wakeColor;

	private int remColor;
	private int lightSleepColor;
	private int deepSleepColor;

	private int textGrayColor;
	/**
	 * entop and enbottom hold the band bounds of the record being laid out; startx and endx are a
	 * running x cursor shared by all records and groups within one layout pass.
	 */
	float enbottom;
	float entop;
	float endx;
	float startx;
	/**
	 * 1.5 dp; widens each bar by this amount on both sides and is the stroke width of the
	 * connector lines.
	 */
	float linewith;

	/**
	 * Height of one of the four bands, recomputed at the start of every onDraw.
	 */
	float getViewheight;
	// 预留底部空隙的
	float yuliu;
	// 顶部预留高度值
	float yuliustart_endtime;

	float getbitmapleft;
	/**
	 * x of the selection marker. setDataSource resets it to 25 dp and drags set it to the finger
	 * x; the record whose [startX, stopX] contains it becomes selectedBlock.
	 */
	float getbitmapleftbg;

	float reserved_topSpace;

	/**
	 * A quarter of the view width; drawTitleTips recomputes it each frame, because getWidth() is
	 * still 0 when init runs before layout.
	 */
	float quaterOfWidth;
	/**
	 * Total count that the available width is divided by in onDraw; it must be positive, since
	 * zero makes widthPerCount infinite.
	 */
	int duration;

	float mapleft;
	private int bottomColor;
	private int backgrondColor;
	private int BGone;
	private int BGtwo;
	private int BGthere;
	private int BGfour;
	private Paint backimgline;
	// 动画执行值
	float getAnimateValue;

	private Paint backimgshowdow;

	Bitmap mBitmap;
	/**
	 * Each inner list is drawn as one contiguous run, with a 10 dp gap between runs. setDataSource
	 * replaces it with the caller's list, and onDraw writes coordinates and ids into the records
	 * themselves.
	 */
	List<List<SleepForData>> ALLdata = new ArrayList<List<SleepForData>>();
	private Context context;

	public SleepView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		// context must be set before init, because init converts dp values through it.
		this.context = context;

		init();
	}

	public SleepView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;

		init();
	}

	/**
	 * Delegates through the two- and three-argument constructors, so init runs exactly once.
	 */
	public SleepView(Context context) {
		this(context, null);
		this.context = context;

	}

	public SleepView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;

	}

	/**
	 * Sets the fixed colours, paints and dp-derived sizes. Sizes that depend on the view width
	 * cannot be derived here.
	 */
	private void init() {
		wakeColor = Color.parseColor("#D8D8D8");

		remColor = Color.parseColor("#878FE7");
		lightSleepColor = Color.parseColor("#A75BDE");
		deepSleepColor = Color.parseColor("#F82D2D");
		textGrayColor =Color.WHITE;
		bottomColor=Color.parseColor("#012E3D");
		backgrondColor=Color.parseColor("#003c5b");
		BGone=Color.parseColor("#3B4A53");		
		BGtwo=Color.parseColor("#185777");	
		BGthere=Color.parseColor("#045052");
		BGfour=Color.parseColor("#123266");
		
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setDither(true);
		linePaint.setStyle(Paint.Style.FILL);

		textPaint = new Paint();
		textPaint.setDither(true);
		textPaint.setAntiAlias(true);
		textPaint.setStrokeWidth(1);
		textPaint.setTextSize(dip2px(context, 10));
		textPaint.setColor(textGrayColor);
		textPaint.setTextAlign(Paint.Align.LEFT);

		backimgshowdow=new Paint();
		backimgshowdow.setDither(true);
		backimgshowdow.setAntiAlias(true);
		backimgshowdow.setStyle(Paint.Style.FILL);
		backimgshowdow.setColor(Color.parseColor("#55D8D8D8")); 

		backimgline=new Paint();
		backimgline.setDither(true);
		backimgline.setAntiAlias(true);

		// getbitmapleftbg is overwritten by setDataSource before any data is drawn.
		getbitmapleft=getScreenWidth(context)-dip2px(context, 61);
		getbitmapleftbg=getScreenWidth(context)-dip2px(context, 30.5f);
		mapleft=dip2px(context, 30.5f);
		yuliustart_endtime =dip2px(context, 40);
		reserved_topSpace=dip2px(context, 20);
		quaterOfWidth=getWidth()/4;
		linewith=dip2px(context, 1.5f);
		// textsize is static, so it is shared by every instance.
		textsize=dip2px(context, 14);
	}

	Bitmap lineBitmap;
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
	}

	/**
	 * Pixels per count unit, recomputed each frame from the screen width, the number of groups and
	 * the animation value.
	 */
	float widthPerCount;

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	private static int textsize;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		drawTitleTips(canvas);
		//绘制曲线

		//先确定每组睡眠数据在屏幕的x坐标和y坐标

		//确定每一步睡眠时长所占的像素点

		if (getHeight() > 0 && getWidth() > 0) {
			// Four equal bands below the reserved top space. Example: height 440 px at density 2
			// gives yuliustart_endtime 80, and with yuliu 0 each band is (440 - 80) / 4 = 90 px.
			getViewheight = (getHeight() - yuliu - yuliustart_endtime) / 4;
			startx=dip2px(context, 10);
			if (ALLdata != null) {
				if (ALLdata.size() > 0 && ALLdata.size() == 1) {
					// A single group gets the full screen width minus 10 dp on each side. Example:
					// width 1080 at density 3 with duration 540 gives (1080 - 60) / 540 ≈ 1.89 px
					// per count.
					widthPerCount = Integer.valueOf(getScreenWidth(context) - dip2px(context, 20)).floatValue()
							/ duration;
				} else {
					// With several groups, 30.5 dp per gap is also subtracted. Example: two groups
					// at density 3 subtract 92 px, giving (1080 - 60 - 92) / 540 ≈ 1.72 px per
					// count.
					int ss = dip2px(context, 30.5f) * (ALLdata.size() - 1);
					widthPerCount = Integer
							.valueOf(getScreenWidth(context) - dip2px(context, 20) - ss).floatValue()
							/ duration;
				}
				// At the start of the animation this is 0, so every bar has zero width.
				widthPerCount = widthPerCount * getAnimateValue;
			}
		}

		
		
		if (getWidth() > 0 && getHeight() > 0 && ALLdata != null && ALLdata.size() > 0) {
			if (ALLdata != null) {
				if (ALLdata != null && ALLdata.size() > 0) {
					for (int s = 0; s < ALLdata.size(); s++) {
			    		for (int i = 0; i < ALLdata.get(s).size() ; i++) {
			    			// Picks the band bounds for this record's type; all four cases measure
			    			// down from yuliustart_endtime.
			    			int j=ALLdata.get(s).get(i).getSleepType();
			    			switch (j) {
			    			case 深睡:
								entop =  yuliustart_endtime+ getViewheight*3;
								enbottom = yuliustart_endtime+ getViewheight*4;
								break;
								
			    			case 浅睡:
								entop = yuliustart_endtime + getViewheight*2;
								enbottom =yuliustart_endtime+ getViewheight*3;
								break;
							case 清醒:
								entop = yuliustart_endtime;
								enbottom =entop+ getViewheight;
								break;
							case REM:
								entop = yuliustart_endtime + getViewheight*1;
								enbottom =yuliustart_endtime + getViewheight*2;

								break;
							default:
								break;
			    			}
			    		
			    		// Every later group continues from the previous group's end after a 10dp gap.
			    		// Group 0 starts at 10dp.
			    		if(s==0){//第一组的睡眠数据不需要加间隔
			    			if (i!=0) {
			    				//绘制第2第3的睡眠数据
			    				startx=	endx;
			    				 // Each bar is count × widthPerCount pixels wide and starts where
			    				 // the previous one ended.
			    				 endx =startx+ (ALLdata.get(s).get(i).getCount() * widthPerCount);
						}else {
							//绘制第一个睡眠数据
			    				startx=dip2px(context, 10);
			    				 endx =startx+ (ALLdata.get(s).get(i).getCount() * widthPerCount);
							
						}
						}else {
							//后续组的第一个数据需要加上10dp间隔
							if (i==0) {
								startx=	endx+dip2px(context, 10);
								 endx =startx+ (ALLdata.get(s).get(i).getCount() * widthPerCount);
				    				
							}else {
								startx=	endx;
								endx =startx+ (ALLdata.get(s).get(i).getCount() * widthPerCount);
							}
						}
			    		// y is inset 2 dp inside the band so that bars in adjacent bands do not
			    		// touch. Touch hit tests and selectedBlock read these stored values.
			    		ALLdata.get(s).get(i).setStartX(startx);
			    		ALLdata.get(s).get(i).setStartY(entop+dip2px(context, 2));
			    		ALLdata.get(s).get(i).setStopX(endx);
			    		ALLdata.get(s).get(i).setStopY( enbottom-dip2px(context, 2));
			    		// myndex is a field that increments across all groups and across
			    		// successive onDraw calls.
			    		ALLdata.get(s).get(i).setId(myndex);
			    		myndex++;
			    	}
			    	}
			    	
			    	//绘制相邻睡眠数据之间的连接线
					
					for (int s = 0; s < ALLdata.size(); s++) {
						for (int h = 0; h < ALLdata.get(s).size(); h++) {
			        		if (h + 1 == ALLdata.get(s).size()) {
								break;
							}
			        		// Passes the next record's type as state and the current one as
			        		// nextState. Both x arguments are the current stopX, so the connector
			        		// is vertical at the boundary between the two bars.
			        		drawNext(canvas,ALLdata.get(s).get(h+1).getSleepType(),ALLdata.get(s).get(h).getSleepType(),ALLdata.get(s).get(h).getStopX(),ALLdata.get(s).get(h).getStopX());
			        	}
					}
					
				
				
				
				
				if (ALLdata.size() > 0) {
					for (int j = 0; j < ALLdata.size(); j++) {
						for (int m = 0; m < ALLdata.get(j).size(); m++) {
							// A record is selected when the marker lies inside its x span. At a
							// shared boundary both records match, and the later one wins because
							// the loop keeps going.
							if (ALLdata.get(j).get(m).getStartX() <= getbitmapleftbg
									&& ALLdata.get(j).get(m).getStopX() >= getbitmapleftbg) {

								switch (ALLdata.get(j).get(m).getSleepType()) {
								case 清醒:
									// A type outside the four codes leaves lineBitmap holding
									// whatever the previous match assigned.
									lineBitmap = drawableToBitmap(getResources().getDrawable(R.drawable.bg_line1) );

									
									break;
								
								case 深睡:
									lineBitmap= drawableToBitmap(getResources().getDrawable(R.drawable.bg_line2));
								
									
									break;
									
								case REM:
									lineBitmap=drawableToBitmap(getResources().getDrawable(R.drawable.bg_line4));
									
									break;
								case 浅睡:
									lineBitmap=drawableToBitmap(getResources().getDrawable(R.drawable.bg_line3));
									
									break;
								default:
									break;
								}
								
								//记录选中的睡眠数据
								selectedBlock=ALLdata.get(j).get(m);

								//绘制选中位置的竖线
								
								canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
										Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
								// The marker image is scaled to 0.5 × 104 dp each frame and drawn
								// from 53 dp above the record's bottom y.
								Bitmap b = Bitmap.createScaledBitmap(lineBitmap, dip2px(context, 0.5f), dip2px(context, 104), false);
								canvas.drawBitmap(b, getbitmapleftbg, ALLdata.get(j).get(m).getStopY()-dip2px(context, 53), backimgline );
								
								
							} else {
								//清空画笔
								backimgshowdow.setShader(null);
								// Records that are not under the marker clear both highlight
								// shaders.
								backimgline.setShader(null);
							
							}}
					

					}
				}
				if (ALLdata != null) {
					if (ALLdata.size() > 0) {
						for (int i = 0; i < ALLdata.size(); i++) {
							for (int j = 0; j < ALLdata.get(i).size(); j++) {
								//清空掉画笔
								linePaint.setShader(null);
								switch ((ALLdata.get(i).get(j).getSleepType())) {
								case 清醒:
									linePaint.setColor(wakeColor);
									break;
									
								case 深睡:
									linePaint.setColor(deepSleepColor);
									break;
								case REM:
									linePaint.setColor(remColor);
									break;
								case 浅睡:
									linePaint.setColor(lightSleepColor);
									break;
								default:
									break;
								}
								//在线条上面进行绘图
								RectF rectF = new RectF(ALLdata.get(i).get(j).getStartX()-linewith, ALLdata.get(i).get(j).getStartY()
										, ALLdata.get(i).get(j).getStopX()+linewith, ALLdata.get(i).get(j).getStopY());
								//圆角矩形
								
								canvas.drawRoundRect(rectF, dip2px(context, 2), dip2px(context, 2), linePaint);
								
							}
						}
					}
				}
			}
			}
		}else if (getHeight() > 0 && getWidth() > 0) {
			// Bands 1 to 3 get dashed lines at their lower boundary; i == 4 is the bottom line,
			// raised 2 dp.
			for (int i = 1; i <=4; i++) {
				linePaint.setColor(Color.parseColor("#D7D7D7"));
				if (i!=4) {
					//绘制虚线
					linePaint.setPathEffect(new DashPathEffect(new float[]{4.0f, 4.0f},0));
					canvas.drawLine(0,yuliustart_endtime+ getViewheight*i,getWidth(), yuliustart_endtime+ getViewheight*i,linePaint);
				}else {
					//绘制底部实线
					linePaint.setPathEffect(new DashPathEffect(new float[]{0.0f, 0.0f},         0));
					canvas.drawLine(0,yuliustart_endtime+ getViewheight*i-dip2px(context, 2),getWidth(),		yuliustart_endtime+ getViewheight*i-dip2px(context, 2),linePaint);
				}
			
						
			}
			// This branch only runs when there is no data or the view has no size, so the message
			// appears together with the grid.
			if (ALLdata==null||ALLdata.size()==0) {
				
				
				
				canvas.save();
				TextPaint textPaint=new TextPaint();
				textPaint.setDither(true);
				textPaint.setAntiAlias(true);
				textPaint.setStrokeWidth(1);
				textPaint.setTextAlign(Paint.Align.CENTER);
				
				textPaint.setTextSize(dip2px(context, 14));
				textPaint.setColor(Color.parseColor("#86878C"));
				textPaint.setStyle(Paint.Style.FILL);
				
				String CNstate = TranslationUtils.getInstance().getSettingValue(
						"gui_hw_general_nodata_sleep",
						context.getResources().getString(R.string.no_sleepdata));
				// The text is laid out at the width of its own bounds and drawn with the origin
				// moved to the view centre; restore undoes the translation.
				StaticLayout sl2 = new StaticLayout(CNstate, textPaint, getTextWidth(textPaint, CNstate), Layout.Alignment.ALIGN_NORMAL, 1.0f,
						0.0f,false); 
				canvas.translate(getWidth()/2, getHeight()/2);//从中心开始画
				sl2.draw(canvas);//绘制       

				canvas.restore();
				
				
			}
			
			
		}
		
		// selectedBlock keeps its value across frames until setDataSource or clearView resets it.
		// The shaded column spans from just below the top space to 2 dp above the bottom.
		if (selectedBlock != null) {
			//绘制整体背影对象
			canvas.drawRect(selectedBlock.getStartX()-linewith, yuliustart_endtime+dip2px(context, 2),	selectedBlock.getStopX()+linewith, getHeight()-dip2px(context, 2),backimgshowdow);
			
			// Half the bar width, so shutdownX is the centre of the selected bar.
			float centerlinewith=(selectedBlock.getStopX()-selectedBlock.getStartX())/2;
			//绘制对话框
			float shutdownX=selectedBlock.getStartX()+centerlinewith;
			Bitmap bitmap=BitmapFactory.decodeResource(getResources(), R.drawable.icon_dialog_middle);
			Bitmap bitmapScale=Bitmap.createScaledBitmap(bitmap, dip2px(context, dialogDpWidth), dip2px(context, dialogDpHeight), false);
			if(isShowDialog){
				// 对话框的位置和大小
				float dialogLeft;
				float dialogTop;
				float dialogWidth;
				float dialogHeight;
				// The arrowXOf* fractions give the arrow tip position within each dialog bitmap.
				// The left variant is used when the bar centre is nearer the left edge than the
				// middle arrow offset, the right variant when it is that near the right edge, and
				// the middle one otherwise. Example: a 240 px wide dialog puts the middle arrow at
				// about 119.6 px, so a centre at 100 px uses the left variant, drawn from 100 -
				// 20.8 = 79.2 px.
				if(shutdownX < (arrowXOfMiddleAbs = bitmapScale.getWidth()*arrowXOfMiddle)) {
					Bitmap source=BitmapFactory.decodeResource(getResources(), R.drawable.icon_dialog_left);
					mBitmap=Bitmap.createScaledBitmap(source, dip2px(context, dialogDpWidth), dip2px(context, dialogDpHeight), false);
					arrowXOfLeftAbs=mBitmap.getWidth()*arrowXOfLeft;
					// The dialog sits directly above the bars, with its bottom edge on
					// yuliustart_endtime.
					canvas.drawBitmap(mBitmap, ((float)selectedBlock.getStartX()+centerlinewith)-arrowXOfLeftAbs, yuliustart_endtime-mBitmap.getHeight(), textPaint);
					dialogLeft=((float)selectedBlock.getStartX()+centerlinewith)-arrowXOfLeftAbs;
					dialogTop=yuliustart_endtime-mBitmap.getHeight();
					dialogWidth=mBitmap.getWidth();
					dialogHeight=mBitmap.getHeight();
					source.recycle();
					// After this, mBitmap refers to a recycled bitmap and must not be drawn again.
					mBitmap.recycle();
				}else if(getWidth()-shutdownX < arrowXOfMiddleAbs) {
					Bitmap source=BitmapFactory.decodeResource(getResources(), R.drawable.icon_dialog_right);
					mBitmap=Bitmap.createScaledBitmap(source, dip2px(context, dialogDpWidth), dip2px(context, dialogDpHeight), false);
					arrowXOfRightAbs=mBitmap.getWidth()*arrowXOfRight;
					canvas.drawBitmap(mBitmap, ((float)selectedBlock.getStartX()+centerlinewith)-arrowXOfRightAbs, yuliustart_endtime-mBitmap.getHeight(), textPaint);
					dialogLeft=((float)selectedBlock.getStartX()+centerlinewith)-arrowXOfRightAbs;
					dialogTop=yuliustart_endtime-mBitmap.getHeight();
					dialogWidth=mBitmap.getWidth();
					dialogHeight=mBitmap.getHeight();
					source.recycle();
					mBitmap.recycle();
				}else {
					Bitmap source=BitmapFactory.decodeResource(getResources(), R.drawable.icon_dialog_middle);
					mBitmap=Bitmap.createScaledBitmap(source, dip2px(context, dialogDpWidth), dip2px(context, dialogDpHeight), false);
					canvas.drawBitmap(mBitmap, ((float)selectedBlock.getStartX()+centerlinewith)-arrowXOfMiddleAbs, yuliustart_endtime-mBitmap.getHeight(), textPaint);
					dialogLeft=((float)selectedBlock.getStartX()+centerlinewith)-arrowXOfMiddleAbs;
					dialogTop=yuliustart_endtime-mBitmap.getHeight();
					dialogWidth=mBitmap.getWidth();
					dialogHeight=mBitmap.getHeight();
					source.recycle();
					mBitmap.recycle();
				}
				bitmapScale.recycle();
				
				// textPaint is shared with the legend; drawTitleTips resets its colour and size on
				// the next frame.
				textPaint.setColor(Color.BLACK);
				textPaint.setTextSize(textsize);
				
				// Begin and end times must be "hour:minute" strings; any other shape makes split
				// or parseInt throw during drawing.
				String[] spiltBeginTime = selectedBlock.getBeginTime().split(":");
				String[] spiltEndTime = selectedBlock.getEndTime().split(":");
				
				String date_start=DateUtil.getFormatTimeDisplay(getContext(), Integer.parseInt(spiltBeginTime[0]),
						Integer.parseInt(spiltBeginTime[1])).toUpperCase();
				String date_end=DateUtil.getFormatTimeDisplay(getContext(), Integer.parseInt(spiltEndTime[0]),
						Integer.parseInt(spiltEndTime[1])).toUpperCase();	
				String str = date_start
						+ " - " + date_end;
				
				// A range longer than 12 characters drops to 10.5 dp so that it fits inside the
				// dialog.
				if (str.length() > 12) {
				textPaint.setTextSize(dip2px(context, 10.5f));
				}
				
				
				// 获取文字宽度高度
				
				
				float textWidth=getTextWidth(textPaint, str);
				float textHeight=getTextHeight(textPaint, str);
				textPaint.setTypeface(TypeFaceUtils.getRegularFont(context));
				// 绘制文字
					canvas.drawText(str, dialogWidth/2 - textWidth / 2 + dialogLeft, dialogHeight/2 - textHeight / 2 + dialogTop + dip2px(context, 3), textPaint);

			}
			
			
		}
		super.onDraw(canvas);
	}
	  /**
     * 对x, y坐标颜色计算
     * @param canvas
     * @param state 后一段的睡眠类型
     * @param nextState 前一段的睡眠类型
     * @param x 折线起点的x坐标
     * @param y 折线终点的x坐标
     */
    private void drawNext(Canvas canvas, int state, int nextState, Float x, Float y) {
        // Builds the connector for a pair of types. y1 and y2 are band boundaries, and the line
        // runs from y1 - h/2 to y2 + h/2, which is middle of band to middle of band. Example: 深睡
        // next to 浅睡 sets y1 = y2 = top + 3h, so the line runs from top + 2.5h to top + 3.5h.
        // Pairs of equal types or unknown codes keep y1 = y2 = 0 and the wake colour.
        int color1 = wakeColor;
        int color2 = wakeColor;
        float y1 = 0;//新的上轴变量
        float y2 = 0;//新的下轴变量
        switch (state) {
            case 深睡:
            	
                switch (nextState) {
                    case 浅睡:
                    	y1 = yuliustart_endtime + getViewheight * 3;
                        y2 = yuliustart_endtime + getViewheight * 3;
                    	 color1 = deepSleepColor;
                         color2 = lightSleepColor;
                        break;
                    case 清醒:
                    	y1 = yuliustart_endtime + getViewheight * 1;
                        y2 = yuliustart_endtime + getViewheight * 3;
                       
                       
                        color1 = deepSleepColor;
                        color2 = wakeColor;
                        break;
                    case REM:
                    	y1 = yuliustart_endtime + getViewheight * 2;
                        y2 = yuliustart_endtime + getViewheight * 3;
                        color1 = deepSleepColor;
                        color2 = remColor;
                        break;

                }
                break;
            case 浅睡:
            
                switch (nextState) {
                    case 深睡:
                    	y1 = yuliustart_endtime + getViewheight * 3;
                        y2 = yuliustart_endtime + getViewheight * 3;
                        color1 = deepSleepColor;
                        color2 = lightSleepColor;
                        break;
                    case 清醒:
                    	y1 = yuliustart_endtime + getViewheight * 1;
                        y2 = yuliustart_endtime + getViewheight * 2;
                        color1 = lightSleepColor;
                        color2 =  wakeColor;
                        break;

                    case REM:
                        y1 = yuliustart_endtime + getViewheight * 2;
                        y2 = yuliustart_endtime + getViewheight * 2;
                        color1 = lightSleepColor;
                        color2 = remColor;
                        break;

                }
                break;
            case 清醒:
               
                switch (nextState) {
                    case 深睡:
                    	y1 = yuliustart_endtime + getViewheight * 1;
                        y2 = yuliustart_endtime + getViewheight * 3;
                       
                        color1 = deepSleepColor;
                        color2 = wakeColor;
                        break;
                    case 浅睡:
                    	y1 = yuliustart_endtime + getViewheight * 1;
                        y2 = yuliustart_endtime + getViewheight * 2;
                        color1 = lightSleepColor;
                        color2 = wakeColor;
                        break;
                    case REM:
                    	y1 = yuliustart_endtime + getViewheight * 1;
                        y2 = yuliustart_endtime + getViewheight * 1;
                        
                        color1 = remColor;
                        color2 = wakeColor;
                        break;
                }
                break;
                
                case REM:
                    switch (nextState) {
                        case 深睡:
                        	y1 = yuliustart_endtime + getViewheight * 2;
                            y2 = yuliustart_endtime + getViewheight * 3;
                            color1 = deepSleepColor;
                            color2 = remColor;
                            break;
                        case 浅睡:
                        	y1 = yuliustart_endtime + getViewheight * 2;
                            y2 = yuliustart_endtime + getViewheight * 2;
                            color1 = lightSleepColor;
                            color2 = remColor;
                            break;

                        case 清醒:
                        	y1 = yuliustart_endtime + getViewheight * 1;
                            y2 = yuliustart_endtime + getViewheight * 1;
                            color1 = remColor;
                            color2 = wakeColor;
                            break;

                    }
                    break;
        }


        //在画折线的时候，需要 设置宽度和线的大小
        LinearGradient lg = new LinearGradient(x,(float)y1-getViewheight/2,y, (float) y2+getViewheight/2, 
                color2, color1, Shader.TileMode.CLAMP);
		// Sets the shader on the shared linePaint; the bar loop clears it before drawing each bar.
		linePaint.setShader(lg);
		linePaint.setStrokeWidth(linewith);
		canvas.drawLine(x, (float) y1-getViewheight/2, y, (float) y2+getViewheight/2, linePaint);
		
	}
	
		
	

	/**
	 * Draws four legend entries, each centred in one quarter of the width: a 15 px circle, then
	 * the label 5 dp to its right, with the label baseline at reserved_topSpace.
	 */
	private void drawTitleTips(Canvas canvas) {
		quaterOfWidth=getWidth()/4;
		textPaint.setColor(deepSleepColor);
		textPaint.setTextSize(textsize);

		
		
		TranslationUtils insTranslationUtils = TranslationUtils.getInstance();
		Resources resources = context.getResources();
		String CNstate = insTranslationUtils.getSettingValue(
				"gui_hw_home_sleep_deep_android",
				resources.getString(R.string.Deep_Sleep));
		int tipTextWidth=getTextWidth(textPaint, CNstate);
		// Example: width 1080 makes a quarter 270; a 100 px label gives 135 - 50 = 85 for the
		// first circle.
		float state_startx= 0*quaterOfWidth+quaterOfWidth/2-tipTextWidth/2;
		canvas.drawCircle(state_startx, reserved_topSpace-dip2px(context, 5), 15, textPaint);
		canvas.drawText(CNstate, 15+state_startx+dip2px(context, 5), reserved_topSpace,
				textPaint);

		textPaint.setColor(lightSleepColor);
		// The first label uses whatever typeface textPaint already had; the rest use the default
		// font, and the typeface is cleared to null at the end.
		Typeface regularFont = TypeFaceUtils.getDefaultFont(context);
		textPaint.setTypeface(regularFont);
		CNstate = insTranslationUtils.getSettingValue(
				"gui_hw_home_sleep_light_android",
				resources.getString(R.string.Light_Sleep));
		tipTextWidth=getTextWidth(textPaint, CNstate);
		float state_startx2= 1*quaterOfWidth+quaterOfWidth/2-tipTextWidth/2;
		canvas.drawCircle(state_startx2, reserved_topSpace-dip2px(context, 5), 15, textPaint);
		canvas.drawText(CNstate, 15+state_startx2+dip2px(context, 5), reserved_topSpace,
				textPaint);

		textPaint.setColor(remColor);
		CNstate = insTranslationUtils.getSettingValue(
				"gui_hw_home_sleep_rem_android",
				resources.getString(R.string.Rem));
		tipTextWidth=getTextWidth(textPaint, CNstate);
		float state_startx3= 2*quaterOfWidth+quaterOfWidth/2-tipTextWidth/2;
		canvas.drawCircle(state_startx3, reserved_topSpace-dip2px(context, 5), 15, textPaint);
		canvas.drawText(CNstate, 15+state_startx3+dip2px(context, 5), reserved_topSpace,
				textPaint);

		textPaint.setColor(wakeColor);
		CNstate = insTranslationUtils.getSettingValue(
				"gui_hw_home_sleep_awake_android",
				resources.getString(R.string.Awake));
		tipTextWidth=getTextWidth(textPaint, CNstate);
		float state_startx4= 3*quaterOfWidth+quaterOfWidth/2-tipTextWidth/2;
		canvas.drawCircle(state_startx4, reserved_topSpace-dip2px(context, 5), 15, textPaint);
		canvas.drawText(CNstate, 15+state_startx4+dip2px(context, 5), reserved_topSpace,
				textPaint); 
		textPaint.setTypeface(null);

	}

	/**
	 * The listener goes into a static field, so it is shared by all instances. Each call resets
	 * the marker to 25 dp and clears the selection. A null list keeps the old data and starts no
	 * animation.
	 */
	public void setDataSource(List<List<SleepForData>> sleepDatas,Xylistener Xylistener1,int duration1) {
		Xylistener=Xylistener1;
		duration=duration1;
		getbitmapleftbg=dip2px(context, 25);
		selectedBlock=null;
		if (sleepDatas != null) {
			this.ALLdata=sleepDatas;

			//根据手环返回的睡眠类型，以及睡眠时长绘制睡眠曲线
			if (objectAnimator==null) {
				// The animator is created once and restarted on every non-null data set, replaying
				// the grow-in; it is the update listener that feeds getAnimateValue and triggers
				// redraws.
				objectAnimator = ObjectAnimator.ofFloat(this, "phaseX", 0f,1);
				objectAnimator.setDuration(600);

				//设置动画监听器

				objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						getAnimateValue=(float) animation.getAnimatedValue();
						//更改了线条的长度
						invalidate();
					}
				});
			}

			if (objectAnimator!=null) {
				objectAnimator.start();
			}
		}



	}

	/**
	 * 清空界面上得曲线显示
	 */
	public void clearView() {
		// With null data, onDraw draws the grid and the no-data message, and the selection overlay
		// is gone.
		ALLdata=null;
		selectedBlock=null;
		linePaint.setShader(null);
		textPaint.setShader(null);
		backimgshowdow.setShader(null);
		backimgline.setShader(null);
		invalidate();
	}

	ObjectAnimator objectAnimator=null;


	/**
	 * Receives each record whose x span contains the finger during a horizontal drag.
	 */
	public interface Xylistener{
		public void ReadEcgData(SleepForData  forData);
	}
	public static Xylistener Xylistener;
	private float downX;
	private float downY;
	/**
	 * Source of the record ids assigned in onDraw.
	 */
	int myndex=0;

	/**
	 * Works on coordinates stored by the last onDraw. It returns true for every event, so the view
	 * keeps receiving the rest of the gesture.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.downX = event.getX();
			this.downY = event.getY();
			// A tap inside the selected bar toggles the time-range dialog.
			if (selectedBlock!=null) {
				if (selectedBlock.getStartX() <= x
						&& x <= selectedBlock.getStopX() && selectedBlock.getStartY() <= y
						&& y <= selectedBlock.getStopY()) {
					isShowDialog = !isShowDialog;
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			boolean isTouchMove = false;
			// A move counts as horizontal unless vertical movement exceeds horizontal by 5 px or
			// more. Example: dx 10, dy 3 gives -7, which counts; dx 2, dy 12 gives 10, which does
			// not.
			if ((Math.abs(downY - y) - Math.abs(downX - x)) < 5) {
				isTouchMove = true;
			}

			if (isTouchMove) {
				if (ALLdata != null) {
					if (ALLdata.size() > 0) {
						// The marker follows the finger. At a boundary shared by two records, the
						// listener is called for both.
						getbitmapleftbg=x;
						for (int i = 0; i < ALLdata.size(); i++) {
							for (int j = 0; j < ALLdata.get(i).size(); j++) {

								if (ALLdata.get(i).get(j).getStartX() <= x
										&& x <= ALLdata.get(i).get(j).getStopX()) {
									if (Xylistener != null)
										Xylistener.ReadEcgData(ALLdata
												.get(i).get(j));
								}
							}

						}

						postInvalidate();
					} 
				}

			}

			// Horizontal drags stop the parent from intercepting, so a scrolling container does
			// not take the gesture.
			getParent().requestDisallowInterceptTouchEvent(isTouchMove);

			// Deltas are measured from the previous move event, not from the original touch-down.
			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			break;
		default:
			break;
		}

		return true;
	}

	SleepForData selectedBlock=null;
	/**
	 * Dialog size in dp, converted to pixels each time it is drawn.
	 */
	private static float dialogDpWidth = 120;
	private static float dialogDpHeight = 40;
	/**
	 * Starts shown; taps on the selected bar flip it.
	 */
	private boolean isShowDialog = true;
	/**
	 * Renders a drawable at its intrinsic size, using ARGB_8888 unless the drawable reports itself
	 * opaque. Bitmap.createBitmap throws when the intrinsic width or height is not positive.
	 */
	public static final Bitmap drawableToBitmap(Drawable drawable){

		final int width = drawable.getIntrinsicWidth();

		final int height = drawable.getIntrinsicHeight();

		Bitmap bitmap = Bitmap.createBitmap(width,height,drawable.getOpacity() != PixelFormat.OPAQUE ?Bitmap.Config.ARGB_8888:Bitmap.Config.RGB_565);

		Canvas canvas = new Canvas(bitmap);

		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());

		drawable.draw(canvas);

		return bitmap;

	}
	
	private static float arrowXOfLeftAbs;
	private static float arrowXOfRightAbs;
	private static float arrowXOfMiddleAbs;
	/**
	 * Arrow tip positions as fractions of the dialog bitmap width; the *Abs fields hold them in
	 * pixels, computed in onDraw.
	 */
	private static float arrowXOfLeft = 0.08680555f;
	private static float arrowXOfRight = 0.9097222f;
	private static float arrowXOfMiddle = 0.49828178f;
	/**
	 * Rounds to the nearest pixel. Example: 30.5 dp at density 3 gives 91.5 + 0.5, which is 92.
	 */
	public static int dip2px(Context context, float dpValue) {
		DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
		final float scale = displaymetrics.density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Returns the full display width rather than the view width; onDraw sizes the bars from it.
	 */
	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
	
	/**
	 * Returns the width of the text's tight bounds, which can be smaller than its advance width.
	 */
	private static int getTextWidth(Paint paint, String str) {
		paint.measureText(str);
		Rect rect = new Rect();
		paint.getTextBounds(str, 0, str.length(), rect);
		int width = rect.width();

		return width;
	}

	/**
	 * Height of the tight bounds of the text, used to centre it vertically in the dialog.
	 */
	private static int getTextHeight(Paint paint, String str) {
		paint.measureText(str);
		Rect rect = new Rect();
		paint.getTextBounds(str, 0, str.length(), rect);
		int height = rect.height();

		return height;
	}
}
