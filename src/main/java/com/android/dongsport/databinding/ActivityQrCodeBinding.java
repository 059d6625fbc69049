/*
 * Holds typed references to the two activity_qr_code views and a QrCodePresenter slot, and offers
 * static factories that either inflate that layout or attach to an already inflated view. Each
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_qr_code. The object returned is cast to this type, and its protected
 * constructor fills the view fields.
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
import com.android.dongsport.main.home.presenter.QrCodePresenter;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Exposes the activity_qr_code views by id and carries the pr variable.
 */
public abstract class ActivityQrCodeBinding extends ViewDataBinding {
    /**
     * Set once by the constructor and never reassigned; the non-null contract relies on the
     * subclass passing a view it found in the layout.
     */
    @NonNull
    public final DecoratedBarcodeView decoratedBarcodeView;
    @NonNull
    public final TextView finshImage;
    /**
     * Holds the presenter last given to setPr, and getPr reads it back; it is null until setPr is
     * called.
     */
    @Bindable
    protected QrCodePresenter mPr;

    /**
     * Component, root and local field count go straight to ViewDataBinding; the two views follow
     * in field order.
     */
    protected ActivityQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , DecoratedBarcodeView decoratedBarcodeView
            , TextView finshImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.decoratedBarcodeView = decoratedBarcodeView;
        this.finshImage = finshImage;
    }

    /**
     * The subclass decides whether storing a presenter also marks anything dirty or schedules a
     * rebind.
     */
    public abstract void setPr(@Nullable QrCodePresenter Pr);

    @Nullable
    public QrCodePresenter getPr() {
        return mPr;
    }

    /**
     * Fills in DataBindingUtil.getDefaultComponent(), so the result matches the four-argument
     * overload given that component.
     */
    @NonNull
    public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot are handed to inflation unchanged, and the result of
        // inflateInternal is cast to this type.
        return (ActivityQrCodeBinding) ViewDataBinding.<ActivityQrCodeBinding>inflateInternal(inflater, R.layout.activity_qr_code, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the two-argument overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityQrCodeBinding) ViewDataBinding.<ActivityQrCodeBinding>inflateInternal(inflater, R.layout.activity_qr_code, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityQrCodeBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_qr_code instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityQrCodeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passes R.layout.activity_qr_code so that the binding created is the one for this layout.
        return (ActivityQrCodeBinding) bind(bindingComponent, view, R.layout.activity_qr_code);
    }
}
