/*
 * Declares the typed view fields and static factories for the login layout: seven TextViews, a
 * CheckBox and four plain View areas, plus a bindable LoginPresenter. The factories that take no
 * component fill in DataBindingUtil.getDefaultComponent() and delegate to deprecated overloads.
 * Those inflate or bind R.layout.activity_login and cast the result to this type. A concrete
 * subclass passes the twelve views in the constructor's fixed order and implements setPr.
 */
package com.android.dongsport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.dongsport.R;
import com.android.dongsport.login.LoginPresenter;

public abstract class ActivityLoginBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView GoLogin;
    @NonNull
    public final TextView forgetPwd;
    @NonNull
    public final CheckBox isCheckedBox;
    @NonNull
    public final View layoutItLogin;
    @NonNull
    public final TextView pwdBtn;
    @NonNull
    public final View pwdShow;
    @NonNull
    public final TextView tishi;
    @NonNull
    public final View titleLayout;
    @NonNull
    public final TextView tvXieyi;
    @NonNull
    public final TextView tvZhengce;
    @NonNull
    public final TextView verificationBtn;
    @NonNull
    public final View verificationShow;
    // variables
    @Bindable
    protected LoginPresenter mPr;

    /**
     * The twelve views arrive in parameter order, and each is stored in the field of the same
     * name. Swapping two arguments of the same type compiles but binds the wrong view, so callers
     * must follow this order exactly.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView GoLogin, TextView forgetPwd, CheckBox isCheckedBox
        , View layoutItLogin, TextView pwdBtn, View pwdShow
        , TextView tishi, View titleLayout, TextView tvXieyi
        , TextView tvZhengce, TextView verificationBtn, View verificationShow
    ) {
        // _localFieldCount tells the base class how many observable fields the subclass tracks
        // through onFieldChange.
        super(_bindingComponent, _root, _localFieldCount);
        this.GoLogin = GoLogin;
        this.forgetPwd = forgetPwd;
        this.isCheckedBox = isCheckedBox;
        this.layoutItLogin = layoutItLogin;
        this.pwdBtn = pwdBtn;
        this.pwdShow = pwdShow;
        this.tishi = tishi;
        this.titleLayout = titleLayout;
        this.tvXieyi = tvXieyi;
        this.tvZhengce = tvZhengce;
        this.verificationBtn = verificationBtn;
        this.verificationShow = verificationShow;
    }
    /**
     * Implemented by the concrete binding, which decides whether a new presenter triggers a
     * rebind.
     */
    public abstract void setPr(@Nullable LoginPresenter Pr);

    /**
     * Returns the last stored presenter, or null if none has been set.
     */
    @Nullable
    public LoginPresenter getPr() {
        return mPr;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast depends on R.layout.activity_login being registered to produce this binding
        // type.
        return (ActivityLoginBinding) inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflated with no parent, so no container layout parameters apply.
        return (ActivityLoginBinding) inflateInternal(inflater, R.layout.activity_login, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of an activity_login layout; any other root fails the cast.
        return (ActivityLoginBinding)bind(bindingComponent, view, R.layout.activity_login);
    }

}
