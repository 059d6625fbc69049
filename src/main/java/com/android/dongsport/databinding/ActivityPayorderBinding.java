/*
 * Declares the activity_payorder binding: eleven public final view references fixed at
 * construction, plus a ToPayOrderPresenter in mPr, with setPr left abstract. The static inflate
 * and bind overloads all resolve R.layout.activity_payorder through inflateInternal or bind. They
 * supply the default component when the caller gives none and cast the result to this class.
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
import androidx.recyclerview.widget.RecyclerView;

import com.android.dongsport.R;
import com.android.dongsport.main.home.presenter.ToPayOrderPresenter;

/**
 * Exposes the activity_payorder views by id and carries the pr variable.
 */
public abstract class ActivityPayorderBinding extends ViewDataBinding {
    @NonNull
    public final TextView changdi;
    @NonNull
    public final ImageView imageTitle;
    @NonNull
    public final TextView payFeildAdress;
    @NonNull
    public final TextView payName;
    @NonNull
    public final TextView payPrice;
    @NonNull
    public final RecyclerView rcFieldList;
    @NonNull
    public final TextView selectData;
    @NonNull
    public final TextView submit;
    /**
     * titleLayout and toPay are typed only as View, so callers cast before using anything beyond
     * View methods.
     */
    @NonNull
    public final View titleLayout;
    @NonNull
    public final View toPay;
    @NonNull
    public final TextView yingyeTime;
    @Bindable
    protected ToPayOrderPresenter mPr;

    /**
     * Each view arrives already resolved from the subclass's bindings array, in this parameter
     * order; none is looked up here.
     */
    protected ActivityPayorderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView changdi
            , ImageView imageTitle
            , TextView payFeildAdress
            , TextView payName
            , TextView payPrice
            , RecyclerView rcFieldList
            , TextView selectData
            , TextView submit
            , View titleLayout
            , View toPay
            , TextView yingyeTime
    ) {
        // The subclass passes 0 for _localFieldCount, as it watches no observable field.
        super(_bindingComponent, _root, _localFieldCount);
        this.changdi = changdi;
        this.imageTitle = imageTitle;
        this.payFeildAdress = payFeildAdress;
        this.payName = payName;
        this.payPrice = payPrice;
        this.rcFieldList = rcFieldList;
        this.selectData = selectData;
        this.submit = submit;
        this.titleLayout = titleLayout;
        this.toPay = toPay;
        this.yingyeTime = yingyeTime;
    }

    public abstract void setPr(@Nullable ToPayOrderPresenter Pr);

    @Nullable
    public ToPayOrderPresenter getPr() {
        // Null until setPr runs.
        return mPr;
    }

    @NonNull
    public static ActivityPayorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPayorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the inflated view to root; false only uses root, when given, to
        // build layout parameters.
        return (ActivityPayorderBinding) ViewDataBinding.<ActivityPayorderBinding>inflateInternal(inflater, R.layout.activity_payorder, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPayorderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPayorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent and without attaching, so the root's layout parameters are not
        // resolved.
        return (ActivityPayorderBinding) ViewDataBinding.<ActivityPayorderBinding>inflateInternal(inflater, R.layout.activity_payorder, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityPayorderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPayorderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view passed in must be the root of an inflated activity_payorder hierarchy for the
        // cast to hold.
        return (ActivityPayorderBinding) bind(bindingComponent, view, R.layout.activity_payorder);
    }
}
