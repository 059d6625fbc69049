/*
 * Holds activity_main's RadioButton ticketBtn and the bindable MainPresenter field mPr. The static
 * inflate and bind overloads all go through ViewDataBinding with R.layout.activity_main and cast
 * the result to this type. View lookup and setPr come from the concrete subclass.
 */
package com.android.dongsport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.dongsport.R;
import com.android.dongsport.main.MainPresenter;

/**
 * Binding base for activity_main.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RadioButton ticketBtn;
    // variables
    @Bindable
    protected MainPresenter mPr;

    /**
     * ticketBtn arrives already found. _localFieldCount is the number of observable fields the
     * subclass watches, and it passes zero.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton ticketBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ticketBtn = ticketBtn;
    }
    /**
     * The subclass decides whether a new presenter triggers a rebind. getPr returns the stored
     * field, which may be null.
     */
    public abstract void setPr(@Nullable MainPresenter Pr);

    @Nullable
    public MainPresenter getPr() {
        return mPr;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which is null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id is fixed to activity_main, so the binding returned from inflateInternal
        // can be cast to this type.
        return (ActivityMainBinding) inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and false, so the caller must attach the returned root.
        return (ActivityMainBinding) inflateInternal(inflater, R.layout.activity_main, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_main, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast is valid only when the view came from activity_main.
        return (ActivityMainBinding)bind(bindingComponent, view, R.layout.activity_main);
    }

}
