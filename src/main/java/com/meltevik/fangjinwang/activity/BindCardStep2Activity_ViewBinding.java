/*
 * Binds BindCardStep2Activity for ButterKnife. It assigns the title bar, both inputs and the
 * shadow text, and sends debounced clicks on the next button to next(). unbind clears them all and
 * throws if it has already run.
 */
package com.meltevik.fangjinwang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;

public class BindCardStep2Activity_ViewBinding<T extends BindCardStep2Activity> implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeat call is detected.
   */
  protected T target;

  private View nextView;

  @UiThread
  public BindCardStep2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'titleBar'", TitleBar.class);
    target.edt_real_name = Utils.findRequiredViewAsType(source, R.id.edt_real_name, "field 'edt_real_name'", EditText.class);
    target.edt_card_no = Utils.findRequiredViewAsType(source, R.id.edt_card_no, "field 'edt_card_no'", EditText.class);
    target.tvShadow = Utils.findRequiredViewAsType(source, R.id.edtshadow, "field 'tvShadow'", TextView.class);
    // The next button is bound only for its click, so it is kept in nextView and not in a target
    // field.
    view = Utils.findRequiredView(source, R.id.next, "method 'next'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.edt_real_name = null;
    target.edt_card_no = null;
    target.tvShadow = null;

    // The listener is removed before the reference is dropped, so the button no longer holds the
    // activity.
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
