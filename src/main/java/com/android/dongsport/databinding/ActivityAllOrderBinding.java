/*
 * Abstract data-binding class for the activity_all_order layout. It exposes the tab strip
 * mTabOrderType, the titleLayout view, the pager vpOrderShow and a pr variable of type
 * AllOrderPresenter. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_all_order, and each bind overload ends in ViewDataBinding.bind. Those without
 * a component use DataBindingUtil.getDefaultComponent(). setPr is abstract and done by
 * ActivityAllOrderBindingImpl. getPr returns whatever that stored, or null before any call.
 */
package com.android.dongsport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.android.dongsport.R;
import com.android.dongsport.main.mine.presenter.AllOrderPresenter;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityAllOrderBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout mTabOrderType;

  @NonNull
  public final View titleLayout;

  @NonNull
  public final ViewPager vpOrderShow;

  @Bindable
  protected AllOrderPresenter mPr;

  /**
   * The view arguments arrive in the order tab strip, title, pager, and the subclass maps its
   * binding slots to match that order.
   */
  protected ActivityAllOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout mTabOrderType, View titleLayout, ViewPager vpOrderShow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTabOrderType = mTabOrderType;
    this.titleLayout = titleLayout;
    this.vpOrderShow = vpOrderShow;
  }

  public abstract void setPr(@Nullable AllOrderPresenter pr);

  @Nullable
  public AllOrderPresenter getPr() {
    return mPr;
  }

  @NonNull
  public static ActivityAllOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params, and the inflated view is left
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAllOrderBinding>inflateInternal(inflater, R.layout.activity_all_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAllOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the layout is inflated detached and the XML root's layout params are
    // not applied.
    return ViewDataBinding.<ActivityAllOrderBinding>inflateInternal(inflater, R.layout.activity_all_order, null, false, component);
  }

  public static ActivityAllOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAllOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_all_order layout.
    return (ActivityAllOrderBinding)bind(component, view, R.layout.activity_all_order);
  }
}
