/*
 * Holds final, typed references to 31 views of the activity_recommend_details layout and the
 * bindable presenter field mPr. Static factories either inflate that layout or bind a tree already
 * inflated from it. The inflate overloads end in ViewDataBinding.inflateInternal and the bind
 * overloads in ViewDataBinding.bind, with DataBindingUtil's default component filled in when the
 * caller passes none. The abstract setPr is implemented by ActivityRecommendDetailsBindingImpl,
 * which stores the presenter and, on the next rebind, copies its click listener onto seven of
 * these views.
 */
package com.android.dongsport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.android.dongsport.main.home.presenter.RecommendDetailsPresenter;
import com.android.dongsport.utils.MarqueeTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ActivityRecommendDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView FacilitiesList;

  /**
   * GoTel is one of seven views whose click listener ActivityRecommendDetailsBindingImpl
   * overwrites with the presenter's listener on each rebind. The others are GotoDaohang,
   * detailsFenxiang, detailsShoucangBtn, image360show, imageFinsh and imageGongSize. A listener
   * set on any of them directly is replaced after the next setPr or invalidateAll.
   */
  @NonNull
  public final RelativeLayout GoTel;

  @NonNull
  public final MarqueeTextView Gonggao;

  @NonNull
  public final RelativeLayout GotoDaohang;

  @NonNull
  public final RecyclerView SportsList;

  @NonNull
  public final RecyclerView StarsList;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collaps;

  @NonNull
  public final LinearLayout detailsFenxiang;

  @NonNull
  public final TextView detailsName;

  @NonNull
  public final LinearLayout detailsShoucangBtn;

  @NonNull
  public final TextView detailstitle;

  @NonNull
  public final RecyclerView fieldList;

  @NonNull
  public final LinearLayout huiyuanka;

  @NonNull
  public final TextView image360show;

  @NonNull
  public final ImageView imageFinsh;

  @NonNull
  public final TextView imageGongSize;

  @NonNull
  public final ImageView imageIsShoucang;

  @NonNull
  public final TextView imageShowNum;

  @NonNull
  public final RecyclerView rcVipcardList;

  @NonNull
  public final RecyclerView selectList;

  @NonNull
  public final LinearLayout sheshi;

  @NonNull
  public final LinearLayout tiyumenpiao;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAdress;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFENSHU;

  @NonNull
  public final TextView tvTraffic;

  @NonNull
  public final TextView tvisShoucang;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView yingyeTime;

  @Bindable
  protected RecommendDetailsPresenter mPr;

  /**
   * _localFieldCount is how many observable fields the subclass tracks, 0 in
   * ActivityRecommendDetailsBindingImpl. The views must arrive in this parameter order, because
   * each is stored in the field of the same name without any check.
   */
  protected ActivityRecommendDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView FacilitiesList, RelativeLayout GoTel,
      MarqueeTextView Gonggao, RelativeLayout GotoDaohang, RecyclerView SportsList,
      RecyclerView StarsList, AppBarLayout appbar, CollapsingToolbarLayout collaps,
      LinearLayout detailsFenxiang, TextView detailsName, LinearLayout detailsShoucangBtn,
      TextView detailstitle, RecyclerView fieldList, LinearLayout huiyuanka,
      TextView image360show, ImageView imageFinsh, TextView imageGongSize,
      ImageView imageIsShoucang, TextView imageShowNum, RecyclerView rcVipcardList,
      RecyclerView selectList, LinearLayout sheshi, LinearLayout tiyumenpiao, Toolbar toolbar,
      TextView tvAdress, TextView tvContent, TextView tvFENSHU, TextView tvTraffic,
      TextView tvisShoucang, ViewPager viewPager, TextView yingyeTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.FacilitiesList = FacilitiesList;
    this.GoTel = GoTel;
    this.Gonggao = Gonggao;
    this.GotoDaohang = GotoDaohang;
    this.SportsList = SportsList;
    this.StarsList = StarsList;
    this.appbar = appbar;
    this.collaps = collaps;
    this.detailsFenxiang = detailsFenxiang;
    this.detailsName = detailsName;
    this.detailsShoucangBtn = detailsShoucangBtn;
    this.detailstitle = detailstitle;
    this.fieldList = fieldList;
    this.huiyuanka = huiyuanka;
    this.image360show = image360show;
    this.imageFinsh = imageFinsh;
    this.imageGongSize = imageGongSize;
    this.imageIsShoucang = imageIsShoucang;
    this.imageShowNum = imageShowNum;
    this.rcVipcardList = rcVipcardList;
    this.selectList = selectList;
    this.sheshi = sheshi;
    this.tiyumenpiao = tiyumenpiao;
    this.toolbar = toolbar;
    this.tvAdress = tvAdress;
    this.tvContent = tvContent;
    this.tvFENSHU = tvFENSHU;
    this.tvTraffic = tvTraffic;
    this.tvisShoucang = tvisShoucang;
    this.viewPager = viewPager;
    this.yingyeTime = yingyeTime;
  }

  /**
   * A null presenter is accepted: the next rebind then sets a null click listener on the seven
   * listener views.
   */
  public abstract void setPr(@Nullable RecommendDetailsPresenter pr);

  @Nullable
  public RecommendDetailsPresenter getPr() {
    return mPr;
  }

  @NonNull
  public static ActivityRecommendDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecommendDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecommendDetailsBinding>inflateInternal(inflater, R.layout.activity_recommend_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecommendDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecommendDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecommendDetailsBinding>inflateInternal(inflater, R.layout.activity_recommend_details, null, false, component);
  }

  /**
   * Wraps a tree already inflated from activity_recommend_details instead of inflating a new one,
   * using the default component.
   */
  public static ActivityRecommendDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecommendDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRecommendDetailsBinding)bind(component, view, R.layout.activity_recommend_details);
  }
}
