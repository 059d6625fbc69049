/*
 * Declares the typed handle for the ticket details screen layout. It holds one public final
 * reference per view the layout names, plus a bindable pr slot for a TicketDetailsViewModel.
 * Callers get an instance through inflate or bind and then call setPr, and the concrete subclass
 * reacts to that call by wiring the model's click listener onto the views. Every factory ends in
 * ViewDataBinding with R.layout.activity_ticket_details, so this class and that layout resource
 * have to stay in step.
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
import com.android.dongsport.main.ticket.details.TicketDetailsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ActivityTicketDetailsBinding extends ViewDataBinding {
  /**
   * Receives the model's click listener from the concrete subclass. The same listener also goes to
   * image360show, imageFinsh and imageGongSize, so a handler that must act differently per view
   * has to check which view was clicked.
   */
  @NonNull
  public final LinearLayout GotoDaohang;

  @NonNull
  public final RecyclerView SportsList;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collaps;

  @NonNull
  public final TextView detailstitle;

  @NonNull
  public final TextView image360show;

  @NonNull
  public final ImageView imageFinsh;

  @NonNull
  public final TextView imageGongSize;

  @NonNull
  public final TextView imageShowNum;

  @NonNull
  public final TextView itemDengji;

  @NonNull
  public final RecyclerView itemstarsList;

  @NonNull
  public final TextView jingdianjieshao;

  @NonNull
  public final LinearLayout tiyumenpiao;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDizhi;

  @NonNull
  public final TextView tvPingfen;

  @NonNull
  public final TextView tvTicketName;

  @NonNull
  public final TextView tvYingyeshijian;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected TicketDetailsViewModel mPr;

  /**
   * Receives views the subclass has already located, in the order of this parameter list. The
   * subclass passes 0 as _localFieldCount because the layout observes no fields. Swapping two
   * arguments of the same type, such as two TextViews, would still compile but bind the wrong view
   * to the field.
   */
  protected ActivityTicketDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout GotoDaohang, RecyclerView SportsList, AppBarLayout appbar,
      CollapsingToolbarLayout collaps, TextView detailstitle, TextView image360show,
      ImageView imageFinsh, TextView imageGongSize, TextView imageShowNum, TextView itemDengji,
      RecyclerView itemstarsList, TextView jingdianjieshao, LinearLayout tiyumenpiao,
      Toolbar toolbar, TextView tvDizhi, TextView tvPingfen, TextView tvTicketName,
      TextView tvYingyeshijian, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.GotoDaohang = GotoDaohang;
    this.SportsList = SportsList;
    this.appbar = appbar;
    this.collaps = collaps;
    this.detailstitle = detailstitle;
    this.image360show = image360show;
    this.imageFinsh = imageFinsh;
    this.imageGongSize = imageGongSize;
    this.imageShowNum = imageShowNum;
    this.itemDengji = itemDengji;
    this.itemstarsList = itemstarsList;
    this.jingdianjieshao = jingdianjieshao;
    this.tiyumenpiao = tiyumenpiao;
    this.toolbar = toolbar;
    this.tvDizhi = tvDizhi;
    this.tvPingfen = tvPingfen;
    this.tvTicketName = tvTicketName;
    this.tvYingyeshijian = tvYingyeshijian;
    this.viewPager = viewPager;
  }

  /**
   * The concrete subclass implements this by storing the model, marking it dirty and scheduling a
   * rebind.
   */
  public abstract void setPr(@Nullable TicketDetailsViewModel pr);

  @Nullable
  public TicketDetailsViewModel getPr() {
    return mPr;
  }

  /**
   * Uses the default binding component. With attachToRoot true the new hierarchy is added to root;
   * otherwise root only supplies layout params.
   */
  @NonNull
  public static ActivityTicketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTicketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTicketDetailsBinding>inflateInternal(inflater, R.layout.activity_ticket_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no parent layout params until it is added
   * somewhere.
   */
  @NonNull
  public static ActivityTicketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTicketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTicketDetailsBinding>inflateInternal(inflater, R.layout.activity_ticket_details, null, false, component);
  }

  /**
   * Expects view to be the root of an inflated activity_ticket_details hierarchy.
   */
  public static ActivityTicketDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTicketDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTicketDetailsBinding)bind(component, view, R.layout.activity_ticket_details);
  }
}
