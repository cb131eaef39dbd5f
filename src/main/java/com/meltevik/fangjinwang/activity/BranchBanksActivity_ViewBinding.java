/*
 * Binds BranchBanksActivity's tv_query field to the R.id.tv_query EditText found in the given
 * view, failing if that view is absent or is not an EditText; unbind clears the field again.
 */
package com.meltevik.fangjinwang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltevik.fangjinwang.R;

public class BranchBanksActivity_ViewBinding<T extends BranchBanksActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BranchBanksActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_query = Utils.findRequiredViewAsType(source, R.id.tv_query, "field 'tv_query'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tv_query = null;

    this.target = null;
  }
}
