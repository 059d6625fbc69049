/*
 * Declares the activity_payment_order binding: it holds the GoPay TextView and a
 * PaymentOrderPresenter in mPr, and leaves setPr abstract for the subclass. Every inflate and bind
 * overload ends in inflateInternal or the three-argument bind with
 * R.layout.activity_payment_order, and uses the default component when none is passed.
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
import com.android.dongsport.main.mine.presenter.PaymentOrderPresenter;

/**
 * Binding base for activity_payment_order.
 */
public abstract class ActivityPaymentOrderBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView GoPay;
    // variables
    @Bindable
    protected PaymentOrderPresenter mPr;

    /**
     * _localFieldCount is the number of observable fields the binding watches; the subclass passes
     * 0.
     */
    protected ActivityPaymentOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView GoPay
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.GoPay = GoPay;
    }
    public abstract void setPr(@Nullable PaymentOrderPresenter Pr);

    @Nullable
    public PaymentOrderPresenter getPr() {
        // Returns whatever setPr last stored, or null before any call.
        return mPr;
    }

    @NonNull
    public static ActivityPaymentOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityPaymentOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on the layout resource resolving to this binding type; with attachToRoot
        // true the inflated view is added to root.
        return (ActivityPaymentOrderBinding) inflateInternal(inflater, R.layout.activity_payment_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPaymentOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityPaymentOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the root view's layout parameters are not resolved against a container
        // and the view is not attached.
        return (ActivityPaymentOrderBinding) inflateInternal(inflater, R.layout.activity_payment_order, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityPaymentOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityPaymentOrderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of an inflated activity_payment_order hierarchy so the library can
        // match it to this binding.
        return (ActivityPaymentOrderBinding)bind(bindingComponent, view, R.layout.activity_payment_order);
    }

}
