/*
 * Abstract data-binding class for the activity_badminton layout. It exposes one view,
 * badmintonLayout, and a pr variable of type BadmintonPresenter. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_badminton, and each bind overload ends in
 * ViewDataBinding.bind. Those without a component use DataBindingUtil.getDefaultComponent(). setPr
 * is abstract, so a concrete subclass stores the presenter, and getPr returns it or null before
 * any call.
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

import com.android.dongsport.R;
import com.android.dongsport.main.home.presenter.BadmintonPresenter;

public abstract class ActivityBadmintonBinding extends ViewDataBinding {
  @NonNull
  public final View badmintonLayout;

  @Bindable
  protected BadmintonPresenter mPr;

  /**
   * The single view argument is the badmintonLayout view, kept final for the binding's lifetime.
   */
  protected ActivityBadmintonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View badmintonLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badmintonLayout = badmintonLayout;
  }

  public abstract void setPr(@Nullable BadmintonPresenter pr);

  @Nullable
  public BadmintonPresenter getPr() {
    return mPr;
  }

  @NonNull
  public static ActivityBadmintonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the inflated view stays
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBadmintonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBadmintonBinding>inflateInternal(inflater, R.layout.activity_badminton, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBadmintonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBadmintonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent inflates the layout detached, so its root's XML layout params are not applied.
    return ViewDataBinding.<ActivityBadmintonBinding>inflateInternal(inflater, R.layout.activity_badminton, null, false, component);
  }

  public static ActivityBadmintonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBadmintonBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_badminton layout for the cast result to be
    // built.
    return (ActivityBadmintonBinding)bind(component, view, R.layout.activity_badminton);
  }
}
