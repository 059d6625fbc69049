/*
 * Holds final, typed references to 22 views of the activity_recommend_ticket_details layout and
 * the bindable presenter field mPr. Static factories inflate that layout or bind a tree already
 * inflated from it. The inflate overloads end in ViewDataBinding.inflateInternal and the bind
 * overloads in ViewDataBinding.bind, with DataBindingUtil's default component used when none is
 * passed. ActivityRecommendTicketDetailsBindingImpl implements setPr and copies the presenter's
 * click listener onto eight of these views on the next rebind.
 */
package com.android.dongsport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.dongsport.R;
import com.android.dongsport.main.home.presenter.RecommendTicketDetailsPresenter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ActivityRecommendTicketDetailsBinding extends ViewDataBinding {
  /**
   * Gobook is one of eight views whose click listener ActivityRecommendTicketDetailsBindingImpl
   * replaces with the presenter's listener on each rebind. The others are fenxiang, image360show,
   * imageFinsh, imageGongSize, toDaohang, toShouCang and toTell. A listener set on them directly
   * lasts only until the next setPr or invalidateAll.
   */
  @NonNull
  public final TextView Gobook;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collaps;

  @NonNull
  public final TextView detailstitle;

  @NonNull
  public final TextView fenxiang;

  @NonNull
  public final TextView image360show;

  @NonNull
  public final ImageView imageFinsh;

  @NonNull
  public final TextView imageGongSize;

  @NonNull
  public final TextView imageShowNum;

  @NonNull
  public final LinearLayout linearShow;

  @NonNull
  public final RecyclerView rcSimilarTicketList;

  @NonNull
  public final LinearLayout toDaohang;

  @NonNull
  public final LinearLayout toShouCang;

  @NonNull
  public final LinearLayout toTell;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView tvShoucang;

  @NonNull
  public final TextView tvTicketAdress;

  @NonNull
  public final TextView tvTicketContent;

  @NonNull
  public final TextView tvTicketDate;

  @NonNull
  public final TextView tvTicketName;

  @NonNull
  public final TextView tvTicketPrice;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected RecommendTicketDetailsPresenter mPr;

  /**
   * ActivityRecommendTicketDetailsBindingImpl passes 0 for _localFieldCount. Each view is stored
   * in the field of the same name without checks, so the parameter order must match what the
   * subclass reads from its slots.
   */
  protected ActivityRecommendTicketDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView Gobook, AppBarLayout appbar,
      CollapsingToolbarLayout collaps, TextView detailstitle, TextView fenxiang,
      TextView image360show, ImageView imageFinsh, TextView imageGongSize, TextView imageShowNum,
      LinearLayout linearShow, RecyclerView rcSimilarTicketList, LinearLayout toDaohang,
      LinearLayout toShouCang, LinearLayout toTell, Toolbar toolbar, ImageView tvShoucang,
      TextView tvTicketAdress, TextView tvTicketContent, TextView tvTicketDate,
      TextView tvTicketName, TextView tvTicketPrice, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Gobook = Gobook;
    this.appbar = appbar;
    this.collaps = collaps;
    this.detailstitle = detailstitle;
    this.fenxiang = fenxiang;
    this.image360show = image360show;
    this.imageFinsh = imageFinsh;
    this.imageGongSize = imageGongSize;
    this.imageShowNum = imageShowNum;
    this.linearShow = linearShow;
    this.rcSimilarTicketList = rcSimilarTicketList;
    this.toDaohang = toDaohang;
    this.toShouCang = toShouCang;
    this.toTell = toTell;
    this.toolbar = toolbar;
    this.tvShoucang = tvShoucang;
    this.tvTicketAdress = tvTicketAdress;
    this.tvTicketContent = tvTicketContent;
    this.tvTicketDate = tvTicketDate;
    this.tvTicketName = tvTicketName;
    this.tvTicketPrice = tvTicketPrice;
    this.viewPager = viewPager;
  }

  /**
   * A null presenter is accepted; the next rebind then gives the eight listener views a null
   * listener.
   */
  public abstract void setPr(@Nullable RecommendTicketDetailsPresenter pr);

  @Nullable
  public RecommendTicketDetailsPresenter getPr() {
    return mPr;
  }

  @NonNull
  public static ActivityRecommendTicketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecommendTicketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecommendTicketDetailsBinding>inflateInternal(inflater, R.layout.activity_recommend_ticket_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecommendTicketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecommendTicketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecommendTicketDetailsBinding>inflateInternal(inflater, R.layout.activity_recommend_ticket_details, null, false, component);
  }

  /**
   * Wraps a tree already inflated from activity_recommend_ticket_details instead of inflating a
   * new one.
   */
  public static ActivityRecommendTicketDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecommendTicketDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityRecommendTicketDetailsBinding)bind(component, view, R.layout.activity_recommend_ticket_details);
  }
}
