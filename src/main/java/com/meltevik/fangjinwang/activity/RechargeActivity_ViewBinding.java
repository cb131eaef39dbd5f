/*
 * Binds a RechargeActivity's three fields to views found by id under the source view. unbind sets
 * those fields back to null, so the activity keeps no view references.
 */
package com.meltevik.fangjinwang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltevik.fangjinwang.R;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RechargeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it; the quoted text names the field in the error
    // raised when the view is missing.
    target.tv_dr = Utils.findRequiredViewAsType(source, R.id.tv_dr, "field 'tv_dr'", TextView.class);
    target.tv_db = Utils.findRequiredViewAsType(source, R.id.tv_db, "field 'tv_db'", TextView.class);
    target.l_notice = Utils.findRequiredViewAsType(source, R.id.l_notice, "field 'l_notice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_dr = null;
    target.tv_db = null;
    target.l_notice = null;

    this.target = null;
  }
}
