/*
 * Abstract data-binding class for the activity_allpicture layout. It exposes the list
 * rcPictureList, the titleLayout view and a pr variable of type AllPicturesPresenter. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.activity_allpicture, and each
 * bind overload ends in ViewDataBinding.bind. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). setPr is implemented in ActivityAllpictureBindingImpl,
 * and getPr returns the stored presenter or null before any call.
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
import androidx.recyclerview.widget.RecyclerView;

import com.android.dongsport.R;
import com.android.dongsport.main.home.presenter.AllPicturesPresenter;

public abstract class ActivityAllpictureBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcPictureList;

  @NonNull
  public final View titleLayout;

  @Bindable
  protected AllPicturesPresenter mPr;

  /**
   * Views come in the order list, then title, and the subclass passes its slots to match.
   */
  protected ActivityAllpictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcPictureList, View titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcPictureList = rcPictureList;
    this.titleLayout = titleLayout;
  }

  public abstract void setPr(@Nullable AllPicturesPresenter pr);

  @Nullable
  public AllPicturesPresenter getPr() {
    return mPr;
  }

  @NonNull
  public static ActivityAllpictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout params, and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllpictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAllpictureBinding>inflateInternal(inflater, R.layout.activity_allpicture, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAllpictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllpictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent inflates the layout detached, so the XML root's layout params are dropped.
    return ViewDataBinding.<ActivityAllpictureBinding>inflateInternal(inflater, R.layout.activity_allpicture, null, false, component);
  }

  public static ActivityAllpictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAllpictureBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_allpicture layout.
    return (ActivityAllpictureBinding)bind(component, view, R.layout.activity_allpicture);
  }
}
