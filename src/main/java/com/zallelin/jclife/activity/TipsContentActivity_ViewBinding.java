/*
 * Finds TipsContentActivity's four views and binds the back icon's click to onViewClicked. It also
 * copies six string resources into the activity's content and demi-title fields. unbind clears the
 * view references and the click listener but leaves the strings set.
 */
package com.zallelin.jclife.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class TipsContentActivity_ViewBinding implements Unbinder {
  private TipsContentActivity target;

  private View view2131362409;

  public TipsContentActivity_ViewBinding(TipsContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TipsContentActivity_ViewBinding(final TipsContentActivity target, View source) {
    this.target = target;

    View view;
    target.btTitle = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'btTitle'", Button.class);
    // The back icon is both a field and a click target, so it is found once as a plain View and
    // then cast to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131362409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvContentDeminTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_deminTitle, "field 'tvContentDeminTitle'", TextView.class);
    // The strings are read through the source view's context, so they follow that context's
    // resource configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.contentTermsOfUse = res.getString(R.string.contenttips_termsofus);
    target.contentConsent = res.getString(R.string.contenttips_consent);
    target.contentPrivacy = res.getString(R.string.contenttips_privacy);
    target.demiTitleTermsOfUse = res.getString(R.string.contenttips_termsofus_demiTitle);
    target.demiTitleConsent = res.getString(R.string.contenttips_consent_demiTitle);
    target.demiTitlePrivacy = res.getString(R.string.contenttips_privacy_demiTitle);
  }

  @Override
  public void unbind() {
    TipsContentActivity target = this.target;
    // A second unbind throws; only the views and the click listener are released, and the string
    // fields keep their values.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btTitle = null;
    target.ivBack = null;
    target.tvContent = null;
    target.tvContentDeminTitle = null;

    view2131362409.setOnClickListener(null);
    view2131362409 = null;
  }
}
