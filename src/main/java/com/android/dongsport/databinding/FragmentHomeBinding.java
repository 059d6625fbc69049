/*
 * Declares the typed handle for the fragment_home layout: nineteen public final view references
 * that the concrete subclass fills from the inflated tree, plus the presenter held in mPr. Callers
 * can get an instance through the static inflate or bind methods, which go through ViewDataBinding
 * for R.layout.fragment_home. They then call setPr to attach a presenter. Reading a view field is
 * a direct field access, so no findViewById lookup happens after construction.
 */
package com.android.dongsport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dongsport.R;
import com.android.dongsport.main.home.HomePresenter;
import com.recker.flybanner.FlyBanner;

/**
 * Exposes the fragment_home views by id and carries the pr variable.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final TextView GoSao;
    @NonNull
    public final LinearLayout cityBtn1;
    @NonNull
    public final LinearLayout cityBtn2;
    @NonNull
    public final LinearLayout cityBtn3;
    @NonNull
    public final TextView cityName1;
    @NonNull
    public final TextView cityName2;
    @NonNull
    public final TextView cityName3;
    @NonNull
    public final FlyBanner flyBanner;
    @NonNull
    public final TextView fujinVenue;
    @NonNull
    public final RelativeLayout fujinchangguan;
    @NonNull
    public final RecyclerView homeFristList;
    @NonNull
    public final RecyclerView nearbyList;
    @NonNull
    public final RecyclerView rcCityList;
    @NonNull
    public final RecyclerView rcHomeRecommendList;
    @NonNull
    public final TextView tvCity;
    @NonNull
    public final TextView tvCityName;
    @NonNull
    public final TextView tvRemen;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final TextView weinituijian;
    @Bindable
    protected HomePresenter mPr;

    /**
     * The views arrive already cast and in this fixed order. _localFieldCount tells
     * ViewDataBinding how many observable fields the subclass tracks.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView GoSao
            , LinearLayout cityBtn1
            , LinearLayout cityBtn2
            , LinearLayout cityBtn3
            , TextView cityName1
            , TextView cityName2
            , TextView cityName3
            , FlyBanner flyBanner
            , TextView fujinVenue
            , RelativeLayout fujinchangguan
            , RecyclerView homeFristList
            , RecyclerView nearbyList
            , RecyclerView rcCityList
            , RecyclerView rcHomeRecommendList
            , TextView tvCity
            , TextView tvCityName
            , TextView tvRemen
            , TextView tvSearch
            , TextView weinituijian
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.GoSao = GoSao;
        this.cityBtn1 = cityBtn1;
        this.cityBtn2 = cityBtn2;
        this.cityBtn3 = cityBtn3;
        this.cityName1 = cityName1;
        this.cityName2 = cityName2;
        this.cityName3 = cityName3;
        this.flyBanner = flyBanner;
        this.fujinVenue = fujinVenue;
        this.fujinchangguan = fujinchangguan;
        this.homeFristList = homeFristList;
        this.nearbyList = nearbyList;
        this.rcCityList = rcCityList;
        this.rcHomeRecommendList = rcHomeRecommendList;
        this.tvCity = tvCity;
        this.tvCityName = tvCityName;
        this.tvRemen = tvRemen;
        this.tvSearch = tvSearch;
        this.weinituijian = weinituijian;
    }

    /**
     * The subclass implements this and decides whether a change to mPr triggers a rebind.
     */
    public abstract void setPr(@Nullable HomePresenter Pr);

    @Nullable
    public HomePresenter getPr() {
        // Returns null before setPr has run, or after it was given null.
        return mPr;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent. With attachToRoot true the inflated tree
        // is added to root; otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.fragment_home and creates its binding in one step. The result is cast
        // to this type because that layout's binding extends it.
        return (FragmentHomeBinding) ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the returned tree is not attached anywhere and its
        // root gets no layout parameters from a parent.
        return (FragmentHomeBinding) ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Builds the binding for a view that was already inflated from R.layout.fragment_home,
        // instead of inflating a new tree.
        return (FragmentHomeBinding) bind(bindingComponent, view, R.layout.fragment_home);
    }
}
