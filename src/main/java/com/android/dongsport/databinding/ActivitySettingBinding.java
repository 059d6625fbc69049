/*
 * Holds typed references to seven activity_setting views and a SettingPresenter slot, with static
 * factories that inflate that layout or bind an existing view. Each overload without a component
 * fills in DataBindingUtil.getDefaultComponent() and delegates to a deprecated overload. That
 * overload calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_setting. The subclass supplies the view references through the protected
 * constructor and implements setPr.
 */
package com.android.dongsport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.dongsport.R;
import com.android.dongsport.main.mine.presenter.SettingPresenter;

/**
 * Exposes the activity_setting views by id and carries the pr variable.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
    /**
     * Public so callers can reach the view directly; final, so each reference is fixed for the
     * life of the binding.
     */
    @NonNull
    public final LinearLayout ClearCache;
    @NonNull
    public final TextView Gohuancun;
    @NonNull
    public final TextView UpdatePwd;
    @NonNull
    public final TextView outLogin;
    @NonNull
    public final View titleLayout;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvUserOur;
    /**
     * Supplies the click listener; it is null until setPr is called, and getPr returns it as it
     * stands.
     */
    @Bindable
    protected SettingPresenter mPr;

    /**
     * Parameters arrive in field declaration order and are assigned one to one. Because several
     * are TextViews, swapping two arguments in the subclass would still compile but would silently
     * put views in the wrong fields.
     */
    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout ClearCache
            , TextView Gohuancun
            , TextView UpdatePwd
            , TextView outLogin
            , View titleLayout
            , TextView tvPhone
            , TextView tvUserOur
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ClearCache = ClearCache;
        this.Gohuancun = Gohuancun;
        this.UpdatePwd = UpdatePwd;
        this.outLogin = outLogin;
        this.titleLayout = titleLayout;
        this.tvPhone = tvPhone;
        this.tvUserOur = tvUserOur;
    }

    /**
     * The subclass's version also sets dirty bit 0x1 and schedules a rebind.
     */
    public abstract void setPr(@Nullable SettingPresenter Pr);

    @Nullable
    public SettingPresenter getPr() {
        return mPr;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same result as passing DataBindingUtil.getDefaultComponent() to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot pass through to inflation unchanged, and the cast narrows the
        // result of inflateInternal to this type.
        return (ActivitySettingBinding) ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: delegates to the overload that inflates with a null root and attachToRoot
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivitySettingBinding) ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from activity_setting, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passes the layout id to ViewDataBinding.bind so that the activity_setting binding is the
        // one created.
        return (ActivitySettingBinding) bind(bindingComponent, view, R.layout.activity_setting);
    }
}
