/*
 * Wires the ActivityClockActivity screen to its layout with ButterKnife. The constructor looks up
 * each required view, stores it in the activity's fields, and routes clicks on eight of them to
 * the single onViewClicked(View) handler, which must tell them apart by the clicked view. The
 * eight viewNNN fields keep those clickable views so unbind can later detach their listeners.
 * Construction must come first, and unbind clears everything once; calling it again throws.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class ActivityClockActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which also marks the binding as
   * cleared.
   */
  private ActivityClockActivity target;

  /**
   * Holds the iv_back view only so unbind can remove its click listener; each following viewNNN
   * field does the same for one clickable view.
   */
  private View view2131362409;

  private View view2131362243;

  private View view2131362224;

  private View view2131362240;

  private View view2131363184;

  private View view2131363183;

  private View view2131362031;

  private View view2131362244;

  public ActivityClockActivity_ViewBinding(ActivityClockActivity target) {
    // With no explicit root, views are searched from the window's decor view, so every id below
    // must be present in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityClockActivity_ViewBinding(final ActivityClockActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if the id is absent,
    // and castView throws if the view is not an ImageView. A layout change therefore fails at bind
    // time rather than leaving a null field for later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131362409 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only as fields get no listener and no viewNNN holder, so unbind just nulls them.
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.button6 = Utils.findRequiredViewAsType(source, R.id.button6, "field 'button6'", Button.class);
    view = Utils.findRequiredView(source, R.id.button_starttime, "field 'buttonStarttime' and method 'onViewClicked'");
    target.buttonStarttime = Utils.castView(view, R.id.button_starttime, "field 'buttonStarttime'", Button.class);
    view2131362243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewStart = Utils.findRequiredView(source, R.id.view_start, "field 'viewStart'");
    target.buttonEnd = Utils.findRequiredViewAsType(source, R.id.button_end, "field 'buttonEnd'", Button.class);
    view = Utils.findRequiredView(source, R.id.button_endtime, "field 'buttonEndtime' and method 'onViewClicked'");
    target.buttonEndtime = Utils.castView(view, R.id.button_endtime, "field 'buttonEndtime'", Button.class);
    view2131362224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewEndtime = Utils.findRequiredView(source, R.id.view_endtime, "field 'viewEndtime'");
    target.button8 = Utils.findRequiredViewAsType(source, R.id.button_8, "field 'button8'", Button.class);
    view = Utils.findRequiredView(source, R.id.button_interval, "field 'buttonInterval' and method 'onViewClicked'");
    target.buttonInterval = Utils.castView(view, R.id.button_interval, "field 'buttonInterval'", Button.class);
    view2131362240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewInterval = Utils.findRequiredView(source, R.id.view_interval, "field 'viewInterval'");
    target.button9 = Utils.findRequiredViewAsType(source, R.id.button_9, "field 'button9'", Button.class);
    target.viewStep = Utils.findRequiredView(source, R.id.view_step, "field 'viewStep'");
    view = Utils.findRequiredView(source, R.id.tv_week_title, "field 'tvWeekTitle' and method 'onViewClicked'");
    target.tvWeekTitle = Utils.castView(view, R.id.tv_week_title, "field 'tvWeekTitle'", TextView.class);
    view2131363184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week_content, "field 'tvWeekContent' and method 'onViewClicked'");
    target.tvWeekContent = Utils.castView(view, R.id.tv_week_content, "field 'tvWeekContent'", TextView.class);
    view2131363183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_activityclock_confim, "field 'btActivityclockConfim' and method 'onViewClicked'");
    target.btActivityclockConfim = Utils.castView(view, R.id.bt_activityclock_confim, "field 'btActivityclockConfim'", Button.class);
    view2131362031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // button_step is clickable but has no field on the activity, so only its holder keeps a
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.button_step, "method 'onViewClicked'");
    view2131362244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // weekArray is read through the layout's context resources at bind time, and unbind leaves it
    // in place.
    target.weekArray = source.getContext().getResources().getStringArray(R.array.week);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target first means a second unbind call hits the null
    // check and throws instead of touching the fields again.
    ActivityClockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.button = null;
    target.textView = null;
    target.button6 = null;
    target.buttonStarttime = null;
    target.viewStart = null;
    target.buttonEnd = null;
    target.buttonEndtime = null;
    target.viewEndtime = null;
    target.button8 = null;
    target.buttonInterval = null;
    target.viewInterval = null;
    target.button9 = null;
    target.viewStep = null;
    target.tvWeekTitle = null;
    target.tvWeekContent = null;
    target.btActivityclockConfim = null;

    // Each anonymous listener captures target, so clearing the listeners removes this binding's
    // remaining link from the clickable views back to the activity.
    view2131362409.setOnClickListener(null);
    view2131362409 = null;
    view2131362243.setOnClickListener(null);
    view2131362243 = null;
    view2131362224.setOnClickListener(null);
    view2131362224 = null;
    view2131362240.setOnClickListener(null);
    view2131362240 = null;
    view2131363184.setOnClickListener(null);
    view2131363184 = null;
    view2131363183.setOnClickListener(null);
    view2131363183 = null;
    view2131362031.setOnClickListener(null);
    view2131362031 = null;
    view2131362244.setOnClickListener(null);
    view2131362244 = null;
  }
}
