/*
 * Connects CalculatorActivity's view fields to their views in the layout and sends taps on
 * R.id.shadow to dismiss; unbind undoes all of it. Each lookup fails if the view is absent or of
 * the wrong type.
 */
package com.meltevik.fangjinwang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevik.fangjinwang.R;

public class CalculatorActivity_ViewBinding<T extends CalculatorActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View shadowView;

  @UiThread
  public CalculatorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.income = Utils.findRequiredViewAsType(source, R.id.income, "field 'income'", TextView.class);
    target.tv_incomerate = Utils.findRequiredViewAsType(source, R.id.incomerate, "field 'tv_incomerate'", TextView.class);
    target.investTime = Utils.findRequiredViewAsType(source, R.id.investTime, "field 'investTime'", TextView.class);
    target.edt_amt = Utils.findRequiredViewAsType(source, R.id.edt_amt, "field 'edt_amt'", EditText.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.tv_limit_product = Utils.findRequiredViewAsType(source, R.id.tv_limit_product, "field 'tv_limit_product'", TextView.class);
    target.layout_content_anim = Utils.findRequiredViewAsType(source, R.id.layout_content_anim, "field 'layout_content_anim'", LinearLayout.class);
    shadowView = Utils.findRequiredView(source, R.id.shadow, "method 'dismiss'");
    // DebouncingOnClickListener drops repeated clicks until the next frame, so a quick double tap
    // calls dismiss once.
    shadowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismiss();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.income = null;
    target.tv_incomerate = null;
    target.investTime = null;
    target.edt_amt = null;
    target.tv_des = null;
    target.tv_limit_product = null;
    target.layout_content_anim = null;

    // Removing the listener stops a late tap from calling dismiss after the bindings are gone.
    shadowView.setOnClickListener(null);
    shadowView = null;

    this.target = null;
  }
}
