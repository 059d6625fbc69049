/*
 * Holds the activity_binding layout's two TextViews, toBinding and getCode, and the bindable
 * BindingPhonePresenter field mPr. Every static factory ends in ViewDataBinding's inflateInternal
 * or bind with R.layout.activity_binding. Both return the concrete binding for that layout. How a
 * new presenter reaches the views is left to the subclass through setPr.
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
import com.android.dongsport.login.presenter.BindingPhonePresenter;

/**
 * Binding base for activity_binding.
 */
public abstract class ActivityBindingBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView toBinding;
    @NonNull
    public final TextView getCode;
    // variables
    @Bindable
    protected BindingPhonePresenter mPr;

    /**
     * The subclass finds the views itself and passes them in. _localFieldCount is the number of
     * observable fields it watches, and the subclass passes zero.
     */
    protected ActivityBindingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView toBinding, TextView getCode
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toBinding = toBinding;
        this.getCode = getCode;
    }
    /**
     * Abstract, so the subclass decides whether a new presenter triggers a rebind. getPr only
     * returns whatever was last stored in mPr.
     */
    public abstract void setPr(@Nullable BindingPhonePresenter Pr);

    @Nullable
    public BindingPhonePresenter getPr() {
        return mPr;
    }

    @NonNull
    public static ActivityBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component from DataBindingUtil, which is null when none was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.activity_binding and returns the binding made for it,
        // so this cast holds only for that layout.
        return (ActivityBindingBinding) inflateInternal(inflater, R.layout.activity_binding, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBindingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and false, so the root is not attached and gets no layout params from a
        // parent; the caller must add it.
        return (ActivityBindingBinding) inflateInternal(inflater, R.layout.activity_binding, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityBindingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityBindingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must have been inflated from activity_binding, because the lookup is keyed by
        // that layout id.
        return (ActivityBindingBinding)bind(bindingComponent, view, R.layout.activity_binding);
    }

}
