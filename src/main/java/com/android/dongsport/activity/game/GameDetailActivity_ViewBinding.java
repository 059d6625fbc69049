/*
 * Fills each view field of a GameDetailActivity by finding its id under a root view and casting it
 * to the field's type. It also attaches a debounced click listener that sends taps on the close
 * icon to onViewClicked. unbind reverses this: it nulls every field and removes the listener. It
 * can run only once, because the cleared target reference marks the bindings as gone.
 */
package com.android.dongsport.activity.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.dongsport.R;

public class GameDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a second unbind is detected.
   */
  private GameDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View tvMycloseView;

  @UiThread
  public GameDetailActivity_ViewBinding(GameDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameDetailActivity_ViewBinding(final GameDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view is not the expected type; the
    // quoted description becomes part of that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The close view is fetched untyped first so the same object can be cast into the field and
    // also kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.tv_myclose, "field 'tvMyclose' and method 'onViewClicked'");
    target.tvMyclose = Utils.castView(view, R.id.tv_myclose, "field 'tvMyclose'", ImageView.class);
    tvMycloseView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still
    // pending, so a quick double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
    target.ivImgGamedetail = Utils.findRequiredViewAsType(source, R.id.iv_img_gamedetail, "field 'ivImgGamedetail'", ImageView.class);
    target.tvNameGamedetail = Utils.findRequiredViewAsType(source, R.id.tv_name_gamedetail, "field 'tvNameGamedetail'", TextView.class);
    target.tvSponsorGamedetail = Utils.findRequiredViewAsType(source, R.id.tv_sponsor_gamedetail, "field 'tvSponsorGamedetail'", TextView.class);
    target.tvStartdateGamedetail = Utils.findRequiredViewAsType(source, R.id.tv_startdate_gamedetail, "field 'tvStartdateGamedetail'", TextView.class);
    target.tvEnddateGamedetail = Utils.findRequiredViewAsType(source, R.id.tv_enddate_gamedetail, "field 'tvEnddateGamedetail'", TextView.class);
    target.tvGametimeGamedetail = Utils.findRequiredViewAsType(source, R.id.tv_gametime_gamedetail, "field 'tvGametimeGamedetail'", TextView.class);
    target.tvMobileGamedetail = Utils.findRequiredViewAsType(source, R.id.tv_mobile_gamedetail, "field 'tvMobileGamedetail'", TextView.class);
    target.tvAddressGamedetail = Utils.findRequiredViewAsType(source, R.id.tv_address_gamedetail, "field 'tvAddressGamedetail'", TextView.class);
    target.tvFeeGamedetail = Utils.findRequiredViewAsType(source, R.id.tv_fee_gamedetail, "field 'tvFeeGamedetail'", TextView.class);
    target.tvPeopleGamedetail = Utils.findRequiredViewAsType(source, R.id.tv_people_gamedetail, "field 'tvPeopleGamedetail'", TextView.class);
    target.tabGamedetailActivity = Utils.findRequiredViewAsType(source, R.id.tab_gamedetail_activity, "field 'tabGamedetailActivity'", TabLayout.class);
    target.viewPagerGamedetailActivity = Utils.findRequiredViewAsType(source, R.id.viewPager_gamedetail_activity, "field 'viewPagerGamedetailActivity'", ViewPager.class);
    target.tvSignupGamedetail = Utils.findRequiredViewAsType(source, R.id.tv_signup_gamedetail, "field 'tvSignupGamedetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and cleared before the views are released, so any later call
    // finds null and throws.
    GameDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMyclose = null;
    target.relativeLayout1 = null;
    target.ivImgGamedetail = null;
    target.tvNameGamedetail = null;
    target.tvSponsorGamedetail = null;
    target.tvStartdateGamedetail = null;
    target.tvEnddateGamedetail = null;
    target.tvGametimeGamedetail = null;
    target.tvMobileGamedetail = null;
    target.tvAddressGamedetail = null;
    target.tvFeeGamedetail = null;
    target.tvPeopleGamedetail = null;
    target.tabGamedetailActivity = null;
    target.viewPagerGamedetailActivity = null;
    target.tvSignupGamedetail = null;

    // Detaching the listener drops the anonymous class's reference to the activity after
    // unbinding.
    tvMycloseView.setOnClickListener(null);
    tvMycloseView = null;
  }
}
