/*
 * Binds a WithdrawActivity's l_notice field to the LinearLayout with that id in the given source
 * view. unbind clears the field and the target, and calling it a second time throws
 * IllegalStateException.
 */
package com.meltevik.fangjinwang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltevik.fangjinwang.R;

public class WithdrawActivity_ViewBinding<T extends WithdrawActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WithdrawActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if no view has this id or the view is not a LinearLayout.
    target.l_notice = Utils.findRequiredViewAsType(source, R.id.l_notice, "field 'l_notice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.l_notice = null;

    this.target = null;
  }
}
