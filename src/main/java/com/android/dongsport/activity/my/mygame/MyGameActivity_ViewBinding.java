/*
 * Connects MyGameActivity's annotated fields to views in its layout and sends taps on the close
 * icon and the three text links to the single onViewClicked(View). Each clickable view is also
 * kept in its own field so unbind can remove its listener later. unbind clears every target field
 * and may be called only once.
 */
package com.android.dongsport.activity.my.mygame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.dongsport.R;
import com.andview.refreshview.XRefreshView;

public class MyGameActivity_ViewBinding implements Unbinder {
  private MyGameActivity target;

  private View tvMycloseView;

  private View tvMygameAllView;

  private View tvMygameOrderView;

  private View tvMygameEnrollView;

  @UiThread
  public MyGameActivity_ViewBinding(MyGameActivity target) {
    // Searches from the window's decor view, so ids resolve anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGameActivity_ViewBinding(final MyGameActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws when the id is missing; the message names both the field and the
    // click method that need it.
    view = Utils.findRequiredView(source, R.id.tv_myclose, "field 'tvMyclose' and method 'onViewClicked'");
    target.tvMyclose = Utils.castView(view, R.id.tv_myclose, "field 'tvMyclose'", ImageView.class);
    tvMycloseView = view;
    // The debouncing listener ignores further taps until the main thread re-enables it, so a fast
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
    // Same pattern as the close icon: look the view up, cast it to the field's type, keep the view
    // and attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_mygame_all, "field 'tvMygameAll' and method 'onViewClicked'");
    target.tvMygameAll = Utils.castView(view, R.id.tv_mygame_all, "field 'tvMygameAll'", TextView.class);
    tvMygameAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mygame_order, "field 'tvMygameOrder' and method 'onViewClicked'");
    target.tvMygameOrder = Utils.castView(view, R.id.tv_mygame_order, "field 'tvMygameOrder'", TextView.class);
    tvMygameOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mygame_enroll, "field 'tvMygameEnroll' and method 'onViewClicked'");
    target.tvMygameEnroll = Utils.castView(view, R.id.tv_mygame_enroll, "field 'tvMygameEnroll'", TextView.class);
    tvMygameEnrollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one step; a view of another class makes it throw.
    target.lvGame = Utils.findRequiredViewAsType(source, R.id.lv_game, "field 'lvGame'", ListView.class);
    target.xrvGame = Utils.findRequiredViewAsType(source, R.id.xrv_game, "field 'xrvGame'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGameActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the views.
    target.tvTitle = null;
    target.tvMyclose = null;
    target.relativeLayout1 = null;
    target.tvMygameAll = null;
    target.tvMygameOrder = null;
    target.tvMygameEnroll = null;
    target.lvGame = null;
    target.xrvGame = null;

    // Each saved view loses its listener, which held the activity, and then the saved reference is
    // cleared.
    tvMycloseView.setOnClickListener(null);
    tvMycloseView = null;
    tvMygameAllView.setOnClickListener(null);
    tvMygameAllView = null;
    tvMygameOrderView.setOnClickListener(null);
    tvMygameOrderView = null;
    tvMygameEnrollView.setOnClickListener(null);
    tvMygameEnrollView = null;
  }
}
