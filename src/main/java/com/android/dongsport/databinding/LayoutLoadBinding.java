/*
 * Declares the binding type for layout_load, which has no view fields and only the pr variable. It
 * also provides the static factories that inflate or bind that layout. Each factory overload ends
 * in inflateInternal or bind with R.layout.layout_load. getPr reads the protected mPr that the
 * subclass's setPr fills.
 */
package com.android.dongsport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.dongsport.R;
import com.android.dongsport.load.LoadActivityPresenter;

/**
 * Exposes the layout_load views by id and carries the pr variable.
 */
public abstract class LayoutLoadBinding extends ViewDataBinding {
    @Bindable
    protected LoadActivityPresenter mPr;

    protected LayoutLoadBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // Only the base fields are set, since this layout exposes no view with an id.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPr(@Nullable LoadActivityPresenter Pr);

    @Nullable
    public LoadActivityPresenter getPr() {
        return mPr;
    }

    @NonNull
    public static LayoutLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only provides layout parameters and the caller attaches
        // the view.
        return (LayoutLoadBinding) ViewDataBinding.<LayoutLoadBinding>inflateInternal(inflater, R.layout.layout_load, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutLoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attaching, so getRoot() must be added to a container by
        // the caller.
        return (LayoutLoadBinding) ViewDataBinding.<LayoutLoadBinding>inflateInternal(inflater, R.layout.layout_load, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutLoadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutLoadBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of a layout_load layout, and the base result is cast to this
        // type.
        return (LayoutLoadBinding) bind(bindingComponent, view, R.layout.layout_load);
    }
}
