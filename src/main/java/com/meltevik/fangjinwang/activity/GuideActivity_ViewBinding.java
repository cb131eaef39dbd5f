/*
 * Connects GuideActivity's viewPager, mIndicator and mPoint fields to views found under the source
 * view. Clicks on R.id.act_guide_skip go to skip() through a DebouncingOnClickListener, which
 * drops rapid repeat clicks. skipView is kept only so unbind can clear that listener. unbind nulls
 * every bound field and the target, so a second call throws IllegalStateException. Missing views
 * make the constructor fail in the Utils.findRequired lookups.
 */
package com.meltevik.fangjinwang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevik.fangjinwang.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  private View skipView;

  @UiThread
  public GuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.act_guide_viewpager, "field 'viewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.act_guide_indicator, "field 'mIndicator'", RelativeLayout.class);
    target.mPoint = Utils.findRequiredView(source, R.id.act_guide_poiot_move, "field 'mPoint'");
    view = Utils.findRequiredView(source, R.id.act_guide_skip, "method 'skip'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.viewPager = null;
    target.mIndicator = null;
    target.mPoint = null;

    skipView.setOnClickListener(null);
    skipView = null;

    this.target = null;
  }
}
