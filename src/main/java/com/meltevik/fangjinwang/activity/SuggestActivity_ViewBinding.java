/*
 * Connects a SuggestActivity to its layout. The constructor looks up five views by id in the given
 * source view, casts each to its widget type and stores it in a field of the target. It also sends
 * clicks on the submit view to target.submit() through a debouncing listener. unbind undoes this
 * by nulling those fields, detaching the click listener and dropping the target, and it may run
 * only once.
 */
package com.meltevik.fangjinwang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevik.fangjinwang.R;

public class SuggestActivity_ViewBinding<T extends SuggestActivity> implements Unbinder {
  protected T target;

  private View submitView;

  @UiThread
  public SuggestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.l_img1 = Utils.findRequiredViewAsType(source, R.id.l_img1, "field 'l_img1'", RelativeLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageButton.class);
    target.mParent = Utils.findRequiredViewAsType(source, R.id.add_parent, "field 'mParent'", LinearLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    // The submit view is kept so that unbind can remove the click listener from that same view
    // later.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.l_img1 = null;
    target.img1 = null;
    target.mParent = null;
    target.phone = null;
    target.content = null;

    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
