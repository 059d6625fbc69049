/*
 * Declares the typed handle for the fragment_mine layout: eight public final view references that
 * the concrete subclass assigns once, plus the MinePresenter held in mPr. Callers can get an
 * instance from the static inflate or bind methods and attach a presenter with setPr. The subclass
 * is what reacts to that call.
 */
package com.android.dongsport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dongsport.R;
import com.android.dongsport.main.mine.MinePresenter;

/**
 * Exposes the fragment_mine views by id and carries the pr variable.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout isLoginBtn;
    @NonNull
    public final RecyclerView rcMineOrderList;
    @NonNull
    public final RecyclerView rcMineOtherList;
    @NonNull
    public final RecyclerView rcMineServerList;
    /**
     * Typed as plain View, so callers need a cast to reach anything beyond View methods.
     */
    @NonNull
    public final View titleLayout;
    @NonNull
    public final TextView userCaonima;
    @NonNull
    public final ImageView userImage;
    @NonNull
    public final TextView versionNo;
    @Bindable
    protected MinePresenter mPr;

    /**
     * The subclass passes the views in exactly this order, already cast to these types.
     */
    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout isLoginBtn
            , RecyclerView rcMineOrderList
            , RecyclerView rcMineOtherList
            , RecyclerView rcMineServerList
            , View titleLayout
            , TextView userCaonima
            , ImageView userImage
            , TextView versionNo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.isLoginBtn = isLoginBtn;
        this.rcMineOrderList = rcMineOrderList;
        this.rcMineOtherList = rcMineOtherList;
        this.rcMineServerList = rcMineServerList;
        this.titleLayout = titleLayout;
        this.userCaonima = userCaonima;
        this.userImage = userImage;
        this.versionNo = versionNo;
    }

    /**
     * The subclass implementation stores the value and also schedules a rebind.
     */
    public abstract void setPr(@Nullable MinePresenter Pr);

    @Nullable
    public MinePresenter getPr() {
        // Returns the last value passed to setPr, or null if there was none.
        return mPr;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.fragment_mine and builds its binding together. When attachToRoot is
        // true, the new tree is added to root.
        return (FragmentMineBinding) ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, using the default DataBindingComponent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentMineBinding) ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View view) {
        // Works on a view already inflated from R.layout.fragment_mine, building the binding
        // without inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMineBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentMineBinding) bind(bindingComponent, view, R.layout.fragment_mine);
    }
}
