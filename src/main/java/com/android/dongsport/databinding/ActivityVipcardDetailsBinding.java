/*
 * Declares the typed handle for the VIP card details layout: an image view, text views for the
 * card's fields, the title bar, the pay button and a bindable presenter. The constructor only
 * stores the views it is given; the concrete subclass decides which slot of the mapped view array
 * goes to which parameter. Static inflate and bind methods resolve
 * R.layout.activity_vipcard_details. The overloads without a component substitute
 * DataBindingUtil's default component before delegating. getPr exposes the presenter that the
 * subclass's setPr stores.
 */
package com.android.dongsport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.dongsport.R;
import com.android.dongsport.main.mine.presenter.VipCardDetailsPresenter;

public abstract class ActivityVipcardDetailsBinding extends ViewDataBinding {
    @NonNull
    public final TextView cardAddressName;
    @NonNull
    public final TextView cardGongneng;
    @NonNull
    public final ImageView cardImage;
    @NonNull
    public final TextView cardJieshao;
    @NonNull
    public final TextView cardJuti;
    @NonNull
    public final TextView cardName;
    @NonNull
    public final TextView cardNumber;
    @NonNull
    public final TextView cardOpen;
    @NonNull
    public final TextView cardPrice;
    @NonNull
    public final TextView cardType;
    @NonNull
    public final TextView cardXiaofei;
    @NonNull
    public final View titleLayout;
    /**
     * Unlike the other views, this one is bound to an expression: the subclass attaches the
     * presenter's click listener to it.
     */
    @NonNull
    public final TextView toCardPayBtn;
    @Bindable
    protected VipCardDetailsPresenter mPr;

    /**
     * Ten of the parameters share the TextView type, so the subclass must pass them in exactly
     * this order; a swap would still compile but put the wrong view in a field.
     */
    protected ActivityVipcardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView cardAddressName
            , TextView cardGongneng
            , ImageView cardImage
            , TextView cardJieshao
            , TextView cardJuti
            , TextView cardName
            , TextView cardNumber
            , TextView cardOpen
            , TextView cardPrice
            , TextView cardType
            , TextView cardXiaofei
            , View titleLayout
            , TextView toCardPayBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardAddressName = cardAddressName;
        this.cardGongneng = cardGongneng;
        this.cardImage = cardImage;
        this.cardJieshao = cardJieshao;
        this.cardJuti = cardJuti;
        this.cardName = cardName;
        this.cardNumber = cardNumber;
        this.cardOpen = cardOpen;
        this.cardPrice = cardPrice;
        this.cardType = cardType;
        this.cardXiaofei = cardXiaofei;
        this.titleLayout = titleLayout;
        this.toCardPayBtn = toCardPayBtn;
    }

    /**
     * Abstract so each concrete binding decides what assigning the presenter triggers; the
     * implementation marks the binding dirty and schedules a rebind.
     */
    public abstract void setPr(@Nullable VipCardDetailsPresenter Pr);

    @Nullable
    public VipCardDetailsPresenter getPr() {
        return mPr;
    }

    @NonNull
    public static ActivityVipcardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVipcardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a null root nothing is attached, whatever attachToRoot says.
        return (ActivityVipcardDetailsBinding) ViewDataBinding.<ActivityVipcardDetailsBinding>inflateInternal(inflater, R.layout.activity_vipcard_details, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityVipcardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Like the three-argument form but with no parent, so the layout is inflated detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVipcardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityVipcardDetailsBinding) ViewDataBinding.<ActivityVipcardDetailsBinding>inflateInternal(inflater, R.layout.activity_vipcard_details, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityVipcardDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVipcardDetailsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Works on a view that already exists; no inflation happens, and the cast expects the
        // binding found for activity_vipcard_details.
        return (ActivityVipcardDetailsBinding) bind(bindingComponent, view, R.layout.activity_vipcard_details);
    }
}
