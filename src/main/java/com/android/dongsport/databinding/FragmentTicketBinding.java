/*
 * Declares the typed view fields of fragment_ticket and the static factories that inflate or bind
 * that layout. A subclass constructor passes in each view already found and cast, and each is
 * stored once in a final field. The subclass also implements setPr, and getPr reads back the
 * protected mPr that setPr fills. Every factory overload ends in inflateInternal or bind with
 * R.layout.fragment_ticket. The overloads differ only in parent, attach flag and binding
 * component.
 */
package com.android.dongsport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dongsport.R;
import com.android.dongsport.main.ticket.TicketViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Exposes the fragment_ticket views by id and carries the pr variable.
 */
public abstract class FragmentTicketBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView badmintonTitleList;
    @NonNull
    public final RecyclerView conditionList;
    @NonNull
    public final View noLayout;
    @NonNull
    public final RecyclerView rcTicketList;
    @NonNull
    public final RelativeLayout relatshow;
    @NonNull
    public final SmartRefreshLayout totalRefresh;
    @NonNull
    public final EditText tvGosousuo;
    @Bindable
    protected TicketViewModel mPr;

    protected FragmentTicketBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView badmintonTitleList
            , RecyclerView conditionList
            , View noLayout
            , RecyclerView rcTicketList
            , RelativeLayout relatshow
            , SmartRefreshLayout totalRefresh
            , EditText tvGosousuo
    ) {
        // _localFieldCount tells the base class how many observable fields to track; the subclass
        // in this package passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.badmintonTitleList = badmintonTitleList;
        this.conditionList = conditionList;
        this.noLayout = noLayout;
        this.rcTicketList = rcTicketList;
        this.relatshow = relatshow;
        this.totalRefresh = totalRefresh;
        this.tvGosousuo = tvGosousuo;
    }

    public abstract void setPr(@Nullable TicketViewModel Pr);

    @Nullable
    public TicketViewModel getPr() {
        return mPr;
    }

    @NonNull
    public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentTicketBinding) ViewDataBinding.<FragmentTicketBinding>inflateInternal(inflater, R.layout.fragment_ticket, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // container itself.
        return (FragmentTicketBinding) ViewDataBinding.<FragmentTicketBinding>inflateInternal(inflater, R.layout.fragment_ticket, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentTicketBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTicketBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated fragment_ticket layout; the result of the base
        // bind is cast to this type.
        return (FragmentTicketBinding) bind(bindingComponent, view, R.layout.fragment_ticket);
    }
}
