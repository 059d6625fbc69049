/*
 * Holds typed references to six views of the activity_search layout and a bindable presenter
 * field. Static factories inflate that layout or bind a tree already inflated from it. The inflate
 * overloads end in ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind,
 * each using DataBindingUtil's default component when none is given. setPr is left abstract for a
 * subclass to implement.
 */
package com.android.dongsport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.dongsport.R;
import com.android.dongsport.main.home.presenter.SearchPresenter;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView GoRefreshList;

  @NonNull
  public final EditText edKeyword;

  @NonNull
  public final ImageView qingchu;

  /**
   * showResultLayout, startSearch and titleLayout are typed only as View, so code needing a
   * specific widget type has to cast them.
   */
  @NonNull
  public final View showResultLayout;

  @NonNull
  public final View startSearch;

  @NonNull
  public final View titleLayout;

  /**
   * Begins null; getPr returns it as last set.
   */
  @Bindable
  protected SearchPresenter mPr;

  /**
   * The six views are stored in the fields of the same name, in this parameter order, without
   * checks.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView GoRefreshList, EditText edKeyword, ImageView qingchu, View showResultLayout,
      View startSearch, View titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.GoRefreshList = GoRefreshList;
    this.edKeyword = edKeyword;
    this.qingchu = qingchu;
    this.showResultLayout = showResultLayout;
    this.startSearch = startSearch;
    this.titleLayout = titleLayout;
  }

  public abstract void setPr(@Nullable SearchPresenter pr);

  @Nullable
  public SearchPresenter getPr() {
    return mPr;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root is in no hierarchy until the
    // caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  /**
   * Wraps a tree already inflated from activity_search rather than inflating a new one.
   */
  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
