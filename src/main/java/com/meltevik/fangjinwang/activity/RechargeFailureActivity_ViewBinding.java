/*
 * Binds a RechargeFailureActivity's tv_msg field to the TextView with that id under the source
 * view. unbind clears it and may run only once, because a second call finds target null and
 * throws.
 */
package com.meltevik.fangjinwang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltevik.fangjinwang.R;

public class RechargeFailureActivity_ViewBinding<T extends RechargeFailureActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RechargeFailureActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_msg = null;

    this.target = null;
  }
}
