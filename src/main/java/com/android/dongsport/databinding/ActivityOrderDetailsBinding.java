/*
 * Declares the typed binding for activity_order_details. It exposes four clickable views as final
 * fields, the daohang, dianhua and tvNext TextViews and the quxiao FrameLayout, and holds an
 * OrderDetailsPresenter in the protected bindable field mPr. The static inflate and bind overloads
 * without a component argument supply DataBindingUtil's default component and delegate to the
 * deprecated ones. Those call inflateInternal or bind with R.layout.activity_order_details and
 * cast the result. The view fields are fixed at construction, while mPr changes only through the
 * subclass's setPr.
 */
package com.android.dongsport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.dongsport.R;
import com.android.dongsport.main.mine.presenter.OrderDetailsPresenter;

/**
 * Binding base for activity_order_details.
 */
public abstract class ActivityOrderDetailsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView daohang;
    @NonNull
    public final TextView dianhua;
    @NonNull
    public final FrameLayout quxiao;
    @NonNull
    public final TextView tvNext;
    // variables
    @Bindable
    protected OrderDetailsPresenter mPr;

    /**
     * The views arrive in bindings array order, indices 1 to 4, from the subclass; quxiao is a
     * FrameLayout while the other three are TextViews.
     */
    protected ActivityOrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView daohang, TextView dianhua, FrameLayout quxiao
        , TextView tvNext
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.daohang = daohang;
        this.dianhua = dianhua;
        this.quxiao = quxiao;
        this.tvNext = tvNext;
    }
    public abstract void setPr(@Nullable OrderDetailsPresenter Pr);

    @Nullable
    public OrderDetailsPresenter getPr() {
        return mPr;
    }

    @NonNull
    public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passing attachToRoot true adds the inflated root to root; the cast relies on the layout
        // id mapping to this binding class.
        return (ActivityOrderDetailsBinding) inflateInternal(inflater, R.layout.activity_order_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityOrderDetailsBinding) inflateInternal(inflater, R.layout.activity_order_details, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityOrderDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityOrderDetailsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityOrderDetailsBinding)bind(bindingComponent, view, R.layout.activity_order_details);
    }

}
