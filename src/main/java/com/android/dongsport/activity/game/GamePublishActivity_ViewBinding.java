/*
 * Fills each view field of a GamePublishActivity from a root view by id and type. Two views get
 * debounced click listeners: the close icon and the address label. Both pass the clicked view to
 * the single onViewClicked(View), which tells them apart by id. unbind nulls every field and
 * detaches both listeners, and it may be called only once.
 */
package com.android.dongsport.activity.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.dongsport.R;

public class GamePublishActivity_ViewBinding implements Unbinder {
  private GamePublishActivity target;

  /**
   * Kept so unbind can detach the close icon's listener.
   */
  private View tvMycloseView;

  /**
   * Kept so unbind can detach the address label's listener.
   */
  private View tvAddressPublishView;

  @UiThread
  public GamePublishActivity_ViewBinding(GamePublishActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GamePublishActivity_ViewBinding(final GamePublishActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names both the field and the handler method, so a missing id is reported
    // against both.
    view = Utils.findRequiredView(source, R.id.tv_myclose, "field 'tvMyclose' and method 'onViewClicked'");
    target.tvMyclose = Utils.castView(view, R.id.tv_myclose, "field 'tvMyclose'", ImageView.class);
    tvMycloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the activity's switch can pick the branch by id.
        target.onViewClicked(p0);
      }
    });
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
    target.etNamePublish = Utils.findRequiredViewAsType(source, R.id.et_name_publish, "field 'etNamePublish'", EditText.class);
    target.etOrgnamePublish = Utils.findRequiredViewAsType(source, R.id.et_orgname_publish, "field 'etOrgnamePublish'", EditText.class);
    target.etMobilePublish = Utils.findRequiredViewAsType(source, R.id.et_mobile_publish, "field 'etMobilePublish'", EditText.class);
    // Same pattern as the close icon: an untyped lookup, a cast into the field, and the view kept
    // for later detaching.
    view = Utils.findRequiredView(source, R.id.tv_address_publish, "field 'tvAddressPublish' and method 'onViewClicked'");
    target.tvAddressPublish = Utils.castView(view, R.id.tv_address_publish, "field 'tvAddressPublish'", TextView.class);
    tvAddressPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddressPublish = Utils.findRequiredViewAsType(source, R.id.et_address_publish, "field 'etAddressPublish'", EditText.class);
    target.etMemoPublish = Utils.findRequiredViewAsType(source, R.id.et_memo_publish, "field 'etMemoPublish'", EditText.class);
    target.cbPublish = Utils.findRequiredViewAsType(source, R.id.cb_publish, "field 'cbPublish'", CheckBox.class);
    target.tvSignupPublich = Utils.findRequiredViewAsType(source, R.id.tv_signup_publich, "field 'tvSignupPublich'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GamePublishActivity target = this.target;
    // The target is used as the "still bound" flag; clearing it first makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMyclose = null;
    target.relativeLayout1 = null;
    target.etNamePublish = null;
    target.etOrgnamePublish = null;
    target.etMobilePublish = null;
    target.tvAddressPublish = null;
    target.etAddressPublish = null;
    target.etMemoPublish = null;
    target.cbPublish = null;
    target.tvSignupPublich = null;

    // Both listeners are removed so neither anonymous class keeps the activity reachable after
    // unbinding.
    tvMycloseView.setOnClickListener(null);
    tvMycloseView = null;
    tvAddressPublishView.setOnClickListener(null);
    tvAddressPublishView = null;
  }
}
