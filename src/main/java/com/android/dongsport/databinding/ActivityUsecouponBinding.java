/*
 * Declares the typed handle for the use-coupon layout. It holds two RecyclerView lists, a
 * SmartRefreshLayout, the views noNumLayout and titleLayout, and a bindable UseCouponPresenter
 * slot. inflate and bind tie an instance to R.layout.activity_usecoupon. Callers then supply the
 * presenter with setPr, which is left to a concrete subclass.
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
import com.android.dongsport.main.ticket.usecoupon.UseCouponPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityUsecouponBinding extends ViewDataBinding {
  /**
   * Both lists are exposed separately. This class sets no adapter on either, so items appear only
   * after a caller sets one.
   */
  @NonNull
  public final RecyclerView allOrderList;

  @NonNull
  public final RecyclerView allOrderList02;

  /**
   * Typed as plain View, as is titleLayout; cast before calling anything beyond View methods.
   */
  @NonNull
  public final View noNumLayout;

  @NonNull
  public final View titleLayout;

  /**
   * Pull-to-refresh container from the scwang SmartRefreshLayout library. This class sets no
   * refresh or load-more callbacks on it, so callers attach them.
   */
  @NonNull
  public final SmartRefreshLayout totalRefresh;

  /**
   * Null until a setPr implementation writes it; getPr just returns the stored value.
   */
  @Bindable
  protected UseCouponPresenter mPr;

  /**
   * Each final field is assigned once here, from views the subclass has already located.
   */
  protected ActivityUsecouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView allOrderList, RecyclerView allOrderList02, View noNumLayout, View titleLayout,
      SmartRefreshLayout totalRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allOrderList = allOrderList;
    this.allOrderList02 = allOrderList02;
    this.noNumLayout = noNumLayout;
    this.titleLayout = titleLayout;
    this.totalRefresh = totalRefresh;
  }

  /**
   * Left abstract, so getPr reflects a presenter only after the concrete implementation stores it
   * in mPr.
   */
  public abstract void setPr(@Nullable UseCouponPresenter pr);

  @Nullable
  public UseCouponPresenter getPr() {
    return mPr;
  }

  /**
   * Uses the default binding component. When attachToRoot is true the hierarchy joins root;
   * otherwise root only supplies layout params.
   */
  @NonNull
  public static ActivityUsecouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUsecouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUsecouponBinding>inflateInternal(inflater, R.layout.activity_usecoupon, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUsecouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUsecouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUsecouponBinding>inflateInternal(inflater, R.layout.activity_usecoupon, null, false, component);
  }

  /**
   * Expects view to be the root of an inflated activity_usecoupon hierarchy.
   */
  public static ActivityUsecouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUsecouponBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUsecouponBinding)bind(component, view, R.layout.activity_usecoupon);
  }
}
