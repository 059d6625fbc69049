/*
 * Holds typed references to the GoHome text view and titleLayout of activity_success, plus a
 * SuccessPresenter slot, and provides inflate and bind factories for that layout. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones. Those
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_success.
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
import com.android.dongsport.main.mine.presenter.SuccessPresenter;

/**
 * Exposes the activity_success views by id and carries the pr variable.
 */
public abstract class ActivitySuccessBinding extends ViewDataBinding {
    /**
     * Set once by the constructor; GoHome is the one view that the subclass gives a click
     * listener.
     */
    @NonNull
    public final TextView GoHome;
    /**
     * Typed as a plain View, so any specific method needs a cast by the caller.
     */
    @NonNull
    public final View titleLayout;
    /**
     * Presenter behind the GoHome listener; it is null until setPr is called, and getPr returns it
     * as it stands.
     */
    @Bindable
    protected SuccessPresenter mPr;

    /**
     * After the base class gets the component, root and field count, the two views are stored in
     * parameter order.
     */
    protected ActivitySuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView GoHome
            , View titleLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.GoHome = GoHome;
        this.titleLayout = titleLayout;
    }

    /**
     * The subclass version stores the presenter, sets dirty bit 0x1 and requests a rebind.
     */
    public abstract void setPr(@Nullable SuccessPresenter Pr);

    @Nullable
    public SuccessPresenter getPr() {
        return mPr;
    }

    @NonNull
    public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passes root and attachToRoot through to inflation and narrows the result to this type.
        return (ActivitySuccessBinding) ViewDataBinding.<ActivitySuccessBinding>inflateInternal(inflater, R.layout.activity_success, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller has to place the root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivitySuccessBinding) ViewDataBinding.<ActivitySuccessBinding>inflateInternal(inflater, R.layout.activity_success, null, false, bindingComponent);
    }

    @NonNull
    public static ActivitySuccessBinding bind(@NonNull View view) {
        // Binds an already inflated activity_success view, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySuccessBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivitySuccessBinding) bind(bindingComponent, view, R.layout.activity_success);
    }
}
