/*
 * Declares the typed handle for the change-password layout. It holds its three EditText fields,
 * the title view and two clickable text views, plus a bindable UpdatePwdPresenter slot. inflate
 * and bind hand out an instance tied to R.layout.activity_updatepwd. A caller then passes the
 * presenter through setPr, whose concrete implementation attaches the presenter's click listener
 * to toCode and tvSumbit.
 */
package com.android.dongsport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.dongsport.R;
import com.android.dongsport.main.mine.presenter.UpdatePwdPresenter;

public abstract class ActivityUpdatepwdBinding extends ViewDataBinding {
  @NonNull
  public final EditText edNewpwd;

  @NonNull
  public final EditText edNewpwds;

  @NonNull
  public final EditText edYanzhengma;

  /**
   * Typed only as View, so callers must cast it before using anything beyond View methods.
   */
  @NonNull
  public final View titleLayout;

  @NonNull
  public final TextView toCode;

  @NonNull
  public final TextView tvSumbit;

  /**
   * Null until setPr runs; getPr returns it as stored.
   */
  @Bindable
  protected UpdatePwdPresenter mPr;

  /**
   * Each final field is filled once here, in the order the subclass passes views from its bindings
   * array.
   */
  protected ActivityUpdatepwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edNewpwd, EditText edNewpwds, EditText edYanzhengma, View titleLayout,
      TextView toCode, TextView tvSumbit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edNewpwd = edNewpwd;
    this.edNewpwds = edNewpwds;
    this.edYanzhengma = edYanzhengma;
    this.titleLayout = titleLayout;
    this.toCode = toCode;
    this.tvSumbit = tvSumbit;
  }

  public abstract void setPr(@Nullable UpdatePwdPresenter pr);

  @Nullable
  public UpdatePwdPresenter getPr() {
    return mPr;
  }

  /**
   * Uses the default binding component. Root supplies layout params and, when attachToRoot is
   * true, also becomes the parent.
   */
  @NonNull
  public static ActivityUpdatepwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdatepwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdatepwdBinding>inflateInternal(inflater, R.layout.activity_updatepwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdatepwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdatepwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdatepwdBinding>inflateInternal(inflater, R.layout.activity_updatepwd, null, false, component);
  }

  /**
   * Expects view to be the root of an inflated activity_updatepwd hierarchy.
   */
  public static ActivityUpdatepwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdatepwdBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUpdatepwdBinding)bind(component, view, R.layout.activity_updatepwd);
  }
}
