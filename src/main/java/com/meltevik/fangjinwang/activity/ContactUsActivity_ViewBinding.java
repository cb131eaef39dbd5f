/*
 * Connects ContactUsActivity's listview field to the R.id.listview view found under the source
 * view, and clears it on unbind. The constructor fails in Utils.findRequiredViewAsType if that
 * view is missing or of another type. A second unbind throws IllegalStateException because target
 * is already null.
 */
package com.meltevik.fangjinwang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.refreash.PullToRefreshListView;

public class ContactUsActivity_ViewBinding<T extends ContactUsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ContactUsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.listview = null;

    this.target = null;
  }
}
