/*
 * Connects MyGameOrderActivity's annotated fields, including the TabLayout and ViewPager, to views
 * in its layout and routes close icon taps to onViewClicked; unbind undoes all of it and may run
 * only once.
 */
package com.android.dongsport.activity.my.mygame;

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

public class MyGameOrderActivity_ViewBinding implements Unbinder {
  private MyGameOrderActivity target;

  private View tvMycloseView;

  @UiThread
  public MyGameOrderActivity_ViewBinding(MyGameOrderActivity target) {
    // Uses the decor view, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGameOrderActivity_ViewBinding(final MyGameOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Throws if the id is absent; the message names the field and the click method that depend on
    // it.
    view = Utils.findRequiredView(source, R.id.tv_myclose, "field 'tvMyclose' and method 'onViewClicked'");
    target.tvMyclose = Utils.castView(view, R.id.tv_myclose, "field 'tvMyclose'", ImageView.class);
    tvMycloseView = view;
    // Ignores further taps until the main thread re-enables it, so a double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
    // The activity's init reads both of these views, so they must be bound before init runs.
    target.tabMyclassActivity = Utils.findRequiredViewAsType(source, R.id.tab_myclass_activity, "field 'tabMyclassActivity'", TabLayout.class);
    target.viewPagerMyclassActivity = Utils.findRequiredViewAsType(source, R.id.viewPager_myclass_activity, "field 'viewPagerMyclassActivity'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGameOrderActivity target = this.target;
    // A second unbind throws, since target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMyclose = null;
    target.relativeLayout1 = null;
    target.tabMyclassActivity = null;
    target.viewPagerMyclassActivity = null;

    // Removing the listener drops its link to the activity before the saved view is forgotten.
    tvMycloseView.setOnClickListener(null);
    tvMycloseView = null;
  }
}
