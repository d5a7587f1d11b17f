/*
 * Wires the settings fragment to its layout. The constructor binds the toolbar field and attaches
 * a click listener to each of the six menu items, and each listener forwards to the matching
 * fragment handler. Every item view is kept in a field so unbind can detach its listener, and the
 * target is held until unbind clears it. Construction is marked for the UI thread and needs the
 * inflated layout, and unbind undoes the work and may be called once.
 */
package com.selredex.ui.settings;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selredex.R;

public final class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as cleared.
   */
  private SettingsFragment target;

  /**
   * Item views are held only so unbind can remove their listeners; they are not written into the
   * fragment.
   */
  private View accountView;

  private View changePasswordView;

  private View generalView;

  private View carrierView;

  private View cycleRulesView;

  private View systemInformationView;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout has no toolbar id or that view is not a
    // Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView fails, naming the handler, if the layout lacks this item.
    view = Utils.findRequiredView(source, R.id.account, "method 'onAccountItemClicked'");
    accountView = view;
    // Each listener captures the final target and keeps calling the same fragment until unbind
    // removes it; the debouncing base ignores a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAccountItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password, "method 'onChangePasswordItemClicked'");
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChangePasswordItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.general, "method 'onGeneralItemClicked'");
    generalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGeneralItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.carrier, "method 'onCarrierItemClicked'");
    carrierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCarrierItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cycle_rules, "method 'onCycleRulesItemClicked'");
    cycleRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCycleRulesItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.system_information, "method 'onSystemInformationItemClicked'");
    systemInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSystemInformationItemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind call throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Clearing each listener before dropping the reference releases the anonymous listeners and,
    // through them, the fragment.
    accountView.setOnClickListener(null);
    accountView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    generalView.setOnClickListener(null);
    generalView = null;
    carrierView.setOnClickListener(null);
    carrierView = null;
    cycleRulesView.setOnClickListener(null);
    cycleRulesView = null;
    systemInformationView.setOnClickListener(null);
    systemInformationView = null;
  }
}
