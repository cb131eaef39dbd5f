/*
 * Binds the views of BindCardStep1Activity for ButterKnife. The constructor finds each required
 * view by id, casts it into the target's fields, and routes the bank-selector and next clicks to
 * selectBanks and next. unbind reverses all of this, and a second call throws.
 */
package com.meltevik.fangjinwang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;

public class BindCardStep1Activity_ViewBinding<T extends BindCardStep1Activity> implements Unbinder {
  /**
   * Holds the activity until unbind; a null value means the bindings were already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View selectBanksView;

  private View nextView;

  @UiThread
  public BindCardStep1Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'titleBar'", TitleBar.class);
    target.edtBankNo = Utils.findRequiredViewAsType(source, R.id.bankNo, "field 'edtBankNo'", EditText.class);
    target.tvShadow = Utils.findRequiredViewAsType(source, R.id.edtshadow, "field 'tvShadow'", TextView.class);
    // A single lookup serves both the rl_select_banks field and its click handler. The description
    // string is used in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.rl_select_banks, "field 'rl_select_banks' and method 'selectBanks'");
    target.rl_select_banks = Utils.castView(view, R.id.rl_select_banks, "field 'rl_select_banks'", RelativeLayout.class);
    selectBanksView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap does not open the bank list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectBanks();
      }
    });
    target.bank_logo = Utils.findRequiredViewAsType(source, R.id.bank_logo, "field 'bank_logo'", ImageView.class);
    target.bank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bank_name'", TextView.class);
    target.tv_dr = Utils.findRequiredViewAsType(source, R.id.tv_dr, "field 'tv_dr'", TextView.class);
    target.tv_db = Utils.findRequiredViewAsType(source, R.id.tv_db, "field 'tv_db'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'next'");
    nextView = view;
    // The next button has no field; it only forwards debounced clicks to next().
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
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.edtBankNo = null;
    target.tvShadow = null;
    target.rl_select_banks = null;
    target.bank_logo = null;
    target.bank_name = null;
    target.tv_dr = null;
    target.tv_db = null;

    // Listeners are removed before the view references are dropped, so the views no longer point
    // back at the activity.
    selectBanksView.setOnClickListener(null);
    selectBanksView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
