/*
 * Declares the typed binding for the activity_merchantsettlement layout. Static inflate and bind
 * methods turn a LayoutInflater or an already inflated View into an instance. The presenter
 * variable pr lives in a protected field that the concrete subclass writes through setPr. Every
 * one-argument or three-argument entry point fills in DataBindingUtil's default component and
 * forwards to the overload that takes an explicit component. That overload calls the
 * ViewDataBinding helpers with R.layout.activity_merchantsettlement. Callers should set the
 * presenter after creating the binding, because getPr returns whatever was last stored, including
 * null.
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
import com.android.dongsport.main.mine.presenter.MerchantSettlementPresenter;

/**
 * Binding base for activity_merchantsettlement.
 */
public abstract class ActivityMerchantsettlementBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected MerchantSettlementPresenter mPr;

    /**
     * Passes the component, root view and local field count straight to ViewDataBinding; this
     * layout exposes no views as fields, so there is nothing else to store.
     */
    protected ActivityMerchantsettlementBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setPr(@Nullable MerchantSettlementPresenter Pr);

    @Nullable
    public MerchantSettlementPresenter getPr() {
        return mPr;
    }

    @NonNull
    public static ActivityMerchantsettlementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMerchantsettlementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityMerchantsettlementBinding) inflateInternal(inflater, R.layout.activity_merchantsettlement, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMerchantsettlementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMerchantsettlementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityMerchantsettlementBinding) inflateInternal(inflater, R.layout.activity_merchantsettlement, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityMerchantsettlementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMerchantsettlementBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityMerchantsettlementBinding)bind(bindingComponent, view, R.layout.activity_merchantsettlement);
    }

}
