/*
 * Declares the activity_payorderticket binding: thirteen public final view references fixed at
 * construction, plus a PayOrderTicketPresenter in mPr, with setPr left abstract. The inflate and
 * bind overloads all use R.layout.activity_payorderticket. When no component is passed they use
 * DataBindingUtil's default component, and they cast the result to this type.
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
import com.android.dongsport.main.home.presenter.PayOrderTicketPresenter;

/**
 * Exposes the activity_payorderticket views by id and carries the pr variable.
 */
public abstract class ActivityPayorderticketBinding extends ViewDataBinding {
    /**
     * ToGENGduo, jian, jia and submit receive the presenter's click listener in the subclass; no
     * binding expression sets the remaining fields.
     */
    @NonNull
    public final TextView ToGENGduo;
    @NonNull
    public final TextView UsageTime;
    @NonNull
    public final TextView jia;
    @NonNull
    public final TextView jian;
    @NonNull
    public final TextView payPrice;
    @NonNull
    public final ImageView payTicketImage;
    @NonNull
    public final TextView payTicketMendian;
    @NonNull
    public final TextView payTicketName;
    @NonNull
    public final RecyclerView rcTicketTimeList;
    @NonNull
    public final TextView submit;
    /**
     * Typed as plain View, like toPay, so callers must cast to use a narrower view type.
     */
    @NonNull
    public final View titleLayout;
    @NonNull
    public final View toPay;
    @NonNull
    public final TextView tvTicketnum;
    @Bindable
    protected PayOrderTicketPresenter mPr;

    /**
     * Views are handed in already resolved from the subclass's bindings array, in this parameter
     * order.
     */
    protected ActivityPayorderticketBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView ToGENGduo
            , TextView UsageTime
            , TextView jia
            , TextView jian
            , TextView payPrice
            , ImageView payTicketImage
            , TextView payTicketMendian
            , TextView payTicketName
            , RecyclerView rcTicketTimeList
            , TextView submit
            , View titleLayout
            , View toPay
            , TextView tvTicketnum
    ) {
        // The subclass passes 0 observable fields, so no field change is tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.ToGENGduo = ToGENGduo;
        this.UsageTime = UsageTime;
        this.jia = jia;
        this.jian = jian;
        this.payPrice = payPrice;
        this.payTicketImage = payTicketImage;
        this.payTicketMendian = payTicketMendian;
        this.payTicketName = payTicketName;
        this.rcTicketTimeList = rcTicketTimeList;
        this.submit = submit;
        this.titleLayout = titleLayout;
        this.toPay = toPay;
        this.tvTicketnum = tvTicketnum;
    }

    public abstract void setPr(@Nullable PayOrderTicketPresenter Pr);

    @Nullable
    public PayOrderTicketPresenter getPr() {
        // Returns the presenter last passed to setPr, or null before that.
        return mPr;
    }

    @NonNull
    public static ActivityPayorderticketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent through the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPayorderticketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return (ActivityPayorderticketBinding) ViewDataBinding.<ActivityPayorderticketBinding>inflateInternal(inflater, R.layout.activity_payorderticket, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPayorderticketBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument form below, with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPayorderticketBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attach, so the root's layout parameters go unresolved.
        return (ActivityPayorderticketBinding) ViewDataBinding.<ActivityPayorderticketBinding>inflateInternal(inflater, R.layout.activity_payorderticket, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityPayorderticketBinding bind(@NonNull View view) {
        // Binds an already inflated view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPayorderticketBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of an activity_payorderticket hierarchy for the cast to hold.
        return (ActivityPayorderticketBinding) bind(bindingComponent, view, R.layout.activity_payorderticket);
    }
}
