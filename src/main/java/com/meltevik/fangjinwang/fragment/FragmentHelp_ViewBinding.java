/*
 * Binds FragmentHelp's six annotated views for ButterKnife. The constructor looks up each id in
 * the source view and assigns the view to the target's package-private field, and
 * findRequiredViewAsType fails if a view is missing or has the wrong type. unbind clears those
 * fields and drops the target, so the views can no longer be reached through the fragment.
 */
package com.meltevik.fangjinwang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltevik.fangjinwang.R;

public class FragmentHelp_ViewBinding<T extends FragmentHelp> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentHelp_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_verfied = Utils.findRequiredViewAsType(source, R.id.iv_verfied, "field 'iv_verfied'", ImageView.class);
    target.iv_headicon = Utils.findRequiredViewAsType(source, R.id.iv_headicon, "field 'iv_headicon'", ImageView.class);
    target.l_iv_message = Utils.findRequiredViewAsType(source, R.id.l_iv_message, "field 'l_iv_message'", ImageView.class);
    target.iv_address = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'iv_address'", ImageView.class);
    target.linear_head = Utils.findRequiredViewAsType(source, R.id.linear_head, "field 'linear_head'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_name = null;
    target.iv_verfied = null;
    target.iv_headicon = null;
    target.l_iv_message = null;
    target.iv_address = null;
    target.linear_head = null;

    this.target = null;
  }
}
