/*
 * Binds BindCardStep3Activity for ButterKnife. It assigns the title bar, the mobile input, the
 * branch label and the done button, and routes debounced clicks on the label and the button to
 * selectBranchBanks and done. unbind clears every field and listener, and a repeat call throws.
 */
package com.meltevik.fangjinwang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;

public class BindCardStep3Activity_ViewBinding<T extends BindCardStep3Activity> implements Unbinder {
  /**
   * Cleared by unbind, after which a further unbind call throws.
   */
  protected T target;

  /**
   * Both views are kept only so unbind can remove their click listeners.
   */
  private View selectBranchBankView;

  private View doneView;

  @UiThread
  public BindCardStep3Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'titleBar'", TitleBar.class);
    target.edt_reserve_mobile = Utils.findRequiredViewAsType(source, R.id.edt_reserve_mobile, "field 'edt_reserve_mobile'", EditText.class);
    // One lookup serves both the tv_select_branch_bank field and the handler that opens the branch
    // list.
    view = Utils.findRequiredView(source, R.id.tv_select_branch_bank, "field 'tv_select_branch_bank' and method 'selectBranchBanks'");
    target.tv_select_branch_bank = Utils.castView(view, R.id.tv_select_branch_bank, "field 'tv_select_branch_bank'", TextView.class);
    selectBranchBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectBranchBanks();
      }
    });
    // The done button is both a field, so updateDoneText can set its label, and the click source
    // for done().
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'done'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", Button.class);
    doneView = view;
    // Debouncing drops a click that follows right after another, which keeps a double tap from
    // running done() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.done();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws before touching the fields if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.edt_reserve_mobile = null;
    target.tv_select_branch_bank = null;
    target.done = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity.
    selectBranchBankView.setOnClickListener(null);
    selectBranchBankView = null;
    doneView.setOnClickListener(null);
    doneView = null;

    this.target = null;
  }
}
