/*
 * Declares the typed binding for activity_newpwd. It exposes the toSubmit and tvStep TextViews as
 * final fields and holds a SumbitPwdPresenter in the protected bindable field mPr. The inflate and
 * bind overloads that omit a component substitute DataBindingUtil's default component and delegate
 * to the deprecated overloads. Those call inflateInternal or bind with R.layout.activity_newpwd
 * and cast the result to this type. getPr only reads mPr, so it stays null until setPr is called
 * on the concrete subclass.
 */
package com.android.dongsport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.dongsport.R;
import com.android.dongsport.login.presenter.SumbitPwdPresenter;

/**
 * Binding base for activity_newpwd.
 */
public abstract class ActivityNewpwdBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView toSubmit;
    @NonNull
    public final TextView tvStep;
    // variables
    @Bindable
    protected SumbitPwdPresenter mPr;

    /**
     * The two views arrive in the order the subclass pulls them from its bindings array, toSubmit
     * from index 1 and tvStep from index 2; swapping the arguments would silently swap the fields.
     */
    protected ActivityNewpwdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView toSubmit, TextView tvStep
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toSubmit = toSubmit;
        this.tvStep = tvStep;
    }
    public abstract void setPr(@Nullable SumbitPwdPresenter Pr);

    @Nullable
    public SumbitPwdPresenter getPr() {
        return mPr;
    }

    @NonNull
    public static ActivityNewpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityNewpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityNewpwdBinding) inflateInternal(inflater, R.layout.activity_newpwd, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityNewpwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityNewpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityNewpwdBinding) inflateInternal(inflater, R.layout.activity_newpwd, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityNewpwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityNewpwdBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityNewpwdBinding)bind(bindingComponent, view, R.layout.activity_newpwd);
    }

}
