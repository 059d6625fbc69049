/*
 * Declares the typed handle for the edit-profile layout. It holds three EditText fields (nicheng,
 * shengao, tizhong), the ImageView userImage, several clickable text views and the title view,
 * plus a bindable UpdateUserPresenter slot. Instances come from inflate or bind against
 * R.layout.activity_updateuser. Once setPr is called, the concrete subclass gives the presenter's
 * click listener to UpdataUserBtn, userImage, userBirthday, userMotion and userSex.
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
import com.android.dongsport.main.mine.presenter.UpdateUserPresenter;

public abstract class ActivityUpdateuserBinding extends ViewDataBinding {
  /**
   * Shares one click listener with userBirthday, userImage, userMotion and userSex, so a single
   * listener serves all five views.
   */
  @NonNull
  public final TextView UpdataUserBtn;

  @NonNull
  public final EditText nicheng;

  @NonNull
  public final EditText shengao;

  /**
   * Plain View type; cast it before using anything specific to its real class.
   */
  @NonNull
  public final View titleLayout;

  @NonNull
  public final EditText tizhong;

  @NonNull
  public final TextView userBirthday;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userMotion;

  @NonNull
  public final TextView userSex;

  @Bindable
  protected UpdateUserPresenter mPr;

  /**
   * Assigns each view once; the subclass decides which bindings slot feeds which parameter.
   */
  protected ActivityUpdateuserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView UpdataUserBtn, EditText nicheng, EditText shengao, View titleLayout,
      EditText tizhong, TextView userBirthday, ImageView userImage, TextView userMotion,
      TextView userSex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.UpdataUserBtn = UpdataUserBtn;
    this.nicheng = nicheng;
    this.shengao = shengao;
    this.titleLayout = titleLayout;
    this.tizhong = tizhong;
    this.userBirthday = userBirthday;
    this.userImage = userImage;
    this.userMotion = userMotion;
    this.userSex = userSex;
  }

  public abstract void setPr(@Nullable UpdateUserPresenter pr);

  @Nullable
  public UpdateUserPresenter getPr() {
    return mPr;
  }

  /**
   * Uses the default binding component. When attachToRoot is true the hierarchy is added to root;
   * otherwise root only supplies layout params.
   */
  @NonNull
  public static ActivityUpdateuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdateuserBinding>inflateInternal(inflater, R.layout.activity_updateuser, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateuserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  @Deprecated
  public static ActivityUpdateuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdateuserBinding>inflateInternal(inflater, R.layout.activity_updateuser, null, false, component);
  }

  /**
   * Expects view to be the root of an inflated activity_updateuser hierarchy.
   */
  public static ActivityUpdateuserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateuserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUpdateuserBinding)bind(component, view, R.layout.activity_updateuser);
  }
}
