/*
 * Connects MyEnrollActivity's annotated fields to views in its layout and routes taps on the close
 * icon to onViewClicked; unbind reverses this and may run only once.
 */
package com.android.dongsport.activity.my.mygame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.dongsport.R;
import com.android.dongsport.view.DropDownMenu;

public class MyEnrollActivity_ViewBinding implements Unbinder {
  private MyEnrollActivity target;

  private View tvMycloseView;

  @UiThread
  public MyEnrollActivity_ViewBinding(MyEnrollActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEnrollActivity_ViewBinding(final MyEnrollActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws if the id is absent, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.tv_myclose, "field 'tvMyclose' and method 'onViewClicked'");
    target.tvMyclose = Utils.castView(view, R.id.tv_myclose, "field 'tvMyclose'", ImageView.class);
    tvMycloseView = view;
    // The debouncing listener ignores further taps until the main thread re-enables it, so a fast
    // double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEnrollActivity target = this.target;
    // A second call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMyclose = null;
    target.relativeLayout1 = null;
    target.dropDownMenu = null;

    // Removing the listener drops its reference to target, so the view no longer holds the
    // activity.
    tvMycloseView.setOnClickListener(null);
    tvMycloseView = null;
  }
}
